/*
 * Increments the current log's counter; a missing log makes the call do nothing.
 */
package u12a

suspend fun task5() {
    trackerOf(instance).currentLog()?.incrementCounter()
}
