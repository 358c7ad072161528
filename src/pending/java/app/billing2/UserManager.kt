/*
 * Manages the signed-in account against a remote user API. It sends email, verification-code,
 * password, logout and restore requests, and refreshes user and subscription data. Each request
 * puts its fields in a sorted TreeMap and passes it to ProxyApi.buildSignedForm. It then sends the
 * form's app id, nonce and signature, plus the stored secret key where the endpoint takes one.
 * Failures are logged and turned into null or false, and outcomes reach the UI through LiveData
 * fields exposed by the getters. One instance is built lazily by getInstance. When a secret key is
 * stored at construction, network reconnects trigger a throttled updateUserInfo that runs at most
 * one refresh job at a time.
 */
package app.billing2

import android.content.Intent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.account.LoginResponse
import app.ads.ProxyApi
import app.api.UserApi
import app.base.AppActivity
import app.device.ServiceLocator
import logging.Logger
import app.settings.SharedPreferencesHelper
import app.text.StringDecoder2
import app.ui.HostActivity
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.index.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.base.ActivityStack
import ui.dialog.MessageDialogFragment
import java.util.TreeMap

/**
 * The constructor is private, so instances come only from getInstance, which supplies the API from
 * ServiceLocator and the shared NetworkMonitor.
 */
class UserManager private constructor(
    private val api: UserApi,
    networkMonitor: NetworkMonitor
) {
    private var text = StringDecoder2.decode(-1212759174723407L)
    /**
     * Gets the network source in init, and receives true after each refresh that reaches the end
     * of the updateUserInfo job.
     */
    private val loginStatus = MediatorLiveData<Boolean>()
    /**
     * Set to true when the user presses the action of either dialog shown by updateUserInfo.
     */
    private val emailChecked = MutableLiveData(false)
    /**
     * Posted true on the 212 branch of the refresh, either after the VPN wait or when there is no
     * fragment manager to show the dialog on.
     */
    private val verCodeChecked = MutableLiveData(false)
    /**
     * The 912 counterpart of verCodeChecked, posted under the same conditions.
     */
    private val needVerify = MutableLiveData(false)
    /**
     * True after getUserInfo throws, and reset to false when a refresh job completes.
     */
    private val userInfoFailed = MutableLiveData(false)
    private val retryIntervals = arrayListOf(1, 2, 4, 8, 16)
    /**
     * Both flags are set around every request: loading is true while the call runs, and loggedIn
     * is set according to each method's outcome.
     */
    private var loading = false
    private var loggedIn = false
    /**
     * Holds the running refresh; updateUserInfo returns early while it is active, so refreshes
     * never overlap.
     */
    private var updateJob: Job? = null
    /**
     * Reloaded from preferences on every updateUserInfo call, so the throttle window carries over
     * between instances and process restarts.
     */
    private var lastUpdateTime=0L

    init {
        Logger.log(StringDecoder2.decode(-1212823599232847L))
        val repo = VpnRepository
        val token = repo.getSecretKey()

        // Without a secret key, no network source is added, so later reconnects never trigger a
        // refresh from this instance.
        if (token.isEmpty()) {
            Logger.log(StringDecoder2.decode(-1212862253938511L))
        } else {
            // MediatorLiveData.addSource must run on the main thread, which is why this is
            // launched on Dispatchers.Main.
            GlobalScope.launch(Dispatchers.Main) {
                loginStatus.addSource(networkMonitor.getConnectedLive()) {
                    // Only a true value refreshes; false or null are ignored, and the non-forced
                    // call is still subject to the ten-minute throttle.
                    if (it == true) {
                        updateUserInfo(false)
                    }
                }
            }
        }
    }

    fun getEmailChecked(): MutableLiveData<Boolean> {
        return emailChecked
    }

    fun getNeedVerify(): MutableLiveData<Boolean> {
        return needVerify
    }

    fun getLoginStatus(): MediatorLiveData<Boolean> {
        return loginStatus
    }

    fun getVerCodeChecked(): MutableLiveData<Boolean> {
        return verCodeChecked
    }

    fun getUserInfoFailed(): MutableLiveData<Boolean> {
        return userInfoFailed
    }

    /**
     * Returns null for an empty email, a missing secret key or any exception; otherwise it returns
     * the server response whatever its code.
     */
    suspend  fun checkEmail(email: String): LoginResponse? {
        if (email.isEmpty()) return null
        val repo = VpnRepository
        val token = repo.getSecretKey()
        if (token.isEmpty()) return null

        try {
            loading = true

            val key = repo.getSecretKey()
            val formData = TreeMap<String, String>()
            formData[StringDecoder2.decode(-1213704067528527L)] = email
            val form = ProxyApi.buildSignedForm(formData)
            // A null app id, nonce or signature throws at the !! and is caught below, so the
            // method returns null.
            val response = api.verifyEmail(
                form.getAppId()!!,
                key,
                form.getNonce()!!,
                form.getSign()!!
            )
            loggedIn = true

            loading = false
            return response
        } catch (e: Exception) {
            Logger.log("checkEmail error:" + e.message)
            loggedIn = false
            loading = false
        }
        return null
    }

    /**
     * Requires a stored session token and secret key. The uid, purchase token and sub-platform are
     * forced with !!, so a missing one throws and the method returns null.
     */
    suspend  fun checkVerCode(code: String): LoginResponse? {
        val repo = VpnRepository
        val token = repo.getSessionToken()
        if (token.isNullOrEmpty()) return null
        if (repo.getSecretKey().isEmpty()) return null

        try {
            loading = true
            val settings = repo.getSettings()
            val vipInfo = repo.getUserProfile()
            val key = repo.getSecretKey()

            val formData = TreeMap<String, String>()
            // The token was checked above, so the fallback only applies if the stored token turned
            // null between the two reads.
            formData[StringDecoder2.decode(-1213098477139791L)] =
                repo.getSessionToken() ?: StringDecoder2.decode(-1213124246943567L)
            formData[StringDecoder2.decode(-1213128541910863L)] = code

            formData[StringDecoder2.decode(-1213150016747343L)] = settings?.uid!!
            formData[StringDecoder2.decode(-1213167196616527L)] = vipInfo?.purchaseToken!!
            formData[StringDecoder2.decode(-1213184376485711L)] = vipInfo.subPlatform!!

            val form = ProxyApi.buildSignedForm(formData)

            val response = api.activateEmail(
                form.getAppId()!!,
                key,
                form.getNonce()!!,
                form.getSign()!!
            )
            loggedIn = true

            loading = false
            return response
        } catch (e: Exception) {
            Logger.log("checkVerCode error:" + e.message)
            loggedIn = false

            loading = false
        }
        return null
    }

    /**
     * Sends no fields of its own, so the signed form carries only what buildSignedForm adds. The
     * response is returned unchanged for updateUserInfo to inspect.
     */
    suspend  fun getUserInfo(): LoginResponse? {
        val repo = VpnRepository
        val token = repo.getSecretKey()
        if (token.isEmpty()) return null

        try {
            loading = true

            val key = repo.getSecretKey()
            val formData = TreeMap<String, String>()
            val form = ProxyApi.buildSignedForm(formData)
            val response = api.getUserInfo(
                form.getAppId()!!,
                key,
                form.getNonce()!!,
                form.getSign()!!
            )
            loggedIn = true

            loading = false
            return response
        } catch (e: Exception) {
            Logger.log("getUserInfo error:" + e.message)
            loggedIn = true

            loading = false
            // postValue is used because this runs inside the IO refresh job; returning null then
            // ends that job at its elvis.
            userInfoFailed.postValue(true)
        }
        return null
    }

    /**
     * Checks the key, uid and session token up front, so the fallback values below only apply if
     * stored values change between reads.
     */
    suspend  fun getVerCode(): LoginResponse? {
        val repo = VpnRepository
        val token = repo.getSecretKey()
        if (token.isEmpty()) return null
        val settings = repo.getSettings()
        val uid = settings?.uid
        if (uid.isNullOrEmpty()) return null
        val reqToken = repo.getSessionToken()
        if (reqToken.isNullOrEmpty()) return null

        try {
            loading = true

            val settings = repo.getSettings()
            val key = repo.getSecretKey()
            val formData = TreeMap<String, String>()
            formData[StringDecoder2.decode(-1213446369490767L)] =
                repo.getSessionToken() ?: StringDecoder2.decode(-1213472139294543L)
            formData[StringDecoder2.decode(-1213476434261839L)] =
                settings?.uid ?: StringDecoder2.decode(-1213493614131023L)

            val form = ProxyApi.buildSignedForm(formData)
            val response = api.sendEmail(
                form.getAppId()!!,
                key,
                form.getNonce()!!,
                form.getSign()!!
            )
            loggedIn = true
            loading = false
            return response
        } catch (e: Exception) {
            Logger.log("getVerCode error:" + e.message)
            loggedIn = false

            loading = false
        }
        return null
    }

    /**
     * Has no key precondition, so an empty key is still sent. Returns true only for a non-null
     * response with code 200, and false for any other code or an exception.
     */
    suspend  fun logOut(): Boolean {
        try {
            loading = true
            val repo = VpnRepository
            val key =repo.getSecretKey()

            val formData = TreeMap<String, String>()
            val form = ProxyApi.buildSignedForm(formData)
            val response = api.logout(
                form.getAppId()!!,
                key,
                form.getNonce()!!,
                form.getSign()!!,
            )
            loggedIn = true
            loading = false

            return response != null && response.code == 200
        } catch (e: Exception) {
            Logger.log("logOut error:" + e.message)
            loggedIn = false
            loading = false

        }

        return false
    }

    /**
     * The endpoint depends on the stored key. With an empty key, restorePaypal is called without
     * one; otherwise restoreSubscription receives it. For example, with no key and billing id "X",
     * only restorePaypal is called.
     */
    suspend  fun restoreByPaypal(billingId: String?): LoginResponse? {
        if (billingId.isNullOrEmpty()) return null

        try {
            loading = true
            val repo = VpnRepository
            val token = repo.getSecretKey()

            val formData = TreeMap<String, String>()
            formData[StringDecoder2.decode(-1213935995762511L)] = billingId
            val form = ProxyApi.buildSignedForm(formData)
            val response =
                if (token.isEmpty()) {
                    api.restorePaypal(
                        form.getAppId()!!,
                        form.getNonce()!!,
                        form.getSign()!!
                    )
                } else {
                    api.restoreSubscription(
                        form.getAppId()!!,
                        token,
                        form.getNonce()!!,
                        form.getSign()!!
                    )
                }
            loggedIn = true

            loading = false
            return response
        } catch (e: Exception) {
            Logger.log("restoreByPaypal error:" + e.message)
            loggedIn = false
            loading = false
        }
        return null
    }

    /**
     * The password is hashed with ProxyApi.md5Hex, and only that hash goes into the form. A
     * missing uid throws at the !! and yields null.
     */
    suspend  fun signSetPassword(password: String): LoginResponse? {
        try {
            loading = true
            val repo = VpnRepository
            val settings = repo.getSettings()
            val token = repo.getSecretKey()

            val formData = TreeMap<String, String>()
            val md5Pass = ProxyApi.md5Hex(password)

            formData[StringDecoder2.decode(-1215538018563919L)] = settings?.uid!!
            formData[StringDecoder2.decode(-1215555198433103L)] = md5Pass

            val form = ProxyApi.buildSignedForm(formData)
            val response = api.setPassword(
                form.getAppId()!!,
                token,
                form.getNonce()!!,
                form.getSign()!!
            )
            loggedIn = true

            loading = false
            return response
        } catch (e: Exception) {
            Logger.log("signSetPassword error:" + e.message)
            loggedIn = false
            loading = false
        }
        return null
    }

    /**
     * Refreshes user and VIP data in a background job. isForce skips only the time throttle, not
     * the running-job or missing-key checks.
     */
    fun updateUserInfo(isForce: Boolean = false){
        this.lastUpdateTime=SharedPreferencesHelper.getLong(StringDecoder2.decode(-1214829348960079L),0L)

        Logger.log("updateUserInfo,isForce:${isForce} lastTime:${lastUpdateTime}")
        if (updateJob != null && updateJob!!.isActive) return
        val repo = VpnRepository
        val token = repo.getSecretKey()
        // Without a key, no API call is made. If quota remains, VIP info is cleared and the
        // repository user info is reset with null on an IO coroutine.
        if (token.isEmpty()) {
            repo.hasQuotaLeft().let {
                if (it) {
                    repo.saveVipInfo(null)
                    CoroutineScope(Dispatchers.IO).launch {
                        VpnRepository.updateUserInfo(null)
                    }
                }
            }
            return
        } else {
            Logger.log("更新用户信息updateUserInfo,isForce:${isForce}")
        }
        val cur=System.currentTimeMillis()


        // A non-forced call within 600000 ms of the stored time returns. For example,
        // last=1,000,000 and cur=1,300,000 gives 300,000 < 600,000, so the call is skipped.
        if (!isForce)
        {
            if ((cur-lastUpdateTime) < 600000L) { // 10m
                Logger.log(StringDecoder2.decode(-1214945313077071L))
                return
            }
        }
        // The timestamp is stored before the job starts, so a request that later fails still
        // starts a new throttle window.
        SharedPreferencesHelper.putLong3(StringDecoder2.decode(-1215031212422991L),cur)

        updateJob = GlobalScope.launch(Dispatchers.IO) {
            var emailBound = false
            // Null from getUserInfo (no key or an exception) ends the job without posting
            // loginStatus.
            val userInfo = getUserInfo() ?: return@launch
            // Codes other than 200 and 208 end the job at the return below. Only 212 and 912 get
            // extra handling, and other codes just return.
            if(userInfo.code!=200&&userInfo.code!=208){
                if (userInfo.code == 212) {
                    Logger.log(StringDecoder2.decode(-1167941190989647L))
                    val vpnManager = VpnManager.InstanceHolder.getInstance()
                    // isConnecting is read before forceStopVpn, so the state before the stop picks
                    // the wait used on the main-screen path.
                    val isConnecting = vpnManager.isConnecting()
                    vpnManager.forceStopVpn()
                    val activity = ItsApp.getCurrentActivity()
                    // Outside MainActivity a dialog is shown, unless one with the same tag already
                    // exists. A null or non-AppActivity current activity has no fragment manager,
                    // so the flag is posted directly instead.
                    if (activity?.javaClass?.name != MainActivity::class.java.name) { // 非主页
                        val host: HostActivity? = activity as? AppActivity

                        val exist =
                            host?.supportFragmentManager?.findFragmentByTag(StringDecoder2.decode(-1168039975237455L))
                                ?.ו() ?: false
                        if (exist) return@launch

                        val fragmentManager = host?.supportFragmentManager ?: run {
                            verCodeChecked.postValue(true)
                            return@launch
                        }
                        // The action dismisses the dialog, sets emailChecked, opens MainActivity
                        // and finishes matching activities through ActivityStack.
                        val listener = object : MessageDialogFragment.Listener {
                            override fun onAction(fragment: MessageDialogFragment) {
                                fragment.dismiss()
                                emailChecked.value = true
                                (activity as AppActivity).startActivity(
                                    Intent(
                                        activity,
                                        MainActivity::class.java
                                    )
                                )
                                ActivityStack.finishSameActivities(activity)
                            }
                        }
                        MessageDialogFragment.newInstance(
                            25,
                            listener
                        )
                            .show(fragmentManager, StringDecoder2.decode(-1168130169550671L))
                    } else {
                        // On MainActivity the flag is posted after a wait. It waits 500 ms if the
                        // VPN was connecting, or polls every 1000 ms until it disconnects if
                        // connected. Otherwise it posts at once.
                        if (isConnecting) {
                            launch {
                                delay(500)
                                verCodeChecked.postValue(true)
                            }
                        } else if (vpnManager.isConnected()) {
                            launch {
                                delay(1000)
                                // 等待VPN断开
                                while (VpnManager.InstanceHolder.getInstance().isConnected()) {
                                    delay(1000)
                                }
                                verCodeChecked.postValue(true)
                            }
                        } else {
                            verCodeChecked.postValue(true)
                        }
                    }
                } else if (userInfo.code == 912) {
                    Logger.log(StringDecoder2.decode(-1168220363863887L))
                    val vpnManager = VpnManager.InstanceHolder.getInstance()
                    val isConnecting = vpnManager.isConnecting()
                    vpnManager.forceStopVpn()
                    val activity = ItsApp.getCurrentActivity()
                    if (activity?.javaClass?.name != MainActivity::class.java.name) { // 非主页
                        val host: HostActivity? = activity as? AppActivity

                        val exist =
                            host?.supportFragmentManager?.findFragmentByTag(StringDecoder2.decode(-1168314853144399L))
                                ?.ו() ?: false
                        if (exist) return@launch

                        val fragmentManager = host?.supportFragmentManager ?: run {
                            needVerify.postValue(true)
                            return@launch
                        }
                        val listener = object : MessageDialogFragment.Listener {
                            override fun onAction(fragment: MessageDialogFragment) {
                                fragment.dismiss()
                                emailChecked.value = true
                                (activity as AppActivity).startActivity(
                                    Intent(
                                        activity,
                                        MainActivity::class.java
                                    )
                                )
                                ActivityStack.finishSameActivities(activity)
                            }
                        }
                        MessageDialogFragment.newInstance(
                            16,
                            listener
                        )
                            .show(fragmentManager, StringDecoder2.decode(-1168400752490319L))
                    } else {
                        if (isConnecting) {
                            launch {
                                delay(500)
                                needVerify.postValue(true)
                            }
                        } else if (vpnManager.isConnected()) {
                            launch {
                                delay(1000)
                                // 等待VPN断开
                                while (VpnManager.InstanceHolder.getInstance().isConnected()) {
                                    delay(1000)
                                }
                                needVerify.postValue(true)
                            }
                        } else {
                            needVerify.postValue(true)
                        }
                    }

                }
                return@launch
            }
            Logger.log("二次登录执行完成,code:${userInfo.code} \n UserInfo:${userInfo}")
            // Reached for codes 200 and 208. User data, when present, is written to the repository
            // after deciding whether an email counts as bound.
            val userData = userInfo.user
            if (userData != null) {
                val email = userData.email
                // emailStatus未绑定，但是有邮箱,默认绑定
                if (userData.emailStatus != 1 && email.isNullOrEmpty()) {
                    emailBound = false
                } else {
                    emailBound = true
                    if (!email.isNullOrEmpty()) {
                        AnalyticsHelper.getInstance().setUserId(email)
                    }
                }
                Logger.log(StringDecoder2.decode(-1167872471512911L))
                VpnRepository.updateUserInfo(userData)
            }
            val vipInfo = userInfo.vipInfo
            if (vipInfo != null) { //vip信息
                Logger.log("更新vipInfo,subStatus:${vipInfo.subStatus}")
                // A null subStatus is treated as 100. For 100 or more, a connecting VPN is
                // stopped, and VIP info is saved only if the email is bound. Otherwise the
                // connection is reset, and progress 1 is posted when the cache is valid.
                if ((vipInfo.subStatus ?: 100)>=100) {
                    val vpnManager = VpnManager.InstanceHolder.getInstance()
                    if (vpnManager.isConnecting()) {
                        vpnManager.forceStopVpn()
                    }

                    if (!emailBound) {
                        repo.resetConnection()
                        if (repo.isCacheValid()) {
                            repo.getProgressLiveData().postValue(1)
                        }
                    } else {
                        repo.saveVipInfo(vipInfo)
                    }
                }
                else{
                    repo.saveVipInfo(vipInfo)
                }
            }
            // Posted only on the success path, after user and VIP data have been handled.
            loginStatus.postValue(true)
            userInfoFailed.postValue(false)
        }
    }

    companion object {
        val TAG: String = UserManager::class.java.simpleName

        @Volatile
        private var INSTANCE: UserManager? = null

        fun getInstance(): UserManager {
            if (INSTANCE == null) {
                synchronized(UserManager::class.java) {
                    if (INSTANCE == null) {
                        val u=ServiceLocator.get(UserApi::class.java)
                        val n=NetworkMonitor.getInstance()
                        INSTANCE = UserManager(u,n)
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
