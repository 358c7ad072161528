/*
 * Lets the user type or paste a billing id and asks the activity-scoped AccountViewModel to
 * restore the account with it. The billingIdStatus flag records whether a restore may be sent, is
 * mirrored onto the restore button's selected state, and is updated by the text watcher, the click
 * handler and the result observers. After the click, the id is uppercased and prefixed with "I-"
 * and passed to restoreAccount, and a spinning loader is shown until an rslMsg error or a
 * bindEmail value arrives through LiveData. On each resume, clipboard text is read and, after one
 * second, posted to viewModel.billingId, whose observer writes it into the input field.
 */
package app.account.setting

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.createViewModelLazy
import app.activity.BaseBindingFragment
import app.common.KeyboardHeightWatcher
import account.AccountViewModel
import config.AppConfig
import app.databinding.FragmentAccountRestoreBinding
import app.language.LanguageManager
import app.servers.ConnectivityMonitor
import logging.Logger
import com.beldera.security.vpn.data.VpnDataStore
import dialog.ErrorDialog
import dialog.ErrorDialogFragment
import xyz.security.vpn.android.metro.R
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Implements OkClickListener so that the no-network dialog can report its OK click back to this
 * fragment.
 */
class AccountRestoreFragment : BaseBindingFragment<FragmentAccountRestoreBinding>(
    R.layout.fragment_account_restore
), ErrorDialogFragment.OkClickListener {

    // Shared with the hosting activity
    private val viewModel: AccountViewModel by createViewModelLazy(
        AccountViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory }
    )
    /**
     * Is true only while the field holds non-blank text and no error has been set on it since. The
     * restore click is ignored while it is false.
     */
    var billingIdStatus = false
    /**
     * Holds the latest clipboard prefill task so that onDestroy can cancel it.
     */
    var timerTask: TimerTask? = null
    private var prefillTimer: Timer? = null
    /**
     * Pivots at the view's centre (0.5 of its own width and height), so the loading icon spins in
     * place.
     */
    val rotateAnimation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )
    /**
     * Is removed in onDestroy so the activity-level watcher stops calling into this fragment's
     * binding.
     */
    private var keyboardListener: KeyboardHeightWatcher? = null
    override fun initData() {

    }

    override fun initView() {

        // Each turn takes 1000 ms and the animation repeats without end. The linear interpolator
        // keeps the speed constant across repeats.
        rotateAnimation.apply {
            duration = 1000
            fillAfter = true
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
        binding.ivLoading.animation = rotateAnimation
        keyboardListener = KeyboardHeightWatcher.setListener(
            requireActivity(),
            object : KeyboardHeightWatcher.KeyboardListener {
                override fun keyBoardHide(height: Int) {
                    binding.ivChangeIcon.visibility = View.VISIBLE
                }

                override fun keyBoardShow(height: Int) {
                    binding.ivChangeIcon.visibility = View.GONE
                }
            }
        )

        binding.edtBillingId.text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input counts as empty. The error is cleared only when text is
                // present, so emptying the field keeps any error that is showing.
                billingIdStatus = s.toString().trim().isNotEmpty()
                refreshRestoreButton()
                if (billingIdStatus) {
                    binding.edtBillingId.setIsErrorEnable(false)
                }
            }
        })
        binding.btnToRestore.setOnceClick {
            // The button stays clickable when it is not selected, so this check is what blocks a
            // restore.
            if (!billingIdStatus) return@setOnceClick
            val billingId = binding.edtBillingId.getTextValue.trim().toString()
            // Input that equals only the fixed prefix text carries no id. It is rejected with the
            // tips message, and no request is sent.
            if (billingId == getString(R.string.personal_account_restore_input_fix_text)) {
                billingIdStatus = false
                refreshRestoreButton()
                binding.edtBillingId.setIsErrorEnable(true)
                binding.edtBillingId.labelError
                    .setText(getString(R.string.personal_account_restore_tips))
                return@setOnceClick
            }
            val imm = binding.btnToRestore?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.btnToRestore?.windowToken, 0)
            // With no outbound network, dialog type 1 is shown with this fragment as its listener,
            // and no request is made.
            if (!ConnectivityMonitor.hasOutboundNetwork()) {
                activity?.supportFragmentManager?.let {
                    ErrorDialogFragment.instance(
                        1,
                        this
                    ).show(it, "DialogNoNetWork")
                }
                return@setOnceClick
            }
            // The loader stays visible until showRslError or onBindEmailChanged hides it.
            binding.layoutLoading.visibility = View.VISIBLE
            binding.ivLoading.startAnimation(rotateAnimation)
            binding.edtBillingId.setIsErrorEnable(false)
            billingIdStatus = true
            refreshRestoreButton()
            // For example, in a left-to-right layout "i-abc" becomes "I-ABC" and "abc" also
            // becomes "I-ABC".
            val paypalId = formatBillingId(billingId)
            viewModel.restoreAccount(paypalId)
        }
        binding.ivNav.setOnceClick {
            activity?.finish()
        }
        binding.tvGetBillingId.setOnceClick {
            val uri = Uri.parse(AppConfig.instance.paypalBillingId)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }


        observeViewModel()

    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // while the shared view model lives on.
        viewModel.rslMsg.observe(viewLifecycleOwner) { rslMsg ->
            showRslError(rslMsg)
        }

        viewModel.bindEmail.observe(viewLifecycleOwner) { bindEmail ->
            onBindEmailChanged(bindEmail)
        }
        viewModel.billingId.observe(viewLifecycleOwner) { billingId ->
            onBillingIdChanged(billingId)
        }
    }

    private fun showRslError(errorMsg: String) {
        // An empty string means no error, so resetting rslMsg to "" changes nothing on screen.
        if (errorMsg != "") {
            billingIdStatus = false
            refreshRestoreButton()
            binding.edtBillingId.setIsErrorEnable(true)
            binding.edtBillingId.labelError.setText(errorMsg)
            binding.layoutLoading.visibility = View.GONE
        }
    }

    private fun onBillingIdChanged(billingId: String) {
        // Writing the text fires afterTextChanged, which recomputes billingIdStatus and the button
        // state.
        binding.edtBillingId.setTextValue(billingId)
    }

    private fun onBindEmailChanged(bindEmail: String) {
        // After the email is stored and dialog 203 is shown, bindEmail is posted back to "". A
        // recreated view that observes again then sees the empty value and skips this block
        // instead of showing the dialog again.
        if (bindEmail.isNotEmpty()) {
            VpnDataStore.instance.setPastBindedEmail(bindEmail)
            activity?.supportFragmentManager?.let {
                ErrorDialog.instance(
                    203,
                    object : ErrorDialog.OnOKClickListener {
                        override fun onOKClick(dialog: ErrorDialog?) {
                            dialog?.dismiss()
                        }
                    }
                ).show(it, "DialogRestoreFailure")
            }
            billingIdStatus = false
            refreshRestoreButton()
            binding.edtBillingId.setIsErrorEnable(false)
            binding.layoutLoading.visibility = View.GONE
            viewModel.bindEmail.postValue("")
        }
    }

    /**
     * Only the button's selected look changes here. It does not enable or disable clicks.
     */
    fun refreshRestoreButton() {
        binding.btnToRestore.isSelected = billingIdStatus
    }

    override fun onResume() {
        super.onResume()
        // readClipboardText returns "" rather than null, so an empty or non-text clipboard ends
        // here.
        val content = readClipboardText()
        if (TextUtils.isEmpty(content)) {
            return
        }
        // Prefills the billing id from the clipboard after a short delay
        val task = object : TimerTask() {
            // Runs on the Timer's own thread, so the work is posted to the main looper before it
            // touches the view model.
            override fun run() {
                try {
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(object : Runnable {
                        override fun run() {
                            // A 12-character clip gets the prefix, for example "ABCDEFGHIJKL"
                            // becomes "I-ABCDEFGHIJKL". A 12-character clip that already contains
                            // "I-" also reaches the next check, and its later post of the raw text
                            // replaces the prefixed one. "I-" may appear anywhere in the clip, not
                            // only at its start.
                            if (content != null && content.length == 12) {
                                viewModel.billingId.postValue("I-$content")
                            }
                            if (content != null && content.contains("I-")) {
                                viewModel.billingId.postValue(content)
                            }
                        }
                    })
                } catch (e: Exception) {
                    Logger.instance.e("getClipboardContent error: $e")
                }
            }
        }
        // Cancelling the earlier timer keeps repeated resumes from stacking prefills. Each resume
        // starts a new Timer thread.
        prefillTimer?.cancel()
        val timer = Timer()
        prefillTimer = timer
        timer.schedule(task, 1000)
        timerTask = task

    }

    override fun onDestroy() {
        super.onDestroy()
        keyboardListener?.removeListener()
        timerTask?.cancel()
        timerTask = null
        prefillTimer?.cancel()
        prefillTimer = null
    }

    fun readClipboardText(): String {
        val clipboard = requireActivity().getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager
        val primaryClip = clipboard.primaryClip
        // Only the first clip item is used. An item without text, such as a URI-only clip, yields
        // "".
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            val item = primaryClip.getItemAt(0)
            if (item.text == null) {
                return ""
            }
            return item.coerceToText(requireContext()).toString()
        }
        return ""
    }

    // Upper-cases the input and makes sure it carries a single "I-" prefix
    fun formatBillingId(billingId: String) : String {
        // Uppercasing uses the device locale.
        val billingIdTemp = billingId.uppercase(Locale.getDefault())
        // In a right-to-left layout the fixed prefix text can end up inside the value. Every
        // occurrence of it is removed, then "I-" is added if it is missing.
        if (LanguageManager.isLayoutRtl(binding.edtBillingId)) {
            val fixInputText = getString(R.string.personal_account_restore_input_fix_text)
            if (billingIdTemp.contains(fixInputText)) {
                var temp = billingIdTemp.replace(fixInputText, "")
                if (!temp.startsWith("I-")) {
                    temp = "I-$temp"
                }
                return temp
            }
            if (!billingIdTemp.startsWith("I-")) {
                return "I-$billingIdTemp"
            }
        } else {
            // For example, "I-I-ABC" has every "I-I-" removed, which gives "ABC", and is returned
            // as "I-ABC".
            if (billingIdTemp.startsWith("I-I-")) {
                return "I-" + billingIdTemp.replace("I-I-", "")
            }
            // For example, "ABC" is returned as "I-ABC". A value that already starts with "I-"
            // falls through unchanged.
            if (!billingIdTemp.startsWith("I-")) {
                return "I-$billingIdTemp"
            }
        }
        return billingIdTemp

    }

    /**
     * The no-network dialog only needs to close. The user retries with the button.
     */
    override fun onOKClick(dialog: ErrorDialogFragment) {
        dialog.dismiss()
    }
}
