/*
 * Wraps a set of payment endpoints as one singleton. Most methods build a list of key/value pairs,
 * send it with a suspending POST to a path under PayPrefs.baseUrl, and pass the raw result to
 * mapHttpResult with a parser for that endpoint, which yields a typed MOMHttpResult. init must run
 * before the other calls because it assigns PayPrefs.prefs, which several methods read directly.
 * Optional arguments are added only when they are non-null and non-blank. Required arguments are
 * always added, even when they are blank.
 */
package com.garrinia.sdk

import android.content.Context
import app.http.HttpRequest
import app.garrinia.json.mapHttpResult
import app.garrinia.AccountDataParser
import app.garrinia.AccountInfoParser
import app.garrinia.AuthDataParser
import app.garrinia.BackupPaymentDetailParser
import app.garrinia.BalanceParser
import app.garrinia.CardDataParser
import app.garrinia.DecodedStringConverter
import app.garrinia.DecodedStringMapper
import app.garrinia.DecodedStringTransform
import app.garrinia.ICCardBalanceParser
import app.garrinia.ICCardDetailParser
import app.garrinia.JsonListStringifier
import app.garrinia.StringIdentityMapper
import app.garrinia.TxnDetailParser
import app.sign.PayPrefs
import com.garrinia.sdk.bean.MOMAccountData
import com.garrinia.sdk.bean.MOMAccountInfo
import com.garrinia.sdk.bean.MOMAuthData
import com.garrinia.sdk.bean.MOMBackupPaymentDetail
import com.garrinia.sdk.bean.MOMBalance
import com.garrinia.sdk.bean.MOMCardData
import com.garrinia.sdk.bean.MOMHttpResult
import com.garrinia.sdk.bean.MOMICCardBalance
import com.garrinia.sdk.bean.MOMICCardDetail
import com.garrinia.sdk.bean.MOMLanguage
import com.garrinia.sdk.bean.MOMOrderData
import com.garrinia.sdk.bean.MOMTxnDetail

object MOMSuSdk {

    /**
     * Uses the application context, so the preferences file name is the host app's package name
     * plus a fixed suffix and is opened in private mode. The station, merchant and language ids
     * are stored through PayPrefs setters. The debug argument is stored as PayPrefs.ready.
     */
    fun init(context: Context, stId: String, mchId: String, langId: MOMLanguage = MOMLanguage.ZH, debug: Boolean = false) {
        // getAccountCode, queryTxnDtl and queryValBalBalance read this object directly, so calling
        // them before init would read prefs that have not been set here.
        PayPrefs.prefs = context.applicationContext.getSharedPreferences(context.applicationContext.packageName + "_garrinia", Context.MODE_PRIVATE)
        PayPrefs.setJoinInStid(stId)
        PayPrefs.setMerchantNtId(mchId)
        PayPrefs.setLanguageId(langId.type)
        PayPrefs.ready = debug
    }

    /**
     * Only the language id is replaced. The station and merchant ids stored by init stay as they
     * were.
     */
    fun changeLanguage(langId: MOMLanguage) {
        PayPrefs.setLanguageId(langId.type)
    }

    /**
     * Joins the stored station id, memOpenId and cusName with '|' and adds a trailing '|'. For
     * example, a stored id S1, open id U9 and name A give S1|U9|A|. If nothing is stored under the
     * key, or getString returns null, the first field is empty and the result starts with '|'.
     */
    fun getAccountCode(memOpenId: String, cusName: String): String = "${PayPrefs.prefs.getString("mom_pay_join_in_stid", "") ?: ""}|${memOpenId}|${cusName}|"

    //获取授权码
    suspend fun getAuthCode(memOpenId: String): MOMHttpResult<MOMAuthData> = HttpRequest.postSuspend("${PayPrefs.baseUrl}/qrcode/qrcodepay/getAuthCode/V1", arrayListOf<Pair<String, String>>().apply {
        add("memopenid" to memOpenId)
    }).mapHttpResult(true, AuthDataParser)

    // 用户开户
    suspend fun openYktAcc(memOpenId: String, idType: String = "01", idNo: String, cusName: String, mobilePhone: String, payOrderId: String, refCode: String? = null): MOMHttpResult<MOMCardData> =
        HttpRequest.postSuspend("${PayPrefs.baseUrl}/incentiveamt/account/openYktacc/V1", arrayListOf<Pair<String, String>>().apply {
            add("memopenid" to memOpenId)
            add("idtype" to idType)
            add("idno" to idNo)
            add("custname" to cusName)
            add("mobilephone" to mobilePhone)
            add("payorderid" to payOrderId)
            // The referral code is sent under the key refecode, and only when it is present.
            // idType defaults to 01 and is always sent.
            if (!refCode.isNullOrBlank()) {
                add("refecode" to refCode)
            }
        }).mapHttpResult(true, CardDataParser)

