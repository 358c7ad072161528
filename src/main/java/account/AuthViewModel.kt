package account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import tracking.EventTracker
import app.servers.ConnectivityMonitor
import app.servers.SignRepository
import app.settings.AppSettings
import app.settings.SharedPreferencesHelper
import com.beldera.security.vpn.data.VpnDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Runs the sign-in, registration, email-verification and password-reset flows. Each public method
 * starts a coroutine on the IO dispatcher and calls the repository. It reports results only by
 * posting to the LiveData fields below, so callers must observe those fields instead of waiting
 * for a return value.
 */
class AuthViewModel(application: Application,private val signRepository: SignRepository) : AndroidViewModel(application) {
    var registerStatus: MutableLiveData<Boolean> = MutableLiveData(false)
    var emailUnKnown: MutableLiveData<Boolean> = MutableLiveData(false)
    var loginStatus: MutableLiveData<Boolean> = MutableLiveData(false)
    var signInError: MutableLiveData<Boolean> = MutableLiveData(false)
    var signInTimeout: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Set to true after a code-sending request finishes. In the reset-code flow it is posted as
     * true even when no response came back.
     */
    var getEmailCode: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Server message text shared by every flow. Whichever request posts last decides what
     * observers see.
     */
    var getResponseMsg: MutableLiveData<String> = MutableLiveData("")
    var emailActive: MutableLiveData<Boolean> = MutableLiveData(false)
    var emailStatus: MutableLiveData<Boolean> = MutableLiveData(false)
    var emailStatusError: MutableLiveData<Boolean> = MutableLiveData(false)
    var changePasswordStatus: MutableLiveData<Boolean> = MutableLiveData(false)
    var changePasswordError: MutableLiveData<Boolean> = MutableLiveData(false)
    var emailActiveError: MutableLiveData<Boolean> = MutableLiveData(false)
    var emailCodePage: MutableLiveData<Boolean> = MutableLiveData(false)
    var resetPasswordCodePage: MutableLiveData<Boolean> = MutableLiveData(false)
    var activeCodePage: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Holds the same LiveData instance as the repository, so the value login posts here also
     * reaches anyone observing signRepository.devicesLimit.
     */
    var devicesLimit: MutableLiveData<String> = signRepository.devicesLimit
    /**
     * Written by signEmailReset on code 200 and sent by changePassword, so the reset-code check
     * must succeed before changePassword is called. Until then the empty string is sent.
     */
    var ticket = ""
    var emailTextFromForgetPwd = ""
    var pageStatus = MutableLiveData<Int>(0)
    /**
     * A null response counts as failure like any non-200 code. In that case the message stays at
     * the empty value posted first. Only a non-null msg replaces it.
     */
    fun changePassword(password: String) {
        GlobalScope.launch(Dispatchers.IO) {
            //just for reset
            getResponseMsg.postValue("")
            val response = signRepository.signChangePassword(password, ticket)
            if (response != null) {
                response.msg?.let { getResponseMsg.postValue(it) }
                if (response.code == 200) {
                    //重置密码成功
                    changePasswordStatus.postValue(true)
                    EventTracker.onPageEventView("ResetPwdSucc")
                } else {
                    EventTracker.onPageEventView("ResetPwdFailed")
                    changePasswordError.postValue(true)
                }
            }else{
                EventTracker.onPageEventView("ResetPwdFailed")
                changePasswordError.postValue(true)
            }
        }
    }

