/*
 * Persists the app's preferences as typed getters and setters over a key-value store, each naming
 * one string key, a default that also fixes the stored type, and an encrypt flag. A key must be
 * read with the same flag it was written with. Structured values such as the user, VIP and
 * purchase records, server lists, filter tabs, ad-block log and subscription lists go through Gson
 * as JSON strings: an empty string stands for null, and text that fails to parse also reads as
 * null. The object keeps no state of its own, so every call reads or writes the store; a few keys
 * are also exposed as Flows from DataStoreUtil.getSyncData. Many setters are aliases that forward
 * to one writer, so different call sites share one key.
 */
package app.settings

import app.dialog.BlockInfo
import app.filter.FilterItem
import com.beldera.security.vpn.data.ItsGsonFactory
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import com.beldera.security.vpn.data.model.servers.ServicesCityAndConfig
import com.beldera.security.vpn.data.model.servers.SniProxyAllInfo
import com.beldera.security.vpn.data.model.sub.ItsGoogleSubListResponse
import com.beldera.security.vpn.data.model.sub.ItsPaypalSubListResponse
import com.beldera.security.vpn.data.model.sub.PurchaseInfo
import com.beldera.security.vpn.data.model.user.UserInfo
import com.beldera.security.vpn.data.model.user.VipInfo
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.UUID
import xyz.security.vpn.android.metro.R

/**
 * The app's settings, stored through DataStoreUtil in the settings DataStore. Account entries
 * (token, device id, e-mail, user, VIP and purchase info) are kept encrypted, with DataStoreUtil's
 * key scheme. Callers reach it as `AppSettings.x`, `AppSettings.instance.x` or `getInstance()`.
 */
object AppSettings {
    /**
     * Gives Java callers a static field that points at the single object.
     */
    @JvmField val instance: AppSettings = this

    @JvmStatic fun getInstance(): AppSettings = this

    /**
     * Fetched from ItsGsonFactory on every access rather than held in a field.
     */
    private val gson get() = ItsGsonFactory.provideGson()

    /**
     * The type of default decides the stored type, so a key must always be read and written with
     * the same type and the same encrypt flag.
     */
    private fun <T> get(key: String, default: T, encrypt: Boolean = false): T = DataStoreUtil.getData(key, default, encrypt)

    private fun <T> put(key: String, value: T, encrypt: Boolean = false) = DataStoreUtil.putData(key, value, encrypt)

    /**
     * Returns null both when nothing is stored (empty string) and when Gson throws on malformed
     * text, so callers only ever see null, never a parse exception.
     */
    private fun <T> readJson(key: String, type: java.lang.reflect.Type, encrypt: Boolean = false): T? =
        get(key, "", encrypt).takeIf { it.isNotEmpty() }?.let { runCatching { gson.fromJson<T>(it, type) }.getOrNull() }

    /**
     * Writing null stores an empty string, which readJson then reads back as null, so clearing a
     * JSON entry and never setting it look the same.
     */
    private fun putJson(key: String, value: Any?, encrypt: Boolean = false) =
        put(key, if (value == null) "" else gson.toJson(value), encrypt)

    /**
     * The cast is unchecked, so default must match the stored type; this overload reads the key
     * without decryption and is used only for keys written unencrypted.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> flow(key: String, default: T): Flow<T> = DataStoreUtil.getSyncData(key, default) as Flow<T>

    // --- language ---
    fun getAppLanguage(): String = get("app_language", "")
    /**
     * Writes the same key as saveLanguage and the one getAppLanguage reads.
     */
    fun setSelectAppLanguage(language: String) = put("app_language", language)
    fun saveLanguage(language: String) = put("app_language", language)

    // --- account ---
    var token: String
        get() = get("token", "", true)
        set(value) = put("token", value, true)
    /**
     * From Java this getter is called tokenValue(), because the property token already takes the
     * name getToken.
     */
    @JvmName("tokenValue") fun getToken(): String = token
    fun saveToken(value: String) { token = value }

