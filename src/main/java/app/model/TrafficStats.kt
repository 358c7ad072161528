/*
 * Holds three mutable strings, time, tx and rx, for a binding layout.
 */
package app.model

import androidx.databinding.BaseObservable

class TrafficStats(time: String, tx: String, rx: String) : BaseObservable() {

    var time = time
    var tx = tx
    var rx = rx
}
