/*
 * Wraps Firebase Analytics in one shared helper that logs events and sets the user id. The
 * FirebaseAnalytics handle is fetched from the app context on first use and cached, and every
 * logging call goes through getFirebaseAnalytics. Only logEventWithParams catches and logs
 * exceptions; logEvent and setUserId pass them to the caller.
 */
package app.billing2

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.beldera.security.vpn.data.VpnRepository
import logging.Logger

class AnalyticsHelper() {
    private var analytics: FirebaseAnalytics? = null

    companion object {
        private var instance: AnalyticsHelper? = null

        /**
         * Double-checked lock: the synchronized block runs only while no instance exists, and the
         * inner check stops two racing threads from each creating a helper.
         */
        fun getInstance(): AnalyticsHelper {
            if (instance == null) {
                synchronized(AnalyticsHelper::class.java) {
                    if (instance == null) {
                        instance = AnalyticsHelper()
                    }
                }
            }
            return instance!!
        }
    }

    fun logEvent(eventName: String) {
        getFirebaseAnalytics().logEvent(eventName, null)
    }

    fun logEventWithParams(eventName: String, bundle: Bundle) {
        try {
            Logger.debug("customEventParamLog:$eventName$bundle")
            getFirebaseAnalytics().logEvent(eventName, bundle)
        } catch (e: Exception) {
            Logger.log("Error customEventParamLog event: $eventName " + e.message)
        }
    }

    fun getFirebaseAnalytics(): FirebaseAnalytics {
        if (analytics == null) {
            try {
                analytics = FirebaseAnalytics.getInstance(VpnRepository.appContext)
            } catch (e: Exception) {
                Logger.log("Error getFirebaseAnalytics: " + e.message)
            }
        }
        return analytics!!
    }

    // 如果需要设置用户标识
    fun setUserId(userId: String) {
        getFirebaseAnalytics().setUserId(userId)
    }

}
