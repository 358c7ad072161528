package app.model

import androidx.databinding.u2cf_2

/**
 * The generated equals and hashCode cover only title, checked and visibility. itemTitle holds the
 * same value as title.
 */
data class CheckQuestionItem(val title: String?, var checked: Boolean = false, var visibility: Boolean = true) : u2cf_2() {

    val itemTitle = title
    override fun toString(): String {
        return "ModelCheckQuestionItem(title=$title, checked=$checked, visibility=$visibility)"
    }
}
