/*
 * Converts one card transaction JSON object into MOMICCard; ICCardDetailParser passes it to
 * JsonUtils.parseList for each txninfo entry.
 */
package app.garrinia.json

import com.garrinia.sdk.bean.MOMICCard
import org.json.JSONObject

/**
 * JSONObject keys are case-sensitive, so the transaction code is found only under Txncode with a
 * capital T; the other keys are lower case, and each absent key becomes null.
 */
@JvmSynthetic
internal val ICCardParser: (listObj: JSONObject) -> MOMICCard? = {
    val cardno = it.getStringOrNull("cardno")
    val txndate = it.getStringOrNull("txndate")
    val txntime = it.getStringOrNull("txntime")
    val txncode = it.getStringOrNull("Txncode")
    val txnterm = it.getStringOrNull("txnterm")
    val errcode = it.getStringOrNull("errcode")
    val errdesc = it.getStringOrNull("errdesc")
    val beforeamt = it.getStringOrNull("beforeamt")
    val txnamt = it.getStringOrNull("txnamt")
    val afteramt = it.getStringOrNull("afteramt")
    val censeq = it.getStringOrNull("censeq")
    MOMICCard(
        cenSeq=censeq,
        cardNo=cardno,
        txnDate=txndate,
        txnTime=txntime,
        txnCode=txncode,
        txnTerm=txnterm,
        errCode=errcode,
        errDesc=errdesc,
        beforeAmt=beforeamt,
        txnAmt=txnamt,
        afterAmt=afteramt
    )
}
