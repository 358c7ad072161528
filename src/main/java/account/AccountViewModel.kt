/*
 * Holds the observable state of an account and connection screen and turns the results of account
 * requests into LiveData updates. Each account action launches a coroutine on GlobalScope with the
 * IO dispatcher, calls HomeRepository, branches on the response code and posts values for
 * observers. Successful verification, restore and password calls store the returned user and VIP
 * info in VpnDataStore. App-list work goes to AppListManager. The two channels drop any leftover
 * value whenever they are read.
 */
package account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.AppInfo
import app.config2.ServerConfig
import app.servers.AppListManager
import app.servers.HomeRepository
import app.servers.UpgradeChecker
import app.settings.AppSettings
import connection.Traffic
import dialog.LoadingResultDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import logging.Logger
import xyz.security.vpn.android.metro.R
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class AccountViewModel(
    application: Application,
    private val dataRepository: AppListManager,
    private val userInfoRepository: HomeRepository,
    upgrade: UpgradeChecker
): AndroidViewModel(application) {

    private var userInfoLoadTime = 0L
    /**
     * True only after a load time has been recorded and six hours (21,600,000 ms) have passed;
     * with userInfoLoadTime at 0 it returns false, and with a time T it turns true once the clock
     * passes T + 21,600,000.
     */
    fun allowLoadUserInfo() = userInfoLoadTime > 0 && userInfoLoadTime + (6 * 60 * 60 * 1000) < System.currentTimeMillis()

    lateinit var dialogLoading: LoadingResultDialog
    var loadingDialog: LoadingResultDialog? = null

    val billingId: MutableLiveData<String> = MutableLiveData()


    /**
     * Starts with no traffic, no server and the tap_to_connect string, so observers can draw the
     * idle state before any update is posted.
     */
    val viewUpdateData = MutableLiveData(
        Triple(null as Traffic?, null as ServerConfig?, application.getString(R.string.tap_to_connect))
    )

    val onUpdateHomeBanner = MutableLiveData<Boolean>()
    val connectionAnimation = MutableLiveData<Boolean>()
    val connectedListData: MutableLiveData<List<Any>> = MutableLiveData()

    /**
     * Read once from the repository when the view model is built, not on each access.
     */
    val recommendedApps = dataRepository.getWithRecommendedApps()
    val isShowNav = MutableLiveData(false)
    val upgradeInfo = upgrade.mObservableIUpgrade
    val toGetVerCode = MutableLiveData(false)
    val emailHasBind = MutableLiveData(false)
    val restoreSuccess = MutableLiveData(false)
    val limitDeviceToken = MutableLiveData<String>("")
    val rslMsg = MutableLiveData<String>()
    var getEmailCode = MutableLiveData(false)
    var getEmailCodeError = MutableLiveData(false)
    /**
     * Each read of this property takes one buffered value with tryReceive and drops it, so a
     * caller only sees values sent after it fetched the channel; with capacity 1 at most one value
     * can be waiting.
     */
    val connectionResult = Channel<Any>(1)
        get() {
            //先清掉通道里残留的值
            field.tryReceive().getOrNull()
            return field
        }

    /**
     * Same draining getter as connectionResult, so each read also discards any value still sitting
     * in the buffer.
     */
    val confirmResult = Channel<Any>(1)
        get() {
            //先清掉通道里残留的值
            field.tryReceive().getOrNull()
            return field
        }

    var connectStep = -1

    var userInputEmail = ""

    val userCloseVpnByNotification = MutableLiveData<Boolean>()
    var getResponseMsg = MutableLiveData<String>()

    var toSetPassWord = MutableLiveData(false)

    var emailActive = MutableLiveData(false)
    var emailActiveError = MutableLiveData(false)
    var tokenError = MutableLiveData(false)

    var setPasswordStatus = MutableLiveData(false)
    var setPasswordError = MutableLiveData(false)
    var deleteError = MutableLiveData(false)
    var getUserInfoError = userInfoRepository.getUserInfoError

    var startToVpn = MutableLiveData(false)
    /**
     * Atomic so that flags set from IO coroutines and read on the main thread stay consistent
     * without locking.
     */
    val isVpnConnecting = AtomicBoolean(false)

    var startActive = MutableLiveData(false)
    val recoverLastConnectedLiveData = MutableLiveData(false)
    val recoverUIConnectedMediator = MediatorLiveData<Boolean>()
    val isBoostRunning = AtomicBoolean(false)

    var connectError = MutableLiveData(0)
    var connectStatusForProgress = MutableLiveData(0)
    val bottomSheetBoostNotActionable = MutableLiveData<Boolean>()

    val layoutDrawCompleteLiveDate = MutableLiveData(false)

    /**
     * A null result posts a fixed message. On 200 the email is kept in memory and in VpnDataStore
     * before toGetVerCode asks for the code step. On 210 the token is posted, or an empty string
     * if it is null. Codes 212 and 912 are handled the same way: they set logOut on the shared
     * HomeRepository instance and flag tokenError.
     */
    fun checkEmail(email: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val rslt = userInfoRepository.checkEmail(email)
            if(rslt == null) rslMsg.postValue("token cannot be empty")
            else when(rslt.code) {
                200 -> {
                    userInputEmail = email
                    VpnDataStore.saveRecordEmail(email)
                    toGetVerCode.postValue(true)
                }
                217 -> emailHasBind.postValue(true)
                261 -> {
                    rslMsg.postValue(rslt.msg.toString())
                }
                210 -> {
                    limitDeviceToken.postValue(rslt.token ?: "")
                }
                212 -> {
                    HomeRepository.instance.logOut.postValue(true)
                    rslMsg.postValue(rslt.msg.toString())
                    tokenError.postValue(true)
                }
                912 -> {
                    HomeRepository.instance.logOut.postValue(true)
                    rslMsg.postValue(rslt.msg.toString())
                    tokenError.postValue(true)
                }
                else -> rslMsg.postValue(rslt.msg.toString())
            }
        }
    }

    /**
     * Only code 200 counts as success: it saves the user and VIP info when present, then sets
     * emailActive and refreshTip. Null or any other code sets emailActiveError.
     */
    fun checkVerCode(code: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val rslt = userInfoRepository.checkVerCode(code)
            if(rslt == null) {
                emailActiveError.postValue(true)
                return@launch
            }
            when(rslt.code) {
                200 -> {
                    val user = rslt.user
                    if(user != null) VpnDataStore.saveUserInfo(user)
                    val vipInfo = rslt.vipInfo
                    if(vipInfo != null) VpnDataStore.saveVipInfo(vipInfo)
                    emailActive.postValue(true)
                    VpnDataStore.refreshTip.postValue(true)
                }
                else -> emailActiveError.postValue(true)
            }
        }
    }


    fun favoriteAppsChanged(
        favoriteApps: List<AppInfo>,
        allInstalledApps: List<AppInfo>
    ) {
        dataRepository.favoriteAppsChanged(favoriteApps, allInstalledApps)
    }

    /**
     * getEmailCode becomes true whatever the outcome, including a null result; only a 200 response
     * also records the send time in AppSettings.
     */
    fun getVerCode () {
        GlobalScope.launch(Dispatchers.IO) {
            val rslt = userInfoRepository.getVerCode()
            if (rslt == null) {
                getEmailCode.postValue(true)
            } else {
                if (rslt.code == 200) {
                    AppSettings.setEmailSendTime(System.currentTimeMillis())
                }
                getEmailCode.postValue(true)
            }
        }
    }

    /**
     * The callback runs on the IO thread after the request returns, whatever the result, so
     * callers that touch views must switch threads.
     */
    fun logOut(callback:(()->Unit)?=null) {
        Logger.e("执行退出接口请求")
        GlobalScope.launch(Dispatchers.IO) {
            val result = userInfoRepository.logOut()
            Logger.e("logOut:$result")
            callback?.invoke()
        }
    }

    /**
     * postValue lets any thread call this; if several posts arrive before the main thread runs,
     * observers get only the last one.
     */
    fun onUpdateViewData(data: Triple<Traffic?, ServerConfig?, String>) {
        viewUpdateData.postValue(data)
    }

    /**
     * Code 200 stores the user and VIP info and flags restoreSuccess. Code 203 sends the server
     * message to bindEmail, code 210 posts the token for the device-limit flow, and a null result
     * posts a fixed busy message.
     */
    fun restoreAccount(billingId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val result = userInfoRepository.restoreByPaypal(billingId)
            when {
                result == null -> {
                    rslMsg.postValue("Sorry. Server is busy , please try again later.")
                }
                else -> when(result.code) {
                    200 -> {
                        val user = result.user
                        if(user != null) VpnDataStore.saveUserInfo(user)
                        val vipInfo = result.vipInfo
                        if(vipInfo != null) VpnDataStore.saveVipInfo(vipInfo)
                        restoreSuccess.postValue(true)
                    }
                    203 -> {
                        bindEmail.postValue(result.msg.toString())
                    }
                    210 -> {
                        limitDeviceToken.postValue(result.token ?: "")
                    }
                    else -> {
                        rslMsg.postValue(result.msg.toString())
                    }
                }
            }
        }
    }

    /**
     * Declared after restoreAccount but still set up while the object is built, so it exists
     * before any launched coroutine can post to it.
     */
    val bindEmail = MutableLiveData<String>()



    /**
     * getResponseMsg is cleared first so a stale message is not shown while the request runs; a
     * null msg is posted as an empty string.
     */
    fun setPassword(password: String) {
        GlobalScope.launch(Dispatchers.IO) {
            getResponseMsg.postValue("")
            val rslt = userInfoRepository.signSetPassword(password)
            if(rslt == null) {
                setPasswordError.postValue(true)
                return@launch
            }
            getResponseMsg.postValue(if(rslt.msg == null) "" else rslt.msg.toString())
            if(rslt.code != 200) {
                setPasswordError.postValue(true)
                return@launch
            }
            setPasswordStatus.postValue(true)
            val user = rslt.user
            if(user != null) VpnDataStore.saveUserInfo(user)
            VpnDataStore.refreshTip.postValue(true)
        }
    }


    /**
     * Returns the Job. The completion runs on the IO thread with the repository result; if the
     * update throws, the error is only logged and the completion is never called.
     */
    fun submitFavoriteApps(
        favoriteMap: HashMap<Int, Int>,
        completion: (Boolean) -> Unit
    ) = GlobalScope.launch(Dispatchers.IO) {
        try {
            val result = dataRepository.updateFavoriteAppColumn(favoriteMap)

            completion.invoke(result)
            Logger.e("update favoriteApps $result")
        } catch (e: Exception) {
            Logger.e("favorite_save error:${e.message}")
        }

    }

    /**
     * Uses setValue, which LiveData only accepts on the main thread, unlike the postValue calls
     * elsewhere.
     */
    fun toggleConnectionAnimation(value:Boolean) {
        connectionAnimation.value = value
    }

    /**
     * Runs in viewModelScope, so it is cancelled when the view model is cleared, unlike the
     * GlobalScope launches above.
     */
    fun updateUsingCount(packageName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            dataRepository.updateUsingCount(packageName)
        }
    }
}
