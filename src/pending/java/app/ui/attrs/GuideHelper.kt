/*
 * getSecureSetting reads a secure system setting whose key comes from StringDecoder2, and returns
 * null when there is no context or on Android 12 (S) and later. showGuide first starts an activity
 * for a decoded intent action. Only when VpnSettings says the guide has not been shown yet, it
 * marks it shown, asks ActivityStack to finish GuideActivity by class name and, after 500 ms in
 * GlobalScope, starts GuideActivity again.
 */
package app.ui.attrs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import app.prefs.VpnSettings
import app.text.StringDecoder2
import com.beldera.security.vpn.view.setting.activity.GuideActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.base.ActivityStack

object GuideHelper {
    fun getSecureSetting(context: Context?): String? {
        var id: String? = null
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (context != null) {
                id = Settings.Secure.getString(
                    context.applicationContext.contentResolver, StringDecoder2.decode(-58954865358671L)
                )
            }
        }
        return id
    }

    fun showGuide(context: Context?, isShowGuide: Boolean = true) {
        context?.startActivity(
            Intent(StringDecoder2.decode(-59032174769999L)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )

        // The flag is held in a local so that the second check still sees the value from before
        // setGuideShown.
        val showGuideActivity = VpnSettings.isGuideShown()
        if (!showGuideActivity) {
            VpnSettings.setGuideShown(true)
        }
        // 只响应一次
        if (!showGuideActivity) {
            ActivityStack.finishActivitiesByName(GuideActivity::class.java.name)
            GlobalScope.launch {
                delay(500L)
                context?.startActivity(Intent(context, GuideActivity::class.java))
            }
        }
    }
}
