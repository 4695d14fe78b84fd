/*
 * Shows a ride account's payment QR code and the prompts needed to get one. On resume it checks
 * login, routing to the login screen if needed, then fetches ride account info over HTTP. It
 * chooses between identity or phone prompts, an open-account entry, or an account query through
 * MOMSuSdk that leads to an auth-code then QR-code request rendered as a bitmap. Mutable fields
 * (memOpenId, accNo, idType, idNo, cusName, mobilePhone, payOrderId) carry data from one step to
 * the next, and a blank accNo sends refreshes back to the start of that chain. A countdown timer
 * shows the seconds left, and a coroutine loop requests a new code every DELAY_TIME while
 * timingFlag is set.
 */
package com.evtetro.android.eugo.activity.ui.mom

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.evtetro.android.eugo.R
import com.evtetro.android.eugo.activity.HomeActivity
import com.evtetro.android.eugo.data.model.RideAccountModel
import com.evtetro.android.eugo.databinding.FragmentMomHomeBinding
import com.evtetro.android.eugo.sdk.api.HttpUtil
import com.evtetro.android.eugo.sdk.api.RetrofitService
import com.evtetro.android.eugo.user.UserInfo
import com.evtetro.android.eugo.util.Util
import com.evtetro.android.fragment.NewBaseFragment
import com.evtetro.android.router.LHRouter
import com.evtetro.android.utils.ContextUtil
import com.garrinia.sdk.MOMSuSdk
import com.garrinia.sdk.bean.MOMAuthData
import com.garrinia.sdk.bean.MOMHttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.math.BigDecimal

class MOMHomeFragment : NewBaseFragment() {
    lateinit var bind: FragmentMomHomeBinding
    private var openAccountDialog: MOMOpenAccountDialog? = null
    /**
     * Set true in onResume and false in onPause; the refresh loop in timingRefresh reads it only
     * after each full delay, so a pause ends the loop only once the current wait has finished and
     * emitted.
     */
    var timingFlag = false
    private var timingJob: Job? = null
    var memOpenId: String = ""
    /**
     * Empty until queryAccInfo succeeds; doRefresh uses blankness to pick between the full chain
     * and a QR-only refresh, and the refresh button and balance navigation do nothing while it is
     * empty.
     */
    var accNo: String = ""
    var accName: String = ""
    private var idType = ""
    private var idNo = ""
    private var cusName = ""
    private var mobilePhone = ""
    private var payOrderId = ""
    private var payOrderCancelId = "5666677777888889993"
    /**
     * Mirrors the progress spinner's state; each call site writes this flag first and then derives
     * the spinner's visibility from it.
     */
    var showProgress = true
    val TAG = "HttpRequest"
    /**
     * 60,000 ms, used both as the countdown length and as the interval between automatic QR
     * refreshes, so a new code is requested at about the moment the countdown reaches its expired
     * text.
     */
    val DELAY_TIME = 60 * 1000L
    private val loading by lazy {
    }

    /**
     * Ticks once per 1000 ms over DELAY_TIME; flowGetQrcode cancels and restarts it after each QR
     * request so the displayed seconds follow the newest code.
     */
    private val timer = object : CountDownTimer(DELAY_TIME, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, e.g. 45,500 ms left shows 45 seconds.
            val seconds = millisUntilFinished / 1000
            bind.garriNiaCodeTime.setText(
                mContext.resources.getString(
                    R.string.mom_qr_expire,
                    seconds
                )
            )
        }