    var deviceId: String
        get() = get("device_id", "", true)
        set(value) = put("device_id", value, true)
    @JvmName("deviceIdValue") fun getDeviceId(): String = deviceId
    @JvmName("deviceIdUpdate") fun setDeviceId(value: String) { deviceId = value }

    /** A random id made once and kept: the seed of the device id. */
    fun getUuidSynchronize(): String =
        get("uuid", "").ifEmpty { UUID.randomUUID().toString().also { put("uuid", it) } }

    /**
     * Emptying uuid makes the next getUuidSynchronize call create and store a new random id. Each
     * key is written with the same encrypt flag its reader uses.
     */
    fun clearDeviceInfo() {
        put("device_id", "", true)
        put("uuid", "")
    }

    fun getUserInfo(): UserInfo? = readJson("user_info", UserInfo::class.java, true)
    fun saveUserInfo(info: UserInfo?) = putJson("user_info", info, true)
    /**
     * Stores an empty string, so getUserInfo returns null afterwards.
     */
    fun clearUserInfo() = saveUserInfo(null)

    fun getVipInfo(): VipInfo? = readJson("vip_info", VipInfo::class.java, true)
    fun saveVipInfo(info: VipInfo?, subStatusChanged: Boolean = false) = putJson("vip_info", info, true)
    /**
     * Reads the encrypted key and maps each emitted value: a non-string, an empty string or
     * unparsable JSON becomes null.
     */
    val vipInfoFlow: Flow<VipInfo?>
        get() = DataStoreUtil.getSyncData("vip_info", "", true).map { json ->
            (json as? String)?.takeIf { it.isNotEmpty() }?.let { runCatching { gson.fromJson(it, VipInfo::class.java) }.getOrNull() }
        }

    fun getPurchaseInfo(): PurchaseInfo? = readJson("purchase_info", PurchaseInfo::class.java, true)
    fun setPurchaseInfo(info: PurchaseInfo?) = putJson("purchase_info", info, true)
    fun savePurchaseInfo(info: PurchaseInfo?) = setPurchaseInfo(info)

    fun getRecodeEmail(): String = get("record_email", "", true)
    /**
     * A null email is stored as an empty string, which getRecodeEmail returns unchanged.
     */
    fun setRecodeEmail(email: String?) = put("record_email", email ?: "", true)

    var emailSendTime: Long
        get() = get("email_send_time", 0L)
        set(value) = put("email_send_time", value)
    @JvmName("emailSendTimeUpdate") fun setEmailSendTime(time: Long) { emailSendTime = time }

    fun getRegisterStatus(): Boolean = get("register_status", false)
    fun setRegisterStatus(status: Boolean) = put("register_status", status)

    fun isGetUserError(): Boolean = get("get_user_error", false)
    fun saveGetUserError(error: Boolean) = put("get_user_error", error)
    fun setUserServerError(error: Boolean) = saveGetUserError(error)

    fun getRequestInfoDate(): Long = get("request_info_date", 0L)
    fun setRequestInfoDate(time: Long) = put("request_info_date", time)
    fun saveRequestInfoDate(time: Long) = setRequestInfoDate(time)

    /**
     * Defaults to true, so a user counts as new until saveNewUser(false) is called; isOpenSubPage
     * returns the same value.
     */
    var isNewUser: Boolean
        get() = get("new_user", true)
        set(value) = put("new_user", value)
    fun saveNewUser(value: Boolean) { isNewUser = value }
    fun isOpenSubPage(): Boolean = isNewUser

    // --- attribution ---
    fun getCampaignGroupId(): String = get("campaign_group_id", "")
    /**
     * Null is stored as an empty string, as in the other attribution setters below.
     */
    fun setCampaignGroupId(value: String?) = put("campaign_group_id", value ?: "")
    fun getAdgroupId(): String = get("adgroup_id", "")
    fun setAdgroupId(value: String?) = put("adgroup_id", value ?: "")
    fun getCampaignGroupName(): String = get("campaign_group_name", "")
    fun setCampaignGroupName(value: String?) = put("campaign_group_name", value ?: "")
    fun isSubAdUser(): Boolean = get("sub_ad_user", false)
    fun saveSubAdUser(value: Boolean) = put("sub_ad_user", value)

