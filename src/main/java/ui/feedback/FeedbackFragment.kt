/*
 * Shows a feedback form: a suggestion field with a remaining-character counter, an email field
 * checked as the user types, an emoji-rejecting input filter on both, and a three-column picture
 * grid. Validation results and the entered values go into an activity-scoped view model that
 * enables the submit button. Submit checks the email and non-blank text again, starts the text
 * upload and shows a loading dialog. When the upload result arrives with a task id, the dialog
 * shows success and the image upload starts with that id. Pictures picked through request code 200
 * are sent back to the view model.
 */
package ui.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.FeedbackViewModel
import app.activity.BaseBindingFragment
import app.common.CommonUtils
import app.common.SignUtil
import app.databinding.FeedbackFragmentBinding
import logging.Logger
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.feedback.FeedbackTextResponse
import com.beldera.security.vpn.data.model.feedback.PictureInfo
import dialog.LoadingResultDialog
import feedback.pictures.PictureAdapter
import xyz.security.vpn.android.metro.R

class FeedbackFragment :
    BaseBindingFragment<FeedbackFragmentBinding>(R.layout.fragment_feedback) {
    /**
     * Scoped to the activity's ViewModelStore, so other fragments of the same activity share this
     * instance and it outlives this fragment's view.
     */
    private val viewModel: FeedbackViewModel by createViewModelLazy(
        FeedbackViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory }
    )
    /**
     * Stays null until the first submit, so an upload result that arrives before then changes no
     * dialog.
     */
    private var loadingDialog: LoadingResultDialog? = null

    /**
     * Drops the whole inserted chunk if any char in it is a surrogate or an OTHER_SYMBOL
     * character. Returning "" replaces the input, and null accepts it unchanged. For example,
     * pasting "ok😀" inserts nothing, because the emoji is stored as a surrogate pair.
     */
    inner class EmojiInputFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            for (index in start until end) {
                val type: Int = Character.getType(source[index])
                if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                    return ""
                }
            }
            return null
        }
    }

    override fun initView() {
        binding.includedToolbar.tvFeedbackSuggestionLeftCount.text = "200"
        binding.includedToolbar.evFeedbackSuggestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Counter equals 200 minus the current length. For example, 15 typed chars show
                // "185".
                binding.includedToolbar.tvFeedbackSuggestionLeftCount.text =
                    (200 - (s?.length ?: 0)).toString()
                // For text made only of whitespace, the counter is replaced by the
                // empty-suggestion message in red.
                if (s != null && s.isNotEmpty() && s.isBlank()) {
                    //blank
                    val sp: SpannableStringBuilder = SpannableStringBuilder()
                    val colorSpan =
                        ForegroundColorSpan(Color.parseColor("#FFFF0000")) //set color
                    sp.append(context?.getString(R.string.feedback_suggestion_empty), colorSpan, 18)
                    binding.includedToolbar.tvFeedbackSuggestionLeftCount.text = sp
                }
                // Empty and whitespace-only text are both invalid. A null sequence counts as
                // valid, because !(false) is true.
                if (s != null && s.isEmpty()) { //empty string
                    viewModel.setOtherItemValidation(false)
                } else {
                    viewModel.setOtherItemValidation(!(s != null && s.isBlank()))
                }
                // Every edit sets the option to 1 and stores the trimmed text.
                viewModel.feedbackData.option = 1
                viewModel.feedbackData.suggestion = s?.toString()?.trim()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.includedToolbar.tvFeedbackEmailError.visibility = View.GONE
        binding.includedToolbar.etFeedbackEmail.setText(VpnDataStore.userInfo?.email ?: "")
        // setText ran before the listener below was added, so the listener does not see the
        // prefill and the email is stored here directly.
        viewModel.feedbackData.email = VpnDataStore.userInfo?.email ?: ""
        binding.includedToolbar.etFeedbackEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only a non-empty email matching Patterns.EMAIL_ADDRESS overwrites
            // feedbackData.email. An invalid entry shows the error but keeps the previously stored
            // value.
            override fun afterTextChanged(s: Editable?) {
                val email = s.toString().trim()
                if (TextUtils.isEmpty(email) || !android.util.Patterns.EMAIL_ADDRESS.matcher(
                        email
                    )
                        .matches()
                ) {
                    binding.includedToolbar.tvFeedbackEmailError?.visibility = View.VISIBLE
                    viewModel.setEmailItemValidation(false)
                } else {
                    binding.includedToolbar.tvFeedbackEmailError?.visibility = View.GONE
                    viewModel.setEmailItemValidation(true)
                    viewModel.feedbackData.email = email
                }
            }
        })
        //filter emoji
        binding.includedToolbar.evFeedbackSuggestion.filters =
            arrayOf(EmojiInputFilter(), *binding.includedToolbar.evFeedbackSuggestion.filters)
        // The emoji filter runs first, and any filters already on the field stay in place after
        // it.
        binding.includedToolbar.etFeedbackEmail.filters =
            arrayOf(EmojiInputFilter(), *binding.includedToolbar.etFeedbackEmail.filters)
        //pictures
        binding.includedToolbar.rvPics.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        // The adapter starts with a single PictureInfo whose value is null and gets the view model
        // and RecyclerView along with the column count.
        val adapter = PictureAdapter(
            mutableListOf(PictureInfo(null)),
            activity,
            viewModel,
            binding.includedToolbar.rvPics,
            3,  //col count
            null
        )
        binding.includedToolbar.rvPics.adapter = adapter
        binding.includedToolbar.tvSubmit.setOnceClick(::onSubmitClicked)
    }

    /**
     * These checks run regardless of the button's selected state. The email is checked first, so
     * only the first failing check shows a toast.
     */
    fun onSubmitClicked(v: View) {
        if (!SignUtil.isEmail(binding.includedToolbar.etFeedbackEmail.text.toString().trim())) {
            //email format error
            CommonUtils.toast(requireContext().resources.getString(R.string.sign_email_error))
            return
        }
        //suggestion blank validation
        val text = binding.includedToolbar.evFeedbackSuggestion.text.toString().trim()
        if (text.isEmpty()) {
            CommonUtils.toast(requireContext().resources.getString(R.string.feedback_suggestion_empty))
            return
        }
        //upload feedback text
        viewModel.uploadFeedbackText()
        //show loading
        val dialog = LoadingResultDialog.instance()
        dialog.show(childFragmentManager, LoadingResultDialog.TAG)
        //change loading text
        dialog.changeLoadingText(getString(R.string.submitting))
        loadingDialog = dialog
    }

    /**
     * Reacts only when the root's bottom edge moves by more than 200 pixels. An oldBottom of 0
     * means no earlier layout, so it is skipped. For example, 1800 to 1000 shrinks by 800, so the
     * layout is redone and the scroll view scrolls down. 1000 to 1800 only redoes the layout. 1800
     * to 1700 does nothing.
     */
    fun onLayoutChanged(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        //scroll to bottom
        if (oldBottom == 0) {
            return
        }
        if (bottom == oldBottom) {
            return
        }
        if (bottom + 200 < oldBottom) {
            binding.scrollView.requestLayout()
            binding.includedToolbar.tvSubmit.requestLayout()
            //to bottom
            binding.scrollView.smoothScrollTo(0, binding.scrollView.height)
        } else if (oldBottom + 200 < bottom) {
            binding.scrollView.requestLayout()
            binding.includedToolbar.tvSubmit.requestLayout()
        }
    }
    fun setupLayoutListener() {
        // The function reference is adapted to View.OnLayoutChangeListener.
        binding.rootLayout.addOnLayoutChangeListener(::onLayoutChanged)
    }
    override fun initData() {
        observeViewModel()
        setupLayoutListener()
    }

    /**
     * observe viewmodel
     */
    private fun observeViewModel() {
        // Observers are bound to the view's lifecycle, so no update reaches this fragment after
        // its view is destroyed.
        viewModel.updateSubmitButton.observe(viewLifecycleOwner, ::updateSubmitButton)
        viewModel.uploadFeedbackTextResult.observe(viewLifecycleOwner, ::onFeedbackUploaded)
    }

    /**
     * update submit button state
     */
    private fun updateSubmitButton(enabled: Boolean) {
        // Only the selected look changes. Clicks still reach onSubmitClicked, which does its own
        // checks.
        binding.includedToolbar.tvSubmit.isSelected = enabled
    }

    /**
     * when feedback submitted
     */
    private fun onFeedbackUploaded(response: FeedbackTextResponse?) {
        // Success needs both a successful response and a non-null taskId. Only then is the image
        // upload started with that id. Any other result, including null, shows failure.
        if (response?.isSuccessful() == true && response.taskId != null) {
            loadingDialog?.showSuccess(getString(R.string.feedback_submitted_successfully))
            //upload image
            Logger.e("upload image taskId=" + response.taskId)
            viewModel.uploadFeedbackImage(response.taskId!!)
        } else {
            loadingDialog?.showFailed(getString(R.string.feedback_submitted_failed))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 200 carries a picked picture. RESULT_OK sends its Uri, which may be null if
        // data is null, and any other result code sends null. trySend does not suspend, and its
        // outcome is not used.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.fetchPictureResult().trySend(data?.data).isSuccess
            } else {
                viewModel.fetchPictureResult().trySend(null).isSuccess
            }
        }
    }

    companion object
}
