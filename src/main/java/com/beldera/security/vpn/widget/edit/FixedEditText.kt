package com.beldera.security.vpn.widget.edit

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The edit field inside EdittextOutlinedBorder (custom_edittext_layout).
 */
class FixedEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs)
