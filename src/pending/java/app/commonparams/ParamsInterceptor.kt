/*
 * Keeps a map of device, app and account values up to date and, for matching requests, turns it
 * into one encoded string that is added to the request URL. The init block registers observers on
 * the main dispatcher. Each observer writes a changed value into params and sets paramsChanged.
 * Method ˏ checks the request against configured hosts and substrings, fills some entries that
 * still hold fixed default values, then blocks on encodeParamsAsync. That method re-encodes only
 * while paramsChanged is true and otherwise returns the cached encodedParams. The flag and that
 * cached string are the state shared by the observers and the request path.
 */
package app.commonparams

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import app.ads.AppUtils
import app.billing2.NetworkMonitor
import app.config.EndpointConfig
import app.device.DeviceInfo
import logging.Logger
import app.text.StringDecoder
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnRepository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import u1fd0.u2cf_2
import ufee9.u674_2
import ufee9.ufe7a_2
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicBoolean

class ParamsInterceptor : u674_2 {
    val tag: String? = javaClass.simpleName
    /**
     * Built once at construction, so each value is a snapshot taken then. Later changes reach the
     * map only through the observers in init or the checks in ˏ. Null settings, region or server
     * fall back to fixed values, and a null active falls back to 0. It is a plain HashMap: the
     * observers write it on the main thread while the encode coroutine reads it, and this class
     * takes no lock.
     */
    val params = hashMapOf<String, Any>(
        StringDecoder.decode(-1152462128854863L) to VpnRepository.deviceId,
        StringDecoder.decode(-1152500783560527L) to VpnRepository.deviceId,
        StringDecoder.decode(-1152517963429711L) to 473,
        StringDecoder.decode(-1152526553364303L) to DeviceInfo.packageName,
        StringDecoder.decode(-1152535143298895L) to VpnRepository.machineId,
        StringDecoder.decode(-1152543733233487L) to DeviceInfo.country2,
        StringDecoder.decode(-1152552323168079L) to VpnRepository.cachedId,
        StringDecoder.decode(-1152560913102671L) to Build.VERSION.SDK_INT,
        StringDecoder.decode(-1152569503037263L) to DeviceInfo.screenSize,
        StringDecoder.decode(-1152578092971855L) to Build.BRAND,
        StringDecoder.decode(-1152586682906447L) to Build.MODEL,
        StringDecoder.decode(-1152595272841039L) to DeviceInfo.deviceToken,
        StringDecoder.decode(-1152603862775631L) to StringDecoder.decode(-1152616747677519L),
        StringDecoder.decode(-1152663992317775L) to (VpnRepository.settings?.uid
            ?: StringDecoder.decode(-1152672582252367L)),
        StringDecoder.decode(-1152676877219663L) to (VpnRepository.settings?.active ?: 0),
        StringDecoder.decode(-1152689762121551L) to StringDecoder.decode(-1152719826892623L),
        StringDecoder.decode(-1152724121859919L) to AppUtils.adId,
        StringDecoder.decode(-1152771366500175L) to (VpnRepository.region
            ?: StringDecoder.decode(-1152788546369359L)),
        StringDecoder.decode(-1152792841336655L) to (VpnRepository.vpnServer
            ?: StringDecoder.decode(-1152810021205839L))
    )

    /**
     * Holds the last encoded string and is returned as-is whenever paramsChanged is false, so it
     * changes only when an encode completes without throwing.
     */
    private var encodedParams = StringDecoder.decode(-1152814316173135L)


    /**
     * 当前参数是否已更新，未更新时则使用缓存的
     */
    private val paramsChanged = AtomicBoolean(true)

