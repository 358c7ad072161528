/*
 * Lets the user enter a billing ID, checks it and sends a normalized form to a shared
 * AccountViewModel through redeemCode. The inputValid flag is the single switch for whether
 * submission is allowed, and applySelected mirrors it onto the submit view's selected state.
 * Results come back through three LiveData streams: errorText shows an error, emailText reports
 * success, and message fills the input. Changing the input fires the text watcher, which re-checks
 * validity. On resume, clipboard text can be pushed into message after one second, so it lands in
 * the input through that same path.
 */
package app.account.verify

import android.os.Handler
import android.os.Looper
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import com.beldera.security.vpn.data.VpnRepository
import app.account2.AccountViewModel
import app.ads.KeyboardHeightWatcher
import app.billing2.NetworkMonitor
import app.config.EndpointConfig
import app.databinding.EditTextBinding
import app.locale.LocaleManager
import logging.Logger
import app.text.StringDecoder2
import ui.base.BaseFragment
import ui.dialog.MessageDialogFragment
import ui.dialog.StatusDialogFragment
import xyz.security.vpn.android.metro.R
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.Lazy

/**
 * Implements MessageDialogFragment.Listener so that the no-network dialog opened on submit reports
 * its button press back to onAction.
 */
class BillingIdFragment :
    BaseFragment<EditTextBinding>(R.layout.cb),
    MessageDialogFragment.Listener {
    /**
     * Attached in initViews and detached in onDestroy, so it exists only between those two calls.
     */
    private var keyboardObserver: KeyboardHeightWatcher? = null

    /**
     * Submit clicks are ignored while this is false; set it only through setInputValid and follow
     * with applySelected so the view state stays in step.
     */
    private var inputValid = false

    /**
     * The owner is the activity, so this instance is shared with anything else that asks the same
     * activity for an AccountViewModel; it is created on the first read of value.
     */
    private val viewModel: Lazy<AccountViewModel> =
        viewModels (
            ownerProducer = ::requireActivity,
            factoryProducer = { viewModelFactory },
        )

    /**
     * Pivot 0.5 relative to self on both axes turns the icon about its own centre, one full turn
     * from 0 to 360 degrees.
     */
    private val spinAnimation =
        RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
        )

    /**
     * Kept so onDestroy can cancel a clipboard read that has not run yet.
     */
    private var clipboardTask: TimerTask? = null

    private fun showError(ex: String) {
        // A message equal to this decoded constant is skipped, leaving the input state unchanged.
        if (ex.equals(StringDecoder2.decode(-250566241335119L))) {
            return
        }

        inputValid = false
        applySelected()
        binding.inputBorder.setError(true)
        binding.inputBorder.labelError.text = ex
        // Hiding the footer also hides the spinner started on submit, ending the pending look.
        binding.footerLayout.visibility = View.GONE
    }

    /**
     * 初始化View
     */
    override fun initViews() {
        spinAnimation.setDuration(1000)
        spinAnimation.setFillAfter(true)
        // A repeat count of -1 loops forever; with 1000 ms and a linear interpolator the icon
        // turns at a steady one turn per second until its footer is hidden.
        spinAnimation.setRepeatCount(-1)
        spinAnimation.setInterpolator(LinearInterpolator())
        binding.eyeIcon.setAnimation(spinAnimation)

        val host = requireActivity()
        // The clear icon is visible only while the soft keyboard is open.
        keyboardObserver =
            KeyboardHeightWatcher.attach(
                host,
                object : KeyboardHeightWatcher.KeyboardHeightListener {
                    override fun onKeyboardOpened(heightPx: Int) {
                        binding.clearIcon.visibility = View.VISIBLE
                    }

                    override fun onKeyboardClosed(heightPx: Int) {
                        binding.clearIcon.visibility = View.GONE
                    }
                },
            )

        binding.inputBorder.text.addTextChangedListener(
            object : android.text.TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: android.text.Editable) {
                    // Only text that is not blank counts, for example "  " trims to empty and
                    // leaves the input invalid; the error is cleared only when the text is valid.
                    val clicked = s.toString().trim().isNotEmpty()
                    setInputValid(clicked)
                    applySelected()
                    if (isInputValid()) {
                        binding.inputBorder.setError(false)
                    }
                }
            },
        )
        binding.contentLayout.setDebouncedClickListener {
            if (!isInputValid()) {
                return@setDebouncedClickListener
            }

            val userBillingId = binding.inputBorder.getTextValue.trim().toString()
            val billingId = getString(R.string.mx)
            // Typing exactly the R.string.mx text is refused with the R.string.my message and
            // never reaches the network check.
            if (userBillingId == billingId) {
                setInputValid(false)
                applySelected()
                binding.inputBorder.setError(true)
                binding.inputBorder.labelError.text = getString(R.string.my)
                return@setDebouncedClickListener
            }

            // 隐藏虚拟键盘
            val imm =
                binding.contentLayout.context.getSystemService(StringDecoder2.decode(
                    -245554014500687L
                )) as InputMethodManager
            // The keyboard is hidden before the network check, so it is also hidden when the
            // no-network dialog appears.
            imm.hideSoftInputFromWindow(binding.contentLayout.windowToken, 0)

            // --- 网络检查开始 ---
            // 输入内容有效，进行网络检查
            if (!NetworkMonitor.probe.isConnected()) {
                // 没有网络连接，弹出提示
                activity?.let { hostActivity ->
                    val dialog =
                        MessageDialogFragment.newInstance(
                            1,
                            this,
                        )
                    // Type 1 dialog with this fragment as listener; onAction dismisses it and
                    // nothing is sent.
                    dialog.show(hostActivity.supportFragmentManager, StringDecoder2.decode(-245957741426511L))
                }
                // 网络连接无效的处理
                return@setDebouncedClickListener // 没有网络，提示用户后退出
            }

            // --- 网络检查结束 ---

            binding.footerLayout.visibility = View.VISIBLE
            // The spinner runs while the redeem is pending; an error or success later hides the
            // footer that holds it.
            binding.eyeIcon.startAnimation(spinAnimation)
            binding.inputBorder.setError(false)
            setInputValid(true)
            applySelected()
            // The raw trimmed text is checked above, but the normalized form is what the view
            // model receives.
            val normalizedId = normalizeBillingId(billingId = userBillingId)
            viewModel.value.redeemCode(normalizedId)
        }

        binding.actionLayout.setDebouncedClickListener {
            activity?.finish()
        }

        binding.titleText.setDebouncedClickListener {
            // Opens the configured endpoint through an intent whose action comes from a decoded
            // string.
            val uri = Uri.parse(EndpointConfig.getEndpoint12())
            val intent = Intent(StringDecoder2.decode(-256141108885327L), uri)
            startIntent(intent)
        }

        observeViewModel()
    }

    override fun onAction(dialog: MessageDialogFragment) {
        dialog.dismiss()
    }

    private fun applySelected() {
        binding.contentLayout.isSelected = inputValid
    }

    /**
     * 初始化数据
     */
    override fun initData() {
    }

    /**
     * 监听Viewmodel
     */
    private fun observeViewModel() {
        // 观察错误信息
        viewModel.value.errorText.observe(viewLifecycleOwner) { ex ->
            showError(ex)
        }

        // 结果非空时保存并弹出提示
        viewModel.value.emailText.observe(viewLifecycleOwner) { id ->
            if (id.isNotEmpty()) {
                // Any non-empty result is saved through VpnRepository.setServerAddress before the
                // dialog opens and the form resets.
                VpnRepository.instance.setServerAddress(id)
                val host = activity
                if (host != null) {
                    StatusDialogFragment
                        .newInstance(
                            203,
                            object : StatusDialogFragment.Listener {
                                override fun onAction(dialog: StatusDialogFragment) {
                                    dialog.dismiss()
                                }
                            },
                        ).show(host.supportFragmentManager, StringDecoder2.decode(-248925563828047L))
                }
                setInputValid(false)
                applySelected()
                binding.inputBorder.setError(false)
                binding.footerLayout.visibility = View.GONE
                // Replacing the value re-runs this observer with the decoded constant, which is
                // acted on only if it is non-empty.
                viewModel.value.emailText.postValue(StringDecoder2.decode(-249200441734991L))
            }
        }

        // Setting the text fires afterTextChanged, so a filled-in value also updates validity.
        viewModel.value.message.observe(viewLifecycleOwner) { code ->
            binding.inputBorder.setTextValue(code)
        }
    }

    override fun onResume() {
        super.onResume()
        // readClipboardText returns a String in every case; a blank result skips the timer
        // entirely.
        val clipText = readClipboardText()
        if (TextUtils.isEmpty(clipText)) {
            return
        }

        // Each resume with clipboard text creates a new Timer; the task runs on that timer's
        // thread and posts its work to the main looper.
        val timer = Timer()
        val timerTask =
            object : TimerTask() {
                override fun run() {
                    try {
                        Handler(Looper.getMainLooper()).post {
                            // A clip exactly 12 characters long gets the prefix, so "ABCDEF123456"
                            // becomes "I-ABCDEF123456".
                            if (clipText != null && clipText.length == 12) {
                                viewModel.value.message.postValue("I-$clipText")
                            }

                            if (clipText != null && clipText.contains(StringDecoder2.decode(-254109589354319L))) {
                                // If both checks match, this later postValue replaces the pending
                                // earlier one, because LiveData delivers only the latest posted
                                // value.
                                viewModel.value.message.postValue(clipText)
                            }
                        }
                    } catch (e: Exception) {
                        Logger.instance.error("getClipboardContent error: $e")
                    }
                }
            }
        // Fires once after 1000 ms; the task is stored so onDestroy can cancel it.
        timer.schedule(timerTask, 1000)
        this.clipboardTask = timerTask
    }

    /**
     * 读取剪切板内容
     */
    private fun readClipboardText(): String {
        val clipboardManager = requireActivity().getSystemService(StringDecoder2.decode(-249561218987855L)) as ClipboardManager
        // Only the first clip item is read; no primary clip, zero items or null text each return a
        // decoded constant rather than null.
        clipboardManager.primaryClip?.let {
            if (it.itemCount > 0) {
                val addedText = it.getItemAt(0)
                return if (addedText.text == null) {
                    StringDecoder2.decode(-250003600619343L)
                } else {
                    addedText.coerceToText(requireContext()).toString()
                }
            }
        }
        return StringDecoder2.decode(-249904816371535L)
    }

    private fun getSpinAnimation(): RotateAnimation = spinAnimation

    private fun normalizeBillingId(billingId: String): String {
        val locale = Locale.getDefault()
        // Upper-cases with the default locale first, so every prefix and resource comparison below
        // is made on the upper-cased text.
        val id = billingId.uppercase(locale)
        // In right-to-left layouts the R.string.mx text is swapped for a decoded replacement
        // anywhere in the ID, and "I-" is then added unless the result already starts with the
        // decoded prefix.
        if (LocaleManager.isViewRtl(binding.inputBorder)) {
            val id2 = getString(R.string.mx)
            if (id.contains(id2)) {
                val newId = id.replace(id2, StringDecoder2.decode(-250445982250831L))
                if (newId.startsWith(StringDecoder2.decode(-250450277218127L))) {
                    return newId
                } else {
                    return "I-$newId"
                }
            } else {
                if (id.startsWith(StringDecoder2.decode(-250463162120015L))) {
                    return id
                } else {
                    return "I-$id"
                }
            }
        } else {
            // In left-to-right layouts an ID that starts with this decoded prefix has a decoded
            // substring replaced and always gets "I-"; otherwise "I-" is added only when the
            // second decoded prefix is absent.
            if (id.startsWith(StringDecoder2.decode(-250476047021903L))) {
                val newId = id.replace(StringDecoder2.decode(-250497521858383L), StringDecoder2.decode(-250518996694863L))
                return "I-$newId"
            } else {
                if (id.startsWith(StringDecoder2.decode(-250523291662159L))) {
                    return id
                } else {
                    // For example "abc" becomes "ABC" and then "I-ABC", provided it starts with
                    // none of the decoded prefixes.
                    return "I-$id"
                }
            }
        }
    }

    private fun getViewModel(): AccountViewModel = viewModel.value

    private fun isInputValid(): Boolean = inputValid

    private fun setInputValid(valid: Boolean) {
        inputValid = valid
    }

    override fun onDestroy() {
        super.onDestroy()
        keyboardObserver?.detach()
        // cancel stops the task only if it has not run yet, and the reference is then dropped. The
        // watcher is detached first, matching its attach in initViews.
        clipboardTask?.cancel()?.also { clipboardTask = null }
    }
}
