/*
 * Assigns each new domain a random fake IPv4 address with a first octet from 240 to 249, and links
 * it to a real address given in dotted form. addDomain fills three maps together. domainByIp and
 * unlockIpByFakeIp then look values up by fake address. Every address is held as its unsigned
 * 32-bit value in a Long.
 */
package ctv.mcc.fakedns

import androidx.annotation.Keep
import app.proxy.model.ProxyConfig
import dispatch.DispatcherFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random

class FakeIpDns {
    private var store:ProxyConfig? = null
    private var ipToDomain = mutableMapOf<Long,String>()
    private var domainToIp = ConcurrentHashMap<String,Long>()
    private var fakeIpToUnlockIp = ConcurrentHashMap<Long,Long>()

    init {
        // Each construction installs a fresh single-thread executor on DispatcherFactory.
        DispatcherFactory.setExecutor(Executors.newSingleThreadExecutor())
    }


    @Keep
    fun domainByIp(ip: Long): String? {
        // Returns null while disabled, and for any address addDomain never assigned.
        if(!enabled.get()) return null;
        var domain: String? = null
        if (ipToDomain.isNotEmpty()) {
            domain = ipToDomain[ip]
            Dispatcher { "domainByIp ip=${ip}  domain = $domain" }
        }
        return domain
    }

    @Keep
    fun unlockIpByFakeIp(ip: Long): Long {
        // An unknown fake address yields 0, which callers cannot tell apart from a stored 0.0.0.0.
        var unlockIp:Long = 0;
        if (fakeIpToUnlockIp.containsKey(ip)) {
            unlockIp = fakeIpToUnlockIp[ip]!!
        }
        return unlockIp
    }

    fun getStore():ProxyConfig?{
      return  store
    }
    var enabled = AtomicBoolean(true)
    fun addDomain(domainName: String, unlockIp: String) {
        // A repeated domain keeps its first fake and unlock addresses, and the new unlockIp is
        // ignored.
        if (domainToIp.containsKey(domainName)) return
        Dispatcher { "DNS Host--添加新域名:$domainName" }
        // Fake IPs are drawn from 240.0.0.0 - 249.255.255.255 until an unused one is found
        var fakeIpV8 = (Random.nextLong(240L, 250L) shl 24) or (Random.nextLong(256L) shl 16) or
                (Random.nextLong(256L) shl 8) or Random.nextLong(256L)
        while (fakeIpToUnlockIp.containsKey(fakeIpV8)){
            Dispatcher { "DNS Host--重复包含--$domainName"}
            fakeIpV8 = (Random.nextLong(240L, 250L) shl 24) or (Random.nextLong(256L) shl 16) or
                    (Random.nextLong(256L) shl 8) or Random.nextLong(256L)
        }
        // Dotted IPv4 string to its numeric form
        val ipParts = unlockIp.split(".")
        fakeIpToUnlockIp[fakeIpV8] = (ipParts[0].toLong() shl 24) or (ipParts[1].toLong() shl 16) or
                (ipParts[2].toLong() shl 8) or ipParts[3].toLong();
        ipToDomain[fakeIpV8] = domainName
        domainToIp.put(domainName,fakeIpV8)
        Dispatcher { "DNS Host--域名:"+domainName+"--成功添加fakeIp:"+fakeIpV8 }
    }
}
