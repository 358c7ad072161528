package config

import okhttp3.HttpUrl.Companion.toHttpUrl
import xyz.security.vpn.android.metro.BuildConfig

/**
 * The backend's addresses. All of them hang off one base URL, the BuildConfig setting BACKEND_URL
 * (the backend stand-in in stubs/server on this machine); tests may point `baseUrl` elsewhere.
 * The first path segment names the base: app, pay, frp, log, feedback, img; web pages live under web/.
 */
object AppConfig {
    @JvmField val instance: AppConfig = this

    @JvmStatic var baseUrl: String = BuildConfig.BACKEND_URL

    val app: String get() = baseUrl + "app/"
    val pay: String get() = baseUrl + "pay/"
    val frp: String get() = baseUrl + "frp/"
    val share: String get() = baseUrl + "web/share"
    val localServers: String get() = frp + "servers"
    val localServers2: String get() = frp + "dist"
    /** The streaming rules: rule domains and the IPs their fake IPs stand for. */
    val sniProxyRules: String get() = frp + "reverse/rules"

    val manageDevicesUrl: String get() = baseUrl + "web/devices?token="
    val deleteAccountUrl: String get() = baseUrl + "web/delete?"
    val billingHistoryUrl: String get() = baseUrl + "web/billing?token="
    val managerSubUrl: String get() = baseUrl + "web/billing"
    val paypalBillingId: String get() = baseUrl + "web/billingid"
    val wishListUrl: String get() = baseUrl + "web/wishlist"
    val moreFaqUrl: String get() = baseUrl + "web/faq"
    val chatUrl: String get() = baseUrl + "web/chat"
    val faceBookUrl: String get() = baseUrl + "web/facebook"
    /** The site's pages that the About, account and subscription pages open and HtmlActivity titles: subscription-info.html, tos.html, privacy.html. */
    val siteUrl: String get() = baseUrl + "web/"

    /** The base that requests with an unknown base_type fall back to. */
    @JvmStatic fun get(): String = app
    @JvmStatic fun log(): String = baseUrl + "log"
    @JvmStatic fun feedback(): String = baseUrl + "feedback"
    @JvmStatic fun img(): String = baseUrl + "img/"
    @JvmStatic fun update(): String = app + "update"

    @JvmStatic @JvmName("localServersUrl") fun getLocalServers(): String = localServers

    /** The server list asked through an interface (VPS) server: same path, on that host. */
    @JvmStatic fun getVpsLocalServers(host: String): String =
        localServers.toHttpUrl().newBuilder().host(host).build().toString()
}
