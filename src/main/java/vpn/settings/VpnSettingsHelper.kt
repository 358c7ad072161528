/*
 * Opens the system VPN settings and, the first time only, shows GuideActivity on top of them. It
 * also reads which app is configured as always-on VPN on older Android versions.
 */
package vpn.settings

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import app.activity.ActivityStack
import app.settings.AppSettings
import com.beldera.security.vpn.view.setting.activity.GuideActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * vpn手机设置
 */
object VpnSettingsHelper {

    fun enterVpnSetting(current: Context?, isShowGuide: Boolean = true) {
        val intent = Intent(Settings.ACTION_VPN_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        current?.startActivity(intent)
        // The guide is shown only when requested and not yet recorded as shown. The flag is saved
        // before the guide starts, so later calls return right after opening settings.
        if (isShowGuide && !AppSettings.getShowGuideVpnSettings()) {
            AppSettings.showGuideVpnSettings(true)
        } else {
            return
        }

        val guideActivityName = GuideActivity::class.java.name
        ActivityStack.finishOneActivity(guideActivityName)
        val context = current
        // The 500 ms wait lets the settings screen come up first so the guide lands above it. Any
        // existing guide is finished beforehand, and a null context means no guide is started.
        GlobalScope.launch {
            delay(500)
            val intent2 = Intent(context ?: return@launch, GuideActivity::class.java)
            context?.startActivity(intent2)
        }
    }

    fun isAlwaysOnVPN(context: Context?): String? {
        // From API 31 this always returns null, as does a null context. Before that, it returns
        // the secure setting's value.
        val alwaysOn: String? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            context ?: return null
            Settings.Secure.getString(context.applicationContext.contentResolver, "always_on_vpn_app")
        } else {
            null
        }
        return alwaysOn
    }

}
