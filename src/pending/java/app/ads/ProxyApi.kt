/*
 * Builds VPN proxy configurations from city and server data, and supplies small helpers for
 * signing payment requests, encoding forms, checking emails, formatting times and shifting
 * letters. Each server entry holds an encrypted config string. decryptRemote turns it into JSON,
 * which the repository's Gson parses into a ProxyConfig2. That object is then stamped with the
 * city's metadata and given an address from the city's sd or ad list. The proxy builders read
 * flags from VpnRepository to choose the address and write flags back to VpnRepository and
 * VpnSettings. The payment helpers form a chain: buildSignedForm calls encodeForm, adds a time
 * entry, then has signParams hash the joined pairs through md5 and toHex.
 */
package app.ads

import android.content.Context
import app.crypto.SignatureGuard
import app.device.DeviceInfo
import app.location.model.CityServers
import logging.Logger
import app.prefs.VpnSettings
import app.proxy.model.ProxyConfig2
import app.text.StringDecoder2
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnRepository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TreeMap
import java.util.regex.Pattern

/**
 * Holds no mutable state of its own; the proxy builders share state only through the VpnRepository
 * and VpnSettings singletons they call.
 */
object ProxyApi {
    /**
     * 编码模式处理代理相关工具
     */

    @JvmField
    val DEFAULT_TAG = StringDecoder2.decode(-294366317819727L)

    /**
     * Letters are rotated inside their own case's 26-letter range and all other characters are
     * copied unchanged. With the default shift of -3, 'a' has offset 0, (0 - 3) % 26 is -3, and
     * adding 26 gives 23, so 'a' becomes 'x'.
     */
    fun caesarShift(plaintext: String, shift: Int = -3): String {
        var result = StringDecoder2.decode(-290767135225679L)
        for (character in plaintext) {
            val base = when {
                character.isLowerCase() -> 'a'.code
                character.isUpperCase() -> 'A'.code
                else -> -1
            }
            if (base == -1) {
                result += character
                continue
            }
            val offset = character.code - base
            // Kotlin's % keeps the sign of the dividend, so a negative shift can give a negative
            // remainder; the next line corrects it into 0..25.
            val newOffset = (offset + shift) % 26
            val finalOffset = if (newOffset < 0) newOffset + 26 else newOffset
            result += (finalOffset + base).toChar()
        }
        return result
    }

    /**
     * 远程解密工具
     */
    suspend fun decryptRemote(data: String): String {
        // Suspends until SignatureGuard's Deferred completes; a null result is replaced by a
        // decoded default string, so callers never get null.
        return SignatureGuard.instance.decryptAsync(ItsApp.instance.getAppContext(), data, null).await() ?: StringDecoder2.decode(-290513732155215L)
    }

