/*
 * Hosts the feedback form fragment in a content container and handles leaving the screen. The
 * navigation icon goes through clickBackHome, which hides the soft keyboard and then finishes
 * through ActivityStack; onDestroy hides the keyboard again. Activity results for request 200 are
 * forwarded to the feedback fragment. The instance held by the fragment manager is preferred over
 * the one created with this activity.
 */
package com.beldera.security.vpn.view.feedback.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import account.FeedbackViewModel
import app.activity.ActivityStack
import app.activity.PermissionActivity
import app.common.CommonUtils
import app.databinding.FeedbackBinding
import app.device.ServiceLocator
import androidx.savedstate.SavedStateRegistryOwner
import ui.feedback.FeedbackFragment
import xyz.security.vpn.android.metro.R

class FeedbackActivity : PermissionActivity(R.layout.activity_feedback),SavedStateRegistryOwner{
    override val binding get() = super.binding as FeedbackBinding
    private val viewModelLazy :Lazy<FeedbackViewModel> = viewModels(factoryProducer = {createViewModelFactory(this)})
    private val fragments = arrayListOf(FeedbackFragment())
    private fun createViewModelFactory(activity : FeedbackActivity) : ViewModelProvider.Factory{
        return ServiceLocator.provideViewModelFactory(activity.application)
    }
    override fun initView() {
        CommonUtils.instance.smartImmersiveNavigationBar(this, R.color.colorPrimary)
        // An auto-mirrored drawable is flipped in right-to-left layouts.
        binding.ivNav.drawable?.isAutoMirrored = true
        binding.ivNav.setOnceClick { v -> onNavClick(v) }
    }
    private fun onNavClick(view: View?) {
        clickBackHome()
    }

    override fun initData() {
        showFeedbackFragment()
    }
    fun hintKeyBoards() {
        val view = currentFocus
        val manager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Without a focused view, the content container's window token is used
        manager.hideSoftInputFromWindow(view?.windowToken ?: binding.flContent.windowToken, 0)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if( requestCode == 200){
            ((supportFragmentManager.findFragmentByTag("FeedbackFragment") as? FeedbackFragment) ?: fragments[0]).onActivityResult(requestCode, resultCode, data)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        hintKeyBoards()
    }
    fun showFeedbackFragment() {
        // A transaction is committed only when no restored FeedbackFragment exists, so recreation
        // does not stack a second copy.
        if (supportFragmentManager.findFragmentByTag("FeedbackFragment") !is FeedbackFragment) {
            val ft = supportFragmentManager.beginTransaction()
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            ft.replace(R.id.fl_content, fragments[0], fragments[0].TAG)
            ft.commit()
        }
    }
    fun clickBackHome() {
        // The keyboard is hidden first, while this activity's window is still attached.
        hintKeyBoards()
        ActivityStack.instance.finishCurrentActivity(this)
    }

}
