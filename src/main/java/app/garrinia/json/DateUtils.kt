/*
 * Formats dates in the Asia/Yangon zone and builds request IDs from that formatted timestamp, the
 * milliseconds and four random characters.
 */
package app.garrinia.json

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.random.Random

internal object DateUtils {
    @JvmSynthetic
    fun formatDate(date: Date, pattern: String): String {
        return with(SimpleDateFormat(pattern, Locale.getDefault())) {
            // Each call builds its own formatter set to this zone, so the device's default zone is
            // not used.
            timeZone = TimeZone.getTimeZone("Asia/Yangon")
            format(date)
        }
    }

    // 生成请求 ID
    @JvmSynthetic
    fun generateRequestId(requestDate: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = requestDate

        val dateStr = formatDate(requestDate, "yyyyMMdd")
        val timeStr = formatDate(requestDate, "HHmmss")

        // Milliseconds are not padded, so 7 adds "7" and 120 adds "120"; with four characters from
        // the 62-symbol seed, the ID runs 19 to 21 characters.
        val ms = calendar[Calendar.MILLISECOND].toString()

        // 生成随机字符串
        val seedStr = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        return buildString {
            append(dateStr)
            append(timeStr)
            append(ms)
            // 使用 Kotlin 标准库的随机数生成
            for (i in 0..3) {
                append(
                    seedStr[
                        Random.nextInt(
                            0,
                            seedStr.length
                        )
                    ]
                )
            }
        }
    }
}
