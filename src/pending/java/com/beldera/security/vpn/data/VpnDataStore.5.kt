package com.beldera.security.vpn.data

import android.os.HandlerThread
import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import app.common.JsonParser
import app.common.SignUtil
import app.device.DeviceInfo
import app.dialog.BlockInfo
import app.ping.PingResult
import app.settings.AppSettings
import com.beldera.security.vpn.data.model.servers.SniProxyAllInfo
import com.beldera.security.vpn.data.model.user.UserInfo
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.Lazy
import app.config2.ProxyServer

object VpnDataStore {
	private val handlerThreadLazy: Lazy<HandlerThread> = lazy { HandlerThread("vpn-data").apply { start() } }
	val thread: HandlerThread get() = handlerThreadLazy.value

	// Read once from the device and cached while non-empty
	var startupLocale: String? = null
		get() {
			// An empty value is also fetched again.
			if (TextUtils.isEmpty(field)) {
				field = DeviceInfo.getLocaleCountryAndLanguage()
			}
			return field
		}
		private set

	var startupNetworkOperator: String? = null
		get() {
			if (TextUtils.isEmpty(field)) {
				field = DeviceInfo.getNetworkOperator()
			}
			return field
		}
		private set

	var tempBlockHashSet = HashSet<BlockInfo>()

	private var testPingQueue = ConcurrentLinkedQueue<PingResult>()
	/**
	 * Each access returns a new copy sorted by ascending delay.
	 */
	val testPing: List<PingResult> get() = testPingQueue.sortedBy { it.delay }

	var testStart = MutableLiveData<Boolean>()
	var trafficPing = MutableLiveData<Float>()
	var trafficRxString = MutableLiveData<String>()
	var trafficString = MutableLiveData<String>()
	var trafficTxString = MutableLiveData<String>()
	val txList = ArrayList<Int>()
	var txTrafficChartProducer = MutableLiveData<List<Float>>()
	var updateSelectNationUI = MutableLiveData<Boolean>()
	var updateUserInfo = MutableLiveData<Boolean>()

	private var sniProxyAllInfo: SniProxyAllInfo? = null
	suspend fun getSniProxyAllInfo(): SniProxyAllInfo? {
		// A null result is not cached, so it is fetched again next time.
		if (null == sniProxyAllInfo) {
			sniProxyAllInfo = AppSettings.getSniProxyAllInfo()
		}
		return sniProxyAllInfo
	}

	////是否稳定版
	private var stable: Boolean? = null
	suspend fun getStable(): Boolean {
		if (null == stable) {
			stable = AppSettings.getStable()
		}
		return stable!!
	}

	private var streamIpv6First: Boolean? = null
	suspend fun getStreamIpv6First(): Boolean {
		if (null == streamIpv6First) {
			streamIpv6First = AppSettings.getStreamIpv6First()
		}
		return streamIpv6First!!
	}

	/**
	 * -1 marks "not read yet", so a stored value of -1 is read again on every call.
	 */
	private var usageTraffic: Long = -1
	suspend fun getUsageTraffic(): Long {
		if (usageTraffic == -1L) {
			usageTraffic = AppSettings.getTraffic()
		}
		return usageTraffic
	}

	private var usageAds: Int = -1
	suspend fun getUsageAds(): Int {
		if (usageAds == -1) {
			usageAds = AppSettings.getAD()
		}
		return usageAds
	}

	/**
	 * 用户是否允许了通知权限
	 */
	private var userAllowTheNotificationPermission: Boolean? = null
	suspend fun getUserAllowTheNotificationPermission(): Boolean {
		if (null == userAllowTheNotificationPermission) {
			// Every stored value except 2 counts as allowed.
			userAllowTheNotificationPermission = AppSettings.getUserAllowTheNotificationPermission() != 2
		}
		return userAllowTheNotificationPermission!!
	}

	/**
	 * 是否使用UDP方式了
	 */
	var udpSettingFlag: Boolean = false

	var userInfo: UserInfo? = null
	var token: String? = null

	/**
	 * Only entries with type below 100 become proxy groups. A group is kept only when it yields
	 * both a non-empty IP list and a non-empty rule list.
	 */
	suspend fun getUnlockStreamAllTypeByNation(nation: String): ProxyServer {
		val list = getSniProxyAllInfo()?.sniProxyList?.filter { it.type < 100 }

		//app rule
		val sniRuleList = ArrayList<List<String>>()
		//ip list
		val ipRuleList = ArrayList<List<String>>()

		if (list == null || list.isEmpty()) {
			return ProxyServer(sniRuleList, ipRuleList, null, null)
		}

		for (sniProxyServerInfo in list) {
			// Type 1 always takes the first server. Other types need a server whose nation
			// matches, ignoring case.
			var ipStr: String?
			if (sniProxyServerInfo.type == 1) {
				//默认
				ipStr = sniProxyServerInfo.serverList?.get(0)?.ips
			} else {
				val serverInfo = sniProxyServerInfo.serverList?.firstOrNull { it.nation.equals(nation, true) }
				ipStr = serverInfo?.ips
			}
			if (null == ipStr || ipStr.isEmpty()) {
				continue
			}

			val ruleList = sniProxyServerInfo.ruleList
			//解密base64
			val ipList = try {
				// The stored string goes through caesarEncrypt before Base64 decoding. Any failure
				// in decoding or parsing skips just this entry.
				val bytes = Base64.decode(SignUtil.caesarEncrypt(ipStr), Base64.DEFAULT)
				val ipStrDec = String(bytes)
				JsonParser.safeFromJsonStringList(ipStrDec)
			} catch (_: Exception) {
				null
			}

			if (ipList == null || ipList.isEmpty() || ruleList == null || ruleList.isEmpty()) {
				continue
			}

			// Both lists are added together so index i of ipRuleList pairs with index i of
			// sniRuleList.
			ipRuleList.add(ipList)
			sniRuleList.add(ruleList)
		}

		// The type 103 and 104 rule lists are attached only when at least one group survived.
		if (ipRuleList.size > 0) {
			val addBlackList = getSniProxyAllInfo()?.sniProxyList?.firstOrNull { it.type == 103 }
				?.ruleList
			val addWhiteList = getSniProxyAllInfo()?.sniProxyList?.firstOrNull { it.type == 104 }
				?.ruleList
			return ProxyServer(sniRuleList, ipRuleList, addBlackList, addWhiteList)
		}

		return ProxyServer(sniRuleList, ipRuleList, null, null)
	}

}
