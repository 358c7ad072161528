package app.billing2

import app.ads.ProxyApi
import app.api.PaymentApi
import app.billing.CheckResponse
import app.billing.PaypalUrlResponse
import app.device.ServiceLocator
import logging.Logger
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The constructor is private, so instances come only from getInstance, which fetches the
 * PaymentApi from ServiceLocator.
 */
class PaymentRepository private constructor(private val api: PaymentApi) {
    val running: AtomicBoolean

    init {
        running = AtomicBoolean(false)
    }

    /**
     * Puts planId into a single-entry sorted map, has ProxyApi sign it, and sends the resulting
     * id, token and key to createPaypalPlan. Any exception, including one thrown when id, token or
     * key is null at the !! checks, is logged and becomes a null result.
     */
    suspend fun checkStatusList(planId: String): PaypalUrlResponse? {
        return try {
            val signedInfo = ProxyApi.buildSignedForm(
                    TreeMap<String, String>().apply {
                        put(StringDecoder2.decode(-1173722216970063L), planId)
                    })
            api.createPaypalPlan(
                    signedInfo.id!!, signedInfo.token!!, signedInfo.key!!
            )
        } catch (e: Exception) {
            Logger.error("getCheckStatusList error:" + e.message)
            null
        }
    }

    /**
     * Uses the same signing flow as checkStatusList, but also passes VpnRepository.cachedToken,
     * read at call time, to createSubscription.
     */
    suspend fun getPayPalUrl(planId: String): PaypalUrlResponse? {
        return try {
            val token2 = VpnRepository.cachedToken
            val signedInfo = ProxyApi.buildSignedForm(
                    TreeMap<String, String>().apply {
                        put(StringDecoder2.decode(-1174194663372623L), planId)
                    })
            api.createSubscription(
                    signedInfo.id!!, token2, signedInfo.token!!, signedInfo.key!!
            )
        } catch (e: Exception) {
            Logger.error("getPayPalUrlWithToken error:" + e.message)
            null
        }
    }

    /**
     * Differs from getPayPalUrl only in the map key and in calling reviseSubscription.
     */
    suspend fun getPayPalUrlWithToken(planId: String): PaypalUrlResponse? {
        return try {
            val token2 = VpnRepository.cachedToken
            val signedInfo = ProxyApi.buildSignedForm(
                    TreeMap<String, String>().apply {
                        put(StringDecoder2.decode(-1174430886573903L), planId)
                    })
            api.reviseSubscription(
                    signedInfo.id!!, token2, signedInfo.token!!, signedInfo.key!!
            )
        } catch (e: Exception) {
            Logger.error("getPayPalUrlWithToken error:" + e.message)
            null
        }
    }

    /**
     * Builds the map step by step rather than with apply. The signed form and the cached token go
     * to checkPaypal, which gives a CheckResponse, or null on any exception.
     */
    suspend fun getSubCheckStatus(planId: String): CheckResponse? {
        return try {
            val token = VpnRepository.cachedToken
            // A TreeMap keeps its keys in sorted order when it is handed to buildSignedForm.
            val tempMap = TreeMap<String, String>()
            tempMap[StringDecoder2.decode(-1173958440171343L)] = planId
            val signedInfo = ProxyApi.buildSignedForm(tempMap)
            api.checkPaypal(
                    signedInfo.id!!, token, signedInfo.token!!, signedInfo.key!!
            )
        } catch (e: Exception) {
            Logger.error("subCheck getPayPalUrlWithToken error:" + e.message)
            null
        }
    }

    companion object {
        private val TAG: String = PaymentRepository::class.java.simpleName
        private var instance: PaymentRepository? = null
        /**
         * Creates the instance lazily with a double check. The outer null test skips the lock once
         * an instance exists. The inner test under the class lock stops two threads that both saw
         * null from building two repositories.
         */
        fun getInstance(): PaymentRepository {
            if (instance == null) {
                synchronized(PaymentRepository::class.java) {
                    if (instance == null) {
                        val paymentApi = ServiceLocator.get(PaymentApi::class.java)
                        instance = PaymentRepository(paymentApi)
                    }
                }
            }
            // instance is non-null here, since the block above assigns it whenever it was null.
            return instance!!
        }
    }
}
