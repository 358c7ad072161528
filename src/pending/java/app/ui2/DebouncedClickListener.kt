/*
 * Drops clicks that arrive within debounceInterval milliseconds of the last accepted click. When
 * the global debounce setting is on, the time is read from and written to the shared
 * DebounceSettings, so every such listener throttles against the same last click.
 */
package app.ui2

import android.view.View
import app.settings.DebounceSettings

class DebouncedClickListener(
    private val debounceInterval: Long = 500,
    private val clickAction: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        with(System.currentTimeMillis()) {
            // The comparison is strict: with 500, a click exactly 500 ms after the last accepted
            // one is dropped.
            if (this - readLastClickTime() > debounceInterval) {
                recordClickTime(this)
                clickAction(v)
            }
        }
    }

    fun readLastClickTime()  =
        if (DebounceSettings.debounceGlobalEnabled)  {
            DebounceSettings.lastDebounceClickTime
        } else {
            lastClickTime
        }

    fun recordClickTime(time: Long) {
        if (DebounceSettings.debounceGlobalEnabled) {
            DebounceSettings.lastDebounceClickTime = time
        } else {
            lastClickTime = time
        }
    }

}
