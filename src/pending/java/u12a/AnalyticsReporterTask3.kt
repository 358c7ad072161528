/*
 * Records the given connection count on the current log, if there is one.
 */
package u12a

suspend fun task3(number: Int) {
    trackerOf(instance).currentLog()?.setConnectionCount(number)
}
