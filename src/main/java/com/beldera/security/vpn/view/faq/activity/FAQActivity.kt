/*
 * Shows a support screen that hosts a FAQ fragment and lets the user send feedback with a log
 * upload. The toolbar's right icon toggles a hidden send-log button. Tapping that button opens a
 * ServerErrorDialog, and the dialog's right-button callback starts the upload behind a loading
 * dialog. The result comes back through the view model's LiveData. statusDialog carries the
 * loading dialog from sendFeedbackText to that observer, so the observer can switch it to success
 * or failure. A touch on the activity hides the send-log button again.
 */
package com.beldera.security.vpn.view.faq.activity

import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.activity.ActivityStack
import app.activity.BaseActivity
import app.common.CommonUtils
import app.databinding.FaqBinding
import app.device.ServiceLocator
import app.servers.VpnLogUtils
import app.toolbar.ToolbarHelper
import account.FeedbackViewModel
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.feedback.FeedbackData
import com.beldera.security.vpn.data.model.feedback.FeedbackTextResponse
import dialog.LoadingResultDialog
import dialog.ServerErrorDialog
import faq.FaqFragment
import xyz.security.vpn.android.metro.R

class FAQActivity : BaseActivity(R.layout.activity_faq),ServerErrorDialog.ErrorListener {
    override val binding get() = super.binding as FaqBinding
    private val fragments = arrayListOf(FaqFragment())
    /**
     * The view model is created lazily, on the first read of viewModel, using the factory from
     * ServiceLocator, and it is scoped to this activity, so it survives configuration changes.
     */
    private val viewModelLazy :Lazy<FeedbackViewModel> = viewModels(factoryProducer = {createViewModelFactory(this)})
    private val viewModel : FeedbackViewModel
        get() = viewModelLazy.value
    private fun createViewModelFactory(activity : FAQActivity) : ViewModelProvider.Factory{
        return ServiceLocator.provideViewModelFactory(activity.application)
    }
    override fun initView() {
        CommonUtils.instance.smartImmersiveNavigationBar(this, R.color.white)
        // The back icon finishes this activity through ActivityStack. The right-hand icon only
        // toggles the send-log button and sends nothing.
        ToolbarHelper.instance.setToolbar(this, getString(R.string.slider_support), { v -> this.onBackClick(v) },0, null,R.drawable.more_log,{v -> toggleSendLog(v)},R.color.white,false,R.drawable.title_bar_ic_return_blue,0,binding.root)
        binding.tvSendLog.setOnceClick { v -> showSendLogDialog(v) }
    }
    private fun showSendLogDialog(v :View){
        // The button is hidden before the dialog opens. The upload itself starts only from
        // onErrorRightClick.
        binding.tvSendLog.isVisible = false
        ServerErrorDialog.instance(this,21).show(supportFragmentManager,"SendLog")
    }
    fun onBackClick(view: View?) {
        ActivityStack.instance.finishCurrentActivity(this)
    }
    fun toggleSendLog(view: View?){
        binding.tvSendLog.isVisible = !binding.tvSendLog.isVisible
    }
    override fun initData() {
        showFaqFragment()
        observeUploadResult()
    }
    private fun showFaqFragment(){
        // After a recreation the fragment manager restores the earlier fragment, so a transaction
        // is committed only when no FaqFragment is found under the class's simple name.
        if(supportFragmentManager.findFragmentByTag( FaqFragment::class.java.simpleName) !is FaqFragment){
            val ft = supportFragmentManager.beginTransaction()
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            ft.replace(R.id.fl_content, fragments[0], fragments[0].TAG)
            ft.commit()
        }
    }
    private fun observeUploadResult(){
        // With this activity as lifecycle owner, results are delivered only while it is at least
        // started, and the observer is removed when it is destroyed.
        viewModel.uploadFeedbackTextResult.observe(this){
            handleUploadResult(it)
        }
    }
    private fun handleUploadResult(t : FeedbackTextResponse?){
        // Success needs a non-null response that reports success and carries a taskId; every other
        // case, including a null response, shows the failure text. When log upload is allowed,
        // that taskId ties the follow-up image upload to the same feedback task.
        if (t != null && t.isSuccessful() && t.taskId != null) {
            statusDialog?.showSuccess(getString(R.string.send_completed),false)
            if(VpnLogUtils.canUpLoadVpnLog()){
                viewModel.uploadFeedbackImage(t.taskId!!)
            }
        }  else {
            statusDialog?.showFailed(getString(R.string.send_failed))
        }
    }
    /**
     * Set by sendFeedbackText and read by handleUploadResult. If a result arrives while this is
     * still null, no dialog is updated.
     */
    private var statusDialog: LoadingResultDialog? = null
    fun sendFeedbackText(){
        val dialog = LoadingResultDialog.instance()
        dialog.show(supportFragmentManager, LoadingResultDialog.TAG)
        dialog.changeLoadingText(getString(R.string.sending))
        statusDialog = dialog
        val emailType = 12
        // Without user info or an email, this falls back to an empty string rather than null.
        val email = VpnDataStore.instance.userInfo?.email?:""
        val description = "from liveChat"
        val feedbackData = FeedbackData(emailType, email, description)
        viewModel.uploadFeedbackText(feedbackData)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Dismissing with state loss allowed avoids the exception a normal dismiss throws after
        // state is saved. Clearing the field drops the reference to the dialog.
        if(statusDialog != null){
            if(statusDialog!!.isVisible){
                statusDialog!!.dismissAllowingStateLoss()
            }
            statusDialog = null
        }
    }
    override fun onErrorLeftClick(dialog: ServerErrorDialog) {
        dialog.dismissAllowingStateLoss()
    }

    override fun onErrorRightClick(dialog: ServerErrorDialog) {
        dialog.dismissAllowingStateLoss()
        sendFeedbackText()
    }

    /**
     * This only receives touches that no child view consumed, so tapping empty space hides the
     * send-log button before normal handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if(binding.tvSendLog.visibility == View.VISIBLE){
            binding.tvSendLog.visibility = View.GONE
        }
        return super.onTouchEvent(event)
    }
}
