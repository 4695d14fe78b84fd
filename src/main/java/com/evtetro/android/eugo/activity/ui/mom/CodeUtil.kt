/*
 * Builds a square QR bitmap of size pixels from zxing's bit matrix at the highest error correction
 * level, with a one-module margin. When a logo is given, it is drawn scaled into a centred square
 * on a mutable copy. High error correction lets the code still scan with its centre covered.
 */
package com.evtetro.android.eugo.activity.ui.mom

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * Draws QR codes with zxing: dark modules in `color` on white, optionally with `logo` centred at
 * `ratio` of the code's width.
 */
object CodeUtil {

    fun createQRCode(
        content: String,
        size: Int,
        logo: Bitmap? = null,
        ratio: Float = 0.2f,
        color: Int = Color.BLACK
    ): Bitmap {
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            EncodeHintType.MARGIN to 1
        )
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        val pixels = IntArray(size * size)
        for (y in 0 until size) {
            for (x in 0 until size) {
                // matrix.get takes the column first and the row second, and the pixel array is
                // filled row by row.
                pixels[y * size + x] = if (matrix.get(x, y)) color else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
        if (logo == null) return bitmap

        // A bitmap created from a pixel array is immutable, so a mutable copy is needed before a
        // Canvas can draw on it.
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val logoSize = (size * ratio).toInt()
        // For example, size 500 and ratio 0.2 give a 100-pixel logo spanning 200 to 300 on both
        // axes.
        val left = (size - logoSize) / 2
        Canvas(result).drawBitmap(logo, null, Rect(left, left, left + logoSize, left + logoSize), null)
        return result
    }
}
