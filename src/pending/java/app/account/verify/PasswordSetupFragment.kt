/*
 * A form screen where the user types a new password twice and submits it through the shared
 * account view model, with feedback for progress, errors and success. initViews sets length limits
 * and text watchers that update passwordValid and confirmValid, then wires a debounced submit
 * handler. The handler calls resetPassword only when both flags are true and the two texts are
 * equal. observeViewModel reacts to errorText, ratingShown and renewal, and the last two post
 * false back before acting. The keyboard watcher attached in initViews is detached when the view
 * is destroyed.
 */
package app.account.verify

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.createViewModelLazy
import app.account2.AccountViewModel
import app.ads.KeyboardHeightWatcher
import app.billing2.NetworkMonitor
import app.databinding.ToolbarFormBinding
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import com.beldera.security.vpn.view.index.activity.MainActivity
import ui.base.ActivityStack
import ui.base.BaseFragment
import ui.dialog.ActionDialogFragment
import ui.dialog.MessageDialogFragment
import ui.dialog.StatusDialog
import xyz.security.vpn.android.metro.R

class PasswordSetupFragment : BaseFragment<ToolbarFormBinding>(R.layout.cc),
    MessageDialogFragment.Listener {
    /**
     * Nullable so onDestroyView can detach the watcher and drop the reference; initViews attaches
     * a new one each time the view is created.
     */
    private var keyboardWatcher: KeyboardHeightWatcher? = null
    /**
     * Set by the nameInput watcher when its text has at least 8 characters; the submit handler
     * needs this and confirmValid both true.
     */
    var passwordValid = false
    var confirmValid = false

    /**
     * The view model is scoped to the activity's viewModelStore, so it is shared with other
     * fragments of the same activity and outlives this fragment's view.
     */
    private val viewModel: AccountViewModel by createViewModelLazy(
        AccountViewModel::class,
        { requireActivity().viewModelStore }
    ) {
        viewModelFactory
    }
    /**
     * Turns one full circle about the view's centre, at 0.5 of its own width and height; initViews
     * sets its timing.
     */
    private val spinnerAnimation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )

    override fun initData() {}

    override fun initViews() {
        spinnerAnimation.apply {
            // One turn per second at constant speed, repeating without end; fillAfter keeps the
            // last frame once the animation stops.
            duration = 1000; fillAfter = true; repeatCount = Animation.INFINITE; interpolator = LinearInterpolator()
        }
        binding.rightIcon.animation = spinnerAnimation

        // Falls back to a fixed decoded string when there are no settings or their email is null.
        binding.hintText.text = VpnRepository.getSettings()?.email ?: StringDecoder2.decode(-246919814100815L)

        // Hides the left icon while the soft keyboard is open and shows it again when the keyboard
        // closes.
        keyboardWatcher = KeyboardHeightWatcher.attach(
            requireActivity(),
            object : KeyboardHeightWatcher.KeyboardHeightListener {
                override fun onKeyboardOpened(heightPx: Int) {
                    binding.leftIcon.visibility = View.GONE
                }

                override fun onKeyboardClosed(heightPx: Int) {
                    binding.leftIcon.visibility = View.VISIBLE
                }
            })
        // Both fields accept at most 32 characters, so with the 8-character minimum a valid entry
        // is 8 to 32 characters long.
        binding.nameInput.findViewById<EditText>(R.id.hz).filters =
            arrayOf(InputFilter.LengthFilter(32))
        binding.passwordInput.findViewById<EditText>(R.id.hz).filters =
            arrayOf(InputFilter.LengthFilter(32))
        binding.nameInput.text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Example: "abc12345" has length 8, so the flag becomes true. Deleting one
                // character gives length 7, which sets it false and deselects headerLayout.
                passwordValid = s.toString().length >= 8
                if (passwordValid) binding.nameInput.setError(false)
                updateSubmitState()
            }
        })
        binding.passwordInput.text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                confirmValid = s.toString().length >= 8
                if (confirmValid) binding.nameInput.setError(false)
                updateSubmitState()
            }
        })
        // Clicks do nothing until both flags are true; the listener is debounced against rapid
        // repeats.
        binding.headerLayout.setDebouncedClickListener {
            if (passwordValid && confirmValid) {
                val password1 = binding.nameInput.getTextValue
                val password2 = binding.passwordInput.getTextValue
                // If the texts differ, nameInput shows the R.string.r3 error and the handler
                // returns before it hides the keyboard or sends a request.
                if (password1 != password2) {
                    binding.nameInput.setError(true)
                    binding.nameInput.labelError.text = getString(R.string.r3)
                    return@setDebouncedClickListener
                }
                // The system service name comes from a decoded string, and the cast requires that
                // service to be an InputMethodManager.
                val imm =
                    binding.headerLayout.context?.getSystemService(StringDecoder2.decode(-256690864699215L)) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.headerLayout.windowToken, 0)
                // Offline: show the message dialog instead of starting the request.
                if (!NetworkMonitor.probe.isAvailable()) {
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        MessageDialogFragment.newInstance(1, this)
                            .show(fragmentManager, StringDecoder2.decode(-257094591625039L))
                    }
                    return@setDebouncedClickListener
                }

                // Shows the progress layout and starts the spinner. Only the errorText and renewal
                // observers hide buttonLayoutEnd again.
                binding.buttonLayoutEnd.visibility = View.VISIBLE
                binding.rightIcon.startAnimation(spinnerAnimation)
                // Only the first text is sent, because the check above has already made both texts
                // equal.
                viewModel.resetPassword(password1)
            }
        }
        // The back control finishes the whole host activity, not just this fragment.
        binding.buttonLayoutStart.setDebouncedClickListener { activity?.finish() }
        observeViewModel()
    }

    /**
     * The offline dialog's action only closes it; the user can then submit again.
     */
    override fun onAction(dialog: MessageDialogFragment) {
        dialog.dismiss()
    }

    private fun updateSubmitState() {
        // Only changes the selected state; the click handler checks both flags again itself.
        binding.headerLayout.isSelected = passwordValid && confirmValid
    }

    private fun observeViewModel() {
        // An error equal to one particular decoded value is ignored. Any other error is shown
        // under nameInput, the progress layout is hidden, and that decoded value is posted back
        // asynchronously.
        viewModel.errorText.observe(viewLifecycleOwner) { error: String ->
            if (error == StringDecoder2.decode(-247216166844239L)) return@observe
            binding.nameInput.setError(true)
            binding.nameInput.labelError.text = error
            binding.buttonLayoutEnd.visibility = View.GONE
            viewModel.errorText.postValue(StringDecoder2.decode(-247413735339855L))
        }
        viewModel.ratingShown.observe(viewLifecycleOwner) { onSuccess: Boolean ->
            if (onSuccess) {
                // Resets the flag before showing the dialog, so a value delivered again when the
                // view is recreated does not show it a second time.
                viewModel.ratingShown.postValue(false)
                val dialog =
                    ActionDialogFragment.newInstance(24) {
                        // Marks the VPN state as connected, then opens MainActivity and finishes
                        // matching activities; if the fragment is already detached, it returns
                        // after the post.
                        VpnRepository.connectedState.postValue(true)
                        val activity = activity ?: return@newInstance
                        activity.startActivity(Intent(requireContext(), MainActivity::class.java))
                        ActivityStack.finishSameActivities(activity)
                    }
                dialog.show(parentFragmentManager, StringDecoder2.decode(-247551174293327L))
            }
        }
        viewModel.renewal.observe(viewLifecycleOwner) { renewal: Boolean ->
            if (renewal) {
                // Reset first, so a replayed true cannot show the error or the dialog again.
                viewModel.renewal.postValue(false)
                binding.buttonLayoutEnd.visibility = View.GONE
                binding.nameInput.setError(true)
                // Picks the message in this order. A non-empty resetMessage comes first and is
                // cleared afterwards; if offline, R.string.mb is used. Otherwise a StatusDialog of
                // type 5 is shown and the label gets an empty string.
                val message =
                    viewModel.resetMessage.value.takeIf { !TextUtils.isEmpty(it) }
                        ?.also { viewModel.resetMessage.postValue(StringDecoder2.decode(-248745175201615L)) }
                        ?: if (!NetworkMonitor.probe.isAvailable()) getString(R.string.mb) else {
                        StatusDialog.newInstance(object : StatusDialog.Listener {
                            override fun onPrimaryClick(dialog: StatusDialog) {
                                dialog.dismiss()
                            }

                            // The secondary button opens the FAQ screen, but only while the
                            // fragment is still attached to an activity.
                            override fun onSecondaryClick(dialog: StatusDialog) {
                                if (getActivity() != null) {
                                    val startHelpCenter =
                                        Intent(getActivity(), FAQActivity::class.java)
                                    getActivity()!!.startActivity(startHelpCenter)
                                }
                            }
                        }, 5).show(
                            parentFragmentManager,
                            StringDecoder2.decode(-248672160757583L)
                        )
                        ""
                    }
                binding.nameInput.labelError.text = message
                passwordValid = true
            }
        }
    }

    /**
     * Detaches before the view is torn down, so keyboard callbacks stop touching binding.
     */
    override fun onDestroyView() {
        keyboardWatcher?.detach()
        keyboardWatcher = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After onDestroyView has run, the field is null, so this call does nothing.
        keyboardWatcher?.detach()
    }
}
