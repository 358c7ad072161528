/*
 * Suspending job that returns the boolean it was constructed with.
 */
package app.qos

class BooleanPassthroughJob(
    private val flag: Boolean
) {
    suspend operator fun invoke(): Boolean = flag
}
