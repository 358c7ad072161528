/*
 * List row for an installed app that loads the app's icon and, when tapped, either launches that
 * app or falls back to LauncherActivity. bindViewHolder sends taps on the icon view to the
 * companion onItemClick, which picks the path from packageName. launchPackage gets the launch
 * intent through the shared package manager and starts it. It then records the package with
 * ProxyAppListManager on an IO coroutine. Failures are reported as toasts.
 */
package app.apps2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.databinding.BaseObservable
import adapter.BindingAdapter
import app.ads.AppUtils
import app.apps.AppInfo
import app.billing2.ProxyAppListManager
import app.glide.ImageLoader
import app.list.RecyclerBinder
import logging.Logger
import app.text.StringDecoder2
import com.google.android.material.imageview.ShapeableImageView
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.view.setting.activity.LauncherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import xyz.security.vpn.android.metro.R

class InstalledAppItem : BaseObservable(), RecyclerBinder {

    var packageName: String? = null
    var iconSource: AppInfo? = null
    var placeholderRes: Int? = null

    override fun bindViewHolder(holder: BindingAdapter.ViewHolder) {
        val imageView = holder.findView<ShapeableImageView>(R.id.l5)
        // The icon is loaded only when iconSource is set; otherwise no image load is started.
        if (iconSource != null) {
            ImageLoader.with(imageView)
                .load(iconSource ?: placeholderRes)
                .placeholder(if (placeholderRes == null) 0 else R.mipmap.c8)
                .into(imageView)
        }
        // The listener is set on every bind, even when no icon was loaded, so each tap goes
        // through onItemClick.
        imageView.setOnClickListener { onItemClick(this, holder, it) }
    }

    fun launchPackage(packageName: String) {
        val pm = ItsApp.accessors.pkgManager
        // A null package manager and an app without a launcher entry both give a null intent,
        // which the final check handles.
        val launchIntent = pm?.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            try {
                ItsApp.accessors.appContext?.startActivity(launchIntent)
                // This runs only after startActivity returns without throwing, so a failed launch
                // never selects the package.
                GlobalScope.launch(Dispatchers.IO) {
                    ProxyAppListManager.getInstance().selectPackage(packageName)
                }
            } catch (e: Exception) {
                // 启动失败处理
                Logger.log("launch$e")
                // Only ActivityNotFoundException and SecurityException produce a toast; other
                // exceptions are just logged.
                val toastText = when (e) {
                    is ActivityNotFoundException -> StringDecoder2.decode(-109352011609935L)
                    is SecurityException -> StringDecoder2.decode(-109467975726927L)
                    else -> null
                }
                if (toastText != null) {
                    // Posted to the main dispatcher because a Toast is shown from the UI thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        Toast.makeText(
                            ItsApp.accessors.appContext,
                            toastText,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
        if (launchIntent == null) {
            AppUtils.showTopToast(StringDecoder2.decode(-109682724091727L))
        }
    }

    companion object {

        fun onItemClick(item: InstalledAppItem, holder: BindingAdapter.ViewHolder, view: View) {
            // let is called on the nullable value itself, so a null packageName still reaches this
            // check and, like an empty one, opens LauncherActivity; the return skips that fallback
            // after a launch attempt.
            item.packageName.let {
                if (!it.isNullOrEmpty()) {
                    item.launchPackage(it)
                    return
                }
                holder.context.startActivity(android.content.Intent(ItsApp.accessors.appContext, LauncherActivity::class.java))
            }
        }
    }
}
