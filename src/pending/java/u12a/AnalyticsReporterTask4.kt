/*
 * Stores the given step number on the current log, if one exists.
 */
package u12a

suspend fun task4(number: Int) {
    trackerOf(instance).currentLog()?.setStep(number)
}
