/*
 * Supplies the generic message logged for unexpected selector loop errors.
 */
package app.dns

class SelectorLoopErrorLog : () -> Any {
    override fun invoke(): Any {
        return "Unexpected error in selector loop"
    }

    companion object {
        val tag = 0
    }
}
