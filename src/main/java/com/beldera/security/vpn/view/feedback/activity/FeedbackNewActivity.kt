/*
 * Runs a feedback form in which the user writes a suggestion, gives an email address, attaches
 * pictures and agrees to a consent checkbox before sending. Text watchers and the checkbox
 * listener report each field's validity to FeedbackViewModel, and its updateSubmitButton data
 * selects the send button. The send click checks the fields again in a fixed order, then starts a
 * spinner and either uploads the text when a network is available or saves the submission locally.
 * When online, the upload result arrives through the view model observer, which uploads pictures
 * under the returned task id or saves the submission on failure. Every path that finishes ends
 * with a loading dialog whose dismissal closes RepairActivity and shows a thank-you toast.
 */
package com.beldera.security.vpn.view.feedback.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.FeedbackViewModel
import app.activity.ActivityStack
import app.activity.PermissionActivity
import app.common.CommonUtils
import app.common.SignUtil
import app.databinding.ActivityFeedbackNewBinding
import app.device.ServiceLocator
import androidx.savedstate.SavedStateRegistryOwner
import app.servers.ConnectivityMonitor
import app.servers.LogUploader
import app.servers.VpnController
import app.settings.FeedbackStore
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.feedback.PictureInfo
import dialog.ServerErrorDialog
import dialog.LoadingResultDialog
import feedback.pictures.PictureAdapter
import logging.Logger
import toast.CustomToast
import com.beldera.security.vpn.view.repair.RepairActivity
import xyz.security.vpn.android.metro.R

