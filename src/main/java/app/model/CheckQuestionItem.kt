/*
 * Holds a question title with mutable checked and visible flags. Equality and toString cover all
 * three constructor values.
 */
package app.model

import androidx.databinding.BaseObservable

data class CheckQuestionItem(val title: String?, var checked: Boolean = false, var visibility: Boolean = true) : BaseObservable() {

    val itemTitle = title
    override fun toString(): String {
        return "ModelCheckQuestionItem(title=$title, checked=$checked, visibility=$visibility)"
    }
}
