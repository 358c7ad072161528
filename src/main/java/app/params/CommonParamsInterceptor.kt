/*
 * Keeps a shared map of common request parameters, refreshed by observers registered at
 * construction, and for requests that pass the host and path test appends the map as a "pub" query
 * parameter: JSON, each byte XORed, then Base64. The observers and intercept both lock on
 * commonsParameters, and every real change sets dirty. encodeParametersAsync re-encodes only while
 * dirty is set and otherwise returns the cached string. intercept blocks its OkHttp thread until
 * that result is ready, and stores any non-empty result in VpnDataStore.pub.
 */
package app.params

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import app.common.CommonUtils
import config.AppConfig
import app.device.DeviceInfo
import logging.Logger
import app.servers.ConnectivityMonitor
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicBoolean

class CommonParamsInterceptor : Interceptor {

    private val TAG = this::class.java.simpleName

    /**
     * Values are read once at construction; after that they change only through the observer
     * handlers below or the fill-ins in intercept.
     */
    private val commonsParameters: HashMap<String, Any?> =
        hashMapOf(
            "deviceId" to VpnDataStore.deviceId,
            "dev" to VpnDataStore.deviceId,
            "v" to 30509,
            "p" to DeviceInfo.packageName,
            "s" to VpnDataStore.startupNetworkOperator,
            "c" to DeviceInfo.localeCountry,
            "l" to VpnDataStore.startupLocale,
            "o" to Build.VERSION.SDK_INT,
            "d" to DeviceInfo.display,
            "b" to Build.BRAND,
            "m" to Build.MODEL,
            "f" to DeviceInfo.channelName,
            "os" to "android_metro",
            "u" to (VpnDataStore.userInfo?.uid ?: ""),// userID
            "ac" to (VpnDataStore.userInfo?.active ?: 0),
            "sub_ch" to "",
            "deviceName" to CommonUtils.getDeviceName(),
            "cid" to (VpnDataStore.campaignGroupId ?: ""),
            "sid" to (VpnDataStore.adgroupId ?: "")
        )

    /**
     * Cached result of the last encoding, returned as is whenever dirty is false or encoding
     * throws.
     */
    private var encodedParameters = ""

    /**
     * Starts true so the first qualifying request always encodes.
     */
    private val dirty = AtomicBoolean(true)

    init {
        // observeForever must be called on the main thread, hence Dispatchers.Main; each handler
        // locks the map because intercept reads it from network threads.
        GlobalScope.launch(Dispatchers.Main) {
            ConnectivityMonitor.instance.mObservableNetworkTypeChanged.observeForever {
                synchronized(commonsParameters) { onNetworkTypeChanged(it) }
            }
            ItsApp.chl.observeForever {
                synchronized(commonsParameters) { onChannelChanged(it) }
            }
            ItsApp.uidChange.observeForever {
                synchronized(commonsParameters) { onUidChanged(it) }
            }

            Logger.e("ChannelTag--commonsParameters[\"deviceId\"]--init--" + commonsParameters["deviceId"])
            ItsApp.adIdChange.observeForever {
                synchronized(commonsParameters) { onAdIdChanged(it) }
            }
            ItsApp.campaignGroupId.observeForever {
                synchronized(commonsParameters) { onCampaignGroupChanged(it) }
            }
            ItsApp.adgroupId.observeForever {
                synchronized(commonsParameters) { onAdgroupChanged(it) }
            }
        }
    }


    /**
     * A null or empty channel is ignored, so the existing "f" value is kept.
     */
    private fun onChannelChanged(it: String?) {
        Logger.e("ChannelTag---channelLiveData:$it")
        if (!it.isNullOrEmpty()) {
            Logger.e("ChannelTag--commonsParameters[\"f\"]--before--" + commonsParameters["f"])
            commonsParameters["f"] = it
            Logger.e("ChannelTag--commonsParameters[\"f\"]--after--" + commonsParameters["f"])
            dirty.set(true)
        }
    }
    /**
     * Each uid event re-copies "ac" from stored user info, then replaces "u". A null or empty uid
     * forces "ac" to 0: uid going from "123" to "" with active 1 leaves u="" and ac=0, with dirty
     * set.
     */
    private fun onUidChanged(it: String?) {
        Logger.e("UidChange--uid[\"u\"]--before--uid" + commonsParameters["u"] + "--ac:" + commonsParameters["ac"]
        )
        if (commonsParameters["ac"] != (VpnDataStore.userInfo?.active ?: 0)
        ) {
            commonsParameters["ac"] = VpnDataStore.userInfo?.active ?: 0
            dirty.set(true)
        }

        if (commonsParameters["u"] != it) {
            commonsParameters["u"] = it
            if ((it.isNullOrEmpty()) && (commonsParameters["ac"] != 0)) {
                commonsParameters["ac"] = 0
            }
            dirty.set(true)
        }
        Logger.e("UidChange--uid[\"u\"]--after--" + commonsParameters["u"] + "--ac:" + commonsParameters["ac"])
    }

    /**
     * A non-empty id overwrites "deviceId" and "dev" together, keeping the two keys equal.
     */
    private fun onAdIdChanged(it: String?) {
        Logger.e("adIdChange get adId:$it")
        if (!it.isNullOrEmpty()) {
            Logger.e("adIdChange before deviceId:${commonsParameters["deviceId"]}")
            if (commonsParameters["deviceId"] != it) {
                commonsParameters["deviceId"] = it
                commonsParameters["dev"] = it
                dirty.set(true)
            }
            Logger.e("adIdChange after deviceId:${commonsParameters["deviceId"]}")
        }
    }

