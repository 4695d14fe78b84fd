package app.garrinia.json

import com.garrinia.sdk.bean.MOMICCard
import org.json.JSONObject

/**
 * Lookup is case-sensitive, so the code is read from "Txncode". Keys "beforeamt" and "afteramt"
 * fill txnbefamt and txnaftamt. Missing keys give null.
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
        censeq=censeq,
        cardno=cardno,
        txndate=txndate,
        txntime=txntime,
        Txncode=txncode,
        txnterm=txnterm,
        errcode=errcode,
        errdesc=errdesc,
        txnbefamt=beforeamt,
        txnamt=txnamt,
        txnaftamt=afteramt
    )
}
