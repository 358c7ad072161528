/*
 * Draws a vertical strip of index letters spaced evenly between fixed top and bottom insets, and
 * turns touches into letter picks. dispatchTouchEvent maps the touch y to an index in the shared
 * letters array. On a new index it notifies the listener and shows the letter in the TextView
 * given to setTextView. fadeAnimator then fades that TextView out after a delay. Call setTextView
 * and setLetterChangedListener before touches arrive, or picks go unreported.
 */
package com.beldera.security.vpn.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView

import vpn.settings.BranchViewStyleable

import xyz.security.vpn.android.metro.R

class SideBar : View {
    private val paint = Paint()
    /**
     * -1 means no letter is selected; resetting it on release lets the same letter fire again on
     * the next touch.
     */
    private var currentIndex = -1
    private var textHeight = 0f
    private var textSize = 0f
    private var topOffset = 0f
    private var bottomOffset = 0f
    private var letterSpacing = 5f
    private var letterChangedListener: ((String) -> Unit)? = null
    private var textView: TextView? = null
    private var textViewLayoutParams: ViewGroup.LayoutParams? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        // Converts 44dp to pixels, so density 3 gives 132px for each inset.
        topOffset = 44f * context.resources.displayMetrics.density
        bottomOffset = 44f * context.resources.displayMetrics.density
        // Read before init, because init copies it into the paint.
        textSize = context.resources.getDimension(R.dimen.dp_10)
        init(context, attrs)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val y = event.y
        val oldIndex = currentIndex
        // Map the touch position inside the padded area to a letter index
        val newIndex = ((y - topOffset) / (height - topOffset - bottomOffset) * letters.size).toInt()

        // Clears the selection and starts the fade, which waits its one-second start delay before
        // dimming the popup.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            background = ColorDrawable(Color.TRANSPARENT)
            currentIndex = -1
            invalidate()
            fadeAnimator.start()
        } else {
            background = ColorDrawable(Color.TRANSPARENT)
            // Only a changed, in-range index reacts, so dragging within one letter or past the
            // ends does nothing.
            if (oldIndex != newIndex && newIndex >= 0 && newIndex < letters.size) {
                letterChangedListener?.invoke(letters[newIndex])
                // Restarting resets the start delay, so the popup stays fully visible while the
                // finger keeps moving.
                fadeAnimator.cancel()
                fadeAnimator.start()
                textView?.alpha = 1f
                textView?.text = letters[newIndex]
                textView?.visibility = VISIBLE
                currentIndex = newIndex
                invalidate()
            }
        }
        // Consuming every event keeps the whole gesture, including the final ACTION_UP, on this
        // view.
        return true
    }

    fun init(context: Context, attrs: AttributeSet?) {
        // Takes the color at attribute index 0 and falls back to bodyTextColor when it is unset.
        val ta = context.obtainStyledAttributes(attrs, BranchViewStyleable.sideBarAttrs)
        paint.color = ta.getColor(0, resources.getColor(R.color.bodyTextColor))
        ta.recycle()
        paint.typeface = Typeface.SANS_SERIF
        paint.isAntiAlias = true
        paint.textSize = textSize
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val state = canvas.save()
        try {
            val height = canvas.height
            val width = canvas.width
            textHeight = paint.fontMetrics.descent - paint.fontMetrics.ascent
            // Spread the remaining vertical space evenly between the letters
            letterSpacing = (height - topOffset - bottomOffset - textHeight * letters.size - paddingTop - paddingBottom) * 1.0f / (letters.size - 1)
            for (i in letters.indices) {
                val x = width / 2 - paint.measureText(letters[i]) / 2
                // Adding (i + 1) text heights puts each baseline at the bottom of its letter's
                // slot.
                val y = topOffset + letterSpacing * i + (i + 1) * textHeight + paddingTop
                canvas.drawText(letters[i], x, y, paint)
            }
        } finally {
            canvas.restoreToCount(state)
        }
    }

    fun setLetterChangedListener(listener: ((String) -> Unit)?) {
        letterChangedListener = listener
    }

    fun setTextView(mTextDialog: TextView) {
        textView = mTextDialog
        textViewLayoutParams = mTextDialog.layoutParams
    }

    /**
     * Runs from 0 to 1 over 300ms after a 1000ms delay, then hides the popup when it ends.
     */
    private val fadeAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(300).apply {
        interpolator = LinearInterpolator()
        addUpdateListener { anim -> updateFade(anim) }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                textView?.visibility = INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        startDelay = 1000
    }

    private fun updateFade(valueAnimator: ValueAnimator) {
        val progress = valueAnimator.animatedFraction
        // At 150ms into the fade, the fraction is 0.5 and the alpha is 0.5.
        val alpha = 1 - progress
        textView?.let {
            // Copies this view's own visibility onto the popup on every frame.
            it.visibility = visibility
            it.alpha = alpha
        }
    }

    companion object {
        /**
         * Lives in the companion and is a var, so all SideBar instances share one array, and
         * replacing it changes every instance.
         */
        var letters = arrayOf(
            "↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "#"
        )
    }
}
