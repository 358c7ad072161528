/*
 * Sets a GoToGoogleBody configured by setup as the builder's content, returning the builder for
 * chaining.
 */
package app.dialog

import bottomdialog.BottomDialogBuilder

fun BottomDialogBuilder.questionBodyGoToGoogle(
    setup: GoToGoogleBody.() -> Unit
): BottomDialogBuilder {
    this.setContentBuilder(GoToGoogleBody("NULL").apply(setup))
    return this
}
