package app.dialog

fun DataPointCollector.questionBodyGoToGoogle(
    setup: ProbeQuality.() -> Unit
): DataPointCollector {
    // setup runs before setContentBuilder, so it can replace the initial ob.
    val builtObject = ProbeQuality("NULL").apply(setup)
    this.setContentBuilder(builtObject)
    return this
}
