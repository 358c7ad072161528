/*
 * Suspend invoke taking an optional Unit that does nothing when called.
 */
package app.qos

internal class EmptySuspendLambda {
    suspend operator fun invoke(p1: Unit?) {
    }
}
