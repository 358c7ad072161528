/*
 * Drives a sign-in screen. Two text watchers keep one flag for the email field and one for the
 * password, and those flags set the submit button's selected state. A submit click checks both
 * fields again, shows a spinning loading overlay and passes the credentials to the AuthViewModel
 * shared with the activity. Results return through four LiveData observers: success opens the main
 * screen, and each error path hides the overlay, shows a dialog and posts back a reset value so
 * the same event does not fire twice. Dialog button callbacks come back here and branch on the
 * dialog's type.
 */
package app.changepassword

import account.AuthViewModel
import tracking.EventTracker
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.fragment.app.activityViewModels
import app.activity.ActivityStack
import app.activity.BaseBindingFragment
import app.common.SignUtil
import app.databinding.SignInFragmentBinding
import dialog.ErrorDialogFragment
import dialog.ServerErrorDialog
import app.servers.ConnectivityMonitor
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.html.activity.DevicesManageActivity
import com.beldera.security.vpn.view.index.activity.MainActivity
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import com.beldera.security.vpn.view.sign.activity.SignActivity
import config.AppConfig
import xyz.security.vpn.android.metro.R

class SignInFragment : BaseBindingFragment<SignInFragmentBinding>(R.layout.fragment_sign_in), ErrorDialogFragment.OkClickListener, ServerErrorDialog.ErrorListener {

    // Shared with the hosting activity, created by the base fragment's factory
    private val viewModel by activityViewModels<AuthViewModel> { viewModelFactory }

    /**
     * Set on entry to onLoginClick and cleared in its finally block, even if attemptLogin throws,
     * so it covers only that synchronous call.
     */
    private var isClickLocked = false
    /**
     * Watchers set this loosely (8+ characters); attemptLogin rewrites it after its own checks,
     * and updateSubmitButton reads it.
     */
    var passWordStatus = false
    /**
     * Watchers only test for non-blank text; attemptLogin replaces this with the result of the
     * isEmail check.
     */
    var emailStatus = false
    /**
     * Last non-empty value from viewModel.devicesLimit, appended to the manage-devices URL when
     * dialog type 15's right button is pressed.
     */
    private var devicesLimit: String? = null
    /**
     * Pivot 0.5 of the view's own width and height, so the icon spins about its centre; the other
     * settings are applied in initView.
     */
    private val loadingAnimation = RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

