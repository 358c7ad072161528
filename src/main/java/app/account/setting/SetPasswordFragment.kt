/*
 * Lets the signed-in user set an account password by typing it twice and submitting the first
 * field to an activity-scoped AccountViewModel. Text watchers keep two length flags current, and
 * the Continue handler rechecks them, compares the fields and checks the network before showing a
 * spinning loading overlay. Results come back through three LiveData values observed in
 * observeViewModel. Each handler resets its value after acting, so a later re-observation does not
 * repeat the error or success UI. Success shows a tip dialog, then opens the main activity and
 * finishes the current one.
 */
package app.account.setting

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.createViewModelLazy
import app.activity.ActivityStack
import app.activity.BaseBindingFragment
import app.common.KeyboardHeightWatcher
import app.databinding.FragmentAccountSetPasswordBinding
import app.servers.ConnectivityMonitor
import account.AccountViewModel
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import com.beldera.security.vpn.view.index.activity.MainActivity
import dialog.ErrorDialogFragment
import dialog.ServerErrorDialog
import dialog.TipDialog
import xyz.security.vpn.android.metro.R

class SetPasswordFragment : BaseBindingFragment<FragmentAccountSetPasswordBinding>(R.layout.fragment_account_set_password),
    ErrorDialogFragment.OkClickListener {

    /**
     * Scoped to the activity's viewModelStore, so it outlives this fragment's view and can be
     * shared with other fragments of the same activity; that is why the observed values are reset
     * after handling.
     */
    private val viewModel: AccountViewModel by createViewModelLazy(
        AccountViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory }
    )
    /**
     * True once the first field holds at least 8 characters; also forced true after a server
     * error.
     */
    var passwordStatus: Boolean = false
    var passwordStatusConfirm: Boolean = false
    /**
     * Pivots at the view's centre (0.5 of its own width and height); timing is set in initView.
     */
    private val loadingAnimation = RotateAnimation(
        0f,
        360f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    )
    private var keyboardListener: KeyboardHeightWatcher? = null

    override fun initData() {

    }

    override fun initView() {
        // One full 360-degree turn per 1000 ms at constant speed, repeating with no end.
        loadingAnimation.duration = 1000L
        loadingAnimation.fillAfter = true
        loadingAnimation.repeatCount = Animation.INFINITE
        loadingAnimation.interpolator = LinearInterpolator()
        binding.ivPasswordConfirm.animation = loadingAnimation
        // Shows the stored user's email, or an empty text when no user info is held.
        binding.tvSubmit.text = VpnDataStore.instance.userInfo?.email ?: ""
        // Hides ivChangeIcon while the keyboard is open; the watcher is kept so onDestroy can
        // remove it.
        keyboardListener = KeyboardHeightWatcher.setListener(requireActivity(), object : KeyboardHeightWatcher.KeyboardListener {
            override fun keyBoardHide(height: Int) {
                binding.ivChangeIcon.visibility = View.VISIBLE
            }

            override fun keyBoardShow(height: Int) {
                binding.ivChangeIcon.visibility = View.GONE
            }
        })
        // Caps both fields at 32 characters, so together with the 8-character minimum an accepted
        // password is 8 to 32 characters long.
        binding.edtPassword.findViewById<EditText>(R.id.editText)
            .filters = arrayOf(InputFilter.LengthFilter(32))
        binding.edtPasswordConfirm.findViewById<EditText>(R.id.editText)
            .filters = arrayOf(InputFilter.LengthFilter(32))

        binding.edtPassword.text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // For example, "abc12345" gives 8 characters and true, while "abc1234" gives
                // false; typing only clears an error and never sets one.
                passwordStatus = text.toString().length >= 8
                if (passwordStatus) {
                    binding.edtPassword.setIsErrorEnable(false)
                }
                updateSubmitState()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        binding.edtPasswordConfirm.text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // Only the length is checked here; whether the two fields match is checked when
                // Continue is clicked.
                passwordStatusConfirm = text.toString().length >= 8
                // Errors for both fields are shown on the first password field
                if (passwordStatusConfirm) {
                    binding.edtPassword.setIsErrorEnable(false)
                }
                updateSubmitState()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.btnToContinue.setOnceClick {
            onContinueClick(it)
        }
        binding.ivNav.setOnceClick {
            onBackClick(it)
        }
        observeViewModel()
    }


    /**
     * The selected state only changes how the button looks; onContinueClick checks both flags
     * again on its own.
     */
    private fun updateSubmitState() {
        binding.btnToContinue.isSelected = passwordStatus && passwordStatusConfirm
    }

    private fun onContinueClick(view: View) {
        if (passwordStatus && passwordStatusConfirm) {
            val password = binding.edtPassword.getTextValue
            val confirmPassword = binding.edtPasswordConfirm.getTextValue
            // A mismatch is reported on the first field and returns before the keyboard is hidden
            // or the network is checked.
            if (password != confirmPassword) {
                binding.edtPassword.setIsErrorEnable(true)
                binding.edtPassword.labelError.text =
                    getString(R.string.sign_change_confirm_password_error)
                return
            }
            (binding.btnToContinue.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(binding.btnToContinue?.windowToken, 0)
            // Without outbound network, an ErrorDialogFragment is shown with this fragment as its
            // listener, and nothing is sent.
            if (!ConnectivityMonitor.hasOutboundNetwork()) {
                activity?.supportFragmentManager?.let {
                    ErrorDialogFragment.instance(1, this)
                        .show(it, "DialogNoNetWork")
                }
                return
            } else {
                binding.layoutLoading.visibility = View.VISIBLE
                binding.ivPasswordConfirm.startAnimation(loadingAnimation)
                // Only the first field's value is sent; the confirm field is used only for the
                // comparison. The outcome arrives through the observers.
                viewModel.setPassword(password)
            }
        }
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    @JvmName("accountViewModel")
    private fun getViewModel(): AccountViewModel {
        return viewModel
    }

    private fun observeViewModel() {
        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and receive the current value again when a new view observes.
        getViewModel().rslMsg.observe(viewLifecycleOwner) {
            onRslMsgChanged(it)
        }
        getViewModel().setPasswordStatus.observe(viewLifecycleOwner) {
            onSetPasswordStatusChanged(it)
        }
        getViewModel().setPasswordError.observe(viewLifecycleOwner){
            onSetPasswordErrorChanged(it)
        }

    }

    private fun onSetPasswordErrorChanged(it:Boolean) {
        // A true value marks a failed request; false is the idle state this handler writes back.
        if (it) {
            // Reset first, so a recreated view does not show the error or the dialog again.
            getViewModel().setPasswordError.postValue(false)
            binding.layoutLoading.visibility = View.GONE
            binding.edtPassword.setIsErrorEnable(true)
            // When the view model has no message, the label falls back to a no-network text, or a
            // server error dialog is shown instead and the label stays empty. A non-empty message
            // is cleared in the view model, but the local copy is still shown.
            var label = getViewModel().getResponseMsg.value
            if (TextUtils.isEmpty(label)){
                if (!ConnectivityMonitor.hasOutboundNetwork()) {
                    label = getString(R.string.network_is_not_available)
                }else{
                    val dialog = ServerErrorDialog.instance(object : ServerErrorDialog.ErrorListener {
                        override fun onErrorLeftClick(dialog: ServerErrorDialog) {
                            dialog.dismiss()
                        }
                        override fun onErrorRightClick(dialog: ServerErrorDialog) {
                            activity?.let {
                                it.startActivity(Intent(it, FAQActivity::class.java))
                            }
                        }
                    }, 5)
                    dialog.show(childFragmentManager, "setPassWordError")
                }
            }else{
                getViewModel().getResponseMsg.postValue("")
            }
            binding.edtPassword.labelError.text = label
            // Keeps the first-field flag true, so a second Continue click passes that check
            // without retyping.
            passwordStatus = true
        }
    }

    private fun onRslMsgChanged(it: String) {
        // An empty string means no message, and it is written back after the error is shown so it
        // is not shown again.
        if (it != "") {
            binding.edtPassword.setIsErrorEnable(true)
            binding.edtPassword.labelError.text = it
            binding.layoutLoading.visibility = View.GONE
            getViewModel().rslMsg.postValue("")
        }
    }

    private fun onSetPasswordStatusChanged(status: Boolean) {
        if (status) {
            // Reset before the dialog opens, so a recreated view does not show the success dialog
            // a second time.
            getViewModel().setPasswordStatus.postValue(false)
            // The lambda passed to the dialog is what leads on to the main screen.
            TipDialog.instance(24) {
                navigateToMain()
            }.show(childFragmentManager, "setPasswordSuccess")
        }
    }



    private fun navigateToMain() {
        // Posts true on updateUserInfo before the switch, so observers elsewhere can reload the
        // user's data.
        VpnDataStore.instance.updateUserInfo.postValue(true)
        activity?.let {
            it.startActivity(
                Intent(
                    requireContext(),
                    MainActivity::class.java
                )
            )
            ActivityStack.instance.finishCurrentActivity(it)
        }

    }

    /**
     * The keyboard watcher is removed in onDestroy rather than when the view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyboardListener?.removeListener()
    }


    /**
     * Only closes the no-network dialog; the form and its input stay as they are.
     */
    override fun onOKClick(dialog: ErrorDialogFragment) {
        dialog.dismiss()
    }
}
