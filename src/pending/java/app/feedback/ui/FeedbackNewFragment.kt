/*
 * Lets the user write a feedback suggestion, give an email address and attach pictures, then
 * submits them through a FeedbackViewModel shared with the host activity. Text watchers on the two
 * inputs keep the view model's validity flags and its feedbackDraft current as the user types. The
 * submit button rechecks both fields, calls submit and shows a loading dialog. The view model's
 * taskStatus then drives that dialog: a successful task with an id leads to submitTask, and any
 * other result shows a failure message. Picture picks come back through onActivityResult and are
 * pushed into the view model's picture channel.
 */
package app.feedback.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AppUtils
import app.ads.ProxyApi
import app.databinding.ScrollBindingBase
import app.feedback.PictureInfo
import app.feedback.picture.PictureAdapter
import app.account2.FeedbackViewModel
import logging.Logger
import app.text.StringDecoder2
import app.upload.FlowUtils
import ui.base.BaseFragment
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.feedback.activity.FeedbackNewActivity
import ui.dialog.LoadingDialog
import xyz.security.vpn.android.metro.R

/**
 * 反馈提交页面
 */
class FeedbackNewFragment : BaseFragment<ScrollBindingBase>(R.layout.ch) {


    // View Model
    private val viewModel by activityViewModels<FeedbackViewModel> { viewModelFactory() }
    /**
     * Holds the loading dialog shown on submit so the taskStatus observer can update it; it stays
     * null until the first submit, so the safe calls on it do nothing before then.
     */
    private var snackbar: LoadingDialog ?=null


    override fun initViews() {
        binding.toolbarBinding.countView.text= StringDecoder2.decode(-134640779048783L)
        // 正文输入框监听
        binding.toolbarBinding.suggestionEdit.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs on every edit of the suggestion; the label shows 200 minus the current length,
            // so 150 typed characters show 50.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // 1. 计算剩余字数 (防止 text 为 null 导致崩溃)
                val currentLength = text?.length ?: 0
                val remaining = 200 - currentLength

                // 2. 更新剩余字数显示
                binding.toolbarBinding.countView.text = remaining.toString()

                // 只输入了空格时，用提示文本替换字数显示
                if (text?.isEmpty() != true && text?.trim()?.isEmpty() == true){
                    // Reached only when the text is non-empty but trims to empty, such as three
                    // spaces; the count just written (197) is then replaced by the hint string in
                    // the parsed colour.
                    val builder= SpannableStringBuilder()
                    val color=Color.parseColor(StringDecoder2.decode(-135976513877839L))
                    builder.append(
                        context?.getString(R.string.eh),
                        ForegroundColorSpan(color),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    binding.toolbarBinding.countView.text=builder
                }
                // 3. 使用 trim() 判断是否全是空格
                val trimmedText = text?.trim()
                // For non-null text, valid means at least one non-whitespace character, so " a "
                // passes and "   " fails.
                val isValid = text?.isEmpty() != true && trimmedText?.isEmpty() != true

                // The trimmed suggestion is stored in the draft even when it is invalid, so the
                // draft always mirrors the latest input.
                viewModel.setNameValid(isValid)
                viewModel.feedbackDraft.option=1
                viewModel.feedbackDraft.suggestion=text?.toString()?.trim()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.toolbarBinding.emailError.visibility = View.GONE
        // The field and the draft are both seeded from the stored settings email, or from a
        // decoded default when none is stored, so the draft holds a value before the watcher first
        // fires.
        binding.toolbarBinding.emailEdit.setText(VpnRepository.instance.settings?.email ?:StringDecoder2.decode(-134803987806031L))
        viewModel.feedbackDraft.email=VpnRepository.instance.settings?.email?:StringDecoder2.decode(-134808282773327L)
        // 监听邮箱输入
        binding.toolbarBinding.emailEdit.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Checks the trimmed text after each edit, so surrounding spaces don't fail the
            // platform email pattern.
            override fun afterTextChanged(s: Editable?) {
                val email = s.toString().trim() // 去除空格

                // 必须同时满足：非空 + 符合EMAIL标准格式
                val isValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()

                // Only a valid address reaches the draft; while the text is invalid, the draft
                // keeps the last valid or seeded value and only the flag turns false.
                if (isValid) {
                    // === 格式正确 ===
                    // 隐藏报错提示
                    binding.toolbarBinding.emailError?.visibility = View.GONE
                    // 设置状态为 true
                    viewModel.setEmailValid(true)
                    // 实时保存 trim 后的干净数据到草稿
                    viewModel.feedbackDraft.email = email
                } else {
                    // === 格式错误 (包含：空、非法字符、缺后缀等) ===
                    // 显示报错提示
                    binding.toolbarBinding.emailError?.visibility = View.VISIBLE
                    // 设置状态为 false
                    viewModel.setEmailValid(false)
                }
            }
        })
        // The emoji filter is placed ahead of any existing filters, so later filters see its
        // replacement text rather than the raw input.
        binding.toolbarBinding.suggestionEdit.filters = arrayOf(EmojiBlockFilter(), *binding.toolbarBinding.suggestionEdit.filters)
        binding.toolbarBinding.emailEdit.filters = arrayOf(EmojiBlockFilter(), *binding.toolbarBinding.emailEdit.filters)
        /**
         * 默认 添加上传图片
         */
        binding.toolbarBinding.pictureRecycler.layoutManager=GridLayoutManager(context,3,RecyclerView.VERTICAL,false)
        // The grid has three columns and starts with a single empty PictureInfo; the cast yields
        // null when the host is not a FeedbackNewActivity.
        binding.toolbarBinding.pictureRecycler.adapter=PictureAdapter(mutableListOf(PictureInfo(null)),activity as? FeedbackNewActivity,viewModel,binding.toolbarBinding.pictureRecycler,3,null)
        // Rechecks the live field text at click time instead of relying on the view model flags; a
        // bad email is reported first, then an empty suggestion, and either one returns before
        // submit.
        binding.toolbarBinding.submitButton.setDebouncedClickListener {
            val emailText = binding.toolbarBinding.emailEdit.text.toString().trim()
            val suggestionText = binding.toolbarBinding.suggestionEdit.text.toString().trim()
            when{
                !AppUtils.isValidEmail(emailText)->{
                    ProxyApi.showTopToast(requireContext().resources.getString(R.string.rl))
                    return@setDebouncedClickListener
                }
                suggestionText.isEmpty()->{
                    ProxyApi.showTopToast(requireContext().resources.getString(R.string.eh))
                    return@setDebouncedClickListener
                }
            }
            viewModel.submit()
            val dialog = LoadingDialog.newInstance()
            dialog.show(childFragmentManager, LoadingDialog.tag)
            dialog.setLoadingText(getString(R.string.vf))
            snackbar = dialog
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 200 is handled; a cancelled or failed pick still emits an upload with
        // a null uri.
        if (requestCode == 200){
            val imageUri = if (resultCode == Activity.RESULT_OK) data?.data else null
            FlowUtils.emit(viewModel.pictureChannel.upload(imageUri))
        }
    }