        override fun onFinish() {
            bind.garriNiaCodeTime.setText(mContext.resources.getString(R.string.mom_qr_expired))
        }
    }

    private fun getLoading() {
        loading
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here, and every later method that touches bind depends on it,
        // since the property is lateinit.
        bind = FragmentMomHomeBinding.inflate(layoutInflater, container, false)
        mRootView = bind.root

        // Uses the current flag, which starts true, so the spinner is shown until a request
        // finishes.
        bind.garriNiaProgress.visibility = if (showProgress) View.VISIBLE else View.GONE
        initToolBar(
            -1, mContext.resources.getString(R.string.mom_pay_title), "", null
        )

        //去乘车
        avoidDoubleClick(bind.busList) {
            Navigation.findNavController(it).navigate(R.id.navigation_bus_home)
        }

        //充值
        avoidDoubleClick(bind.recharge) {
            // Both values are filled only by apiGetUserAuth, so a tap before that call returns is
            // ignored.
            if (memOpenId.isNotEmpty() && cusName.isNotEmpty()) {
                val bundle = Bundle()
                bundle.putString("userOpenId", memOpenId)
                bundle.putString("cusName", cusName)
                Navigation.findNavController(it).navigate(R.id.navigation_mom_recharge, bundle)
            }
        }
        //钱包余额
        avoidDoubleClick(bind.walletBalance) {
            if (accNo.isNotEmpty()) {
                val bundle = Bundle()
                bundle.putString("accNo", accNo)
                Navigation.findNavController(it).navigate(R.id.navigation_mom_balance, bundle)
            }
        }
        //移动IC卡
        avoidDoubleClick(bind.icCard) {
            Navigation.findNavController(it).navigate(R.id.navigation_mom_ic_card)
        }
        //开通余卡
        avoidDoubleClick(bind.garriNiaOpenYk) {
            showOpenAccountDialog()
        }
        //去认证
        avoidDoubleClick(bind.momToAuth) {
            Navigation.findNavController(it).navigate(R.id.navigation_authentication)
        }
        //去绑定
        avoidDoubleClick(bind.momToBindPhone) {
            val bundle = Bundle()
            bundle.putBoolean("isPhoneBind", true)
            bundle.putInt("type", 0)
            Navigation.findNavController(it).navigate(R.id.navigation_bind, bundle)
        }
        //点击刷新
        avoidDoubleClick(bind.momRefresh) {
            // Refresh is ignored until an account number is known from queryAccInfo.
            if (!accNo.isBlank()) {
                apiGetQrCode()
            }
        }
        //复制卡号
        bind.accountNumber.setOnLongClickListener {
            copyAccount(accNo)
            // Returning false leaves the long click unconsumed, so other long-click handling on
            // the view still runs.
            return@setOnLongClickListener false
        }
        bind.accountCardNumber.setOnLongClickListener {
            copyAccount(accNo)
            return@setOnLongClickListener false
        }
        return mRootView
    }

    /**
     * An empty code does nothing, with no copy and no toast.
     */
    private fun copyAccount(code: String) {
        if (!TextUtils.isEmpty(code)) {
            val cmb = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("text", code))
            Util.showToast(mContext, R.string.mom_copy_success)
        }
    }

    override fun onResume() {
        super.onResume()
        // Set before gotoLogin so a refresh loop started by a QR success during this resume keeps
        // running.
        timingFlag = true
        gotoLogin()
    }

    override fun onPause() {
        super.onPause()
        timingFlag = false
    }

    /**
     * Hides all three state panels before branching so only the result of this pass decides which
     * one shows.
     */
    private fun doRefresh() {
        bind.garriNiaGoUpPls.visibility = View.GONE
        bind.garriNiaOpenYk.visibility = View.GONE
        bind.authFl.visibility = View.GONE
        bind.garriNiaProgress.visibility = if (showProgress) View.VISIBLE else View.GONE
        // With no account number yet, the whole chain runs (user auth, account query, QR);
        // otherwise the cached account is redrawn and only a new code is requested.
        if (accNo.isBlank()) {
            showProgress = true
            bind.garriNiaProgress.visibility = if (showProgress) View.VISIBLE else View.GONE
            apiGetUserAuth()
        } else {
            buildAccountData()
            apiGetQrCode()
        }
    }

    fun buildAccountData() {
        bind.account.setText(mContext.resources.getString(R.string.mom_account) + "：" + accName)
        bind.accountNumber.setText(mContext.resources.getString(R.string.mom_account_num) + "：" + accNo)

        bind.accountLl.visibility = View.VISIBLE
    }

    private fun gotoLogin() {
        if (UserInfo.getInstance().isLogin) {
            doRefresh()
        } else {
            // The callback ignores resultCode and data and re-reads the login state; if the user
            // is still logged out, the host is switched to tab 0.
            LHRouter.builder("launcher", "login").query("isCrossApp", true)
                .startForResult(this@MOMHomeFragment) { resultCode: Int, data: Intent? ->
                    if (UserInfo.getInstance().isLogin) {
                        doRefresh()
                    } else {
                        try {
                            // The cast throws if the host is not HomeActivity; that is caught and
                            // printed, leaving the screen as it is.
                            val activity = activity as HomeActivity
                            activity.switchTab(0)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
        }
    }

    fun showOpenAccountDialog() {
        // The listeners are assigned on MOMOpenAccountDialog itself, not on the dialog instance,
        // and are set before the dialog is generated; on success the screen reruns doRefresh.
        MOMOpenAccountDialog.successListener = {
            Util.showToast(mContext, R.string.success)
            doRefresh()
        }
        MOMOpenAccountDialog.failListener = { code: String?, msg: String? ->
            toast(
                code ?: "",
                msg ?: ""
            )
        }
        // Passes values collected by apiGetUserAuth; if that has not yet returned, they are still
        // empty strings.
        openAccountDialog = MOMOpenAccountDialog.generateOpenYk(
            memOpenId, idType, idNo,
            cusName, mobilePhone, payOrderId, ""
        )
        // generateOpenYk may return null, in which case nothing is shown.
        if (null != openAccountDialog) {
            openAccountDialog!!.showDialog(
                mContext.supportFragmentManager,
                "MOM_PAY_OPEN_YK_DIALOG"
            )
        }
    }

    /**
     * Cancels the refresh loop and the countdown so neither touches views after the fragment is
     * gone.
     */
    override fun onDestroy() {
        openAccountDialog?.hideDialog()
        timingJob?.cancel()
        timer.cancel()
        super.onDestroy()
    }

    fun toast(code: String?, msg: String?) {
        Log.d(TAG, "$code=toast=$msg")
        Util.showToast(mContext, "$code - $msg")
    }

    /**
     * Cancels any earlier loop so only one runs; each successful QR fetch calls this again,
     * restarting the 60 s wait from that moment.
     */
    fun timingRefresh() {
        timingJob?.cancel()
        timingJob = lifecycleScope.launch(Dispatchers.Main) {
            flow {
                while (timingFlag) {
                    delay(DELAY_TIME)
                    emit("timing refresh code")
                }
            }.collect {
                apiGetQrCode()
            }
        }
    }

    /**
     * A null model shows the verification panel. If idType, idNo or mobile is missing, the
     * matching prompts are shown and the chain stops; only when all three are present does it
     * continue to queryAccInfo.
     */
    private fun apiGetUserAuth() {
        HttpUtil.post(
            RetrofitService.getInstance().rideAccountInfo(),
            object : HttpUtil.HttpCallBack<RideAccountModel> {
                override fun onSuccess(model: RideAccountModel?) {
                    if (null == model) {
                        bind.authFl.visibility = View.VISIBLE
                    } else {
                        payOrderId = model.payOrderId
                        memOpenId = model.userOpenId
                        cusName = model.username
                        if (TextUtils.isEmpty(model.idType) || TextUtils.isEmpty(model.idNo) || TextUtils.isEmpty(
                                model.mobile
                            )
                        ) {
                            // Identity counts as verified only when both idType and idNo are
                            // present; for example, idType present but idNo empty keeps the verify
                            // button visible.
                            if (!TextUtils.isEmpty(model.idType) && !TextUtils.isEmpty(model.idNo)) {
                                bind.momToAuth.visibility = View.GONE
                                idType = model.idType
                                idNo = model.idNo
                            } else {
                                bind.momToAuth.visibility = View.VISIBLE
                            }
                            if (TextUtils.isEmpty(model.mobile)) {
                                bind.momToBindPhone.visibility = View.VISIBLE
                            } else {
                                bind.momToBindPhone.visibility = View.GONE
                                mobilePhone = model.mobile
                            }
                            // Chooses the hint from which buttons are visible. The final else is
                            // reached only when the verify button is hidden, and in that case
                            // mobile must be the missing field, so the phone button is showing.
                            if (bind.momToAuth.visibility == View.VISIBLE && bind.momToBindPhone.visibility == View.VISIBLE) {
                                bind.authHint.text =
                                    mContext.resources.getString(R.string.mom_pay_auth_verify_phone_hint)
                            } else if (bind.momToAuth.visibility == View.VISIBLE) {
                                bind.authHint.text =
                                    mContext.resources.getString(R.string.mom_pay_auth_verify_hint)
                            } else {
                                bind.authHint.text =
                                    mContext.resources.getString(R.string.mom_pay_auth_phone_hint)
                            }
                            bind.authFl.visibility = View.VISIBLE
                            showProgress = false
                            bind.garriNiaProgress.visibility = if (showProgress) View.VISIBLE else View.GONE
                        } else {
                            idType = model.idType
                            idNo = model.idNo
                            mobilePhone = model.mobile
                            bind.authFl.visibility = View.GONE
                            queryAccInfo()
                        }
                    }
                }

                // Hides the spinner so the screen does not stay in a loading state after a server
                // error.
                override fun onError(msg: String) {
                    Util.showToast(ContextUtil.getContext(), msg)
                    showProgress = false
                    bind.garriNiaProgress.visibility = if (showProgress) View.VISIBLE else View.GONE
                }

                override fun onFailure() {}
            })
    }

    /**
     * The flow emits exactly one SDK result, which the collector handles on the main dispatcher.
     */
    private fun queryAccInfo() {
        lifecycleScope.launch(Dispatchers.Main) {
            flow {
                emit(MOMSuSdk.queryAccInfo(memOpenId, accNo))
            }.collect {
                if (it is MOMHttpResult.MOMHTTPSuccess) {
                    showProgress = true
                    bind.garriNiaProgress.visibility = if (showProgress) View.VISIBLE else View.GONE
                    // Only the first account in the list is used; an empty or missing list leaves
                    // accNo empty, so the next doRefresh restarts from user auth.
                    accNo = it.data?.accList?.firstOrNull()?.accNo ?: ""
                    accName = it.data?.accList?.firstOrNull()?.accName ?: ""
                    Log.d(TAG, "$accName=accNo=$accNo")
                    buildAccountData()
                    apiGetQrCode()
                } else {
                    showProgress = false
                    bind.garriNiaProgress.visibility = if (showProgress) View.VISIBLE else View.GONE

                    // This result code reveals the open-account entry instead of a toast; other
                    // failure codes are logged and toasted.
                    if (it.code == "I0007") {
                        bind.garriNiaOpenYk.visibility = View.VISIBLE
                    } else {
                        Log.d(TAG, "${it.code}=queryAccInfo=${it.message}")
                        toast(it.code, it.message)
                    }
                }
            }
        }
    }

    private fun apiSearchBalance() {
        lifecycleScope.launch(Dispatchers.Main) {
            flow {
                emit(MOMSuSdk.queryValBal(accNo))
            }.collect {
                if (it is MOMHttpResult.MOMHTTPSuccess) {
                    Log.d(TAG, "${it.code}=apiSearchBalance=${it.data?.accBal}")
                    // The balance is divided by 100 before display, e.g. "1234" becomes 12.34;
                    // division by 100 always terminates, so the exact BigDecimal divide does not
                    // throw for a non-terminating result.
                    val balanceInfo = BigDecimal(it.data?.accBal).divide(BigDecimal(100))
                    bind.walletBalance.text =
                        mContext.resources.getString(R.string.mom_pay_wallet) + "(" + balanceInfo + ")"
                } else {
                    Log.d(TAG, "${it.code}=apiSearchBalance=${it.message}")
                    toast(it.code, it.message)
                }
            }
        }
    }

    /**
     * A cold flow: each collection makes a new auth-code request for the current memOpenId.
     */
    private fun flowAuthCode(): Flow<MOMHttpResult<MOMAuthData>> {
        return flow {
            emit(MOMSuSdk.getAuthCode(memOpenId))
        }
    }

    fun apiGetQrCode() {
        lifecycleScope.launch(Dispatchers.Main) {
            // flatMapConcat feeds each auth-code result into flowGetQrcode in order, so the
            // collector sees one QR result for each auth attempt.
            flowAuthCode().flatMapConcat {
                flowGetQrcode(it)
            }.collect {
                showProgress = false
                bind.garriNiaProgress.visibility = if (showProgress) View.VISIBLE else View.GONE
                // On success, only the first code string is drawn, as an 800-pixel QR bitmap, and
                // the refresh loop restarts; a success with an empty list only hides the spinner.
                if (it is MOMHttpResult.MOMHTTPSuccess) {
                    it.data?.firstOrNull()?.let { code ->
                        bind.garriNiaCodeLl.visibility = View.VISIBLE
                        timingRefresh()
                        bind.garriNiaCode.setImageBitmap(CodeUtil.createQRCode(code, 800))
                    }
                } else {
                    showProgress = true
                    // This code shows the go-up panel instead of a toast; any other failure is
                    // logged and toasted.
                    if (it.code == "Q024") {
                        bind.garriNiaGoUpPls.visibility = View.VISIBLE
                    } else {
                        Log.d(TAG, "${it.code}=flowGetQrcode=${it.message}")
                        toast(it.code, it.message)
                    }
                }
            }
        }
    }

    /**
     * An auth-code failure is turned into a MOMHTTPFailed carrying the same code and message, so
     * the collector in apiGetQrCode handles both stages' failures in one branch.
     */
    fun flowGetQrcode(params: MOMHttpResult<MOMAuthData>): Flow<MOMHttpResult<List<String>>> {
        return flow {
            if (params !is MOMHttpResult.MOMHTTPSuccess) {
                emit(
                    MOMHttpResult.MOMHTTPFailed(
                        params.code ?: "",
                        null,
                        params.message
                    )
                )
                // Returning here skips the QR request and leaves the countdown untouched.
                return@flow
            }
            emit(
                MOMSuSdk.getQrcode(
                    memOpenId,
                    accNo,
                    params.data?.authCode ?: "",
                    null,
                    "192.168.1.1",
                    "device_id"
                )
            )
            // emit suspends until the collector has handled the value, so the countdown restarts
            // only after the QR result is processed, on success and on QR failure alike.
            timer.cancel()
            timer.start()
        }
    }

    /**
     * Null or empty input returns an empty string.
     */
    private fun bytesToHexString(src: ByteArray?): String {
        val stringBuilder = StringBuilder("")
        if (src == null || src.isEmpty()) {
            return ""
        }
        for (element in src) {
            // Masking with 0xFF removes sign extension, so byte -1 becomes 255 and renders as "ff"
            // rather than a negative value.
            val v: Int = (element.toInt()) and 0xFF
            val hv = Integer.toHexString(v)
            // Pads single-digit values so each byte gives two characters, e.g. 10 becomes "a" and
            // is written as "0a".
            if (hv.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hv)
        }
        return stringBuilder.toString()
    }
}
