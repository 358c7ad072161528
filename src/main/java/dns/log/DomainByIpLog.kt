/*
 * Builds a log message with an IP and the domain, read from a shared ObjectRef when invoked.
 */
package dns.log

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

internal class DomainByIpLog(private val ip: Long,
                             private val domain: Ref.ObjectRef<String?>) : Function0<Any> {

    override fun invoke(): Any {
        return "domainByIp ip=$ip  domain = ${domain.element}"
    }
}
