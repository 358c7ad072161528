/*
 * Logs the calling thread's id, then uploads channel info for the given id.
 */
package u12a

import logging.Logger

suspend fun task15(id: Int) {
    Logger.instance.debug(("uploadChannelInfo analysis thread id=" + Thread.currentThread().id))

    trackerOf(instance).uploadChannelInfo(id)
}
