/*
 * Sets the VPS id on the current log only, leaving the monitor unchanged.
 */
package u12a

suspend fun task7(id: Int) {
    trackerOf(instance).currentLog()?.setVpsId(id)
}
