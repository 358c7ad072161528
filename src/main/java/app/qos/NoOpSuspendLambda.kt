/*
 * A suspending callable that accepts Unit and does nothing.
 */
package app.qos

class NoOpSuspendLambda {
    suspend operator fun invoke(unit: Unit) { }
}
