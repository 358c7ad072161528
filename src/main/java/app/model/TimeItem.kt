/*
 * Holds a time string in two mutable fields that both start from the constructor value. Binding
 * does nothing.
 */
package app.model

import androidx.databinding.BaseObservable
import com.drake.brv.item.ItemBind
import com.drake.brv.BindingAdapter

class TimeItem(time: String) : BaseObservable(), ItemBind {
    var time = time
    var totalTime = time
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {

    }

}
