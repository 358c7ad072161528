/*
 * Sets the action on both the current log and the monitor, each when present.
 */
package u12a

suspend fun task2(number: Int) {
    trackerOf(instance).currentLog()?.setAction(number)
    trackerOf(instance).monitor()?.setAction(number)
}
