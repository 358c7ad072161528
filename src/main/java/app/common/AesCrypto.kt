/*
 * Encrypts and decrypts strings with AES/ECB/PKCS5Padding and Base64, using a 16-byte key built
 * from two fixed string parts. encrypt puts a marker character and the Base64 of the key prefix in
 * front of the ciphertext, so decrypt can rebuild the key from the input alone. Input whose first
 * character has an even code is treated as plain Base64.
 */
package app.common

import android.util.Base64
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class AesCrypto {
    private val keyPrefix = "HT2019"
    private val keySuffix = "able\",Sail"
    private val keyLength = 16

    fun decrypt(cipherText: String): String {
        // An odd first character code selects AES, and 'A' (code 65) is odd, so encrypt output
        // takes this branch. An empty input throws here.
        return if (cipherText[0].code % 2 == 1) {
            var base64key = cipherText.substring(1, 9)
            val key = String(Base64.decode(base64key, Base64.DEFAULT), StandardCharsets.UTF_8) + keySuffix
            // The key is cut to 16 bytes, and copyOfRange throws if fewer exist.
            val secretKeySpec = SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8).copyOfRange(0, keyLength), "AES")
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
            val data = cipherText.substring(9)
            String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8)
        } else {
            String(Base64.decode(cipherText, Base64.DEFAULT), StandardCharsets.UTF_8)
        }
    }

    fun encrypt(plainText: String): String {
        val secretKeySpec = buildKey()

        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
        val encrypted = cipher.doFinal(plainText.toByteArray(StandardCharsets.UTF_8))

        val base64Content = Base64.encodeToString(encrypted, Base64.DEFAULT)
        val keyB64 = Base64.encodeToString(keyPrefix.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
        // Base64.DEFAULT ends each output with a newline. The six-byte prefix encodes to 8
        // characters plus that newline, so decrypt's substring(1, 9) gets exactly the key part,
        // and decoding skips the newline that starts the data part.
        return "A$keyB64$base64Content"
    }

    fun buildKey(): SecretKeySpec {
        val key = keyPrefix + keySuffix
        return SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8).copyOfRange(0, keyLength), "AES")
    }
}
