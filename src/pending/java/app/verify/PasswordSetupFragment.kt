/*
 * Lets the user type a password twice and submit it. Each field is capped at 32 characters and
 * counts as filled at 8 or more, and the submit layout is marked selected only while both are
 * filled. Tapping submit compares the two values, shows an error on the first field if they
 * differ, and otherwise starts a spinner and calls requestCode on a SignViewModel shared through
 * the activity. Two LiveData observers handle the result: success resets the VPN connection and
 * shows a dialog that moves the sign flow on, while failure stops the spinner and shows an error
 * or a status dialog.
 */
package app.verify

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
import app.account2.SignViewModel
import app.ads.KeyboardHeightWatcher
import app.billing2.NetworkMonitor
import app.billing2.VpnManager
import app.databinding.OutlinedEditBinding
import app.lifecycle.FragmentViewModels
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import com.beldera.security.vpn.view.sign.activity.SignActivity
import ui.base.ActivityStack
import ui.base.BaseFragment
import ui.dialog.ActionDialogFragment
import ui.dialog.StatusDialog
import xyz.security.vpn.android.metro.R

class PasswordSetupFragment : BaseFragment<OutlinedEditBinding>(R.layout.cf) {
    private var firstFieldFilled = false
    private var secondFieldFilled = false
    private var loading = false
    private var keyboardListener: KeyboardHeightWatcher? = null
    /**
     * Scoped to the activity's view model store, so this instance is shared with other fragments
     * of the host activity that request it the same way.
     */
    private val viewModel: SignViewModel
            by FragmentViewModels.createLazy(
                this,
                SignViewModel::class,
                { requireActivity().viewModelStore },
                { viewModelFactory() }
            )

