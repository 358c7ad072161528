/*
 * Shows the repair guide screen, whose update button fetches upgrade info on an IO coroutine and
 * then offers an upgrade dialog. The click handler stores repairInfo, posts true to updateResult
 * and clears isUpdating. The observer registered in initViews then runs checkForUpdate on the main
 * thread, which either shows a toast or shows the dialog. Both the close button and onDestroy
 * finish RepairActivity through ActivityStack.
 */
package app.repair.guide

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.ads.AppUtils
import app.apps.UpgradeInfo
import app.billing2.LogUploader
import app.billing2.NetworkMonitor
import app.billing2.UpgradeRepository
import app.databinding.SwitchSettingsBinding3
import com.beldera.security.vpn.view.feedback.activity.FeedbackNewActivity
import com.beldera.security.vpn.view.repair.RepairActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.base.ActivityStack
import ui.base.BaseFragment
import ui.dialog.UpgradeDialogFragment
import xyz.security.vpn.android.metro.R

class RepairGuideFragment :
    BaseFragment<SwitchSettingsBinding3>(R.layout.cs) {

    /**
     * Null until a fetch returns info; once it is set, later taps skip the repository call.
     */
    private var repairInfo: UpgradeInfo? = null
    /**
     * Set by compareAndSet on a tap and cleared once a result is posted, so overlapping checks are
     * dropped.
     */
    private val isUpdating = AtomicBoolean(false)
    private val updateResult = MutableLiveData<Boolean>()

    companion object {
        private val TAG: String = RepairGuideFragment::class.java.simpleName
    }
    override fun initViews() {
        (activity as? RepairActivity)?.setSystemBars(isLight = true, colorRes = R.color.rm)

        binding.closeBtn.setDebouncedClickListener(CloseClickListener)

        binding.updateBtn.setDebouncedClickListener {
            // Logged before the connectivity check, so offline taps are counted too.
            LogUploader.instance.logEventWithSource(
                "Act_btn",
                "Guide",
                "Version Update"
            )

            if (!NetworkMonitor.isOnline()) {
                // When offline, the handler returns before isUpdating is touched, so a later tap
                // can retry.
                AppUtils.showTopToast(getString(R.string.mb))
                return@setDebouncedClickListener
            }

            // Ignore taps while a check is still running
            if (!isUpdating.compareAndSet(false, true)) {
                return@setDebouncedClickListener
            }

            if (repairInfo == null) {
                // A fresh CoroutineScope is not cancelled with the fragment, so the fetch may
                // finish after the fragment is gone.
                CoroutineScope(Dispatchers.IO).launch {
                    repairInfo = UpgradeRepository.instance.getUpgradeInfo()
                    // Uses postValue because this runs off the main thread; the observer receives
                    // the value on the main thread.
                    updateResult.postValue(true)
                    isUpdating.set(false)
                }
            } else {
                // Info is already cached, so the result is posted directly and the dialog check
                // runs again without refetching.
                updateResult.postValue(true)
                isUpdating.set(false)
            }
        }

        binding.clFeedback.setDebouncedClickListener {
            // The context is null when the fragment is detached, and the tap is then ignored.
            context?.let {
                startActivity(Intent(it, FeedbackNewActivity::class.java))
            }
        }

        // Observed with the fragment as lifecycle owner, so values are delivered only while it is
        // at least started.
        updateResult.observe(this) { success ->
            if (success) checkForUpdate()
        }
    }

    private fun checkForUpdate() {
        // Returns silently when the fetch produced null.
        val info = repairInfo ?: return
        val activity = this.activity ?: return

        // Skips when the activity is finishing or isSafeToShow reports false, so no dialog is
        // shown on a closing screen.
        if (activity.isFinishing || !isSafeToShow()) return

        // A non-zero errno or a versionCode of 473 or less shows the toast instead. For example,
        // errno 0 with versionCode 474 reaches the dialog, but 473 does not.
        if (info.errno != 0 || info.versionCode <= 473) {
            AppUtils.showTopToast(getString(R.string.vq))
            return
        }

        UpgradeDialogFragment.factory(info).show(parentFragmentManager, "UpgradeDialog")
    }


    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying this fragment finishes RepairActivity, the same step the close button takes.
        ActivityStack.finishActivitiesByName(RepairActivity::class.java.name)
    }
}
