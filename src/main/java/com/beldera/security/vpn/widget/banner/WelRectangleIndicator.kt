package com.beldera.security.vpn.widget.banner

import android.content.Context
import android.util.AttributeSet
import com.youth.banner.indicator.RectangleIndicator

/**
 * Page indicator of the welcome banner.
 */
class WelRectangleIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RectangleIndicator(context, attrs)
