/*
 * Runs a ping speed test: it parses a JSON server config with the stub's Gson and passes the
 * result, with the key and flag, to serviceImpl.getPingSpeedTest.
 */
package app.vpn.core

import app.tunnel.QomolangmaServiceStub
import app.config2.ServerConfig

internal class PingSpeedTestCoroutine(private val service: QomolangmaServiceStub,
                                      private val json: String,
                                      private val key: String,
                                      private val flag: Boolean) {

    fun run(){
        // Malformed JSON makes Gson throw here, so getPingSpeedTest is not reached.
        val proxy = service.gson.fromJson(json, ServerConfig::class.java)
        service.serviceImpl.getPingSpeedTest(key, proxy, flag)
    }
}
