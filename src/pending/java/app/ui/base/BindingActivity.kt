/*
 * Screen base class: onViewCreated sets binding from the view, passes onBackPressed to ᓫ() when
 * that result is a CacheStore, then calls initViews before initData. Any Exception from those two
 * calls is logged and printed, not rethrown.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import base.BaseActivity
import logging.Logger
import u1508.u2bc_2
import kotlin.ReplaceWith

abstract class BindingActivity<B : ViewDataBinding>(
    contentLayoutId: Int = 0) : BaseActivity(contentLayoutId), View.OnClickListener {

    /**
     * Assigned in onViewCreated; reading it before that throws.
     */
    lateinit var binding: B

    abstract fun initViews()

    abstract fun initData()

    override fun onClick(v: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if the lookup yields null, and the cast to B is unchecked.
        binding = (u2bc_2.ˏ(view) as ViewDataBinding?)!! as B
        // Let the host route back presses to this screen
        (ᓫ() as? CacheStore)?.setBackPressedHandler(this::onBackPressed)
        try {
            initViews()
            initData()
        } catch (e: Exception) {
            Logger.instance.log("Initializing failure")
            e.printStackTrace()
        }
    }

    @Deprecated("建议使用onBackPressedDispatcher", ReplaceWith("requireActivity().onBackPressedDispatcher"))
    open fun onBackPressed(): Boolean { return false }
}
