/*
 * A no-argument function returning fixed text for a resolve failure.
 */
package app.dns

class ResolveExceptionLog : () -> String {
    override fun invoke(): String {
        return "resolve exception"
    }

    companion object {
        const val zero = 0
    }

}
