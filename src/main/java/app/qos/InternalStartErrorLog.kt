/*
 * Lazily builds an internal-start error message; a null exception message prints as null.
 */
package app.qos

internal class InternalStartErrorLog(
    val error: Exception
) : Function0<String> {
    override operator fun invoke(): String {
        return "Error in internalStart: " + error.message
    }

}
