/*
 * Supported languages, each paired with a string code.
 */
package com.garrinia.sdk.bean

enum class MOMLanguage(val type: String) {
    EN("en-US"),
    ZH("zh-hanz"),
    MY("my");
    
    companion object {
        /**
         * Matches the code exactly, case included; any unknown code returns EN.
         */
        fun formValue(type: String): MOMLanguage =
            values().firstOrNull {
                it.type == type
            } ?: EN
    }
}
