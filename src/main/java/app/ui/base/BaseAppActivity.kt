package app.ui.base

import android.app.Activity
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/**
 * Root of the app's activities: sets the given layout, then runs the subclass hooks in order,
 * onPreInit, initView, initData and onPostInit, once per onCreate.
 */
abstract class BaseAppActivity(@LayoutRes contentLayoutId: Int = 0) : AppCompatActivity(contentLayoutId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPreInit()
        initView()
        initData()
        onPostInit()
    }

    open fun onPreInit() {}

    open fun initView() {}

    open fun initData() {}

    open fun onPostInit() {}

    fun requireActivity(): Activity = this
}
