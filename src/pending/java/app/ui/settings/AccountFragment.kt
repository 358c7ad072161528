/*
 * Fills the account settings screen from VpnRepository's stored settings and user profile, and
 * wires its panels to the subscription, sign-in, device-management and logout flows. initViews
 * binds every view once: it sets the texts, picks quota-dependent styling and the title link's
 * target, and installs the click handlers. initData then observes the shared AccountViewModel and
 * the repository's connection LiveData, so later changes update the screen. The fragment is its
 * own StatusDialog listener, so the logout confirmation dialog created with this fragment reports
 * back through onPrimaryClick and onSecondaryClick.
 */
package app.ui.settings

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.account2.AccountViewModel
import app.ads.AppUtils
import app.ads.DisplayUtils
import app.cardform.ExpandableItem
import app.cardform.addAction
import app.cardform.addItem
import app.config.EndpointConfig
import app.databinding.MainBindingBase
import logging.Logger
import app.sheet.BottomSheetDialog
import app.text.StringDecoder2
import app.billing2.UserManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.html.activity.DevicesManageActivity
import com.beldera.security.vpn.view.personal.activity.PersonalActivity
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import com.beldera.security.vpn.view.sign.activity.SignActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import u1d52.u2cd_2
import ui.base.ActivityStack
import ui.base.BaseFragment
import ui.dialog.MessageDialogFragment
import ui.dialog.StatusDialog
import xyz.security.vpn.android.metro.R

