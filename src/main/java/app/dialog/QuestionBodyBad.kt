/*
 * Adds a builder extension that installs a `FeedbackQuestionBody` configured by the given block.
 */
package app.dialog

import bottomdialog.BottomDialogBuilder

fun BottomDialogBuilder.questionBodyBad(initialize: FeedbackQuestionBody.() -> Unit): BottomDialogBuilder {

    setContentBuilder(FeedbackQuestionBody("NULL").apply(initialize))
    return this

}
