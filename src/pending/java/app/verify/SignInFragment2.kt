/*
 * Drives an email-and-password sign-in screen inside a sign-in activity, sharing a SignViewModel
 * with that activity. Text watchers keep two validity flags current, and those flags set the
 * submit control's selected state. A submit click checks connectivity, re-validates both fields,
 * shows a spinning progress area and calls signIn on the view model. Results come back through
 * LiveData observers, which either open the main activity or hide the progress area and show a
 * dialog. Dialog buttons call back into this fragment as the listener, which may open a device or
 * settings screen before dismissing.
 */
package app.verify

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.fragment.app.activityViewModels
import app.account2.SignViewModel
import app.ads.ProxyApi
import app.analytics.AnalyticsReporter
import app.billing2.NetworkMonitor
import app.config.EndpointConfig
import app.databinding.EditFormBaseBinding
import app.text.StringDecoder
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.html.activity.DevicesManageActivity
import com.beldera.security.vpn.view.index.activity.MainActivity
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import com.beldera.security.vpn.view.sign.activity.SignActivity
import ui.base.ActivityStack
import ui.base.BaseFragment
import ui.dialog.MessageDialogFragment
import ui.dialog.StatusDialog
import xyz.security.vpn.android.metro.R

/**
 * Email/password sign-in fragment. Validates credentials, submits sign-in
 * via [SignViewModel], and navigates to the main activity on success.
 */