    /**
     * observeForever must be called on the main thread, hence Dispatchers.Main. The observer
     * lambdas are not kept anywhere, so they stay registered for as long as the live data lives.
     */
    init {
        GlobalScope.launch(Dispatchers.Main) {
            // 监听网络类型
            NetworkMonitor.probe.instance()
                .networkTypeLive.observeForever { networkType ->
                    if (params[StringDecoder.decode(-1154059856688975L)] == networkType) return@observeForever
                    params[StringDecoder.decode(-1154068446623567L)] = networkType
                    paramsChanged.set(true)
                    Logger.log("networkType=$networkType")

                }
            // 监听渠道
            ItsApp.accessors.sourceLiveData.observeForever { channelTag ->
                Logger.log("ChannelTag---channelLiveData:" + channelTag)
                // A null or empty channel tag is ignored and the entry keeps its previous value.
                if (channelTag.isNullOrEmpty()) return@observeForever
                Logger.log("ChannelTag--commonsParameters[\"f\"]--before--" + params[StringDecoder.decode(-1152436359051087L)])
                params[StringDecoder.decode(-1152444948985679L)] = channelTag.toString()
                Logger.log("ChannelTag--commonsParameters[\"f\"]--after--" + params[StringDecoder.decode(-1152453538920271L)])
                paramsChanged.set(true)
            }

            // 最新uid
            ItsApp.accessors.rawLiveData.observeForever {
                Logger.log("UidChange--uid[\"u\"]--before--uid" + params[StringDecoder.decode(-1152311804999503L)] + "--ac:" + params[StringDecoder.decode(-1152320394934095L)])
                // The entry compared with settings.active is synced on every uid emission, but
                // this sync alone does not set paramsChanged.
                if (params[StringDecoder.decode(-1152333279835983L)] != (VpnRepository.settings?.active ?: 0)) {
                    params[StringDecoder.decode(-1152346164737871L)] =
                            VpnRepository.settings?.active ?: 0
                }
                // Only a differing value is stored. An empty new value also resets another entry
                // to 0 unless it is already 0. For example, a cleared value with that entry at 1
                // stores the empty value and 0, then sets the flag.
                when (params[StringDecoder.decode(-1152359049639759L)] != it) {
                    true -> {
                        params[StringDecoder.decode(-1152367639574351L)] =
                                it
                        if (it.isEmpty()) when (params[StringDecoder.decode(-1152389114410831L)] != 0) {
                            true -> params[StringDecoder.decode(-1152401999312719L)] =
                                0
                            else -> {
                            }
                        }
                        paramsChanged.set(true)
                    }
                }
                Logger.log("UidChange--uid[\"u\"]--after--" + params[StringDecoder.decode(-1152414884214607L)] + "--ac:" + params[StringDecoder.decode(-1152423474149199L)])
            }
            // deviceId
            Logger.log("ChannelTag--commonsParameters[\"deviceId\"]--init--" + params[StringDecoder.decode(-1153514395842383L)])
            // adId
            ItsApp.accessors.stateLiveData.observeForever {
                Logger.log("adIdChange get adId:$it")
                // Null or empty values are ignored.
                if (it.isNullOrEmpty()) return@observeForever
                Logger.log("adIdChange before deviceId:" + params[StringDecoder.decode(-1153875173095247L)])
                // A differing value is written into two entries, so both hold the same value
                // afterwards.
                when (params[StringDecoder.decode(-1153913827800911L)] != it) {
                    true -> {
                        params[StringDecoder.decode(-1153952482506575L)] =
                                it
                        params[StringDecoder.decode(-1154004022114127L)] =
                                it
                        paramsChanged.set(true)

                    }
                }
                Logger.log("adIdChange after deviceId:" + params[StringDecoder.decode(-1154021201983311L)])
            }

            // campaign
            ItsApp.accessors.messageLiveData.observeForever {
                Logger.log("campaignGroupId--campaignGroupId[\"cid\"]--before--" + params[StringDecoder.decode(-1153759208978255L)])
                // There is no emptiness check here, so any differing value replaces the entry and
                // marks the map changed.
                when (params[StringDecoder.decode(-1153780683814735L)] != it) {
                    true -> {
                        params[StringDecoder.decode(-1153797863683919L)] =
                                it
                        paramsChanged.set(true)
                    }
                }
            }
            //value
            ItsApp.accessors.valueLiveData.observeForever {
                // Same rule as the observer above: any differing value is stored and the flag is
                // set.
                when (params[StringDecoder.decode(-1153827928454991L)] != it) {
                    true -> {
                        params[StringDecoder.decode(-1153845108324175L)] =
                                it
                        paramsChanged.set(true)
                    }
                }
            }
        }
    }