    /**
     * Does not clear the message first. With a null response only emailStatusError is posted and
     * the previous message remains.
     */
    fun checkEmail(email: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val response = signRepository.checkEmail(
                email,
            )
            if (response != null) {
                getResponseMsg.postValue(response.msg.toString())
                // True only when both checks hold. For example, status true with code 500 posts
                // false.
                emailStatus.postValue( response.status == true && response.code == 200)
            } else {
                emailStatusError.postValue(true)
            }

        }

    }

    /**
     * 发送邮箱验证码
     */
    fun getSignEmailCode() {
        // Nothing is posted beyond the cleared message when the response is null, so getEmailCode
        // keeps its earlier value.
        GlobalScope.launch(Dispatchers.IO) {
            getResponseMsg.postValue("")
            val response = signRepository.getSignEmailCode()
            if (response != null) {
                getResponseMsg.postValue(response.msg!!)
                // Stores the send time for any non-null response, whatever its code. The
                // reset-code flow below stores it only on code 200.
                AppSettings.setEmailSendTime(System.currentTimeMillis())
                getEmailCode.postValue(true)
            }

        }

    }

    /**
     *重置验证码
     */
    fun getSignEmailResetPasswordCode() {
        GlobalScope.launch(Dispatchers.IO) {
            getResponseMsg.postValue("")
            val response = signRepository.getSignEmailResetCode()
            // Posting true on null as well means this flag alone does not show whether the request
            // reached the server.
            if (response == null) {
                getEmailCode.postValue(true)
            } else {
                getResponseMsg.postValue(response.msg!!)
                getEmailCode.postValue(true)
                if (response.code == 200) {
                    AppSettings.setEmailSendTime(System.currentTimeMillis())
                }
            }
        }
    }

    /**
     * 登录
     */
    fun login(
        email: String,
        password: String,
        platform: String,
        oauthToken: String
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // Used to report login duration in whole seconds. Integer division truncates, so 2,700
            // ms elapsed becomes 2.
            val startTime = System.currentTimeMillis()
            val singInBean = signRepository.signIn(
                email,
                password,
                platform,
                oauthToken
            )
            Logger.e("sign info:" + singInBean)
            // Null when signIn returned nothing. A null code matches no explicit branch and goes
            // to the else case.
            val code = singInBean?.code
            Logger.e("sign info code:" + code.toString())
            when (code) {
                // Codes 208 and 200 are both handled as a successful login.
                208, 200 -> {
                    //登录成功
                    SharedPreferencesHelper.putLong(
                        "last_update_user_info_time",
                        System.currentTimeMillis()
                    )
                    // User and VIP data are saved before loginStatus is posted, so an observer
                    // reacting to true can already read them from VpnDataStore.
                    VpnDataStore.saveUserInfo(singInBean!!.user)
                    // A missing vipInfo skips this save and the log line.
                    singInBean.vipInfo?.let {
                        VpnDataStore.saveVipInfo(it)
                        Logger.e("login->expireTime: ${it.expireTime}")
                    }
                    EventTracker.onResultSuccessEventView(
                        "LoginSucc",
                        ((System.currentTimeMillis() - startTime) / 1000).toInt()
                    )
                    loginStatus.postValue(true)
                }

                // This is the code field of the response body, not an HTTP status.
                404 -> {
                    //登录读取数据超时
                    Logger.e("超时")
                    signInTimeout.postValue(true)
                    EventTracker.onUniversalEventView(
                        "Login_Timeout",
                        "Reason",
                        "Login timeout"
                    )
                }
                210 -> {//设备限制
                    // Posts the response token, or "" when it is null. This branch leaves
                    // loginStatus and signInError untouched, so only devicesLimit observers react.
                    devicesLimit.postValue(singInBean!!.token ?: "")
                    EventTracker.onPageEventView("Device_Limited")
                }
                211->{//密码错误
                    signInError.postValue(true)
                    if(singInBean!= null && singInBean.code == 211){
                        EventTracker.onUniversalEventView(
                            "LoginFailed_User",
                            "Reason",
                            "Acc/PwdError"
                        )
                    }
                }
                else -> {
                    //登录出错
                    Logger.e("进入else")
                    // signInError is posted for every unlisted code and for a null response. The
                    // tracked reason then depends on which of the two it was.
                    signInError.postValue(true)
                    if(singInBean!= null){
                        EventTracker.onUniversalEventView(
                            "LoginFailed_Tech",
                            "Reason",
                            "Other"
                        )
                        return@launch
                    }
                    // Reached only when singInBean is null. The reason is chosen by whether any
                    // outbound network exists.
                    val hasNetwork = ConnectivityMonitor.hasOutboundNetwork()
                    if(!hasNetwork){
                        EventTracker.onUniversalEventView(
                            "LoginFailed_Tech",
                            "Reason",
                            "ClientNetworkError"
                        )
                    }else{
                        EventTracker.onUniversalEventView(
                            "LoginFailed_Tech",
                            "Reason",
                            "ServiceUnresponsive"
                        )
                    }
                }
            }
        }
    }

    /**
     * 注册
     */
    fun register(email: String, password: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val singInBean = signRepository.signUp(
                email,
                password
            )
            if (singInBean == null) {
                // Null response: a fixed message is shown and registration is reported as failed.
                getResponseMsg.postValue("Sorry. Server is busy , please try again later.")
                registerStatus.postValue(false)
                return@launch
            }
            when (singInBean.code!!) {
                // Saves user and VIP data only when present, then marks the account as registered
                // before notifying observers.
                200 -> {
                    singInBean.user?.let {
                        VpnDataStore.saveUserInfo(it)
                    }
                    singInBean.vipInfo?.let {
                        VpnDataStore.saveVipInfo(it)
                    }
                    //注册成功
                    VpnDataStore.setRegisterStatus(true)
                    registerStatus.postValue(true)
                }

                // Records the email and reports success, but saves no user data and sets no
                // register flag, unlike code 200.
                208 -> {
                    VpnDataStore.saveRecordEmail(email)
                    registerStatus.postValue(true)
                }

                // Also posts emailStatus as true, alongside the message, while registration is
                // reported as failed.
                206 -> {
                    VpnDataStore.saveRecordEmail(email)
                    getResponseMsg.postValue(singInBean.msg.toString())
                    emailStatus.postValue(true)
                    registerStatus.postValue(false)
                }

                216 -> {
                    getResponseMsg.postValue(singInBean.msg.toString())
                    // Code 216 sets emailUnKnown to true and code 207 sets it to false. Both
                    // report registration as failed.
                    emailUnKnown.postValue(true)
                    registerStatus.postValue(false)
                }

                207 -> {
                    getResponseMsg.postValue(singInBean.msg.toString())
                    emailUnKnown.postValue(false)
                    registerStatus.postValue(false)
                }

                else -> {
                    // Any other code records the email and reports failure with the server
                    // message.
                    getResponseMsg.postValue(singInBean.msg.toString())
                    VpnDataStore.saveRecordEmail(email)
                    registerStatus.postValue(false)
                }
            }
        }
    }

    /**
     * 激活邮箱
     */
    fun signEmail(
        code: String,
    ) {
        // Posts the server message whenever a response exists. Code 200 sets emailActive; any
        // other code or a null response sets emailActiveError.
        GlobalScope.launch(Dispatchers.IO) {
            val response = signRepository.signEmail(
                code,
            )
            if (response != null) {
                getResponseMsg.postValue(response.msg!!)
                if (response.code == 200) {
                    emailActive.postValue(true)
                } else {
                    emailActiveError.postValue(true)
                }
            } else {
                emailActiveError.postValue(true)
            }

        }
    }

    /**
     * 忘记密码邮件
     */
    fun signEmailReset(code: String) {
        // Shares emailActive and emailActiveError with signEmail, so an observer of those flags
        // cannot tell which flow posted them.
        GlobalScope.launch(Dispatchers.IO) {
            //just for reset
            getResponseMsg.postValue("")
            val response = signRepository.signEmailReset(
                code
            )
            if (response != null) {
                if (response.code == 200) {
                    //忘记密码验证码验证成功
                    ticket = response.ticket.toString()
                    emailActive.postValue(true)

                } else {
                    // On this path the message is posted only on failure. On success it stays at
                    // the empty value posted above.
                    response.msg?.let { getResponseMsg.postValue(it) }
                    emailActiveError.postValue(true)
                }
            } else {
                emailActiveError.postValue(true)
            }
        }
    }
}
