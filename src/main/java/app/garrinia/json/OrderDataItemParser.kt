/*
 * Maps one transaction record into MOMOrderData, reading eleven keys into locals and passing them
 * by name to the constructor.
 */
package app.garrinia.json

import com.garrinia.sdk.bean.MOMOrderData
import org.json.JSONObject

/**
 * It reads the same keys and builds the same type as OrderDataListParser, which TxnDetailParser
 * uses instead, so a key change made in only one of them leaves the two out of step.
 */
@JvmSynthetic
internal val OrderDataItemParser: (listObj: JSONObject) -> MOMOrderData? = {
    val censeq = it.getStringOrNull("censeq")
    val accno = it.getStringOrNull("accno")
    val txndate = it.getStringOrNull("txndate")
    val txntime = it.getStringOrNull("txntime")
    val txnbefamt = it.getStringOrNull("txnbefamt")
    val txnamt = it.getStringOrNull("txnamt")
    val txnaftamt = it.getStringOrNull("txnaftamt")
    val payorderid = it.getStringOrNull("payorderid")
    val txnerrcode = it.getStringOrNull("txnerrcode")
    val txnerrdesc = it.getStringOrNull("txnerrdesc")
    val txntype = it.getStringOrNull("txntype")
    MOMOrderData(
        cenSeq=censeq,
        accNo=accno,
        txnDate=txndate,
        txnTime=txntime,
        txnBefAmt=txnbefamt,
        txnAmt=txnamt,
        txnAftAmt=txnaftamt,
        payOrderId=payorderid,
        txnType=txntype,
        txnErrCode=txnerrcode,
        txnErrDesc=txnerrdesc
    )
}
