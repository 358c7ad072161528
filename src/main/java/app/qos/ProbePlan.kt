package app.qos

/**
 * QoS 探测计划
 */
data class ProbePlan(
    val mode: String,
    val tcpDnsRounds: Int,
    val udpDnsRounds: Int,
    val urlRounds: Int,
    val nodeTimeoutMs: Int,
    val urlTimeoutMs: Int,
    val concurrency: Int,
    val testUdp: Boolean,
    val testUrl: Boolean
)
