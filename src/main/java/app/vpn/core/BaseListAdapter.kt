/*
 * Lazily builds a log message carrying the device's Android SDK integer level.
 */
package app.vpn.core

import android.os.Build

internal object BaseListAdapter : () -> String {
    override fun invoke(): String = "版本号:${Build.VERSION.SDK_INT}"
}
