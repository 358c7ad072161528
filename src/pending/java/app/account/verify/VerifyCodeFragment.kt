/*
 * Runs a verification-code screen, with a countdown that decides when the resend action is
 * allowed. Setup starts the countdown, sends a completed code to the shared account view model,
 * and points each button at navigation, the resend request or an external app. Results come back
 * through four LiveData observers. These can restart the countdown, flash a short tip over the
 * code input, or move the host AccountSettingActivity on. The countdown job, the resend flag and
 * the tip popup are fields shared by these callbacks, and the teardown override stops the
 * countdown and the keyboard watcher.
 */
package app.account.verify

import android.content.Intent
import android.content.pm.LabeledIntent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ads.AppUtils
import app.ads.KeyboardHeightWatcher
import app.databinding.VerificationCodeBinding
import app.account2.AccountViewModel
import app.text.StringDecoder2
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.account.activity.AccountSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import logging.Logger
import u1e8d.u1508_2
import ui.base.BaseFragment
import ui.dialog.LoadingDialog
import xyz.security.vpn.android.metro.R
import java.util.ArrayList

class VerifyCodeFragment : BaseFragment<VerificationCodeBinding>(R.layout.ce) {
    /**
     * The view model is scoped to the host activity, so its LiveData and stored dialog are shared
     * with other fragments of that activity and outlive this view.
     */
    private val viewModel by activityViewModels<AccountViewModel>(factoryProducer = { viewModelFactory })

    override fun initViews() {
        val elapsed = (AppUtils.elapsedSince(System.currentTimeMillis()) / 1000).toInt()
        elapsedSeconds = elapsed
        // The remaining time subtracts what has already passed, e.g. elapsed 25 gives a 35-second
        // countdown, while 60 or more restarts a full 60.
        countdownSeconds = if (elapsed < 60) 60 - elapsed else 60
        // Ticks run from countdownSeconds down to 0 inclusive; once below 30 they reveal
        // keyRowFour and caption2, and onFinish swaps the "0s" text for the resend label.
        countdownJob = startCountdown(countdownSeconds, lifecycleScope, { seconds ->
            binding.caption3.text = "${seconds}s"
            if (seconds < 30) {
                binding.keyRowFour.visibility = View.VISIBLE
                binding.caption2.visibility = View.VISIBLE
            }
        }, {
            resendEnabled = false
            binding.caption3.setTextColor(requireContext().resources.getColor(R.color.di))
        }, {
            resendEnabled = true
            binding.caption3.setText(getString(R.string.s6))
            binding.caption3.setTextColor(requireContext().resources.getColor(R.color.ab))
        })

        // The logo is hidden while the soft keyboard is open and shown again when it closes.
        keyboardWatcher = KeyboardHeightWatcher.attach(requireActivity(), object : KeyboardHeightWatcher.KeyboardHeightListener {
            override fun onKeyboardOpened(v: Int) {
                binding.logoView.visibility = View.GONE
            }

            override fun onKeyboardClosed(v: Int) {
                binding.logoView.visibility = View.VISIBLE
            }
        })

        // Falls back to the session token when no e-mail is stored
        binding.caption1.text = (VpnRepository.instance.getSettings()?.getEmail() ?: StringDecoder2.decode(-251970695640911L))
            .ifEmpty { VpnRepository.instance.getSessionToken() ?: StringDecoder2.decode(-251974990608207L) }
        viewModel.checkAccountStatus()
        // Each action that starts a request first hands a fresh LoadingDialog to the view model;
        // the observers later call Ɩ() on whatever getAccount() then returns.
        viewModel.setAccount(LoadingDialog.newInstance().apply { setLoadingText(this@VerifyCodeFragment.getString(R.string.j1)); setSyncing(this@VerifyCodeFragment.ʹ(), LoadingDialog.dialogTag()) })
        // A null code still replaces the loading dialog but sends nothing to register.
        binding.codeInput.setOnCompleteListener { _, code ->
            viewModel.setAccount(LoadingDialog.newInstance().apply { setLoadingText(this@VerifyCodeFragment.getString(R.string.j1)); setSyncing(this@VerifyCodeFragment.ʹ(), LoadingDialog.dialogTag()) })
            if (code != null) {
                viewModel.register(code)
            }
        }
        // While the countdown runs resendEnabled is false, so taps are ignored until onFinish sets
        // it back.
        binding.caption3.setDebouncedClickListener { if (resendEnabled) { viewModel.setAccount(LoadingDialog.newInstance().apply { setLoadingText(this@VerifyCodeFragment.getString(R.string.j1)); setSyncing(this@VerifyCodeFragment.ʹ(), LoadingDialog.dialogTag()) }); viewModel.checkAccountStatus() } }
        binding.titleText.setDebouncedClickListener { contactSupport() }
        // Cancelling the job also triggers onCompletion, so onFinish runs and resendEnabled
        // becomes true before the screen switches.
        binding.keyRowOne.setDebouncedClickListener { countdownJob?.cancel(); (activity as? AccountSettingActivity)?.showSettingsFragment() }
        binding.keyRowFour.setDebouncedClickListener { (activity as AccountSettingActivity).navigateToMain() }
        binding.caption2.setDebouncedClickListener { startActivity(Intent(StringDecoder2.decode(-251777422112591L), Uri.parse(StringDecoder2.decode(-251403759957839L)))) }
        observeViewModel()
    }

