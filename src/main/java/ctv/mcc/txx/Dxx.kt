/*
 * Maps domain names to random fake IPv4 addresses and back, and links each fake address to a real
 * unlock address packed into a Long. allocateFakeIp fills three maps together: domain to fake,
 * fake to domain and fake to unlock. domainByIp and unlockIpByFakeIp then read those maps. The
 * enabled flag gates only domainByIp.
 */
package ctv.mcc.txx

import kotlinx.coroutines.asCoroutineDispatcher
import dns.log.DnsHostFakeIpLog
import dns.log.DomainByIpLog
import dns.log.DuplicateHostLog
import dns.log.NewHostLog
import app.proxy.model.ProxyConfig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random

class Dxx {
    init {
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    var proxyServer: ProxyConfig? = null

    var domains = LinkedHashMap<Long, String>()

    var fakeIps = ConcurrentHashMap<String, Long>()

    var unlockIps = ConcurrentHashMap<Long, Long>()

    val enabled = AtomicBoolean(true)

    fun allocateFakeIp(domainName: String, unlockIp: String) {
        // A domain that is already mapped keeps its first fake address, so repeat calls do
        // nothing.
        if (!fakeIps.containsKey(domainName)) {
            NewHostLog(domainName)
            var fa = getFakeIp()
            // Draws again while the candidate is already taken, judged by the keys of unlockIps.
            while (unlockIps.containsKey(fa)) {
                DuplicateHostLog(domainName)
                fa = getFakeIp()
            }
            // Pack the dotted IPv4 string into a Long
            val parts = unlockIp.split(".")
            var value: Long = 0
            value = value or (parts[0].toLong() shl 24)
            value = value or (parts[1].toLong() shl 16)
            value = value or (parts[2].toLong() shl 8)
            value = value or parts[3].toLong()
            unlockIps[fa] = value
            fakeIps[domainName] = fa
            domains[fa] = domainName
            DnsHostFakeIpLog(domainName, kotlin.jvm.internal.Ref.LongRef().apply { element = fa })
        }
    }

    // Random address with a first octet from 240 to 249
    private fun getFakeIp(): Long {
        var fa: Long = 0
        // nextLong(240, 250) excludes 250, and the shifted octet stays positive because a Long has
        // room above bit 31.
        fa = fa or (Random.nextLong(240, 250) shl 24)
        fa = fa or (Random.nextLong(256) shl 16)
        fa = fa or (Random.nextLong(256) shl 8)
        fa = fa or Random.nextLong(256)
        return fa
    }

    fun domainByIp(fakeIp: Long): String? {
        if (!enabled.get()) {
            return null
        }

        var domain: String? = null
        if (domains.isNotEmpty()) {
            domain = domains[fakeIp]
            DomainByIpLog(fakeIp, kotlin.jvm.internal.Ref.ObjectRef<String?>().apply { element = domain })
        }
        return domain
    }

    fun unlockIpByFakeIp(fakeIp: Long): Long {
        for ((key, value) in unlockIps) {
            if (key == fakeIp) {
                return value
            }
        }
        // Zero means there is no unlock address for this fake IP.
        return 0
    }

}
