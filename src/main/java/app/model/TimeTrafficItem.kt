package app.model

import androidx.databinding.BaseObservable

/**
 * Both time and traffic are mutable.
 */
class TimeTrafficItem(time: String, traffic: String) : BaseObservable() {
    var traffic = traffic
    var time = time
}
