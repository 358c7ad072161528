package com.beldera.security.vpn.widget.curved

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Container of the home screen's curved panel.
 */
class CurvedLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
