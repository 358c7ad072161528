/*
 * Lets a page in a WebView call into the app through JavascriptInterface methods: it can read
 * subscription fields, a token and the current time, and it can report payments, account deletion
 * and response codes. The payment callbacks decode the page's string with SignUtil and parse it
 * into a LoginResponse. They then store the VIP data in VpnDataStore, open SubSuccessActivity and
 * close the hosting activity. Several callbacks end in finishActivity, which works only through
 * the activity field, so nothing is finished while that field is null.
 */
package app.web.bridge

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.user.LoginResponse
import com.beldera.security.vpn.view.sub.activity.SubSuccessActivity
import app.activity.ActivityStack
import app.common.JsonParser
import app.common.SignUtil
import app.servers.HomeRepository
import app.servers.ConnectivityMonitor
import app.settings.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone
import logging.Logger

class WebPayBridge(activity: Activity?) {

    /**
     * Public and mutable, so the host can replace or clear the activity after construction.
     */
    @JvmField
    var activity: Activity? = activity

    @JavascriptInterface
    fun getSS(): String {
        // Each value falls back to an empty string, so the JSON always holds all three keys; with
        // no vipInfo every value is "".
        val map = HashMap<String, String?>()
        val viewModel = VpnDataStore
        map["sub_status"] = "${viewModel.vipInfo?.subStatus ?: ""}"
        map["sub_platform"] = viewModel.vipInfo?.subPlatform ?: ""
        map["skuId"] = viewModel.vipInfo?.skuId ?: ""
        return viewModel.gson.toJson(map)
    }

    @JavascriptInterface
    fun getTT(): String? {
        return VpnDataStore.myToken
    }

    @JavascriptInterface
    fun getTS(): String {
        // The result is epoch milliseconds as a decimal string, which does not depend on the UTC
        // zone chosen.
        val currentDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
        val time = currentDate.time
        return time.toString()
    }

    @JavascriptInterface
    fun paySuccess(vipInfo: String) {
        // The work runs on the IO dispatcher, so LiveData updates below use postValue instead of
        // setValue.
        GlobalScope.async(Dispatchers.IO) {
            val value = SignUtil.decodeString(vipInfo.trim())
            Logger.e("vipInfo:$vipInfo 解密后: $value")
            val loginResponse: LoginResponse? = JsonParser.safeFromJsonWithClass(value, LoginResponse::class.java)
            // This is posted even when parsing fails and loginResponse is null.
            VpnDataStore.updateUserInfo.postValue(true)
            // VIP data is saved only when parsing succeeded and the response carries vipInfo.
            loginResponse?.vipInfo?.let { info -> VpnDataStore.saveVipInfo(info) }

            // Unlike the PayPal path, the success screen opens whether or not parsing succeeded.
            val intent = Intent(activity, SubSuccessActivity::class.java)
            intent.putExtra("from", 100001)
            activity?.startActivity(intent)
            finishActivity()
            loginResponse

        }
    }

    @JavascriptInterface
    fun paySuccessFromPayPal(data: String) {
        GlobalScope.async(Dispatchers.IO) {
            val value = SignUtil.decodeString(data.trim())
            Logger.e("vip--str:解密后: $value")
            // The also block runs only for a non-null parse result; otherwise no data is saved and
            // the activity stays open.
            val loginResponse: LoginResponse? = JsonParser.safeFromJsonWithClass(value, LoginResponse::class.java)?.also {
                VpnDataStore.updateUserInfo.postValue(true)
                val intent = Intent(activity, SubSuccessActivity::class.java)
                intent.putExtra("from", 100001)
                it.vipInfo?.also { it -> VpnDataStore.saveVipInfo(it) }
                it.user?.also { we -> VpnDataStore.saveUserInfo(we) }
                intent.putExtra("isFreeTrail", false)
                // Falls back to "no_id" when vipInfo or its skuId is missing.
                intent.putExtra("productId", "${it.vipInfo?.skuId ?: "no_id"}")
                activity?.startActivity(intent)
                finishActivity()
            }
            loginResponse
        }
    }

    @JavascriptInterface
    fun payFailure(msg: String) {
        Logger.e("msg::::::$msg")
    }

    /**
     * 删除成功 退出登录
     */
    @JavascriptInterface
    fun deleteAccountCallBack() {
        HomeRepository.instance.logoutToPage.postValue(true)
        // The result is set before finishing, so the caller receives RESULT_OK.
        activity?.setResult(Activity.RESULT_OK)
        // Finishing waits a fixed 2000 ms and does not wait for the IO job that clears device
        // info.
        GlobalScope.launch {
            launch(Dispatchers.IO) {
                AppSettings.clearDeviceInfo()
            }
            delay(2000)
            finishActivity()
        }
    }

    @JavascriptInterface
    fun getPhoneNetWorkStatus(): Int {
        return if (ConnectivityMonitor.instance.networkAvailable()) 1 else 0
    }

    @JavascriptInterface
    fun payFinish() {
        finishActivity()
    }

    @JavascriptInterface
    fun finishWishlist() {
        finishActivity()
    }

    @JavascriptInterface
    fun toLS(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        activity?.apply {
            packageManager?.apply {
                // The resolve check skips the launch when no app can handle the URL, which avoids
                // ActivityNotFoundException.
                if (intent.resolveActivity(this) != null) {
                    activity?.startActivity(intent)
                }
            }
        }
    }

    @JavascriptInterface
    fun respondCode(responseCode: Int) {
        // Only code 912 triggers the removal signal and closes the activity; every other code is
        // ignored.
        if (responseCode == 912) {
            HomeRepository.instance.removeOut.postValue(true)
            finishActivity()
        }
    }

    /**
     * The isFinishing guard stops repeated callbacks from finishing the activity or updating
     * ActivityStack twice.
     */
    fun finishActivity() {
        activity?.also { activity ->
            if (!activity.isFinishing) {
                activity.finish()
                ActivityStack.finishCurrentActivity(activity)
            }
        }
    }

}
