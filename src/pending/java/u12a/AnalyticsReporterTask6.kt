/*
 * Sets the city id on the current log only, leaving the monitor unchanged.
 */
package u12a

suspend fun task6(cityid: Int) {
    trackerOf(instance).currentLog()?.setCityId(cityid)
}
