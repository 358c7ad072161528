/*
 * Observable model for a check row with a title, checked flag, optional summary and visibility
 * flag. Equality and hashing compare only title, checked and visibility, so two items that differ
 * just in summary are equal.
 */
package app.apps2

import androidx.databinding.BaseObservable

/**
 * 勾选组件
 */
class CheckQuestionItem : BaseObservable() {
    var title: String? = null
    var checked: Boolean = false
    var summary: String? = null

    var visibility: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckQuestionItem) return false
        if (title != other.title) return false
        if (checked != other.checked) return false
        if (visibility != other.visibility) return false
        return true
    }

    override fun hashCode(): Int {
        // A null title hashes to 0 through Kotlin's nullable hashCode extension.
        var result = title.hashCode()
        result = 31 * result + (if (checked) 1 else 0)
        result = 31 * result + (if (visibility) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ModelCheckQuestionItem(title=$title, checked=$checked, visibility=$visibility)"
    }

}
