/*
 * Maps each entry of an account transaction list into MOMOrderData; TxnDetailParser hands it to
 * JsonUtils.parseList for the acctxnlist text.
 */
package app.garrinia.json

import com.garrinia.sdk.bean.MOMOrderData
import org.json.JSONObject

/**
 * All eleven keys are optional: a missing key, or one that getString cannot read, leaves that
 * field null instead of failing the entry, so a partial record still yields an object.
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
