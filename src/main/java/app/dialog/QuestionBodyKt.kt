package app.dialog

import bottomdialog.BottomDialogBuilder

fun BottomDialogBuilder.questionBodyGoToGoogle(
    setup: GoToGoogleBody.() -> Unit
): BottomDialogBuilder {
    // setup runs before setContentBuilder, so it can replace the initial ob.
    val builtObject = GoToGoogleBody("NULL").apply(setup)
    this.setContentBuilder(builtObject)
    return this
}
