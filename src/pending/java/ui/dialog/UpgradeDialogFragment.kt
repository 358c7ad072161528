/*
 * Shows an upgrade prompt built from an UpgradeInfo that the companion create puts into the
 * fragment's arguments. initViews reads the info back and adds one TextView for each content line.
 * It also wires the subtitle click, which goes to the store through a market intent, or to a
 * direct link, or shows a toast when neither is set. A forced upgrade hides the close text and
 * records a required-upgrade preference. The dialog can't be cancelled, and every dismiss saves
 * the info's version code.
 */
package ui.dialog

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.AppUtils
import app.apps.UpgradeInfo
import app.billing2.VpnManager
import app.databinding.ImageHeaderBinding
import app.prefs.VpnSettings
import app.text.StringDecoder2
import ui.base.BaseDialogFragment
import xyz.security.vpn.android.metro.R

class UpgradeDialogFragment : BaseDialogFragment<ImageHeaderBinding>(R.layout.c8) {
    private var info: UpgradeInfo? = null
    /**
     * Set true after each subtitle click, whichever branch ran.
     */
    private var clicked = false

    override fun initViews() {
        // The key has to match the one create uses; if there are no arguments, info stays null and
        // every read below is null-safe.
        info = arguments?.getParcelable(StringDecoder2.decode(-282456373507919L))
        binding.footerText.text = info?.title
        // Each content string becomes one TextView; the first gets a 26dp top margin and the rest
        // 19dp, so three lines get 26, 19 and 19.
        info?.content?.forEachIndexed { index, s ->
            val textView = TextView(this.requireContext())
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            textView.text = s
            textView.setTextColor(this.requireContext().resources.getColor(R.color.sw))
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.ul)
            )
            textView.setGravity(Gravity.LEFT)
            layoutParams.topMargin =
                AppUtils.dpToPx(binding.contentLayout.context, if (index == 0) 26f else 19f).toInt()
            textView.layoutParams = layoutParams
            binding.contentLayout.addView(textView)
        }
        binding.subtitleText.setClickHandler {
            // A store package in gp takes priority over apkLink, and apkLink is passed along as
            // openMarket's fallback.
            if (!TextUtils.isEmpty(info?.gp)) {
                openMarket(requireContext(), info?.gp!!, info?.apkLink)
            } else if (!TextUtils.isEmpty(info?.apkLink)) {
                try {
                    // If starting the link intent throws, a toast is shown instead.
                    startIntent(Intent(StringDecoder2.decode(-279763429013327L), Uri.parse(info?.apkLink)))
                } catch (e: Exception) {
                    AppUtils.showTopToast(StringDecoder2.decode(-279879393130319L))
                }
            } else {
                AppUtils.showTopToast(StringDecoder2.decode(-279952407574351L))
            }
            clicked = true
        }
        binding.titleText.setClickHandler {
            dismissAllowingStateLoss()
        }
        // The close text shows only when isForced is exactly false; a null info or a null isForced
        // hides it, just as a forced upgrade does.
        binding.titleText.visibility =
            if (info?.isForced == false) View.VISIBLE else View.GONE
        // The preference is only ever set to true here, never cleared.
        if (info?.isForced == true) {
            VpnManager.getInstance().getPreferences().setUpgradeRequired(true)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            this.requireContext().resources.getDimension(R.dimen.fv).toInt(),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setDimAmount(0.8f)
        // Back press and outside touch are ignored, so a non-forced prompt is closed through the
        // close text.
        dialog?.setCancelable(false)
    }

    override fun initData() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismiss, including one with null info, which passes null.
        VpnSettings.saveUpgradeVersion(info?.versionCode)
    }

    /**
     * Starts the first activity from one specific package that handles the market URI, explicitly
     * and in a new task; if none matches, it opens the link, or the web store page when the link
     * is empty.
     */
    private fun openMarket(context: Context, packageName: String, link: String?) {
        val intent = Intent(
            StringDecoder2.decode(-282877280302927L),
            Uri.parse("market://details?id=$packageName")
        )
        val pm = context.packageManager
        var openGP = false

        val resInfo = pm.queryIntentActivities(intent, 0)
        for (info in resInfo) {
            // Activities from any other package are skipped, so at most one launch happens inside
            // the loop.
            if (!info.activityInfo.applicationInfo.packageName.equals(StringDecoder2.decode(-283212287752015L))) {
                continue
            }
            val componentName = ComponentName(
                info.activityInfo.applicationInfo.packageName,
                info.activityInfo.name
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.component = componentName

            context.startActivity(intent)
            openGP = true
            break
        }

        // A non-empty link is preferred over the web store URL built from the package name.
        if (!openGP) {
            if (!TextUtils.isEmpty(link)) {
                context.startActivity(Intent(StringDecoder2.decode(-283298187097935L), Uri.parse(link)))
            } else {
                context.startActivity(
                    Intent(
                        StringDecoder2.decode(-283414151214927L),
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }
    }

    companion object Factory {
        private val TAG: String = UpgradeDialogFragment::class.java.simpleName

        /**
         * The info travels in arguments under the key initViews reads, so unlike plain fields it
         * survives recreation.
         */
        fun create(info: UpgradeInfo) = UpgradeDialogFragment().also {
            it.arguments = Bundle().apply {
                putParcelable(StringDecoder2.decode(-279591630321487L), info)
            }
        }
    }
}
