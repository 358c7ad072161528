/*
 * Builds a FeedbackDialog, lets the caller configure it, and installs it as the body.
 */
package app.cardform

inline fun DialogBuilder.configure(
    action: FeedbackDialog.() -> Unit
): DialogBuilder {
    val fd = FeedbackDialog("NULL")
    action(fd)
    this.body = fd
    return this
}
