/*
 * A delegated property that, after each assignment, asks the dialog to update with its type code
 * on the main thread; any exception from that update is swallowed.
 */
package app.observable

import app.dialog.BaseDialog
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ObservableBuilderProperty<T>(
    initialValue: T,
    private val builder: BaseDialog,
    private val type: Int
) : ObservableProperty<T>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        runOnUiThread {
            try {
                builder.update(type)
            }
            catch (ex:Exception){
                //do nothing
            }
        }
    }

}
