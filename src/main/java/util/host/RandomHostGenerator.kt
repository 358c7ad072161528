/*
 * Builds a random host name: three random alphanumeric characters, a dot, the fixed label, four
 * more random characters and .com, for example aB3.VB2LIGHTx9Qz.com.
 */
package util.host

import kotlin.random.Random

object RandomHostGenerator {


    @JvmStatic
    fun generateHost(): String {
        return StringBuilder().apply {
            append(StringBuffer().apply {
                repeat(3) {
                    // 26 * 2 + 10 is 62, the length of the character set, so indexes 0 to 61 are
                    // all reachable.
                    append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"[Random.Default.nextInt(26 * 2 + 10)])
                }
            }.toString())
            append('.')
            // The label sits between the two random parts, so the second random run has no dot
            // before it.
            append("VB2LIGHT")
            append(StringBuffer().apply {
                repeat(4) {
                    append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"[Random.Default.nextInt(26 * 2 + 10)])
                }
            }.toString())
            append(".com")
        }.toString()
    }
}
