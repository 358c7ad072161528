/*
 * A nonzero input marks the current log successful, and zero marks it failed.
 */
package u12a

suspend fun task8(success: Int) {
    trackerOf(instance).currentLog()?.setSuccess((success != 0))
}
