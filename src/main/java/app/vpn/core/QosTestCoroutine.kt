/*
 * Runs one QoS probe of a server while holding a permit of the service's semaphore. While a
 * connection is in progress, the request goes to AddTripleJob on the QoS dispatcher and nothing is
 * probed. Otherwise pending ping tests are flushed first and the target is probed. The counter is
 * then increased and the result is passed to onQosGet under the given key.
 */
package app.vpn.core

import app.tunnel.ProxyVpnService
import java.util.Objects
import kotlinx.coroutines.runBlocking
import app.config2.ServerConfig

internal class QosTestCoroutine(
    private val service: ProxyVpnService,
    private val proxy: ServerConfig,
    private val key: String,
    private val flag: Boolean
) {

    suspend fun run() {
        // The finally block releases this permit on every exit, including the early return and any
        // exception.
        service.semaphore.acquire()
        try {

        service.connecting.get()

        // Both branches block on qosDispatcher, so the caller's coroutine waits until the queued
        // or flushed work is done.
        if (service.connecting.get()) {
            runBlocking(service.qosDispatcher) {
                AddTripleJob(service,
                    proxy,
                    key,
                    flag)(this)
            }
            return
        }
        runBlocking(service.qosDispatcher) {
            FlushPendingPingTests(service)
        }

        val qosServer = service.qosDelegate.probeTarget(proxy, flag)

        service.counter.getAndIncrement()
        Objects.toString(service.counter)
        Objects.toString(qosServer)
        proxy.vpsId
        qosServer.ssPort
        System.currentTimeMillis()
        qosServer.runTime
        qosServer.testStartTime
        qosServer.pingJobTime

        // onQosGet takes a list, so the single probe result is wrapped in a one-element list.
        service.onQosGet(key, arrayListOf(qosServer))
        } finally {
            service.semaphore.release()
        }
    }

}