    // --- servers ---
    fun getAllServers(): ServersAllInfo? = readJson("all_servers", ServersAllInfo::class.java)
    /**
     * The save time goes into its own encrypted key; null clears both, so an update time of 0
     * means no cached server list.
     */
    fun saveAllServers(servers: ServersAllInfo?) {
        putJson("all_servers", servers)
        saveSyncLong("cache_all_servers_update_time", if (servers == null) 0L else System.currentTimeMillis(), true)
    }
    fun getCacheAllServersUpdateTime(): Long = get("cache_all_servers_update_time", 0L, true)

    /**
     * Writes any long key; callers must read it back with the same encrypt flag, as
     * getCacheAllServersUpdateTime does with true.
     */
    fun saveSyncLong(key: String, value: Long, encrypt: Boolean = false) = put(key, value, encrypt)

    fun getSniProxyAllInfo(): SniProxyAllInfo? = readJson("sni_proxy_all_info", SniProxyAllInfo::class.java)
    /**
     * Stores the given text as-is without checking it; if it does not parse, getSniProxyAllInfo
     * returns null.
     */
    fun saveSniProxyAllInfo(json: String?) = put("sni_proxy_all_info", json ?: "")

    fun getUserSelectServer(): ServicesCityAndConfig? = readJson("user_select_server", ServicesCityAndConfig::class.java)
    fun saveUserSelectServer(server: ServicesCityAndConfig?) = putJson("user_select_server", server)
    /**
     * Saving null clears the selection but leaves the last country name unchanged; a server whose
     * nation is null records an empty name.
     */
    fun saveSelectedServer(server: ServicesCityAndConfig?, resetServerType: Boolean) {
        saveUserSelectServer(server)
        if (server != null) put("last_connect_country_name", server.nation ?: "")
        if (resetServerType) setCurrentServerType(0)
    }
    fun getLastConnectCountryName(): String = get("last_connect_country_name", "")

    /**
     * Reads 0 until a type is saved, the same value saveSelectedServer writes when resetServerType
     * is true.
     */
    fun getCurrentServerType(): Int = get("current_server_type", 0)
    fun setCurrentServerType(type: Int) = put("current_server_type", type)
    fun saveCurrentServerType(type: Int) = setCurrentServerType(type)

    /** Until a selection is saved: the two fixed tabs, all servers ("a") and favourites ("l"). */
    fun getSyncFilterListSelect(): ArrayList<FilterItem> =
        readJson("filter_list_select", object : TypeToken<ArrayList<FilterItem>>() {}.type) ?: VpnDataStore.context.let {
            // The default tabs are built from string resources on each call and are not saved, so
            // this needs VpnDataStore.context to be set; saving null brings the defaults back.
            arrayListOf(FilterItem(it.getString(R.string.location_tab_title_all), 1, "a"), FilterItem(it.getString(R.string.location_tab_title_favorite), 1, "l"))
        }
    fun setSyncFilterListSelect(list: List<FilterItem>?) = putJson("filter_list_select", list)

    fun getSyncFirstInFilter(): Boolean = get("first_in_filter", true)
    fun setSyncFirstInFilter(value: Boolean) = put("first_in_filter", value)
    fun setFirstOpenServerList(value: Boolean) = setSyncFirstInFilter(value)

    /** Favourite servers, one entry "type:cityId:speedy" each. */
    fun isLikeServer(serverType: Int, cityId: Int, speedyUnlocked: Boolean): Boolean =
        DataStoreUtil.readSetString("like_servers").contains("$serverType:$cityId:$speedyUnlocked")
    /**
     * Set.remove returns false when the entry is absent, and only then is it added, so each call
     * flips the state. Example: type 2, city 15, speedy true flips "2:15:true".
     */
    fun toggleLike(serverType: Int, cityId: Int, speedyUnlocked: Boolean) {
        val entry = "$serverType:$cityId:$speedyUnlocked"
        val likes = DataStoreUtil.readSetString("like_servers").toMutableSet()
        if (!likes.remove(entry)) likes.add(entry)
        DataStoreUtil.writeSetString("like_servers", likes)
    }

