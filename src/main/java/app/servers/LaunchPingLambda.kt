/*
 * Starts a ping test for one server group at most once per key and records the launched job in the
 * manager's pingJobs under "key-index". The test runs in its own IO scope.
 */
package app.servers

import com.beldera.security.vpn.data.model.servers.ServicesCityAndConfig
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LaunchPingLambda(
    private val key: String, private val index: Int, private val manager: ServerManager, private val config: ServicesCityAndConfig, private val serverType: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(session: CoroutineScope): Unit {
        val compositeKey = "$key-$index"

        // Only the caller that flips the key's flag from false to true launches a test, so repeat
        // calls for the same key do nothing. pingTasks must already hold an entry for key, or the
        // !! throws.
        if (manager.pingTasks[key]!!.first.compareAndSet(false, true)) {
            Logger.e("onPingTest--测速完成 请求ping $key ")
            // This scope is not tied to the session, so cancelling the caller does not cancel the
            // ping job.
            val scope = CoroutineScope(Dispatchers.IO)
            val job = scope.launch(start = CoroutineStart.LAZY) {
                PingServersLambda(config, key, manager, compositeKey, serverType).invoke(this)
            }
            job.start()
            manager.pingJobs[compositeKey] = job
        }
    }
}
