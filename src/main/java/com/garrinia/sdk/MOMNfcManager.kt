package com.garrinia.sdk

import android.content.IntentFilter
import android.content.res.Resources
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import com.garrinia.sdk.bean.MOMCardInfo
import java.io.IOException
import java.math.BigDecimal
import java.util.Locale

/**
 * Reads a PBOC e-purse (transit) IC card over IsoDep: card number and valid-until date from the
 * public file (SFI 0x15), the balance (GET BALANCE) and the transaction log (SFI 0x18).
 */
object MOMNfcManager {
    val FILTERS = arrayOf(IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED))
    val TECHLISTS = arrayOf(arrayOf(IsoDep::class.java.name))

    /** The card read by the last load, null if that read failed. */
    var cardInfo: MOMCardInfo? = null
        private set

    // SELECT the transit e-purse by AID (JT/T 978), else DF 1001 used by city cards.
    private val SELECTS = listOf("00A4040008A000000632010105", "00A40000021001")
    private const val READ_PUBLIC_INFO = "00B0950000"
    private const val GET_BALANCE = "805C000204"
    private const val MAX_RECORDS = 10

    /**
     * Reads the card on [tag]; returns a one-line summary, or null if it is no readable e-purse.
     * [res] is not needed: the screens label the fields themselves.
     */
    fun load(tag: Tag, @Suppress("UNUSED_PARAMETER") res: Resources): String? {
        cardInfo = null
        val iso = IsoDep.get(tag) ?: return null
        try {
            iso.connect()
            iso.timeout = 5000
            if (SELECTS.none { ok(iso.transceive(hex(it))) }) return null
            val balance = iso.transceive(hex(GET_BALANCE))
            if (!ok(balance) || balance.size < 6) return null
            val info = iso.transceive(hex(READ_PUBLIC_INFO))
            val card = MOMCardInfo(
                cardNo = if (ok(info) && info.size >= 30) hex(info, 10, 10) else null,
                cardBalance = money(int(balance, 0)),
                effectiveDate = if (ok(info) && info.size >= 30) date(hex(info, 24, 4)) else null,
                consumeRecords = readRecords(iso)
            )
            cardInfo = card
            return "${card.cardNo} ${card.cardBalance} ${card.effectiveDate}"
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            try {
                iso.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    // Log records are 23 bytes: serial(2) overdraft(3) amount(4) type(1) terminal(6) date(4) time(3).
    private fun readRecords(iso: IsoDep): List<MOMCardInfo.ConsumeRecord> {
        val records = ArrayList<MOMCardInfo.ConsumeRecord>()
        for (n in 1..MAX_RECORDS) {
            val r = iso.transceive(hex("00B2%02XC400".format(Locale.ROOT, n)))
            if (!ok(r) || r.size < 25) break
            if (r.copyOf(23).all { it == 0.toByte() || it == 0xFF.toByte() }) continue
            val serial = ((r[0].toInt() and 0xFF) shl 8) or (r[1].toInt() and 0xFF)
            // Type 01/02 loads the purse; the others (05, 06, 09...) pay from it.
            val load = r[9].toInt() == 1 || r[9].toInt() == 2
            val time = hex(r, 20, 3)
            records.add(
                MOMCardInfo.ConsumeRecord(
                    transactionNo = serial.toString(),
                    consumeTime = "${date(hex(r, 16, 4))} ${time.substring(0, 2)}:${time.substring(2, 4)}:${time.substring(4, 6)}",
                    consumeMoney = (if (load) "+" else "-") + money(int(r, 5))
                )
            )
        }
        return records
    }

    private fun ok(resp: ByteArray) =
        resp.size >= 2 && resp[resp.size - 2] == 0x90.toByte() && resp[resp.size - 1] == 0.toByte()

    private fun int(b: ByteArray, at: Int) =
        ((b[at].toInt() and 0xFF) shl 24) or ((b[at + 1].toInt() and 0xFF) shl 16) or
                ((b[at + 2].toInt() and 0xFF) shl 8) or (b[at + 3].toInt() and 0xFF)

    // Amounts are in cents.
    private fun money(cents: Int) = BigDecimal(cents).movePointLeft(2).toPlainString()

    // BCD yyyyMMdd read as hex -> yyyy-MM-dd.
    private fun date(d: String) = "${d.substring(0, 4)}-${d.substring(4, 6)}-${d.substring(6, 8)}"

    private fun hex(b: ByteArray, from: Int, len: Int) =
        (from until from + len).joinToString("") { "%02X".format(Locale.ROOT, b[it].toInt() and 0xFF) }

    private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}
