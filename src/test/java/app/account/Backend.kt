package app.account

import android.os.Looper
import config.AppConfig
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/**
 * The backend stand-in, started once for the test JVM on a free loopback port, with the app's
 * endpoint setting pointed at it before any request is built.
 */
object Backend {
    val server: BackendServer by lazy {
        BackendServer.start(0).also { AppConfig.baseUrl = it.baseUrl() + "/" }
    }

    /** Runs the main looper until [done] holds: answers come back on IO threads. */
    fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }
}
