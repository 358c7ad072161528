/*
 * Shows the signed-in account's details from VpnDataStore: email, creation date, plan, expiry,
 * payment method and device counts. It also wires the account actions: cancel or renew the
 * subscription, delete the account, change the password, manage devices and log out. initData
 * attaches LiveData observers to the view lifecycle, and initView fills the fields and click
 * handlers once. Logout confirmation goes through a ServerErrorDialog that calls back into this
 * fragment. The device-management and delete-account screens start only when the host activity is
 * a SettingsActivity, whose result launchers they use.
 */
package app.proxy.filter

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
import account.AccountViewModel
import app.activity.ActivityStack
import app.activity.BaseBindingFragment
import app.common.CommonUtils
import app.common.SignUtil
import app.databinding.MyAccountFragmentBinding
import dialog.ErrorDialogFragment
import dialog.ServerErrorDialog
import app.servers.HomeRepository
import bottomdialog.BottomDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.html.activity.DevicesManageActivity
import com.beldera.security.vpn.view.personal.activity.PersonalActivity
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import com.beldera.security.vpn.view.sign.activity.SignActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import com.beldera.security.vpn.widget.bottomdialog.builder.DeleteAccountBody
import app.dialog.questionBodyGoToGoogle
import app.dialog.questionHeader
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import xyz.security.vpn.android.metro.R

/**
 * Implements both dialog listener interfaces so that dialogs shown with this fragment as listener
 * report their button clicks here.
 */
