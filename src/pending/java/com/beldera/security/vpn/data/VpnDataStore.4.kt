package com.beldera.security.vpn.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import coroutines.SingleDispatcher
import app.settings.AppSettings
import logging.Logger
import xyz.security.vpn.android.metro.R
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

internal object VpnDataStore {

    private var registerStatus: Boolean? = null

    private val bannerDiscountInfoLiveData = MutableLiveData<Boolean>()

    fun getRefreshBannerDiscountInfo(): MutableLiveData<Boolean> {
        return bannerDiscountInfoLiveData
    }

    // Subtypes 11..14 are free-trial offers, 21..24 first-purchase discounts
    suspend fun getRecommendSubTypeAdTitle(context: Context): Pair<String, String> {
        // Any subtype outside 11..14 and 21..24, including 0 or negative values, falls through to
        // the default tip texts. Free-trial entries put the plan name into the title and the trial
        // days into the content. First-purchase entries put the price and the period unit into the
        // content.
        return when (getRecommendSubType()) {
            11 -> Pair(
                context.resources.getString(
                    R.string.home_banner_discount_type_free_title,
                    context.resources.getString(R.string.home_top_tips_text_type_monthly)
                ),
                context.resources.getString(R.string.home_banner_discount_type_free_content, getRecommendFreeTrialDays())
            )
            12 -> Pair(
                context.resources.getString(
                    R.string.home_banner_discount_type_free_title,
                    context.resources.getString(R.string.home_top_tips_text_type_quarterly)
                ),
                context.resources.getString(R.string.home_banner_discount_type_free_content, getRecommendFreeTrialDays())
            )
            13 -> Pair(
                context.resources.getString(
                    R.string.home_banner_discount_type_free_title,
                    context.resources.getString(R.string.home_top_tips_text_type_half_yearly)
                ),
                context.resources.getString(R.string.home_banner_discount_type_free_content, getRecommendFreeTrialDays())
            )
            14 -> Pair(
                context.resources.getString(
                    R.string.home_banner_discount_type_free_title,
                    context.resources.getString(R.string.home_top_tips_text_type_yearly)
                ),
                context.resources.getString(R.string.home_banner_discount_type_free_content, getRecommendFreeTrialDays())
            )
            21 -> Pair(
                context.resources.getString(R.string.home_banner_discount_type_first_title),
                context.resources.getString(
                    R.string.home_banner_discount_type_first_content,
                    getRecommendFirstPrice(),
                    context.resources.getString(R.string.home_top_tips_text_type_month)
                )
            )
            22 -> Pair(
                context.resources.getString(R.string.home_banner_discount_type_first_title),
                context.resources.getString(
                    R.string.home_banner_discount_type_first_content,
                    getRecommendFirstPrice(),
                    context.resources.getString(R.string.home_top_tips_text_type_quarter)
                )
            )
            23 -> Pair(
                context.resources.getString(R.string.home_banner_discount_type_first_title),
                context.resources.getString(
                    R.string.home_banner_discount_type_first_content,
                    getRecommendFirstPrice(),
                    context.resources.getString(R.string.home_top_tips_text_type_half_year)
                )
            )
            24 -> Pair(
                context.resources.getString(R.string.home_banner_discount_type_first_title),
                context.resources.getString(
                    R.string.home_banner_discount_type_first_content,
                    getRecommendFirstPrice(),
                    context.resources.getString(R.string.home_top_tips_text_type_year)
                )
            )
            else -> Pair(
                context.resources.getString(R.string.home_top_tips_text_one_default),
                context.resources.getString(R.string.home_top_tips_text_two_default)
            )
        }
    }

    // Cached after the first successful lookup
    suspend fun getRegisterStatus(): Boolean {
        // Nothing in this object resets registerStatus, so once it is set, later changes in
        // AppSettings are not seen here.
        if (registerStatus == null) {
            registerStatus = AppSettings.getRegisterStatus()
        }
        return registerStatus!!
    }

    val deviceActiveShowLiveData = MutableLiveData<Any>()

    val isRequestingServers = AtomicBoolean(false)

    /**
     * Starts true, unlike the other AtomicBoolean flags here, which start false.
     */
    val firstLaunch = AtomicBoolean(true)

    var filterListCache = arrayListOf<Any>()
    val refreshingPageFlag: AtomicBoolean = AtomicBoolean(false)

    val refreshHomeUI: MutableLiveData<Boolean> = MutableLiveData()

    val refreshTip: MutableLiveData<Boolean> = MutableLiveData()

    var screenHeight: Int = 0

    var fromWelcomeSub: Boolean = false

    var recordEmail: String? = null

    /**
     * While this stays 0, the cached value never wins and getRequestInfoDate returns the local
     * clock.
     */
    private var requestInfoDate = 0L

    // Returns the later of the cached server time and the current UTC time
    fun getRequestInfoDate(): Long {
        val serverTime = requestInfoDate
        // The UTC zone does not change the result, because Date.time is epoch milliseconds in
        // every zone.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val time = calendar.time.time
        Logger.e("对比缓存的服务器时间和本地时间  serverTime:${serverTime}   time:${time} ")
        // Equal values return the cached one. Example: cached 1,700,000 ms and local 1,650,000 ms
        // gives 1,700,000, so a device clock running behind never makes the result earlier than
        // the cached value.
        if (time > serverTime) {
            return time
        }
        return serverTime
    }

    var restartVpnCloseShowLiveData = MutableLiveData<Boolean>()

    val rxList: ArrayList<Int> = ArrayList()

    var rxTrafficChartProducer = MutableLiveData<List<Float>>()

    val serverCityNotExist = MutableLiveData<String>()

    var serverListRefresh = MutableLiveData<Boolean>()

    var serverListRefreshData = MutableLiveData<ServersAllInfo>()

    var serverRvListItem: List<Any> = ArrayList()

    var serverTimeOutOfSync = MutableLiveData<Boolean>()

    val serversListScrollLiveData = MutableLiveData<Int>()

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads share one SingleDispatcher,
     * built only on the first read of singleDispatcher.
     */
    private val dispatcherLazy: Lazy<SingleDispatcher> = lazy { SingleDispatcher() }

    val singleDispatcher: SingleDispatcher
        get() = dispatcherLazy.value
}
