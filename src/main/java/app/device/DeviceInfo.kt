/*
 * Collects device, locale, telephony, display and channel facts from the Android platform and the
 * app's stored settings, for use as request or log parameters. Most values are computed again on
 * every read from Locale, Build, the telephony manager or the app context. The network operator is
 * cached after its first lookup. logDeviceInfoMap is filled once, when the object is first
 * initialised, so later changes to its sources do not reach it. Missing telephony data is reported
 * as the placeholder "100000".
 */
package app.device

import android.os.Build
import android.text.TextUtils
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnDataStore
import java.util.Locale
import java.util.MissingResourceException
import channel.ChannelInfoProvider
import logging.Logger

object DeviceInfo {
    private val TAG: String = DeviceInfo::class.java.simpleName
    val instance: DeviceInfo get() = this

    /**
     * Built once at object initialisation, so the values are a snapshot; "deviceId" and "dev" hold
     * the same id.
     */
    val logDeviceInfoMap: HashMap<String, Any> = hashMapOf(
                "deviceId" to VpnDataStore.deviceId,
                "dev" to VpnDataStore.deviceId,
                "v" to 30509,
                "p" to packageName,
                "s" to VpnDataStore.startupNetworkOperator,
                "c" to localeCountry,
                "l" to VpnDataStore.startupLocale,
                "o" to Build.VERSION.SDK_INT,
                "d" to display,
                "b" to Build.BRAND,
                "m" to Build.MODEL,
                "manufacturer" to Build.MANUFACTURER,
                "f" to (VpnDataStore.channel ?: ""),
                "os" to "android_metro",
                "u" to (VpnDataStore.userInfo?.uid ?: ""),
        )

    private var networkOperatorCache: String? = null

    val iso3Country: String
        get() {
            val locale = Locale.getDefault()
            // isO3Country throws MissingResourceException when the locale has no three-letter
            // code, so the two-letter country is returned instead.
            return try {
                locale.isO3Country!!
            } catch (e: MissingResourceException) {
                locale.country!!
            }
        }

    val networkOperator: String
        get() {
            // The lookup runs only while the cache is null, tries the SIM operator first and falls
            // back to the network operator only if that is null; once set, the value is never
            // looked up again.
            if (networkOperatorCache == null) {
                val tm = ItsApp.getTelephonyManager()

                networkOperatorCache = tm?.simOperator
                if (networkOperatorCache == null) networkOperatorCache = tm?.networkOperator
            }
            // An empty or missing code is replaced by the placeholder, and the placeholder is then
            // cached as well.
            if (networkOperatorCache == null || networkOperatorCache!!.isEmpty()) {
                networkOperatorCache = "100000"
            }
            return networkOperatorCache ?: "100000"
        }

    val simOperator: String
        get() {
            // Not cached: every read queries the telephony manager, and any Throwable or null
            // result gives the placeholder.
            return try {
                ItsApp.getTelephonyManager()?.simOperator ?: "100000"
            } catch (e: Throwable) {
                "100000"
            }
        }

    val localeLanguage: String
        get() = Locale.getDefault().language

    val localeCountryAndLanguage: String
        get() = Locale.getDefault().toString()

    // The first three digits of the operator code (MCC), or "100000" when unknown
    val networkMCC: String
        get() {
            // Falls back to the cached networkOperator when the SIM read gives the placeholder or
            // an empty value; for example, "123456" yields "123".
            var value = simOperator
            if (value == "100000" || TextUtils.isEmpty(value)) {
                value = networkOperator
            }
            Logger.e("MCC->$value")
            return if (value != "100000" && !TextUtils.isEmpty(value)) {
                value.substring(0, 3)
            } else {
                "100000"
            }
        }
    val display: String
        get() {
            val context = ItsApp.ctx()
            // Builds width-height-density, for example "1080-2340-440"; with no context each part
            // prints as "null".
            return context?.resources?.displayMetrics?.widthPixels.toString() + "-" +
                    context?.resources?.displayMetrics?.heightPixels + "-" +
                    context?.resources?.displayMetrics?.densityDpi
        }
    val channelName: String
        get() {
            // A null channel info or a null channel gives "default".
            val channelInfo = ChannelInfoProvider.getChannelInfo(VpnDataStore.context)
            return channelInfo?.channel ?: "default"
        }
    val packageName: String
        get() = ItsApp.ctx()?.applicationContext?.packageName ?: "unknown package"
    val localeCountry: String
        get() = Locale.getDefault().country
}
