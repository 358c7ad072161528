/*
 * Wraps the authentication calls of AuthApi (sign-in, sign-up, email status, email verification
 * and reset codes, device removal and password change) behind one shared repository instance. Each
 * suspend method puts its parameters into a TreeMap and passes it to SignUtil.toSign, then hands
 * the resulting utcTime, sign and formData to the matching AuthApi call. Stored values such as
 * deviceId, token and emails come from VpnDataStore. Every method writes the same loading and
 * success fields, and catches every exception, turning failures into null, except signIn, which
 * returns a 404 LoginInfo for network errors.
 */
package app.servers

import android.os.Build
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import api.AuthApi
import app.common.SignUtil
import app.device.ServiceLocator
import logging.Logger
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.user.LoginInfo
import com.beldera.security.vpn.data.model.user.NormalInfo
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The private constructor leaves getInstance as the only way to build the repository, so every
 * caller shares one AuthApi-backed instance and its flags.
 */
class SignRepository private constructor(val repository: AuthApi) {
    val userInfoData = MediatorLiveData<LoginInfo>()

    // 定義一個 MutableLiveData 變數來存儲 devicesLimit
    var devicesLimit = MutableLiveData<String>()

    /**
     * One flag for every request: if two calls overlap, the first to finish sets it false while
     * the other is still running.
     */
    var loading = false
    /**
     * Reflects only the most recently finished call and keeps that value until the next call ends.
     */
    var success = false
    /**
     * This instance TAG hides the companion's TAG inside instance code.
     */
    var TAG: String = "SignRepository"
    suspend fun signIn(
        email: String,
        password: String,
        platform: String,
        access_token: String,
    ): LoginInfo? {
        loading = true
        try {
            val pwMd5 = SignUtil.Md5PW(password)
            // TreeMap keeps keys sorted, so toSign always receives access_token, email, password,
            // platform in that order, whatever the insertion order.
            val parameters = TreeMap<String, String>()
            parameters["email"] = email
            parameters["password"] = pwMd5
            parameters["platform"] = platform
            parameters["access_token"] = access_token
            val signModel = SignUtil.toSign(parameters)
            // If toSign leaves any field null, the !! throws a NullPointerException, which
            // handleError maps to null rather than to the 404 result.
            val response = repository.loginByEncode(
                signModel.utcTime!!,
                signModel.sign!!,
                signModel.formData!!,
            )
            Logger.e("signIn response: $response")
            success = true
            return response
        } catch (e: Exception) {
            // handleError sets success and loading itself, and the finally block below resets
            // loading again.
            return handleError(e)
        } finally {
            loading = false
        }
    }

    /**
     * The first three types are all IOException subclasses, so any I/O failure, for example an
     * UnknownHostException while offline, yields LoginInfo(404, "Timeout", ...), and every other
     * exception yields null. Callers can therefore tell a network failure (non-null, code 404)
     * from other failures (null), but a successful response is also non-null, so the code must be
     * checked.
     */
    fun handleError(e: Exception): LoginInfo? {
        Logger.e("Error: $e")

        success = false
        loading = false
        return when (e) {
            is SocketTimeoutException,
            is SocketException,
            is UnknownHostException,
            is IOException,
                -> {
                LoginInfo(404, "Timeout", null, null, "")  // 用 404 表示超時或網絡問題
            }

            else -> {
                null
            }
        }
    }

    /**
     * Sends the email with the stored deviceId and the fixed platform value. Any failure, network
     * or otherwise, returns null.
     */
    suspend fun checkEmail(email: String): NormalInfo? {
        return try {
            loading = true
            val deviceId = VpnDataStore.deviceId
            val parameters = TreeMap<String, String>()
            parameters["email"] = email
            parameters["deviceId"] = deviceId
            parameters["platform"] = "mtr"
            val signModel = SignUtil.toSign(parameters)
            val response = repository.getEmailStatus(signModel.utcTime!!, signModel.sign!!, signModel.formData!!)
            success = true
            loading = false
            response
        } catch (e: Exception) {
            Logger.e("checkEmail error:$e")
            success = false
            loading = false
            null
        }
    }

    /**
     * Hashes the password with the same Md5PW as signIn before signing, and returns null on any
     * exception.
     */
    suspend fun signUp(email: String, password: String): LoginInfo? {
        try {
            loading = true
            val pwMd5 = SignUtil.Md5PW(password)
            val parameters = TreeMap<String, String>()
            parameters["email"] = email
            parameters["password"] = pwMd5
            parameters["platform"] = "mtr"
            val signModel = SignUtil.toSign(parameters)
            val response = repository.register(signModel.utcTime!!, signModel.sign!!, signModel.formData!!)
            success = true
            loading = false
            return response
        } catch (e: Exception) {
            Logger.e("register error:$e")
            success = false
            loading = false
            return null
        }
    }

    suspend fun getSignEmailCode(): NormalInfo? {
        return try {
            loading = true
            val token = VpnDataStore.myToken
            // With no recorded email, an empty string is signed and sent.
            val email = VpnDataStore.recordEmail?:""

            val parameters = TreeMap<String, String>()
            parameters["email"] = email
            val signModel = SignUtil.toSign(parameters)
            // The token is passed as its own argument and is not part of the signed parameters;
            // only email is signed.
            val response = repository.getEmailCode(signModel.utcTime!!,token,signModel.sign!!,  signModel.formData!!)
            success = true
            loading = false
            response
        } catch (e: Exception) {
            Logger.e("getSignEmailCode error:$e")
            success = false
            loading = false
            null
        }
    }

