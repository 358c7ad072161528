/*
 * Binds a card of five round icons: the first four show apps from a list snapshot and launch them
 * on tap, and the fifth opens the launcher screen. onBind wires each icon's click to companion
 * helpers. launchApp resolves the package's launch intent, starts it and records a use count in
 * the background, and any failure ends in a short toast. getDividerWidth sizes the gaps between
 * icons from the screen width.
 */
package app.model

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.BaseObservable
import androidx.lifecycle.LiveData
import app.common.CommonUtils
import com.drake.brv.item.ItemBind
import com.drake.brv.item.ItemPosition
import app.servers.AppListManager
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.AppInfo
import com.beldera.security.vpn.view.setting.activity.LauncherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import com.drake.brv.BindingAdapter
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.Glide
import xyz.security.vpn.android.metro.R

class AppIconsCard constructor(apps: LiveData<List<AppInfo>?>, position: Int = 0) : BaseObservable(), ItemPosition, ItemBind {

    override var itemPosition: Int = position

    /**
     * Read once, at construction, so later LiveData updates do not reach this card until a new
     * card is built.
     */
    private val apps = apps.value

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val iconList = with(holder) {
            listOf<ImageView>(
                    findView(R.id.iv_app1) as ImageView,
                    findView(R.id.iv_app2) as ImageView,
                    findView(R.id.iv_app3) as ImageView,
                    findView(R.id.iv_app4) as ImageView,
                    findView(R.id.iv_app5) as ImageView
            )
        }
        iconList.forEachIndexed { index, icon ->

            // the first four icons launch apps, the last one opens the launcher screen
            if (index <= 3) {
                // A slot past the end of the list (no app on the proxy yet) shows as a missing app.
                val app = apps?.getOrNull(index)
                // The app object itself is the Glide model, cropped to a circle.
                Glide.with(icon).load(app).placeholder(if (app == null) 0 else R.mipmap.ic_metro_logo)
                        .apply(RequestOptions.bitmapTransform(CircleCrop())).into(icon)
                icon.setOnClickListener {
                    launchAppFromClick(app, it)
                }
            } else {
                icon.setOnClickListener {
                    openLauncher(icon, it)
                }
            }
        }
    }

    companion object {

        fun getDividerWidth(): Int {

            val screenWidth = CommonUtils.getScreenWidth(VpnDataStore.context)
            val layoutPadding = CommonUtils.dpToPx(VpnDataStore.context, 264f)

            // Splits the width left after the padding into four gaps, minus one; a 1080 screen
            // width with a padding value of 792 gives (1080 - 792) / 4 - 1 = 71, and integer
            // division drops any remainder.
            return (screenWidth - layoutPadding) / 4 - 1
        }


        private fun launchAppFromClick(app: AppInfo?, v: View) {

            // Does nothing for a null app or a null or empty package name, so empty slots ignore
            // taps.
            app?.let {
                if (!app.packageName.isNullOrEmpty()) {
                    AppIconsCard.launchApp(app.packageName!!)
                }
            }
        }

        private fun openLauncher(icon: ImageView, view: View) {

            val context = icon.context
            if (context != null) {
                context.startActivity(Intent(context, LauncherActivity::class.java))
            } else {
                // Falls back to the app-wide context, which is not an activity, so NEW_TASK is
                // needed for startActivity to be allowed.
                VpnDataStore.context.startActivity(Intent(VpnDataStore.context, LauncherActivity::class.java).apply {
                    this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
        }

        fun launchApp(packageName: String) {
            val pm = ItsApp.getPackageManager()

            if (pm != null) {
                // Null when the package has no launcher activity or is not installed; that case,
                // like a null package manager, falls through to the generic toast at the end.
                val intent = pm.getLaunchIntentForPackage(packageName)
                if (intent != null) {
                    try {
                        ItsApp.ctx()?.startActivity(intent)
                        // The use count is updated off the main thread, and only after
                        // startActivity returned without throwing.
                        GlobalScope.launch(Dispatchers.IO) {
                            AppListManager.getInstance().updateUsingCount(packageName)
                        }
                    } catch (e: Exception) {
                        Logger.e("launch$e")
                        // Only these two exception types produce a message; any other is only
                        // logged.
                        val errorHint: String? = when (e) {
                            is ActivityNotFoundException -> "This app has been removed!"
                            is SecurityException -> "Please give us the permission to launch this app!"
                            else -> {
                                null
                            }
                        }

                        errorHint?.let {
                            // The hint is shown from the main thread, where Toast has to be made.
                            GlobalScope.launch(Dispatchers.Main) {
                                Toast.makeText(ItsApp.ctx(), it, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    // Returns after any launch attempt, successful or not, so the generic toast
                    // below is skipped.
                    return
                }

            }
            CommonUtils.toast("Cannot launch this app!")
        }
    }
}
