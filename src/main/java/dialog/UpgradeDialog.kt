/*
 * Shows an upgrade prompt built from an UpgradeInfo passed in fragment arguments. instance()
 * stores the info in a Bundle, and setupViews() reads it back, sets the button title and adds one
 * text row per content entry. The upgrade button opens apkLink and the cancel button dismisses the
 * dialog. Every dismissal records the version code through AppSettings.
 */
package dialog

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
import app.activity.BaseBindingDialogFragment
import app.common.CommonUtils
import app.databinding.UpgradeDialogBinding
import app.servers.VpnController
import app.settings.AppSettings
import com.beldera.security.vpn.data.model.UpgradeInfo
import xyz.security.vpn.android.metro.R

class UpgradeDialog() :
    BaseBindingDialogFragment<UpgradeDialogBinding>(R.layout.dialog_upgrade) {
    private var upgradeInfo: UpgradeInfo? = null
    private var upgraded = false
    override fun setupViews() {
        // The key must match the one written in instance(); the value is null when the dialog was
        // built without it.
        upgradeInfo = arguments?.getParcelable<UpgradeInfo>("KEY_UPGRADE_INFO")
        binding.btnOk.text = upgradeInfo?.title
        // One text line per content entry, the first with a larger top margin
        upgradeInfo?.content?.forEachIndexed { index, s ->
            val textView = TextView(context)
            textView.text = s
            textView.setTextColor(requireActivity().resources.getColor(R.color.text_color_des))
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.text_size_13sp)
            )
            textView.gravity = Gravity.LEFT
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The first row gets 26 dp of top margin and each later row 19 dp, converted to pixels
            // for the layout.
            params.topMargin = CommonUtils.dp2px(binding.layoutButtons.context, if (index == 0) 26f else 19f).toInt()
            textView.layoutParams = params
            binding.layoutButtons.addView(textView)

        }
        setOnceClick(binding.tvUpgradeBtn) { onUpgradeClick(it) }
        setOnceClick(binding.tvCancelBtn) { onCancelClick(it) }
        // The cancel button is hidden when the info is missing or forced() is true, leaving the
        // upgrade button as the only choice.
        binding.tvCancelBtn.visibility = if(upgradeInfo==null||upgradeInfo!!.forced()) View.GONE else View.VISIBLE
        if(upgradeInfo?.forced() == true){
            // A forced upgrade also disconnects the VPN manager as soon as the views are set up.
            VpnController.instance.getVPNManager().disconnect(true)
        }
    }

    override fun onClearViews() {

    }

    private fun onUpgradeClick(view: View) {
        // A null or empty link and a failed startActivity, such as when no app handles the URI,
        // show the same toast. The dialog stays open in every case.
        if (!TextUtils.isEmpty(upgradeInfo?.apkLink)) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(upgradeInfo?.apkLink)));
            } catch (e: Exception) {
                CommonUtils.toast("Can not upgrade!")
            }

        } else {
            CommonUtils.toast("Can not upgrade!")
        }
        upgraded = true
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, not just cancel. versionCode is null when no info was
        // passed.
        AppSettings.saveUpgradeAndLastShowTime(upgradeInfo?.versionCode)

    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            requireContext().resources.getDimension(R.dimen.dp_300).toInt(),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setDimAmount(0.8f)
        // Back presses and outside taps cannot close the dialog, so only code paths such as the
        // cancel button dismiss it.
        dialog?.setCancelable(false)
    }

    companion object {

        /**
         * Use this factory so that setupViews() finds the info under its key.
         */
        fun instance(upgradeInfo: UpgradeInfo): UpgradeDialog {
            val upgradeDialog = UpgradeDialog()
            val bundle = Bundle()
            bundle.putParcelable("KEY_UPGRADE_INFO", upgradeInfo)
            upgradeDialog.arguments = bundle
            return upgradeDialog
        }

        val TAG: String = UpgradeDialog::class.java.simpleName
    }

}
