/*
 * Signs a parameter list by joining the pairs into one UTF-8 string ordered by key and signing it
 * with SM2 on the sm2p256v1 curve. The hex private key comes from the mom.sm2.key system property,
 * and the signature is returned as fixed-width hex, r followed by s.
 */
package app.sign

import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import org.bouncycastle.asn1.gm.GMNamedCurves
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPrivateKeyParameters
import org.bouncycastle.crypto.params.ParametersWithID
import org.bouncycastle.crypto.params.ParametersWithRandom
import org.bouncycastle.crypto.signers.SM2Signer
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils
import org.bouncycastle.util.Strings
import org.bouncycastle.util.encoders.Hex

object ParamSigner {
    fun sign(params: ArrayList<Pair<String, String>>): String {
        // 按 key 字典序拼接 key+value
        val sb = StringBuilder()
        // Sorting is stable and by key only, so duplicate keys keep their input order; there is no
        // separator, e.g. [("b","2"),("a","1")] gives "a1b2".
        params.sortedWith(compareBy(Pair<String, String>::first)).forEach { sb.append(it.first + it.second) }
        val msg = sb.toString().toByteArray(StandardCharsets.UTF_8)
        // SM2 配置
        val sm2Params = GMNamedCurves.getByName("sm2p256v1")
        val domainParams = ECDomainParameters(sm2Params.curve, sm2Params.g, sm2Params.n)
        // The key text is parsed as base 16; text that is not hex makes BigInteger throw
        // NumberFormatException.
        val priv = BigInteger(System.getProperty("mom.sm2.key", "YOUR_SM2_PRIVATE_KEY_HEX"), 16)
        val priKey = ECPrivateKeyParameters(priv, domainParams)
        val sm2 = SM2Signer()
        try {
            val withId = ParametersWithID(ParametersWithRandom(priKey, SecureRandom.getInstance("SHA1PRNG")), Strings.toByteArray("1234567812345678"))
            sm2.init(true, withId)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // 签名结果是 r||s，各自补齐到32字节
        val signed = sm2.generateSignature(msg)
        // toByteArray is signed big-endian, so it can be 33 bytes with a leading sign byte, which
        // is dropped by keeping the last 32, or shorter, which is left-padded with zeros; e.g. 31
        // bytes are copied starting at offset 1.
        val r = signed[0].toByteArray()
        val rpad = ByteArray(32)
        if (r.size < 32) {
            System.arraycopy(r, 0, rpad, 32 - r.size, r.size)
        } else {
            System.arraycopy(r, r.size - 32, rpad, 0, 32)
        }
        val s = signed[1].toByteArray()
        val spad = ByteArray(32)
        if (s.size < 32) {
            System.arraycopy(s, 0, spad, 32 - s.size, s.size)
        } else {
            System.arraycopy(s, s.size - 32, spad, 0, 32)
        }
        // Reuses the builder; 32 + 32 bytes always yield 128 hex characters.
        return sb.clear().append(Hex.toHexString(ByteUtils.concatenate(rpad, spad))).toString()
    }
}
