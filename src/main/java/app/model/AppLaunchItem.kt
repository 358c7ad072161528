/*
 * Represents an app entry in a list. Binding loads the app's icon with Glide and wires a click
 * that launches the stored package or, when there is none, opens the launcher screen. Launching
 * resolves the package's launch intent, starts it from the application context and then bumps the
 * app's usage count on a background coroutine. Launch failures are reported with short toasts.
 */
package app.model

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import androidx.databinding.BaseObservable
import app.common.CommonUtils
import com.drake.brv.item.ItemBind
import logging.Logger
import com.drake.brv.BindingAdapter
import app.servers.AppListManager
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.model.AppInfo
import com.beldera.security.vpn.view.setting.activity.LauncherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import xyz.security.vpn.android.metro.R

class AppLaunchItem(val appInfo: AppInfo?, private val vipStatus: Int?, val appPackageName: String?) :
    BaseObservable(), ItemBind {

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val iv = holder.findView<ShapeableImageView>(R.id.iv_app)
        // The icon is loaded only when appInfo is present. The placeholder is 0 when vipStatus is
        // null, otherwise the app logo.
        appInfo?.apply {
            Glide.with(iv)
                .load(appInfo ?: vipStatus)
                .placeholder(if (vipStatus == null) 0 else R.mipmap.ic_metro_logo)
                .into(iv)
        }
        iv.setOnClickListener {
            // Launch the given package, otherwise open the launcher screen
            if (!appPackageName.isNullOrEmpty()) {
                launchPackage(appPackageName)
            } else {
                val start = Intent(ItsApp.ctx(), LauncherActivity::class.java)
                holder.context.startActivity(start)
            }
        }
    }


    fun launchPackage(appPackageName: String) {
        val packageManager =
            ItsApp.getPackageManager()
        // A null intent, from a null package manager or a package with no launch entry, ends in
        // the "Cannot launch" toast.
        val intent = packageManager?.getLaunchIntentForPackage(appPackageName)
        if (intent != null) {
            try {
                ItsApp.ctx()?.startActivity(intent)
                // The usage count is updated only after startActivity returned without throwing.
                GlobalScope.launch(Dispatchers.IO) {
                    AppListManager.getInstance().updateUsingCount(appPackageName)
                }

            } catch (e: Exception) {

                Logger.e("launch$e")
                var toastMsg: String? = null
                // Only these two exception types produce a toast. Any other failure is logged and
                // otherwise ignored.
                if (e is ActivityNotFoundException) {
                    toastMsg = "This app has been removed!"
                }
                if (e is SecurityException) {
                    toastMsg = "Please give us the permission to launch this app!"
                }
                if (toastMsg != null){
                    // The toast is shown from a coroutine on the main dispatcher.
                    GlobalScope.launch(Dispatchers.Main) {
                        Toast.makeText(ItsApp.ctx(), toastMsg, Toast.LENGTH_SHORT).show()
                    }
                }

            }
        } else {
            CommonUtils.toast("Cannot launch this app!")
        }


    }

}
