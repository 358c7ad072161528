/*
 * Runs an email verification-code screen. On start it works out how long the resend countdown
 * still has to run, asks the shared activity-scoped view model to send a code, and shows a loading
 * dialog. When the code input is complete, the view model checks the code. Its LiveData results
 * come back through observers that dismiss the dialog, show an error popup, or move on to password
 * setup or home. The countdown callbacks and `onEmailCodeSent` share `countDownJob` and `resend`,
 * so resend clicks only request a code while no countdown holds `resend` false.
 */
package app.account.setting

import android.content.Intent
import android.content.pm.LabeledIntent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import account.AccountViewModel
import app.activity.BaseBindingFragment
import app.common.CommonUtils
import app.common.KeyboardHeightWatcher
import app.databinding.AccountVerCodeBinding
import logging.Logger
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.account.activity.AccountSettingActivity
import dialog.LoadingResultDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import xyz.security.vpn.android.metro.R

class VerCodeFragment : BaseBindingFragment<AccountVerCodeBinding>(R.layout.fragment_account_ver_code) {


    /**
     * Kept so onDestroy can remove the listener registered in initView.
     */
    private var keyboardListener: KeyboardHeightWatcher? = null
    /**
     * Seconds taken from CommonUtils.getEmailTime at view setup. Any value of 60 or more gives a
     * full 60-second countdown, and a negative value gives more than 60.
     */
    var diff = 0

    private val viewModel by activityViewModels<AccountViewModel> {
        viewModelFactory
    }

    // 倒计时相关变量
    private val RECEIVE_TIME_OUT = 60
    /**
     * Countdown length in seconds. initView sets it from diff and onEmailCodeSent resets it to
     * RECEIVE_TIME_OUT.
     */
    var totalTime = 60

    // 是否能重新发送验证码
    var resend = true
    /**
     * Replaced by each showErrorPopup call. This default instance gives the dismiss calls in
     * onEmailActive an object even before any popup has been shown.
     */
    var popWindow = PopupWindow()

