package app.dns

import ctv.mcc.txx.Dxx
import app.config2.IpDomain
import app.config2.QueryRecord
import app.tunnel.ProxyVpnService
import app.vpn.service.AdBlockCountSetter
import app.vpn.service.AdBlockEventCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withTimeout
import org.xbill.DNS.ARecord
import org.xbill.DNS.CNAMERecord
import org.xbill.DNS.Message
import org.xbill.DNS.Rcode
import org.xbill.DNS.Section
import dns.log.ProxyAddedLog
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.net.URI
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/***
 * 轉發 DNS 查詢，改寫回應中的 CNAME／A 紀錄，維護 Host Mapping 並統計封鎖域名。
 *
 * 解析不存在cname，直接填域名
 * 解析存在cname，域名與別名都填入同一目標 IP
 */
class DnsForwarder(
    private val vpnService: ProxyVpnService,
    private val domain: Dxx,
    localResolver: ResolverFunctionReference,
    val remoteDns: DnsClient,
    private val socks5Server: InetSocketAddress
) : CoroutineScope {
    companion object {
        val virtualDnsAddresses: List<InetAddress> = listOf(
            InetAddress.getByName("172.19.0.3")
        )
    }
    var blockedCount: Int = 0  //封鎖統計
    /**
     * Both receivers are nullable; when unset, counting and recording still happen but nobody is
     * told.
     */
    var statsSink: AdBlockCountSetter? = null
    var logCallback: AdBlockEventCollector? = null

    var active:Boolean = false
    var closed:Boolean = false
    val localDns: DnsClient
    val coroutineScope: ExecutorCoroutineDispatcher
    var started: Boolean = true
    /**
     * Shares the single-thread dispatcher built in init, so dispatched work runs on the same
     * thread as this scope's coroutines.
     */
    private val requestDispatcher: ChannelSelector
    private val pendingCount = AtomicInteger(0)  // 1. DNS 原子計數器

    /**
     * Holds one QueryRecord per counted block, in the order they were counted.
     */
    private val blockedRecords = ArrayList<app.config2.QueryRecord>()
    /**
     * Keys are regex patterns from the rule list, not literal names; handleResponse matches them
     * with find().
     */
    private val ruleDomainToIp = HashMap<String, String>()
    /**
     * A queried name that matches any of these regexes is added to blockedDomains and is never
     * mapped to a fake IP.
     */
    private val notProxyPatterns: List<String>?
    private val corsPatterns: List<String>?

    override val coroutineContext: CoroutineContext
        get() = coroutineScope + Job()

    init {
        val (dns, port) = "dns://8.8.8.8".let { URI(it).run { host to if (port < 0) 53 else port } }
        localDns = DnsClient(dns, port)
        // Every coroutine started in this scope runs on this one thread.
        coroutineScope = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        requestDispatcher = ChannelSelector(coroutineScope)
        val cfg = domain.proxyServer
        notProxyPatterns = cfg?.notProxyList
        corsPatterns = cfg?.corsList
        val domainRules = cfg?.ruleList
        val targetIps = cfg?.ipList
        // The rule groups and IP lists are parallel: group i draws one random IP from
        // targetIps[i], and every domain in that group shares it. This needs targetIps to have an
        // entry for each group, and each entry must be non-empty, or indexing or random() throws.
        if (!domainRules.isNullOrEmpty() && !targetIps.isNullOrEmpty()) {
            domainRules.forEachIndexed { index, rules ->
                val fakeIp = targetIps[index].random()
                rules.forEach { domain ->
                    ruleDomainToIp[domain] = fakeIp
                }
            }
        }
    }

    /**
     * failureCount counts failed UDP attempts and successCount counts failed TCP attempts. Neither
     * is reset here, so once UDP falls behind, TCP stays first until TCP failures catch up.
     */
    private val failureCount = AtomicInteger(0)
    private val successCount = AtomicInteger(1)

    /// Host Mapping
    internal val resolvedCache = ConcurrentHashMap<String, String>()
    /**
     * Names already found on the not-proxy list; checking this set first avoids recompiling those
     * regexes on repeat queries.
     */
    private val blockedDomains = HashSet<String>()

    //host name mapping to ip
    private fun addHostMappings(target: String, vararg names: String) {
        // A name already in the cache is skipped, so the first target recorded for a name wins.
        for (name in names) {
            if (resolvedCache.containsKey(name)) continue

            // With CORS patterns present, a fake IP is allocated only for names matching a
            // pattern, once per matching pattern. The name still goes into resolvedCache either
            // way.
            if (!corsPatterns.isNullOrEmpty()) {
                for (pattern in corsPatterns) {
                    if (Pattern.compile(pattern).matcher(name).find()) {
                        domain.allocateFakeIp(name, target)
                    }
                }
            } else {
                domain.allocateFakeIp(name, target)
            }
            resolvedCache[name] = target
        }
    }

    /**
     * Returns the reply buffer and true when an upstream answered, or a synthesized SERVFAIL and
     * false.
     */
    suspend fun resolveWithFallback(
        query: Message,
        buffer: ByteBuffer,
        forwarderKey: InetSocketAddress
    ): Pair<ByteBuffer, Boolean> {
        val queryDomain = query.question.name.toString(true)
        // With DNS over TCP on, TCP goes first. Else UDP goes first while UDP failures
        // (failureCount) do not outnumber TCP failures (successCount). successCount starts at 1,
        // so UDP stays first until it has failed twice more than TCP, e.g. 2 > 1.
        val useUdp = !remoteDns.overTcp && failureCount.get() <= successCount.get()
        val source = queryUpstream(queryDomain, buffer, forwarderKey, remoteDns, useUdp)
        if (source != null) {
            return source to true
        }
        if (useUdp) failureCount.incrementAndGet() else successCount.incrementAndGet()
        // The query is re-serialized because the failed attempt may have left reply bytes or a
        // moved position in the shared buffer.
        buffer.clear()
        buffer.put(query.toWire())
        buffer.flip()
        val fallback = queryUpstream(queryDomain, buffer, forwarderKey, remoteDns, !useUdp)
        if (fallback != null) return fallback to true
        // The second attempt used the opposite transport, so its failure is charged to the
        // opposite counter.
        if (!useUdp) failureCount.incrementAndGet() else successCount.incrementAndGet()

        // A third attempt, over UDP through localDns, is made only when the remote host is exactly
        // this address.
        if (remoteDns.host == "94.140.14.14") {
            buffer.clear()
            buffer.put(query.toWire())
            buffer.flip()
            val localFallback = queryUpstream(queryDomain, buffer, forwarderKey, localDns, true)
            if (localFallback != null) return localFallback to true
        }

        buffer.clear()
        // Building the reply from the query keeps its ID and question, so the client can match the
        // SERVFAIL to its request.
        val errMsg = DnsResponses.createReply(query).apply { header.setRcode(Rcode.SERVFAIL) }
        DnsResponseFailMessage(queryDomain)
        buffer.put(errMsg.toWire())
        buffer.flip()
        return buffer to false

    }

    private suspend fun queryUpstream(
        domain: String,
        buffer: ByteBuffer,
        forwarderKey: SocketAddress,
        client: DnsClient,
        useUdp: Boolean
    ): ByteBuffer? = Ref.ObjectRef<ByteBuffer>().apply { element = buffer.apply { position(0) } }.let { ref ->
        return try {
            // After 10 s, withTimeout throws TimeoutCancellationException. The catch below turns
            // that into a plain failure (null), while any other cancellation is rethrown.
            ref.element = withTimeout(10000L) {
                DnsAsyncSend(this@DnsForwarder, ref, socks5Server, client, useUdp).send() as ByteBuffer
            }
            ref.element.compact().flip()
            ref.element.position(0)
            // Parsing advances the position to the end of the message; the limit is then cut there
            // so the buffer holds exactly the reply bytes.
            val ret = Message(ref.element)
            val qDomain = ret.question.name.toString(true)
            ///確認回應的域名與查詢一致且有回答
            if (domain == qDomain && ret.getSectionArray(Section.ANSWER).isNotEmpty()) {
                ref.element.limit(ref.element.position())
                ref.element.position(0)
                DnsSuccessLog(client, useUdp, domain)
                ref.element
            } else {
                // A reply whose name differs from the query, or one with an empty answer section,
                // counts as a failure, so the caller moves on to the next transport.
                GfwBlockedResponseMessage(useUdp, domain, qDomain, ret)
                null
            }
        } catch (e: Exception) {
            // The caller cancelled (the VPN stops): no further attempt is made.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            if (e !is CancellationException) {
                DnsFailLog(useUdp)
            }
            null
        }
    }

    fun handleResponse(
        domainName: String,
        buffer: ByteBuffer,
        forceFakeIp: Boolean
    ): ByteBuffer {
        // Names containing either marker string, or calls with forceFakeIp, get the buffer back
        // untouched.
        if (!(domainName.contains("LIGHTVB2") || domainName.contains("VB2LIGHT") || forceFakeIp)) {
            buffer.compact().flip()
            val ret = Message(buffer)
            val answers = ret.getSectionArray(Section.ANSWER).toMutableList()
            val questionArray = ret.getSectionArray(Section.QUESTION)
            // Every question whose name differs from the first question's name is removed.
            for (q in questionArray.toMutableList()) {
                val qName = q.name.toString(true)
                if (qName != ret.question.name.toString(true)) {
                    ret.removeRecord(q, Section.QUESTION)
                }
            }
            val domainNames = mutableListOf<String>()
            domainNames.add(domainName)

            // CNAME 鏈的最終名稱
            var targetName = domainName
            // The chain grows from the queried name. With answers a.com→b.com and b.com→c.com,
            // domainNames becomes [a.com, b.com, c.com] and targetName becomes c.com. Removing
            // each matched record means a CNAME cycle cannot loop forever.
            val cnameList = answers.filterIsInstance<CNAMERecord>().toMutableList()
            var matched: CNAMERecord?
            do {
                matched = cnameList.find { cname -> domainNames.contains(cname.name.toString(true)) }
                if (matched != null) {
                    cnameList.remove(matched)
                    domainNames.add(matched.target.toString(true))
                    targetName = matched.target.toString(true)
                }
            } while (matched != null)


            // A CNAME whose owner is not on the chain is dropped from the reply.
            for (answer in answers) {
                if (answer is CNAMERecord) {
                    val aliasName = answer.name.toString(true)
                    if (!domainNames.contains(aliasName)) {
                        ret.removeRecord(answer, Section.ANSWER)
                    }
                }
            }


            //隨機 TTL（1800 到 3599）
            var total = 1800L
            // nextLong(1800) gives 0 to 1799, so the TTL falls in 1800–3599. One value is shared
            // by every rewritten record in this reply.
            total += Random.Default.nextLong(1800L)
            answers.sortWith(Comparator(CnameFirstComparator))
            DnsQueryLog(domainName)
            // The checks run in order: cache hit, known not-proxy name, rule match, otherwise not
            // proxied. The pair holds whether the name is proxied and its target IP.
            val hosted = if (resolvedCache.containsKey(domainName)) {
                HostExistsLog(domainName, this)
                true to (resolvedCache[domainName] ?: "")

            }
            //已判定為不代理
            else if (blockedDomains.contains(domainName)) {
                false to ""

            }
            //不在不代理清單中
            else if (notProxyPatterns.isNullOrEmpty() || notProxyPatterns.none { pattern ->
                    Pattern.compile(
                        pattern
                    ).matcher(domainName).find()
                }) {
                //是否符合規則域名
                val matchedHost = ruleDomainToIp.keys.firstOrNull { host ->
                    Pattern.compile(host).matcher(domainName).find()
                }
                // HashMap key order is unspecified, so when several patterns match, which IP wins
                // is not fixed.
                if (matchedHost != null) {
                    val targetIp = ruleDomainToIp[matchedHost] ?: ""
                    addHostMappings(targetIp, domainName)
                    true to targetIp
                } else false to ""
            } else {
                //符合不代理清單
                blockedDomains.add(domainName)
                false to ""
            }
            //改寫回答紀錄
            HostUnlockQueryLog(hosted, domainName)
            // On the non-hosted path, only the first A record for the chain's final name is kept;
            // every other A record is removed.
            var localMarked = false
            for (ans in answers) {
                when (ans) {
                    is CNAMERecord -> {
                        // One dropped above, off the chain, stays out.
                        if (!domainNames.contains(ans.name.toString(true))) continue
                        // Each CNAME is rebuilt only to carry the new TTL.
                        val newRecord = CNAMERecord(ans.name, ans.dClass, total, ans.target)
                        ret.removeRecord(ans, Section.ANSWER)
                        ret.addRecord(newRecord, Section.ANSWER)
                        if (hosted.first) {
                            val nameStr = ans.name.toString(true)
                            val aliasStr = ans.target.toString(true)
                            CnameRecordLog(nameStr)
                            addHostMappings(hosted.second, nameStr, aliasStr)
                        }
                    }
                    is ARecord -> {
                        var aName = ans.name.toString(true)
                        if (hosted.first) {
                            var hostName = ""
                            // fakeIps stores each IPv4 address as an integer; the bytes are taken
                            // from high to low. For example, 167772161 becomes 10.0.0.1.
                            val mapped = domain.fakeIps
                            if (mapped.containsKey(aName)) {
                                val highBits =
                                    (mapped[aName]!!.toLong() shr 24 and 255).toString()
                                val midHigh =
                                    (mapped[aName]!!.toLong() shr 16 and 255).toString()
                                val midLow = (mapped[aName]!!.toLong() shr 8 and 255).toString()
                                val lowBits = (mapped[aName]!!.toLong() and 255).toString()
                                hostName = "$highBits.$midHigh.$midLow.$lowBits"
                            }
                            // A fake IP takes priority over the rule IP. If neither exists, the
                            // record falls through to normal handling below.
                            if (hostName.isNotEmpty()) {
                                val addrByFakeIp = InetAddress.getByName(hostName)
                                val unlockReply =
                                    ARecord(ans.name, ans.dClass, total, addrByFakeIp)
                                ret.removeRecord(ans, Section.ANSWER)
                                ret.addRecord(unlockReply, Section.ANSWER)
                                continue
                            }
                            if (hosted.second.isNotEmpty()) {
                                val addrFromHosted = InetAddress.getByName(hosted.second)
                                val hostedReply =
                                    ARecord(ans.name, ans.dClass, total, addrFromHosted)
                                ret.removeRecord(ans, Section.ANSWER)
                                ret.addRecord(hostedReply, Section.ANSWER)
                                continue
                            }
                        }
                        if (!localMarked && targetName == aName) {
                            DnsOverTcpHostLog(this)
                            DnsRecordLog(domainName, aName, ans)
                            DnsHostResponseLog(domainName, aName, ans)
                            // An all-zero answer is treated as a blocked name rather than as an
                            // address to store.
                            if (ans.address.hostAddress == "0.0.0.0") {
                                if (!aName.contains("flurry") && !aName.contains("google")) {
                                    blockedCount++
                                    val record = QueryRecord().apply {
                                        index = blockedCount
                                        time = Date().time.toString()
                                        domain = aName
                                    }
                                    blockedRecords.add(record)
                                    statsSink?.invoke(blockedCount)
                                    logCallback?.invoke(record.toString())
                                }
                            } else {
                                // 位址位元組反轉後轉為無號整數
                                val hostEntityNumber =
                                    BigInteger(ans.address.address.reversedArray()).toInt()
                                        .toLong() and 0xFFFFFFFFL
                                val ipDomain = IpDomain(hostEntityNumber, aName)

                                if (aName == null) aName = ""
                                // The real address is recorded against the name, keyed by that
                                // reversed integer.
                                domain.domains.apply { put(hostEntityNumber, aName) }

                                ProxyAddedLog(ipDomain)
                            }
                            val newRecord = ARecord(ans.name, ans.dClass, total, ans.address)
                            ret.removeRecord(ans, Section.ANSWER)
                            ret.addRecord(newRecord, Section.ANSWER)

                            localMarked = true
                        } else {
                            // A records that are not kept are removed, so the client sees at most
                            // one address from this path.
                            ret.removeRecord(ans, Section.ANSWER)
                        }
                    }
                }
            }
            // The rewritten message replaces the buffer contents, and flip() leaves it ready to
            // read.
            buffer.apply {
                clear()
                put(ret.toWire())
            }.flip()
        }
        // The same buffer object comes back whether or not it was rewritten.
        return buffer
    }

}