class AccountFragment : BaseFragment<MainBindingBase>(R.layout.cx), StatusDialog.Listener,
    MessageDialogFragment.Listener {

    /**
     * mainPage is read in initData only after an isInitialized check, while subPage is reassigned
     * with a fresh sheet every time the title link is clicked.
     */
    lateinit var mainPage: BottomSheetDialog
    lateinit var subPage: BottomSheetDialog

    /**
     * activityViewModels scopes the model to the host activity, so other fragments in the same
     * activity share this instance; the factory comes from BaseFragment.
     */
    private val viewModel: AccountViewModel by activityViewModels {
        viewModelFactory
    }

    override fun initViews() {
        // Glide loads the mipmap into secondaryIcon through the u2cd_2 transformation.
        Glide.with(binding.secondaryIcon)
            .load(R.mipmap.c8)
            .apply(RequestOptions.bitmapTransform(u2cd_2()))
            .into(binding.secondaryIcon)

        // A null settings object or a null email falls back to a decoded default string.
        binding.valueSeven.text = VpnRepository.settings?.email ?: StringDecoder2.decode(-211035362342735L)
        val createTime = VpnRepository.settings?.createTime
        // A null or zero createTime counts as unknown. For example, 0L shows the fallback text
        // instead of formatting the epoch start.
        binding.subtitleText.text = if (createTime != null && createTime != 0L)
            String.format(getString(R.string.py), AppUtils.formatTime(createTime.toString(), false))
        else
            StringDecoder2.decode(-211039657310031L)
        binding.valueTwo.text = VpnRepository.getUserProfile()?.sub
        binding.labelOne.text =
            AppUtils.formatTime(VpnRepository.getUserProfile()?.expireTime, false)
        binding.valueOne.text = VpnRepository.getUserProfile()?.paymentMethod
        // hasQuotaLeft is checked twice: this branch styles the status row, and the next one
        // chooses the title link. Without quota, the icon tint and valueThree's text share the
        // R.color.sa color.
        if (!VpnRepository.hasQuotaLeft()) {
            val color =
                ContextCompat.getColor(binding.primaryIcon.context, R.color.sa)
            ImageViewCompat.setImageTintList(binding.primaryIcon, ColorStateList.valueOf(color))
            binding.valueThree.setTextColor(color)
            binding.valueThree.text = StringDecoder2.decode(-211314535216975L)
        } else {
            binding.valueThree.text = StringDecoder2.decode(-211348894955343L)
        }
        if (VpnRepository.hasQuotaLeft()) {
            // The payment method is compared ignoring case. A null profile or method yields false,
            // which hides both the divider and the title link.
            val isGoogle =
                VpnRepository.getUserProfile()?.paymentMethod?.equals(StringDecoder2.decode(-211378959726415L), true)
                    ?: false
            if (!isGoogle) {
                binding.divider.visibility = View.GONE
                binding.titleText.visibility = View.GONE
            } else {
                binding.titleText.text = getString(R.string.b5)
                binding.titleText.setDebouncedClickListener {
                    // The sheet is 240dp tall, converted to pixels, and is not cancelable. Its
                    // item click is what dismisses it.
                    subPage = BottomSheetDialog.show(requireActivity()) { builder ->
                        builder.setHeight(DisplayUtils.dp2px(requireContext(), 240.0f).toInt())
                        builder.setCancelable(false)
                        builder.addItem { item ->
                            item.setTitle(getString(R.string.b5))
                            item.onClick {
                                item.dialog.dismiss()
                            }
                        }
                        builder.addAction { action ->
                            action.setText(StringDecoder2.decode(-218886562559823L))
                            action.onClick {
                                // The action opens the configured web URL in another activity
                                // through an intent.
                                val uri = Uri.parse(EndpointConfig.getWebUrl())
                                val intent = Intent(StringDecoder2.decode(-217765576095567L), uri)
                                startActivity(intent)
                            }
                        }
                    }
                    // The header title color is set after the sheet is shown. The safe calls make
                    // this a no-op when the header or the view is absent.
                    subPage.headerSection?.rootView?.findViewById<TextView>(R.id.a6w)
                        ?.setTextColor(Color.BLACK)
                }
            }
        } else {
            binding.titleText.text = getString(R.string.n4)
            binding.titleText.setDebouncedClickListener {
                // Without quota, the title link opens SubscriptionActivity with an int extra of 1.
                requireActivity().startActivity(
                    Intent(
                        requireContext(),
                        SubscriptionActivity::class.java
                    ).also {
                        it.putExtra(
                            StringDecoder2.decode(-222945306654543L),
                            1
                        )
                    }
                )
            }
        }

        // account deletion page
        binding.secondPanel.setDebouncedClickListener {
            val intent = Intent(requireContext(), DevicesManageActivity::class.java)
            // The device id and token are appended as raw query values after the base URL.
            val url =
                EndpointConfig.getBaseUrl() + "pub=" + VpnRepository
                    .getDeviceId2() + "&token=" + VpnRepository
                    .getToken() + "&utm_source=ExampleApp&utm_medium=android&utm_campaign=my_account"
            // the token is left out of the log
            Logger.d("delete account url: " + url.substringBefore("&token="))
            // The page is launched only through SettingsActivity's personalLauncher. Under any
            // other host, or when that launcher is null, the click does nothing.
            intent.putExtra(StringDecoder2.decode(-215334624606031L), url)
            (activity as? SettingsActivity)?.personalLauncher?.launch(intent)
        }

        binding.firstPanel.setDebouncedClickListener {
            val intent = Intent(requireContext(), SignActivity::class.java)
            // SignActivity is started with an int extra of 2.
            intent.putExtra(StringDecoder2.decode(-227201619244879L), 2)
            startActivity(intent)
        }

        binding.thirdPanel.setDebouncedClickListener {
            // The dialog receives this fragment as its listener, which is why onPrimaryClick below
            // performs the logout.
            val statusDialog = StatusDialog.create(
                this@AccountFragment, 10
            )
            statusDialog.show(parentFragmentManager, StringDecoder2.decode(-218727648769871L))
        }

        // The caption shows active and total devices, each defaulting to 0 when the profile or
        // device info is missing. initData repeats this formatting.
        binding.captionText.text = String.format(
            getString(R.string.kh),
            VpnRepository.getUserProfile()?.deviceInfo?.deviceActive ?: 0,
            VpnRepository.getUserProfile()?.deviceInfo?.deviceTotal ?: 0
        )
        // This handler is not debounced. An empty token, a host that is not SettingsActivity, or a
        // null settingLauncher each turn the click into a no-op. Otherwise the app URL with the
        // token appended is passed to DevicesManageActivity.
        binding.buttonBar.setOnClickListener { view ->
            VpnRepository.getToken().let { token ->
                if (token.isNotEmpty()) {
                    (activity as? SettingsActivity)?.let { settingsActivity ->
                        settingsActivity.settingLauncher?.let { launcher ->
                            val intent = Intent(view.context, DevicesManageActivity::class.java)
                            intent.putExtra(
                                StringDecoder2.decode(-212474176386895L),
                                EndpointConfig.getAppUrl() + token
                            )
                            launcher.launch(intent)
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        // The observer is bound to viewLifecycleOwner and stops when the view is destroyed. The
        // isInitialized check avoids an UninitializedPropertyAccessException on the lateinit
        // field.
        viewModel.dataLoaded.observe(viewLifecycleOwner) { loaded ->
            if (loaded && ::mainPage.isInitialized)
                (mainPage.contentSection as ExpandableItem).hideDetails()
        }

        VpnRepository.connectedLiveData.observe(viewLifecycleOwner) {
            // Only a true value refreshes the count; false leaves the last shown text.
            if (it) {
                binding.captionText.text = String.format(
                    getString(R.string.kh),
                    VpnRepository.getUserProfile()?.deviceInfo?.deviceActive ?: 0,
                    VpnRepository.getUserProfile()?.deviceInfo?.deviceTotal ?: 0
                )
            }
        }

    }

    override fun onPrimaryClick(dialog: StatusDialog) {
        // postValue queues the flag update for the main thread, so it may be applied after this
        // method returns.
        UserManager.getInstance().getEmailChecked().postValue(true)
        // The logout runs on the IO dispatcher inside lifecycleScope. Its callback finishes
        // PersonalActivity instances and activities of the host's kind. The dialog is dismissed
        // right away, without waiting for the logout to finish.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.logOut {
                ActivityStack.finishActivitiesByName(PersonalActivity::class.java.getName());
                activity?.let {
                    ActivityStack.finishSameActivities(it);
                }
            };

        }
        dialog.dismiss()
    }

    /**
     * The secondary choice only closes the dialog, so no logout happens.
     */
    override fun onSecondaryClick(dialog: StatusDialog) {
        dialog.dismiss()
    }

    override fun onAction(dialog: MessageDialogFragment) {
        dialog.dismiss()
    }

    companion object {
        /**
         * Returns a new fragment with no arguments; all state is read from VpnRepository when the
         * view is set up.
         */
        fun create(): AccountFragment {
            return AccountFragment()
        }
    }
}