    companion object {

        fun instance(): SignInFragment {
            return SignInFragment()
        }
    }

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initView() {
        binding.ivClose.setOnceClick { onCloseClick(it) }
        // postValue queues delivery on the main thread, so observers of pageStatus receive 4 after
        // this call returns rather than inside it.
        viewModel.pageStatus.postValue(4)
        val dataStore = VpnDataStore.instance
        // The watcher is only attached below, so prefilling the saved email fires no watcher and
        // emailStatus must be set by hand here.
        if (dataStore.recordEmail?.isNotEmpty() == true) {
            emailStatus = true
            binding.emailInput.setTextValue(dataStore.recordEmail)
            binding.emailInput.setRightClearIconVisible(true)
        }
        binding.emailInput.text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Whitespace-only text counts as empty: "  " trims to "" and gives false, which
                // also hides the clear icon.
                emailStatus = editable.toString().trim().isNotEmpty()
                updateSubmitButton()
                if (emailStatus) {
                    binding.emailInput.setRightClearIconVisible(true)
                    binding.emailInput.setIsErrorEnable(enable = false)
                } else {
                    binding.emailInput.setRightClearIconVisible(false)
                }
            }
        })

        binding.passwordInput.setIsErrorEnable(enable = false, isNormal = true)
        binding.passwordInput.text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Greater than 7 means at least 8 characters, untrimmed, so "abcdefg " passes with
                // its trailing space.
                passWordStatus = editable.toString().length > 7
                // The error state is cleared only once the password reaches length; a shorter
                // entry keeps any error set by attemptLogin.
                if (passWordStatus) {
                    binding.passwordInput.setIsErrorEnable(enable = false, isNormal = true)
                }
                updateSubmitButton()
            }
        })

        // One full turn per second, repeated without end at a steady speed; fillAfter keeps the
        // last rotation applied when the animation stops.
        loadingAnimation.duration = 1000
        loadingAnimation.fillAfter = true
        loadingAnimation.repeatCount = Animation.INFINITE
        loadingAnimation.interpolator = LinearInterpolator()
        binding.loadingIcon.animation = loadingAnimation
        binding.btnToLogin.setOnceClick { onLoginClick(it) }
        binding.tvForgotPassword.setOnceClick { onForgotPasswordClick(it) }
        observeViewModel()
    }

    private fun onCloseClick(view: View?) {
        (requireActivity() as SignActivity).hintKeyBoards()
        requireActivity().finish()
        EventTracker.onPageEventView("Close_btn_LoginPage")
    }

    private fun onLoginClick(view: View?) {
        if (isClickLocked) return
        isClickLocked = true
        (requireActivity() as SignActivity).hintKeyBoards()
        try {
            attemptLogin()
        } finally {
            isClickLocked = false
        }
    }
    private fun onForgotPasswordClick(view: View?) {
        (requireActivity() as SignActivity).hintKeyBoards()
        // The trimmed address is handed to the forgot-password page only if isEmail accepts it;
        // page 2 opens in either case.
        val email = binding.emailInput.getTextValue.trim()
        if (SignUtil.instance.isEmail(email)) {
            viewModel.emailTextFromForgetPwd = email
        }
        (requireActivity() as SignActivity).changePage(2)
    }

    private fun observeViewModel() {
        viewModel.loginStatus.observe(viewLifecycleOwner) { onLoginStatusChanged(it) }
        viewModel.signInError.observe(viewLifecycleOwner) { onSignInErrorChanged(it) }
        viewModel.signInTimeout.observe(viewLifecycleOwner) { onSignInTimeoutChanged(it) }
        viewModel.devicesLimit.observe(viewLifecycleOwner) { onDevicesLimitChanged(it) }
    }

    private fun onDevicesLimitChanged(value: String?) {
        // An empty value is ignored, and that is what the reset below posts, so the reset does not
        // open a second dialog.
        if (!TextUtils.isEmpty(value)) {
            devicesLimit = value
            binding.loadingLayout.visibility = View.GONE
            activity?.supportFragmentManager?.let {
                // 15: devices limit dialog
                ServerErrorDialog.instance(this, 15).show(it, "DialogDevicesLimit")
            }
            // LiveData hands its latest value to any new observer, so without this reset a
            // recreated view would show the dialog again.
            viewModel.devicesLimit.postValue("")
        }
    }

    private fun onLoginStatusChanged(success: Boolean) {
        // A false value does nothing; only true triggers the user-info refresh and navigation.
        if (success) {
            VpnDataStore.instance.updateUserInfo.postValue(true)
            navigateToMain()
        }
    }

    private fun onSignInErrorChanged(isError: Boolean) {
        if (isError) {
            binding.loadingLayout.visibility = View.GONE
            activity?.supportFragmentManager?.let {
                ErrorDialogFragment.instance(9, this).show(it, "DialogSignInError")
            }
            // Reset so the error dialog is not replayed when the observer is attached again.
            viewModel.signInError.postValue(false)
            EventTracker.onPageEventView("UnableLoginPop_Win")
        }
    }

    private fun onSignInTimeoutChanged(isTimeout: Boolean) {
        if (isTimeout) {
            binding.loadingLayout.visibility = View.GONE
            activity?.supportFragmentManager?.let {
                // 28: request timeout dialog
                ServerErrorDialog.instance(this, 28).show(it, "leave")
            }
            // Same reset as the sign-in error; the tracked event name is also the same as for that
            // path.
            viewModel.signInTimeout.postValue(false)
            EventTracker.onPageEventView("UnableLoginPop_Win")
        }
    }

    override fun onOKClick(dialog: ErrorDialogFragment) {
        dialog.dismiss()
    }

    private fun navigateToMain() {
        binding.emailInput.clearFocus()
        binding.passwordInput.clearFocus()
        val intent = Intent(context, MainActivity::class.java)
        startActivity(intent)
        // After MainActivity starts, the hosting activity is passed to
        // ActivityStack.finishCurrentActivity.
        activity?.let {
            ActivityStack.instance.finishCurrentActivity(it)
        }
    }

    override fun onErrorLeftClick(dialog: ServerErrorDialog) {
        dialog.dismiss()
    }

    override fun onErrorRightClick(dialog: ServerErrorDialog) {
        // Type 15 (devices limit) opens device management with manageDevicesUrl plus devicesLimit,
        // type 28 (timeout) opens settings with type 8, and any other type only dismisses.
        if (dialog.type == 15) {
            context?.let {
                val intent = Intent(it, DevicesManageActivity::class.java)
                intent.putExtra("url", AppConfig.instance.manageDevicesUrl + devicesLimit)
                startActivity(intent)
            }
        } else if (dialog.type == 28) {
            context?.let {
                val intent = Intent(it, SettingsActivity::class.java)
                intent.putExtra("type", 8)
                startActivity(intent)
            }
        }
        dialog.dismiss()
    }

    fun attemptLogin() {
        // The connectivity check runs first, so the no-network dialog can appear even when the
        // fields are incomplete.
        if (!ConnectivityMonitor.hasOutboundNetwork()) {
            activity?.supportFragmentManager?.let {
                ErrorDialogFragment.instance(1, this)
                    .show(it, "DialogNoNetWork")
            }
        } else {
            // Quick gate on the watcher flags; nothing is validated or shown while either field is
            // still incomplete.
            if (!passWordStatus || !emailStatus) {
                return
            }
            // Validates the raw text without trimming, unlike onForgotPasswordClick.
            if (SignUtil.instance.isEmail(binding.emailInput.getTextValue)) {
                binding.emailInput.setIsErrorEnable(enable = false)
                emailStatus = true
            } else {
                emailStatus = false
                binding.emailInput.setIsErrorEnable(enable = true)
                binding.emailInput.labelError.text = getString(R.string.sign_email_error)
                EventTracker.onBtnEventView("LoginPage_Login_btn", "EmailInvalid")
            }
            // Same threshold as the password watcher: 8 or more characters.
            if (binding.passwordInput.getTextValue.length >= 8) {
                binding.passwordInput.setIsErrorEnable(enable = false, isNormal = true)
                passWordStatus = true
            } else {
                passWordStatus = false
                binding.passwordInput.setIsErrorEnable(enable = true)
                binding.passwordInput.labelError.text = getString(R.string.sign_password_error)
                EventTracker.onBtnEventView("LoginPage_Login_btn", "EmailInvalid")
            }
            // Refreshes the button from the flags just rewritten, so a failed email check
            // deselects it.
            updateSubmitButton()
            // Any failed check stops here, leaving its error label visible and sending no request.
            if (!passWordStatus || !emailStatus) {
                return
            }
            EventTracker.onBtnEventView("LoginPage_Login_btn", "Good")

            // The overlay stays up until an error or timeout observer hides it; on success the
            // activity is finished instead.
            binding.loadingLayout.visibility = View.VISIBLE
            binding.loadingIcon.startAnimation(loadingAnimation)

            val email = binding.emailInput.getTextValue
            val pwd = binding.passwordInput.getTextValue
            viewModel.login(email, pwd, "mtr", "")
        }
    }

    private fun updateSubmitButton() {
        // Selected only while both flags are true, for example a non-blank email with an
        // 8-character password.
        binding.btnToLogin.isSelected = emailStatus && passWordStatus
    }
}
