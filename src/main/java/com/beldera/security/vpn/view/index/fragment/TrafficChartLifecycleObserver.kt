/*
 * Runs the supplied chart action every time the observed lifecycle reaches ON_RESUME, so the chart
 * is refreshed whenever its owner returns to the foreground.
 */
package com.beldera.security.vpn.view.index.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class TrafficChartLifecycleObserver(private val chartAction: () -> Unit) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onEnterForeground() {
        chartAction()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onEnterBackground() {

    }
}
