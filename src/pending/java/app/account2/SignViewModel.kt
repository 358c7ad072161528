/*
 * Drives an account screen's sign-in, email-code and password-change flows by calling
 * AuthRepository methods from coroutines launched on GlobalScope and publishing each outcome
 * through MutableLiveData flags and a message string that the UI observes. Every network method
 * first posts a placeholder message, then replaces it with the server's msg and sets one success
 * or failure flag. submitCode stores the returned ticket as userId, and requestCode later sends
 * that userId, so the reset flow needs submitCode to succeed first. signIn also saves user and VIP
 * data, records a timestamp, and reports one analytics event for each response code.
 */
package app.account2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsReporter
import app.billing2.AuthRepository
import app.billing2.NetworkMonitor
import logging.Logger
import app.settings.SharedPreferencesHelper
import app.prefs.VpnSettings
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import u1e8d.u1508_2

/**
 * Because the coroutines run on GlobalScope rather than a ViewModel scope, clearing this ViewModel
 * does not cancel requests already in flight.
 */
class SignViewModel constructor(
    application: Application,
    private val repository: AuthRepository
): AndroidViewModel(application) {

    private val login: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val registered: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val verified: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val loginMessage: MutableLiveData<String> = MutableLiveData<String>(StringDecoder2.decode(-332862109693775L))
    private val done: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val passed: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val sendErrorShown: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val shouldRetry: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val changePassDone: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val changePassFailed: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val signUpDone: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val requestCanceled: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val requestErrorVisible: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val finished: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val checked: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    /**
     * Taken from whatever object repository.getMessageLiveData() returns, so signIn's 210 branch
     * posts the token into that object.
     */
    private val loginToken: MutableLiveData<String> = repository.getMessageLiveData()
    /**
     * Holds the ticket that submitCode receives on a 200 response, and requestCode sends it as the
     * user identifier.
     */
    private var userId: String = StringDecoder2.decode(-332866404661071L)
    private var deviceCode: String = StringDecoder2.decode(-332870699628367L)
    private var retryCount = MutableLiveData<Int>(0)
    private val mutablePasswordChanged = MutableLiveData<Boolean>(false)

    /**
     * Returns the flag that signIn posts when the server answers 404.
     */
    fun getNotFound(): MutableLiveData<Boolean> {
        return mutablePasswordChanged
    }

    /**
     * A null response sets only shouldRetry and leaves the message and sendErrorShown unchanged.
     */
    fun verifyCode(code: String){
        GlobalScope.launch(u1508_2.ᐝ()) {
            val changeInfo = repository.checkEmail(code)
            changeInfo?.let {
                // The template turns a null msg into the literal text "null" rather than skipping
                // the post.
                loginMessage.postValue("${it.msg}")
                // Needs both conditions: status false with code 200, or status true with code 201,
                // posts false.
                sendErrorShown.postValue(it.status && it.code == 200)
            }?:let {
                shouldRetry.postValue(true)
            }
        }
    }

    fun getFailed(): MutableLiveData<Boolean> {
        return changePassFailed
    }

    fun getDone(): MutableLiveData<Boolean> {
        return changePassDone
    }

    fun getSent(): MutableLiveData<Boolean> {
        return signUpDone
    }

    fun getErrorShown(): MutableLiveData<Boolean> {
        return sendErrorShown
    }

    fun getPendingRetry(): MutableLiveData<Boolean> {
        return shouldRetry
    }

    fun getDeviceCode(): String {
        return deviceCode
    }

    fun getRegistered(): MutableLiveData<Boolean> {
        return registered
    }

    fun getMessage(): MutableLiveData<String> {
        return loginMessage
    }

    fun getSignedIn(): MutableLiveData<Boolean> {
        return login
    }

    fun getSignToken(): MutableLiveData<String> {
        return loginToken
    }

    fun getUserId(): String {
        return userId
    }

    /**
     * Branches on the response code: 200 and 208 count as success, 210 delivers a token, 211 and
     * the fallback set requestCanceled, and 404 sets the not-found flag. A null response takes the
     * else branch, because info?.code is then null.
     */
    fun signIn(account: String, password: String, captchaToken: String, captchaCode: String) {
        GlobalScope.launch(u1508_2.ᐝ()) {
            // Taken before the request so the reported duration covers the network round trip.
            val startTime = System.currentTimeMillis()
            val info =  repository.signIn(account, password, captchaToken, captchaCode)
            Logger.log("sign info:$info")
            // The response code decides which state is posted and which event is reported
            when(info?.code){
                200,208->{
                    // Records when the successful sign-in happened under a stored preference key.
                    SharedPreferencesHelper.instance.putLong3(StringDecoder2.decode(-314668628227919L),System.currentTimeMillis())
                    VpnRepository.instance.updateUserInfo(info.user)
                    // VIP data is optional, and when it is absent the existing saved VIP info
                    // stays as it is.
                    info.vipInfo?.let {
                        VpnRepository.instance.saveVipInfo(it)
                        Logger.log("login->expireTime: ${it.expireTime}")
                    }
                    // Integer division truncates, so a sign-in that took 2,750 ms is reported as 2
                    // seconds.
                    AnalyticsReporter.instance.logLoginDuration(
                        StringDecoder2.decode(-314784592344911L),
                        ((System.currentTimeMillis().minus(startTime))/1000).toInt()
                    )
                    // Posted last, after user and VIP data are saved, so observers that react to
                    // it can read the updated repository.
                    login.postValue(true)
                }
                210->{
                    // If getToken() returns null, a fallback string is posted instead, so
                    // observers always receive a non-null value.
                    loginToken.postValue(info.getToken()?:StringDecoder2.decode(-314827542017871L))
                    AnalyticsReporter.instance.logEventName(StringDecoder2.decode(-314831836985167L))
                }
                211->{
                    requestCanceled.postValue(true)
                    if(info.code == 211){
                        AnalyticsReporter.instance.logSourceEvent(
                            StringDecoder2.decode(-314896261494607L),
                            StringDecoder2.decode(-314969275938639L),
                            StringDecoder2.decode(-314999340709711L)
                        )
                    }
                }
                // Reuses mutablePasswordChanged as the signal, and getNotFound exposes it.
                404->{
                    Logger.log(StringDecoder2.decode(-315055175284559L))
                    mutablePasswordChanged.postValue(true)
                    AnalyticsReporter.instance.logSourceEvent(
                        StringDecoder2.decode(-315068060186447L),
                        StringDecoder2.decode(-315128189728591L),
                        StringDecoder2.decode(-315158254499663L)
                    )
                }
                else->{
                    Logger.log(StringDecoder2.decode(-315218384041807L))
                    requestCanceled.postValue(true)
                    // With no response at all, the connectivity probe decides which of two events
                    // is logged: one when offline and another when the network is up but the
                    // request still failed.
                    if(info == null){
                        if(!NetworkMonitor.probe.isConnected()){
                            AnalyticsReporter.instance.logSourceEvent(
                                StringDecoder2.decode(-315377297831759L),
                                StringDecoder2.decode(-315450312275791L),
                                StringDecoder2.decode(-315480377046863L)
                            )
                        }else{
                            AnalyticsReporter.instance.logSourceEvent(
                                StringDecoder2.decode(-315561981425487L),
                                StringDecoder2.decode(-315634995869519L),
                                StringDecoder2.decode(-315665060640591L)
                            )
                        }
                    }else{
                        AnalyticsReporter.instance.logSourceEvent(
                            StringDecoder2.decode(-315248448812879L),
                            StringDecoder2.decode(-315321463256911L),
                            StringDecoder2.decode(-315351528027983L)
                        )
                    }
                }
            }
        }
    }

    fun getPassed(): MutableLiveData<Boolean> {
        return passed
    }

    fun getRetryAttempts(): MutableLiveData<Int> {
        return retryCount
    }

    fun setDeviceCode(code: String) {
        deviceCode = code
    }

    /**
     * Sends getUserId(), so a submitCode call that succeeded earlier must have set the ticket, or
     * the initial value is sent.
     */
    fun requestCode(code: String) {
        GlobalScope.launch(u1508_2.ᐝ()) {
            // postValue hands values to the main thread, so if the server's msg is posted before
            // this one is delivered, observers may only see the later message.
            loginMessage.postValue(StringDecoder2.decode(-330852064999247L))
            val changeInfo = repository.signChangePassword(code, getUserId())
            changeInfo?.let {
                it.msg?.let { msg -> loginMessage.postValue(msg) }
                // Any response other than 200, and a null response, sets changePassFailed, and
                // each case logs its own analytics event.
                if(it.code == 200){
                    changePassDone.postValue(true)
                    AnalyticsReporter.instance.logEventName(StringDecoder2.decode(-330856359966543L))
                }else{
                    AnalyticsReporter.instance.logEventName(StringDecoder2.decode(-330912194541391L))
                    changePassFailed.postValue(true)
                }
            }?:let {
                AnalyticsReporter.instance.logEventName(StringDecoder2.decode(-330976619050831L))
                changePassFailed.postValue(true)
            }
        }
    }

    /**
     * Unlike fetchSignToken, a null response posts nothing after the placeholder message, so
     * registered stays unchanged.
     */
    fun refreshSession() {
        GlobalScope.launch(u1508_2.ᐝ()) {
            loginMessage.postValue(StringDecoder2.decode(-323593570269007L))
            val changeInfo = repository.getSignEmailCode()
            changeInfo?.let {
                // The non-null assertion throws if the response has no msg, and then neither the
                // refresh timestamp nor registered is set.
                loginMessage.postValue(it.msg!!)
                VpnSettings.shouldRefreshSubscription(System.currentTimeMillis())
                registered.postValue(true)
            }
        }
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    /**
     * On 200 the ticket is kept and requestErrorVisible, exposed as getVerified, is set. A non-200
     * or null response sets signUpDone, exposed as getSent.
     */
    fun submitCode(code: String) {
        GlobalScope.launch(u1508_2.ᐝ()) {
            loginMessage.postValue(StringDecoder2.decode(-330435453171535L))
            val changeInfo = repository.signEmailReset(code)
            changeInfo?.let {
                if(it.code == 200){
                    // The string template stores the text "null" if the ticket is null.
                    setUserId("${it.ticket}")
                    requestErrorVisible.postValue(true)
                }else{
                    it.msg?.let { msg -> loginMessage.postValue(msg) }
                    signUpDone.postValue(true)
                }
            }?:let {
                signUpDone.postValue(true)
            }
        }
    }

    fun getVerified(): MutableLiveData<Boolean> {
        return requestErrorVisible
    }

    fun getCancelled(): MutableLiveData<Boolean> {
        return requestCanceled
    }

    /**
     * Sets registered whether the request succeeds, fails or returns nothing, so observers cannot
     * use that flag to tell the outcomes apart. Only a 200 response records the subscription
     * refresh time.
     */
    fun fetchSignToken() {
        GlobalScope.launch(u1508_2.ᐝ()) {
            loginMessage.postValue(StringDecoder2.decode(-323804023666511L))
            val changeInfo = repository.getSignEmailResetCode()
            changeInfo?.let {
                loginMessage.postValue(it.msg!!)
                registered.postValue(true)
                if(it.code == 200){
                    VpnSettings.shouldRefreshSubscription(System.currentTimeMillis())
                }
            }?:let {
                registered.postValue(true)
            }
        }
    }
}
