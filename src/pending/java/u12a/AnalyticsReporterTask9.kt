/*
 * Widens the number to Long and stores it as the current log's timestamp.
 */
package u12a

suspend fun task9(number: Int) {
    trackerOf(instance).currentLog()?.setTimestamp(number.toLong())
}