    private fun showTip(view: View) {
        val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.fy, null, false)
        val tipText = contentView.findViewById<TextView>(R.id.a6g)
        tipText.text = (context ?: VpnRepository.instance.getAppContext()).getText(R.string.r7)
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT; measure(0, 0) uses unspecified
        // specs so measuredHeight is known before the popup is shown.
        tipPopup = PopupWindow(contentView, -1, -2, true).apply {
            animationStyle = R.anim.u
            contentView.measure(0, 0)
            isTouchable = false
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Places the popup above the anchor view
        val yOffset = -(view.height + tipPopup.contentView.measuredHeight)
        val hostActivity = activity
        if (hostActivity == null || !hostActivity.isFinishing) {
            tipPopup.showAsDropDown(view, 0, yOffset)
            // The tip dismisses itself after two seconds.
            contentView.postDelayed({ dismissTip() }, 2000L)
        }
    }

    /**
     * Until showTip runs, tipPopup is the never-shown PopupWindow from field initialisation.
     */
    private fun dismissTip() {
        tipPopup.dismiss()
    }

    private fun observeViewModel() {
        viewModel.getLogoutDone().observe(viewLifecycleOwner) {
            if (it) {
                // A new countdown starts only when none is active, so repeated signals don't run
                // two jobs at once.
                if (countdownJob?.isActive != true) {
                    Logger.log(StringDecoder2.decode(-256523360974671L))
                    resendEnabled = false
                    setCountdownSeconds(60)
                    countdownJob = startCountdown(countdownSeconds, lifecycleScope, { seconds -> binding.caption3.text = "${seconds}s" }, {
                        resendEnabled = false
                        binding.caption3.setTextColor(requireContext().resources.getColor(R.color.di))
                    }, {
                        binding.caption3.text = getString(R.string.s6)
                        binding.caption3.setTextColor(requireContext().resources.getColor(R.color.ab))
                        resendEnabled = true
                    })
                    countdownJob?.start()
                }
                viewModel.getAccount()?.Ɩ()
                // Resetting the flag to false keeps the same event from being handled again when
                // the observer is re-attached.
                viewModel.getLogoutDone().postValue(false)
            }
        }
        // Each LiveData is routed to its handler: verified to onSendingChanged, network-ready to
        // onVerifyResult, session-expired to onCodeSentState.
        viewModel.getVerified().observe(viewLifecycleOwner) { onSendingChanged(it) }
        viewModel.getNetworkReady().observe(viewLifecycleOwner) { onVerifyResult(it) }
        viewModel.getSessionExpired().observe(viewLifecycleOwner) { onCodeSentState(it) }
    }

    private fun onSendingChanged(newValue: Boolean) {
        if (newValue) {
            viewModel.getAccount()?.Ɩ()
        }
    }

