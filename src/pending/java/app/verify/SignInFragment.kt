/*
 * Runs a sign-in screen where the user types an email and taps rootLayout to submit it. A tap
 * validates the text, starts a spinner and calls viewModel.verifyCode. The result arrives through
 * the errorShown LiveData: on success the email is saved and SignActivity moves to page 3, and on
 * failure an error message is shown. The submitting flag lets only one request run at a time, and
 * it is cleared wherever a request ends. The view model is scoped to the activity, so values such
 * as deviceCode are shared with the activity's other pages.
 */
package app.verify

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import androidx.fragment.app.createViewModelLazy
import app.account2.SignViewModel
import app.ads.KeyboardHeightWatcher
import app.ads.ProxyApi
import app.analytics.AnalyticsReporter
import app.databinding.ToolbarEditBindingBase
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import com.beldera.security.vpn.view.sign.activity.SignActivity
import java.util.concurrent.atomic.AtomicBoolean
import ui.base.BaseFragment
import ui.dialog.StatusDialog
import xyz.security.vpn.android.metro.R

/**
 * Acts as the listener for the StatusDialog that opens when pendingRetry turns true.
 */
class SignInFragment : BaseFragment<ToolbarEditBindingBase>(R.layout.ct),
    StatusDialog.Listener {

    // Shared with the hosting activity's view model store
    private val viewModel: SignViewModel by createViewModelLazy(
        SignViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory }
    )
    /**
     * Becomes true when a click wins compareAndSet and stays true until the request ends. Clicks
     * made while it is true are ignored.
     */
    private val submitting = AtomicBoolean(false)
    private var keyboardObserver: KeyboardHeightWatcher? = null
    private var spinnerAnimator: ObjectAnimator? = null
    /**
     * Set true when the field gets non-empty text or passes email validation, and set false when a
     * submit finds an invalid email. Clearing the field leaves it unchanged. It drives the
     * selected state of rootLayout.
     */
    var hasText = false
    /**
     * Marks that the next errorShown value answers this fragment's own request. LiveData hands a
     * new observer the latest value it holds, so an older result is not taken as a reply.
     */
    var codeRequested = false

    override fun initData() {

    }

    override fun initViews() {
        // Read once, so flag keeps the state of the saved token at setup even if it changes later.
        val userEmailFromSharedPreference = VpnRepository.savedToken
        val len = userEmailFromSharedPreference.length
        val flag = len > 0
        // Detaches any earlier watcher so that running setup again does not leave two keyboard
        // listeners on the activity.
        keyboardObserver?.detach()
        keyboardObserver =
            KeyboardHeightWatcher.attach(requireActivity(), object : KeyboardHeightWatcher.KeyboardHeightListener {
                override fun onKeyboardOpened(keyboardHeight: Int) {
                    binding?.secondImage?.visibility = View.GONE
                }

                override fun onKeyboardClosed(keyboardHeight: Int) {
                    binding?.secondImage?.visibility = View.VISIBLE
                }
            })
        AnalyticsReporter.logEventName(StringDecoder2.decode(-270808422201167L))
        viewModel.retryAttempts.postValue(2)
        // deviceCode from the view model is used first; otherwise a non-empty sessionToken fills
        // the field. After deviceCode is used, it is overwritten with a decoded constant.
        if (TextUtils.isEmpty(viewModel.deviceCode)) {
            if (VpnRepository.sessionToken?.length ?: 0 > 0) {
                hasText = true
                binding?.editBorder?.textValue = VpnRepository.sessionToken
                binding?.editBorder?.rightClearIconVisible = true
            }
        } else {
            hasText = true
            binding?.editBorder?.textValue = viewModel.deviceCode
            binding?.editBorder?.rightClearIconVisible = true
            viewModel.deviceCode = StringDecoder2.decode(-270920091350863L)
        }
        binding?.editBorder?.text?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Non-empty text clears the error and sets hasText. Empty text only hides the
                // clear icon.
                if (s!!.length > 0) {
                    binding?.editBorder?.setErrorState(false)
                    hasText = true
                    binding?.editBorder?.rightClearIconVisible = true
                } else {
                    binding?.editBorder?.rightClearIconVisible = false
                }
                updateSubmitState()
            }
        })
        // Spinner that turns 0 to 360 degrees each second, linearly and without end. It is built
        // here but started only on submit, and it is kept in spinnerAnimator so the observers can
        // cancel it.
        val rotationAnimator = ObjectAnimator.ofFloat(
            binding?.firstImage,
            StringDecoder2.decode(-270924386318159L),
            0f,
            360f
        )
        rotationAnimator.duration = 1000
        rotationAnimator.repeatCount = ValueAnimator.INFINITE
        rotationAnimator.repeatMode = ValueAnimator.RESTART
        rotationAnimator.interpolator = LinearInterpolator()
        spinnerAnimator = rotationAnimator
        binding?.rootLayout?.setOnClickListener {

            if (submitting.compareAndSet(false, true)) {
                (requireActivity() as SignActivity).hideKeyboard()
                if (hasText) {
                    // A null field value counts as an empty string before validation.
                    if (ProxyApi.isValidEmail(binding?.editBorder?.textValue ?: "")) {
                        binding?.editBorder?.setErrorState(false)
                        hasText = true
                    } else {
                        hasText = false
                        binding?.editBorder?.setErrorState(true)
                        binding?.editBorder?.labelError?.text = getString(R.string.rl)
                    }
                    updateSubmitState()
                    if (hasText) {
                        // When a saved token existed at setup, firstText is hidden while the
                        // spinner runs; observers show it again.
                        if (flag) {
                            binding?.firstText?.visibility = View.GONE
                        }
                        binding?.firstImage?.visibility = View.VISIBLE
                        rotationAnimator.start()
                        val email = binding?.editBorder?.textValue ?: ""
                        codeRequested = true
                        viewModel.verifyCode(email)
                    } else {
                        // Validation failed, so the lock is released without sending a request.
                        submitting.set(false)
                    }
                } else {
                    submitting.set(false)
                }
            }
        }
        setDebouncedClickListener(binding!!.linearLayout) {
            (requireActivity() as SignActivity).goBack()
        }
        observeViewModel()

    }

    private fun updateSubmitState() {
        binding?.rootLayout?.isSelected = hasText
    }

    fun observeViewModel() {
        viewModel.errorShown.observe(viewLifecycleOwner) { ok ->
            if (codeRequested) {
                codeRequested = false
                if (ok) {
                    VpnRepository.userEmail = binding?.editBorder?.textValue ?: ""
                    (requireActivity() as SignActivity).showPage(3)

                    // Posts true to cancelled once the activity has moved on to page 3.
                    viewModel.cancelled.postValue(true)

                } else {
                    binding?.editBorder?.labelError?.apply {
                        val message = viewModel.message.value
                        // Falls back to a fixed string when the view model has no message.
                        text = if (TextUtils.isEmpty(message)) {
                            getString(R.string.rm)
                        } else {
                            message
                        }
                    }

                    binding?.editBorder?.setErrorState(true)
                }
            }
            // Runs for every emitted value: it hides and cancels the spinner, refreshes the
            // selected state and unlocks submit.
            if (ok) {
                binding?.editBorder?.setErrorState(false)
            }
            binding?.firstImage?.visibility = View.GONE
            binding?.firstImage?.clearAnimation()
            spinnerAnimator?.cancel()
            binding?.firstText?.visibility = View.VISIBLE
            updateSubmitState()
            submitting.set(false)
        }
        viewModel.pendingRetry.observe(viewLifecycleOwner) { ok->
            if (ok){
                // Posts false so each true value shows the dialog only once, even if the observer
                // is attached again.
                viewModel.pendingRetry.postValue(false)
                binding?.firstImage?.visibility = View.GONE
                binding?.firstImage?.clearAnimation()
                spinnerAnimator?.cancel()
                binding?.firstText?.visibility = View.VISIBLE
                binding?.editBorder?.setErrorState(false)
                StatusDialog.newInstance(this,5)
                    .show(parentFragmentManager,
                        StringDecoder2.decode(
                            -259976514680655L
                        ))
                // Unlocks submit after the retry dialog is shown.
                submitting.set(false)
            }
        }
        // Submit automatically once the layout is ready when a token is already stored
        if (VpnRepository.savedToken.length > 0) {
            // Removes itself on the first layout pass so it fires once. callOnClick then takes the
            // normal submit path, which still needs hasText to be true.
            binding?.rootLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (binding?.rootLayout?.viewTreeObserver?.isAlive == true) {
                        binding?.rootLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(
                            this
                        )
                    }
                    binding?.rootLayout?.callOnClick()
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the keyboard watcher attached in initViews.
        keyboardObserver?.detach()
    }

    override fun onPrimaryClick(dialog: StatusDialog) {
        // The primary button only closes the dialog.
        dialog.dismiss()
    }

    override fun onSecondaryClick(dialog: StatusDialog) {
        // The secondary button opens the FAQ screen and leaves the dialog open.
        startActivity(Intent(requireContext(), FAQActivity::class.java))
    }

    companion object
}