    fun getSpeedyToStreamSwitch(): Boolean = get("speedy_to_stream_switch", false)
    fun setSpeedyToStreamSwitch(value: Boolean) = put("speedy_to_stream_switch", value)

    // --- connection ---
    fun getConnectTimes(): Int = get("connect_times", 0)
    fun saveConnectTimes(count: Int) = put("connect_times", count)
    /**
     * Reads the stored count and writes it back plus one, for example 4 becomes 5.
     */
    fun saveConnectCount() = saveConnectTimes(getConnectTimes() + 1)
    fun saveConnectVip(value: Boolean) = put("connect_vip", value)

    val connectStrategy: Int get() = get("connect_strategy", 0)
    fun saveConnectStrategy(strategy: Int) = put("connect_strategy", strategy)

    fun getStable(): Boolean = get("stable", false)
    fun setStable(value: Boolean) = put("stable", value)

    fun getTraffic(): Long = get("usage_traffic", 0L)
    fun saveTraffic(value: Long) = put("usage_traffic", value)
    fun getAD(): Int = get("usage_ads", 0)
    fun saveAD(value: Int) = put("usage_ads", value)

    /** Whole days since the first use, whose time saveUsageDate keeps; 0 while none is kept. */
    fun getUsageDate(): Long = get("usage_date", 0L).let { if (it <= 0L) 0L else (System.currentTimeMillis() - it) / 86400000L }
    fun saveUsageDate(time: Long) = put("usage_date", time)

    // --- VPN settings ---
    fun getSmoothCasting(): Boolean = get("smooth_casting", false)
    fun setSmoothCasting(value: Boolean) = put("smooth_casting", value)
    fun getDnsOverTcp(): Boolean = get("dns_over_tcp", false)
    fun setDnsOverTcp(value: Boolean) = put("dns_over_tcp", value)

    /**
     * Emits the stored flag, false until setUdpEnable has written it; read without decryption,
     * matching the plain write below.
     */
    val udpEnable: Flow<Boolean> get() = flow("udp_enable", false)
    fun setUdpEnable(value: Boolean) = put("udp_enable", value)

    /** 0: the VPN status notification shows, 1: it is off. */
    fun getVpnNotification(): Int = get("vpn_notification", 0)
    /**
     * Writes the inverse of enable: true stores 0 and false stores 1.
     */
    fun setVpnNotificationStatus(enable: Boolean) = put("vpn_notification", if (enable) 0 else 1)
    fun setVpnNotification(enable: Boolean) = setVpnNotificationStatus(enable)

    /** 0: not asked yet, 1: allowed, 2: refused. */
    fun getUserAllowTheNotificationPermission(): Int = get("allow_notification_permission", 0)
    /**
     * A stored 0 stays only until this is first called, since any call writes 1 or 2.
     */
    fun setUserAllowTheNotificationPermission(allowed: Boolean) = put("allow_notification_permission", if (allowed) 1 else 2)

    fun getAdsBlock(): Boolean = get("ads_block", false)
    fun setAdsBlock(value: Boolean) = put("ads_block", value)
    fun setAdBlock(value: Boolean) = setAdsBlock(value)

    fun getStreamDNS(): Boolean = get("stream_dns", false)
    fun setStreamDNS(value: Boolean) = put("stream_dns", value)
    fun setIsStreamDns(value: Boolean) = setStreamDNS(value)

    fun getStreamIpv6First(): Boolean = get("stream_ipv6_first", false)
    fun setStreamIpv6First(value: Boolean) = put("stream_ipv6_first", value)

    /** 1: every app goes through the VPN, 2: only the chosen ones. */
    fun getProxyMode(): Int = get("proxy_mode", 0)
    fun setProxyMode(mode: Int) = put("proxy_mode", mode)

    /**
     * Defaults to true, so the prompt flag is on until it is set to false.
     */
    fun getShowOptimizeBackgroundFlag(): Boolean = get("show_optimize_background", true)
    fun setShowOptimizeBackgroundFlag(value: Boolean) = put("show_optimize_background", value)

