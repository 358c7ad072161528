/*
 * Stand-in for androidx.core:core-splashscreen, whose resources name Android 12 attributes that the
 * build's framework-res (Android 10) can't link. Only what the app calls: installSplashScreen,
 * which here shows no splash and leaves the activity's theme as it is.
 */
package androidx.core.splashscreen

import android.app.Activity

class SplashScreen private constructor(val activity: Activity) {
    companion object {
        @JvmStatic
        fun installSplashScreen(activity: Activity): SplashScreen = SplashScreen(activity)
    }
}
