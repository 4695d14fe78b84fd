package app.garrinia.json

import com.garrinia.sdk.bean.MOMOrderData

/**
 * Maps the "data" text of the order replies (recharge, recharge cancel, status) to a MOMOrderData.
 */
internal object ResponseDecoder {
    fun decode(value: String): MOMOrderData = JsonUtils.parseObject(value, OrderDataItemParser) as MOMOrderData
}
