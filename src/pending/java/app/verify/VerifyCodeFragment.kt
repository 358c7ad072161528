/*
 * Drives a verification-code screen. It runs a resend countdown, sends completed codes and resend
 * requests to a view model shared with the activity, and reacts to that model's boolean LiveData
 * flags. initViews wires the keyboard watcher, the countdown, the click handlers and finally the
 * observers. countDownTimer and canResend are shared between the first countdown and the restarted
 * one in the registered observer. Each observer that handles a true flag also dismisses the
 * loading dialog and posts false back, so a fresh observer won't act on the stale value again.
 */
package app.verify

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.account2.SignViewModel
import app.analytics.AnalyticsReporter
import app.coroutine.AppDispatchers
import app.databinding.AbstractVerCodeBinding
import app.ads.KeyboardHeightWatcher
import logging.Logger
import app.text.StringDecoder2
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.sign.activity.SignActivity
import com.beldera.security.vpn.view.wel.activity.WelcomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import ui.base.ActivityStack
import ui.base.BaseFragment
import ui.dialog.LoadingDialog
import xyz.security.vpn.android.metro.R

class VerifyCodeFragment : BaseFragment<AbstractVerCodeBinding>(R.layout.d1) {

	// Shared with the hosting activity, created by the base fragment's factory
	private val viewModel: SignViewModel by activityViewModels { viewModelFactory() }

	private var keyboardHelper: KeyboardHeightWatcher? = null
	/**
	 * Gates the resend click. It is false while a countdown runs and becomes true in onFinish,
	 * which also runs when the job is cancelled.
	 */
	var canResend: Boolean = true
	private var countDownTimer: Job? = null
	/**
	 * The countdown emits every value from this down to 0, so 60 gives 61 ticks about one second
	 * apart.
	 */
	private var countdownSeconds = 60
	private var verifyState = 0
	private var loadingDialog: LoadingDialog? = null
	/**
	 * Starts as an empty popup so the passed observer can call dismiss before showTipPopup has
	 * ever run.
	 */
	private var tipPopup: PopupWindow = PopupWindow()

	override fun initData() {

	}

