/*
 * Sets the VPS id on the current log and the monitor, each when present.
 */
package u12a

suspend fun task16(id: Int) {
    trackerOf(instance).currentLog()?.setVpsId(id)
    trackerOf(instance).monitor()?.setVpsId(id)
}
