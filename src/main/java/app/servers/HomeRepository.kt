/*
 * Wraps the signed account API calls behind a single shared instance. Each suspend method first
 * checks VpnDataStore for a token or other required data, builds a sorted parameter map and signs
 * it with SignUtil.toSign. It then returns the API's LoginResponse, or null when a prerequisite is
 * missing or anything throws. updateUserInfo is the non-suspending entry point, driven by
 * network-available events wired up in init and by direct callers; it throttles itself and runs
 * getUserInfo on a background job. Its outcome fans out through the LiveData fields: saved user
 * and VIP data plus userInfoData on success, or logOut, removeOut or logoutToPage when the
 * server's code asks the device to leave.
 */
package app.servers

import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.beldera.security.vpn.ItsApp
import api.AccountApi
import app.activity.ActivityStack
import app.common.SignUtil
import app.device.ServiceLocator
import app.settings.SharedPreferencesHelper
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.user.LoginResponse
import com.beldera.security.vpn.data.model.user.UserInfo
import com.beldera.security.vpn.data.model.user.VipInfo
import dialog.ErrorDialogFragment
import com.beldera.security.vpn.view.index.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Response
import logging.Logger
import java.util.TreeMap

/**
 * The constructor is private; instance in the companion builds the one object with the AccountApi
 * from ServiceLocator and the shared ConnectivityMonitor.
 */