    /**
     * 自动获取指定数量的代理
     */
    suspend fun buildProxyList(serversList: List<CityServers>): List<ProxyConfig2> {
        //AB的Version标记
        val version= VpnRepository.instance.getMinVersion()
        //AB的通道标记
        val targetFromAb= VpnRepository.instance.getPendingFlag2()==true
        // When the cached flag is set, the auto-connect flag is cleared before any proxies are
        // built.
        val autoSelect = VpnRepository.instance.loadCachedFlag()
        if(autoSelect){
            //强制不是自动 url选择
            VpnRepository.instance.setAutoConnectFlag(false)
        }
        // With quota left, samples up to 50 shuffled cities and takes one random server from each.
        // Otherwise it makes repeated passes over all cities, filtered by the device MCC, and
        // collects distinct city/server pairs.
        if(VpnRepository.instance.hasQuotaLeft()){
            //随机取50个城市,每个城市随机取一个服务器配置
            val proxyList = arrayListOf<ProxyConfig2>()
            // take(50) returns fewer cities when the input is shorter; an empty input yields an
            // empty list.
            val list: List<CityServers> = serversList.shuffled().take(50)
            list.forEach { info ->
                val serverList = info.getServersList()
                // A null or empty server list adds nothing for that city; otherwise exactly one
                // randomly chosen server is tried.
                serverList?.shuffled()?.take(1)?.forEach { config ->
                    val decrypted = decryptRemote(config?.getConfig()?.trim().toString())
                    // If parsing fails, the config is decrypted and parsed once more; a second
                    // failure gives null, and that server is left out of the result.
                    val proxy: ProxyConfig2? = try {
                        VpnRepository.instance.getGson().fromJson(decrypted, ProxyConfig2::class.java)
                    } catch (e: Exception) {
                        Logger.log("解密Proxy 异常:" + e)
                        try {
                            val retried = decryptRemote(config?.getConfig()?.trim().toString())
                            VpnRepository.instance.getGson().fromJson(retried, ProxyConfig2::class.java)
                        } catch (ex: Exception) {
                            Logger.log("再次解密Proxy 异常:" + ex)
                            null
                        }
                    }
                    proxy?.cityId = info.getCityId()
                    proxy?.abbreviation = info.getAbbreviation()
                    proxy?.nation = info.getNation()
                    proxy?.flagInfo = info.getFlagInfo()

                    // Version 1 with a non-empty sd list uses its first entry and turns auto-renew
                    // on. Otherwise a non-empty ad list turns auto-renew off and supplies the
                    // address only when targetFromAb is true. Because this runs for each city, the
                    // last city processed decides the stored auto-renew value.
                    var hasAddUrl=false
                    if(version == 1){
                        if(!info.getSdList().isNullOrEmpty()){
                            VpnRepository.instance.setAutoRenewEnabled(true)
                            proxy?.address=info.getSdList()?.get(0)
                            hasAddUrl=true
                        }
                    }
                    if(!hasAddUrl){
                        if(!info.getAdList().isNullOrEmpty()){
                            VpnRepository.instance.setAutoRenewEnabled(false)
                            if(targetFromAb){
                                //只有是AB组才要加url地址否则不加
                                proxy?.address=info.getAdList()?.get(0)
                            }
                        }
                    }
                    if (proxy != null) {
                        // A missing server id is stored as -1.
                        proxy.serverId = config?.getServerId() ?: -1
                        proxyList.add(proxy)
                    }
                }
            }
            Logger.log(StringDecoder2.decode(-292682690639695L))
            return proxyList
        }else{
            val proxyConfigAttachListList = arrayListOf<ProxyConfig2>()
            // Entries are "cityIndex,serverIndex" keys, for example "3,1" for the second server of
            // the fourth city; they stop the same pair from being added twice.
            val randomList: MutableList<String> = ArrayList() //存的是分区和地区的组合
            var count = 0 //重新尝试获取，最多不能大于50次
            // Each pass over the cities runs to its end even after 50 proxies are collected, so
            // the result can hold more than 50.
            while (proxyConfigAttachListList.size < 50 && count < 50) {
                // Snapshot used by the check at the end of the pass to see whether the pass
                // recorded any new pair or any repeated pick.
                val progressBefore = randomList.size + count
                for ((position, v) in serversList.withIndex()) {
                    // 按运营商国家码判断该城市是否可用
                    val isCityAllowed = when {
                        v.getOtherService()?.getTrial()?.getAllow() == null && v.getOtherService()?.getTrial()?.getDisable() == null ->
                            v.getOtherService()?.getTrial()?.getEnable() ?: false
                        !v.getOtherService()?.getTrial()?.getAllow().isNullOrEmpty() && v.getOtherService()?.getTrial()?.getAllow()?.size!! > 0 ->
                            v.getOtherService()?.getTrial()?.getAllow()!!.contains(DeviceInfo.instance.getMcc())
                        !v.getOtherService()?.getTrial()?.getDisable().isNullOrEmpty() && v.getOtherService()?.getTrial()?.getDisable()?.size!! > 0 ->
                            !v.getOtherService()?.getTrial()?.getDisable()!!.contains(DeviceInfo.instance.getMcc())
                        else -> false
                    }
                    if (!isCityAllowed) {
                        continue
                    }
                    val size = v.getServersList()?.size ?: 0
                    if (size == 0) continue
                    // Picks one server index in 0 until size at random; picking a pair already
                    // recorded only raises count.
                    val random = (0 until size).random()//随机
                    val str = "$position,$random"
                    if (!randomList.contains(str)) {
                        randomList.add(str)
                        val serverCountry = v.getServersList()?.get(random)
                        // Written for every new pair, so it ends up holding the nation of the last
                        // pair picked.
                        VpnSettings.setSelectedNation(v.getNation().toString())
                        // The pair is already recorded, so a null server entry ends the current
                        // pass without being retried.
                        if (serverCountry == null) break
                        val decrypted = decryptRemote(serverCountry.getConfig()?.trim().toString())
                        val proxy: ProxyConfig2? = try {
                            VpnRepository.instance.getGson().fromJson(decrypted, ProxyConfig2::class.java)
                        } catch (e: Exception) {
                            Logger.log("解密Proxy 异常:" + e)
                            try {
                                val retried = decryptRemote(serverCountry.getConfig()?.trim().toString())
                                VpnRepository.instance.getGson().fromJson(retried, ProxyConfig2::class.java)
                            } catch (ex: Exception) {
                                Logger.log("再次解密Proxy 异常:" + ex)
                                null
                            }
                        }
                        proxy?.cityId = v.getCityId()
                        proxy?.abbreviation = v.getAbbreviation()
                        proxy?.nation = v.getNation()
                        proxy?.flagInfo = v.getFlagInfo()

                        var hasAddUrl=false
                        if(version == 1){
                            if(!v.getSdList().isNullOrEmpty()){
                                VpnRepository.instance.setAutoRenewEnabled(true)
                                proxy?.address=v.getSdList()?.get(0)
                                hasAddUrl=true
                            }
                        }
                        if(!hasAddUrl){
                            if(!v.getAdList().isNullOrEmpty()){
                                VpnRepository.instance.setAutoRenewEnabled(false)
                                if(targetFromAb){
                                    //只有是AB组才要加url地址否则不加
                                    proxy?.address=v.getAdList()?.get(0)
                                }
                            }
                        }
                        if (proxy != null) {
                            // Unlike the quota branch, the server id is copied without a -1
                            // fallback.
                            proxy.serverId = serverCountry.getServerId()
                            proxyConfigAttachListList.add(proxy)
                        }
                    } else {
                        count++
                    }
                }
                // Stops when a whole pass found no city that passed the filter and had servers;
                // without this check the loop could spin without ever reaching 50.
                if (randomList.size + count == progressBefore) break
            }
            Logger.log("自动获取的服务器,ProxySize:" + proxyConfigAttachListList.size + ",proxyHasAdd:" +randomList)
            return proxyConfigAttachListList
        }
    }