class SignInFragment2 : BaseFragment<EditFormBaseBinding>(R.layout.d2),
    MessageDialogFragment.Listener, StatusDialog.Listener {

    // Shared with the hosting activity, built by the base fragment's factory.
    private val viewModel by activityViewModels<SignViewModel> { viewModelFactory }

    /**
     * Guards the submit click against re-entry; it is cleared in a finally block as soon as
     * validateAndSubmit returns, so it covers only the synchronous part of a submit, not the wait
     * for the sign-in result.
     */
    private var loading = false
    /**
     * Set true by the password watcher once the text has 8 or more characters, and rechecked on
     * submit.
     */
    var passwordValid = false
    /**
     * Set by the account watcher to mean only "non-blank"; email format is checked later, in
     * validateAndSubmit.
     */
    var accountValid = false
    private var pendingEmail: String? = null

    /**
     * Spins a full turn around the view's own centre (0.5, 0.5 relative to itself); duration,
     * repeat and interpolator are set in initViews.
     */
    private val rotateAnimation =
        RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )

    override fun initData() {}

    override fun initViews() {
        // Closes the whole hosting activity rather than switching pages, hiding the keyboard
        // first.
        binding.middleSection.setDebouncedClickListener {
            (requireActivity() as SignActivity).hideKeyboard()
            requireActivity().finish()
            AnalyticsReporter.logEventName(StringDecoder.decode(-262592149763919L))
        }
        viewModel.pageIndex.postValue(4)

        // A saved session token prefills the account field and marks it valid, but passwordValid
        // stays false, so the submit control is not selected until a password is typed.
        val saved = VpnRepository.instance
        val token = saved.sessionToken
        if (token != null && token.isNotEmpty()) {
            accountValid = true
            binding.firstInputBorder.setTextValue(saved.sessionToken)
            binding.firstInputBorder.setRightClearIconVisible(true)
        }

        binding.firstInputBorder.text
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Trims before testing, so "   " counts as empty and clears the flag.
                    accountValid = s.toString().trim().isNotEmpty()
                    refreshSubmitSelected()
                    if (accountValid) {
                        binding.firstInputBorder.setRightClearIconVisible(true)
                        binding.firstInputBorder.setErrorLabelVisible(false)
                    } else {
                        binding.firstInputBorder.setRightClearIconVisible(false)
                    }
                }
            })

        binding.secondInputBorder.setErrorLabelVisible(false, true)
        binding.secondInputBorder.text
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Length over 7 means at least 8 characters, the same threshold
                    // validateAndSubmit uses; "abcdefg" (7) fails and "abcdefgh" (8) passes.
                    // Unlike the account field, nothing is trimmed.
                    passwordValid = s.toString().length > 7
                    // Auto-hide the error state as soon as 8+ chars are present.
                    if (s.toString().length > 7) {
                        binding.secondInputBorder.setErrorLabelVisible(false, true)
                    }
                    refreshSubmitSelected()
                }
            })

        rotateAnimation.setDuration(1000L)
        rotateAnimation.setFillAfter(true)
        // -1 is Animation.INFINITE, so with a linear interpolator the icon turns at a steady one
        // revolution per second until cleared.
        rotateAnimation.repeatCount = -1
        rotateAnimation.interpolator = LinearInterpolator()
        binding.firstIcon.animation = rotateAnimation

        // Submit handler: hides the keyboard before validating so error labels and dialogs are
        // visible.
        binding.topSection.setDebouncedClickListener {
            if (loading) return@setDebouncedClickListener
            loading = true
            (requireActivity() as SignActivity).hideKeyboard()
            try {
                validateAndSubmit()
            } finally {
                loading = false
            }
        }

        // Only a well-formed email is handed to setDeviceCode; the page switch to index 2 happens
        // either way.
        binding.titleText.setDebouncedClickListener {
            (requireActivity() as SignActivity).hideKeyboard()
            val email = binding.firstInputBorder.getTextValue.trim()
            if (ProxyApi.isValidEmail(email)) viewModel.setDeviceCode(email)
            (requireActivity() as SignActivity).showPage(2)
        }

        observeViewModel()
    }

    /**
     * Order matters: connectivity is checked first and shows message dialog type 1, then a silent
     * return if either flag is false, so tapping an unselected submit control does nothing.
     */
    private fun validateAndSubmit() {
        if (!NetworkMonitor.probe.isConnected()) {
            activity?.supportFragmentManager?.let {
                MessageDialogFragment.newInstance(1, this)
                    .show(it, StringDecoder.decode(-265727475889999L))
            }
            return
        }

        if (!passwordValid || !accountValid) return

        // Tests the untrimmed text, whereas the watcher trimmed it; an invalid address clears
        // accountValid, shows the R.string.rl error and logs an analytics status event.
        if (ProxyApi.isValidEmail(binding.firstInputBorder.getTextValue)) {
            binding.firstInputBorder.setErrorLabelVisible(false)
            accountValid = true
        } else {
            accountValid = false
            binding.firstInputBorder.run {
                setErrorLabelVisible(true)
                labelError.text = getString(R.string.rl)
            }
            AnalyticsReporter.logEventWithStatus(StringDecoder.decode(-265942224254799L), StringDecoder.decode(-266028123600719L))
        }

        // Uses >= 8, equivalent to the watcher's > 7; a failure shows the R.string.rt error.
        if (binding.secondInputBorder.getTextValue.length >= 8) {
            binding.secondInputBorder.setErrorLabelVisible(false, true)
            passwordValid = true
        } else {
            passwordValid = false
            binding.secondInputBorder.run {
                setErrorLabelVisible(true)
                labelError.text = getString(R.string.rt)
            }
            AnalyticsReporter.logEventWithStatus(StringDecoder.decode(-266169857521487L), StringDecoder.decode(-266255756867407L))
        }
        // Re-syncs the selected state because the checks above may have cleared a flag.
        refreshSubmitSelected()

        // Reveals the progress area and starts the spinner before signIn; the observers hide it
        // again on the verified, notFound or signToken outcomes.
        if (accountValid && passwordValid) {
            AnalyticsReporter.logEventWithStatus(StringDecoder.decode(-266311591442255L), StringDecoder.decode(-266397490788175L))
            binding.bottomSection.visibility = View.VISIBLE
            binding.firstIcon.startAnimation(rotateAnimation)
            val email = binding.firstInputBorder.getTextValue
            val pass = binding.secondInputBorder.getTextValue
            viewModel.signIn(
                email, pass,
                StringDecoder.decode(-266418965624655L), StringDecoder.decode(-266436145493839L)
            )
        }
    }

    /**
     * Selection is only a visual cue; the click listener still runs and relies on the flag check
     * in validateAndSubmit.
     */
    fun refreshSubmitSelected() {
        binding.topSection.isSelected = accountValid && passwordValid
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they detach with the view and re-attach when
     * it is recreated.
     */
    private fun observeViewModel() {
        viewModel.signedIn.observe(viewLifecycleOwner) { isOk: Boolean ->
            if (isOk) {
                // Marks the shared repository as connected before leaving the screen.
                VpnRepository.instance.connectedState.postValue(true)
                navigateToMain()
            }
        }
        viewModel.verified.observe(viewLifecycleOwner) { verified: Boolean ->
            if (verified) {
                binding.bottomSection.visibility = View.GONE
                activity?.supportFragmentManager?.let {
                    MessageDialogFragment.newInstance(9, this)
                        .show(it, StringDecoder.decode(-265310864062287L))
                }
                // Resets the flag because LiveData replays its last value to new observers;
                // without this, recreating the view would show dialog 9 again.
                viewModel.verified.postValue(false)
                AnalyticsReporter.logEventName(StringDecoder.decode(-265388173473615L))
            }
        }
        viewModel.notFound.observe(viewLifecycleOwner) { found: Boolean ->
            if (found) {
                binding.bottomSection.visibility = View.GONE
                activity?.supportFragmentManager?.let {
                    StatusDialog.newInstance(this, 28).show(
                        it, StringDecoder.decode(-267449757775695L)
                    )
                }
                // Same reset as above, so StatusDialog type 28 is shown once per event.
                viewModel.notFound.postValue(false)
                AnalyticsReporter.logEventName(StringDecoder.decode(-267475527579471L))
            }
        }
        // A non-empty value is kept in pendingEmail so the type-15 dialog's secondary button can
        // build its extra from it.
        viewModel.signToken.observe(viewLifecycleOwner) { email: String? ->
            if (!TextUtils.isEmpty(email)) {
                pendingEmail = email
                binding.bottomSection.visibility = View.GONE
                activity?.supportFragmentManager?.let {
                    StatusDialog.newInstance(this, 15).show(
                        it, StringDecoder.decode(-272526409119567L)
                    )
                }
                // Overwrites the value with a decoded constant so the dialog is not shown again on
                // replay.
                viewModel.signToken.postValue(StringDecoder.decode(-272608013498191L))
            }
        }
    }

    /**
     * Clears focus from both inputs, starts MainActivity, then hands the current activity to
     * ActivityStack.finishSameActivities.
     */
    private fun navigateToMain() {
        binding.firstInputBorder.clearFocus()
        binding.secondInputBorder.clearFocus()
        startActivity(Intent(context, MainActivity::class.java))
        activity?.let { ActivityStack.finishSameActivities(it) }
    }

    /**
     * The primary button only dismisses, whatever the dialog type.
     */
    override fun onPrimaryClick(dialog: StatusDialog) {
        dialog.dismiss()
    }

    /**
     * Type 15 opens DevicesManageActivity with EndpointConfig.endpoint06 followed by pendingEmail
     * as a string extra; type 28 opens SettingsActivity with the int extra 8. Every type,
     * including others, is dismissed afterwards.
     */
    override fun onSecondaryClick(dialog: StatusDialog) {
        if (dialog.type == 15) {
            context?.let {
                val intent = Intent(it, DevicesManageActivity::class.java)
                intent.putExtra(
                    StringDecoder.decode(-266530634774351L), EndpointConfig.endpoint06 +
                            pendingEmail
                )
                startActivity(intent)
            }
        } else if (dialog.type == 28) {
            context?.let {
                val intent = Intent(it, SettingsActivity::class.java)
                intent.putExtra(
                    StringDecoder.decode(-266547814643535L),
                    8
                )
                startActivity(intent)
            }
        }
        dialog.dismiss()
    }

    /**
     * Message dialogs (types 1 and 9) have a single action that only dismisses.
     */
    override fun onAction(dialog: MessageDialogFragment) {
        dialog.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object
}
