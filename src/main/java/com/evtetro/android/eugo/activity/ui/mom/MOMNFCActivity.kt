/*
 * Reads a contactless card over NFC and, when reading yields data, opens MOMNFCCardDetailActivity
 * with the parsed card. onCreate gets the default adapter and builds a PendingIntent that reopens
 * this same activity. onResume turns on foreground dispatch using MOMNfcManager's filters and tech
 * lists, and onPause turns it off, so matching tags reach this screen only while it is in front.
 * Each tag intent arrives in onNewIntent and goes to read, which passes the Tag to
 * MOMNfcManager.load. showData then either shows the adapter state or forwards
 * MOMNfcManager.cardInfo.
 */
package com.evtetro.android.eugo.activity.ui.mom

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import com.evtetro.android.base.BaseActivity
import com.evtetro.android.eugo.R
import com.evtetro.android.eugo.databinding.FragmentMomNfcBinding
import com.garrinia.sdk.MOMNfcManager
import java.io.Serializable

class MOMNFCActivity : BaseActivity() {

    /**
     * This is null on devices without NFC, so every use below checks for null first.
     */
    private var nfcAdapter: NfcAdapter? = null

    private var pendingIntent: PendingIntent? = null

    private lateinit var bind: FragmentMomNfcBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = FragmentMomNfcBinding.inflate(layoutInflater)
        setContentView(bind.root)
        initToolBar(0, "", "", null)
        bind.toSetting.avoidDoubleClick {
            // The request code 1234321 is matched in onActivityResult, which refreshes the status
            // text after the user returns from the system NFC settings.
            startActivityForResult(Intent(Settings.ACTION_NFC_SETTINGS), 1234321)
        }
        nfcAdapter = NfcAdapter.getDefaultAdapter(this@MOMNFCActivity)

        // FLAG_ACTIVITY_SINGLE_TOP sends each dispatched tag to this running instance through
        // onNewIntent, not to a new copy. FLAG_MUTABLE lets the system add the tag extras to the
        // intent.
        pendingIntent =
            PendingIntent.getActivity(
                this@MOMNFCActivity,
                0,
                Intent(
                    this,
                    this@MOMNFCActivity.javaClass
                ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_MUTABLE
            )

        // The launch intent normally carries no tag, so this call ends in showData(null) and shows
        // whether NFC is missing, off or ready.
        onNewIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the NFC settings request is handled; any other result is ignored here.
        if (requestCode == 1234321) {
            if (nfcAdapter == null) {
                bind.toSetting.visibility = View.VISIBLE
                bind.cardInfo.text = resources.getString(R.string.mom_pay_nfc_no_support)
            } else {
                if (nfcAdapter!!.isEnabled) {
                    bind.toSetting.visibility = View.GONE
                    bind.cardInfo.text = resources.getString(R.string.mom_pay_nfc_is_usable)
                } else {
                    bind.toSetting.visibility = View.VISIBLE
                    bind.cardInfo.text = resources.getString(R.string.mom_pay_nfc_is_disable)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Foreground dispatch must be released when the activity leaves the foreground, and
        // onResume enables it again each time.
        nfcAdapter?.disableForegroundDispatch(this)
        Log.e("TAG", "onPause")
    }

    override fun onResume() {
        super.onResume()
        Log.e("TAG", "onResume")
        // 在当前Activity中激活这个优先级高的监听，一旦检测到符合规则的消息，Android系统直接发送给当前Activity
        nfcAdapter?.enableForegroundDispatch(
            this,
            pendingIntent,
            MOMNfcManager.FILTERS,
            MOMNfcManager.TECHLISTS
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            read(intent)
        }
    }

    //读取卡号和信息
    private fun read(intent: Intent) {
        try {
            // API 33 and later offer the type-checked getParcelableExtra; older versions need the
            // untyped form.
            val tag: Tag? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(NfcAdapter.EXTRA_TAG, Tag::class.java)
            } else {
                intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
            }

            Log.d("NFC_TAG", intent.action ?: "action null")
            val newInfo: String? = tag?.let {
                // Without a tag, newInfo stays null and showData falls back to a status message.
                MOMNfcManager.load(it, resources)
            }
            showData(newInfo)

        } catch (e: Exception) {
            // Any failure while reading, including the cast in showData, is caught here and shown
            // as "no card read".
            e.printStackTrace()
            showData(null)
        }
    }

    private fun showData(data: String?) {
        // Null, empty and whitespace-only results all count as no card data.
        if (data.isNullOrBlank()) {
            //没拿到卡信息
            if (nfcAdapter == null) {
                //不支持 NFC 功能
                bind.toSetting.visibility = View.GONE
                bind.cardInfo.text = resources.getString(R.string.mom_pay_nfc_no_support)
            } else {
                if (nfcAdapter!!.isEnabled) {
                    //NFC 功能已打开，未读到卡
                    bind.toSetting.visibility = View.GONE
                    bind.cardInfo.text = resources.getString(R.string.mom_pay_nfc_no_card)
                } else {
                    bind.toSetting.visibility = View.VISIBLE
                    bind.cardInfo.text = resources.getString(R.string.mom_pay_nfc_no_disable)
                }
            }
        } else {
            // 拿到卡信息
            val cardInfo = MOMNfcManager.cardInfo
            // The returned string is only checked for blankness; the detail screen gets
            // MOMNfcManager.cardInfo, and nothing opens when that is null.
            if (cardInfo != null) {
                val intent = Intent(this, MOMNFCCardDetailActivity::class.java)
                // MOMNFCCardDetailActivity reads the card back from the "V_CARD" extra.
                intent.putExtra("V_CARD", cardInfo as Serializable)
                startActivity(intent)
            }
        }
    }
}