    /**
     * 校验邮箱合法性
     */
    fun isValidEmail(email: String): Boolean {
        // An empty string is rejected before the pattern is compiled; matches() requires the whole
        // string to match the pattern.
        if (email.isEmpty()) return false
        val regex = StringDecoder2.decode(-293073532663631L)
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * 获取支付所需的签名参数伪装参数模式
     */
    fun signParams(params: Map<String, String>, token: String): String {
        // Appends key, separator, value and terminator for each entry in map iteration order, then
        // the token. With the TreeMap from buildSignedForm, that order is ascending by key.
        val sb = StringBuilder()
        for ((key, value) in params) {
            sb.append(key)
            sb.append(StringDecoder2.decode(-291565999142735L))
            sb.append(value)
            sb.append(StringDecoder2.decode(-291574589077327L))
        }
        sb.append(StringDecoder2.decode(-291583179011919L)).append(token)
        val string = sb.toString() //得到要加密的字符串
        // removeSuffix keeps the trailing token out of the log line.
        Logger.log("sign" + "加密内容:" + string.removeSuffix(token))
        val byteArray = string.toByteArray()
        Logger.log("Byte" + "加密结果:" + byteArray)
        Logger.log("MD5" + "加密结果:" + md5(string))
        Logger.log("toHex" + "加密结果:" + md5(string).toHex())
        // The digest is computed again here and returned as uppercase hex in the default locale.
        return md5(string).toHex().uppercase(Locale.getDefault())
    }

    /**
     * 16进制打印输出
     */
    fun ByteArray.toHex(): String {
        // Formats each byte with a decoded format string and joins the pieces with a decoded
        // separator.
        return joinToString(StringDecoder2.decode(-292356273125199L)) { String.format(StringDecoder2.decode(-294435037296463L), it) }
    }

    /**
     * 获取签名后的订单信息模式
     */
    suspend fun buildSignedForm(paramsMap: TreeMap<String, String>): PaymentTokenInfo {
        // form_data is encoded from the map before the time entry is added, so the time is signed
        // but is not part of form_data.
        val utc = VpnRepository.instance.getTimezoneMillis().toString()
        val form_data = encodeForm(VpnRepository.instance.getGson().toJson(paramsMap))
        // Mutates the caller's map, which keeps the added entry after the call returns.
        paramsMap.put(StringDecoder2.decode(-291170862151503L), utc)
        val sign = signParams(paramsMap, StringDecoder2.decode(-291183747053391L))
        Logger.log("*****接口参数*****\n" + "Sign加密内容->" + "map:" + paramsMap + " sign:" + sign + "  form_data:" + form_data + "  utc:" + utc)
        return PaymentTokenInfo(
            sign,
            form_data,
            utc
        )
    }

    /**
     * 格式化时间通用工具
     */
    fun formatTime(timeStampString: String?, needTime: Boolean = true): String {
        // A null or empty input returns a decoded default; non-numeric text makes toLong throw
        // NumberFormatException.
        if (timeStampString  == null || timeStampString.isEmpty()) return StringDecoder2.decode(-290771430192975L)
        // The number is read as epoch milliseconds by Date(long); needTime selects between two
        // decoded patterns.
        val timeStampL: Long = timeStampString.toLong()
        val date: Date = Date(timeStampL)
        return if (needTime)SimpleDateFormat(StringDecoder2.decode(-290792905029455L), Locale.getDefault()).format(date) else SimpleDateFormat(StringDecoder2.decode(-290878804375375L), Locale.getDefault()).format(date)
    }

    /**
     * md5 加密
     */
    fun md5(str: String): ByteArray {
        // The algorithm name comes from StringDecoder2, and the string is encoded with the
        // platform default charset before hashing.
        return MessageDigest.getInstance(StringDecoder2.decode(-292029855610703L)).digest(str.toByteArray())
    }

    /**
     * 加密支付参数伪装
     */
    suspend fun encodeForm(data: String): String {
        // The three replacements run in order, so each one works on the output of the one before.
        var encrypted = SignatureGuard.instance.encrypt(ItsApp.instance.getAppContext(), data, StringDecoder2.decode(-290230264313679L), true)
        encrypted =encrypted.replace(StringDecoder2.decode(-290260329084751L), StringDecoder2.decode(-290268919019343L))
        encrypted = encrypted.replace(StringDecoder2.decode(-290277508953935L), StringDecoder2.decode(-290286098888527L))
        encrypted = encrypted.replace(StringDecoder2.decode(-290294688823119L), StringDecoder2.decode(-290303278757711L))
        return encrypted
    }

    @Throws(NoSuchAlgorithmException::class)
    fun md5Hex(input: String): String {
        // The fixed suffix is appended before hashing, so the result differs from a hash of the
        // input alone.
        val digest = MessageDigest.getInstance(StringDecoder2.decode(-292386337896271L))
        val hashBytes =
            digest.digest((input + "_salt_placeholder").toByteArray())
        // Signum 1 reads the bytes as a positive number. toString(16) drops leading zeros, for
        // example a first byte of 0x0a gives "a…", so padStart puts them back to reach 32
        // characters.
        val bigInt = BigInteger(1, hashBytes)
        return bigInt.toString(16).padStart(32, '0')
    }

    /**
     * 获取接口代理配置
     */
    fun getLocationProxiesAsync(context: Context, cityWithServers: CityServers?): Deferred<List<ProxyConfig2>> {
        // Runs in GlobalScope with the repository's database context; callers get the list only by
        // awaiting the returned Deferred.
        return GlobalScope.async(VpnRepository.instance.getDatabase()) {
            val proxyConfigAttachListList = ArrayList<ProxyConfig2>()
            val v = VpnRepository.instance.getMinVersion()
            Logger.log("选择的服务器类型:" + v)
            // Auto-connect is set only for min version 1 together with a city state of 2.
            val auto = (v == 1) && (cityWithServers?.getState() == 2)
            //强制记住是不是智能优选地址
            VpnRepository.instance.setAutoConnectFlag(auto)
            //在选择好服务器后 记住选择的国家
            VpnSettings.setSelectedNation(cityWithServers?.getNation()?:StringDecoder2.decode(-288417788114767L))
            // Optional is set for version 1 unless the city came from the speedy-unlocked path; a
            // null city also counts as optional here.
            val optional = v == 1 && cityWithServers?.isFromSpeedyUnlocked() !=true
            VpnRepository.instance.setOptionalFlag(optional)
            // A null city or server list throws at this point, and the exception surfaces when the
            // Deferred is awaited.
            val serverList = cityWithServers?.getServersList()!!
            // Unlike buildProxyList, every server of the chosen city is decrypted and kept, not
            // one picked at random.
            for (s in serverList) {
                if (s == null) {
                    continue
                }
                Logger.log("config:" + s.getConfig())
                val decrypted = decryptRemote(s.getConfig()?.trim().toString())
                Logger.log("config111:" + decrypted)
                val proxyConfigAttach: ProxyConfig2? = try {
                    VpnRepository.instance.getGson().fromJson(decrypted, ProxyConfig2::class.java)
                } catch (e: Exception) {
                    Logger.log("getLocationAvailableProxyAsync Exception:" + e)
                    try {
                        val retried = decryptRemote(s.getConfig()?.trim().toString())
                        VpnRepository.instance.getGson().fromJson(retried, ProxyConfig2::class.java)
                    } catch (ex: Exception) {
                        Logger.log("getLocationAvailableProxyAsync Exception:" + ex)
                        null
                    }
                }
                proxyConfigAttach?.cityId = cityWithServers.getCityId()
                proxyConfigAttach?.serverId = s.getServerId()
                proxyConfigAttach?.abbreviation = cityWithServers.getAbbreviation()
                proxyConfigAttach?.nation = cityWithServers.getNation()
                proxyConfigAttach?.flagInfo = cityWithServers.getFlagInfo()
                // Only the pending flag chooses between the sd and ad lists here, with no version
                // check; the first entry of the chosen list becomes the address.
                if (VpnRepository.instance.getPendingFlag() == true) {
                    if (!cityWithServers.getSdList().isNullOrEmpty() && proxyConfigAttach != null) {
                        proxyConfigAttach.address = cityWithServers.getSdList()?.get(0)
                    }
                } else {
                    if (!cityWithServers.getAdList().isNullOrEmpty() && proxyConfigAttach != null) {
                        proxyConfigAttach.address = cityWithServers.getAdList()?.get(0)
                    }
                }
                if (proxyConfigAttach != null) {
                    proxyConfigAttachListList.add(proxyConfigAttach)
                }
            }
            proxyConfigAttachListList
        }
    }
}