class FeedbackNewActivity : PermissionActivity(R.layout.activity_feedback_new),
    ServerErrorDialog.ErrorListener,
    SavedStateRegistryOwner {
    /**
     * Narrows the base class binding to this screen's generated binding type; the cast throws if
     * the layout given to PermissionActivity produced a different binding.
     */
    override val binding get() = super.binding as ActivityFeedbackNewBinding

    /**
     * The view model is created lazily through the service locator's factory on first access, so
     * it holds the form state for the whole activity.
     */
    private val viewModel by viewModels<FeedbackViewModel> {
        ServiceLocator.provideViewModelFactory(application)
    }

    /**
     * Holds the single spinner rotation, so a new send can cancel the old one and onDestroy can
     * stop it; null when no spinner is running.
     */
    private var animator: ObjectAnimator? = null

    companion object

    private fun clickBackHome() {
        hintKeyBoards()
        ActivityStack.instance.finishCurrentActivity(this)
    }

    /**
     * Uses the focused view's window token, or falls back to layoutImage's token when nothing has
     * focus, so the keyboard can still be hidden.
     */
    private fun hintKeyBoards() {
        val view = currentFocus
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            view?.windowToken ?: binding.layoutImage.windowToken,
            0
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result of picking a feedback picture
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                val imgUri: Uri? = data?.data
                this.viewModel.fetchPictureResult().trySend(imgUri).isSuccess
            } else {
                this.viewModel.fetchPictureResult().trySend(null).isSuccess
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The spinner repeats forever, so it must be cancelled here or it keeps running on a
        // destroyed view.
        hintKeyBoards()
        animator?.let {
            it.cancel()
            animator = null
        }
    }

    override fun onErrorLeftClick(dialog: ServerErrorDialog) {
        dialog.dismiss()
    }


    override fun onErrorRightClick(dialog: ServerErrorDialog) {
        // Retries by firing the send button's click handler, so every field check runs again
        // before anything is resubmitted.
        binding.sendBtn.callOnClick()
        dialog.dismiss()
    }

    override fun initData() {
        observeViewModel()
        LogUploader.getInstance().customEvent("FeedbackPage_View")
    }

    override fun initView() {
        changeStatusColor(true, R.color.repair_failure_bg_color)
        binding.closeBtn.setOnceClick {
            clickBackHome()
            LogUploader.getInstance().customEvent("Feedback_close_btn")
        }
        // Starts the counter at zero; the listener below rewrites it on every change, with 200 as
        // the limit shown.
        binding.tvSubmitTip.text = "0/200"
        binding.evFeedbackSuggestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvSubmitTip.text = "${cs?.length ?: 0}/200"
                // text made of blanks only: show the hint instead of the counter
                if (!cs.isNullOrEmpty() && cs.trim().isEmpty()) {
                    SpannableStringBuilder().apply {
                        append(
                            this@FeedbackNewActivity.getString(R.string.feedback_suggestion_empty),
                            ForegroundColorSpan(
                                this@FeedbackNewActivity.getColor(
                                    R.color.bg_tips
                                )
                            ),
                            18
                        )
                        binding.tvSubmitTip.text = this
                    }
                }

                // Empty text and whitespace-only text both report false, and any text with a
                // visible character reports true.
                viewModel.setOtherItemValidation(if (cs != null && cs.isEmpty()) {
                    false
                } else !(cs != null && cs.trim().isEmpty()))

                // Each edit stores option 11 and the trimmed suggestion in the shared form data,
                // so the send path reads the latest text.
                viewModel.feedbackData.apply {
                    option = 11
                    suggestion = cs?.toString()?.trim()
                }
            }

            override fun afterTextChanged(ed: Editable?) {}
        })
        binding.tvTip.visibility = View.GONE
        // The field is prefilled only when a token exists, while the form data below takes the
        // stored email whether or not a token exists.
        binding.etFeedbackEmail.setText(VpnDataStore.instance.run {
            if (myToken.isNotEmpty())
                userInfo?.email ?: ""
            else ""
        })
        viewModel.feedbackData.email = VpnDataStore.instance.userInfo?.email ?: ""
        binding.etFeedbackEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // An invalid or empty address shows the tip and marks email invalid but leaves the
            // last valid address in the form data; only matching input replaces it.
            override fun afterTextChanged(ed: Editable?) {
                val email = ed.toString().trim()
                if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    binding.tvTip.visibility = View.VISIBLE
                    viewModel.setEmailItemValidation(false)
                } else {
                    binding.tvTip.visibility = View.GONE
                    viewModel.setEmailItemValidation(true)
                    viewModel.feedbackData.email = email
                }
            }
        })

        // Places EmojiFilter ahead of any filters already on the field, keeping those filters
        // instead of replacing them.
        binding.evFeedbackSuggestion.filters = arrayOf(EmojiFilter(), *binding.evFeedbackSuggestion.filters)
        binding.etFeedbackEmail.filters = arrayOf(EmojiFilter(), *binding.etFeedbackEmail.filters)

        binding.rvPics.layoutManager =
            GridLayoutManager(this@FeedbackNewActivity, 4, RecyclerView.VERTICAL, false)
        // The picture grid starts with a single entry whose value is null and is given the same
        // four-column count as the layout manager.
        binding.rvPics.adapter = PictureAdapter(
            mutableListOf(PictureInfo(null)),
            this@FeedbackNewActivity,
            this@FeedbackNewActivity.viewModel,
            binding.rvPics,
            4,
            binding.tvNetworkHint
        )

        binding.sendBtn.setOnceClick {
            // Checks run in this order: a valid email, a non-blank suggestion, the agreement box
            // (which shakes when unchecked), and finally the view model's selected state, which
            // exits without any message.
            if (SignUtil.instance.isEmail(binding.etFeedbackEmail.text.toString().trim())) {
                if (binding.evFeedbackSuggestion.text.toString().trim().isEmpty()) {
                    val tip = this.getString(R.string.feedback_suggestion_empty)
                    CommonUtils.instance.toast(tip)
                    return@setOnceClick
                } else if (!binding.cbAgree.isChecked) {
                    val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.anim_shake)
                    binding.cbAgree.startAnimation(animation)
                    return@setOnceClick
                } else if (!binding.sendBtn.isSelected) {
                    return@setOnceClick
                }
            } else {
                val tip = this.getString(R.string.sign_email_error)
                CommonUtils.instance.toast(tip)
                return@setOnceClick
            }

            binding.ivLoading.visibility = View.VISIBLE
            // Cancels any earlier spinner so that two animators never rotate the same view after
            // repeated sends.
            animator?.cancel()
            animator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 0f, 360f)
            animator?.duration = 1000
            animator?.repeatCount = ObjectAnimator.INFINITE
            animator?.repeatMode = ObjectAnimator.RESTART
            animator?.interpolator = LinearInterpolator()
            animator?.start()
            VpnController.instance.saveVpnLog()
            LogUploader.getInstance().customEvent("Send_btn")

            // Online, the outcome comes back through uploadFeedbackTextResult in observeViewModel;
            // offline, the submission is saved and the user is returned right away.
            if (ConnectivityMonitor.hasOutboundNetwork()) {
                viewModel.uploadFeedbackText()
            } else {
                viewModel.saveSubmitInfo()
                val loadingDialog = LoadingResultDialog.instance()
                loadingDialog.show(
                    this@FeedbackNewActivity.supportFragmentManager,
                    LoadingResultDialog.TAG
                )
                loadingDialog.dismissLoadingDialog {
                    this@FeedbackNewActivity.returnToRepairAfterSend()
                }
            }
        }

        // Registered before the box is set checked, so that if it starts unchecked the change
        // reports true to the view model.
        binding.cbAgree.setOnCheckedChangeListener { _, b ->
            viewModel.setLogItemValidation(b)
        }
        binding.cbAgree.isChecked = true

        // Runs once, after the first layout pass, because the listener removes itself before
        // measuring.
        binding.layoutNetwork.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (binding.layoutNetwork.viewTreeObserver.isAlive) {
                    binding.layoutNetwork.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                // Stretches the divider to fill the gap: a network block ending at 900 px and a
                // contact block ending at 700 px give a 200 px divider; a zero or negative gap
                // leaves it unchanged.
                val remaining = binding.layoutNetwork.bottom - binding.layoutContact.bottom
                if (remaining > 0) {
                    val layoutParams = binding.viewDivider.layoutParams
                    layoutParams.height = remaining
                    binding.viewDivider.layoutParams = layoutParams
                }
            }
        })
    }

    /**
     * Closes the repair screen by class name and shows the centred success toast; the offline send
     * path calls it after the loading dialog is dismissed.
     */
    private fun returnToRepairAfterSend() {
        val repairAlias = RepairActivity::class.java.name
        ActivityStack.instance.finishOneActivity(repairAlias)
        LogUploader.getInstance().customEvent("FeedbackSucc_popWin")
        CustomToast.setView(R.layout.layout_toast_repair_success)
        CustomToast.setGravity(Gravity.CENTER)
        CustomToast.show(this@FeedbackNewActivity.getString(R.string.feedback_success_thanks))
    }

    private fun observeViewModel() {
        // Mirrors the view model's overall validity onto the button's selected state, which the
        // send click reads as its last check.
        viewModel.updateSubmitButton.observe(this) {
            binding.sendBtn.isSelected = it
        }
        viewModel.uploadFeedbackTextResult.observe(this) { result ->
            if (result != null && result.isSuccessful() && null != result.taskId) {
                val loadingDialog = LoadingResultDialog.instance()
                loadingDialog.show(
                    this@FeedbackNewActivity.supportFragmentManager,
                    LoadingResultDialog.TAG
                )
                loadingDialog.dismissLoadingDialog {
                    this@FeedbackNewActivity.returnToRepairAfterTask()
                }
                Logger.e("upload image taskId=${result.taskId}")
                val taskId = result.taskId!!
                // After the pictures are sent under the task id, any locally stored feedback that
                // has an email is deleted.
                viewModel.uploadFeedbackImage(taskId) {
                    FeedbackStore.getFeedbackData()?.let {
                        val email = it.email
                        Logger.e("本地存在反馈信息--email:${email}")
                        if (!TextUtils.isEmpty(email)) {
                            FeedbackStore.delete()
                        }
                    }
                }
            } else {
                // On failure the submission is saved, the spinner is stopped and cleared, and the
                // dialog still returns the user.
                viewModel.saveSubmitInfo()
                binding.ivLoading.visibility = View.GONE
                animator?.let {
                    it.cancel()
                    animator = null
                }

                val loadingDialog = LoadingResultDialog.instance()
                loadingDialog.show(
                    this@FeedbackNewActivity.supportFragmentManager,
                    LoadingResultDialog.TAG
                )
                loadingDialog.dismissLoadingDialog {
                    this@FeedbackNewActivity.returnToRepairAfterFail()
                }
            }
        }
    }

    /**
     * Called after a successful text upload, once the loading dialog is dismissed; it closes the
     * repair screen and shows the same toast.
     */
    private fun returnToRepairAfterTask() {
        val repairAlias = RepairActivity::class.java.name
        ActivityStack.instance.finishOneActivity(repairAlias)
        LogUploader.getInstance().customEvent("FeedbackSucc_popWin")
        CustomToast.setView(R.layout.layout_toast_repair_success)
        CustomToast.setGravity(Gravity.CENTER)
        CustomToast.show(this@FeedbackNewActivity.getString(R.string.feedback_success_thanks))
    }

    /**
     * Called on the failure branch after the dialog is dismissed, with the same event, toast
     * layout and message as the success paths.
     */
    private fun returnToRepairAfterFail() {
        val repairAlias = RepairActivity::class.java.name
        ActivityStack.instance.finishOneActivity(repairAlias)
        LogUploader.getInstance().customEvent("FeedbackSucc_popWin")
        CustomToast.setView(R.layout.layout_toast_repair_success)
        CustomToast.setGravity(Gravity.CENTER)
        CustomToast.show(this@FeedbackNewActivity.getString(R.string.feedback_success_thanks))
    }

    inner class EmojiFilter : InputFilter {

        /**
         * Returning an empty string drops the whole inserted chunk if any character is a
         * surrogate, as in any UTF-16 emoji pair, or an other-symbol character. Returning null
         * keeps the input, so pasting "hi😀" inserts nothing.
         */
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            for (i in start until end) {
                val type = Character.getType(source[i])
                if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                    return ""
                }
            }
            return null
        }
    }

}
