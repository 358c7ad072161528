/*
 * Builds an error text from the held exception's message at invoke time.
 */
package app.qos

class StartErrorMessage(private val error: Exception) : () -> Any {
    override fun invoke() = "Error in start: ${error.message}"
}
