/*
 * Reports app analytics through the LogUploader singleton in two ways. The connection calls,
 * openAPP through uploadChannelInfo, each launch a coroutine in this object's own scope and drive
 * two stateful builders that LogUploader returns: a connection overview and a disconnection
 * record. The expected order is connectStart to reset both builders, then step, cityId, vpsId,
 * auto, tries and connectCount to fill them in, then success, fail, fetchServersFail or
 * establishServiceFail to close the overview with end. The remaining methods build a Bundle of
 * parameters and send it at once on the caller's thread. The only state held here is the lazily
 * created single-thread dispatcher.
 */
package tracking

import android.os.Bundle
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.log.LogSessionId
import app.device.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import logging.Logger
import app.servers.AppListManager
import app.servers.LogUploader
import app.settings.AppSettings
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

@Suppress("unused")
object EventTracker : CoroutineScope {

    /**
     * A new log session id is started before the open-app builder starts. If LogUploader returns
     * no builder, the ?. call skips the start without error.
     */
    fun openAPP() {
        launch {
            Logger.e("openAPP start analysis thread id=${Thread.currentThread().id}")
            LogSessionId.start()
            analytics.logOpenAPPBuilder()?.start()
        }
    }

    /**
     * Each builder is invalidated before it is started, so a record left open by an earlier
     * attempt is dropped rather than reused. The trailing connectCount call launches its own
     * coroutine, which the single-thread dispatcher queues behind this one. The count is therefore
     * set only after both builders have restarted.
     */
    fun connectStart() {
        launch {
            Logger.e("start analysis connectStart thread id=${Thread.currentThread().id}")
            LogSessionId.start()
            analytics.logConnOverviewBuilder()?.invalid()
            analytics.logConnOverviewBuilder()?.start()
            analytics.disConnBuilder()?.invalid()
            analytics.disConnBuilder()?.start()
            connectCount(VpnDataStore.getConnectCount().toInt())
        }
    }

    /**
     * Because it is launched like the other builder calls, a step recorded after connectStart is
     * applied after the restart, never before it.
     */
    fun step(step: Int) {
        launch {
            analytics.logConnOverviewBuilder()?.step(step)
        }
    }

    /**
     * Closes the overview when no server list could be fetched: city and vps ids are forced to -1,
     * the fail code is 1 and the test delay is -1. The config timestamp falls back to 0 when
     * VpnDataStore has no cached servers. Every call uses ?., so a null builder or any null return
     * in the chain skips the rest, including end.
     */
    fun fetchServersFail() {
        launch {
            analytics.logConnOverviewBuilder()?.tries()
                ?.cityId(-1)
                ?.vpsId(-1)
                ?.fail(1)
                ?.success(false)
                ?.googleTestDelay(-1)
                ?.consumedTime()?.configTimeStamp(VpnDataStore.getAllServers()?.time ?: 0
            )?.proxyAll(AppListManager.getInstance().proxyAll)?.end()
        }
    }

    /**
     * Unlike fetchServersFail, this keeps the cityId and vpsId set earlier and reports fail code
     * 2, then ends the overview the same way.
     */
    fun establishServiceFail() {
        launch {
            analytics.logConnOverviewBuilder()?.tries()
                ?.fail(2)
                ?.success(false)
                ?.googleTestDelay(-1)
                ?.consumedTime()?.proxyAll(AppListManager.getInstance().proxyAll)
                ?.configTimeStamp(VpnDataStore.getAllServers()?.time ?: 0
            )?.end()
        }
    }

    /**
     * Ends the overview as successful without touching tries or a fail code. The timestamp is 0
     * when no server list is cached.
     */
    fun success() {
        launch {
            Logger.e("logConnOverviewBuilder success analysis thread id=${Thread.currentThread().id}")
            analytics.logConnOverviewBuilder()?.success(true)
                ?.consumedTime()?.configTimeStamp(VpnDataStore.getAllServers()?.time ?: 0)
                ?.proxyAll(AppListManager.getInstance().proxyAll)?.end()
        }
    }

    fun userStop() {

    }

    /**
     * The caller's failCode is recorded before tries, and the record then ends like the other
     * closing calls.
     */
    fun fail(failCode: Int) {
        launch {
            Logger.e("fail analysis thread id=${Thread.currentThread().id}")
            analytics.logConnOverviewBuilder()?.fail(failCode)?.tries()
                ?.success(false)
                ?.consumedTime()?.proxyAll(AppListManager.getInstance().proxyAll)
                ?.configTimeStamp(VpnDataStore.getAllServers()?.time ?: 0)?.end()
        }
    }

