package com.garrinia.sdkui.utils

import android.util.Base64

/**
 * Base64 编码解码
 */
object Base64Utils {

    /**
     * BASE64 解码
     */
    fun decryptBASE64(key: String): ByteArray = Base64.decode(key, Base64.DEFAULT)

    /**
     * BASE64 编码
     */
    fun encryptBASE64(key: ByteArray): String = Base64.encodeToString(key, Base64.DEFAULT)

}
