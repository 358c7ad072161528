/*
 * Supplies the message logged when closing the selector fails.
 */
package app.dns

class SelectorCloseLog : () -> Any {
    override fun invoke(): Any {
        return "Failed to close selector"
    }

    companion object {
        val tag = 0
    }
}
