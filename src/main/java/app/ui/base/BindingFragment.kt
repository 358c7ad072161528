/*
 * Base fragment that binds its view with DataBindingUtil, hands its back-press hook to the
 * activity when that activity is a BackPressedHost, and then runs subclass setup, initView first
 * and initData second.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.databinding.DataBindingUtil
import logging.Logger

/**
 * 使用 DataBinding 的 Fragment 基类
 */
abstract class BindingFragment<B : ViewDataBinding>(
    @LayoutRes contentLayoutId: Int = 0
) : Fragment(contentLayoutId), OnClickListener {
    lateinit var binding: B

    @Deprecated("建议使用onBackPressedDispatcher",
        ReplaceWith("requireActivity().onBackPressedDispatcher")
    )
    open fun onBackPressed(): Boolean {
        return false
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the view has no generated binding; this runs before the try block, so the
        // error is not caught.
        binding = DataBindingUtil.bind<B>(view)!!
        (requireActivity() as? BackPressedHost)?.onBackPressed(::onBackPressed)
        // An exception from either method is logged and swallowed, and if initView throws,
        // initData is skipped.
        try {
            initView()
            initData()
        } catch (e: Exception) {
            Logger.e("Initializing failure")
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
    }

    abstract fun initView()
    abstract fun initData()
}
