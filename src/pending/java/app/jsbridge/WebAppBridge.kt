/*
 * Lets JavaScript in a web page read app state and drive the host screen. Reads come from
 * VpnRepository, NetworkMonitor and the clock and return a string, a JSON object or a 0/1 flag.
 * Callbacks for payment, account deletion and a response code update shared LiveData values and
 * then end the screen through closeActivity. The two payment callbacks decrypt the page's payload
 * on the IO dispatcher, parse it as a LoginResponse, store the VIP info and open
 * SubSuccessActivity before closing.
 */
package app.jsbridge

import app.account.LoginResponse
import app.ads.ProxyApi
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import ui.base.ActivityStack
import app.billing2.NetworkMonitor
import app.billing2.UserManager
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.sub.activity.SubSuccessActivity
import host.HostActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.prefs.VpnSettings
import app.text.StringDecoder2
import java.util.Calendar
import java.util.TimeZone

class WebAppBridge(activity: HostActivity?) {

    /**
     * Public and mutable, so it can be swapped or cleared after construction; when null,
     * closeActivity returns at once.
     */
    var activity: Activity? = activity

    @JavascriptInterface
    fun toLS(url: String) {
        val landingSpaceIntent =
            Intent(StringDecoder2.decode(-153585879791439L))
        landingSpaceIntent.data = Uri.parse(url)
        activity?.packageManager?.let {
            val resolveInfo = landingSpaceIntent.resolveActivity(it)
            // The intent is started only when resolveActivity finds a handler for it, so a URL
            // with no matching app is dropped instead of reaching startActivity.
            if (resolveInfo != null) {
                activity?.startActivity(landingSpaceIntent)
            }
        }
    }

    @JavascriptInterface
    fun getTS(): String {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(StringDecoder2.decode(-153719023777615L)))
        // calendar.time.time is epoch milliseconds, which do not depend on the zone chosen above;
        // the page gets them as a decimal string.
        return calendar.time.time.toString()
    }

    @JavascriptInterface
    fun getTT(): String {
        return VpnRepository.instance.localTag
    }

    @JavascriptInterface
    fun getSS(): String {
        // Each value falls back to a decoded default when the profile or field is null, so every
        // key is still written when no profile is loaded.
        val map = HashMap<String, String>()
        map[StringDecoder2.decode(-153229397505871L)] =
            (VpnRepository.instance.userProfile?.subStatus ?: StringDecoder2.decode(-153276642146127L)).toString()
        map[StringDecoder2.decode(-153280937113423L)] =
            VpnRepository.instance.userProfile?.subPlatform ?: StringDecoder2.decode(-153336771688271L)
        map[StringDecoder2.decode(-153341066655567L)] =
            VpnRepository.instance.userProfile?.skuId ?: StringDecoder2.decode(-153366836459343L)
        return VpnRepository.instance.getGson().toJson(map)
    }

    @JavascriptInterface
    fun finishWishlist() {
        closeActivity()
    }

    @JavascriptInterface
    fun deleteAccountCallBack() {
        // setResult comes before any finish so the calling screen receives RESULT_OK.
        UserManager.getInstance().emailChecked.postValue(true)
        activity?.setResult(Activity.RESULT_OK)
        GlobalScope.launch {
            // The refresh runs as a child coroutine on IO while the parent waits two seconds, so
            // the close does not wait for the refresh to end.
            launch(Dispatchers.IO) {
                VpnSettings.refreshServers()
            }
            delay(2000L)
            closeActivity()
        }
    }

    @JavascriptInterface
    fun getPhoneNetWorkStatus(): Int {
      return  if (NetworkMonitor.getInstance().isNetworkAvailable) {
            1
        } else
            0
    }

    @JavascriptInterface
    fun payFailure(msg: String) {
        Logger.log("msg::::::" + msg)
    }

    @JavascriptInterface
    fun payFinish() {
        closeActivity()
    }

    @JavascriptInterface
    fun paySuccess(vipInfo: String) {
        // Decryption and parsing run on the IO dispatcher so the JavaScript call returns at once.
        GlobalScope.async(Dispatchers.IO) {
            val vip = ProxyApi.decryptRemote(vipInfo.trim())
            Logger.log("vipInfo:$vipInfo 解密后: $vip")
            val loginResponse = VpnRepository.instance.getGson()
                .fromJson(vip, LoginResponse::class.java)
            // connectedState is posted as true before the VIP info is stored, and even when
            // parsing gives null.
            VpnRepository.instance.connectedState.postValue(true)
            loginResponse?.vipInfo?.let {
                VpnRepository.instance.setVipInfo(it)
            }
            val intent =
                Intent(
                    activity,
                    SubSuccessActivity::class.java
                )
            // The success screen gets code 100001 under a decoded key; paySuccessFromPayPal sends
            // the same code plus two more extras.
            intent.putExtra(StringDecoder2.decode(-153736203646799L), 100001)
            activity?.startActivity(intent)
            closeActivity()
            loginResponse
        }
    }

    @JavascriptInterface
    fun paySuccessFromPayPal(data: String) {
        GlobalScope.async(Dispatchers.IO) {
            val vip = ProxyApi.decryptRemote(data.trim())
            Logger.log("vip--str:解密后: $vip")
            val loginResponse = VpnRepository.instance.getGson()
                .fromJson(vip, LoginResponse::class.java)
            VpnRepository.instance.connectedState.postValue(true)
            loginResponse.vipInfo?.let {
                VpnRepository.instance.setVipInfo(it)
            }
            // Unlike paySuccess, this also updates the stored user from the response.
            loginResponse.user?.let {
                VpnRepository.instance.updateUserInfo(it)
            }
            val intent =
                Intent(
                    activity,
                    SubSuccessActivity::class.java
                )
            intent.putExtra(StringDecoder2.decode(-152675346724687L), 100001)
            intent.putExtra(StringDecoder2.decode(-152696821561167L), false)
            // Passes the bought skuId, or a decoded fallback when the response has no VIP info.
            intent.putExtra(StringDecoder2.decode(-152748361168719L), loginResponse.vipInfo?.skuId ?: StringDecoder2.decode(-152791310841679L))

            activity?.startActivity(intent)
            closeActivity()
            loginResponse
        }
    }

    fun closeActivity() {
        activity ?: return
        // The isFinishing check keeps a repeated close, such as payFinish after a success
        // callback, from finishing the screen again.
        if (!activity!!.isFinishing) {
            activity?.finish()
            ActivityStack.finishSameActivities(activity!!)
        }
    }

    @JavascriptInterface
    fun respondCode(code: Int) {
        // Only code 912 is handled: it raises needVerify and closes the screen; any other code is
        // ignored.
        if (code == 912) {
            UserManager.getInstance().needVerify.postValue(true)
            closeActivity()
        }
    }
}
