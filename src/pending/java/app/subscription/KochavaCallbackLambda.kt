/*
 * Handles the attribution callback on the subscribe screen. It posts false to readyLive and
 * reports whether the callback came within 8000 ms of startTime. Only when it is in time,
 * isReady() holds and the fragment is at least STARTED does it call callCheckSubscription.
 */
package app.subscription

import androidx.lifecycle.Lifecycle
import tracking.EventTracker
import logging.Logger
import com.beldera.security.vpn.ItsApp

internal fun SubscribeFragment.kochavaCallback(it: Boolean?) {
    val app = ItsApp.accessors
    app.readyLive.postValue(false)
    val rsl = ((System.currentTimeMillis() - app.startTime) <= 1000 * 8L)
    EventTracker.onKochavaCallbackTime(rsl)
    val logger = Logger.instance
    logger.d("kochava callback time rsl ${rsl}")
    if (rsl && isReady()) {
        //超时之前
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            logger.d("kochava callback rsl ${it}")
            callCheckSubscription()
        }
    }
}
