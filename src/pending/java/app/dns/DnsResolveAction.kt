/*
 * Runs the resolver by loading configuration for its scope, starting its coroutine helper in that
 * scope, and waiting for the started job.
 */
package app.dns

import core.ConfigFactory

class DnsResolveAction(private val resolver: DnsQueryHandler) {
    object Socks5ReturnMessage : () -> Any? {
        override fun invoke(): Any {
            return "Dns2Socks5Client RETURN 1 / 5"
        }
    }

    object ResolverEndMessage : () -> Any? {
        override fun invoke(): Any {
            return "DnsResolver end"
        }
    }

    suspend operator fun invoke() {
        // Configuration is loaded before anything is started in the scope.
        ConfigFactory.load(resolver.scope)
        val coroutineHelper = resolver.coroutineHelper
        val scope = resolver.scope
        val job = coroutineHelper.start(scope)
        // Suspends here, so invoke returns only after the job ends.
        job.join()
        // Log messages are referenced but not emitted
        Socks5ReturnMessage
        ResolverEndMessage
    }
}
