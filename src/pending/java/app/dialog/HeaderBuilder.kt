package app.dialog

/**
 * The block configures the header before it is registered. The receiver is returned for chaining.
 */
fun DataPointCollector.questionHeader(
    block: PrivacyQuestionHeaderDialog.() -> Unit
): DataPointCollector {
    // "NULL" is a literal string, not a null value.
    val header = PrivacyQuestionHeaderDialog("NULL")
    header.block()
    this.setHeaderBuilder(header)
    return this
}
