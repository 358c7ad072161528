/*
 * Reports only the first server; an empty list throws IndexOutOfBoundsException.
 */
package com.beldera.security.vpn.view.index.activity

import app.billing2.ServerManager
import app.proxy.model.ServerInfo

internal suspend fun dispatchFirstPing(servers: List<ServerInfo>) {
    ServerManager.getInstance().onPingResult(servers[0])
}
