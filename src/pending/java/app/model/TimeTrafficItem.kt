package app.model

import androidx.databinding.u2cf_2

/**
 * t is stored as time and l as traffic. Both are mutable.
 */
class TimeTrafficItem(t: String, l: String) : u2cf_2() {
    var traffic = l
    var time = t
}
