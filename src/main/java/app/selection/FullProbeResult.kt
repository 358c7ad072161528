/*
 * Pairs a probed server's info with the quality level it was given.
 */
package app.selection

import app.config2.ProxyServerInfo

data class FullProbeResult(val qos: ProxyServerInfo, val quality: QualityLevel)