    suspend fun getSignEmailResetCode(): NormalInfo? {
        return try {
            loading = true
            // Prefers the signed-in user's email and falls back to the recorded one, so with
            // neither set the request carries an empty email.
            var email = VpnDataStore.userInfo?.email?:""
            if (email.isEmpty()) {
                email = VpnDataStore.recordEmail?:""
            }
            val parameters = TreeMap<String, String>()
            parameters["email"] = email
            parameters["platform"] = "mtr"
            val signModel = SignUtil.toSign(parameters)
            val response = repository.getEmailResetCode(signModel.utcTime!!, signModel.sign!!, signModel.formData!!)
            success = true
            loading = false
            response
        } catch (e: Exception) {
            Logger.e("getSignEmailResetCode error:$e")
            success = false
            loading = false
            null
        }
    }


    suspend fun signEmail(code: String): NormalInfo? {
        try {
            loading = true
            val deviceId = VpnDataStore.deviceId
            // Without a stored userInfo, uid is sent as an empty string.
            val uid = VpnDataStore.userInfo?.uid?:""
            val token = VpnDataStore.myToken
            val parameters = TreeMap<String, String>()
            parameters["uid"] = uid
            parameters["code"] = code
            parameters["deviceId"] = deviceId
            val signModel = SignUtil.toSign(parameters)
            val response = repository.emailConfirm(
                signModel.utcTime!!,
                token,
                signModel.sign!!,
                signModel.formData!!,
            )
            success = true
            loading = false
            return response
        } catch (e: Exception) {
            Logger.e("signEmail error:$e")
            success = false
            loading = false
            return null
        }
    }

    suspend fun signEmailReset(code: String): NormalInfo?{
        try {
            loading = true
            // Unlike getSignEmailResetCode, this reads only recordEmail and ignores userInfo, so
            // the code is confirmed against whatever email was recorded.
            val email = VpnDataStore.recordEmail?:""
            val parameters = TreeMap<String, String>()
            parameters["platform"] = "mtr"
            parameters["code"] = code
            parameters["email"] = email
            val signModel = SignUtil.toSign(parameters)
            val response = repository.emailResetConfirm(
                signModel.utcTime!!,
                signModel.sign!!,
                signModel.formData!!,
            )
            success = true
            loading = false
            return response
        } catch (e: Exception) {
            Logger.e("signEmailReset error:$e")
            success = false
            loading = false
            return null
        }
    }

    /**
     * Asks the server to replace oldDeviceId with this device's id for the current uid, sending
     * the device model along.
     */
    suspend fun deleteDevices(oldDeviceId:String): LoginInfo? {
        return try {
            loading = true
            val deviceId = VpnDataStore.deviceId
            val uid = VpnDataStore.userInfo?.uid?:""

            val parameters = TreeMap<String, String>()
            parameters["model"] = Build.MODEL
            parameters["new_deviceId"] = deviceId
            parameters["old_deviceId"] = oldDeviceId
            parameters["uid"] = uid
            val signModel = SignUtil.toSign(parameters)
            val response = repository.deviceDelete(signModel.utcTime!!, signModel.sign!!, signModel.formData!!)
            success = true
            loading = false
            response
        } catch (e: Exception) {
            Logger.e("deleteDevices error:$e")
            success = false
            loading = false
            null
        }

    }

    suspend fun signChangePassword(password: String,ticket:String): NormalInfo? {
        try {
            loading = true
            // Uses the same email fallback as getSignEmailResetCode, and signs the ticket together
            // with the hashed new password.
            var email = VpnDataStore.userInfo?.email?:""
            if (email.isEmpty()) {
                email = VpnDataStore.recordEmail?:""
            }
            val pwMd5 = SignUtil.Md5PW(password)
            val parameters = TreeMap<String, String>()
            parameters["platform"] = "mtr"
            parameters["email"] = email
            parameters["ticket"] = ticket
            parameters["password"] = pwMd5
            val signModel = SignUtil.toSign(parameters)
            val response = repository.changePassword(signModel.utcTime!!, signModel.sign!!, signModel.formData!!)
            success = true
            loading = false
            return response
        } catch (e: Exception) {
            Logger.e("signChangePassword error:$e")
            success = false
            loading = false
            return null
        }
    }

    fun preload(){
        GlobalScope.launch(Dispatchers.Main) {

        }
    }


    companion object {
        var TAG: String = SignRepository::class.java.simpleName
        /**
         * Never reset to null once created, which keeps the !! in getInstance from throwing.
         */
        private var instance: SignRepository? = null
        // 單例創建方式
        fun getInstance(): SignRepository {
            Logger.e("初始化signRps")
            // The lock covers both the null check and the creation, so concurrent first calls
            // build only one instance. ServiceLocator.singleton is still called on each
            // getInstance, but its result is only used the first time.
            synchronized(SignRepository::class.java) {
                val repository = ServiceLocator.singleton(AuthApi::class.java)
                instance = instance ?: SignRepository(repository)
            }


            return instance!!
        }

    }
}
