/*
 * Holds account-screen state as LiveData fields and runs account network actions: email check,
 * verification code, restore, password set, user-info refresh, logout and package selection. Each
 * action calls a UserManager or ProxyAppListManager method on the IO dispatcher and, for the
 * account calls, maps the response code to postValue calls on particular fields or to
 * VpnRepository updates. The UI learns results by observing those fields rather than through
 * return values. All account calls launch in AppScopes.appScope, so they are not tied to this
 * ViewModel's lifecycle; only selectPackage uses viewModelScope.
 */
package app.account2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.apps.AppInfo
import app.apps.UpgradeInfo
import app.billing2.ProxyAppListManager
import app.billing2.UpgradeRepository
import app.billing2.UserManager
import app.channel.ChannelFactory
import app.channel.FlowUtils
import app.channel.ResultChannel
import app.coroutines.AppDispatchers
import app.coroutines.AppScopes
import app.coroutines.launch
import logging.Logger
import app.prefs.VpnSettings
import app.proxy.model.ProxyConfig2
import app.server.ServerInfo
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import java.util.concurrent.atomic.AtomicBoolean
import ui.dialog.LoadingDialog

class AccountViewModel(
    application: Application,
    private val dataRepository: ProxyAppListManager,
    private val userInfoRepository: UserManager,
    upgrade: UpgradeRepository
) : AndroidViewModel(application) {

    /**
     * Starts as a non-null Triple with no server or config and a resource string, so the first
     * observer always receives a usable value.
     */
    val serverInfo = MutableLiveData<Triple<ServerInfo?, ProxyConfig2?, String>>(Triple(null, null, application.getString(xyz.security.vpn.android.metro.R.string.vo)))

    lateinit var account: LoadingDialog

    var pendingAccount: LoadingDialog? = null
    val message = MutableLiveData<String>()

    val loginResult = MutableLiveData<Boolean>()
    val syncing = MutableLiveData<Boolean>()
    val items = MutableLiveData<List<Any>>()
    /**
     * Exposes the repository's own LiveData object, so it reflects whatever the repository posts
     * to visibleAppsData.
     */
    val serverList: LiveData<List<AppInfo>> = dataRepository.visibleAppsData

    val connected = MutableLiveData(false)
    private val loginEvents = ChannelFactory.create<Boolean>(1)
    val vpnEnabled = MutableLiveData(false)

    val trialExpired = MutableLiveData(false)
    val upgradeAvailable = MutableLiveData(false)
    val tip = MutableLiveData(StringDecoder2.decode(-317151119325007L))
    val errorText = MutableLiveData<String>()

    val emailText = MutableLiveData<String>()

    val logoutEvents = ChannelFactory.create<Boolean>(1)
    /**
     * Replaced with the submitted email when signIn gets code 200; it is written from the IO
     * coroutine without synchronization.
     */
    var token: String = StringDecoder2.decode(-317155414292303L)
    var selectedIndex = -1

    val loading = MutableLiveData<Boolean>()
    var resetMessage = MutableLiveData<String>()


    var dataLoaded = MutableLiveData(false)
    /**
     * Refers to the repository's userInfoFailed value, not to a field owned by this ViewModel.
     */
    var hasSubscription = userInfoRepository.userInfoFailed
    var profileSaved = MutableLiveData(false)
    var subscriptionUpdated = MutableLiveData(false)

    var errorTextLive = MutableLiveData(0)
    var limit = MutableLiveData(0)

    val refreshed = MutableLiveData<Boolean>()
    val offline = MutableLiveData(false)
    val freeTrial = MutableLiveData(false)


    val combinedState = MediatorLiveData<Boolean>()


    val busyFlag = AtomicBoolean(false)

    val upgradeState: LiveData<UpgradeInfo> = upgrade.getUpgradeInfoLiveData()

    var logoutDone = MutableLiveData(false)
    var verified = MutableLiveData(false)
    var premium = MutableLiveData(false)
    var networkReady = MutableLiveData(false)
    var sessionExpired = MutableLiveData(false)
    var notifications = MutableLiveData(false)
    var ratingShown = MutableLiveData(false)
    var renewal = MutableLiveData(false)

    private val pendingFlag = AtomicBoolean(false)

    /**
     * Sends the email to checkEmail and branches on the response code. A null response posts a
     * fixed decoded error, and any code not listed posts the server message to errorText.
     */
    fun signIn(str: String) {

        AppScopes.appScope.launch(AppDispatchers.io()) {
            val response = userInfoRepository.checkEmail(str)
            if (response == null) {
                errorText.postValue(StringDecoder2.decode(-316399500048207L))
                return@launch
            }

            when (response.code) {
                200 -> {
                    // On 200 the email becomes the token and is persisted through VpnRepository
                    // before vpnEnabled is set.
                    token = str
                    VpnRepository.setEmail(str)
                    vpnEnabled.postValue(true)

                }

                // The response token is used as the tip text when present; otherwise a fixed
                // decoded string is shown.
                210 -> {
                    tip.postValue(
                        if (response.token != null) response.token else StringDecoder2.decode(
                            -316395205080911L
                        )
                    )
                }

                212 -> {
                    // This branch sets the flag on the UserManager singleton, not on the injected
                    // userInfoRepository.
                    UserManager.getInstance().verCodeChecked.postValue(true)
                    errorText.postValue(response.msg.toString())
                    notifications.postValue(true)
                }

                // Handled the same way as 212
                912 -> {
                    UserManager.getInstance().verCodeChecked.postValue(true)
                    errorText.postValue(response.msg.toString())
                    notifications.postValue(true)
                }

                217 -> {
                    trialExpired.postValue(true)
                }

                else -> errorText.postValue(response.msg.toString())
            }

            return@launch
        }
    }

    /**
     * Only code 200 counts as success. User and VIP info are saved only when present, and every
     * other outcome, including a null response, falls through to sessionExpired.
     */
    fun register(verCode: String) {
        AppScopes.appScope.launch(AppDispatchers.io()) {
            val response = userInfoRepository.checkVerCode(verCode)
            if (response != null) {
                if (response.code == 200) {
                    if (response.user != null) {
                        VpnRepository.updateUserInfo(response.user)
                    }

                    if (response.vipInfo != null) {
                        VpnRepository.saveVipInfo(response.vipInfo)
                    }
                    networkReady.postValue(true)
                    VpnRepository.vpnActiveLiveData.postValue(true)
                    // The early return keeps sessionExpired from also being posted after a
                    // success.
                    return@launch
                }
            }

            // No response or a failed check
            sessionExpired.postValue(true)
        }
    }

    /**
     * Each call runs FlowUtils.consume on the channel's flow and then returns the same channel
     * instance.
     */
    fun getLoginEvents(): ResultChannel<Boolean> {
        FlowUtils.consume(loginEvents.flow())
        return loginEvents
    }

    /**
     * Posts logoutDone in every case, so observers get a completion signal whatever the result.
     * The refresh time is saved only when the code is 200.
     */
    fun checkAccountStatus() {

        AppScopes.appScope.launch(AppDispatchers.io()) {
            val userInfoResponse = userInfoRepository.getUserInfo()
            if (userInfoResponse == null) {
                logoutDone.postValue(true)
            } else {
                if (userInfoResponse.code == 200) {
                    VpnSettings.saveLastRefreshTime(System.currentTimeMillis())
                }
                logoutDone.postValue(true)
            }
        }
    }

    /**
     * The callback runs on the IO coroutine after the logout request returns, whatever its result.
     * A caller that touches views must switch threads itself.
     */
    fun logOut(callback: (() -> Unit)?) {

        Logger.log(StringDecoder2.decode(-318104602064719L))
        AppScopes.appScope.launch(AppDispatchers.io()) {
            val res = userInfoRepository.logOut()
            Logger.log("logOut:$res")
            callback?.invoke()

        }
    }

    /**
     * Codes 200, 203 and 210 each return early, so only other codes reach the generic errorText
     * post. For example, 203 shows the message in emailText and nothing else.
     */
    fun redeemCode(device: String) {
        AppScopes.appScope.launch(AppDispatchers.io()) {
            val response = userInfoRepository.restoreByPaypal(device)
            if (response != null) {
                when (response.code) {
                    200 -> {
                        if (response.user != null) {
                            VpnRepository.updateUserInfo(response.user)
                        }
                        if (response.vipInfo != null) {
                            VpnRepository.saveVipInfo(response.vipInfo)
                        }
                        upgradeAvailable.postValue(true)
                        return@launch
                    }

                    203 -> {
                        emailText.postValue(response.msg.toString())
                        return@launch
                    }

                    210 -> {
                        tip.postValue(
                            if (response.token != null) response.token else StringDecoder2.decode(
                                -324254995232591L
                            )
                        )
                        return@launch
                    }
                }

                // Reached for any non-null response whose code is not 200, 203 or 210.
                errorText.postValue(response.msg.toString())
            } else {
                errorText.postValue(StringDecoder2.decode(-324259290199887L))
            }
        }
    }

    fun resetPassword(password: String) {
        AppScopes.appScope.launch(AppDispatchers.io()) {
            // The first decoded message is posted before the request starts, so observers see it
            // while the call runs.
            resetMessage.postValue(StringDecoder2.decode(-324040246867791L))
            val response = userInfoRepository.signSetPassword(password)
            if (response != null) {
                val mutableLiveData = resetMessage
                // When the server supplies a message, a fixed decoded string is posted in its
                // place; when it does not, null is posted.
                val str: String? = if (response.msg != null) StringDecoder2.decode(-324044541835087L) else null
                mutableLiveData.postValue(str)

                // On 200 it posts ratingShown, stores the user if present and activates the VPN
                // LiveData. The return skips the renewal post below.
                if (response.code == 200) {
                    ratingShown.postValue(true)
                    if (response.user != null) {
                        VpnRepository.updateUserInfo(response.user)
                    }

                    VpnRepository.vpnActiveLiveData.postValue(true)
                    return@launch
                }
            }

            // Posted for a null response or any code other than 200.
            renewal.postValue(true)
        }
    }

    /**
     * Runs in viewModelScope, so a selection still in progress is cancelled when the ViewModel is
     * cleared.
     */
    fun selectPackage(packageName: String) {
        viewModelScope.launch(AppDispatchers.io()) {
            dataRepository.selectPackage(packageName)
        }
    }
}
