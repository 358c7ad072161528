/*
 * Each call makes and starts a new HandlerThread whose name is decoded at runtime. The instance
 * field holds one shared factory.
 */
package com.beldera.security.vpn.data

import android.os.HandlerThread

import app.text.StringDecoder2

class ClientFactory : () -> HandlerThread {
    /**
     * The thread is started before it is returned.
     */
    override fun invoke() =
        HandlerThread(StringDecoder2.decode(-338767689725775L)).also { it.start() }

    companion object {
        val instance = ClientFactory()
    }
}