    // 云卡通账户信息查询
    suspend fun queryAccInfo(memOpenId: String, accNo: String? = null): MOMHttpResult<MOMAccountData> =
        HttpRequest.postSuspend("${PayPrefs.baseUrl}/incentiveamt/account/queryAcclistInfo/V1", arrayListOf<Pair<String, String>>().apply {
            add("memopenid" to memOpenId)
            // Without accNo, the request carries only memopenid.
            if (!accNo.isNullOrBlank()) {
                add("accno" to accNo)
            }
        }).mapHttpResult(true, AccountDataParser)

    // 云卡通备付金充值
    suspend fun accRecharge(memOpenId: String, accNo: String, txNaMt: String, payOrderId: String, noticeUrl: String? = null, source: String = "01"): MOMHttpResult<MOMOrderData> =
        HttpRequest.postSuspend("${PayPrefs.baseUrl}/incentiveamt/account/accRecharge/V1", arrayListOf<Pair<String, String>>().apply {
            add("memopenid" to memOpenId)
            add("accno" to accNo)
            add("txnamt" to txNaMt)
            add("payorderid" to payOrderId)
            if (!noticeUrl.isNullOrBlank()) {
                add("noticeurl" to noticeUrl)
            }
            // source defaults to 01. A caller who passes a blank string drops the field entirely,
            // unlike the other fields of this request that have no null default.
            if (source.isNotBlank()) {
                add("source" to source)
            }
        }).mapHttpResult(true, DecodedStringMapper)

    // 云卡通备付金充值撤销
    suspend fun accRechargeCancel(memOpenId: String, accNo: String, cenSeq: String, payOrderId: String, noticeUrl: String? = null): MOMHttpResult<MOMOrderData> =
        HttpRequest.postSuspend("${PayPrefs.baseUrl}/incentiveamt/account/accRechargeCancel/V1", arrayListOf<Pair<String, String>>().apply {
            add("memopenid" to memOpenId)
            add("accno" to accNo)
            add("censeq" to cenSeq)
            add("payorderid" to payOrderId)
            // Uses the same optional noticeurl rule as accRecharge. Unlike accRecharge, no source
            // field is sent.
            if (!noticeUrl.isNullOrBlank()) {
                add("noticeurl" to noticeUrl)
            }
        }).mapHttpResult(true, DecodedStringTransform)

    // 备付金账户交易明细查询
    suspend fun queryAccTxnDtl(
        accNo: String,
        begTxnDate: String? = null,
        endTxnDate: String? = null,
        cenSeq: String? = null,
        txnType: String? = null,
        pageNo: String = "1",
        pageNum: String = "10",
        orderBy: String = "0"
    ): MOMHttpResult<MOMTxnDetail> = HttpRequest.postSuspend("${PayPrefs.baseUrl}/incentiveamt/account/queryAcctxndtl/V1", arrayListOf<Pair<String, String>>().apply {
        // The date, censeq and txntype filters are each added only when non-blank. Paging and
        // ordering are always sent, with defaults of page 1, 10 per page and orderby 0.
        add("accno" to accNo)
        if (!begTxnDate.isNullOrBlank()) {
            add("begtxndate" to begTxnDate)
        }
        if (!endTxnDate.isNullOrBlank()) {
            add("endtxndate" to endTxnDate)
        }
        if (!cenSeq.isNullOrBlank()) {
            add("censeq" to cenSeq)
        }
        if (!txnType.isNullOrBlank()) {
            add("txntype" to txnType)
        }
        // Paging values stay strings and are passed through unchanged, so a non-numeric value
        // reaches the server as it is.
        add("pageno" to pageNo)
        add("pagenum" to pageNum)
        add("orderby" to orderBy)
    }).mapHttpResult(true, TxnDetailParser)

    // 备付金交易状态查询
    suspend fun queryAccTxnStatus(cenSeq: String? = null, payOrderId: String? = null, txnType: String): MOMHttpResult<MOMOrderData> =
        if (cenSeq.isNullOrBlank() && payOrderId.isNullOrBlank()) {
            MOMHttpResult.MOMHTTPFailed(code = "-1", message = "交易流水号和三方流水号必传其一")
        } else {
            HttpRequest.postSuspend("${PayPrefs.baseUrl}/incentiveamt/account/queryAcctxnStaus/V1", arrayListOf<Pair<String, String>>().apply {
                if (!cenSeq.isNullOrBlank()) {
                    add("censeq" to cenSeq)
                }
                if (!payOrderId.isNullOrBlank()) {
                    add("payorderid" to payOrderId)
                }
                // txntype is always sent, even when it is blank.
                add("txntype" to txnType)
            }).mapHttpResult(true, DecodedStringConverter)
        }

    // 查询商管备付金账户信息
    suspend fun queryValBal(accNo: String): MOMHttpResult<MOMAccountInfo> =
        HttpRequest.postSuspend("${PayPrefs.baseUrl}/incentiveamt/account/queryValBal/V1", arrayListOf<Pair<String, String>>().apply {
            add("accno" to accNo)
        }).mapHttpResult(true, AccountInfoParser)

