/*
 * Increments the current log's counter and does nothing when no log exists.
 */
package u12a

suspend fun task13() {
    trackerOf(instance).currentLog()?.incrementCounter()
}
