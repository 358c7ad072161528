/*
 * A no-argument function that returns the same text every call.
 */
package app.selection

class ConstantStringLambda(private val text: String) : () -> String {
    override fun invoke(): String {
        return text
    }
}
