/*
 * Shows a small loading dialog that the user cannot cancel, then turns it into a success or
 * failure result and either dismisses it or finishes the host activity. Every result method
 * launches a main-thread coroutine that first takes a signal from resultChannel. onResume fills
 * that channel, so result work starts only after the dialog has resumed or a 4 s wait passes.
 * showFailed and showSuccess then wait a random 500 to 1299 ms, fade the progress bar, show an
 * icon with the message and close after a short pause. dismissAction runs only on the
 * showSuccessAndDismiss path.
 */
package dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import app.activity.ActivityStack
import app.activity.BaseBindingDialogFragment
import app.databinding.DialogLoadingLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import xyz.security.vpn.android.metro.R
import kotlin.random.Random

class LoadingResultDialog: BaseBindingDialogFragment<DialogLoadingLayoutBinding>(R.layout.dialog_loading_layout) {
    /**
     * Message put on screen by applyLoadingText; null or empty leaves the layout's own text in
     * place.
     */
    private var loadingText : String ?= null
    /**
     * Callback run after the close in finishOrDismiss and then cleared, so each value set fires at
     * most once.
     */
    private var dismissAction: (()->Unit)? = null

    companion object {
        val TAG: String = LoadingResultDialog::class.java.simpleName

        fun instance() = LoadingResultDialog()
    }

    override fun onSetupViews() {
    }

    override fun applyLoadingText() {
        if (!TextUtils.isEmpty(loadingText)) {
            binding.messageText.text = loadingText
        }
    }

    /**
     * Only stores the text; the view changes only when applyLoadingText next runs.
     */
    fun changeLoadingText(loadingText: String) {
        this.loadingText = loadingText
    }

    fun setDismissAction(action: () -> Unit) {
        dismissAction = action
    }

    /**
     * Capacity 1, so at most one signal is ever pending and extra trySend calls fail quietly. Each
     * result method waits on receive until the dialog has resumed, at most 4 s, and one signal
     * wakes only one waiter.
     */
    private var resultChannel = Channel<Boolean>(1)

    fun dismissLoadingDialog(finishActivity: Boolean = true, endAction: () -> Unit = {}) {
        GlobalScope.launch(Dispatchers.Main) {
            // If onResume never sends, this runnable adds the signal after 4 s so the receive
            // below cannot wait forever. Removing it once receive returns stops a late timeout
            // from leaving a stale signal for the next waiter.
            val timeoutTask = Runnable { signalChannel(this@LoadingResultDialog) }
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(timeoutTask, 4000)
            resultChannel.receive()
            handler.removeCallbacks(timeoutTask)
            // A dialog closed before its view was made has nothing left to show or finish.
            if (view == null) return@launch
            val randomFactor = Random.nextLong(800) // 随机性因子
            val delayMillis = 500 + randomFactor // 随机的延迟时间
            // Example: a factor of 300 gives an 800 ms pause before the activity is finished or
            // the dialog dismissed; endAction runs after either branch.
            binding.messageText.postDelayed({
                if (finishActivity) {
                    getActivity()?.finish()
                    getActivity()?.let {
                        ActivityStack.finishCurrentActivity(it)
                    }
                } else {
                    dismissAllowingStateLoss()
                }
                endAction()
            }, delayMillis)
        }
    }

    fun showFailed(failedText: String, endAction: () -> Unit = {}) {
        GlobalScope.launch(Dispatchers.Main) {
            // Gives up waiting after 4 s and carries on anyway; unlike the Handler timeout,
            // nothing is sent into the channel.
            withTimeoutOrNull(4000) { resultChannel.receive() }
            if (view == null) return@launch
            val randomFactor = Random.nextLong(800) // 随机性因子
            val delayMillis = 500 + randomFactor // 随机的延迟时间
            binding.icon?.postDelayed({
                runFailedText(this@LoadingResultDialog, failedText, endAction)
            }, delayMillis)
            // The 300 ms fade starts delayMillis minus 300 ms in, so it ends as the icon appears;
            // with delayMillis 900 it runs from 600 to 900 ms. The smallest delay, 500, still
            // gives a start delay of 200.
            binding.progressBar?.animate()
                ?.alpha(0f)
                ?.setDuration(300)
                ?.apply { setStartDelay(delayMillis - 300) }
                ?.start()
        }
    }

