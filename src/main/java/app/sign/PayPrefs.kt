/*
 * Keeps payment settings as strings in a SharedPreferences instance that must be assigned before
 * any setter runs, while baseUrl re-reads its system property on each access.
 */
package app.sign

import android.content.SharedPreferences

object PayPrefs {
    //使用前必须先初始化 prefs
    lateinit var prefs: SharedPreferences
    var ready=false
    // 服务器地址, 可用 -Dmom.base.url 改指
    val baseUrl: String get() = System.getProperty("mom.base.url", "http://203.0.113.1:10010")
    fun setLanguageId(value: String){
        // apply saves in the background and reports no result.
        prefs.edit().putString("mom_pay_language_id", value).apply()
    }
    fun setMerchantNtId(value: String){
        prefs.edit().putString("mom_pay_m_ch_nt_id", value).apply()
    }
    fun setJoinInStid(value: String){
        prefs.edit().putString("mom_pay_join_in_stid", value).apply()
    }
}
