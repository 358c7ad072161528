/*
 * Maps a full probe result to its qos server info.
 */
package app.selection

import app.config2.ProxyServerInfo

object ResultSelector: (FullProbeResult) -> ProxyServerInfo {
    override fun invoke(result: FullProbeResult): ProxyServerInfo {
        return result.qos
    }

}
