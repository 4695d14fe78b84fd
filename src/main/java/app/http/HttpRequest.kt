/*
 * Sends signed JSON POST requests over HttpURLConnection and turns each reply into a
 * MOMHttpResult. post builds an envelope of merchant and request fields from PayPrefs and signs a
 * subset of them through ParamSigner. It then nests the caller's pairs under "data", writes the
 * body and parses the JSON response. postSuspend runs the same blocking call on the IO dispatcher,
 * and every failure becomes a MOMHTTPFailed carrying a getErrorMessage text instead of being
 * thrown.
 */
package app.http

import android.util.Log
import app.garrinia.formatDate
import app.garrinia.generateRequestId
import app.garrinia.json.getStringOrNull
import app.sign.ParamSigner
import app.sign.PayPrefs
import com.garrinia.sdk.bean.MOMHttpResult
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object HttpRequest {
    // 同步执行POST请求
    fun post(url: String, list: List<Pair<String, Any?>>?): MOMHttpResult<String> {
        // These are declared outside the try so that finally can release the connection and
        // reader, and so that catch can report a status that was already received.
        var connection: HttpURLConnection? = null
        var `is`: InputStreamReader? = null
        var responseCode: Int? = null
        var msg: String? = null

        try {
            log("-->POST ${url.split(":").last()}")
            connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 10000
            connection.doInput = true
            connection.doOutput = true
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.setRequestProperty("Charset", "utf-8")

            // A single Date supplies reqdate, reqtime and joininstssn, so the signed values match
            // the ones placed in the envelope.
            val date = Date()
            val reqdate = date.formatDate("yyyyMMdd")
            val reqtime = date.formatDate("HHmmss")
            val joininstssn = date.generateRequestId()

            // 构建公共请求参数
            val sParam = JSONObject().apply {
                put("joininstid", PayPrefs.prefs.getString("mom_pay_join_in_stid", "") ?: "")
                put("joininstssn", joininstssn)
                put("reqdate", reqdate)
                put("reqtime", reqtime)
                put("mchntid", PayPrefs.prefs.getString("mom_pay_m_ch_nt_id", "") ?: "")
                put("reqlangid", PayPrefs.prefs.getString("mom_pay_language_id", "") ?: "")
            }

            // 参与签名的字段
            val mapSign = ArrayList<Pair<String, String>>()
            // Only these four fields are signed, in this order; mchntid, reqlangid and the data
            // payload travel outside the signed set.
            mapSign.add("joininstid" to (PayPrefs.prefs.getString("mom_pay_join_in_stid", "") ?: ""))
            mapSign.add("joininstssn" to joininstssn)
            mapSign.add("reqdate" to reqdate)
            mapSign.add("reqtime" to reqtime)
            val finalSign = ParamSigner.sign(mapSign)
            sParam.put("sign", finalSign)

            // 构建POST请求体
            val data = JSONObject()
            // A null list yields an empty data object, and a repeated key keeps its last value
            // because JSONObject.put replaces it.
            list?.forEach { (key, value) -> data.put(key, value) }
            sParam.put("data", data)

            log(sParam.toString())
            log("-->END POST")

            // 写入请求体
            DataOutputStream(connection.outputStream).apply {
                write(sParam.toString().toByteArray(Charsets.UTF_8))
                flush()
                close()
            }

            // Reading responseCode sends the request and waits for the status; storing it in the
            // outer variable lets a later parse failure report this status instead of -1.
            responseCode = connection.responseCode
            val mmHttpResult: MOMHttpResult<String> = if (responseCode == HttpURLConnection.HTTP_OK) {
                `is` = InputStreamReader(connection.inputStream)
                val reader = BufferedReader(`is`)
                val jsonObj = JSONObject(reader.readLines().joinToString(""))
                // A missing result field becomes "-1", which never equals "0000", so the reply is
                // treated as a failure.
                val code = jsonObj.getStringOrNull("result") ?: "-1"

                val result: MOMHttpResult<String> = if (code == "0000") {
                    msg = jsonObj.getStringOrNull("resultdesc")
                    // 二维码接口的数据位于"qrcode"字段
                    val data = if (url.endsWith("/qrcode/qrcodepay/getQrcode/V1")) {
                        jsonObj.getStringOrNull("qrcode")
                    } else {
                        jsonObj.getStringOrNull("data")
                    }
                    val dataSign = jsonObj.getStringOrNull("sign")
                    MOMHttpResult.MOMHTTPSuccess(code, data, msg, dataSign)
                } else {
                    MOMHttpResult.MOMHTTPFailed(code, message = jsonObj.getStringOrNull("resultdesc"))
                }
                log("<-- $responseCode ${url.split(":").last()}")
                result
            } else {
                // For a non-200 status the body is read from errorStream. If that stream is null
                // or not JSON, the exception is mapped through getErrorMessage, and the failure
                // code is the status text, so 500 becomes "500".
                msg = try {
                    `is` = InputStreamReader(connection.errorStream)
                    val reader = BufferedReader(`is`)
                    val jsonObj = JSONObject(reader.readLines().joinToString(""))
                    jsonObj.getStringOrNull("resultdesc")
                } catch (e: Throwable) {
                    getErrorMessage(e)
                }
                MOMHttpResult.MOMHTTPFailed(responseCode.toString(), message = msg)
            }

            log("<-- result --> ")
            log("code: ${mmHttpResult.code} ")
            log("message: ${mmHttpResult.message} ")
            log("data: ${mmHttpResult.data} ")
            log("<-- END HTTP")

            return mmHttpResult
        } catch (e: Throwable) {
            e.printStackTrace()
            msg = getErrorMessage(e)
            return MOMHttpResult.MOMHTTPFailed((responseCode ?: -1).toString(), message = msg)
        } finally {
            try {
                connection?.disconnect()
                // The close calls are wrapped in their own try so a close failure cannot replace
                // the returned result.
                `is`?.close()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    // 挂起函数：在IO调度器上执行同步请求
    suspend fun postSuspend(url: String, list: List<Pair<String, Any?>>): MOMHttpResult<String> {
        return withContext(Dispatchers.IO) { post(url, list) } // 协程中执行IO操作
    }

    // 使用平台默认的主机名校验
    fun verify(hostname: String, session: SSLSession): Boolean =
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)

    fun log(message: String) {
        // Messages are dropped until PayPrefs is ready; once it is, the full request body,
        // including its sign, is logged.
        if (PayPrefs.ready) {
            Log.d("HttpRequest", message)
        }
    }
}