    /**
     * Only the disconnection builder is touched; the overview record is left unchanged.
     */
    fun disConnectData(code: Int, upload: Long, download: Long, duration: Long) {
        launch {
            analytics.disConnBuilder()?.disConnectData(code, upload, download, duration)
        }
    }

    /**
     * Sets the same city on both builders so the overview and the disconnection record agree.
     * vpsId and auto below follow the same pattern.
     */
    fun cityId(cityId: Int) {
        launch {
            analytics.logConnOverviewBuilder()?.cityId(cityId)
            analytics.disConnBuilder()?.cityId(cityId)
        }
    }

    fun vpsId(vpsId: Int) {
        launch {
            analytics.logConnOverviewBuilder()?.vpsId(vpsId)
            analytics.disConnBuilder()?.vpsId(vpsId)
        }
    }

    /**
     * Updates only the overview builder. fetchServersFail, establishServiceFail and fail also call
     * tries themselves while closing.
     */
    fun tries() {
        launch {
            analytics.logConnOverviewBuilder()?.tries()
        }
    }

    /**
     * Normally reached from connectStart with the stored count, but it is public, so callers can
     * also set the count directly.
     */
    fun connectCount(count: Int) {
        launch {
            analytics.logConnOverviewBuilder()?.connectCount(count)
        }
    }

    fun auto(autoValue: Int) {
        launch {
            analytics.logConnOverviewBuilder()?.auto(autoValue)
            analytics.disConnBuilder()?.auto(autoValue)
        }
    }

    fun changeVpn() {
        launch {

        }
    }

    /**
     * Runs on the shared dispatcher, so the channel upload is ordered after any connection calls
     * launched before it.
     */
    fun uploadChannelInfo(channel: Int) {
        launch {
            Logger.e("uploadChannelInfo analysis thread id=${Thread.currentThread().id}")
            analytics.logChannel(channel)
        }
    }

    /**
     * Holds the simple class name, "EventTracker", for callers that need a log tag.
     */
    val TAG: String = EventTracker::class.java.simpleName

    /**
     * The executor is created only on first access of singleDispatcher, which happens the first
     * time any launch reads coroutineContext.
     */
    private val singleDispatcherLazy = lazy { createSingleDispatcher() }