    /**
     * Unlike the channel handler, null is accepted and stored as the value.
     */
    private fun onCampaignGroupChanged(it: String?) {
        Logger.e("campaignGroupId--campaignGroupId[\"cid\"]--before--" + commonsParameters["cid"])
        if (commonsParameters["cid"] != it) {
            commonsParameters["cid"] = it
            dirty.set(true)
        }
    }

    private fun onAdgroupChanged(it: String?) {
        if (commonsParameters["sid"] != it) {
            commonsParameters["sid"] = it
            dirty.set(true)
        }
    }

    /**
     * "n" is absent until the first event. A first event of null matches the missing key's null
     * and returns early, so nothing is stored.
     */
    private fun onNetworkTypeChanged(integer: Int?) {
        if (commonsParameters["n"] == integer)
            return
        commonsParameters["n"] = integer
        dirty.set(true)
        Logger.e("networkType=" + integer)
    }

    /**
     * A qualifying request is rebuilt with the same method and body and a URL carrying "pub"; any
     * other request is passed through unchanged.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        val ret = if ((commonsParameters.isEmpty() || req.url.encodedPath.contains("/reverse/rules")) ||
            (Uri.parse(AppConfig.app).host != req.url.host && Uri.parse(AppConfig.pay).host != req.url.host
                    && Uri.parse(AppConfig.frp).host != req.url.host)
            && Uri.parse(AppConfig.log()).host != req.url.host
            && Uri.parse(AppConfig.feedback()).host != req.url.host
            && Uri.parse(AppConfig.localServers).host != req.url.host
            && Uri.parse(AppConfig.localServers2).host != req.url.host
            && !req.url.encodedPath.contains("/mtrvpn/pa/v4/dist")
            && !req.url.encodedPath.contains("/mtrvpn/pa/s5/dist")
        ) {
            chain.proceed(req)
        } else {
            // A builder taken from the original URL, so the path and existing query parameters are
            // kept.
            val builder = req.url.newBuilder().scheme(req.url.scheme).host(req.url.host)
            // runBlocking holds the calling thread until the fill-ins under the lock and the
            // encoding on the single dispatcher both finish.
            var encodeParams = runBlocking {
                synchronized(commonsParameters) {
                // An empty channel is filled from DeviceInfo and marked dirty, so the next
                // encoding includes it.
                if (commonsParameters["f"] == "") {
                    val channelName = DeviceInfo.channelName
                    if (!TextUtils.isEmpty(channelName)) {
                        commonsParameters.put("f", channelName)
                        dirty.set(true)
                    }
                }
                // An empty deviceId is taken from VpnDataStore, or loaded with a blocking call
                // while the map lock is held.
                if (commonsParameters["deviceId"] == "") {
                    Logger.e("deviceId\u4e3a\u7a7a = " + commonsParameters["deviceId"])
                    if (VpnDataStore.deviceId.isNotEmpty()) {
                        commonsParameters["deviceId"] = VpnDataStore.deviceId
                    } else {
                        val deviceId: String = VpnDataStore.loadDeviceIdBlocking()
                        commonsParameters["deviceId"] = deviceId
                        Logger.e("deviceId= " + commonsParameters["deviceId"])
                    }
                }
                }
                encodeParametersAsync().await()
            }
            // An empty result means nothing has been encoded yet; the request then goes out
            // without "pub".
            if (!TextUtils.isEmpty(encodeParams)) {
                builder.addQueryParameter("pub", encodeParams)
                // Persisted only when the value differs, avoiding a write on every request.
                if (VpnDataStore.pub != encodeParams)
                    VpnDataStore.pub = encodeParams
            }
            val request = req.newBuilder().method(req.method, req.body).url(builder.build()).build()
            Logger.e("ChannelTag:" + request.url)
            return chain.proceed(request)
        }
        // Reached only on the pass-through path; the rebuilt path returns at the proceed call
        // above.
        val resp = ret.cacheResponse
        Logger.e("cache response code is = " + resp?.code)
        return ret
    }

    private fun encodeParametersAsync()
            = GlobalScope.async(VpnDataStore.singleDispatcher) {
        // compareAndSet lets one caller clear the flag and re-encode. A call that finds it false
        // returns the current cache, which may be the previous value if another encoding is still
        // running.
        if (dirty.compareAndSet(true, false)) {
            try {
                // JSON bytes XOR 0x4C, then URL-safe Base64 without padding
                val commonBytes = synchronized(commonsParameters) { VpnDataStore.gson.toJson(commonsParameters.also { Logger.e(it.toString()) }) }
                    .toByteArray().map {
                    (it.toInt().xor(76)).toByte()
                }.toByteArray()
                // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP keeps the output
                // on one line. For 4 input bytes the output is 8 characters ending in "==";
                // stripping the padding leaves 6.
                val base64Bytes = Base64.encode(commonBytes, Base64.URL_SAFE or Base64.NO_WRAP)
                encodedParameters = String(base64Bytes, Charset.forName("utf-8"))
                    .replace("=", "")
                Logger.e(encodedParameters)
            } catch (e: Exception) {
                Logger.e("encodeParametersAsync error: $e")
            }
            return@async encodedParameters
        } else {
            // Nothing changed since the last encoding, so the cached string is returned without
            // re-serializing.
            Logger.e("using old common parameters")
            return@async encodedParameters
        }
    }
}
