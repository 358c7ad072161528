/*
 * Supplies the message for an unexpected error in the selector loop.
 */
package app.dns

class SelectorLoopErrorAltLog : () -> Any {
    override fun invoke(): Any {
        return "Unexpected error in selector loop"
    }

    companion object {
        val tag = 0
    }
}
