/*
 * Binds a row of five icons: the first four show and launch apps from appItems, and the fifth
 * opens LauncherActivity. The companion launchPackage resolves a package's launch intent, starts
 * it, then hands the package to ProxyAppListManager on an IO coroutine. Launch failures are
 * logged, and two exception kinds are also reported by toast. onPageSelected only stores the index
 * it receives. appItems must be assigned before binding for the icons to show apps.
 */
package app.apps2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.u2cf_2
import app.ads.AppUtils
import app.apps.AppInfo
import app.billing2.ProxyAppListManager
import app.glide.ImageLoader
import app.list.PageSelectListener
import app.list.RecyclerBinder
import logging.Logger
import adapter.BindingAdapter.ViewHolder
import app.text.StringDecoder2
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.setting.activity.LauncherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import xyz.security.vpn.android.metro.R

class AppShortcutAdapter : u2cf_2(), PageSelectListener, RecyclerBinder {
    /**
     * Nullable; a null list, or one with fewer than four entries, leaves the remaining slots
     * without an app, so clicking them does nothing.
     */
    var appItems: List<AppInfo>? = null
    private var selectedIndex = 0
    override fun onPageSelected(index: Int) {
        selectedIndex = index
    }

    override fun bindViewHolder(holder: ViewHolder) {
        val iconOne = holder.getView(R.id.l6) as ImageView
        val iconTwo = holder.getView(R.id.l7) as ImageView
        val iconThree = holder.getView(R.id.l8) as ImageView
        val iconFour = holder.getView(R.id.l9) as ImageView
        val iconFive = holder.getView(R.id.l_) as ImageView
        // Order matters: the position in this list decides whether an icon is an app slot (0 to 3)
        // or the launcher button (4).
        val imageViews = ArrayList<ImageView>()
        imageViews.add(iconOne)
        imageViews.add(iconTwo)
        imageViews.add(iconThree)
        imageViews.add(iconFour)
        imageViews.add(iconFive)

        for ((index, iconView) in imageViews.withIndex()) {
            if (index < 4) {
                // The first four icons show the stored apps and launch them on click
                val info = appItems?.getOrNull(index)
                ImageLoader.with(iconView)
                    .load(info)
                    .placeholder(if (info == null) 0 else R.mipmap.c8)
                    .apply(ufbe6.u37a_2.ᵛ(u1d52.u2cd_2()))
                    .into(iconView)
                // The listener captures info from this bind, so a later change to appItems only
                // takes effect after the holder is bound again.
                iconView.setOnClickListener {
                    val packageName = info?.packageName
                    // Null or empty package names are ignored, so clicking an empty slot does
                    // nothing.
                    if (packageName != null && packageName.isNotEmpty()) {
                        launchPackage(packageName)
                    }
                }
            } else {
                // The last icon opens LauncherActivity
                iconView.setOnClickListener {
                    val ctx = iconView.context
                    // Falls back to the application context when the view has none; starting an
                    // activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which
                    // only the fallback path adds.
                    if (ctx != null) {
                        val intent = Intent(ctx, LauncherActivity::class.java)
                        ctx.startActivity(intent)
                    } else {
                        val intent = Intent(
                            VpnRepository.appContext, LauncherActivity::class.java
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        VpnRepository.appContext.startActivity(intent)
                    }
                }
            }
        }
    }

    companion object {
        fun launchPackage(packageName: String) {
            // If the package manager is unavailable, launchIntent stays null and the top toast
            // below is shown.
            val packageManager = ItsApp.accessors.pkgManager
            var launchIntent: Intent? = null
            if (packageManager != null) {
                // Null here means the package has no launchable activity, which also ends at the
                // top toast.
                launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                if (launchIntent != null) {
                    try {
                        val appContext = ItsApp.accessors.appContext
                        // When appContext is null the start is skipped without notice, yet the
                        // package is still passed to selectPackage.
                        appContext?.startActivity(launchIntent)
                        // Reached only if startActivity returned without throwing; the coroutine
                        // runs on GlobalScope and is not awaited.
                        GlobalScope.launch(Dispatchers.IO) {
                            ProxyAppListManager.getInstance().selectPackage(packageName)
                        }
                    } catch (e: Exception) {
                        Logger.log("launch$e")
                        // Only SecurityException and ActivityNotFoundException produce a message;
                        // any other exception is just logged. Since launchIntent is non-null here,
                        // the top toast is not shown either.
                        val msg = when (e) {
                            is SecurityException -> {
                                StringDecoder2.decode(-107530945476431L)
                            }

                            is ActivityNotFoundException -> {
                                StringDecoder2.decode(-107414981359439L)
                            }

                            else -> null
                        }
                        if (msg != null) {
                            // The toast is posted to the main dispatcher so it is created on the
                            // UI thread whatever thread called launchPackage.
                            GlobalScope.launch(Dispatchers.Main) {
                                Toast.makeText(
                                    ItsApp.accessors.appContext,
                                    msg,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
            // No launchable activity found for the package
            if (launchIntent == null) {
                AppUtils.showTopToast(StringDecoder2.decode(-107745693841231L))
            }
        }
    }
}