    private fun createSingleDispatcher(): ExecutorCoroutineDispatcher {
        return Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    /**
     * Every launch in this object runs on one shared thread, so builder calls run one at a time in
     * the order they were launched, never interleaved. NonCancellable is added to that context.
     */
    override val coroutineContext: CoroutineContext
        get() = singleDispatcher + NonCancellable

    /**
     * Delegates to the lazy holder, so every read returns the same dispatcher instance.
     */
    val singleDispatcher: ExecutorCoroutineDispatcher by singleDispatcherLazy

    /**
     * Looked up through getInstance on every access instead of being cached in a field.
     */
    val analytics: LogUploader get() = LogUploader.getInstance()

    /**
     * 单帧参数
     */
    fun onPageEventView(eventParams: String) {
        // This method and every one after it runs directly on the calling thread, not through the
        // shared dispatcher. They are therefore not ordered against the launched connection calls.
        analytics.customEvent(eventParams)
    }

    /**
     * Button事件统计
     */
    fun onBtnEventView(eventParams: String) {
        // Makes the same call as the one-argument onPageEventView; only the method name differs.
        analytics.customEvent(eventParams)
    }

    /**
     * 页面事件统计
     */
    fun onPageEventView(eventParams: String, pageSource: String) {
        // The page source is sent under the fixed key "Source".
        val bundle = Bundle()
        bundle.putString("Source", pageSource)
        analytics.customEventParams(eventParams, bundle)
    }

    /**
     * 页面事件统计(自定义参数名和参数值)
     */
    fun onPageEventView(eventName: String, paramName: String, paramValue: String) {
        // The caller supplies both the key and the value, so the bundle holds exactly one entry.
        val bundle = Bundle()
        bundle.putString(paramName, paramValue)
        analytics.customEventParams(eventName, bundle)
    }

    /**
     * 支持功能事件统计
     */
    fun onBtnEventView(eventParams: String, verifyStatus: String) {
        val bundle = Bundle()
        bundle.putString("verifyStatus", verifyStatus)
        analytics.customEventParams(eventParams, bundle)
    }

    /**
     * Button事件统计(带mcc)
     */
    fun onBtnEventViewMCC(eventParams: String) {
        // mcc is read from DeviceInfo.networkOperator at call time, as in every method here that
        // puts "mcc".
        val bundle = Bundle()
        bundle.putString("mcc", DeviceInfo.networkOperator)
        analytics.customEventParams(eventParams, bundle)
    }

    /**
     * 登录失败事件统计
     */
    fun onResultEventView(eventParams: String, error: String) {
        val bundle = Bundle()
        bundle.putString("errorReason", error)
        bundle.putString("mcc", DeviceInfo.networkOperator)
        analytics.customEventParams(eventParams, bundle)
    }

    /**
     * 成功登录事件统计
     */
    fun onResultSuccessEventView(eventParams: String, timeItemIndex: Int) {
        var timeItemStr: String
        // Maps the index to a duration bucket. For example, 0 gives "<1s", 2 gives "2s-3s", and
        // any index not listed, such as -1 or 7, falls to ">5s".
        timeItemStr = when (timeItemIndex) {
            0 -> "<1s"
            1 -> "1s~2s"
            2 -> "2s-3s"
            3 -> "3s-5s"
            4 -> "3s-5s"
            else -> ">5s"
        }

        val bundle = Bundle()
        bundle.putString("loginDuration", timeItemStr)
        analytics.customEventParams(eventParams, bundle)
    }

    /**
     * 忘记密码/修改密码事件统计
     */
    fun onAccountSettingResultEventView(eventParams: String, reason: Int) {
        val bundle = Bundle()
        // reason is stored with putInt, so it stays numeric rather than text.
        bundle.putInt("reason", reason)
        bundle.putString("mcc", DeviceInfo.networkOperator)
        analytics.customEventParams(eventParams, bundle)
    }

    /**
     * VIP未激活/VIP有效/过期跳转支付页面统计
     */
    fun onShowPayPageEventView(subTitle: String, hasTrial:Boolean = false) {
        val bundle = Bundle()
        // The plan name depends on whether subTitle contains "monthly"; otherwise it is yearly,
        // with "_gp" appended on that build. Example: subTitle "yearly_pro" with isGp true and
        // hasTrial true gives subPlan "YearlyPlan_gp" and Mode "FreeTrail_gp". With isGp false,
        // Mode is "Subscribe_web" whatever hasTrial is.
        val isGp = VpnDataStore.isGpVersion()
        val productName = (if (subTitle.contains("monthly")) "MonthlyPlan" else "YearlyPlan") + if (isGp) "_gp" else ""
        val second = if (!isGp) "Subscribe_web"
            else if (hasTrial) "FreeTrail_gp"
            else "Subscribe_gp"
        bundle.putString("subPlan", productName)
        bundle.putString("Mode", second)
        analytics.customEventParams("NSubPayPage_View", bundle)
    }

    /**
     * 订阅购买结果页点击支付和取消
     */
    fun onSubResultEventView(eventParams: String, skuId: String) {
        val bundle = Bundle()
        // Uses the same monthly-or-yearly rule as onShowPayPageEventView, so any skuId without
        // "monthly" is reported as YearlyPlan.
        val gpSuffix = if (VpnDataStore.isGpVersion()) "_gp" else ""
        val subPlanStr = (if (skuId.contains("monthly")) "MonthlyPlan" else "YearlyPlan") + gpSuffix
        bundle.putString("subPlan", subPlanStr)
        bundle.putString("mcc", DeviceInfo.networkOperator)
        analytics.customEventParams(eventParams, bundle)
    }

    /**
     * 订购支付成功
     */
    suspend fun onPaySuccessEvent(freeTrial: Boolean, subscription: String) {
        // As a suspend function it runs in the caller's coroutine, not on this object's
        // dispatcher.
        val svrStr = if (freeTrial) "FreeTrialSucc" else "SubSucc"
        val firstStr = if (AppSettings.isSubAdUser()) "ads_sub" else "no_ads_sub"
        val second = AppSettings.getCampaignGroupName()
        val bundle = Bundle()
        val gpSuffix = if (VpnDataStore.isGpVersion()) "_gp" else ""
        // "monthly" is checked before "quarterly", so a name containing both is reported as
        // monthly. For example, "sub_quarterly" on a gp build gives "QuarterlyPlan_gp".
        val subPlanStr = (if (subscription.contains("monthly")) "MonthlyPlan"
            else if (subscription.contains("quarterly")) "QuarterlyPlan"
            else "YearlyPlan") + gpSuffix
        bundle.putString("subPlan", subPlanStr)
        // Source records whether the user is flagged as an ad subscriber, and Campaign holds the
        // stored campaign group name.
        bundle.putString("Source", firstStr)
        bundle.putString("Campaign", second)
        analytics.customEventParams(svrStr, bundle)
    }

    /**
     * 订购支付失败
     */
    fun onSubPayFailEventView(responseCode: Int) {
        val bundle = Bundle()
        // The billing response code is stored as an int under "code".
        bundle.putInt("code", responseCode)
        analytics.customEventParams("NSubPayPage_PayFail", bundle)
    }

    fun showSubPageEvent(value: Int) {
        val isGp = VpnDataStore.isGpVersion()
        // Values 1, 2 and 3 select the connect button, the banner and the VIP button. Any other
        // value, including 0, reports ServerList. Each label gets "_gp" on that build, so 2 gives
        // "banner_gp".
        val action = if (value == 1) {
            if (isGp) "Conn_btn_gp" else "Conn_btn"
        } else if (value == 2) {
            if (isGp) "banner_gp" else "banner"
        } else if (value == 3) {
            if (isGp) "VIP_btn_gp" else "VIP_btn"
        } else {
            if (isGp) "ServerList_gp" else "ServerList"
        }
        analytics.customEventSource("NonG_SubPlan_Source", "Source", action)
    }

    /**
     * 购买成功页面回到app执行的统计
     */
    fun purchaseSuccessPage(hasTrial:Boolean = false) {
        // Mode follows the same rule as in onShowPayPageEventView: non-gp builds always send
        // "Subscribe_web".
        analytics.customEventSource("PmtSuccPop_Win_Show", "Mode",
            if (VpnDataStore.isGpVersion()) (if (hasTrial) "FreeTrail_gp" else "Subscribe_gp") else "Subscribe_web")
    }

    /**
     * VIP未到期跳转关闭订阅页面点击取消统计
     */
    fun onPayCancelSubscribe(productId: String) {
        val bundle = Bundle()
        // Unlike onSubResultEventView, no "_gp" suffix is added here. userGrade depends on whether
        // VIP can currently be used.
        val productName = if (productId.contains("monthly")) "MonthlyPlan" else "YearlyPlan"
        bundle.putString("userGrade", if (VpnDataStore.vipCanUsed()) "VIP" else "FreeTrail")
        bundle.putString("subPlan", productName)
        analytics.customEventParams("cancel_btn_NSubPayPage", bundle)
    }

    /**
     * VIP未激活/VIP有效/过期跳转关闭支付页面统计
     */
    fun onSubCancelEventView(eventParams: String, userGrade: String, subTitle: String) {
        val bundle = Bundle()
        // All three values are passed through as given, with no plan-name mapping.
        bundle.putString("userGrade", userGrade)
        bundle.putString("subPlan", subTitle)
        bundle.putString("mcc", DeviceInfo.networkOperator)
        analytics.customEventParams(eventParams, bundle)
    }

    /**
     * 支付失败点击
     */
    fun showPayHistoryErrorEvent(eventName: String, error: String, url: String?) {
        // Patterns are tested in order and the first match wins. A url containing both
        // "billing_history" and "/faq" reports billing_history, and a null or unmatched url sends
        // an empty string.
        val second =  when {
            (url != null && url.contains("billing_history")) -> "billing_history"
            (url != null && url.contains("manage_devices")) -> "manage_devices"
            (url != null && url.contains("/support.html")) -> "chat_support"
            (url != null && url.contains("/faq")) -> "faq"
            else -> ""
        }
        val bundle = Bundle()
        bundle.putString("reason", error)
        bundle.putString("url", second)
        analytics.customEventParams(eventName, bundle)
    }

    /**
     * 通用事件统计(单个来源参数)
     */
    fun onUniversalEventView(eventName: String, sourceName: String, sourceValue: String) {
        analytics.customEventSource(eventName, sourceName, sourceValue)
    }

    /**
     * 页面点击 或 关闭按钮
     */
    fun onSubPageCloseEvent(fromGuide:Boolean = false) {
        // Example: fromGuide false on a gp build gives "other_gp".
        val second = (if (fromGuide) "from_guide" else "other") + if (VpnDataStore.isGpVersion()) "_gp" else ""
        val bundle = Bundle()
        bundle.putString("Source", second)
        analytics.customEventParams("NSubPlanPage_Close_btn", bundle)
    }

    /**
     * 切换服务器失败统计
     */
    fun onConnectFailureEventView(eventParams: String, reason: String) {
        val bundle = Bundle()
        bundle.putString("reason", reason)
        bundle.putString("mcc", DeviceInfo.networkOperator)
        // Only the event name "PConnFailed" gets the extra reasonMsg and connType entries.
        // connType shows whether the server was chosen automatically.
        if ("PConnFailed" == eventParams) {
            bundle.putString("reasonMsg", "serverConnectFailed")
            bundle.putString("connType", if (VpnDataStore.isUserAutoSelect) "FastestConnect" else "ManualSelection")
        }
        analytics.customEventParams(eventParams, bundle)
    }

    /**
     * 订阅页面对接了 GooglePlay Billing 后 用户打开的tab
     */
    fun onSubPageEventView(fromGuide:Boolean = false) {
        val bundle = Bundle()
        // Produces the same Source labels as onSubPageCloseEvent, but under the page-view event
        // name.
        val second = if (fromGuide) {
            if (VpnDataStore.isGpVersion()) "from_guide_gp" else "from_guide"
        } else {
            if (VpnDataStore.isGpVersion()) "other_gp" else "other"
        }
        bundle.putString("Source", second)
        analytics.customEventParams("NSubPlanPage_View", bundle)
    }

    /**
     * VIP用户主页发起连接统计
     */
    fun onVipHomeConnectEventView() {
        // Returns before building anything when VIP cannot be used, so non-VIP users never send
        // PConn.
        if (!VpnDataStore.vipCanUsed()) return

        val bundle = Bundle()
        // Server types 1, 2 and 3 map to named labels; 0 or any other value is reported as
        // "Speedy".
        val svrStr = when (VpnDataStore.currentServerType) {
            1 -> "Stream"
            2 -> "BitTorrent"
            3 -> "Game"
            else -> "Speedy"
        }

        bundle.putString("svrType", svrStr)
        bundle.putString("connType", if (VpnDataStore.isUserAutoSelect) "FastestConnect" else "ManualSelection")
        analytics.customEventParams("PConn", bundle)
    }

    /**
     * 连接其它VPN失败统计
     */
    fun onConnectFailureWhitOtherVPNEvent(packageName: String) {
        val bundle = Bundle()
        bundle.putString("mcc", DeviceInfo.networkOperator)
        bundle.putString("packageName", packageName)
        analytics.customEventParams("ConnKillPop_Win", bundle)
    }

    /**
     * GooglePlay评价结果收集统计
     */
    fun onGooglePlayReviewEvent(pageSource: String, displayTime: Long) {
        val bundle = Bundle()
        bundle.putString("Source", pageSource)
        // displayTime stays a long through putLong.
        bundle.putLong("time", displayTime)
        analytics.customEventParams("FSTorePage_View_popup", bundle)
    }

    /**
     * 连接成功事件统计
     */
    fun onConnectSuccessEvent(svrType: String, svrCountry: String) {
        val bundle = Bundle()
        bundle.putString("mcc", DeviceInfo.networkOperator)
        bundle.putString("svrType", svrType)
        bundle.putString("svrCountry", svrCountry)
        analytics.customEventParams("ConnSucc", bundle)
    }

    /**
     * 订阅用户 连接成功事件统计
     */
    fun onVipConnectSuccessEventView() {
        val bundle = Bundle()
        // connType uses the same auto-select rule as onVipHomeConnectEventView.
        bundle.putString("connType", if (VpnDataStore.isUserAutoSelect) "FastestConnect" else "ManualSelection")
        analytics.customEventParams("PConnSucc", bundle)
    }

    /**
     * 连接失败事件统计
     */
    fun onConnectFailedEvent(status: Int, subPlan: String, source: String,
                             svrType: String, svrCountry: String, time: Float) {
        // The first label is the default for status 0 or any value other than 1, 2 or 3. Each of
        // those three values replaces it with its own fixed label.
        var accStatus = "未激活"
        if (status == 1) {
            accStatus = "VIP期间"
        } else if (status == 2) {
            accStatus = "VIP已过期"
        } else if (status == 3) {
            accStatus = "试用期间"
        }

        val bundle = Bundle()
        bundle.putString("mcc", DeviceInfo.networkOperator)
        bundle.putString("accStatus", accStatus)
        bundle.putString("subPlan", subPlan)
        bundle.putString("mcc", DeviceInfo.networkOperator)
        bundle.putString("source", source)
        bundle.putString("svrType", svrType)
        bundle.putString("svrCountry", svrCountry)
        // Latency is converted to text, so 85.5f becomes "85.5". onLocationEventView keeps its
        // latencies as floats instead.
        bundle.putString("svrLatency", time.toString())
        analytics.customEventParams("ConnFailedPop_Win",bundle)
    }

    /**
     * 手动选择服务器页面统计
     */
    fun onLocationPageEventView(connStatus: String) {
        val bundle = Bundle()
        bundle.putString("connStatus", connStatus)
        analytics.customEventParams("SvrListPage_View", bundle)
    }

    /**
     * 手动选择服务器_切换服务器页面统计
     */
    fun onLocationEventView(connSvrType: String, connCountry: String, nowTime: Float,
                            switchSvrType: String, switchSvrCountry: String, endTime: Float) {
        val bundle = Bundle()
        // Both latencies go in with putFloat, so the current and target servers can be compared as
        // numbers.
        bundle.putString("mcc", DeviceInfo.networkOperator)
        bundle.putString("connSvrType", connSvrType)
        bundle.putString("connCountry", connCountry)
        bundle.putFloat("connLatency", nowTime)
        bundle.putString("switchSvrType", switchSvrType)
        bundle.putString("switchSvrCountry", switchSvrCountry)
        bundle.putFloat("switchSvrLatency", endTime)
        analytics.customEventParams("SvrListPage_switchSvr", bundle)
    }

    /**
     * 记录打开APP次数
     */
    fun onSessionEventView(accStatus: String, subPlan: String) {
        val bundle = Bundle()
        bundle.putString("accStatus", accStatus)
        bundle.putString("subPlan", subPlan)
        analytics.customEventParams("Session_Start", bundle)
    }

    /*
     * 手机服务器没有网络
     */
    fun onConnectEventToNetWorkError() {
        // Sends the bare event name, with no mcc or other parameters.
        analytics.customEvent("ConnNetNullPop_Win")
    }

    /**
     * 主页发起连接统计
     */
    fun onConnectEvent(accStatus: String, subPlan: String, eventSource: String, svrType: String,
                       svrCountry: String, svrLatency: String, ConnFailedTime: String) {
        // Every value, including the latency and failure time, is passed through as the caller's
        // string.
        val bundle = Bundle()
        bundle.putString("accStatus", accStatus)
        bundle.putString("subPlan", subPlan)
        bundle.putString("mcc", DeviceInfo.networkOperator)
        bundle.putString("eventSource", eventSource)
        bundle.putString("svrType", svrType)
        bundle.putString("svrCountry", svrCountry)
        bundle.putString("svrLatency", svrLatency)
        bundle.putString("ConnFailedTime", ConnFailedTime)
        analytics.customEventParams("Conn", bundle)
    }

    /**
     * Kochava 回调是否在7s内统计
     */
    fun onKochavaCallbackTime(over7s:Boolean) {
        val bundle = Bundle()
        // Source is one of two fixed labels chosen by the flag, and the suspend variant below uses
        // the same mapping.
        bundle.putString("Source", if (over7s) "within 7s" else "over 7s")
        analytics.customEventParams("ads_KochavaCallBack", bundle)
    }

    /**
     * Kochava 回调时上报订阅信息
     */
    suspend fun onKochavaCallbackHasSubTime(over7s:Boolean) {
        // Suspends only so the campaign name can be read in the caller's coroutine; nothing is
        // launched here.
        val second = AppSettings.getCampaignGroupName()
        val bundle = Bundle()
        bundle.putString("Source", if (over7s) "within 7s" else "over 7s")
        bundle.putString("Campaign", second)
        analytics.customEventParams("ads_getSubInfo", bundle)
    }

    /**
     * 走订阅和试用流程展示出来的的统计
     */
    suspend fun onKochavaCallbackShow(over7s:Boolean) {
        val bundle = Bundle()
        bundle.putString("Campaign",  AppSettings.getCampaignGroupName())
        // The flag chooses between two event names rather than setting a parameter, so Campaign is
        // the only bundle entry.
        analytics.customEventParams(if(over7s) "ads_sub_showSub" else "ads_sub_showTrail" , bundle)
    }
}
