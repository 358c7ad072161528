/*
 * Records the given connection count on the current log, if one exists.
 */
package u12a

suspend fun task1(number: Int) {
    trackerOf(instance).currentLog()?.setConnectionCount(number)
}