    private fun runFailedText(loadingDialog: LoadingResultDialog, failedText: String, endAction: () -> Unit) {
        loadingDialog.binding.icon?.visibility = View.VISIBLE

        // Pulses the icon 1 to 1.2 to 1 over 600 ms; the dialog is dismissed and endAction called
        // from onAnimationEnd, so the close waits for the pulse.
        val scaleAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f).setDuration(600).apply {
            addUpdateListener {
                // The cast falls back to 1, so a non-Float value leaves the icon at normal size.
                loadingDialog.binding.icon?.scaleX = it.animatedValue as? Float ?: 1.0f
                loadingDialog.binding.icon?.scaleY = it.animatedValue as? Float ?: 1.0f
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    loadingDialog.dismissAllowingStateLoss()
                    endAction()
                }
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
            })
        }
        scaleAnimator.start()

        // Set right after the pulse starts, so the message and the icon show together.
        loadingDialog.binding.messageText?.text = failedText
    }

    fun showSuccess(successText: String, finishActivity: Boolean = true, endAction: () -> Unit = {}) {
        GlobalScope.launch(Dispatchers.Main) {
            withTimeoutOrNull(4000) { resultChannel.receive() }
            if (view == null) return@launch
            val randomFactor = Random.nextLong(800) // 随机性因子
            val delayMillis = 500 + randomFactor // 随机的延迟时间
            binding.ivLoadingOk.postDelayed({
                showSuccessText(this@LoadingResultDialog, successText, finishActivity, endAction)
            }, delayMillis)
            // Same timing as in showFailed: the fade ends as the ok icon appears.
            binding.progressBar?.animate()
                ?.alpha(0f)
                ?.setDuration(300)
                ?.apply { setStartDelay(delayMillis - 300) }
                ?.start()
        }
    }

    private fun showSuccessText(loadingDialog: LoadingResultDialog, successText: String, finishActivity: Boolean, endAction: () -> Unit) {
        loadingDialog.binding.ivLoadingOk.visibility = View.VISIBLE
        loadingDialog.binding.messageText?.text = successText
        // The result stays on screen for 600 ms; with finishActivity true the activity is closed
        // instead of the dialog only being dismissed.
        loadingDialog.binding.ivLoadingOk?.postDelayed({
            if (finishActivity) {
                loadingDialog.getActivity()?.finish()
                loadingDialog.getActivity()?.let {
                    ActivityStack.finishCurrentActivity(it)
                }
            } else {
                loadingDialog.dismissAllowingStateLoss()
            }
            endAction()
        }, 600)
    }

    /**
     * A delayMillis of 0 or less runs the fade at once after the resume signal; otherwise it waits
     * that long. The close here goes through finishOrDismiss, the only path that also runs
     * dismissAction.
     */
    fun showSuccessAndDismiss(delayMillis: Long, finishActivity: Boolean = false, endAction: (() -> Unit)? = null) {
        GlobalScope.launch(Dispatchers.Main) {
            // 超时后自行发送信号，避免一直等待
            val timeoutTask = Runnable { signalChannel(this@LoadingResultDialog) }
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(timeoutTask, 4000)
            resultChannel.receive()
            handler.removeCallbacks(timeoutTask)

            val finishAction = {
                fadeOutThenFinish(this@LoadingResultDialog, finishActivity, endAction)
            }

            if (delayMillis > 0) {
                binding.ivLoadingOk.postDelayed({
                    invokeAction(finishAction)
                }, delayMillis)
            } else {
                finishAction()
            }
        }
    }

    private fun showOkIcon(loadingDialog: LoadingResultDialog) {
        loadingDialog.binding.ivLoadingOk.visibility = View.VISIBLE
        loadingDialog.binding.messageText.text = loadingDialog.getString(R.string.success)
    }

    /**
     * The Boolean from the action, whether postDelayed queued the close, is dropped here.
     */
    private fun invokeAction(action: () -> Boolean) {
        action()
    }

    /**
     * Returns false when a signal is already pending, since the channel holds only one.
     */
    private fun signalChannel(loadingDialog: LoadingResultDialog) = loadingDialog.resultChannel.trySend(true).isSuccess

    private fun finishOrDismiss(finishActivity: Boolean, loadingDialog: LoadingResultDialog, endAction: (() -> Unit)?) {
        // Closes the activity only through ActivityStack.finishCurrentActivity.
        if (finishActivity) {
            loadingDialog.getActivity()?.let {
                ActivityStack.finishCurrentActivity(it)
            }
        } else {
            loadingDialog.dismissAllowingStateLoss()
        }
        endAction?.invoke()
        // Run and then clear, so a later close through this path does not repeat the callback.
        if (loadingDialog.dismissAction != null) {
            loadingDialog.dismissAction?.invoke()
            loadingDialog.dismissAction = null
        }
    }

    private fun fadeOutThenFinish(loadingDialog: LoadingResultDialog, finishActivity: Boolean, endAction: (() -> Unit)?) :Boolean {
        loadingDialog.binding.progressBar.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                showOkIcon(loadingDialog)
            }.start()
        // Both timers start together: icon and success text appear after the 200 ms fade, and the
        // close follows at 800 ms, leaving about 600 ms to read them.
        return loadingDialog.binding.ivLoadingOk.postDelayed({
            finishOrDismiss(finishActivity, loadingDialog, endAction)
        },800)
    }

    override fun onStart() {
        super.onStart()
        // Sizes the window to a dp_146 square and dims what lies behind it to 0.6, and the dialog
        // cannot be cancelled by the user.
        dialog?.window?.setLayout(
            requireContext().resources.getDimension(R.dimen.dp_146).toInt(),
            requireContext().resources.getDimension(R.dimen.dp_146).toInt(),
        )
        dialog?.window?.setDimAmount(0.6f)
        dialog?.setCancelable(false)
    }

    override fun onResume() {
        super.onResume()
        // Each resume offers one signal; if one is already pending this send fails and is ignored,
        // so repeated resumes never queue more than one.
        resultChannel.trySend(true).isSuccess
    }
}