    private fun onVerifyResult(newValue: Boolean) {
        if (newValue) {
            if (activity?.isFinishing != true) {
                tipPopup.dismiss()
            }

            // A password status of 0 posts the premium flag and stays here; any other value,
            // including missing settings, sends the user to the main screen.
            if (VpnRepository.instance.getSettings()?.getPasswordStatus() == 0) {
                viewModel.getPremium().postValue(true)
                viewModel.getAccount()?.Ɩ()
            } else {
                (activity as AccountSettingActivity).navigateToMain()
            }
        }
    }

    private fun onCodeSentState(newValue: Boolean) {
        if (newValue) {
            // The flag is cleared first so the tip and input reset happen once per event; the
            // input is emptied and given the g2 background.
            viewModel.getSessionExpired().postValue(false)
            viewModel.getAccount()?.Ɩ()
            showTip(binding.codeInput)
            binding.codeInput.clear()
            binding.codeInput.setBgRes(R.drawable.g2)
        }
    }

    /**
     * For total 60 this emits 61 values over about 61 seconds. onStart runs before the first
     * value, and onCompletion runs after the last delay or on cancellation. flowOn moves only the
     * emitting loop, so the callbacks run in the collector's scope, which is lifecycleScope for
     * both callers.
     */
    private fun startCountdown(total: Int, scope: CoroutineScope, onTick: Function1<Int, Unit>, onStart: (() -> Unit)?, onFinish: (() -> Unit)?): Job {
        // Emits total, total - 1, ..., 0 with one second after each value
        return flow { for (i in total downTo 0) { emit(i); delay(1000L) } }
            .flowOn(u1508_2.ʻ())
            .onStart {
                if (onStart != null) {
                    onStart()
                }
            }.onCompletion {
                if (onFinish != null) {
                    onFinish()
                }
            }.onEach { onTick.invoke(it) }
            .launchIn(scope)
    }

    /**
     * Collects activities matching a query intent, uses the first match's launch intent as the
     * chooser target and adds the rest as labelled extras; returns null when there is no package
     * manager or no match.
     */
    private fun createChooserIntent(): Intent? {
        val queryIntent = Intent(StringDecoder2.decode(-252481796749135L), Uri.parse(StringDecoder2.decode(-252597760866127L)))
        val packageManager = ItsApp.accessors.getPkgManager()
        val activities = packageManager?.queryIntentActivities(queryIntent, 0)

        return if (packageManager != null && !activities.isNullOrEmpty()) {
            val launchIntent = packageManager.getLaunchIntentForPackage(activities.first().activityInfo.packageName)
            Intent.createChooser(launchIntent, StringDecoder2.decode(-252632120604495L)).putExtra(StringDecoder2.decode(-252636415571791L),
                ArrayList<LabeledIntent>().apply {
                    // Index 0 is already the chooser target, so with three matches only entries 1
                    // and 2 become LabeledIntents.
                    for (i in 1 until activities.size) {
                        val resolveInfo = activities[i]
                        val packageName = resolveInfo.activityInfo.packageName
                        add(LabeledIntent(
                            packageManager.getLaunchIntentForPackage(packageName),
                            packageName,
                            resolveInfo.loadLabel(packageManager),
                            resolveInfo.icon
                        ))
                    }
                }.toTypedArray()
            )
        } else {
            null
        }
    }

    /**
     * After the base teardown, detaching the watcher and cancelling the job stops later keyboard
     * or tick callbacks from touching this fragment's views.
     */
    override fun ﯨ() {
        super.ﯨ()
        keyboardWatcher?.detach()
        countdownJob?.cancel()
    }

    private fun contactSupport() {
        // The chooser intent is built once for the null check and again for startActivity.
        if (createChooserIntent() != null) {
            startActivity(createChooserIntent())
        }
    }

    override fun initData() {}

    private var keyboardWatcher: KeyboardHeightWatcher? = null
    private var elapsedSeconds = 0
    private var tipPopup = PopupWindow()
    /**
     * Starts true, but the countdown's onStart sets it false as soon as initViews launches the
     * job.
     */
    private var resendEnabled = true
    private var countdownJob: Job? = null
    private var countdownSeconds = 60
    /**
     * Used by the logout observer to reset the countdown length to 60 before restarting.
     */
    private fun setCountdownSeconds(value: Int) { countdownSeconds = value }
}