    /**
     * Returns the result of chain.ˏ. It passes either a rebuilt request carrying the encoded
     * string, or the original request when the checks below do not match.
     */
    override fun ˏ(chain: u674_2.u2cf_2): ufe7a_2 {
        val request = chain.ʿ()
        if (params.isNotEmpty()
            && !request.ˉ().ʼ()
                .contains(StringDecoder.decode(-1152844380944207L))
        ) {
            // Parameters are added only when request.ˉ().ʿ() equals the host of one of seven
            // configured URLs, or when ʼ contains either of two substrings. Uri.parse runs again
            // for every request.
            if (Uri.parse(EndpointConfig.appUrl).host == request.ˉ().ʿ()
                || Uri.parse(EndpointConfig.payUrl).host == request.ˉ().ʿ()
                || Uri.parse(EndpointConfig.frpUrl).host == request.ˉ().ʿ()
                || Uri.parse(EndpointConfig.endpoint01).host == request.ˉ().ʿ()
                || Uri.parse(EndpointConfig.endpoint09).host == request.ˉ().ʿ()
                || Uri.parse(EndpointConfig.endpoint04).host == request.ˉ().ʿ()
                || Uri.parse(EndpointConfig.endpoint05).host == request.ˉ().ʿ()
                || request.ˉ().ʼ().contains(StringDecoder.decode(-1152908805453647L))
                || request.ˉ().ʼ()
                    .contains(StringDecoder.decode(-1152990409832271L))
            ) {
                val urlBuilder = request.ˉ().ˉ()
                    .ᐨ(request.ˉ().ﹳ())
                    .ι(request.ˉ().ʿ())

                // runBlocking holds the calling thread until the encoded string is ready,
                // including any time spent in loadDeviceIdBlocking.
                var str =
                    runBlocking {
                        // While the entry still equals a fixed value, it is replaced by
                        // DeviceInfo.deviceToken once that is non-empty, and the flag is set so
                        // the next encode includes it.
                        if (params[StringDecoder.decode(-1153089194080079L)] == StringDecoder.decode(
                                -1153097784014671L
                            )
                        ) {
                            val deviceToken = DeviceInfo.deviceToken
                            if (!deviceToken.isNullOrEmpty()) {
                                params[StringDecoder.decode(-1153102078981967L)] =
                                        deviceToken
                                paramsChanged.set(true)
                            }
                        }
                        // Here VpnRepository.deviceId is used when non-empty, otherwise
                        // loadDeviceIdBlocking. No flag is set in this branch, so the new value
                        // reaches encodedParams only after some other change sets paramsChanged.
                        if (params[StringDecoder.decode(-1153110668916559L)] == StringDecoder.decode(
                                -1153149323622223L
                            )
                        ) {
                            Logger.log("deviceId为空 = " + params[StringDecoder.decode(-1153153618589519L)])
                            if (VpnRepository.deviceId.length > 0) {
                                params[StringDecoder.decode(-1153192273295183L)] =
                                        VpnRepository.deviceId
                            } else {
                                params[StringDecoder.decode(-1153230928000847L)] =
                                        VpnRepository.loadDeviceIdBlocking()
                                Logger.log("deviceId= " + params[StringDecoder.decode(-1153269582706511L)])
                            }
                        }
                        // Awaiting keeps the blocking call tied to one encode run on
                        // VpnRepository.dispatcher.
                        encodeParamsAsync().await()
                    }
                // An empty result adds nothing to the URL, but the request is still rebuilt and
                // sent below.
                if (!TextUtils.isEmpty(str)) {
                    urlBuilder.ᐝ(StringDecoder.decode(-1153072014210895L), str)
                    // The same string is mirrored into VpnRepository.deviceId2, written only when
                    // it differs.
                    if (VpnRepository.deviceId2 != str) VpnRepository.deviceId2 = str
                }
                // Copies ʾ and ˏ from the original request and takes the URL from the builder.
                val channelRequest = request.ʿ()
                    .ʽ(request.ʾ(), request.ˏ())
                    .ʿ(urlBuilder.ʻ())
                    .ᐝ()
                Logger.log("ChannelTag:" + channelRequest.ˉ())
                return chain.ˏ(channelRequest)
            }
        }
        // When the checks do not match, the request is sent unchanged. The result's ʽ() is read
        // null-safely only for logging.
        val proceed = chain.ˏ(request)
        val code = proceed.ʽ()?.ˌ()
        Logger.log("cache response code is = $code")
        return proceed
    }

    /**
     * 异步编码参数。
     */
    private fun encodeParamsAsync(): Deferred<String> {
        return GlobalScope.async(VpnRepository.dispatcher) {
            // compareAndSet lets one caller do the work. If two requests race, the first flips
            // true to false and encodes, while the second sees false and returns encodedParams,
            // which may still be the older string.
            if (paramsChanged.compareAndSet(true, false)) {
                try {
                    val gson = VpnRepository.gson
                    Logger.log(params.toString())
                    // 第一步使用json格式序列化请求参数
                    val paramsString = gson.toJson(
                        params,
                        object : u2cf_2<HashMap<String, Any>>() {}.type
                    )
                    // 第二步用 0x4C 对json的字节数组中的每个字节进行 XOR 加密
                    val xorBytes =
                        paramsString.toByteArray(Charsets.UTF_8).map { (it.toInt() xor 0x4C).toByte() }.toByteArray()
                    // 第三步用 Base64 url 安全模式对加密后的数据进行编码
                    val encodedBytes =
                        Base64.encode(xorBytes, Base64.URL_SAFE or Base64.NO_WRAP)
                    // 第四步做一次字符替换，得到最终加密参数
                    val result = String(encodedBytes, Charset.forName(StringDecoder.decode(-1154588137666383L)))
                        .replace(StringDecoder.decode(-1154686921914191L), StringDecoder.decode(-1154695511848783L))
                    // As a worked step, Gson's map output starts with byte 0x7B, and XOR with 0x4C
                    // gives 0x37 before Base64 encoding.
                    Logger.log(result)
                    // Assigned only after every step has succeeded, so a partial result is never
                    // cached.
                    this@ParamsInterceptor.encodedParams = result
                } catch (e: Exception) {
                    // Failures are only logged. The flag is already false, so the previous string
                    // stays until an observer sets the flag again.
                    Logger.log("encodeParametersAsync error: $e")
                }
            } else {
                Logger.log(StringDecoder.decode(-1154699806816079L))
            }
            // Read after the branch, so callers get either the string just stored or the earlier
            // cached one.
            encodedParams
        }
    }

}
