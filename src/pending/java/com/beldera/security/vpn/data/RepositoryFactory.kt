/*
 * Each call builds a new Handler on the looper of CacheStore's shared workerThread.
 */
package com.beldera.security.vpn.data

import android.os.Handler

class RepositoryFactory : () -> Handler {
    override fun invoke() = Handler(CacheStore.instance.workerThread.looper)

    companion object {
        val instance = RepositoryFactory()
    }
}
