/*
 * Hosts the account settings screens in a single fl_content container, choosing the first fragment
 * from the "page_from" intent extra and then swapping fragments as AccountViewModel events arrive.
 * A successful verification code request opens the code page, a successful check opens the
 * password page, and a successful restore goes to MainActivity. A non-empty device-limit token
 * opens a dialog that links to device management. The back key is routed according to the fragment
 * currently in the container, and the window is marked secure for the whole flow.
 */
package com.beldera.security.vpn.view.account.activity

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.activity.viewModels

import account.AccountViewModel

import app.account.setting.AccountRestoreFragment
import app.account.setting.AccountSettingFragment
import app.account.setting.VerCodeFragment as AccountVerCodeFragment
import app.account.setting.SetPasswordFragment as ChangePasswordFragment

import app.activity.ActivityStack
import app.activity.BaseActivity

import app.common.CommonUtils

import config.AppConfig

import app.databinding.ActivityAccountSettingBinding

import app.device.ServiceLocator

import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.html.activity.DevicesManageActivity
import com.beldera.security.vpn.view.index.activity.MainActivity

import dialog.ServerErrorDialog

import xyz.security.vpn.android.metro.R

class AccountSettingActivity : BaseActivity(R.layout.activity_account_setting) {
    override val binding get() = super.binding as ActivityAccountSettingBinding
    /**
     * The view model is built by the factory from ServiceLocator and scoped to this activity, so
     * it lives as long as the activity and the observers registered in initView.
     */
    private val viewModel: AccountViewModel by viewModels { ServiceLocator.provideViewModelFactory(application) }

    /**
     *  fragments
     */
    var accountSettingFragment: AccountSettingFragment? = null
    /**
     * Each fragment field is created lazily and then reused. The exception is the password page,
     * which showChangePasswordFragment recreates on every successful check.
     */
    var accountVerCodeFragment: AccountVerCodeFragment? = null
    var changePasswordFragment: ChangePasswordFragment? = null
    var accountRestoreFragment: AccountRestoreFragment? = null


    override fun initData() {
    }

    override fun initView() {
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        CommonUtils.smartImmersiveNavigationBar(this, R.color.setting_bg_color)
        // fragment
        if (accountSettingFragment == null) accountSettingFragment = AccountSettingFragment()
        if (accountVerCodeFragment == null) accountVerCodeFragment = AccountVerCodeFragment()
        if (changePasswordFragment == null) changePasswordFragment = ChangePasswordFragment()
        if (accountRestoreFragment == null) accountRestoreFragment = AccountRestoreFragment()

        // Only account_setting, password_setting and restore_setting select a fragment; any other
        // value, or a missing extra, leaves the container empty. The verification code page is
        // never chosen here and is reached only through toGetVerCode.
        val from = intent.getStringExtra("page_from")
        if (from == "account_setting"){
            supportFragmentManager.beginTransaction().replace(R.id.fl_content, accountSettingFragment!!, accountSettingFragment?.TAG).commit()
        }else if(from == "password_setting"){
            supportFragmentManager.beginTransaction().replace(R.id.fl_content, changePasswordFragment!!, changePasswordFragment?.TAG).commit()
        }else if(from == "restore_setting"){
            supportFragmentManager.beginTransaction().replace(R.id.fl_content, accountRestoreFragment!!, accountRestoreFragment?.TAG).commit()
        }


        // viewModel
        viewModel.apply {
            // Each observer passes the LiveData value to a private handler; those handlers ignore
            // false values and empty tokens.
            toGetVerCode.observe(this@AccountSettingActivity){
                showVerCodeFragment(it)
            }
            toSetPassWord.observe(this@AccountSettingActivity) {
                showChangePasswordFragment(it)
            }
            restoreSuccess.observe(this@AccountSettingActivity) {
                onRestoreSuccess(it)
            }
            limitDeviceToken.observe(this@AccountSettingActivity) {
                showDeviceLimitDialog(it)
            }
        }

    }