    fun getShowGuideVpnSettings(): Boolean = get("show_guide_vpn_settings", false)
    fun showGuideVpnSettings(shown: Boolean) = put("show_guide_vpn_settings", shown)

    // --- the app's own network proxy ---
    var proxyNetWork: Boolean
        get() = get("proxy_network", false)
        set(value) = put("proxy_network", value)
    @JvmName("proxyNetWorkUpdate") fun setProxyNetWork(value: Boolean) { proxyNetWork = value }

    /**
     * Reads "SOCKS5" until another type is stored.
     */
    var proxyType: String
        get() = get("proxy_type", "SOCKS5")
        set(value) = put("proxy_type", value)
    @JvmName("proxyTypeValue") fun getProxyType(): String = proxyType
    @JvmName("proxyTypeUpdate") fun setProxyType(value: String) { proxyType = value }

    var proxyServer: String
        get() = get("proxy_server", "")
        set(value) = put("proxy_server", value)
    @JvmName("proxyServerValue") fun getProxyServer(): String = proxyServer
    @JvmName("proxyServerUpdate") fun setProxyServer(value: String) { proxyServer = value }

    /**
     * The port is kept as text and is not checked to be a number here.
     */
    var proxyPort: String
        get() = get("proxy_port", "")
        set(value) = put("proxy_port", value)
    @JvmName("proxyPortValue") fun getProxyPort(): String = proxyPort
    @JvmName("proxyPortUpdate") fun setProxyPort(value: String) { proxyPort = value }

    /**
     * The user name and the password below are the only proxy fields stored encrypted.
     */
    var proxyUsername: String
        get() = get("proxy_username", "", true)
        set(value) = put("proxy_username", value, true)
    @JvmName("proxyUsernameValue") fun getProxyUsername(): String = proxyUsername
    @JvmName("proxyUsernameUpdate") fun setProxyUsername(value: String) { proxyUsername = value }

    var proxyPassword: String
        get() = get("proxy_password", "", true)
        set(value) = put("proxy_password", value, true)
    @JvmName("proxyPasswordValue") fun getProxyPassword(): String = proxyPassword
    @JvmName("proxyPasswordUpdate") fun setProxyPassword(value: String) { proxyPassword = value }

    // --- ad block log ---
    fun getAdBlockHashSet(): HashSet<BlockInfo> =
        readJson("ad_block_logs", object : TypeToken<HashSet<BlockInfo>>() {}.type) ?: HashSet()
    fun saveAdBlockHashSet(set: HashSet<BlockInfo>) = putJson("ad_block_logs", set)
    /**
     * Re-reads the store on every access.
     */
    val adBlockHashSetSyn: HashSet<BlockInfo> get() = getAdBlockHashSet()
    /**
     * Merges the new entries into the saved set; entries that BlockInfo's equals and hashCode find
     * equal are kept once.
     */
    fun saveAdBlockLogs(logs: Set<BlockInfo>) = saveAdBlockHashSet(getAdBlockHashSet().apply { addAll(logs) })

    // --- subscription offers and banners ---
    fun getRecommendSubType(): Int = get("recommend_sub_type", 0)
    fun setRecommendSubType(type: Int) = put("recommend_sub_type", type)
    fun getRecommendFreeTrialDays(): Int = get("recommend_free_trial_days", 0)
    fun setRecommendFreeTrialDays(days: Int) = put("recommend_free_trial_days", days)
    fun getRecommendFirstPrice(): String = get("recommend_first_price", "")
    fun setRecommendFirstPrice(price: String?) = put("recommend_first_price", price ?: "")

    val quarterPerPriceStr: Flow<String> get() = flow("quarter_per_price", "")
    @JvmName("quarterPerPriceFlow") fun getQuarterPerPriceStr(): Flow<String> = quarterPerPriceStr
    fun setQuarterPerPriceStr(price: String) = put("quarter_per_price", price)

    var subListByGoogle: ItsGoogleSubListResponse
        get() = readJson("sub_list_google", ItsGoogleSubListResponse::class.java) ?: ItsGoogleSubListResponse(0, null)
        set(value) = putJson("sub_list_google", value)
    fun saveSubListByGoogle(response: ItsGoogleSubListResponse) { subListByGoogle = response }

