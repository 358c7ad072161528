/*
 * Returns the SDK extension version for one fixed extension identifier, or 0 below API 30.
 */
package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi

object SdkVersion {
    fun getExtensionVersion(): Int {
        return if (Build.VERSION.SDK_INT >= 30) {
            SdkExtensionVersion.queryExtensionVersion()
        } else {
            // Below API 30 the nested object is never loaded.
            0
        }
    }

    // Kept separate so SdkExtensions is only referenced on API 30+
    @RequiresApi(30)
    private object SdkExtensionVersion {
        fun queryExtensionVersion(): Int {
            return SdkExtensions.getExtensionVersion(1000000)
        }
    }

}