    /**
     * Removes the keyboard listener and cancels the running countdown.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyboardListener?.removeListener()
        countDownJob?.cancel()
    }

    override fun initView() {
        // 根据 getEmailTime 的结果计算剩余倒计时秒数
        val time = System.currentTimeMillis()
        // Example: a result of 15000 ms gives diff 15, so totalTime is 45 and the countdown runs
        // 45 down to 0.
        diff = (CommonUtils.instance.getEmailTime(time) / 1000).toInt()
        totalTime = if (diff >= 60) 60 else 60 - diff
        // The first countdown: onStart greys out resend, each tick shows the seconds and may
        // reveal the later and find-email views, and the finish restores resend.
        countDownJob = countDownCoroutines(totalTime, lifecycleScope,
            { value -> onCountTick(value) }, {
                onResendDisabled()
            }, {
                onResendEnabled()
            })

        // Hides the code icon while the soft keyboard is up and shows it again when the keyboard
        // closes.
        keyboardListener = KeyboardHeightWatcher.setListener(requireActivity(),
            object : KeyboardHeightWatcher.KeyboardListener {
                override fun keyBoardShow(height: Int) {
                    binding.ivCodeIcon.visibility = View.GONE
                }

                override fun keyBoardHide(height: Int) {
                    binding.ivCodeIcon.visibility = View.VISIBLE
                }
            })
        // Shows the signed-in user's email, or the recorded email when that is null or empty.
        binding.hintText.text =
            (VpnDataStore.instance.userInfo?.email ?: "").ifEmpty { VpnDataStore.instance.recordEmail ?: "" }
        // Requests a code on every initView. The dialog is stored in the view model so the result
        // observers can dismiss it.
        viewModel.getVerCode()
        viewModel.dialogLoading =
            LoadingResultDialog.instance().also {
                it.changeLoadingText(getString(R.string.loading))
                it.show(childFragmentManager, LoadingResultDialog.TAG)
            }
        // Each completed input shows a fresh loading dialog and replaces viewModel.dialogLoading.
        // The check only runs for non-null text.
        binding.inputVerCode.setOnCompleteListener { _, text ->
            val loading =
                LoadingResultDialog.instance().also {
                    it.changeLoadingText(getString(R.string.loading))
                    it.show(childFragmentManager, LoadingResultDialog.TAG)
                }
            viewModel.dialogLoading = loading
            text?.apply {
                viewModel.checkVerCode(text)
            }
        }
        binding.tvResend.setOnceClick { onResendClick(it) }
        binding.btnToEmailApp.setOnceClick { onOpenEmailAppClick(it) }
        binding.ivNav.setOnceClick { onNavBackClick(it) }
        binding.lyLater.setOnceClick { onLaterClick(it) }
        binding.tvFindEmail.setOnceClick { onEmailAppClick(it) }
        observeViewModel()
    }

    override fun initData() {

    }

    /**
     * Emits total, total-1, ... 0 with a one-second delay after each emission, so total=3 gives 4
     * ticks over about 4 seconds. onStart runs before the first tick, and onCompletion runs when
     * the flow ends, including by cancellation. The returned Job is already launched by launchIn.
     */
    fun countDownCoroutines(
        total: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        return flow {
            for (i in total downTo 0) {
                emit(i)
                kotlinx.coroutines.delay(1000)
            }
        }.flowOn(Dispatchers.Main)
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick(it) }
            .launchIn(scope)
    }

    /**
     * Shows the wrong-code message above v for 2 seconds. It does nothing when the activity is
     * finishing.
     */
    fun showErrorPopup(v: View) {
        val popupView = LayoutInflater.from(requireContext())
            .inflate(R.layout.popup_index_code_error, null, false)
        val tips = popupView.findViewById<TextView>(R.id.tv_popup_tips)
        tips.text = (context ?: VpnDataStore.instance.context).getText(R.string.sign_code_incorrect)

        // Full width (-1), wrap height (-2), focusable. Touches pass through, and an outside touch
        // may dismiss it.
        popWindow = PopupWindow(popupView, -1, -2, true)
        popWindow.animationStyle = R.anim.anim_pop
        // Measuring with unspecified specs gives a measuredHeight before the popup is shown, which
        // the y offset needs.
        popWindow.contentView.measure(0, 0)
        popWindow.isTouchable = false
        popWindow.isOutsideTouchable = true
        popWindow.setBackgroundDrawable(ColorDrawable(0))

        // showAsDropDown places the popup below v, so this shifts it up by both heights. Example:
        // v 120 px and popup 80 px give y = -200, putting the popup just above v.
        val y = -(v.height + popWindow.contentView.measuredHeight)
        if (activity != null && activity?.isFinishing == true) return
        popWindow.showAsDropDown(v, 0, y)
        popupView.postDelayed({ dismissPopWindow() }, 2000)
    }


    private fun dismissPopWindow() {
        popWindow.dismiss()
    }

    /**
     * Starts the chooser only when at least one app handles mailto.
     */
    fun openEmailApp() {
        if (emailAppIntent() != null) {
            startActivity(emailAppIntent())
        }
    }

    /**
     * Finds activities that handle a mailto: view intent. It wraps the first app's launch intent
     * in a chooser and adds each remaining app as a labelled initial intent. Example: three
     * handlers give one chooser target plus two extra entries. It returns null when there is no
     * package manager or no handler.
     */
    fun emailAppIntent(): Intent? {
        val action = Intent.ACTION_VIEW
        val uri = Uri.parse("mailto:")
        val mailToIntent = Intent(action, uri)
        val pm = ItsApp.getPackageManager()
        val infos = pm?.queryIntentActivities(mailToIntent, 0)
        if (!infos.isNullOrEmpty()) {
            val firstInfo = infos.first()
            var intent =
                Intent.createChooser(pm.getLaunchIntentForPackage(firstInfo.activityInfo.packageName), "")
            val intents: MutableList<LabeledIntent> = mutableListOf()
            for (i in 1 until infos.size) {
                val packName = infos[i].activityInfo.packageName
                val launchIntent = pm.getLaunchIntentForPackage(packName)
                val labeledIntent =
                    LabeledIntent(launchIntent, packName, infos[i].loadLabel(pm), infos[i].icon)
                intents.add(labeledIntent)
            }
            intent = intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())
            return intent
        }
        return null
    }

    private fun observeViewModel() {
        // Bound to the view lifecycle, so results stop arriving once the view is destroyed.
        viewModel.getEmailCode.observe(viewLifecycleOwner, ::onEmailCodeSent)
        viewModel.getEmailCodeError.observe(viewLifecycleOwner, ::onEmailCodeError)
        viewModel.emailActive.observe(viewLifecycleOwner, ::onEmailActive)
        viewModel.emailActiveError.observe(viewLifecycleOwner, ::onEmailActiveError)
    }


    /**
     * The one running countdown. onEmailCodeSent checks it so it does not stack a second timer,
     * and back navigation and onDestroy cancel it.
     */
    private var countDownJob: Job? = null

    /**
     * Shows the remaining seconds. Below 30 it reveals the later and find-email views, which then
     * stay visible for the rest of the screen's life.
     */
    private fun onCountTick(it: Int) {
        binding.tvResend.text = "${it}s"
        if (it < 30) {
            binding.lyLater.visibility = View.VISIBLE
            binding.tvFindEmail.visibility = View.VISIBLE
        }
    }

    /**
     * Opens a help web page in whatever app handles the view intent.
     */
    private fun onEmailAppClick(view: View) {
        val uri =
            Uri.parse("https://www.vendor.example/email-whitelist.html")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    private fun onResendDisabled() {
        resend = false
        // 禁用重置按钮，倒计时期间不允许点击
        binding.tvResend.setTextColor(requireContext().resources.getColor(R.color.home_ver_code_time))
    }


    private fun onResendEnabled() {
        resend = true
        binding.tvResend.text = getString(R.string.sign_ver_code_resend)
        binding.tvResend.setTextColor(requireContext().resources.getColor(R.color.bg_btn))
    }

    /**
     * Ignored while a countdown holds resend false. A successful send restarts the timer through
     * onEmailCodeSent.
     */
    private fun onResendClick(view: View) {
        if (resend) {
            viewModel.dialogLoading =
                LoadingResultDialog.instance().also {
                    it.changeLoadingText(getString(R.string.loading))
                    it.show(childFragmentManager, LoadingResultDialog.TAG)
                }
            viewModel.getVerCode()
        }
    }

    private fun onOpenEmailAppClick(view: View) {
        openEmailApp()
    }

    private fun onNavBackClick(view: View) {
        countDownJob?.cancel()
        (activity as? AccountSettingActivity)?.toAccountSetting()
    }

    private fun onLaterClick(view: View) {
        (activity as AccountSettingActivity).toHomeActivity()
    }

    /**
     * On a successful send it starts a fresh 60-second countdown unless one is running, dismisses
     * the loading dialog, and posts false so the same result is not handled again. The later false
     * value falls through the if.
     */
    private fun onEmailCodeSent(it: Boolean) {
        if (it) {
            // The initView countdown may still be running on the first successful send. In that
            // case it is kept, not restarted.
            if (countDownJob?.isActive != true) {
                Logger.e("重新发送验证码计时器开启")
                resend = false
                totalTime = RECEIVE_TIME_OUT
                countDownJob = countDownCoroutines(RECEIVE_TIME_OUT, lifecycleScope, { value ->
                    setCountText(value)
                }, {
                    onCountDownStart()
                }, {
                    onCountDownEnd()
                })
                countDownJob?.start()
            }
            viewModel.dialogLoading?.dismiss()
            viewModel.getEmailCode.postValue(false)
        }
    }

    private fun setCountText(value: Int) {
        binding.tvResend.text = "${value}s"
    }

    private fun onCountDownStart() {
        resend = false
        binding.tvResend.setTextColor(requireContext().resources.getColor(R.color.home_ver_code_time))
    }

    private fun onCountDownEnd() {
        binding.tvResend.text = getString(R.string.sign_ver_code_resend)
        binding.tvResend.setTextColor(requireContext().resources.getColor(R.color.bg_btn))
        resend = true
    }

    /**
     * Only closes the loading dialog; the countdown and resend state stay as they are.
     */
    private fun onEmailCodeError(it: Boolean) {
        if (it) {
            viewModel.dialogLoading?.dismiss()
        }
    }

    /**
     * On a correct code it closes any error popup. A user with passwordStatus 0 is sent to
     * password setup through toSetPassWord; anyone else goes to the home activity.
     */
    private fun onEmailActive(it: Boolean) {
        if (it) {
            // Reset so the last result is not delivered again to a later observer.
            viewModel.emailActive.postValue(false)
            if (activity?.isFinishing != true) {
                popWindow.dismiss()
            }
            if (VpnDataStore.instance.userInfo?.passwordStatus == 0) {
                viewModel.toSetPassWord.postValue(true)
                viewModel.dialogLoading?.dismiss()
            } else {
                (activity as AccountSettingActivity).toHomeActivity()
            }
        }
    }

    /**
     * On a wrong code it resets the flag, closes the dialog, shows the popup above the input,
     * clears the entry and switches the input to its error background.
     */
    private fun onEmailActiveError(it: Boolean) {
        if (it) {
            viewModel.emailActiveError.postValue(false)
            viewModel.dialogLoading?.dismiss()
            showErrorPopup(binding.inputVerCode)
            binding.inputVerCode.clear()
            binding.inputVerCode.setBgRes(R.drawable.custom_edittext_ver_code_bg_error)
        }
    }
}