class HomeRepository private constructor(
    val api: AccountApi,
    connectivityMonitor: ConnectivityMonitor
) {
    var TAG: String = "HomeRepository"

    /**
     * Gets true posted after each update that returns code 200 or 208. It is also the mediator
     * through which init listens to network changes, so those changes only reach updateUserInfo
     * while this LiveData has an active observer.
     */
    val userInfoData = MediatorLiveData<Boolean?>()
    /**
     * Set to true through value when the user taps OK in either the re-login or the removal
     * dialog, just before MainActivity is started and the current activity finished.
     */
    var logoutToPage = MutableLiveData<Boolean>(false)
    /**
     * Posted true for code 212 when MainActivity is in front, or when no AppCompatActivity is
     * available to host the dialog.
     */
    var logOut = MutableLiveData<Boolean?>(false)
    /**
     * Posted true for code 912 under the same conditions that post logOut for code 212.
     */
    var removeOut = MutableLiveData<Boolean?>(false)
    /**
     * Posted true when getUserInfo or deleteUser throws, and reset to false after an update with
     * code 200 or 208.
     */
    var getUserInfoError = MutableLiveData<Boolean?>(false)

    private val retryDelays = arrayListOf(1, 2, 4, 8, 16)

    /**
     * Every request method sets this before its API call and clears it on both its success and
     * catch paths; early returns for missing input leave both flags untouched.
     */
    private var inProgress: Boolean = false
    private var succeeded: Boolean = false

    /**
     * Holds the last update coroutine. While it is not completed, including any delayed child
     * launches for codes 212 and 912, updateUserInfo returns at once.
     */
    private var updateJob: Job? = null

    /**
     * Copy of the persisted last_update_user_info_time, reloaded from SharedPreferencesHelper on
     * each updateUserInfo call so the ten-minute window survives process restarts.
     */
    private var lastUpdateTime: Long = 0

    init {
        Logger.e("二次登录init")
        // The network listener is attached only if a token exists when the singleton is built; a
        // token stored later does not add it.
        if (VpnDataStore.myToken.isEmpty()) {
            Logger.e("token空,不请求二次登录")
        } else {
            // MediatorLiveData.addSource must be called on the main thread, hence the Main
            // dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                userInfoData.addSource(connectivityMonitor.mObservableNetworkStateChanged) { isNetworkAvailable ->
                    if (isNetworkAvailable == true) {
                        updateUserInfo(false)
                    }
                }
            }
        }
    }

    /**
     * Returns null without touching the flags when email or the token is empty; otherwise the
     * token travels as its own argument next to the signed fields.
     */
    suspend fun checkEmail(email: String): LoginResponse? {
        if (email.isEmpty()) {
            return null
        }

        val token = VpnDataStore.myToken
        if (token.isEmpty()) {
            return null
        }

        try {
            inProgress = true
            var response: LoginResponse? = null
            run {
                // A TreeMap keeps its keys sorted, so the parameters reach SignUtil.toSign in the
                // same order whatever order they are put in.
                val params = TreeMap<String, String>()
                params["email"] = email

                val signBean = SignUtil.toSign(params)
                // A null utcTime, sign or formData makes !! throw, which the catch turns into a
                // null return just like a network error.
                response = api.checkEmail(
                    signBean.utcTime!!, token, signBean.sign!!, signBean.formData!!
                )
            }
            succeeded = true
            inProgress = false
            return response
        } catch (e: Exception) {
            Logger.e("checkEmail error:" + e.message)
            succeeded = false
            inProgress = false
            return null
        }
    }

    /**
     * Needs a non-empty recorded email and token. uid, purchaseToken and subPlatform are forced
     * with !!, so a missing user or VIP record throws inside the try and yields null instead of a
     * request.
     */
    suspend fun checkVerCode(code: String): LoginResponse? {
        if (VpnDataStore.recordEmail == null || VpnDataStore.recordEmail!!
                .isEmpty() || VpnDataStore.myToken.isEmpty()
        ) {
            return null
        }

        try {
            inProgress = true
            var response: LoginResponse? = null
            run {
                val userInfo: UserInfo? = VpnDataStore.userInfo
                val vipInfo: VipInfo? = VpnDataStore.vipInfo

                val token = VpnDataStore.myToken
                val params = TreeMap<String, String>()
                params["email"] = VpnDataStore.recordEmail ?: ""
                params["code"] = code
                params["uid"] = userInfo!!.uid!!
                params["oid"] = vipInfo!!.purchaseToken!!
                params["sub_platform"] = vipInfo!!.subPlatform!!

                val signBean = SignUtil.toSign(params)
                response = api.checkVerCode(
                    signBean.utcTime!!, token, signBean.sign!!, signBean.formData!!
                )
            }
            succeeded = true
            inProgress = false
            return response
        } catch (e: Exception) {
            Logger.e("checkVerCode error:" + e.message)
            succeeded = false
            inProgress = false
            return null
        }
    }

    /**
     * Sends no token. The current device's id goes as new_deviceId and the argument as
     * old_deviceId, along with Build.MODEL and the stored uid, which becomes an empty string when
     * no user is saved.
     */
    suspend fun deleteDevices(deviceId: String): LoginResponse? {
        try {
            inProgress = true
            var response: LoginResponse? = null
            run {
                val newDeviceId = VpnDataStore.deviceId
                val userInfo: UserInfo? = VpnDataStore.userInfo
                val uid = userInfo?.uid ?: ""

                val params = TreeMap<String, String>()
                params["model"] = Build.MODEL
                params["new_deviceId"] = newDeviceId
                params["old_deviceId"] = deviceId
                params["uid"] = uid

                val signBean = SignUtil.toSign(params)
                response = api.deviceDelete(signBean.utcTime!!, signBean.sign!!, signBean.formData!!)
            }
            succeeded = true
            inProgress = false
            return response
        } catch (e: Exception) {
            Logger.e("deleteDevices error:" + e.message)
            succeeded = true
            inProgress = false
            return null
        }
    }

    /**
     * Signs an empty parameter map and relies on the token argument alone. Besides returning null
     * on failure, it posts true to getUserInfoError, which the user-info observers also see.
     */
    suspend fun deleteUser(): LoginResponse? {
        val token = VpnDataStore.myToken
        if (token.isEmpty()) {
            return null
        }

        try {
            inProgress = true
            var response: LoginResponse? = null
            run {
                val params = TreeMap<String, String>()

                val signBean = SignUtil.toSign(params)
                response = api.deleteUser(
                    signBean.utcTime!!,
                    token,
                    signBean.sign!!,
                    signBean.formData!!
                )
            }

            succeeded = true
            inProgress = false
            return response
        } catch (e: Exception) {
            Logger.e("deleteUser error:" + e.message)

            succeeded = true
            inProgress = false

            getUserInfoError.postValue(true)
            return null
        }
    }

    /**
     * Checks the token, the stored uid and the recorded email up front, so the ?: fallbacks inside
     * the try never apply.
     */
    suspend fun getVerCode(): LoginResponse? {
        val token = VpnDataStore.myToken
        if (token.isEmpty()) {
            return null
        }
        val userInfo: UserInfo? = VpnDataStore.userInfo
        if (userInfo?.uid.isNullOrEmpty()) {
            return null
        }
        if (VpnDataStore.recordEmail.isNullOrEmpty()) {
            return null
        }

        try {
            inProgress = true
            var response: LoginResponse? = null
            run {

                val params = TreeMap<String, String>()
                params["email"] = VpnDataStore.recordEmail ?: ""
                params["uid"] = userInfo?.uid ?: ""

                val signBean = SignUtil.toSign(params)
                response = api.getVerCode(signBean.utcTime!!, token, signBean.sign!!, signBean.formData!!)
            }
            succeeded = true
            inProgress = false
            return response
        } catch (e: Exception) {
            Logger.e("getVerCode error:" + e.message)
            succeeded = false
            inProgress = false
            return null
        }
    }


    /**
     * Unlike the other calls, it receives the Retrofit Response wrapper and reports only whether
     * the HTTP status was 200; any exception gives false. It does not check the token first, so an
     * empty one is still sent.
     */
    suspend fun logOut(): Boolean {
        try {
            inProgress = true
            var response: Response<LoginResponse?>? = null
            run {
                val token = VpnDataStore.myToken

                val params = TreeMap<String, String>()
                val signBean = SignUtil.toSign(params)

                response = api.logOut(
                    signBean.utcTime!!,
                    token,
                    signBean.sign!!,
                    signBean.formData!!
                )
            }
            succeeded = true
            inProgress = false
            return response != null && (response!!.code() == 200)
        } catch (e: Exception) {
            Logger.e("logOut error:" + e.message)

            succeeded = false
            inProgress = false

            return false
        }
    }

    /**
     * A null or empty subscriptionId returns null. Otherwise the stored token picks the endpoint:
     * restoreByPaypal when there is none, restoreByPaypalWithToken when there is one.
     */
    suspend fun restoreByPaypal(subscriptionId: String?): LoginResponse? {
        if (subscriptionId == null || subscriptionId.isEmpty()) {
            return null
        }
        try {
            inProgress = true
            var response: LoginResponse? = null
            run {
                val token = VpnDataStore.myToken

                val params = TreeMap<String, String>()
                params["subscription_id"] = subscriptionId

                val signBean = SignUtil.toSign(params)
                if (token.isEmpty()) {
                    response = api.restoreByPaypal(
                        signBean.utcTime!!,
                        signBean.sign!!,
                        signBean.formData!!
                    )
                } else {
                    response = api.restoreByPaypalWithToken(
                        signBean.utcTime!!,
                        token,
                        signBean.sign!!,
                        signBean.formData!!
                    )
                }
            }
            succeeded = true
            inProgress = false
            return response
        } catch (e: Exception) {
            Logger.e("restoreByPaypal error:" + e.message)
            succeeded = false
            inProgress = false
            return null
        }
    }

    /**
     * Only the output of SignUtil.Md5PW goes into params. A missing user or uid throws at the !!
     * and returns null; the token is not checked, so an empty one is passed through.
     */
    suspend fun signSetPassword(password: String): LoginResponse? {
        try {
            inProgress = true
            var response: LoginResponse? = null
            run {
                val userInfo: UserInfo? = VpnDataStore.userInfo
                val token = VpnDataStore.myToken

                val params = TreeMap<String, String>()
                val pw = SignUtil.Md5PW(password)
                params["uid"] = userInfo!!.uid!!
                params["password"] = pw

                val signBean = SignUtil.toSign(params)
                response = api.setPassword(
                    signBean.utcTime!!,
                    token,
                    signBean.sign!!,
                    signBean.formData!!
                )
            }
            succeeded = true
            inProgress = false
            return response
        } catch (e: Exception) {
            Logger.e("signSetPassword error:" + e.message)
            succeeded = false
            inProgress = false
            return null
        }
    }

    /**
     * Returns at once and reports results only through VpnDataStore and the LiveData fields. The
     * checks run in order: a running updateJob, then a missing token, then the throttle, so even a
     * forced call is dropped while an earlier job is still active.
     */
    fun updateUserInfo(isForce: Boolean = false) {
        lastUpdateTime = SharedPreferencesHelper.getLong("last_update_user_info_time", 0L)
        Logger.e("updateUserInfo,isForce:$isForce lastTime:$lastUpdateTime")
        if (updateJob != null) {
            if (!updateJob!!.isCompleted) {
                return
            }
        }
        val myToken = VpnDataStore.myToken
        // Without a token, usable VIP state is dropped: VIP info is cleared right away, user info
        // is cleared on an IO coroutine, and no request is made.
        if (myToken.isEmpty()) {
            if (VpnDataStore.vipCanUsed()) {
                VpnDataStore.saveVipInfo(null)
                CoroutineScope(Dispatchers.IO).launch {
                    VpnDataStore.saveUserInfo(null)
                }
            }
            return
        }
        Logger.e("更新用户信息updateUserInfo,isForce:$isForce")

        val currentTime = System.currentTimeMillis()
        // Example: a stored time of 1,000,000 ms and a current time of 1,300,000 ms differ by
        // 300,000, below 600,000 (ten minutes), so a non-forced call stops here. At 1,700,000 ms
        // it would proceed.
        if (!isForce && (currentTime - lastUpdateTime < 10 * 60 * 1000L)) {
            Logger.e("非强制,或10分钟内,不请求个人信息.")
            return
        }
        // The timestamp is stored before the request runs, so a failed or null result still starts
        // a new ten-minute window.
        SharedPreferencesHelper.putLong("last_update_user_info_time", currentTime)
        updateJob = GlobalScope.launch(Dispatchers.IO) {
            // A null response (no token, or an exception in getUserInfo) ends the job with nothing
            // posted here; getUserInfo has already posted getUserInfoError for exceptions.
            val userInfo = getUserInfo() ?: return@launch
            // Codes 200 and 208 share the success path. Any code other than 200, 208, 212 or 912
            // falls through with nothing done.
            if (userInfo.code == 200 || userInfo.code == 208) {
                Logger.e("二次登录执行完成,code:" + userInfo.code + " \n UserInfo:" + userInfo)
                var haveEmail = false
                val user = userInfo.user
                if (user != null) {
                    val email = user.email

                    // haveEmail is true when emailStatus is 1 or an email string is present; the
                    // analytics user id is set only in the second case.
                    if (user.emailStatus == 1 || (email != null && email.isNotEmpty())) {
                        haveEmail = true
                        if (email != null && email.isNotEmpty()) {
                            AnalyticsLogger.getInstance().setUserId(email)
                        }
                    }
                    Logger.e("更新本地UserInfo信息.")
                    VpnDataStore.saveUserInfo(user)
                }

                val vipInfo = userInfo.vipInfo
                if (vipInfo != null) {
                    Logger.e("更新vipInfo,subStatus:" + vipInfo.subStatus)
                    // A missing subStatus counts as 100 and takes the at-or-above-100 branch.
                    // Example: subStatus 100 disconnects a running VPN, then clears user info if
                    // there is no email or saves the VIP info if there is; subStatus 50 only saves
                    // the VIP info.
                    val subStatus = vipInfo.subStatus ?: 100
                    if(subStatus >= 100){
                        if(VpnController.getInstance().isVpnConnected){
                            VpnController.getInstance().disConnectVPN()
                        }
                        if(!haveEmail){
                            VpnDataStore.clearUserInfo()
                            if(VpnDataStore.isCanShowSubLimitBanner){
                                VpnDataStore.operateLimitBannerLiveData
                                    .postValue(1)
                            }
                        }else{
                            VpnDataStore.saveVipInfo(vipInfo)
                        }
                    }else{
                        VpnDataStore.saveVipInfo(vipInfo)
                    }
                }
                userInfoData.postValue(true)
                getUserInfoError.postValue(false)
            } else if (userInfo.code == 212) {
                Logger.e("getUser device offline")
                // The connection state is read before disConnectVPN, so the branch below can tell
                // whether a tunnel was up.
                val wasConnected = VpnController.getInstance().isVpnConnected
                VpnController.getInstance().disConnectVPN()

                val currentActivity = ItsApp.getCurrentActivity()
                // Comparing class names means only MainActivity itself, not a subclass, takes this
                // branch and gets the logOut signal directly instead of a dialog.
                if (currentActivity != null && currentActivity::class.java.name == MainActivity::class.java.name) {
                    if (wasConnected) {
                        // These launches are children of updateJob. updateJob therefore stays
                        // incomplete, and further updateUserInfo calls are ignored, until the
                        // delay or the polling below ends.
                        launch {
                            delay(500)
                            logOut.postValue(true)
                        }
                    } else if (VpnController.getInstance().isVpnConnecting) {
                        // wait until the pending connection attempt has finished
                        launch {
                            delay(1000)
                            // Polls once a second with no upper bound; logOut is posted only after
                            // the connecting flag clears.
                            while (VpnController.getInstance().isVpnConnecting) {
                                delay(1000)
                            }
                            logOut.postValue(true)
                        }
                    } else {
                        logOut.postValue(true)
                    }
                } else {
                    // The dialog needs a AppCompatActivity activity for its fragment manager. For any other
                    // activity, or none, the else branch below posts logOut directly.
                    val baseActivity =
                        if (currentActivity is AppCompatActivity) currentActivity else null
                    val existDlg = baseActivity?.supportFragmentManager
                        ?.findFragmentByTag("DialogDevicesRelogin")
                    // An already visible dialog with the same tag suppresses a second one.
                    if (existDlg == null || !existDlg.isVisible()) {
                        baseActivity?.supportFragmentManager?.let { fragmentManager ->
                            ErrorDialogFragment.instance(25, object :
                                ErrorDialogFragment.OkClickListener {
                                // Called from a user tap on the main thread, where setting value
                                // directly is allowed. It then opens MainActivity and finishes the
                                // activity that showed the dialog.
                                override fun onOKClick(dialog: ErrorDialogFragment) {
                                    dialog.dismissAllowingStateLoss()
                                    logoutToPage.value = true
                                    (currentActivity as AppCompatActivity).startActivity(
                                        Intent(
                                            currentActivity,
                                            MainActivity::class.java
                                        )
                                    )
                                    ActivityStack.finishCurrentActivity(currentActivity)
                                }
                            }).show(fragmentManager, "DialogDevicesRelogin")
                        } ?: kotlin.run {
                            logOut.postValue(true)
                        }
                    }
                }
            } else if (userInfo.code == 912) {
                // Same flow as code 212, but it signals removeOut and shows a dialog tagged
                // DialogDevicesRemove, built with the instance argument 16 instead of 25.
                Logger.e("getUser device remove")
                val wasConnected = VpnController.getInstance().isVpnConnected
                VpnController.getInstance().disConnectVPN()

                val currentActivity = ItsApp.getCurrentActivity()
                if (currentActivity != null && currentActivity::class.java.name == MainActivity::class.java.name) {
                    if (wasConnected) {
                        launch {
                            delay(500)
                            removeOut.postValue(true)
                        }
                    } else if (VpnController.getInstance().isVpnConnecting) {
                        // wait until the pending connection attempt has finished
                        launch {
                            delay(1000)
                            while (VpnController.getInstance().isVpnConnecting) {
                                delay(1000)
                            }
                            removeOut.postValue(true)
                        }
                    } else {
                        removeOut.postValue(true)
                    }
                } else {
                    val baseActivity =
                        if (currentActivity is AppCompatActivity) currentActivity else null
                    val existDlg = baseActivity?.supportFragmentManager
                        ?.findFragmentByTag("DialogDevicesRemove")
                    if (existDlg == null || !existDlg.isVisible()) {
                        baseActivity?.supportFragmentManager?.let { fragmentManager ->
                            ErrorDialogFragment.instance(16, object :
                                ErrorDialogFragment.OkClickListener {
                                override fun onOKClick(dialog: ErrorDialogFragment) {
                                    dialog.dismissAllowingStateLoss()
                                    logoutToPage.value = true
                                    (currentActivity as AppCompatActivity).startActivity(
                                        Intent(
                                            currentActivity,
                                            MainActivity::class.java
                                        )
                                    )
                                    ActivityStack.finishCurrentActivity(currentActivity)
                                }
                            }).show(fragmentManager, "DialogDevicesRemove")
                        } ?: kotlin.run {
                            removeOut.postValue(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Used by the updateUserInfo job. On an exception it posts true to getUserInfoError before
     * returning null, while a missing token returns null without posting.
     */
    suspend fun getUserInfo(): LoginResponse? {
        val token = VpnDataStore.myToken
        if (token.isEmpty()) {
            return null
        }

        try {
            inProgress = true
            var response: LoginResponse? = null
            run {
                val params = TreeMap<String, String>()

                val signBean = SignUtil.toSign(params)
                response = api.getUserInfo(
                    signBean.utcTime!!,
                    token,
                    signBean.sign!!,
                    signBean.formData!!
                )
            }
            succeeded = true
            inProgress = false
            return response
        } catch (e: Exception) {
            Logger.e("getUserInfo error:" + e.message)

            succeeded = true
            inProgress = false

            getUserInfoError.postValue(true)

            return null
        }
    }

    companion object {
        var TAG: String = HomeRepository::class.java.simpleName

        @Volatile
        private var sInstance: HomeRepository? = null

        val instance: HomeRepository
            get() {
                if (sInstance == null) {
                    synchronized(
                        HomeRepository::class.java
                    ) {
                        if (sInstance == null) {
                            sInstance = HomeRepository(
                                ServiceLocator.singleton(AccountApi::class.java),
                                ConnectivityMonitor.instance
                            )
                        }
                    }
                }
                return sInstance!!
            }
    }
}
