/*
 * Takes an email on the reset-password page, checks its format and asks the shared AuthViewModel
 * whether it is registered. A click on rootLayout drives the flow: an atomic gate, then the format
 * check, then the spinner, then vm.checkEmail. Results come back through observers on emailStatus
 * and emailStatusError, which stop the spinner and reopen the gate. On success the email is
 * recorded and SignActivity moves to page 3. With a stored token, the check starts by itself after
 * the first layout pass.
 */
package app.changepassword

import android.animation.ObjectAnimator
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import androidx.fragment.app.createViewModelLazy
import app.activity.BaseBindingFragment
import app.common.KeyboardHeightWatcher
import app.common.SignUtil
import app.databinding.FragmentResetPasswordBinding
import tracking.EventTracker
import account.AuthViewModel
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import com.beldera.security.vpn.view.sign.activity.SignActivity
import dialog.ServerErrorDialog
import java.util.concurrent.atomic.AtomicBoolean
import xyz.security.vpn.android.metro.R

/**
 * Acts as the ErrorListener of the ServerErrorDialog it shows, so the dialog's two buttons call
 * back into onErrorLeftClick and onErrorRightClick.
 */
class ResetPasswordFragment : BaseBindingFragment<FragmentResetPasswordBinding>(
    R.layout.fragment_reset_password
), ServerErrorDialog.ErrorListener {
    /**
     * Lets only one email check run at a time. The click handler claims it with compareAndSet.
     * Every early return and both observers set it back to false, and if one did not, later clicks
     * would be ignored.
     */
    private val isRequesting = AtomicBoolean(false)
    private var keyBoardListener: KeyboardHeightWatcher? = null
    private var loadingAnimator: ObjectAnimator? = null
    /**
     * The view model comes from the activity's store, so values such as emailTextFromForgetPwd,
     * pageStatus and resetPasswordCodePage are shared with the other fragments of the activity.
     */
    private val vm: AuthViewModel by createViewModelLazy(
        AuthViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory }
    )
    /**
     * emailStatus starts as "field is non-empty" and after a click means "non-empty and well
     * formed". updateEmailView mirrors it into rootLayout.isSelected.
     */
    var passWordStatus = false
    var emailStatus = false
    var emailCheck = false
    /**
     * Becomes true once a check has been started. Before that, the emailStatus observer only
     * clears the error and resets the spinner; it does not navigate or show an error.
     */
    var btnStatus = false
    override fun initView() {
        // Read once here. A non-empty token hides nextBtn during a check and turns on the
        // automatic check in observeViewModel.
        val enableEmailValue = VpnDataStore.myToken.isNotEmpty()
        keyBoardListener = KeyboardHeightWatcher.setListener(requireActivity(), object :
            KeyboardHeightWatcher.KeyboardListener {
            override fun keyBoardShow(height: Int) {
                binding.backImage?.visibility = View.GONE
            }

            override fun keyBoardHide(height: Int) {
                binding.backImage?.visibility = View.VISIBLE
            }
        })
        EventTracker.onPageEventView("ResetPwdAccPage_View_Show")
        vm.pageStatus.postValue(2)
        // Prefill order: the email passed from the forgot-password page wins over the recorded
        // email. It is cleared to "" so it is used only once.
        if (!TextUtils.isEmpty(vm.emailTextFromForgetPwd)) {
            emailStatus = true
            binding.border.setTextValue(vm.emailTextFromForgetPwd)
            binding.border.setRightClearIconVisible(true)
            vm.emailTextFromForgetPwd = ""
        } else {
            if (VpnDataStore.recordEmail?.isNotEmpty() == true) {
                emailStatus = true
                binding.border.setTextValue(VpnDataStore.recordEmail)
                binding.border.setRightClearIconVisible(true)
            }
        }
        binding.border.text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Typing only tracks whether the field is empty and hides any old error. The email
            // format is checked on click.
            override fun afterTextChanged(s: Editable?) {
                if (s!!.isNotEmpty()) {
                    binding.border.setIsErrorEnable(false)
                    emailStatus = true
                    binding.border.setRightClearIconVisible(true)
                } else {
                    emailStatus = false
                    binding.border.setRightClearIconVisible(false)
                }
                updateEmailView()
            }
        })

        // The spinner makes one full turn every 1000 ms, repeating without easing until it is
        // cancelled.
        val logoObjectAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation",  0F, 360F )
        logoObjectAnimator.duration = 1000
        logoObjectAnimator.repeatCount = ObjectAnimator.INFINITE
        logoObjectAnimator.repeatMode = ObjectAnimator.RESTART
        logoObjectAnimator.interpolator = LinearInterpolator()
        loadingAnimator = logoObjectAnimator
        binding.rootLayout.setOnClickListener {
            if (!isRequesting.compareAndSet(false, true)) {
                return@setOnClickListener
            }
            (requireActivity() as SignActivity).hintKeyBoards()
            // An empty field, for example, returns here before any format check or request, and
            // releases the gate.
            if (!emailStatus) {
                isRequesting.set(false)
                return@setOnClickListener
            }
            // The result of SignUtil.isEmail overwrites emailStatus, so a non-empty but badly
            // formed address ends here with the error label shown.
            if (SignUtil.isEmail(binding.border.getTextValue)) {
                binding.border.setIsErrorEnable(false)
                emailStatus = true
            } else {
                emailStatus = false
                binding.border.setIsErrorEnable(true)
                binding.border.labelError.text = getString(R.string.sign_email_error)
            }
            updateEmailView()
            if (!emailStatus) {
                isRequesting.set(false)
                return@setOnClickListener
            }
            if (enableEmailValue) {
                binding.nextBtn.visibility = View.GONE
            }
            binding.ivLoading.visibility = View.VISIBLE
            logoObjectAnimator.start()
            val email = binding.border.getTextValue
            btnStatus = true
            // The answer arrives later through the emailStatus or emailStatusError observer, and
            // those observers release isRequesting.
            vm.checkEmail(email)
        }
        binding.ivClose.setOnceClick {
            (requireActivity() as SignActivity).closeBtn()
        }
        observeViewModel()
    }

    override fun initData() {
    }

    private fun updateEmailView() {
        binding.rootLayout.isSelected = emailStatus
    }

    private fun observeViewModel() {
        // On a started check: true saves the email, switches to page 3 and posts
        // resetPasswordCodePage. False shows the server message, or sign_email_is_no_register when
        // that message is empty.
        vm.emailStatus.observe(viewLifecycleOwner, {
            if (btnStatus) {
                if (it) {
                    val email = binding.border.getTextValue
                    VpnDataStore.saveAsynSaveRecordEmail(email)
                    (requireActivity() as SignActivity).changePage(3)
                    vm.resetPasswordCodePage.postValue(true)
                } else {
                    val responseMsg = vm.getResponseMsg.value
                    val errorText = if (TextUtils.isEmpty(responseMsg)) {
                        getString(R.string.sign_email_is_no_register)
                    } else {
                        responseMsg
                    }
                    binding.border.labelError.text = errorText
                    binding.border.setIsErrorEnable(true)
                }
            }
            if (it) {
                binding.border.setIsErrorEnable(false)
            }

            // Runs whatever the result, so the spinner stops, nextBtn returns and the gate
            // reopens.
            binding.ivLoading.visibility = View.GONE
            binding.ivLoading.clearAnimation()
            loadingAnimator?.cancel()
            binding.nextBtn.visibility = View.VISIBLE
            updateEmailView()
            isRequesting.set(false)
        })

        // Posting false back means a value of true is handled once and not delivered again when
        // the observer re-attaches.
        vm.emailStatusError.observe(viewLifecycleOwner, {
            if (it) {
                vm.emailStatusError.postValue(false)
                binding.ivLoading.visibility = View.GONE
                binding.ivLoading.clearAnimation()
                loadingAnimator?.cancel()
                binding.nextBtn.visibility = View.VISIBLE
                binding.border.setIsErrorEnable(false)
                val dialog = ServerErrorDialog.instance(this, 5)
                dialog.show(childFragmentManager, "getEmailError")
                isRequesting.set(false)
            }
        })

        // With a stored token, trigger the check automatically once the layout is ready
        if(VpnDataStore.myToken.isNotEmpty()){
            // Removes itself on the first layout pass so that later layouts do not start the check
            // again. callOnClick goes through the same gate and validation as a tap.
            binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (binding.rootLayout.viewTreeObserver.isAlive) {
                        binding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                    binding.rootLayout.callOnClick()
                }
            })
        }
    }

    companion object {
        fun instance(): ResetPasswordFragment {
            return ResetPasswordFragment()
        }
    }

    override fun onErrorLeftClick(dialog: ServerErrorDialog) {
        dialog.dismiss()
    }

    override fun onErrorRightClick(dialog: ServerErrorDialog) {
        // Opens the FAQ screen without dismissing the dialog.
        startActivity(Intent(activity, FAQActivity::class.java))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The watcher was registered against the activity, so it is removed here when the fragment
        // is destroyed.
        keyBoardListener?.removeListener()
    }
}
