/*
 * Shows the account-opening details handed in through its arguments and, when the open button is
 * tapped, runs a chain: check the referral code, open the account through MOMSuSdk, then register
 * the returned card with the app's backend. The private constructor means instances come from
 * generateOpenYk, which writes every field into the arguments bundle. Outcomes go to
 * companion-level listeners that all instances share, so the caller sets them before showing the
 * dialog. bind is set in createView and read in initViews, so createView must run first.
 */
package com.evtetro.android.eugo.activity.ui.mom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.evtetro.android.eugo.data.model.RideAccountModel
import com.evtetro.android.eugo.databinding.MomOpenAccountDialogBinding
import com.evtetro.android.eugo.sdk.api.HttpUtil
import com.evtetro.android.eugo.sdk.api.RetrofitService
import com.evtetro.android.eugo.util.Util
import com.evtetro.android.utils.ContextUtil
import com.garrinia.sdk.MOMSuSdk
import com.garrinia.sdk.bean.MOMCardData
import com.garrinia.sdk.bean.MOMHttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class MOMOpenAccountDialog private constructor() : MOMBaseCenterDialogFragment() {
    companion object {
        const val TAG = "MOM_PAY_OPEN_YK_DIALOG"

        fun generateOpenYk(
            memOpenId: String,
            idType: String,
            idNo: String,
            cusName: String,
            mobilePhone: String,
            payOrderId: String,
            refCode: String? = null
        ) = MOMOpenAccountDialog().apply {
            // refCode may be null here, and it is stored in the bundle as given.
            arguments = Bundle().apply {
                putString("memOpenId", memOpenId)
                putString("idType", idType)
                putString("idNo", idNo)
                putString("cusName", cusName)
                putString("mobilePhone", mobilePhone)
                putString("payOrderId", payOrderId)
                putString("refCode", refCode)
            }
        }

        // Shared across instances; set by the caller before showing the dialog
        var failListener: ((code: String?, msg: String?) -> Unit)? = null
        /**
         * Called only after the backend registration in apiCreateUserAuth succeeds, just before
         * the dialog hides itself.
         */
        var successListener: ((momCardData: MOMCardData?) -> Unit)? = null
    }

    /**
     * Each property uses the same key that generateOpenYk puts into arguments, so the two lists
     * must stay in step.
     */
    internal val memOpenId by string { "memOpenId" }
    internal val idType by string { "idType" }
    internal val idNo by string { "idNo" }
    internal val cusName by string { "cusName" }
    internal val mobilePhone by string { "mobilePhone" }
    internal val refCode by string { "refCode" }

    internal val payOrderId by string { "payOrderId" }

    private lateinit var bind: MomOpenAccountDialogBinding

    /**
     * Cancelling is turned off on every resume, so the dialog can only be closed by the close
     * button or by a successful registration.
     */
    override fun onResume() {
        super.onResume()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    private val loadingDialog by lazy { }

    override fun initViews(view: View) {
        bind.garriNiaCloseDialog.avoidDoubleClick {
            hideDialog()
        }
        bind.garriNiaOpenYkPayOrderTv.text = payOrderId
        bind.garriNiaOpenYkCardTv.text = idType
        bind.garriNiaOpenYkCardNumTv.text = idNo
        bind.garriNiaOpenYkCustomerNameTv.text = cusName
        bind.garriNiaOpenYkPhoneTv.text = mobilePhone
        bind.garriNiaOpenYkRefCodeTv.text = refCode
        bind.garriNiaOpenYkTv.setOnClickListener {
            lifecycleScope.launch(Dispatchers.Main) {
                // checkValid and apiOpenYktAcc each emit exactly one value, so collect receives
                // one result per tap. A failed code check becomes a failed open result and reaches
                // failListener.
                checkValid().flatMapConcat {
                    apiOpenYktAcc(it)
                }.collect {
                    when (it) {
                        is MOMHttpResult.MOMHTTPSuccess -> apiCreateUserAuth(it.data)
                        else -> failListener?.invoke(it.code, it.message)
                    }
                }
            }
        }
    }

    // A blank referral code needs no validation and counts as valid
    internal fun checkValid(): Flow<MOMHttpResult<out String>> = flow {
        if (refCode.isBlank()) {
            emit(MOMHttpResult.MOMHTTPSuccess("0000", null))
        } else {
            val checkResult = MOMSuSdk.checkValid(refCode)
            emit(checkResult)
        }
    }

    internal fun apiOpenYktAcc(params: MOMHttpResult<out String>)
            : Flow<MOMHttpResult<MOMCardData>> = flow {
        // The account is opened only after a successful check. Otherwise the check's code and
        // message are copied into a failure, defaulting to "-1" and an empty message when they are
        // null.
        if (params is MOMHttpResult.MOMHTTPSuccess) {
            val open = MOMSuSdk.openYktAcc(
                memOpenId,
                idType,
                idNo,
                cusName,
                mobilePhone,
                payOrderId,
                if (refCode.isBlank()) null else refCode
            )
            emit(open)
        } else emit(
            MOMHttpResult.MOMHTTPFailed(
                params.code ?: "-1",
                message = params.message ?: ""
            )
        )
    }

    /**
     * Links the opened card to this ride account. If momCardData is null, accountNo and cardNo are
     * sent as null values.
     */
    internal fun apiCreateUserAuth(momCardData: MOMCardData?) {
        val map = HashMap<String, String?>()
        map["accountNo"] = momCardData?.accNo
        map["cardNo"] = momCardData?.cardNo
        map["payOrderId"] = payOrderId
        map["userOpenId"] = memOpenId
        HttpUtil.post(
            RetrofitService.getInstance().rideAccountCreate(map),
            object : HttpUtil.HttpCallBack<RideAccountModel> {
                // A server error only shows a toast. The dialog stays open and failListener is not
                // called.
                override fun onError(msg: String) {
                    Util.showToast(ContextUtil.getContext(), msg)
                }

                override fun onFailure() {
                }

                override fun onSuccess(data: RideAccountModel?) {
                    successListener?.invoke(momCardData)
                    hideDialog()
                }
            })
    }


    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): View = MomOpenAccountDialogBinding.inflate(inflater, container, attachToRoot).apply {
        bind = this
    }.root

    override fun onDestroy() {
        super.onDestroy()
    }
}
