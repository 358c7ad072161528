/*
 * Adds a configured ActionItem to a DialogBuilder and returns the builder for chaining.
 */
package app.cardform

fun DialogBuilder.addItem(action: ActionItem.() -> Unit): DialogBuilder {
    val i = ActionItem("NULL")
    action.invoke(i)
    add(dialog = i)
    return this
}
