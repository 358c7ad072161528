/*
 * Drives the screen where the user types an emailed verification code, either to reset a password
 * or to confirm an email during sign-up. A one-minute countdown built on a Kotlin flow gates the
 * resend link, and AuthViewModel requests codes and checks what the user typed. Observers on the
 * view model's LiveData flags react to sent codes, accepted codes and rejected codes. Each
 * observer posts false back to its flag after handling it. The view setup sends the first code
 * based on the shared pageStatus and then sets that status to 3. The timer job and the keyboard
 * listener are released in onDestroy.
 */
package app.changepassword

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.LabeledIntent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Editable
import android.text.Html
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.sign.activity.SignActivity
import com.beldera.security.vpn.view.wel.activity.WelcomeActivity

import account.AuthViewModel

import app.activity.ActivityStack
import app.activity.BaseBindingFragment

import app.common.KeyboardHeightWatcher

import app.databinding.SignCodeBinding

import tracking.EventTracker

import logging.Logger

import dialog.LoadingResultDialog

import vercode.VerCodeListeners

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import xyz.security.vpn.android.metro.R

class ResetPasswordCodeFragment : BaseBindingFragment<SignCodeBinding>(R.layout.fragment_sign_code) {
    companion object {
        fun instance(): ResetPasswordCodeFragment {
            return ResetPasswordCodeFragment()
        }
    }

