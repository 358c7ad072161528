package com.beldera.security.vpn.widget.ticket

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Ticket-shaped card that holds a plan's or order's rows.
 */
class TicketView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