    /**
     * Watches the content layout's bottom edge and ignores the first layout (oldBottom 0) and
     * unchanged sizes.
     */
    fun setupLayoutListener(){
        // 布局底部变化超过 200 时重新布局
        binding.contentLayout.addOnLayoutChangeListener{ _, _, _, _, bottom, _, _, _, oldBottom ->
            if(oldBottom == 0 || bottom == oldBottom) return@addOnLayoutChangeListener
            // Only shifts of more than 200 pixels count: a bottom dropping from 1800 to 1000
            // relays out and scrolls to the end, rising back relays out without scrolling, and a
            // 150-pixel change does nothing.
            when {
                bottom + 200 < oldBottom -> {
                    binding.scrollView.requestLayout()
                    binding.toolbarBinding.submitButton.requestLayout()
                    binding.scrollView.smoothScrollTo(0,binding.scrollView.height)
                }
                oldBottom + 200 < bottom -> {
                    binding.scrollView.requestLayout()
                    binding.toolbarBinding.submitButton.requestLayout()
                }
            }
        }
    }



    fun observeViewModel(){
        // The selected state only styles the button; the click listener runs its own checks either
        // way.
        viewModel.submitEnabled.observe(viewLifecycleOwner){ enabled->  binding.toolbarBinding.submitButton.isSelected= enabled }
        // Success needs isSuccess and a non-null taskId; the dialog then shows a loading message
        // and submitTask gets that id, while any other result, including a null task, shows the
        // failure message.
        viewModel.taskStatus.observe(viewLifecycleOwner){ task->
            val success = task?.isSuccess() == true && task.taskId != null
            if(success) {
                val taskId= task!!.taskId
                snackbar?.showLoading(getString(R.string.ee))
                Logger.d("upload image taskId=$taskId")
                viewModel.submitTask(taskId!!)
            }
            else snackbar?.showMessage(getString(R.string.ed))
        }
    }

    override fun initData(){
        observeViewModel()
        setupLayoutListener()
    }


    companion object


    /**
     * If any character in the inserted range is a surrogate or OTHER_SYMBOL, the whole inserted
     * chunk is replaced by the decoded text.
     */
    inner class EmojiBlockFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // 输入包含代理字符或符号字符时替换为固定文本
            for (i in start until end) {
                // Characters outside the Basic Multilingual Plane arrive as surrogate pairs whose
                // halves have type SURROGATE; OTHER_SYMBOL covers single-unit symbols such as ☀.
                val type = Character.getType(source[i])
                if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                    return StringDecoder2.decode(-133695886243663L)
                }
            }
            // Returning null keeps the inserted text unchanged.
            return null
        }
    }

}