    // 备付金交易明细查询
    suspend fun queryTxnDtl(
        begTxnDate: String? = null,
        endTxnDate: String? = null,
        cenSeq: String? = null,
        pageNo: String = "1",
        pageNum: String = "10",
        orderBy: String = "0"
    ): MOMHttpResult<MOMBackupPaymentDetail> = HttpRequest.postSuspend("${PayPrefs.baseUrl}/mchnt/mchntBFJ/queryTxndtl/V1", arrayListOf<Pair<String, String>>().apply {
        // The merchant id is read from preferences rather than passed in. If it is missing, an
        // empty reqmchntid is sent rather than the key being left out.
        add("reqmchntid" to (PayPrefs.prefs.getString("mom_pay_m_ch_nt_id", "") ?: ""))
        if (!begTxnDate.isNullOrBlank()) {
            add("begtxndate" to begTxnDate)
        }
        if (!endTxnDate.isNullOrBlank()) {
            add("endtxndate" to endTxnDate)
        }
        if (!cenSeq.isNullOrBlank()) {
            // The caller's cenSeq is sent under the key txncenseq here, not censeq as in the
            // account-level queries.
            add("txncenseq" to cenSeq)
        }
        add("pageno" to pageNo)
        add("pagenum" to pageNum)
        add("orderby" to orderBy)
    }).mapHttpResult(true, BackupPaymentDetailParser)

    // 商管备付金对账单查询
    suspend fun queryValBalBalance(): MOMHttpResult<MOMBalance> =
        HttpRequest.postSuspend("${PayPrefs.baseUrl}/mchnt/mchntBFJ/queryValBal/V1", arrayListOf<Pair<String, String>>().apply {
            // Takes no caller arguments; the only field is the stored merchant id, which follows
            // the same empty-string fallback as queryTxnDtl.
            add("reqmchntid" to (PayPrefs.prefs.getString("mom_pay_m_ch_nt_id", "") ?: ""))
        }).mapHttpResult(true, BalanceParser)

    // 二维码获取
    suspend fun getQrcode(memOpenId: String, cardNo: String, authCode: String, qrcodeNum: String? = "1", clientIp: String, deviceId: String): MOMHttpResult<List<String>> =
        HttpRequest.postSuspend("${PayPrefs.baseUrl}/qrcode/qrcodepay/getQrcode/V1", arrayListOf<Pair<String, String>>().apply {
            add("memopenid" to memOpenId)
            add("cardno" to cardNo)
            add("authcode" to authCode)
            // An explicit null qrcodeNum falls back to 1, the same as omitting the argument, so
            // qrcodenum is always present.
            add("qrcodenum" to (qrcodeNum ?: "1"))
            add("deviceid" to deviceId)
            add("clientip" to clientIp)
        }).mapHttpResult(true, JsonListStringifier)

    // IC卡交易明细查询
    suspend fun getICCardTxnDetail(
        cardNo: String,
        pageNo: String = "1",
        pageNum: String = "10",
        totalNum: String = "100",
        begTxnDate: String? = null,
        endTxnDate: String? = null,
        txnCode: String? = null,
        orderBy: String = "0"
    ): MOMHttpResult<MOMICCardDetail> = HttpRequest.postSuspend("${PayPrefs.baseUrl}/account/query/getCardTxnDetail/V1", arrayListOf<Pair<String, String>>().apply {
        add("cardno" to cardNo)
        add("pageno" to pageNo)
        // pageNum is sent as recdnum here and totalNum (default 100) as totalnum, whereas the
        // other paged queries use pagenum.
        add("recdnum" to pageNum)
        add("totalnum" to totalNum)
        if (!begTxnDate.isNullOrBlank()) {
            add("begtxndate" to begTxnDate)
        }
        if (!endTxnDate.isNullOrBlank()) {
            add("endtxndate" to endTxnDate)
        }
        if (!txnCode.isNullOrBlank()) {
            // The key is Txncode with a capital T, unlike every other key in this object, which
            // are all lowercase.
            add("Txncode" to txnCode)
        }
        add("orderby" to orderBy)
    }).mapHttpResult(true, ICCardDetailParser)

    // IC卡余额查询
    suspend fun getICCardBalance(cardNo: String): MOMHttpResult<MOMICCardBalance> =
        HttpRequest.postSuspend("${PayPrefs.baseUrl}/account/query/getCardBalance/V1", arrayListOf<Pair<String, String>>().apply {
            add("cardno" to cardNo)
        }).mapHttpResult(true, ICCardBalanceParser)

    // 推荐号检验
    suspend fun checkValid(refCode: String): MOMHttpResult<String> =
        HttpRequest.postSuspend("${PayPrefs.baseUrl}/incentiveamt/referralCode/ckeckValid/V1", arrayListOf<Pair<String, String>>().apply {
            // Unlike every other endpoint here, mapHttpResult is called with false, and
            // StringIdentityMapper maps the body into a MOMHttpResult<String>.
            add("refecode" to refCode)
        }).mapHttpResult(false, StringIdentityMapper)
}
