/*
 * Runs account operations (email check, verification and reset codes, password change and sign-in)
 * against AuthApi. Each suspend method puts its fields into a TreeMap, passes it to
 * ProxyApi.buildSignedForm, and sends the resulting token, timestamp and sign to one api call.
 * Device id, API key, session token and settings are read from the VpnRepository singleton at call
 * time. Every method sets the shared isLoading and isSuccess flags on entry and exit. Errors are
 * logged and give null, except in signIn, where buildErrorResult may turn a network error into a
 * 404 LoginInfo.
 */
package app.billing2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.account.LoginInfo
import app.account.NormalInfo
import app.ads.ProxyApi
import app.api.AuthApi
import app.device.ServiceLocator
import logging.Logger
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.TreeMap

class AuthRepository(val api: AuthApi) {
	val resultLiveData = MediatorLiveData<LoginInfo>()
	val messageLiveData = MutableLiveData<String>()

	/**
	 * True from the start of any request until it returns or throws. Every method writes this
	 * flag, so with overlapping calls it shows whichever call finished last.
	 */
	var isLoading = false
	/**
	 * Set to true when the api call returns without throwing; the content of the response is not
	 * checked.
	 */
	var isSuccess = false
	var statusText: String = StringDecoder2.decode(-1177342874400591L)

	companion object {
		var TAG: String = AuthRepository::class.java.simpleName

		private var instance: AuthRepository? = null

		// Creates the instance lazily. The null check runs inside the class lock, so two threads
		// cannot both build one.
		fun getInstance(): AuthRepository {
			Logger.getInstance().log(StringDecoder2.decode(-1211101317347151L))
			synchronized(AuthRepository::class.java) {
				if (instance == null) {
					setInstance(AuthRepository(ServiceLocator.get(AuthApi::class.java)))
				}
			}
			return instance!!
		}

		// Replaces the shared instance; passing null makes the next getInstance build a new one
		// from ServiceLocator.
		fun setInstance(repo: AuthRepository?) {
			instance = repo
		}
	}

	suspend fun checkEmail(email: String): NormalInfo? {
		try {
			isLoading = true
			val vpn = VpnRepository.getInstance()
			val deviceId = vpn.deviceId
			// TreeMap keeps the keys sorted, so buildSignedForm always receives the same keys in
			// the same order.
			val params = TreeMap<String, String>()
			params[StringDecoder2.decode(-1180070178633551L)] = email
			params[StringDecoder2.decode(-1180095948437327L)] = deviceId
			params[StringDecoder2.decode(-1180134603142991L)] = StringDecoder2.decode(-1180173257848655L)
			val formBody = ProxyApi.buildSignedForm(params)
			// If any form field is null, the non-null assertion throws. The catch below handles
			// that like a network error and returns null.
			val response = api.verifyAuth(formBody.token!!, formBody.timestamp!!, formBody.sign!!)
			isSuccess = true
			isLoading = false
			return response
		} catch (e: Exception) {
			Logger.getInstance().log("checkEmail error:" + e)
			isSuccess = false
			isLoading = false
			return null
		}
	}

	suspend fun getSignEmailCode(): NormalInfo? {
		try {
			isLoading = true
			val vpn = VpnRepository.getInstance()
			val apiKey = vpn.apiKey
			// With no session token, a fixed decoded value is sent in its place.
			val sessionToken = vpn.sessionToken ?: StringDecoder2.decode(-1178090198710095L)
			val params = TreeMap<String, String>()
			params[StringDecoder2.decode(-1178094493677391L)] = sessionToken
			val formBody = ProxyApi.buildSignedForm(params)
			val response = api.resendEmail(formBody.token!!, apiKey, formBody.timestamp!!, formBody.sign!!)
			isSuccess = true
			isLoading = false
			return response
		} catch (e: Exception) {
			Logger.getInstance().log("getSignEmailCode error:" + e)
			isSuccess = false
			isLoading = false
			return null
		}
	}

