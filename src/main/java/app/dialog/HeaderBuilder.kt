/*
 * Configures a new PrivacyQuestionHeaderDialog through the block, passes it to setHeaderBuilder,
 * and returns this builder for chaining.
 */
package app.dialog

import bottomdialog.BottomDialogBuilder

fun BottomDialogBuilder.questionHeader(
    block: PrivacyQuestionHeaderDialog.() -> Unit
): BottomDialogBuilder {
    val header = PrivacyQuestionHeaderDialog("NULL")
    header.block()
    this.setHeaderBuilder(header)
    return this
}
