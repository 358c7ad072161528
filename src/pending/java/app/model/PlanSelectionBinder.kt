/*
 * Holds display text and flags for a selectable plan entry, read and written through explicit
 * getters and setters, and styles its row when bound. bindViewHolder copies selected onto the row
 * container and one text view, then marks the price text as struck through.
 */
package app.model

import android.graphics.Paint
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BaseObservable

import adapter.BindingAdapter
import app.list.RecyclerBinder

import xyz.security.vpn.android.metro.R

class PlanSelectionBinder : BaseObservable(), RecyclerBinder {

    /**
     * These are lateinit strings, so calling a getter before its setter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var label: String
    private lateinit var subtitle: String
    private lateinit var headline: String
    private lateinit var caption: String
    private lateinit var savingsText: String
    private lateinit var priceText: String

    /**
     * The flags have getters only, so they keep their initial false unless code inside this class
     * changes them.
     */
    private var trialAvailable: Boolean = false
    private var recommended: Boolean = false
    private var highlighted: Boolean = false
    private var strikethrough: Boolean = false
    private var discounted: Boolean = false
    private var selected: Boolean = false

    fun getLabel() = label

    fun setLabel(label: String) {
        this.label = label
    }

    fun getSubtitle() = subtitle

    fun setSubtitle(subtitle: String) {
        this.subtitle = subtitle
    }

    fun getHeadline() = headline

    fun setHeadline(headline: String) {
        this.headline = headline
    }

    fun getCaption() = caption

    fun setCaption(caption: String) {
        this.caption = caption
    }

    fun getSavingsText() = savingsText

    fun setSavingsText(savingsText: String) {
        this.savingsText = savingsText
    }

    fun getPriceText() = priceText

    fun setPriceText(priceText: String) {
        this.priceText = priceText
    }

    fun getTrialAvailable() = trialAvailable

    fun getRecommended() = recommended

    fun getHighlighted() = highlighted

    fun getStrikethrough() = strikethrough

    fun getDiscounted() = discounted

    override fun bindViewHolder(holder: BindingAdapter.ViewHolder) {
        val item = holder.getView(R.id.p7) as ConstraintLayout
        item.isSelected = selected

        (holder.getView(R.id.a7n) as TextView).isSelected = selected

        val tvPrice = holder.getView(R.id.a7m) as TextView
        // The assignment replaces the whole flag set with the strike-through flag alone, so any
        // other paint flags on this view are cleared.
        tvPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }
}
