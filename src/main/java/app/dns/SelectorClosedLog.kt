/*
 * Supplies the message logged when the selector loop exits after closing.
 */
package app.dns

class SelectorClosedLog : () -> Any {
    override fun invoke(): Any {
        return "Selector closed, exiting thread"
    }

    companion object {
        val tag = 0
    }
}