    override fun initViews() {
        // Shows firstImage only while the soft keyboard is open; the watcher is kept in a field so
        // onDestroy can detach it.
        keyboardListener = KeyboardHeightWatcher.attach (requireActivity(), object : KeyboardHeightWatcher.KeyboardHeightListener {
            override fun onKeyboardOpened(keyboardHeight: Int) {
                binding.firstImage?.visibility = View.VISIBLE
            }

            override fun onKeyboardClosed(keyboardHeight: Int) {
                binding.firstImage?.visibility = View.GONE
            }
        })
        viewModel.retryAttempts.postValue(1)
        // Falls back to a decoded constant when either settings or its email is null.
        binding.thirdText.text = (VpnRepository.instance.settings?.email ?: StringDecoder2.decode(-264434690733903L))
        // Combined with the 8-character threshold in the watchers, a field counts as filled only
        // when it holds 8 to 32 characters.
        binding.firstBorder.findViewById<EditText>(R.id.hz).filters = arrayOf(InputFilter.LengthFilter(32))
        binding.secondBorder.findViewById<EditText>(R.id.hz).filters = arrayOf(InputFilter.LengthFilter(32))
        binding.firstBorder.text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Recomputed on every edit: 7 characters leaves the flag false and 8 sets it, so
                // deleting back below 8 clears the flag and deselects the button again.
                val filled = (s.toString().length >= 8)
                if (filled)
                    binding.firstBorder.showError(false)
                firstFieldFilled = filled
                updateButtonState()
            }
        })
        binding.secondBorder.text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val filled = (s.toString().length >= 8)
                // Errors are always shown on the first field
                if (filled)
                    binding.firstBorder.showError(false)
                secondFieldFilled = filled
                updateButtonState()
            }
        })
        binding.firstBorder.text.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            updateButtonState()
        }
        // Pivots on the view's centre so the image spins in place, one turn per second, until the
        // failure observer clears it.
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = 1000 // Duration in milliseconds
        rotateAnimation.fillAfter = true // Keep the final rotation state
        rotateAnimation.repeatCount = Animation.INFINITE // Repeat indefinitely
        rotateAnimation.interpolator = LinearInterpolator() // Constant speed
        binding.firstLayout.setDebouncedClickListener {
            // Taps while either field holds fewer than 8 characters do nothing.
            if (firstFieldFilled && secondFieldFilled) {
                val oldPasswd = binding.firstBorder.getTextValue
                val newPasswd = binding.secondBorder.getTextValue
                // On a mismatch no request is sent and the spinner stays hidden.
                if (oldPasswd != newPasswd) {
                    binding.firstBorder.showError(true)
                    binding.firstBorder.labelError.text = getString(R.string.r3)
                    return@setDebouncedClickListener
                }
                binding.thirdLayout.visibility = View.VISIBLE
                binding.secondImage.startAnimation(rotateAnimation)
                loading = true
                // The result arrives later through the done or failed LiveData observed below.
                viewModel.requestCode(newPasswd)
            }
        }
        // The cast throws if the host activity is not a SignActivity.
        binding.secondLayout.setDebouncedClickListener {
            (requireActivity() as SignActivity).goBack()
        }
        observeViewModel()
    }

    private fun updateButtonState() {
        // The click handler checks the same flags itself, so this only drives the selected look.
        binding.firstLayout.isSelected = firstFieldFilled && secondFieldFilled
    }

    private fun observeViewModel() {
        viewModel.done.observe(viewLifecycleOwner) {
            if (!it) return@observe
            // LiveData replays its last value to new observers, so resetting done to false keeps a
            // recreated view from handling the same success twice.
            viewModel.done.postValue(false)
            VpnManager.getInstance().disconnect()
            VpnRepository.instance.resetConnection()
            VpnRepository.instance.reconnectLiveData.postValue(true)
            // Progress is posted only when the repository cache is valid.
            if (VpnRepository.instance.isCacheValid)
                VpnRepository.instance.progressLiveData.postValue(1)
            // The dialog callback moves SignActivity to page 4 with flow type 1 if the fragment is
            // still attached to one, then finishes any SettingsActivity instances.
            ActionDialogFragment.newInstance(24) {
                val activity = this@PasswordSetupFragment.activity as? SignActivity
                if (activity != null) {
                    activity.showPage(4)
                    activity.setFlowType(1)
                }
                ActivityStack.finishActivitiesByName(SettingsActivity::class.java.name)
            }.show(parentFragmentManager, StringDecoder2.decode(-264765403215695L))
        }
        viewModel.failed.observe(viewLifecycleOwner) {
            if (!it)
                return@observe
            binding.thirdLayout.visibility = View.GONE
            binding.secondImage.clearAnimation()
            binding.firstBorder.showError(true)
            var message = viewModel.message.value
            // When there is no message, an offline device gets a generic text, while an online one
            // gets a status dialog whose secondary button opens the FAQ.
            if (TextUtils.isEmpty(message)) {
                if (!NetworkMonitor.probe.isAvailable())
                    message = getString(R.string.mb)
                else {
                    StatusDialog.newInstance(object : StatusDialog.Listener {
                        override fun onPrimaryClick(dialog: StatusDialog) {
                            dialog.dismiss()
                        }

                        override fun onSecondaryClick(dialog: StatusDialog) {
                            val context = activity
                            if (context != null) {
                                val intent = Intent(context, FAQActivity::class.java)
                                context.startActivity(intent)
                            }
                         }
                    }, 5)
                    .show(
                        parentFragmentManager, StringDecoder2.decode(-265078935828303L)
                    )
                }
            } else {
                // This replaces the stored message for later reads, while the label below still
                // shows the value read above.
                viewModel.message.postValue(StringDecoder2.decode(-265151950272335L))
            }
            binding.firstBorder.labelError.text = message
            // Sets the flag without rechecking the field's length.
            firstFieldFilled = true
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached in onDestroy, so the listener outlives the view until the fragment itself is
        // destroyed.
        keyboardListener?.detach()
    }

}