class MyAccountFragment : BaseBindingFragment<MyAccountFragmentBinding>(R.layout.fragment_setting_my_account),
        ErrorDialogFragment.OkClickListener,
        ServerErrorDialog.ErrorListener {

    companion object{
        fun instance()= MyAccountFragment()
    }

    private lateinit var btmdia: BottomDialog

    private lateinit var goToGoogle: BottomDialog


    /**
     * Scoped to the host activity, so this fragment shares the AccountViewModel instance with the
     * activity and its other fragments.
     */
    private val viewModel by activityViewModels<AccountViewModel> { viewModelFactory }




    override fun initData() {
        // Observers are bound to viewLifecycleOwner, so they stop delivering once the fragment's
        // view is destroyed.
        viewModel.deleteError.observe(viewLifecycleOwner) {onDeleteStateChanged(it)}
        VpnDataStore.instance.deviceActiveShowLiveData.observe(viewLifecycleOwner) { updateDeviceCount(it) }
    }

    /**
     * Only a true value rewrites the text; false leaves the last count shown. With deviceActive 2
     * and deviceTotal 5 the format receives 2 and 5, and missing vipInfo or deviceInfo gives 0 and
     * 0.
     */
    private fun updateDeviceCount(isShow:Boolean){
        if (isShow){
            binding.emailText.text = String.format(getString(R.string.manage_devices_count),
                VpnDataStore.instance.vipInfo?.deviceInfo?.deviceActive ?:0,
                VpnDataStore.instance.vipInfo?.deviceInfo?.deviceTotal?:0)
        }

    }

    override fun initView() {
        Glide
                .with(binding.iconImage)
                .load(R.mipmap.ic_metro_logo)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.iconImage)
        val vpnData = VpnDataStore.instance.userInfo
        binding.termsText.text=vpnData?.email?:""
        val createTime = vpnData?.createTime
        // A null or zero createTime shows an empty line instead of a formatted date; otherwise the
        // number is passed to unix2Date as a string.
        binding.phoneText.text=if(createTime!=null && createTime!=0L){
            String.format(getString(R.string.setting_my_account_create_time), SignUtil.instance.unix2Date("$createTime", false))
        }else{
            ""
        }
        val vip = VpnDataStore.instance.vipInfo
        binding.subText.text=vip?.sub
        binding.passwordText.text=SignUtil.instance.unix2Date(vip?.expireTime, false)
        binding.versionText.let {
            it.text=vip?.pm
        }

        // When vipCanUsed() is false, the avatar tint and the member text both take the expired
        // color.
        if (!VpnDataStore.instance.vipCanUsed()) {
            val color = ContextCompat.getColor(binding.avatarImage.context, R.color.sub_expired_color)
            ImageViewCompat.setImageTintList(binding.avatarImage, ColorStateList.valueOf(color))
            binding.memberText.setTextColor(color)
            binding.memberText.text = "Expired"
        }else{
            binding.memberText.text = "Active"
        }

        // There are three outcomes. An active plan paid through "google play" (any letter case)
        // offers cancel. Any other active plan hides the divider and the button. An expired plan
        // turns the button into renew.
        if (VpnDataStore.instance.vipCanUsed()){
            if (VpnDataStore.instance.vipInfo?.pm?.equals("google play", ignoreCase = true) == true){
                binding.tvCancelSubscribe.text = getString(R.string.cancel_subscription)
                binding.tvCancelSubscribe.setOnceClick { showCancelSubscriptionDialog(it) }
            }else{
                binding.line.visibility = View.GONE
                binding.tvCancelSubscribe.visibility = View.GONE
            }
        }else{
            binding.tvCancelSubscribe.text = getString(R.string.personal_btn_renew)
            binding.tvCancelSubscribe.setOnceClick { openRenewSubscription(it) }
        }

        binding.layoutDelete.setOnceClick { openDeleteAccount(it) }
        binding.layoutChangePassword.setOnceClick { openChangePassword(it) }
        binding.layoutLogOut.setOnceClick { showLogOutDialog(it) }

        //设备相关
        binding.emailText.text = String.format(getString(R.string.manage_devices_count),
            VpnDataStore.instance.vipInfo?.deviceInfo?.deviceActive ?:0,
            VpnDataStore.instance.vipInfo?.deviceInfo?.deviceTotal?:0)
        // The device count is also set here at view creation, so it appears before the device
        // LiveData emits true.
        binding.versionLayout.setOnClickListener { openManageDevices(it) }
    }

    /**
     * ManageDevice页面
     */
    private fun openManageDevices(view: View) {
        val myToken = VpnDataStore.instance.myToken

        // With an empty token nothing opens.
        if (myToken.isNotEmpty()) {
            // If the host is not a SettingsActivity, or its launcher is null, the click does
            // nothing.
            val act = activity as? SettingsActivity
            act?.manageDeviceStartForActivityResult?.let {
                val intent = Intent(view.context, DevicesManageActivity::class.java)
                // The token is appended directly after manageDevicesUrl, with no separator added.
                intent.putExtra("url", AppConfig.instance.manageDevicesUrl + myToken)
                it.launch(intent)
            }
        }
    }


    private fun showCancelSubscriptionDialog(it: View?) {
        // The built dialog is kept in goToGoogle. Close dismisses it, and continue opens the
        // store's subscription page.
        goToGoogle = BottomDialog.builder(requireActivity()) {
            // The 240dp peek height is converted to pixels for the current screen density.
            peekHeight = CommonUtils.instance.dpToPxFloat(requireContext(), 240f).toInt()
            expandable = false
            questionHeader {
                title = getString(R.string.cancel_subscription)
                onCloseClick = {
                    dialog.dismiss()
                }
            }
            questionBodyGoToGoogle {
                ob = "ob"
                onContinueClick = {
                    openSubscriptionManager()
                }
            }
        }
        // After building, the header title is recolored black. Each lookup is null-safe, so a
        // missing header or view is skipped.
        goToGoogle.headerBuilder?.contentView?.findViewById<TextView>(R.id.tv_question_title)?.setTextColor(Color.BLACK)
    }

    private fun openSubscriptionManager() {
        val uri = Uri.parse(AppConfig.instance.managerSubUrl)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun openRenewSubscription(it: View?) {
        requireActivity().startActivity(Intent(requireContext(), SubscriptionActivity::class.java).apply {
            putExtra("KEY_SUB_FROM_TYPE", 1)
        })
    }

    /**
     * 删除账户
     */
    private fun openDeleteAccount(it: View?) {
        val intent = Intent(requireContext(), DevicesManageActivity::class.java)
        val pub = VpnDataStore.instance.pub
        val token = VpnDataStore.instance.myToken
        // The query is concatenated straight onto deleteAccountUrl, so that base value must
        // already end where parameters can start.
        var deleteAccountUrl = AppConfig.instance.deleteAccountUrl + "pub=$pub" + "&token=$token" + "&utm_source=MetroVPN&utm_medium=android&utm_campaign=my_account"
        // Only the base URL is logged, not the pub and token parameters.
        Logger.instance.e("delete account url: " + AppConfig.instance.deleteAccountUrl)
        // The page loads in DevicesManageActivity through the "url" extra. It is launched with
        // SettingsActivity's mStartForActivityResult, so no other host starts it.
        intent.putExtra("url", deleteAccountUrl)

        (activity as? SettingsActivity)?.mStartForActivityResult?.launch(intent)
    }

    private fun showLogOutDialog(view: View) {
        // Passes this fragment as the listener, so the dialog's buttons arrive in onErrorLeftClick
        // and onErrorRightClick.
        val dialog = ServerErrorDialog.instance(this, 10)
        dialog.show(childFragmentManager, "log_out")
    }

    /**
     * 修改密码
     */
    private fun openChangePassword(it: View?) {
        val intent = Intent(requireContext(), SignActivity::class.java)
        intent.putExtra("KEY_SIGN_TYPE", 2)
        startActivity(intent)
    }


    /**
     * The left button only closes the dialog and keeps the session.
     */
    override fun onErrorLeftClick(dialog: ServerErrorDialog) {
        dialog.dismiss()
    }
    /**
     * Confirms logout. postValue is used because it is safe from any thread. logOut runs on the IO
     * dispatcher, and its callback closes PersonalActivity and the current activity. The dialog is
     * dismissed right away, without waiting for logOut.
     */
    override fun onErrorRightClick(dialog: ServerErrorDialog) {
        HomeRepository.instance.logoutToPage.postValue(true)
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.logOut {
                ActivityStack.instance.finishOneActivity(
                        PersonalActivity::class.java.name)
                activity?.let { ActivityStack.instance.finishCurrentActivity(it) }
            }
        }
        dialog.dismiss()
    }



    override fun onOKClick(dialog: ErrorDialogFragment) {
        dialog.dismiss()
    }



    /**
     * Acts only on true and only after btmdia has been assigned, because reading an unassigned
     * lateinit would throw. It casts the dialog's content to DeleteAccountBody to stop its loading
     * indicator.
     */
    private fun onDeleteStateChanged(isSuccess:Boolean){
        if(isSuccess && ::btmdia.isInitialized){
            (btmdia.contentBuilder as DeleteAccountBody).loadingDismiss()
        }
    }

}
