package app.model

import androidx.databinding.u2cf_2

/**
 * Holds the values as the given text with no parsing. All three stay writable after construction.
 */
class TrafficStats(time: String, tx: String, rx: String) : u2cf_2() {

    var time = time
    var tx = tx
    var rx = rx
}
