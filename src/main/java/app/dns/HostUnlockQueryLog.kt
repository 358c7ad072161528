/*
 * Produces, when invoked, a log line showing the host and its unlock pair.
 */
package app.dns

class HostUnlockQueryLog(val hostUnlockPair: Pair<*, *>?, val host: String?) : () -> String {
    override fun invoke(): String {
            // 带解锁标识的主机查询日志
    return "DNS Host--queryHostCanUnlockStream:${hostUnlockPair}--host:$host"
    }
}
