package app.garrinia.json

import com.garrinia.sdk.bean.MOMOrderData
import org.json.JSONObject

/**
 * Reads one entry of a transaction list. Values stay text and absent keys give null. Named
 * arguments make the order of txntype and txnerrcode irrelevant.
 */
@JvmSynthetic
internal val OrderDataListParser: (listObj: JSONObject) -> MOMOrderData? = { list ->
    val censeq = list.getStringOrNull("censeq")
    val accno = list.getStringOrNull("accno")
    val txndate = list.getStringOrNull("txndate")
    val txntime = list.getStringOrNull("txntime")
    val txnbefamt = list.getStringOrNull("txnbefamt")
    val txnamt = list.getStringOrNull("txnamt")
    val txnaftamt = list.getStringOrNull("txnaftamt")
    val payorderid = list.getStringOrNull("payorderid")
    val txnerrcode = list.getStringOrNull("txnerrcode")
    val txnerrdesc = list.getStringOrNull("txnerrdesc")
    val txntype = list.getStringOrNull("txntype")
    MOMOrderData(
        censeq=censeq,
        accno=accno,
        txndate=txndate,
        txntime=txntime,
        txnbefamt=txnbefamt,
        txnamt=txnamt,
        txnaftamt=txnaftamt,
        payorderid=payorderid,
        txntype=txntype,
        txnerrcode=txnerrcode,
        txnerrdesc=txnerrdesc
    )
}
