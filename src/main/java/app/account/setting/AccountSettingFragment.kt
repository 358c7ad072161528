/*
 * Shows an email entry screen for account setup and checks the typed address. Input goes from the
 * text field into `emailStatus`, which drives the continue button's selected state. A valid
 * address starts a spinning loader and is handed to the shared `AccountViewModel`. Its `rslMsg`,
 * `tokenError` and `emailHasBind` LiveData answers stop the loader, show an inline error or an
 * error dialog, or close the activity. The terms text gets two clickable spans that open the terms
 * and privacy pages in `HtmlActivity`.
 */
package app.account.setting

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.createViewModelLazy
import account.AccountViewModel
import app.activity.ActivityStack
import app.activity.BaseBindingFragment
import app.common.SignUtil
import app.databinding.FragmentAccountSettingBinding
import app.servers.ConnectivityMonitor
import com.beldera.security.vpn.view.account.activity.AccountSettingActivity
import com.beldera.security.vpn.view.html.activity.HtmlActivity
import config.AppConfig
import dialog.ErrorDialogFragment
import xyz.security.vpn.android.metro.R

class AccountSettingFragment : BaseBindingFragment<FragmentAccountSettingBinding>(R.layout.fragment_account_setting),
    ErrorDialogFragment.OkClickListener {
    /**
     * True while the field holds non-blank text or after the address passed `SignUtil.isEmail`. It
     * is the only input to the continue button's selected state.
     */
    var emailStatus = false
    /**
     * Scoped to the activity's `viewModelStore`, so the same instance outlives this fragment's
     * view and keeps `userInputEmail` across recreation.
     */
    private val viewModel: AccountViewModel by createViewModelLazy(
        AccountViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory }
    )
    /**
     * Pivots at 0.5/0.5 of the view's own size, so the avatar turns about its centre.
     */
    private val loadingAnimation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )

    private fun updateContinueButton() {
        binding.btnToContinue.isSelected = emailStatus
    }

    override fun initData() {
        setupTermsText()
    }

    override fun initView() {

        // With 1000 ms, infinite repeat and a linear interpolator, the avatar makes one full turn
        // per second at constant speed until `clearAnimation` is called.
        loadingAnimation.duration = 1000
        loadingAnimation.fillAfter = true
        loadingAnimation.repeatCount = Animation.INFINITE
        loadingAnimation.interpolator = LinearInterpolator()
        binding.avatarImage.animation = loadingAnimation

        // 恢复 viewModel.userInputEmail
        if (viewModel.userInputEmail.isNotEmpty()) {
            // A restored address enables the button without checking its format; the format is
            // checked only when continue is clicked.
            binding.editBorder.setTextValue(viewModel.userInputEmail)
            emailStatus = true  // Enable continue button directly
            updateContinueButton() // Call this after restoring state
        }

        // Setup TextWatcher
        binding.editBorder.text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // `trim()` makes whitespace-only input count as empty. An error is cleared only
                // when there is text, so deleting everything keeps any shown error.
                emailStatus = editable.toString().trim().isNotEmpty()
                updateContinueButton()
                if (emailStatus) {  // If has input, clear error state
                    binding.editBorder.setIsErrorEnable(false)
                }
            }
        })

        // Setup click listener
        binding.btnToContinue.setOnceClick { onContinueClicked(it) }

        // 观察ViewModel状态
        bindViewModelObservers()
    }

    private fun bindViewModelObservers() {
        viewModel.rslMsg.observe(viewLifecycleOwner) { msg ->
            onRslMsgChanged(msg)
        }
        viewModel.tokenError.observe(viewLifecycleOwner) { isError ->
            onTokenError(isError)
        }
        viewModel.emailHasBind.observe(viewLifecycleOwner) { bind ->
            onEmailHasBind(bind)
        }
    }

    fun onRslMsgChanged(msg: String) {
        // After showing a message, it posts "" back to `rslMsg`, so a re-attached observer does
        // not show it again. The loader is stopped for every value, including that empty one.
        if (!msg.equals("")) {
            // 将 "Please enter a valid email address" 替换为 getString(R.string.sign_email_error)
            val displayMsg = if (msg == "Please enter a valid email address") {
                getString(R.string.sign_email_error)
            } else {
                msg
            }
            binding.editBorder.labelError.setText(displayMsg)
            binding.editBorder.setIsErrorEnable(true)
            viewModel.rslMsg.postValue("")
        }
        binding.avatarImage.clearAnimation()
        binding.layoutLoading.visibility = View.GONE
    }

    fun onTokenError(isError: Boolean) {
        // A token error closes the hosting activity rather than staying on this screen.
        if (isError) ActivityStack.finishCurrentActivity(
            activity
        )
    }

    fun onEmailHasBind(bind: Boolean) {
        if (bind) {
            // Resetting the flag to false consumes the event, so the dialog is not shown again
            // when the observer re-attaches.
            viewModel.emailHasBind.postValue(false)
            updateContinueButton()
            binding.avatarImage.clearAnimation()
            binding.layoutLoading.visibility = View.GONE
            activity?.supportFragmentManager?.let { fm ->
                // type 3: email already bound
                ErrorDialogFragment
                    .instance(3, this)
                    .show(fm, "DialogEmailHasBind")
            }
        }
    }

    fun onContinueClicked(it: View) {
        (requireActivity() as AccountSettingActivity).hintKeyBoards()
        if (!emailStatus) {
            updateContinueButton()
            return
        }

        val imm = binding.btnToContinue.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.btnToContinue.windowToken, 0)
        // Without an outbound network, the type 1 dialog is shown and the address is not
        // validated.
        if (!ConnectivityMonitor.hasOutboundNetwork()) {
            activity?.supportFragmentManager?.let { fm ->
                // type 1: no network
                ErrorDialogFragment
                    .instance(1, this)
                    .show(fm, "DialogNoNetWork")
            }
        } else {
            val email: String = binding.editBorder.getTextValue.trim()
            // Check if is email
            if (SignUtil.isEmail(email)) {
                // Reset error state
                binding.editBorder.setIsErrorEnable(false)
                // The loader is started before `checkEmail`. It is stopped later by
                // `onRslMsgChanged` or `onEmailHasBind`.
                emailStatus = true
                binding.layoutLoading.visibility = View.VISIBLE
                binding.avatarImage.startAnimation(loadingAnimation)
                updateContinueButton()
                viewModel.checkEmail(email)
            } else {
                // Update UI to show error
                emailStatus = false
                binding.editBorder.labelError.setText(getString(R.string.sign_email_error))
                binding.editBorder.setIsErrorEnable(true)
                updateContinueButton()
            }
        }
    }

    /**
     * Every dialog type, whether no network or email already bound, is just dismissed.
     */
    override fun onOKClick(dialog: ErrorDialogFragment) {
        dialog.dismiss()
    }

    fun setupTermsText() {
        val termsText = getString(R.string.terms_of_service)
        var privacyText = getString(R.string.privacy_policy)

        // 获取原始文本
        val rawText = getString(R.string.personal_account_setting_privacy)

        // 创建完整的带有可点击部分的文本
        val spannableText = SpannableString(rawText)

        // 为Terms of Service添加可点击span
        val termsStartIndex = rawText.indexOf(termsText)
        if (termsStartIndex != -1) {
            spannableText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, HtmlActivity::class.java)
                    // The page address is `siteUrl` plus the page file name, passed to
                    // `HtmlActivity` under the `KEY_HTML_URL` extra.
                    intent.putExtra("KEY_HTML_URL", AppConfig.siteUrl + "tos.html")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // The super call applies the default link styling, and the colour is then
                    // replaced with `bg_btn`.
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.bg_btn)
                }
            }, termsStartIndex, termsStartIndex + termsText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // 为Privacy Policy添加可点击span
        val privacyStartIndex = rawText.indexOf(privacyText)
        if (privacyStartIndex != -1) {
            spannableText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, HtmlActivity::class.java)
                    intent.putExtra("KEY_HTML_URL", AppConfig.siteUrl + "privacy.html")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.bg_btn)
                }
            }, privacyStartIndex, privacyStartIndex + privacyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // 设置文本到TextView并启用链接点击
        binding.titleText.text = spannableText
        // Without `LinkMovementMethod`, taps on the `ClickableSpan`s would not reach their
        // `onClick`.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
    }
}
