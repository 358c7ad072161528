/*
 * Rewrites DNS responses seen by a VPN service and resolves queries upstream with a transport
 * fallback. handleQuery parses a response from a buffer and trims the questions and CNAMEs to the
 * chain that starts at the queried host. It then decides from cached hosts, block patterns and
 * rule-to-IP groups whether the host is redirected, rewrites A records to a fake IP or rule IP,
 * and writes the result back into the same buffer. resolveWithRetry drives sendQuery over the
 * transport with fewer recorded failures, then the other, and falls back to SERVFAIL. State is
 * shared through resolvedHosts, blockedHosts, the Dxx maps and the failure counters.
 */
package app.dns

import android.net.VpnService

import ctv.mcc.fakedns.Dxx

import java.math.BigInteger
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.SocketAddress
import java.net.URI
import java.nio.ByteBuffer
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern

import app.netutil.NetworkUtils
import logging.Logger

import app.proxy.model.IpDomain
import app.proxy.model.DomainEntry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.TimeoutCancellationException

import org.xbill.DNS.AAAARecord
import org.xbill.DNS.ARecord
import org.xbill.DNS.CNAMERecord
import org.xbill.DNS.DClass
import org.xbill.DNS.Flags
import org.xbill.DNS.Message
import org.xbill.DNS.Name
import org.xbill.DNS.Rcode
import org.xbill.DNS.Section
import org.xbill.DNS.Type

import kotlin.coroutines.CoroutineContext
import kotlin.random.Random