	suspend fun signChangePassword(password: String, ticket: String): NormalInfo? {
		try {
			isLoading = true
			val vpn = VpnRepository.getInstance()
			val settings = vpn.settings
			var user = settings?.email ?: StringDecoder2.decode(-1178936307267407L)
			if (user.isEmpty()) {
				user = vpn.sessionToken ?: StringDecoder2.decode(-1178940602234703L)
			}
			val params = TreeMap<String, String>()
			// Only the MD5 hex of the password goes into the parameters, never the raw password.
			val sign = ProxyApi.md5Hex(password)
			params[StringDecoder2.decode(-1178944897201999L)] = StringDecoder2.decode(-1178983551907663L)
			params[StringDecoder2.decode(-1179000731776847L)] = user
			params[StringDecoder2.decode(-1179026501580623L)] = ticket
			params[StringDecoder2.decode(-1179056566351695L)] = sign
			val formBody = ProxyApi.buildSignedForm(params)
			val response = api.resetPassword(formBody.token!!, formBody.timestamp!!, formBody.sign!!)
			isSuccess = true
			isLoading = false
			return response
		} catch (e: Exception) {
			Logger.getInstance().log("signChangePassword error:" + e)
			isSuccess = false
			isLoading = false
			return null
		}
	}

	suspend fun signEmailReset(code: String): NormalInfo? {
		try {
			isLoading = true
			val vpn = VpnRepository.getInstance()
			val sessionToken = vpn.sessionToken ?: StringDecoder2.decode(-1178622774654799L)
			val params = TreeMap<String, String>()
			params[StringDecoder2.decode(-1178627069622095L)] = StringDecoder2.decode(-1178665724327759L)
			params[StringDecoder2.decode(-1178682904196943L)] = code
			params[StringDecoder2.decode(-1178704379033423L)] = sessionToken
			val formBody = ProxyApi.buildSignedForm(params)
			val response = api.checkCode(formBody.token!!, formBody.timestamp!!, formBody.sign!!)
			isSuccess = true
			isLoading = false
			return response
		} catch (e: Exception) {
			Logger.getInstance().log("signEmailReset error:" + e)
			isSuccess = false
			isLoading = false
			return null
		}
	}

	// Network failures map to a 404 result; any other exception yields null.
	fun buildErrorResult(e: Exception): LoginInfo? {
		Logger.getInstance().log("Error: " + e)
		isSuccess = false
		isLoading = false
		// SocketTimeoutException, SocketException and UnknownHostException are all subclasses of
		// IOException, so any IOException matches. For example, UnknownHostException returns
		// LoginInfo(404, …) while IllegalStateException returns null.
		return if (e is SocketTimeoutException || e is SocketException
			|| e is UnknownHostException || e is IOException
		) LoginInfo(404, StringDecoder2.decode(-1179666451707727L), null, null, StringDecoder2.decode(-1179700811446095L))
		else null
	}

	/**
	 * Unlike the other methods, a failure here may still return a LoginInfo, built by
	 * buildErrorResult, rather than only null.
	 */
	suspend fun signIn(email: String, password: String, platform: String, oauthToken: String): LoginInfo? {
		try {
			isLoading = true
			val signPwd = ProxyApi.md5Hex(password)
			val params = TreeMap<String, String>()
			params[StringDecoder2.decode(-1179301379487567L)] = email
			params[StringDecoder2.decode(-1179327149291343L)] = signPwd
			params[StringDecoder2.decode(-1179365803997007L)] = platform
			params[StringDecoder2.decode(-1179404458702671L)] = oauthToken
			val formBody = ProxyApi.buildSignedForm(params)
			val result = api.login(formBody.token!!, formBody.timestamp!!, formBody.sign!!)
			// isLoading is not cleared here. The finally block clears it on both the return and
			// the error path.
			isSuccess = true
			return result
		} catch (e: Exception) {
			return buildErrorResult(e)
		} finally {
			isLoading = false
		}
	}

	suspend fun getSignEmailResetCode(): NormalInfo? {
		try {
			isLoading = true
			val vpn = VpnRepository.getInstance()
			val settings = vpn.settings
			var user = settings?.email ?: StringDecoder2.decode(-1178326421911375L)
			// Same user choice as in signChangePassword: settings email first, or the session
			// token when that value is empty.
			if (user.isEmpty()) {
				user = vpn.sessionToken ?: StringDecoder2.decode(-1178330716878671L)
			}
			val params = TreeMap<String, String>()
			params[StringDecoder2.decode(-1178335011845967L)] = user
			params[StringDecoder2.decode(-1178360781649743L)] = StringDecoder2.decode(-1178399436355407L)
			val formBody = ProxyApi.buildSignedForm(params)
			val response = api.requestResetCode(formBody.token!!, formBody.timestamp!!, formBody.sign!!)
			isSuccess = true
			isLoading = false
			return response
		} catch (e: Exception) {
			Logger.getInstance().log("getSignEmailResetCode error:" + e)
			isSuccess = false
			isLoading = false
			return null
		}
	}
}
