package com.beldera.security.vpn.util

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Speech-bubble container of the guide screens.
 */
class BubbleSideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
