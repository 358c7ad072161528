/*
 * Suspend function that returns its Unit argument without ever suspending.
 */
package app.qos

class NoOpSuspend {
    suspend fun invoke(unit: Unit) = unit
}