    /**
     *  隐藏键盘
     */
    fun hintKeyBoards() {
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the window token of the content frame, which belongs to this activity's window, so
        // the hide request targets the keyboard shown over this screen.
        imm.hideSoftInputFromWindow(binding.contentFrame.windowToken, 0)
    }

    override fun onDestroy() {
        // Dismisses any open keyboard as the screen closes, before the base class's teardown runs.
        hintKeyBoards()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The action for back depends on the fragment currently in fl_content. The code page
        // returns to settings, the password and restore pages finish this activity through
        // ActivityStack, and the settings page consumes the key. Other keys, and back with no
        // matching fragment, fall through to the default handling.
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_content)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment is AccountSettingFragment) {
                // back is consumed on the settings page
                return true
            }else if (fragment is AccountVerCodeFragment) {
                toAccountSetting()
                return true
            }else if(fragment is ChangePasswordFragment) {
                ActivityStack.finishCurrentActivity(this)
                return true
            }else if(fragment is AccountRestoreFragment) {
                ActivityStack.finishCurrentActivity(this)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     *  跳转至Main
     */
    fun toHomeActivity(){
        // Posts true to VpnDataStore.updateUserInfo before opening MainActivity, then removes this
        // activity through ActivityStack rather than finish().
        VpnDataStore.updateUserInfo.postValue(true)
        Intent(this, MainActivity::class.java).apply {
            startActivity(this)
        }
        ActivityStack.finishCurrentActivity(this@AccountSettingActivity)
    }

    /**
     *  跳转至设置页面
     */
    fun toAccountSetting() {
        // Reuses the stored settings fragment when it exists, so returning from the code page
        // shows the same instance.
        if (accountSettingFragment == null) accountSettingFragment = AccountSettingFragment()
        val fragment = accountSettingFragment
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment!!, fragment.TAG).commit()
    }

    /**
     *  点击发送验证码执行
     *  @param isSuccess Boolean 是否成功
     */
    private fun showVerCodeFragment(isSuccess: Boolean) {
        if (isSuccess){
            if (accountVerCodeFragment == null) accountVerCodeFragment = AccountVerCodeFragment()
            val fragment = accountVerCodeFragment
            supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment!!, fragment.TAG).commit()
        }
    }

    /**
     *  验证码验证成功后执行
     *  @param isSuccess Boolean 是否成功
     */
    private fun showChangePasswordFragment(isSuccess: Boolean) {
        if (isSuccess){
            // A new instance is created each time, unlike the other fragments, so the password
            // page never carries state over from an earlier visit.
            changePasswordFragment = ChangePasswordFragment()
            val fragment = changePasswordFragment
            supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment!!, fragment.TAG).commit()
        }
    }
    /**
     *  恢复成功
     *  @param isSuccess Boolean 是否成功
     */
    private fun onRestoreSuccess(isSuccess: Boolean) {
        if (isSuccess) toHomeActivity()
    }

    /**
     * 超过设备上限Dialog
     * @param token String 验证token
     */
    private fun showDeviceLimitDialog(token: String?){
        // The dialog is shown only for a non-empty token. Its left button only dismisses it, and
        // its right button opens DevicesManageActivity before dismissing.
        if (token!!.isNotEmpty()){
            ServerErrorDialog.instance(object : ServerErrorDialog.ErrorListener{
                override fun onErrorLeftClick(dialog: ServerErrorDialog) {
                    dialog.dismiss()
                }

                override fun onErrorRightClick(dialog: ServerErrorDialog) {
                    val intent = Intent(this@AccountSettingActivity, DevicesManageActivity::class.java)
                    // The URL is manageDevicesUrl with the view model's current token appended;
                    // the leading empty string makes the whole expression a String concatenation.
                    intent.putExtra("url",""+ AppConfig.manageDevicesUrl + viewModel.limitDeviceToken.value.toString())
                    startActivity(intent)
                    dialog.dismiss()
                }
            }, 15).run {
                // "DialogDevicesLimit" is the fragment manager tag under which the dialog is
                // shown.
                this.show(supportFragmentManager, "DialogDevicesLimit")
            }
        }
    }
}
