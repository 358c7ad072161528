/*
 * Sends named events, optional parameter bundles and a user id to Firebase Analytics through one
 * process-wide instance. getInstance builds that instance with double-checked locking. Each
 * logging method gets the analytics client from getFirebaseAnalytics, which creates it from the
 * VpnDataStore context on first use and keeps it in a field. customEventParamLog logs failures
 * instead of throwing, while customEventLog and setUserId let them reach the caller.
 */
package app.servers

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.beldera.security.vpn.data.VpnDataStore
import logging.Logger

class AnalyticsLogger {

    /**
     * Cached client; stays null until getFirebaseAnalytics first succeeds.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    companion object {
        /**
         * Volatile makes the write done inside the lock visible to threads making the unlocked
         * first check.
         */
        @Volatile
        private var instance: AnalyticsLogger? = null
        fun getInstance(): AnalyticsLogger {
            if (instance == null) {
                synchronized(AnalyticsLogger::class.java){
                    // Rechecked under the lock so two threads that both saw null cannot create two
                    // instances.
                    if (instance == null) {
                        instance = AnalyticsLogger()
                    }
                }
            }
            return instance!!
        }
    }

    fun customEventLog(eventName: String) {
        getFirebaseAnalytics().logEvent(eventName, null)
    }

    fun customEventParamLog(eventName: String, bundle: Bundle) {
        try {
            Logger.logger.i("customEventParamLog:$eventName$bundle")
            getFirebaseAnalytics().logEvent(eventName, bundle)
        } catch (ex: Exception) {
            val message = ex.message
            Logger.logger.e("Error customEventParamLog event: $eventName $message")
        }
    }

    fun setUserId(userId: String) {
        getFirebaseAnalytics().setUserId(userId)
    }

    // Lazily creates the analytics instance; a failure is logged and the call then fails on the null check.
    fun getFirebaseAnalytics(): FirebaseAnalytics {
        if (firebaseAnalytics == null) {
            try {
                firebaseAnalytics = FirebaseAnalytics.getInstance(VpnDataStore.instance.context)
            } catch (ex: Exception) {
                val message = ex.message
                Logger.logger.e("Error getFirebaseAnalytics: $message")
            }
        }
        return firebaseAnalytics!!
    }

}