    /**
     * Set to 2 when the screen was opened from the reset-password page, so the resend link asks
     * for a reset code instead of a sign-up email code.
     */
    var fromPage:Int=0
    private var countDownJob: Job? = null
    private var loadingDialog: LoadingResultDialog? = null
    private val viewModel by activityViewModels<AuthViewModel> { viewModelFactory }
    /**
     * Length of the resend countdown in seconds, passed to countDownCoroutines as its start value.
     */
    var totalTime:Int=60
    /**
     * While false, taps on the resend link do nothing. The timer's start callback sets it to false
     * and its finish callback sets it back to true.
     */
    var resend=true
    var popWindow: PopupWindow = PopupWindow()
    /**
     * Emits total, total-1, ..., 0, one value per second, on the main dispatcher and in the given
     * scope. onStart runs before the first value and onFinish runs after the loop ends. For total
     * = 60 that is 61 ticks, and onFinish runs about 61 seconds after start because a one-second
     * delay also follows the final 0.
     */
    private fun countDownCoroutines(
        total: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)?,
        onFinish: (() -> Unit)?
    ): Job {
        return flow {
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Main)
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick.invoke(it) }
            .launchIn(scope)
    }
    override fun initData() {
    }

    override fun initView() {
        // Hides the back icon while the soft keyboard is showing and restores it when the keyboard
        // hides. The helper is kept so onDestroy can remove the listener.
        keyboardHelper = KeyboardHeightWatcher.setListener(requireActivity(), object :
            KeyboardHeightWatcher.KeyboardListener {
            override fun keyBoardShow(height: Int) {
                binding.ivBack?.isVisible = false
            }

            override fun keyBoardHide(height: Int) {
                binding.ivBack?.isVisible = true
            }
        })

        // Starts the resend lock as soon as the view is built. With totalTime 60, the tip layout
        // first appears on the tick showing 29, about 31 seconds in, and stays visible.
        countDownJob = countDownCoroutines(totalTime, lifecycleScope, {
            binding.tvResend.text = "${it}s"
            if (it < 30) {
                binding.layoutToast.isVisible = true
            }
        }, {
            resend = false
            binding.tvResend.setTextColor(requireContext().resources.getColor(R.color.home_ver_code_time))
        }, {
            resend = true
            binding.tvResend.text = getString(R.string.sign_ver_code_resend)
            binding.tvResend.setTextColor(requireContext().resources.getColor(R.color.bg_btn))
        })
        countDownJob?.start()
        val email = VpnDataStore.instance.recordEmail
        binding.tvEmail.text = email ?: ""
        //重置密码页直接发送重置验证码,否则在注册状态下发送邮箱验证码
        val pageStatus = viewModel.pageStatus.value
        // A pageStatus of 2 marks the reset-password path. Any other value only sends a sign-up
        // code when the stored register flag is set, and that flag is cleared afterwards so the
        // code is not sent a second time.
        if (pageStatus == 2) {
            viewModel.getSignEmailResetPasswordCode()
            fromPage = 2
            EventTracker.onPageEventView("ResetPwdCodePage_View_Show")
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                if (VpnDataStore.instance.getRegisterStatus()) {
                    viewModel.getSignEmailCode()
                    VpnDataStore.instance.setRegisterStatus(false)
                }
            }
        }
        // Marks the shared page state as this code page once the initial request has been chosen.
        viewModel.pageStatus.postValue(3)
        // Runs when every code box is filled. The loading dialog stays open until one of the
        // emailActive or emailActiveError observers dismisses it.
        binding.inputVerCode.setOnCompleteListener(object : VerCodeListeners.OnCompleteListener {
            override fun onComplete(content: Editable?, text: String?) {
                loadingDialog = LoadingResultDialog.instance()
                loadingDialog?.changeLoadingText(getString(R.string.loading))
                loadingDialog?.show(childFragmentManager, LoadingResultDialog.TAG)
                text?.let { viewModel.signEmailReset(it) }
            }
        })
        // The resend request matches the path chosen at start-up through fromPage. A new countdown
        // starts in the getEmailCode observer once the code is sent.
        binding.tvResend.setOnceClick {
            if (resend) {
                loadingDialog = LoadingResultDialog.instance()
                loadingDialog?.changeLoadingText(getString(R.string.loading))
                loadingDialog?.show(childFragmentManager, LoadingResultDialog.TAG)
                if (fromPage == 2) {
                    viewModel.getSignEmailResetPasswordCode()
                } else {
                    viewModel.getSignEmailCode()
                }
            }
        }
        binding.tvFindEmail.setOnceClick {
            val uri = Uri.parse("https://vpnservice.example/email-whitelist.html")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        // Asks the user to confirm a log-out. The positive button calls logout and the negative
        // button only closes the dialog.
        binding.tvReset.setOnceClick {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setMessage(R.string.sign_code_reset_content)
                .setPositiveButton(R.string.sign_code_reset_btn2) { _, _ ->
                    logout()
                }
                .setNegativeButton(R.string.sign_code_reset_btn1) { dialog, _ ->
                    dialog.dismiss()
                }
            val dialog = builder.create()
            dialog.show()
            // The buttons and window can only be read after show(), which is why their colours and
            // size are set here.
            val pBtn: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            pBtn.setTextColor(Color.BLUE)
            val nBtn: Button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            nBtn.setTextColor(Color.BLUE)
            val window: Window? = dialog.window
            val display: Display? = requireActivity().windowManager.defaultDisplay
            val lp = window!!.attributes
            // Makes the dialog 95 percent of the display width, for example 1026 pixels on a
            // display 1080 pixels wide.
            lp.width = (display?.width!! * 0.95).toInt()
            lp.gravity = Gravity.CENTER
            window.attributes = lp
        }
        binding.btnToEmailApp.setOnceClick {
            openEmailApp()
        }
        binding.ivClose.setOnceClick {
            (requireActivity() as SignActivity).closeBtn()
        }
        // A stored token means a signed-in user, so the back icon gets the account reset image.
        if (VpnDataStore.instance.myToken.isNotEmpty()) {
            binding.ivBack.setImageResource(R.drawable.account_reset_password_img)
        }
        observeViewModel()
    }

    var passWordStatus: Boolean = false

    var emailStatus: Boolean = false

    var diff: Int = 0
    /**
     * Does nothing when no installed app handles mailto links.
     */
    private fun openEmailApp() {
        if (emailAppIntent() != null) {
            startActivity(emailAppIntent())
        }
    }

    private fun observeViewModel() {
        // When the view model flags the reset flow, swaps the sign-up tips for reset tips. The
        // email shown comes from the stored user info, or from the recorded email when that one is
        // empty.
        viewModel.resetPasswordCodePage.observe(viewLifecycleOwner) { show ->
            if (show) {
                binding.layoutSignCodeTips.isVisible = false
                binding.layoutResetCodeTips.isVisible = true
                var email = VpnDataStore.instance.getUserInfo()?.email ?: ""
                if (email.isEmpty()) {
                    email = VpnDataStore.instance.recordEmail ?: ""
                }
                binding.tvResetCodeTips.text = Html.fromHtml(resources.getString(R.string.sign_reset_password_code_tips,email))
            }
        }

        // A code the server accepted moves the sign activity to page 1. The flag is posted back to
        // false, because LiveData replays its last value to new observers and would otherwise
        // repeat the page change.
        viewModel.emailActive.observe(viewLifecycleOwner) { emailActive ->
            if (emailActive) {
                if (!(activity?.isFinishing == true)) {
                    popWindow.dismiss()
                }
                (requireActivity() as SignActivity).changePage(1)
                loadingDialog?.dismiss()
                viewModel.emailActive.postValue(false)
            }
        }

        // A rejected code shows the error popup above the code field, then clears the input and
        // gives it the error background so the user can type it again.
        viewModel.emailActiveError.observe(viewLifecycleOwner) { emailActiveError ->
            if (emailActiveError) {
                viewModel.emailActiveError.postValue(false)
                loadingDialog?.dismiss()
                showErrorPopup(binding.inputVerCode)
                binding.inputVerCode.clear()
                binding.inputVerCode.setBgRes(R.drawable.custom_edittext_ver_code_bg_error)
            }
        }

        // A code-sent signal starts a fresh 60-second lock only when no countdown is running. If a
        // countdown is still active, only the flag is reset.
        viewModel.getEmailCode.observe(viewLifecycleOwner) { b ->
            if (b) {

                if (countDownJob == null || !(countDownJob?.isActive == true)) {
                    Logger.e("重新发送验证码计时器开启")
                    resend = false
                    totalTime = 60
                    countDownJob = countDownCoroutines(totalTime, lifecycleScope, {
                        binding.tvResend.text = "${it}s"
                        if (it < 30) {
                            binding.layoutToast.isVisible = true
                        }
                    }, {
                        resend = false
                        binding.tvResend.setTextColor(requireContext().resources.getColor(R.color.home_ver_code_time))
                    }, {
                        binding.tvResend.text = getString(R.string.sign_ver_code_resend)
                        binding.tvResend.setTextColor(requireContext().resources.getColor(R.color.bg_btn))
                        resend = true
                    })
                    countDownJob?.start()
                    loadingDialog?.dismiss()
                }
                viewModel.getEmailCode.postValue(false)
            }
        }
    }

    /**
     * Clears the stored user info, optionally signals the limit banner with 1, opens the welcome
     * screen and finishes the current activity.
     */
    fun logout() {

        VpnDataStore.instance.clearUserInfo()

        if (VpnDataStore.instance.isCanShowSubLimitBanner) {
            VpnDataStore.instance.operateLimitBannerLiveData.postValue(1)
        }
        startActivity(Intent(context, WelcomeActivity::class.java))
        activity?.let {
            ActivityStack.finishCurrentActivity(it)
        }
    }

    private var keyboardHelper: KeyboardHeightWatcher? = null

    /**
     * Shows a two-second "code incorrect" message above the anchor view without taking touches.
     */
    private fun showErrorPopup(v: View) {
        val popView = LayoutInflater.from(requireContext())
            .inflate(R.layout.popup_index_code_error, null, false)
        popView.findViewById<TextView>(R.id.tv_popup_tips).let {
            it.text = (context ?: VpnDataStore.instance.context).getText(R.string.sign_code_incorrect)
        }
        popWindow = PopupWindow(
            popView,
            WindowManager.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            animationStyle = R.anim.anim_pop
            // Measuring with unspecified sizes gives a measured height before the popup is shown,
            // which the offset below needs.
            contentView.measure(0, 0)
            isTouchable = false
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(0x00000000))
        }
        // A negative offset lifts the popup from below the anchor to above it. For an anchor 120
        // pixels tall and a popup 80 pixels tall, the offset is -200, so the popup's bottom lines
        // up with the anchor's top.
        val yOffset = -(v.height + popWindow.contentView.measuredHeight)
        // Showing a popup on a finishing activity is skipped.
        if (activity?.isFinishing == true) return
        popWindow.showAsDropDown(v, 0, yOffset)
        popView.postDelayed(
            { if (activity?.isFinishing != true) popWindow.dismiss() },
            2000L
        )
    }


    /**
     * Builds a chooser of apps that can handle mailto links, opening each app's launcher screen
     * rather than a compose screen. Returns null when the package manager is null or no such app
     * is found.
     */
    fun emailAppIntent(): Intent? {
        val emailIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("mailto:")
        )
        val pm = ItsApp.getPackageManager()
        val activities = pm?.queryIntentActivities(emailIntent, 0)
        if (!activities.isNullOrEmpty()) {
            // The first matching app becomes the chooser's main target. Each remaining app is
            // added as a labelled extra, so with three apps the first is the target and two are
            // extras.
            val chooserIntent = Intent.createChooser(
                pm.getLaunchIntentForPackage(
                    activities.first().activityInfo.packageName
                ), ""
            )
            val intentList: MutableList<LabeledIntent> = ArrayList()
            for (i in 1 until activities.size) {
                val resolveInfo = activities[i]
                val appPackage = resolveInfo.activityInfo.packageName
                val launchIntent = pm.getLaunchIntentForPackage(appPackage)
                intentList.add(
                    LabeledIntent(
                        launchIntent,
                        appPackage,
                        resolveInfo.loadLabel(pm),
                        resolveInfo.icon
                    )
                )
            }
            val pi: Array<LabeledIntent> = intentList.toTypedArray()
            return chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, pi)
        }
        return null
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks no longer touch the view, and detaches the keyboard
        // listener that was registered in initView.
        countDownJob?.cancel()
        keyboardHelper?.removeListener()
    }
}
