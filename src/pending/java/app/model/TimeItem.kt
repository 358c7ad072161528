package app.model

import androidx.databinding.u2cf_2
import app.expandable.ItemBinder
import app.recycler.RecyclerSetup

/**
 * time and totalTime both start as the constructor string. onBind changes nothing.
 */
class TimeItem(t: String) : u2cf_2(), ItemBinder {
    var time = t
    var totalTime = t
    override fun onBind(holder: RecyclerSetup.ViewHolder) {

    }

}
