/*
 * Builds a send message from hostRef, read only when the supplier runs.
 */
package app.dns

import kotlin.jvm.internal.Ref

class DnsHostSentLog(
    private val hostRef: Ref.ObjectRef<String?>,
) : () -> Any {
    override fun invoke(): Any {
        return "send Host=${hostRef.element} to local.c"
    }
}
