/*
 * Suspend block that accepts Unit and returns at once, doing nothing.
 */
package app.qos

/**
 * 无操作的挂起块
 */
internal class DnsQosEmptyBlock {
    suspend operator fun invoke(value: Unit) {
    }
}