class DnsQueryHandler(
    val vpnService: VpnService,
    val domain: Dxx,
    localResolver: suspend (String) -> Array<InetAddress>,
    val remoteDns: DnsServer,
    val socks5Server: SocketAddress,
    val useUdp: Boolean
) : CoroutineScope {
    var started = false
    var onMessage: ((String) -> Unit)? = null
    var onIndex: ((Int) -> Unit)? = null

    val scope = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * The getter builds a new SupervisorJob on every access, so coroutines started from this scope
     * get no common parent job; all of them run on the one thread of the executor above.
     */
    override val coroutineContext: CoroutineContext get() = scope + SupervisorJob()

    var running = true
    var logIndex = 0

    val coroutineHelper = ResolveContinuation(scope)

    /**
     * The URI has no port, so uri.port is -1 and port 53 is used.
     */
    val fallbackDns: DnsServer = run {
        val uri = URI("dns://8.8.8.8")
        val host = uri.host
        val port = if (uri.port < 0) 53 else uri.port
        DnsServer(host, port)
    }
    var dnsOverTcp = false
    val requestCount = AtomicInteger(0)
    var dnsLogEntries: MutableList<DomainEntry> = ArrayList()
    var blockedPatterns: List<String>? = null
    var tcpForcePatterns: List<String>? = null
    val ruleDomainToIp = HashMap<String, String>()
    var udpCount = AtomicInteger(0)
    /**
     * Counters start unequal (UDP 0, TCP 1), so with no failures recorded, 0 <= 1 selects UDP
     * first in resolveWithRetry.
     */
    var tcpCount = AtomicInteger(1)

    //记录已解析过的域名及其ip
    val resolvedHosts = ConcurrentHashMap<String, String>()
    /**
     * Negative cache for hosts that matched a block pattern in handleQuery; it is checked before
     * the patterns are compiled again.
     */
    val blockedHosts = HashSet<String>()

    init {
        val config = domain.dnsStore
        blockedPatterns = config?.notProxyList
        tcpForcePatterns = config?.corsList

        val ruleLists = config?.ruleList
        val ipLists = config?.ipList
        if (!ruleLists.isNullOrEmpty() && !ipLists.isNullOrEmpty()) {
            ruleLists.forEachIndexed { index, rules ->
                val ip = ipLists[index].random()
                rules.forEach { rule -> ruleDomainToIp[rule] = ip }
            }
        }
    }

    /**
     * Only a host's first sighting counts: its IP goes into resolvedHosts even when no TCP-force
     * pattern matched, so later calls skip it. With patterns set, addDomain runs once per pattern
     * found anywhere in the host, which can be more than once.
     */
    fun recordHost(ip: String, vararg hosts: String) {
        hosts.forEach { host ->
            if (!resolvedHosts.containsKey(host)) {
                if (!tcpForcePatterns.isNullOrEmpty()) {
                    tcpForcePatterns!!.forEach { pattern ->
                        val pa: Pattern = Pattern.compile(pattern)
                        val matchBlocked = pa.matcher(host).find()
                        if (matchBlocked) {
                            domain.addDomain(host, ip)
                        }
                    }
                } else {
                    domain.addDomain(host, ip)
                }
                resolvedHosts[host] = ip
            }
        }
    }

    /**
     * Returns the input buffer untouched for TCP or marker hosts; otherwise the readable bytes
     * must be a whole DNS response, and the rewritten message must fit in the buffer's capacity.
     */
    fun handleQuery(
        host: String,
        buffer: ByteBuffer,
        tcp: Boolean,
        queryTime: Long
    ): ByteBuffer {
        if (host.contains("LIGHTVB2") || host.contains("VB2LIGHT") || tcp) return buffer

        // compact moves the unread bytes to index 0 and flip exposes exactly those bytes for
        // parsing.
        buffer.compact().flip()
        var message = Message(buffer)
        val answer = message.getSectionArray(Section.ANSWER).toMutableList()
        val questions = message.getSectionArray(Section.QUESTION).toMutableList()

        //移除与请求问题不匹配的 question
        questions.forEachIndexed { _, record ->
            val recordName = record.name.toString(true)
            val messageName = message.question.name.toString(true)
            if (recordName != messageName) {
                message.removeRecord(record, Section.QUESTION)
            }
        }

        //沿 CNAME 链收集名称，finalName 为链上最后一个别名
        val cnameChain = mutableSetOf(host)
        var finalName = host
        val cnameRecords = answer.filterIsInstance<CNAMERecord>().toMutableList()
        var matchedCname: CNAMERecord?
        do {
            matchedCname =
                cnameRecords.firstOrNull { it.name.toString(true) in cnameChain }
            matchedCname?.let {
                cnameRecords.remove(it)
                cnameChain.add(it.alias.toString(true))
                finalName = it.alias.toString(true)
            }
        } while (matchedCname != null)
        // CNAMEs whose owner is not on the chain are removed from the message.
        answer.filterIsInstance<CNAMERecord>()
            .filter { it.name.toString(true) !in cnameChain }
            .forEach { message.removeRecord(it, Section.ANSWER) }
        // Every rewritten record gets a TTL drawn from 1800 to 3599 seconds.
        val dnsTtl = Random.nextLong(1800L) + 1800L
        // The sort is stable, so CNAMEs come first and the other records keep their order; CNAME
        // hosts are recorded before any A record is rewritten.
        val aRecord =
            answer.sortedWith { a, b ->
                if (a.type == Type.CNAME && b.type != Type.CNAME) {
                    -1
                } else if (b.type == Type.CNAME && a.type != Type.CNAME) {
                    1
                } else {
                    0
                }
            }
        // first says whether the host is redirected; second is the IP to use, which may be empty.
        // Checks run in order: cached host, cached block, block patterns, then rule patterns; when
        // several rules match, HashMap key order picks one.
        val setReachableIpResult: Pair<Boolean, String> = when {
            resolvedHosts.containsKey(host) -> {
                Pair(true, resolvedHosts[host] ?: "")
            }

            blockedHosts.contains(host) -> {
                Pair(false, "")
            }

            blockedPatterns?.any { Pattern.compile(it).matcher(host).find() } == true -> {
                blockedHosts.add(host)
                Pair(false, "")
            }

            ruleDomainToIp.isNotEmpty() -> {
                val matchedRule =
                    ruleDomainToIp.keys
                        .firstOrNull { Pattern.compile(it).matcher(host).find() }
                if (matchedRule != null) {
                    val proxyIPs = ruleDomainToIp[matchedRule] ?: ""
                    // Caching here makes the next query for this host take the first branch
                    // without matching rules.
                    recordHost(proxyIPs, host)
                    Pair(true, proxyIPs)
                } else {
                    Pair(false, "")
                }
            }

            else -> {
                Pair(false, "")
            }
        }

        val queryHostCanUnlockStream = setReachableIpResult
        Logger.d{"DNS Host--queryHostCanUnlockStream:$queryHostCanUnlockStream--host:$host"}
        var foundAnswer = false
        // Loops over the sorted copy, so removing and adding records in message does not change
        // what is visited; records of other types, such as AAAA, are left in place.
        aRecord.forEach { record ->
            when (record) {
                is CNAMERecord -> {
                    // Kept CNAMEs are re-added with the new TTL; for a redirected host, both owner
                    // and alias are recorded under the same IP.
                    if (record.name.toString(true) !in cnameChain) return@forEach
                    message.removeRecord(record, Section.ANSWER)
                    message.addRecord(
                        CNAMERecord(record.name, record.dClass, dnsTtl, record.alias),
                        Section.ANSWER
                    )
                    if (queryHostCanUnlockStream.first) {
                        val name = record.name.toString(true)
                        val alias = record.alias.toString(true)
                        Logger.d { "DNS Host--CNAMERecord1111--name----$name" }
                        Logger.d { "DNS Host--CNAMERecord2222--alias---$alias" }
                        recordHost(queryHostCanUnlockStream.second, name, alias)
                    }
                }
                is ARecord -> {
                    val recordName = record.name.toString(true)
                    if (queryHostCanUnlockStream.first) {
                        Logger.d { "DNS Host--matched--RecordName:$recordName" }
                        //将域名对应的整数 fakeIp 转为点分格式
                        val fakeIp = if (domain.domainToFakeIp.containsKey(recordName)) {
                            val ip = domain.domainToFakeIp[recordName]!!
                            "${ip shr 24 and 0xffL}.${ip shr 16 and 0xffL}.${ip shr 8 and 0xffL}.${ip and 0xffL}"
                        } else {
                            ""
                        }
                        Logger.d { "DNS Host--recordName:$recordName--fakeIp:$fakeIp--UnlockIp:${queryHostCanUnlockStream.second}" }
                        // A fake IP takes precedence over the rule IP; either one replaces the
                        // record and moves on to the next record.
                        if (fakeIp.isNotEmpty()) {
                            Logger.d {
                                val parts = fakeIp.split(".")
                                // Turns the dotted string back into the same Long only to look it
                                // up for the log line.
                                val fakeIpValue = (parts[0].toLong() shl 24) or (parts[1].toLong() shl 16) or
                                        (parts[2].toLong() shl 8) or parts[3].toLong()
                                "DNS Host--开始跨域--fakeIp:$fakeIp---unlockIp:${domain.fakeIpToUnlockIp.containsKey(fakeIpValue)}"
                            }
                            message.removeRecord(record, Section.ANSWER)
                            message.addRecord(
                                ARecord(
                                    record.name,
                                    record.dClass,
                                    dnsTtl,
                                    InetAddress.getByName(fakeIp)
                                ), Section.ANSWER
                            )
                            return@forEach
                        } else if (queryHostCanUnlockStream.second.isNotEmpty()) {
                            message.removeRecord(record, Section.ANSWER)
                            message.addRecord(
                                ARecord(
                                    record.name,
                                    record.dClass,
                                    dnsTtl,
                                    InetAddress.getByName(queryHostCanUnlockStream.second)
                                ), Section.ANSWER
                            )
                            return@forEach
                        }
                    }
                    // Only the first A record whose owner is finalName is kept, with the new TTL;
                    // every other A record falls through to the removal below.
                    if (!foundAnswer && finalName == recordName) {
                        Logger.d { "Get a DNS Host=$host record Host=$recordName response-> ip:" + BigInteger(record.address.address.reversedArray()).toLong() }
                        Logger.d { ">>>>>>>>>>>>>>>>>>>>Get a dnsOverTcp Host=" + dnsOverTcp }
                        Logger.d { "Get a DNS Host=$host record Host=$recordName response-> ip:" + record.address.hostAddress }
                        Logger.d { "connect to DNS Host=$host record Host=$recordName response-> ip:" + record.address.hostAddress }
                        if (record.address.hostAddress == "0.0.0.0") {
                            if (!recordName.contains("flurry") && !recordName.contains("google")) {
                                logIndex++
                                val origin = DomainEntry()
                                origin.index = logIndex
                                origin.time = Date().time.toString()
                                origin.domain = recordName
                                dnsLogEntries.add(origin)
                                onIndex?.invoke(logIndex)
                                onMessage?.invoke(origin.toString())
                            }
                        } else {
                            //将4字节ip转换为无符号整数
                            val ipDomain =
                                IpDomain(BigInteger(record.address.address.reversedArray()).toInt().toUInt().toLong(), recordName)
                            //缓存每个域名解析的ip
                            domain.ipToDomain[ipDomain.ip] = ipDomain.domain.orEmpty()
                        }
                        foundAnswer = true

                        message.removeRecord(record, Section.ANSWER)
                        message.addRecord(
                            ARecord(
                                record.name,
                                record.dClass,
                                dnsTtl,
                                record.address
                            ), Section.ANSWER
                        )
                        return@forEach
                    }
                    message.removeRecord(record, Section.ANSWER)
                }
            }
        }
        // The message is written back into the same buffer and flipped, so it is readable from
        // index 0.
        buffer.clear()
        buffer.put(message.toWire())
        buffer.flip()
        return buffer
    }

    /**
     * Returns the response buffer and whether any upstream attempt succeeded; on total failure the
     * buffer holds a SERVFAIL with the query's id and question.
     */
    suspend fun resolveWithRetry(
        message: Message,
        buffer: ByteBuffer,
        socks5Server: SocketAddress
    ): Pair<ByteBuffer, Boolean> {
        val host = message.question.name.toString(true)
        //失败次数较少的协议优先
        val preferUdp = udpCount.get() <= tcpCount.get()
        // Each failure adds one to that transport's counter. Example: after one round where both
        // fail, UDP 1 and TCP 2 still prefer UDP; after a second, 2 <= 3 still does.
        sendQuery(host, buffer, socks5Server, remoteDns, preferUdp)?.let { return Pair(it, true) }
        (if (preferUdp) udpCount else tcpCount).incrementAndGet()
        // Restores the query bytes before the next attempt, since a failed attempt may have moved
        // the position or left other data in the buffer.
        buffer.clear()
        buffer.put(message.toWire())
        buffer.flip()
        sendQuery(host, buffer, socks5Server, remoteDns, !preferUdp)?.let { return Pair(it, true) }
        (if (!preferUdp) udpCount else tcpCount).incrementAndGet()
        // Only for that one remote host, a third try goes to fallbackDns over UDP; its failure
        // updates no counter.
        if (remoteDns.host == "94.140.14.14") {
            buffer.clear()
            buffer.put(message.toWire())
            buffer.flip()
            sendQuery(host, buffer, socks5Server, fallbackDns, true)?.let { return Pair(it, true) }
        }
        buffer.clear()
        val response = copyQueryHeader(message)
        response.header.setRcode(Rcode.SERVFAIL)
        buffer.put(response.toWire())
        buffer.flip()
        return Pair(buffer, false)
    }

    /**
     * Returns the response only when its question equals host and its answer section is non-empty;
     * a mismatch, an empty answer, a timeout or an error gives null.
     */
    suspend fun sendQuery(
        host: String,
        buffer: ByteBuffer,
        socks5Server: SocketAddress,
        server: DnsServer,
        isUdp: Boolean
    ): ByteBuffer? {
        var result = buffer
        buffer.position(0)
        return try {
            // The request runs on the IO dispatcher for up to 10 seconds; DnsRequest takes a TCP
            // flag, hence !isUdp.
            result = withTimeout(10_000L) {
                Logger.d{"concreteDnsJob withTimeout thread=" + Thread.currentThread().id + " name=" + Thread.currentThread().name}
                async(
                    Dispatchers.IO,
                    block = DnsRequest(
                        buffer,
                        !isUdp,
                        this@DnsQueryHandler,
                        socks5Server,
                        server
                    )
                ).await()
            }

            result.compact().flip()
            result.position(0)

            val dnsMsg = Message(result)
            val recordQuestion = dnsMsg.question.name.toString(true)
            val msgQueryMatched = host == recordQuestion && dnsMsg.getSectionArray(Section.ANSWER).isNotEmpty()
            if (msgQueryMatched) {
                // Sets the readable window to [0, position) before the buffer is returned.
                result.limit(result.position())
                result.position(0)
                Logger.d{"dns by resolver=${server.host} ${if(isUdp) "udp" else "tcp"} success question=$host "}
                return result
            }
            Logger.d{"dns by ${if(isUdp) "udp" else "tcp"} question=$host response=$recordQuestion fail for gfw blocked response checksum=" + NetworkUtils.md5Hex(dnsMsg.toWire())}
            null
        }catch (t: Exception){
            // Outside cancellation is rethrown so the caller's cancellation propagates; a timeout
            // is a CancellationException too, but it is treated as a quiet failure without a log
            // line.
            if (t is CancellationException && t !is TimeoutCancellationException) throw t
            if(t !is CancellationException) Logger.d{"dns by ${if(isUdp) "udp" else "tcp"} fail"}
            null
        }

    }

    companion object {
        /**
         * JvmField exposes the list to Java as a plain static field.
         */
        @JvmField
        val localDnsServers: List<InetAddress> =
            listOf(InetAddress.getByName("172.19.0.3"))

        /**
         * Keeps the request id, sets QR, echoes RD, and sets AD unless the request has CD. Only
         * the first question is copied, and none when the request has no question.
         */
        fun copyQueryHeader(request: Message): Message {
            val response = Message(request.header.id)
            response.header.setFlag(Flags.QR.toInt())
            if (request.header.getFlag(Flags.RD.toInt())) {
                response.header.setFlag(Flags.RD.toInt())
            }
            if (!request.header.getFlag(Flags.CD.toInt())) {
                response.header.setFlag(Flags.AD.toInt())
            }
            val question = request.question
            if (question != null) {
                response.addRecord(question, Section.QUESTION)
            }
            return response
        }


        /**
         * IPv4 addresses become A records and IPv6 addresses become AAAA records, all owned by the
         * question name; any other address type throws through error(). CNAMEs are added after the
         * addresses with the same TTL. The request needs a question whenever results or cnames are
         * non-empty.
         */
        fun buildResponse(
            request: Message,
            results: List<InetAddress>,
            cnames: List<String>? = emptyList(),
            ttl: Long = 2400,
            result: ByteBuffer,
            rcode: Int = 0
        ): ByteBuffer {
            val lookupHost = copyQueryHeader(request)

            lookupHost.header.setRcode(rcode)
            results.forEach { ip ->
                val r =
                    when (ip) {
                        is Inet4Address -> ARecord(
                            lookupHost.question.name,
                            DClass.IN,
                            ttl,
                            ip
                        )

                        is Inet6Address -> AAAARecord(
                            lookupHost.question.name,
                            DClass.IN,
                            ttl,
                            ip
                        )

                        else -> error("Unsupported address $ip")
                    }
                lookupHost.addRecord(r, Section.ANSWER)
            }
            cnames?.forEach { alias ->
                lookupHost.addRecord(
                    CNAMERecord(
                        lookupHost.question.name,
                        DClass.IN,
                        ttl,
                        Name.fromString(alias)
                    ), Section.ANSWER
                )
            }


            val answerByteArray = lookupHost.toWire()

            // Bytes are written at result's current position, then flipped, so result should be
            // cleared beforehand and must have room for the whole message.
            return result.put(answerByteArray).apply { flip() }
        }
    }
}
