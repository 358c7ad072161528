package app.common

import android.content.Context
import android.util.Base64
import android.util.Patterns
import app.config2.ServerConfig
import com.beldera.security.vpn.data.ItsGsonFactory
import com.beldera.security.vpn.data.model.servers.ServersConfigList
import com.beldera.security.vpn.data.model.servers.ServicesCityAndConfig
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TreeMap

/**
 * Signs and encodes what the app sends to its backend and decodes what the backend hands back.
 * form_data and every encoded value: URL-safe Base64 of the UTF-8 text, without padding. sign: the
 * upper-case MD5 of "key=value&" over the sorted form keys with ts added.
 */
object SignUtil {
    val instance: SignUtil
        get() = this

    private val gson by lazy { ItsGsonFactory.provideGson() }

    fun toSign(params: Map<*, *>): ItsSignModel {
        val utc = System.currentTimeMillis().toString()
        val form = TreeMap<String, String>()
        params.forEach { (key, value) -> form[key.toString()] = value?.toString() ?: "" }
        val formData = encodeString(gson.toJson(form))
        val signed = TreeMap(form)
        signed["ts"] = utc
        val text = StringBuilder()
        for ((key, value) in signed) {
            text.append(key).append('=').append(value).append('&')
        }
        return ItsSignModel(md5(text.toString()).uppercase(Locale.ENGLISH), formData, utc)
    }

    fun Md5PW(password: String): String = md5(password)

    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    fun encodeString(text: String): String =
        Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    /** The decoded text, or null when data is no such encoding. */
    fun decodeString(data: String): String? {
        return try {
            String(Base64.decode(data.trim().replace('+', '-').replace('/', '_'), Base64.URL_SAFE), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** Shifts each letter back by three, as the server shifts the Base64 of its IP lists forward. */
    fun caesarEncrypt(text: String): String {
        val result = StringBuilder()
        for (character in text) {
            val base = when {
                character.isLowerCase() -> 'a'.code
                character.isUpperCase() -> 'A'.code
                else -> -1
            }
            result.append(if (base == -1) character else ((character.code - base + 23) % 26 + base).toChar())
        }
        return result.toString()
    }

    fun isEmail(email: String): Boolean = email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun unix2Date(timeStamp: String?, needTime: Boolean = true): String {
        val millis = timeStamp?.toLongOrNull() ?: return ""
        val pattern = if (needTime) "yyyy-MM-dd HH:mm" else "yyyy-MM-dd"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
    }

    /** One random server from each of up to 50 shuffled cities, as the VPN's candidates. */
    fun getProxyByRandoms(cities: List<ServicesCityAndConfig>): List<ServerConfig> =
        cities.shuffled().take(50).mapNotNull { city ->
            city.serversList?.randomOrNull()?.let { toServerConfig(city, it) }
        }

    /** Every server of the chosen city, its config decoded, off the main thread. */
    fun getLocationAvailableProxyAsync(context: Context, city: ServicesCityAndConfig): Deferred<List<ServerConfig>> =
        GlobalScope.async(Dispatchers.IO) {
            city.serversList.orEmpty().mapNotNull { toServerConfig(city, it) }
        }

    // A server's conf is the encoded JSON of its ServerConfig; one that can't be read is skipped.
    private fun toServerConfig(city: ServicesCityAndConfig, server: ServersConfigList.Server): ServerConfig? {
        val json = server.config?.trim()?.let { decodeString(it) } ?: return null
        return try {
            gson.fromJson(json, ServerConfig::class.java)?.apply {
                cityId = city.cityId
                vpsId = server.serverId
                abbreviation = city.abbreviation
            }
        } catch (e: Exception) {
            null
        }
    }
}
