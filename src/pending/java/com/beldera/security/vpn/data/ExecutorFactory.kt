/*
 * Each call creates a new single-thread executor and passes it to DispatcherFactory.create, which
 * builds the AppScope that is returned. The instance field holds one shared factory.
 */
package com.beldera.security.vpn.data

import java.util.concurrent.Executors

import coroutines.AppScope
import coroutines.DispatcherFactory

class ExecutorFactory : () -> AppScope {
    override fun invoke(): AppScope {
        val executor = Executors.newSingleThreadExecutor()
        return DispatcherFactory.create(executor)
    }

    companion object {
        val instance = ExecutorFactory()
    }
}
