/*
 * Creates a TextItem, applies the caller's block to it, adds it to the builder and returns the
 * builder for chaining.
 */
package app.cardform

inline fun DialogBuilder.configure(action: TextItem.() -> Unit): DialogBuilder {
    val item = TextItem("NULL")
    item.action()
    addItem(item)
    return this
}
