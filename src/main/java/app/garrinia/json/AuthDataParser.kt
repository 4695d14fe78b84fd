/*
 * Reads authcode, expiretime and maxtokencnt from a JSON object into MOMAuthData, keeping each as
 * a nullable string without conversion.
 */
package app.garrinia.json

import com.garrinia.sdk.bean.MOMAuthData
import org.json.JSONObject

@JvmSynthetic
internal val AuthDataParser: (listObj: JSONObject) -> MOMAuthData? = { it ->
    MOMAuthData(
        authCode = it.getStringOrNull("authcode"),
        expireTime = it.getStringOrNull("expiretime"),
        maxTokenCnt = it.getStringOrNull("maxtokencnt"),
    )
}
