package com.beldera.security.vpn.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Base of the welcome pages' drawn views: initView runs once when the view is made, onLayoutReady
 * once after its first layout, when width and height are known.
 */
abstract class BaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var laidOut = false

    init {
        initView()
    }

    open fun initView() {}

    open fun onLayoutReady() {}

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!laidOut) {
            laidOut = true
            onLayoutReady()
        }
    }
}
