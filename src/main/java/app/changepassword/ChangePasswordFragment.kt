/*
 * Lets a signed-in user type a new password twice, checks both entries locally, and asks the
 * shared AuthViewModel to change it. initView sets up the keyboard listener, the length filters,
 * the text watchers and the continue button, and then calls observeViewModel so that LiveData
 * results drive the rest of the flow. On success the VPN is disconnected, stored user info is
 * cleared and a tip dialog moves the sign screen on. On error the spinner stops and either a
 * message or a server error dialog is shown. The two status flags are shared by the watchers, the
 * button handler and the error observer.
 */
package app.changepassword

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.EditText
import androidx.fragment.app.createViewModelLazy
import account.AuthViewModel
import app.activity.ActivityStack
import app.activity.BaseBindingFragment
import app.common.KeyboardHeightWatcher
import app.databinding.FragmentChangePasswordBinding
import app.servers.ConnectivityMonitor
import app.servers.VpnController
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import com.beldera.security.vpn.view.sign.activity.SignActivity
import dialog.ServerErrorDialog
import dialog.TipDialog
import xyz.security.vpn.android.metro.R

//设置密码
class ChangePasswordFragment :
    BaseBindingFragment<FragmentChangePasswordBinding>(R.layout.fragment_change_password) {

    /**
     * Kept so that onDestroy can remove the listener registered in initView.
     */
    private var keyboardWatcher: KeyboardHeightWatcher? = null

    var passWordStatus = false
    var passWordStatusConfirm = false
    var btnStatus = false

    // 创建视图模型的代理属性
    private val viewModel: Lazy<AuthViewModel> = createViewModelLazy(
        AuthViewModel::class,
        { requireActivity().viewModelStore }, // 提供一个返回定制ViewModelStore的lambda
        { viewModelFactory } // 提供一个返回ViewModel工厂的lambda
    )

    /**
     * Marks the continue button as selected only when both fields hold at least 8 characters; this
     * is visual only, because the click handler checks the same flags again.
     */
    private fun updateButtonStatus() {
        binding.btnToContinue.isSelected = passWordStatus && passWordStatusConfirm
    }

    /**
     * 获取或初始化ViewModel
     * 这个方法返回一个与当前Android生命周期相关的ViewModel实例
     */
    fun getViewModel(): AuthViewModel {
        // Created on first access from the activity's ViewModelStore, so this fragment shares one
        // AuthViewModel instance with its host activity.
        return viewModel.value
    }

    private fun observeViewModel() {

        getViewModel().changePasswordStatus.observe(viewLifecycleOwner) {
            if (it) {
                // Resets the flag so that a later view of this fragment, which receives the latest
                // LiveData value again, does not repeat the success handling.
                getViewModel().changePasswordStatus.postValue(false)
                // The local session ends here: the VPN is disconnected, the stored user info is
                // cleared, and the home screen is flagged to refresh.
                VpnController.getInstance().disConnectVPN()
                VpnDataStore.instance.clearUserInfo()
                // 刷新主页
                VpnDataStore.instance.refreshHomeUI.postValue(true)
                // The banner event is posted only when the data store allows the limit banner.
                if (VpnDataStore.instance.isCanShowSubLimitBanner) {
                    VpnDataStore.instance.operateLimitBannerLiveData.postValue(1)
                }
                // The callback switches a SignActivity host to page 4 with pageFrom 1, then
                // finishes SettingsActivity by class name through ActivityStack whatever the host
                // is.
                val tipDialog = TipDialog.instance(24) {
                    val parentActivity = activity
                    if (parentActivity is SignActivity) {
                        // 直接在这里执行需要的操作
                        parentActivity.changePage(4)
                        parentActivity.pageFrom = 1
                    }
                    //关闭设置页面
                    ActivityStack.instance
                        .finishOneActivity(SettingsActivity::class.java.name)
                }
                tipDialog.show(childFragmentManager, "setPasswordSuccess")
            }
        }

        //改密码失败
        getViewModel().changePasswordError.observe(viewLifecycleOwner) {
            if (it) {
                // Reset first, so a recreated view does not show the error or the dialog again.
                getViewModel().changePasswordError.postValue(false)
                // Hides the loading layout and stops the rotation that the continue button
                // started.
                binding.buttonLayout.visibility = View.GONE
                binding.backImage.clearAnimation()
                binding.inputBorder.setIsErrorEnable(true)
                // Without a server message there are two cases: offline shows the network string
                // in the label, and online opens ServerErrorDialog while the label text stays
                // empty.
                var errorMsg = getViewModel().getResponseMsg.value
                if (TextUtils.isEmpty(errorMsg)) {
                    if (!ConnectivityMonitor.hasOutboundNetwork()) {
                        errorMsg = getString(R.string.network_is_not_available)
                    } else {
                        // The right action opens FAQActivity only while the fragment is still
                        // attached; the left action just dismisses the dialog.
                        val errorDialog = ServerErrorDialog.instance(object : ServerErrorDialog.ErrorListener {
                            override fun onErrorLeftClick(errorDialog: ServerErrorDialog) {
                                errorDialog.dismiss()
                            }

                            override fun onErrorRightClick(errorDialog: ServerErrorDialog) {
                                activity?.let {
                                    val intent = Intent(it, FAQActivity::class.java)
                                    it.startActivity(intent)
                                }
                            }
                        }, 5)
                        errorDialog.show(childFragmentManager, "setPassWordError")
                    }
                } else {
                    // Clears a consumed server message so that a later error without a message
                    // does not show this stale text again.
                    getViewModel().getResponseMsg.postValue("")
                }
                // Runs in all three cases; in the server error dialog case errorMsg is null or
                // empty, which blanks the label.
                binding.inputBorder.labelError.text = errorMsg
                passWordStatus = true
            }
        }
    }

    companion object {
        /**
         * 创建ChangePasswordFragment的新实例
         * 这个静态方法用于实例化这个Fragment，确保所有的创建都是一致的
         */
        fun instance() = ChangePasswordFragment()
    }

    override fun initData() {
    }

    override fun initView() {
        keyboardWatcher =
            KeyboardHeightWatcher.setListener(requireActivity(), object : KeyboardHeightWatcher.KeyboardListener {
                override fun keyBoardShow(height: Int) {
                    // Safe call because the binding exposes logoImage as a nullable view.
                    binding.logoImage?.visibility = View.GONE
                }

                override fun keyBoardHide(height: Int) {
                    binding.logoImage?.visibility = View.VISIBLE
                }
            })
        // 设置页面状态
        getViewModel().pageStatus.postValue(1)

        // 显示邮箱名字
        binding.messageText.text = VpnDataStore.instance.userInfo?.email ?: ""

        // 获取输入框的 EditText 并设置过滤器
        val editText1 = binding.inputBorder.findViewById<EditText>(R.id.editText)
        // Together with the 8 character minimum in the watchers, this limits a password to 8 to 32
        // characters.
        editText1.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(32)) // 限制输入最多为32个字符

        // 获取输入框的 EditText 并设置过滤器
        val editText2 = binding.confirmBorder.findViewById<EditText>(R.id.editText)
        editText2.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(32)) // 限制输入最多为32个字符

        // 添加文本变化监听器来监控输入
        binding.inputBorder.text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 不需要操作
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 不需要操作
            }

            override fun afterTextChanged(s: Editable?) {
                // 动态更新密码状态
                val input = s.toString()
                // For example, "abc12345" (8 characters) sets the flag to true and "abc1234" (7
                // characters) sets it to false; shorter input leaves any earlier error visible.
                passWordStatus = input.length >= 8
                if (input.length >= 8) {
                    binding.inputBorder.setIsErrorEnable(false) // 取消错误状态
                }
                updateButtonStatus()
            }
        })

        // 添加文本变化监听器来监控输入
        binding.confirmBorder.text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 不需要操作
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 不需要操作
            }

            override fun afterTextChanged(s: Editable?) {
                // 动态更新密码状态
                val input = s.toString()
                passWordStatusConfirm = input.length >= 8
                if (input.length >= 8) {
                    // Clears the error on inputBorder, the first field, because every error in
                    // this fragment is shown there.
                    binding.inputBorder.setIsErrorEnable(false) // 取消错误状态
                }
                updateButtonStatus()
            }
        })

        // 输入框焦点监听器
        binding.inputBorder.text.setOnFocusChangeListener { _, _ ->
            updateButtonStatus()
        }

        //旋转动画
        val animation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // One full turn around the view's center each second, repeated until the error
            // observer calls clearAnimation.
            duration = 1000 // 动画持续时间为1秒
            fillAfter = true // 动画结束后保持状态
            repeatCount = Animation.INFINITE // 设置动画无限循环
            interpolator = LinearInterpolator()
        }

        // 按钮点击事件监听器
        binding.btnToContinue.setOnceClick {
            // Clicks do nothing until both lengths are valid. The two texts are then compared
            // exactly: a mismatch shows an error without sending a request, and a match shows the
            // loading state and sends the first field's text.
            if (passWordStatus && passWordStatusConfirm) {
                val textValue = binding.inputBorder.getTextValue
                val textConfirmValue = binding.confirmBorder.getTextValue
                if (textValue != textConfirmValue) {
                    binding.inputBorder.setIsErrorEnable(true)
                    binding.inputBorder.labelError.text =
                        getString(R.string.sign_change_confirm_password_error)
                } else {
                    binding.buttonLayout.visibility = View.VISIBLE
                    binding.backImage.startAnimation(animation)
                    btnStatus = true
                    getViewModel().changePassword(textValue)
                }
            }
        }

        // Casts the host to SignActivity without a check, so this fragment must be hosted by
        // SignActivity.
        binding.ivClose.setOnceClick {
            (requireActivity() as SignActivity).closeBtn()
        }
        // Observers are registered last, with viewLifecycleOwner, so they are removed when this
        // view is destroyed.
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with setListener in initView so the activity-level keyboard listener does not
        // outlive the fragment.
        keyboardWatcher?.removeListener()
    }
}
