/*
 * Shows the page reached after a failed repair, with close, feedback and version-update actions.
 * Clicking update checks the network, then fetches upgrade info once on an IO coroutine and keeps
 * it in upgradeInfo for later clicks. Either path posts true to updateResult, whose observer calls
 * checkVersion to show an upgrade dialog or a latest-version toast. The updating flag keeps a
 * second check from starting while one runs.
 */
package ui.repairfailure

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.activity.ActivityStack
import app.activity.BaseBindingFragment
import app.common.CommonUtils
import app.databinding.RepairFailureFragmentBinding
import app.servers.ConnectivityMonitor
import app.servers.LogUploader
import app.servers.UpgradeChecker
import com.beldera.security.vpn.data.model.UpgradeInfo
import com.beldera.security.vpn.view.feedback.activity.FeedbackNewActivity
import com.beldera.security.vpn.view.repair.RepairActivity
import dialog.UpgradeDialog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xyz.security.vpn.android.metro.R

class RepairFailFragment : BaseBindingFragment<RepairFailureFragmentBinding>(R.layout.fragment_repair_failure) {

    private var upgradeInfo: UpgradeInfo? = null
    /**
     * Set by compareAndSet when a check starts and cleared after its result is posted; clicks
     * while it is true are dropped.
     */
    private val updating = AtomicBoolean(false)
    /**
     * Moves completion from the background fetch to the observer; only true is ever posted.
     */
    private val updateResult = MutableLiveData<Boolean>()

    override fun onDestroy() {
        super.onDestroy()
        // Also finishes the hosting RepairActivity when this fragment is destroyed, the same call
        // the close button makes.
        ActivityStack.finishOneActivity(RepairActivity::class.java.name)
    }

    override fun initData() {
    }

    override fun initView() {
        val activity = activity
        if (activity is RepairActivity) {
            activity.changeStatusColor(true, R.color.repair_failure_bg_color)
        }
        binding.closeBtn.setOnceClick {
            onCloseClick()
        }
        binding.updateBtn.setOnceClick {
            onUpdateClick()
        }
        binding.clFeedback.setOnceClick {
            onFeedbackClick()
        }
        // The fragment is the lifecycle owner, so onUpdateResult runs on the main thread only
        // while the fragment is active.
        updateResult.observe(this) {
            onUpdateResult(it)
        }
    }

    private fun onUpdateResult(b: Boolean) {
        if (b) {
            checkVersion()
        }
    }

    private fun onUpdateClick() {
        LogUploader.getInstance().customEventSource("Act_btn", "Guide", "Version Update")
        val hasOutboundNetwork = ConnectivityMonitor.hasOutboundNetwork()
        if (!hasOutboundNetwork) {
            CommonUtils.toast(getString(R.string.network_is_not_available))
        } else {
            if (updating.compareAndSet(false, true)) {
                if (upgradeInfo == null) {
                    // If checkUpdate returns null, upgradeInfo stays null, checkVersion shows
                    // nothing, and the next click fetches again.
                    CoroutineScope(Dispatchers.IO).launch {
                        upgradeInfo = UpgradeChecker.getInstance().checkUpdate()
                        updateResult.postValue(true)
                        updating.set(false)
                    }
                } else {
                    updateResult.postValue(true)
                    updating.set(false)
                }
            }
        }
    }

    private fun onFeedbackClick() {
        val context = context
        if (context != null) {
            startActivity(Intent(context, FeedbackNewActivity::class.java))
        }
    }

    private fun onCloseClick() {
        ActivityStack.finishOneActivity(RepairActivity::class.java.name)
        LogUploader.getInstance().customEvent("RepairFailPage_close_btn")
    }

    private fun checkVersion() {
        upgradeInfo?.let { info ->
            activity?.let {
                // Skips both dialog and toast when the activity is finishing or the fragment is
                // detached.
                if (!it.isFinishing && isAdded) {
                    var needUpdate = false
                    if (info.errno == 0) {
                        // only a version code above 30509 offers an upgrade
                        if (info.versionCode > 30509) {
                            UpgradeDialog.instance(info).show(childFragmentManager, "UpgradeDialog")
                            needUpdate = true
                        }
                    }
                    // Reached when errno is nonzero or the version code is not above the
                    // threshold; for example, 30509 toasts while 30510 opens the dialog.
                    if (!needUpdate) {
                        CommonUtils.toast(getString(R.string.this_is_the_latest_version))
                    }
                }
            }
        }
    }

    companion object {
        val TAG = RepairFailFragment::class.java.simpleName
    }


}
