/*
 * Sets the action on both the current log and the monitor, each only when present.
 */
package u12a

suspend fun task10(number: Int) {
    trackerOf(instance).currentLog()?.setAction(number)
    trackerOf(instance).monitor()?.setAction(number)
}
