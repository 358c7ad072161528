package app.model

import androidx.databinding.BaseObservable

/**
 * t is stored as time and l as traffic. Both are mutable.
 */
class TimeTrafficItem(t: String, l: String) : BaseObservable() {
    var traffic = l
    var time = t
}
