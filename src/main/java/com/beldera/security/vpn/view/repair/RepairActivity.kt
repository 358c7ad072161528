/*
 * Runs a staged VPN repair screen. It disconnects the VPN, waits for outbound network, refreshes
 * the server list and then reconnects, showing each stage as a row whose spinning loading icon
 * turns into a done icon. The early stages run in one IO coroutine kept in repairJob.
 * Connection-status and repair-failure LiveData observers drive the last stages, success and the
 * failure page on the main thread. The shared VpnDataStore.cancelRepairFlag is cleared when the
 * view is set up and set when the user confirms cancel, and each background stage checks it before
 * going on.
 */
package com.beldera.security.vpn.view.repair

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import app.activity.ActivityStack
import app.activity.BaseActivity
import app.databinding.RepairBinding
import app.servers.ConnectivityMonitor
import app.servers.LogUploader
import app.servers.ServerUpdater
import app.servers.VpnController
import com.beldera.security.vpn.data.VpnDataStore
import dialog.ServerErrorDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.color.ColorUtils
import toast.CustomToast
import logging.Logger
import ui.repairfailure.RepairFailFragment
import xyz.security.vpn.android.metro.R

class RepairActivity : BaseActivity(R.layout.activity_repair), ServerErrorDialog.ErrorListener {
    override val binding get() = super.binding as RepairBinding

    /**
     * Holds the single running rotation. Each startRotation call replaces it, so every step change
     * cancels it first.
     */
    var animator: ObjectAnimator? = null
    private var repairJob: Job? = null
    /**
     * Set from the IO coroutine in startRepair and read by the main-thread status observer, hence
     * atomic. Until it is true, status codes are ignored, so a stopped state that follows the
     * step-one disconnect cannot open the failure page.
     */
    val repairStarted = java.util.concurrent.atomic.AtomicBoolean(false)

    override fun initData() {
        observeRepairFailure()
        LogUploader.getInstance().customEvent("RepairPage_View")
    }
    
    private fun observeRepairFailure() {
        // Tied to this activity's lifecycle, so updates stop once it is destroyed. A true value
        // opens the failure page and false is ignored.
        VpnController.instance.repairFailLiveDate.observe(this) {
            onRepairFailChanged(it)
        }
    }

    override fun initView() {
        //修改状态栏文字颜色和背景颜色
        changeStatusColor(false, R.color.repair_status_bar_color)
        // Clears any cancel left from an earlier run. It must happen before
        // waitForNetworkThenRepair, whose stages return as soon as they see the flag set.
        VpnDataStore.cancelRepairFlag.set(false)

        val repairColor = intArrayOf(
            Color.parseColor("#426BF5"),
            Color.parseColor("#7C9AF8"),
            Color.parseColor("#B8CAFC"),
            Color.parseColor("#F0F6FF")
        )
        // Four colours fade from top to bottom behind the header.
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, repairColor)
        binding.topLl.background = gradientDrawable

        binding.closeRepairBtn.setOnceClick {
            showCancelDialog()
        }

        VpnController.instance.vpnManager.getConnectionStatusLiveData().observe(this) {
            onConnectionStatusChanged(it)
        }

