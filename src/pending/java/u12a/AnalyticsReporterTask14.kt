/*
 * Sets the city id on the current log and the monitor, each when present.
 */
package u12a

suspend fun task14(number: Int) {
    trackerOf(instance).currentLog()?.setCityId(number)
    trackerOf(instance).monitor()?.setCityId(number)
}
