/*
 * Builds random alphanumeric strings and reports whether the stored connect strategy is above 10.
 */
package app.device

import com.beldera.security.vpn.data.VpnDataStore
import kotlin.random.Random

object AppUtils {

    fun getRandomString(length: Int): String {
        val str = StringBuffer()
        val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        // A length of zero or less gives an empty string.
        for (index in 0 until length) {
            str.append(chars[Random.nextInt(chars.length)])
        }
        return str.toString()
    }
    
    fun isConnectPremium():Boolean{
        // Strictly greater, so a strategy of exactly 10 returns false.
        return VpnDataStore.instance.connectStrategy>10
    }
}
