package ui.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.view.isVisible
import async.AppDispatchers
import async.AppScopes
import async.CoroutineLauncher
import ui.base.ActivityStack
import ui.base.BaseDialogFragment
import channels.ChannelFactory
import channels.emit
import app.databinding.LoadingBinding
import kotlin.random.Random
import xyz.security.vpn.android.metro.R

/**
 * Loading dialog whose closing calls (dismiss, showMessage, showCompletion, runWithTimeout) each
 * wait on shownState before they touch the views, so the bindings they use exist by the time they
 * run.
 */
class LoadingDialog : BaseDialogFragment<LoadingBinding>(R.layout.c3) {
    // Signalled once the dialog is shown; every closing action waits for it first.
    private val shownState = ChannelFactory.create<Boolean>(1)
    private var loadingText: String? = null
    private var onDismiss: (() -> Unit)? = null

    fun dismiss(animate: Boolean = true, onEnd: () -> Unit = {}) {
        CoroutineLauncher.launch(AppScopes.app, AppDispatchers.main()) {
            shownState.receive()
            // Delay falls between 500 and 1299 ms, so a close is never instant after the dialog
            // appears; for example 500 + 400 gives 900 ms.
            val dealy = 500 + Random.nextLong(800)
            binding.messageText.postDelayed({
                // The animate flag is passed as finishActivity, so true ends the host activity
                // rather than just dismissing the dialog.
                closeLoading(finishActivity = animate, onEnd)
            }, dealy)
        }
    }

    fun setOnDismiss(onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
    }

    fun showMessage(message: String, onEnd: () -> Unit = {}) {
        CoroutineLauncher.launch(AppScopes.app, AppDispatchers.main()) {
            shownState.receive()
            val dealy = 500 + Random.nextLong(800)
            binding.iconView?.postDelayed({
                showMessageAnimation(message, onEnd)
            }, dealy)
            // Start delay is the total delay minus the 300 ms fade, so the bar is fully faded just
            // as the message animation starts; with a delay of 900 the fade runs from 600 to 900
            // ms.
            binding.progressBar?.animate()?.alpha(0f)?.setDuration(300)?.setStartDelay(dealy - 300)?.start()
        }
    }

    fun showCompletion(message: String, animate: Boolean = true, onEnd: () -> Unit = {}) {
        CoroutineLauncher.launch(AppScopes.app, AppDispatchers.main()) {
            shownState.receive()
            val dealy = 500 + Random.nextLong(800)
            binding.badgeImage.postDelayed({
                showCompletionBadge(message, animate, onEnd)
            }, dealy)
            binding.progressBar?.animate()?.alpha(0f)?.setDuration(300)?.setStartDelay(dealy - 300)?.start()
        }
    }

    fun runWithTimeout(timeout: Long, animate: Boolean = false, onEnd: (() -> Unit)? = null) {
        CoroutineLauncher.launch(AppScopes.app, AppDispatchers.main()) {
            // Fallback: release the wait if the dialog is not shown within 4 seconds.
            val r = Runnable {
                // Sends the same signal onResume would, so the wait below ends either on resume or
                // after 4000 ms, whichever comes first.
                shownState.trySend(true).emit()
            }
            val h = Handler(Looper.getMainLooper())
            h.postDelayed(r, 4000)
            shownState.receive()
            // Cancels the fallback once the real signal arrives, so a late send does not leave a
            // leftover value in shownState.
            h.removeCallbacks(r)
            val runnable = Runnable {
                fadeOutAndFinish(finishActivity = animate, onEnd)
            }
            // A timeout of zero or below skips the wait and fades out at once.
            if (timeout > 0) {
                binding.badgeImage.postDelayed(runnable, timeout)
            } else {
                runnable.run()
            }
        }
    }

    override fun initViews() {
        // Null or empty text keeps the layout's own message; setLoadingText must be called before
        // the views are set up to take effect.
        if (!TextUtils.isEmpty(loadingText)) {
            binding.messageText.text = loadingText
        }
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        // Sent on every resume, releasing one closing call that is waiting on receive.
        shownState.trySend(true).emit()
    }

    override fun onStart() {
        super.onStart()
        val size = requireContext().resources.getDimension(R.dimen.e5).toInt()
        dialog?.window?.setLayout(size, size)
        dialog?.window?.setDimAmount(0.6f)
        // Back press and outside taps do not close the dialog; only the methods in this class do.
        dialog?.setCancelable(false)
    }

    fun setLoadingText(loadingText: String) {
        this.loadingText = loadingText
    }

    private fun closeLoading(finishActivity: Boolean, onEnd: () -> Unit) {
        if (finishActivity) {
            // Finishes this activity first, then any other instances of it that ActivityStack
            // tracks; onEnd runs after either branch.
            activity?.finish()
            activity?.let { ActivityStack.finishSameActivities(it) }
        } else {
            dismissNow()
        }
        onEnd()
    }

    private fun showMessageAnimation(message: String, onEnd: () -> Unit) {
        binding.iconView?.isVisible = true
        // Pulses the icon from normal size to 120 percent and back over 600 ms, then closes the
        // dialog when the animation ends.
        ValueAnimator.ofFloat(1f, 1.2f, 1f).setDuration(600).apply {
            addUpdateListener {
                val value = (it.animatedValue as? Float) ?: 1f
                binding.iconView?.scaleX = value
                binding.iconView?.scaleY = value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    dismissNow()
                    onEnd()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
        binding.messageText?.text = message
    }

    private fun showCompletionBadge(message: String, finishActivity: Boolean, onEnd: () -> Unit) {
        binding.badgeImage.isVisible = true
        binding.messageText?.text = message
        // Leaves the badge and message visible for 600 ms before closing.
        binding.badgeImage?.postDelayed({
            closeLoading(finishActivity, onEnd)
        }, 600)
    }

    private fun fadeOutAndFinish(finishActivity: Boolean, onEnd: (() -> Unit)?) {
        // The badge and finished text appear only after the 200 ms bar fade; the close follows at
        // 800 ms, so they stay visible for about 600 ms.
        binding.progressBar.animate().alpha(0f).setDuration(200).withEndAction {
            binding.badgeImage.isVisible = true
            binding.messageText.text = getString(R.string.vn)
        }.start()
        binding.badgeImage.postDelayed({
            if (finishActivity) {
                // Unlike closeLoading, this branch calls only ActivityStack.finishSameActivities,
                // without a direct activity.finish().
                activity?.let { ActivityStack.finishSameActivities(it) }
            } else {
                dismissNow()
            }
            onEnd?.invoke()
            onDismiss?.invoke()
            // Cleared after use, so a listener set with setOnDismiss runs at most once; this is
            // the only path that calls it.
            onDismiss = null
        }, 800)
    }

    companion object {
        /**
         * Simple class name, usable as a fragment tag.
         */
        val TAG: String = LoadingDialog::class.java.simpleName
        fun newInstance(): LoadingDialog {
            return LoadingDialog()
        }
    }
}
