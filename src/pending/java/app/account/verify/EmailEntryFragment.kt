/*
 * Reads one address from the user, checks it, and passes it to the shared AccountViewModel for
 * sign-in, with a rotating icon shown while the request runs. initViews sets up the input watcher
 * and the debounced header button, then subscribes to three LiveData streams whose callbacks stop
 * the spinner, show errors, close activities or open a dialog. The `valid` flag is shared by the
 * watcher, the click handler and updateButtonState, which copies it into the header's selected
 * state. initData, called separately, turns two phrases of the title text into tappable links.
 */
package app.account.verify

import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import app.account2.AccountViewModel
import app.ads.ProxyApi
import app.billing2.NetworkMonitor
import app.databinding.EditFormBinding3
import app.text.StringDecoder2
import com.beldera.security.vpn.view.account.activity.AccountSettingActivity
import com.beldera.security.vpn.view.html.activity.HtmlActivity
import ui.base.ActivityStack
import ui.base.BaseFragment
import ui.dialog.MessageDialogFragment

class EmailEntryFragment :
    BaseFragment<EditFormBinding3>(xyz.security.vpn.android.metro.R.layout.cd),
    MessageDialogFragment.Listener {

    /**
     * Scoped to the activity, so every fragment of the same activity that uses this delegate gets
     * the same AccountViewModel instance and its LiveData.
     */
    private val viewModel: AccountViewModel by activityViewModels(
        factoryProducer = { viewModelFactory }
    )

    /**
     * Pivots on the icon's own center (0.5 of width and height) through a full turn; duration,
     * repeat and interpolator are applied in initViews.
     */
    private val spinnerAnimation: RotateAnimation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )

    /**
     * True when the trimmed input is non-empty; the click handler then overwrites it with the
     * result of ProxyApi.isValidEmail.
     */
    var valid = false

    private fun updateButtonState() {
        binding.headerLayout.isSelected = valid
    }

    override fun initViews() {
        spinnerAnimation.apply {
            duration = 1000
            fillAfter = true
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
        binding.iconView.animation = spinnerAnimation

        // The text watcher is attached only after this block, so filling in a saved token does not
        // reach it; the flag and button state are set by hand instead.
        if (viewModel.token.isNotEmpty()) {
            binding.inputField.setTextValue(viewModel.token)
            valid = true
            updateButtonState()
        }

        binding.inputField.text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Whitespace counts as empty, so "   " gives false. An existing error is hidden
                // only when the text becomes non-empty and stays shown when the field is cleared.
                valid = s.toString().trim().isNotEmpty()
                updateButtonState()
                if (valid) {
                    binding.inputField.showError(false)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        binding.headerLayout.setDebouncedClickListener {
            (requireActivity() as AccountSettingActivity).hideKeyboard()

            // An empty field only refreshes the header state; nothing is submitted.
            if (!valid) {
                updateButtonState()
                return@setDebouncedClickListener
            }

            (binding.headerLayout.context
                ?.getSystemService(StringDecoder2.decode(-254826848892751L)) as InputMethodManager)
                .hideSoftInputFromWindow(binding.headerLayout.windowToken, 0)

            // No connection: show the message dialog instead of submitting
            if (!NetworkMonitor.probe.onDestroy()) {
                // The dialog appears only while an activity is attached, but the click ends
                // without submitting either way.
                activity?.supportFragmentManager?.let { fm ->
                    MessageDialogFragment
                        .newInstance(1, this)
                        .show(fm, StringDecoder2.decode(-255230575818575L))
                }
                return@setDebouncedClickListener
            }

            val token = binding.inputField.getTextValue.trim().toString()
            if (ProxyApi.isValidEmail(token)) {
                binding.inputField.showError(false)
                valid = true
                binding.actionLayout.visibility = View.VISIBLE
                binding.iconView.startAnimation(spinnerAnimation)
                updateButtonState()
                // The spinner and actionLayout stay visible until the errorText or trialExpired
                // observer clears them.
                viewModel.signIn(token)
            } else {
                valid = false
                binding.inputField.labelError.text = getString(xyz.security.vpn.android.metro.R.string.rl)
                binding.inputField.showError(true)
                updateButtonState()
            }
        }

        observeViewModel()
    }

    /**
     * Each phrase found inside fullText gets a ClickableSpan that opens HtmlActivity with its own
     * extra and is drawn in color ab. A phrase that indexOf cannot find (-1) is left as plain
     * text.
     */
    private fun setupLinks() {
        val part1 = getString(xyz.security.vpn.android.metro.R.string.vp)
        val part2 = getString(xyz.security.vpn.android.metro.R.string.nu)
        val fullText = getString(xyz.security.vpn.android.metro.R.string.mz)
        val spannable = SpannableString(fullText)

        // If part1 starts at index 10 and has length 5, the span covers characters 10 through 14.
        val startAgreement = fullText.indexOf(part1)
        if (startAgreement != -1) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(requireContext(), HtmlActivity::class.java)
                    intent.putExtra(
                        StringDecoder2.decode(-250991443097423L),
                        StringDecoder2.decode(-251047277672271L)
                    )
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(xyz.security.vpn.android.metro.R.color.ab)
                }
            }, startAgreement, startAgreement + part1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val startPrivacy = fullText.indexOf(part2)
        if (startPrivacy != -1) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(requireContext(), HtmlActivity::class.java)
                    intent.putExtra(
                        StringDecoder2.decode(-256287137773391L),
                        StringDecoder2.decode(-256342972348239L)
                    )
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(xyz.security.vpn.android.metro.R.color.ab)
                }
            }, startPrivacy, startPrivacy + part2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.titleText.text = spannable
        // Without LinkMovementMethod the spans are still colored but taps never reach onClick.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initData() {
        setupLinks()
    }

    private fun observeViewModel() {
        // Every emission stops the spinner and hides actionLayout. One decoded status is skipped
        // without showing anything. A second decoded status is replaced by the localized string
        // rl, and any other text is shown as-is.
        viewModel.errorText.observe(viewLifecycleOwner) { status ->
            if (!status.equals(StringDecoder2.decode(-244347128690511L))) {
                binding.inputField.labelError.text = if (status == StringDecoder2.decode(-244351423657807L)) {
                    getString(xyz.security.vpn.android.metro.R.string.rl)
                } else {
                    status
                }
                binding.inputField.showError(true)
                // Writes a decoded value back into errorText so the same message is not shown
                // again; postValue delivers it later on the main thread and calls this observer
                // again.
                viewModel.errorText.postValue(StringDecoder2.decode(-244574761957199L))
            }
            binding.iconView.clearAnimation()
            binding.actionLayout.visibility = View.GONE
        }

        // Only true closes activities through ActivityStack.finishSameActivities; false is
        // ignored.
        viewModel.notifications.observe(viewLifecycleOwner) { isVerified ->
            if (isVerified) {
                ActivityStack.finishSameActivities(activity)
            }
        }

        viewModel.trialExpired.observe(viewLifecycleOwner) { emailSent ->
            if (emailSent) {
                // LiveData gives its last value to each new observer, so resetting it to false
                // stops the dialog from reopening when the view is created again.
                viewModel.trialExpired.postValue(false)
                updateButtonState()
                binding.iconView.clearAnimation()
                binding.actionLayout.visibility = View.GONE
                activity?.supportFragmentManager?.let { fm ->
                    MessageDialogFragment
                        .newInstance(3, this)
                        .show(fm, StringDecoder2.decode(-244853934831439L))
                }
            }
        }
    }

    /**
     * Handles the action of both dialogs this fragment shows (types 1 and 3) by dismissing the
     * dialog.
     */
    override fun onAction(dialog: MessageDialogFragment) {
        dialog.dismiss()
    }
}