	override fun initViews() {

		// The back icon is shown only while the soft keyboard is open. The watcher is detached in
		// onDestroy.
		keyboardHelper = KeyboardHeightWatcher.attach(
			activity = requireActivity(),
			listener = object : KeyboardHeightWatcher.KeyboardHeightListener {
				override fun onKeyboardOpened(keyboardHeightPx: Int) {
					binding.mBackIcon?.visibility = View.VISIBLE
				}

				override fun onKeyboardClosed(previousHeightPx: Int) {
					binding.mBackIcon?.visibility = View.GONE
				}
			}
		)

		countDownTimer = startCountdown(
			total = countdownSeconds,
			scope = lifecycleScope,
			onTick = { seconds ->
				binding.mMessage.text = "${seconds}s"
				if (seconds < 30) {
					binding.mPanelThree.visibility = View.VISIBLE
				}

			}, onStart = {
				canResend = false
				binding.mMessage.setTextColor(requireContext().resources.getColor(R.color.di))
			}, onFinish = {
				canResend = true
				binding.mMessage.text = getString(R.string.s6)
				binding.mMessage.setTextColor(requireContext().resources.getColor(R.color.ab))
			}
		)
		countDownTimer?.start()
		binding.mTitle.text = VpnRepository.sessionToken ?: StringDecoder2.decode(-268570744239951L)

		// A value of 2 requests a token right away. Otherwise a cached flag may trigger a session
		// refresh on the default dispatcher, and clearing the flag afterwards keeps that refresh
		// from repeating.
		if (viewModel.retryAttempts.value == 2) {
			viewModel.fetchSignToken()
			verifyState = 2
			AnalyticsReporter.logEventName(StringDecoder2.decode(-268575039207247L))
		} else {
			CoroutineScope(AppDispatchers.default).launch {
				if (VpnRepository.loadCachedFlag2()) {
					viewModel.refreshSession()
					VpnRepository.setBoolFlag(false)
				}
			}
		}
		// Posted asynchronously after the check above, so later views of this screen see 3 and
		// skip the immediate token request.
		viewModel.retryAttempts.postValue(3)
		// The loading dialog is shown before submitting and is dismissed by the passed, sent or
		// registered observers. A null code still shows the dialog but submits nothing.
		binding.mCodeInput.setOnCompleteListener { _, code ->
			loadingDialog = LoadingDialog.newInstance().apply {
				setLoadingText(this@VerifyCodeFragment.getString(R.string.j1))
				show(
					this@VerifyCodeFragment.parentFragmentManager, LoadingDialog.tag
				)
			}
			code?.let {
				viewModel.submitCode(it)
			}
		}
		// Resend is ignored while the countdown is running.
		binding.mMessage.setDebouncedClickListener {
			if (canResend) {
				loadingDialog = LoadingDialog.newInstance().apply {
					setLoadingText(this@VerifyCodeFragment.getString(R.string.j1))
					show(
						this@VerifyCodeFragment.parentFragmentManager, LoadingDialog.tag
					)
				}
				viewModel.fetchSignToken()
			}
		}
		binding.mHint.setDebouncedClickListener {
			contactSupport()
		}
		binding.mAction.setDebouncedClickListener {
			AlertDialog.Builder(context).setMessage(R.string.r_)
				.setPositiveButton(R.string.r9) { _, _ ->
					logoutAndRestart()
				}
				.setNegativeButton(R.string.r8) { dialog, _ ->
					dialog.dismiss()
				}
				.create()
				.apply {
					// getButton and the window attributes are only usable after show(). The width
					// is 95% of the display, for example 1080 px gives 1026 px.
					show()
					getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE)
					getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE)
					val windowManager = requireActivity().windowManager
					val d = windowManager.defaultDisplay
					val p = this.window!!.attributes
					p.width = (d.width * 0.95).toInt()
					p.gravity = Gravity.CENTER
					this.window!!.attributes = p
				}
		}
		binding.mSubtitle.setDebouncedClickListener {
			val uri: Uri = Uri.parse(StringDecoder2.decode(-261260709902159L))
			val intent = Intent(
				StringDecoder2.decode(-261634372056911L), uri
			)
			startActivity(intent)
		}
		// This cast requires the host activity to be a SignActivity, otherwise it throws
		// ClassCastException.
		binding.mCodeRow.setDebouncedClickListener {
			(requireActivity() as SignActivity).goBack()
		}
		if (VpnRepository.avatarUrl().isNotEmpty()) {
			binding.mBackIcon.setImageResource(R.drawable.dm)
		}
		observeViewModel()

	}

	/**
	 * flowOn moves only the emitting loop to the io dispatcher. onStart, onCompletion and onEach
	 * sit below it and run in the context of the given scope, so the UI callbacks run there.
	 * launchIn starts collecting immediately and returns the Job.
	 */
	fun startCountdown(
		total: Int,
		scope: CoroutineScope,
		onTick: (seconds: Int) -> Unit,
		onStart: (() -> Unit)?,
		onFinish: (() -> Unit)?
	): Job {
		return flow {
			for (i in total downTo 0) {
				emit(i)
				delay(1000)
			}
		}.flowOn(AppDispatchers.io).onStart {
			onStart?.invoke()
		}.onCompletion {
			onFinish?.invoke()
		}.onEach {
			onTick(it)
		}.launchIn(scope)
	}

	/**
	 * Only the first matching app becomes the chooser target, and any further matches are attached
	 * as labelled alternatives with their own label and icon. With a single match the loop range
	 * 1..0 is empty. The method returns null when no PackageManager is available or nothing
	 * matches.
	 */
	fun buildEmailChooser(): Intent? {
		val intent = Intent(StringDecoder2.decode(-269081845348175L), Uri.parse(StringDecoder2.decode(-269197809465167L)))
		val pm: PackageManager = ItsApp.accessors.pkgManager ?: return null
		val activities = pm.queryIntentActivities(intent, 0)
		if (activities.isNotEmpty()) {
			val launchIntent = pm.getLaunchIntentForPackage(activities[0].activityInfo.packageName)
			val chooser = Intent.createChooser(launchIntent, StringDecoder2.decode(-269232169203535L))
			val emailIntents: MutableList<LabeledIntent> = mutableListOf()
			for (i in 1..activities.size - 1) {
				val pn = activities[i].activityInfo.packageName
				val emailIntent = pm.getLaunchIntentForPackage(pn)
				val resolveInfo = activities[i]
				emailIntents.add(
					LabeledIntent(
						emailIntent,
						pn,
						resolveInfo.loadLabel(pm),
						resolveInfo.icon
					)
				)
			}
			return chooser.putExtra(StringDecoder2.decode(-269236464170831L), emailIntents.toTypedArray())
		}
		return null
	}

	override fun onDestroy() {
		super.onDestroy()
		countDownTimer?.cancel()
		keyboardHelper?.detach()
	}

	private fun contactSupport() {
		// Support is started only when a chooser could be built.
		if (buildEmailChooser() != null) {
			startActivity(buildEmailChooser())
		}
	}

	/**
	 * The content is measured with UNSPECIFIED specs so its height is known before showing. The
	 * negative offset lifts the popup above the anchor, for example an anchor 120 px high and
	 * content 80 px high give -200.
	 */
	fun showTipPopup(v: View) {
		val contentView =
			LayoutInflater.from(requireContext()).inflate(R.layout.fy, null, false)
		contentView.findViewById<TextView>(R.id.a6g).text =
			(context ?: VpnRepository.appContext).getText(R.string.r7)
		tipPopup = PopupWindow(
			contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
			true
		)

		tipPopup.animationStyle = R.anim.u
		tipPopup.contentView.measure(
			View.MeasureSpec.UNSPECIFIED,
			View.MeasureSpec.UNSPECIFIED
		)
		// The popup itself ignores touches, touches outside dismiss it, and the transparent
		// background lets those outside touches register.
		tipPopup.isTouchable = false
		tipPopup.isOutsideTouchable = true
		tipPopup.setBackgroundDrawable(ColorDrawable(0))

		val offsetY = -(v.height + tipPopup.contentView.measuredHeight)
		// The popup is shown, and dismissed 2000 ms later, only when no activity is attached or
		// the activity isn't finishing.
		if (activity == null || activity?.isFinishing == false) {
			tipPopup.showAsDropDown(v, 0, offsetY)
			contentView.postDelayed({
				if (activity == null || activity?.isFinishing == false) {
					tipPopup.dismiss()
				}
			}, 2000)
		}
	}

	/**
	 * Resets the connection, posts progress 1 only when the cache is valid, opens the welcome
	 * screen and then finishes matching activities if the fragment is still attached.
	 */
	private fun logoutAndRestart() {
		VpnRepository.resetConnection()
		if (VpnRepository.isCacheValid()) {
			VpnRepository.progressLiveData.postValue(1)
		}
		startActivity(Intent(context, WelcomeActivity::class.java))
		if (activity != null) {
			ActivityStack.finishSameActivities(requireActivity())
		}
	}

	fun observeViewModel() {
		viewModel.cancelled.observe(viewLifecycleOwner) {
			if (it) {
				binding.mPanelOne.visibility = View.GONE
				binding.mHelp.visibility = View.VISIBLE
				// The settings email is used first, and the session token is the fallback when
				// that email is empty. The chosen address is formatted into a string rendered as
				// HTML.
				var address: String =
					VpnRepository.settings?.email ?: StringDecoder2.decode(-269691730704207L)
				if (address.isEmpty()) {
					address = VpnRepository.sessionToken ?: StringDecoder2.decode(-269696025671503L)
				}
				val strValues = requireContext().getString(R.string.ry, address)
				binding.mFooter.text = Html.fromHtml(strValues)
			}
		}
		viewModel.passed.observe(viewLifecycleOwner) {
			if (it) {
				if (!(activity != null && activity?.isFinishing == true)) {
					tipPopup.dismiss()
				}
				(requireActivity() as SignActivity).showPage(1)
				loadingDialog?.dismiss()
				viewModel.passed.postValue(false)
			}
		}
		viewModel.sent.observe(viewLifecycleOwner) {
			if (it) {
				// Resetting the flag first keeps redelivery from showing the tip again. The input
				// is cleared and restyled for a new code.
				viewModel.sent.postValue(false)
				loadingDialog?.dismiss()
				showTipPopup(binding.mCodeInput)
				binding.mCodeInput.clear()
				binding.mCodeInput.setBgRes(R.drawable.g2)

			}
		}
		viewModel.registered.observe(viewLifecycleOwner) {
			if (it) {
				// The countdown restarts at 60 only when the earlier job has ended, so a
				// registered signal during a live countdown just resets the flag.
				if (countDownTimer?.isActive != true) {
					Logger.log(StringDecoder2.decode(-270546429196111L))
					canResend = false
					countdownSeconds = 60
					countDownTimer = startCountdown(
						total = countdownSeconds,
						scope = lifecycleScope,
						onTick = { seconds ->
							binding.mMessage.text = "${seconds}s"
							if (seconds < 30) {
								binding.mPanelThree.visibility = View.VISIBLE
							}
						}, onStart = {
							canResend = false
							binding.mMessage.setTextColor(requireContext().resources.getColor(R.color.di))
						}, onFinish = {
							binding.mMessage.text = getString(R.string.s6)
							binding.mMessage.setTextColor(requireContext().resources.getColor(R.color.ab))
							canResend = true
						}
					)
					countDownTimer?.start()
					loadingDialog?.dismiss()
				}
				viewModel.registered.postValue(false)
			}
		}
	}

	companion object

}