        waitForNetworkThenRepair()
    }

    // 监听 Repair 失败状态变化
    private fun onRepairFailChanged(status: Boolean) {
        if (status) {
            showRepairFailure()
        }
    }

    // 监听VPN连接状态
    private fun onConnectionStatusChanged(code: Int?) {
            Logger.e("check--matchServer--code:" + code)

        // ★ 关键：如果 Repair 还没正式开始，就不要处理
        if (!repairStarted.get()) return
        // Codes as logged: 0 (stopped) shows the failure page, 4 (preparing) shows step 4, 1
        // (connecting) only logs, and 2 (connected) shows step 5 and closes. Any other code, null
        // included, is ignored. The isFinishing check keeps a closing activity from touching its
        // views.
        when (code) {
            0 -> {
                Logger.e("check--matchServer--STATE_STOPPED")
                if (!isFinishing) {
                    launch(Dispatchers.Main) {
                        showRepairFailure()
                    }
                }
            }
            4 -> {
                Logger.e("check--matchServer--STATE_PREPARING")
                if (!isFinishing) {
                    launch(Dispatchers.Main) {
                        showRepairStep(4)
                    }
                }
            }
            1 -> {
                Logger.e("check--matchServer--STATE_CONNECTING")
            }
            2 -> {
                    if (!isFinishing) {
                        launch(Dispatchers.Main) {
                            showRepairStep(5) // success
                            // toast and finish activity
                            delay(500)
                            // After a 500 ms pause with all rows marked done, a centred custom
                            // toast reports success and the activity is finished through the
                            // stack.
                            CustomToast.setView(R.layout.layout_toast_repair_success)
                            CustomToast.setGravity(Gravity.CENTER)
                            CustomToast.show(getString(R.string.repair_success_toast))
                            ActivityStack.finishOneActivity(RepairActivity::class.java.name)

                            LogUploader.getInstance().customEvent("RepairSucc_popWin")
                        }
                    }
                    Logger.e("check--matchServer--STATE_CONNECTED")
            }
        }
    }

    // 点击返回按钮
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("repairFailure")
        // Once the failure page is shown, back falls to default handling. While repair runs, back
        // asks for confirmation instead.
        if (fragment != null && fragment.isAdded) {
            super.onBackPressed()
        } else {
            showCancelDialog()
        }
    }

    private fun showCancelDialog() {
        // The tag lets dismissCancelDialog find this dialog again.
        val errorDialog = ServerErrorDialog.instance(this, 19)
        errorDialog.show(supportFragmentManager, "RepairCancel")
    }

    /**
     * Left button of the cancel dialog: it stops the background stages, the animations and the
     * VPN, then closes the screen.
     */
    override fun onErrorLeftClick(dialog: ServerErrorDialog) {
        dialog.dismiss()

        // ✅ 设置标志，通知所有后台任务退出
        VpnDataStore.cancelRepairFlag.set(true)
        // Cancel is set first so the IO loop and refreshServersAndRepair stop at their next check.
        // Otherwise only onDestroy stops them.
        VpnDataStore.testStart.postValue(false)

        // ✅ 停止动画
        animator?.cancel()
        binding.ivSvga.stopAnimation(true)

        // ✅ 断开 VPN
        VpnController.instance.vpnManager.disconnect(true)

        // ✅ 关闭页面
        ActivityStack.finishOneActivity(RepairActivity::class.java.name)
    }

    /**
     * The other button only closes the dialog, and repair goes on.
     */
    override fun onErrorRightClick(dialog: ServerErrorDialog) {
        dialog.dismiss()
    }

    /**
     * Step two, called from the IO coroutine. The 1000 ms pause keeps the stage visible and gives
     * one more chance to see a cancel before the server update.
     */
    suspend fun refreshServersAndRepair() {
        if (VpnDataStore.cancelRepairFlag.get()) return
        launch(Dispatchers.Main) {
            showRepairStep(2) // ★ 进入“重新获取服务器”阶段
        }

        Logger.e("check--开始重新获取最新服务器")

        delay(1000)
        if (VpnDataStore.cancelRepairFlag.get()) return

        ServerUpdater.instance.updateAllServers(true)
        Logger.e("check--重新获取最新服务器完毕")
        // Throws if repairJob was cancelled during the update, for example by onDestroy, so no
        // reconnect starts for a destroyed screen. A user cancel is caught by the check in
        // startRepair.
        currentCoroutineContext().ensureActive()

        startRepair()
    }

    // ★ 标记 Repair 已开始
    fun startRepair() {
        // Step three. repairStarted is set before the connect request so the statuses that request
        // produces are handled rather than dropped.
        if (VpnDataStore.cancelRepairFlag.get()) return
        launch(Dispatchers.Main) {
            showRepairStep(3) // connecting
        }

        repairStarted.set(true)

        VpnController.instance.startVPNConnect(true)
    }

    fun waitForNetworkThenRepair() {
        // Step one is shown on the main thread before the job starts, and the VPN is disconnected
        // here so the step-three reconnect begins from a stopped VPN.
        showRepairStep(1)
        VpnController.instance.vpnManager.disconnect(true)

        // This job is cancelled in onDestroy. The cancel flag, checked after each wait, also
        // ends it early.
        repairJob = CoroutineScope(Dispatchers.IO).launch {
            val start = System.currentTimeMillis()
            var retry = 0

            var hasNetwork = ConnectivityMonitor.hasOutboundNetwork()

            // Rechecks every 800 ms at most 10 times. retry takes the values 0 to 9 before the
            // test fails, so there are up to 11 checks and about 8 s of waiting.
            while (!hasNetwork && retry++ < 10) {
                if (VpnDataStore.cancelRepairFlag.get()) return@launch
                delay(800)
                hasNetwork = ConnectivityMonitor.hasOutboundNetwork()
            }

            // ★★★ 关键：如果用户已经取消，直接退出，不再走任何后续逻辑
            if (VpnDataStore.cancelRepairFlag.get()) return@launch

            val cost = System.currentTimeMillis() - start
            // Keeps step one on screen for at least 1500 ms. Network found at once gives a cost
            // near 0 and a 1500 ms delay; network found after two waits gives about 1600 ms and no
            // delay.
            if (cost < 1500) delay(1500 - cost)

            if (VpnDataStore.cancelRepairFlag.get()) return@launch

            // No network after all retries shows the failure page. Otherwise the same coroutine
            // goes on to step two.
            if (!hasNetwork) {
                launch(Dispatchers.Main) {
                    showRepairFailure()
                }
            } else {
                refreshServersAndRepair()
            }
        }
    }


    /**
     * Reached from the repair-fail LiveData, from a stopped status after repair started, or from
     * having no network. commitAllowingStateLoss lets the fragment be added even if the activity
     * state has already been saved.
     */
    fun showRepairFailure() {
        // ✅ 关闭取消确认弹窗
        dismissCancelDialog()

        val fragment = RepairFailFragment()
        supportFragmentManager
            .beginTransaction()
            .add(android.R.id.content, fragment, "repairFailure")
            .commitAllowingStateLoss()

        // ✅ 停止动画
        animator?.cancel()
        animator = null
        binding.ivSvga.stopAnimation(true)

        // Also clears the shared testStart flag, as the cancel path does.
        VpnDataStore.testStart.postValue(false)
        LogUploader.getInstance().customEvent("RepairFailPage_view")
    }

    fun dismissCancelDialog() {
        val fragment =
            supportFragmentManager.findFragmentByTag("RepairCancel") as? ServerErrorDialog
        // Only a dialog still showing is dismissed, so the confirm prompt does not stay over the
        // failure page.
        if (fragment != null && fragment.isVisible) {
            fragment.dismissAllowingStateLoss()
        }
    }


    // 旋转动画
    fun startRotation(view: View) {
        // One full turn per second, restarting from 0 with no easing until cancelled.
        animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
        animator?.duration = 1000
        animator?.repeatCount = ValueAnimator.INFINITE     // 无限循环
        animator?.repeatMode = ValueAnimator.RESTART       // 从头开始旋转
        animator?.interpolator = LinearInterpolator()
        animator?.start()
    }

    /**
     * Each step cancels the current rotation, marks all earlier rows done and sets the given row
     * loading with a new rotation. Rotation is reset to 0 after a cancel because cancel leaves the
     * view at its last angle, which would tilt the done icon. Step 5 and any other value fall to
     * the final branch, which marks all four rows done.
     */
    fun showRepairStep(step: Int) {
        when (step) {
            //  Step 1：正在断网 / 断开 VPN
            // ✔一、修复 VPN（断开连接）
            // 1️⃣ 检查并断开VPN连接
            1 -> {
                // 停止已有动画
                animator?.cancel()

                // Step1 进行中
                binding.repairTv1.setTextColor(ColorUtils.getColor(this, R.color.repairing_tv_color))
                binding.repairIv1.setImageResource(R.drawable.ic_repair_loading)
                startRotation(binding.repairIv1)
            }

            2 -> {
                // ★ 停掉 Step1 的正在进行动画（旋转）
                animator?.cancel()

                // Step1 完成
                binding.repairTv1.setTextColor(ColorUtils.getColor(this, R.color.repaired_tv_color))
                binding.repairIv1.rotation = 0f
                binding.repairIv1.setImageResource(R.drawable.ic_repair_ok)

                // Step2 开始进行中
                binding.repairTv2.setTextColor(ColorUtils.getColor(this, R.color.repairing_tv_color))
                binding.repairIv2.setImageResource(R.drawable.ic_repair_loading)

                startRotation(binding.repairIv2)
            }

            //  Step 3：连接中
            3 -> {
                // ★ 停掉 Step1 / Step2 的正在进行动画（旋转）
                animator?.cancel()

                // Step1 完成
                binding.repairTv1.setTextColor(ColorUtils.getColor(this, R.color.repaired_tv_color))
                binding.repairIv1.setImageResource(R.drawable.ic_repair_ok)

                // Step2 完成
                binding.repairTv2.setTextColor(ColorUtils.getColor(this, R.color.repaired_tv_color))
                binding.repairIv2.rotation = 0f
                binding.repairIv2.setImageResource(R.drawable.ic_repair_ok)

                // Step3 进行中
                binding.repairTv3.setTextColor(ColorUtils.getColor(this, R.color.repairing_tv_color))
                binding.repairIv3.setImageResource(R.drawable.ic_repair_loading)

                startRotation(binding.repairIv3)
            }

            4 -> {
                // ★ 停掉 Step1 / Step2 / Step3 的正在进行动画（旋转）
                animator?.cancel()

                // Step1 完成
                binding.repairTv1.setTextColor(ColorUtils.getColor(this, R.color.repaired_tv_color))
                binding.repairIv1.setImageResource(R.drawable.ic_repair_ok)

                // Step2 完成
                binding.repairTv2.setTextColor(ColorUtils.getColor(this, R.color.repaired_tv_color))
                binding.repairIv2.setImageResource(R.drawable.ic_repair_ok)

                // Step3 完成
                binding.repairTv3.setTextColor(ColorUtils.getColor(this, R.color.repaired_tv_color))
                binding.repairIv3.rotation = 0f
                binding.repairIv3.setImageResource(R.drawable.ic_repair_ok)


                // Step4 进行中
                binding.repairTv4.setTextColor(ColorUtils.getColor(this, R.color.repairing_tv_color))
                binding.repairIv4.setImageResource(R.drawable.ic_repair_loading)

                startRotation(binding.repairIv4)
            }


            else -> {
                animator?.cancel()
                // 全部完成
                binding.repairTv1.setTextColor(ColorUtils.getColor(this, R.color.repaired_tv_color))
                binding.repairIv1.setImageResource(R.drawable.ic_repair_ok)

                binding.repairTv2.setTextColor(ColorUtils.getColor(this, R.color.repaired_tv_color))
                binding.repairIv2.setImageResource(R.drawable.ic_repair_ok)

                binding.repairTv3.setTextColor(ColorUtils.getColor(this, R.color.repaired_tv_color))
                binding.repairIv3.setImageResource(R.drawable.ic_repair_ok)

                binding.repairTv4.setTextColor(ColorUtils.getColor(this, R.color.repaired_tv_color))
                binding.repairIv4.rotation = 0f
                binding.repairIv4.setImageResource(R.drawable.ic_repair_ok)
                // No rotation is left running, so the reference is dropped.
                animator = null
            }
        }
    }

    override fun onDestroy() {
        // Cancellation reaches the coroutine at its next delay or ensureActive, which also covers
        // closing after success without the cancel dialog.
        repairJob?.cancel()
        repairJob = null
        super.onDestroy()
    }

    companion object

}