    var subListByPaypal: ItsPaypalSubListResponse
        get() = readJson("sub_list_paypal", ItsPaypalSubListResponse::class.java) ?: ItsPaypalSubListResponse(0, emptyList())
        set(value) = putJson("sub_list_paypal", value)
    @JvmName("subListByPaypalValue") fun getSubListByPaypal(): ItsPaypalSubListResponse = subListByPaypal
    fun saveSubListByPaypal(response: ItsPaypalSubListResponse) { subListByPaypal = response }

    var showSubBannerEndTime: Long
        get() = get("show_sub_banner_end_time", 0L)
        set(value) = put("show_sub_banner_end_time", value)
    @JvmName("showSubBannerEndTimeValue") fun getShowSubBannerEndTime(): Long = showSubBannerEndTime
    @JvmName("showSubBannerEndTimeUpdate") fun setShowSubBannerEndTime(time: Long) { showSubBannerEndTime = time }

    /** When the subscription page was last opened; 0 while it never was. */
    var openSubActivityTime: Long
        get() = get("open_sub_activity_time", 0L)
        set(value) = put("open_sub_activity_time", value)
    /**
     * Returns whether a positive time was ever stored, not the time itself; from Java it is
     * openSubActivityOpened().
     */
    @JvmName("openSubActivityOpened") fun getOpenSubActivityTime(): Boolean = openSubActivityTime > 0L
    @JvmName("openSubActivityTimeUpdate") fun setOpenSubActivityTime(time: Long) { openSubActivityTime = time }

    fun setOpenPremiumDialogTime(time: Long) = put("open_premium_dialog_time", time)

    /**
     * Inverted flag: the icon shows while gift_closed is false and stops once setGiftClosed(true)
     * or setCloseFreeGiftIcon runs.
     */
    fun getCanShowFreeGiftIcon(): Boolean = !get("gift_closed", false)
    fun setGiftClosed(closed: Boolean) = put("gift_closed", closed)
    fun setCloseFreeGiftIcon() = setGiftClosed(true)

    // --- feedback, rating, upgrade ---
    fun getClickEvaluate(): Int = get("click_evaluate", 0)
    fun setClickEvaluate(value: Int) = put("click_evaluate", value)
    /**
     * Writes the same key as setClickEvaluate.
     */
    fun setEvaluateOperated(value: Int) = setClickEvaluate(value)
    fun setThisConnectFeedBack(value: Int) = put("this_connect_feedback", value)
    fun setFeedbackIndex(index: Int) = put("feedback_index", index)

    fun getDayIndexForGp(): Int = get("day_index_gp", 0)
    fun saveDayIndexForGp(index: Int) = put("day_index_gp", index)

    /** The version last offered, when, and how many times in a row. */
    fun getUpgradeAndLastShowTimeAndCount(): Triple<Int, Long, Int> =
        Triple(get("upgrade_version", 0), get("upgrade_show_time", 0L), get("upgrade_show_count", 0))
    /**
     * The previous triple is read before anything is written; otherwise the version check would
     * compare with itself. A null version is saved as 0. Example: with (42, t, 2) saved, saving 42
     * gives count 3, saving 43 gives count 1; the time is always now.
     */
    fun saveUpgradeAndLastShowTime(versionCode: Int?) {
        val last = getUpgradeAndLastShowTimeAndCount()
        put("upgrade_version", versionCode ?: 0)
        put("upgrade_show_time", System.currentTimeMillis())
        put("upgrade_show_count", if (last.first == (versionCode ?: 0)) last.third + 1 else 1)
    }

    /** True when the open-app log of this day was not pushed yet. */
    fun getPushOpenAppLogTime(time: Long): Boolean =
        get("push_open_app_log_time", 0L) / 86400000L != time / 86400000L
    /**
     * The caller's time is stored as given; the day check above uses that value.
     */
    fun setPushOpenAppLogTime(time: Long) = put("push_open_app_log_time", time)
}
