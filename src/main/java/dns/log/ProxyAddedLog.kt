/*
 * Builds, when invoked, a log message showing an added IpDomain, or null.
 */
package dns.log

import kotlin.jvm.functions.Function0
import app.config2.IpDomain

internal class ProxyAddedLog(private val proxy: IpDomain?) : Function0<Any> {
    override fun invoke(): Any {
        return ">>>>>添加:$proxy"
    }
}
