/*
 * Chooses proxy servers in two stages: it trims a large server list to a regionally balanced
 * subset of at most 110, and it ranks probe results by measured quality. selectServers scores each
 * group of servers that share a group id and country code by the group's size and by how close
 * that country is to the user's location. It then fills the output round-robin, starting from the
 * best group. The probe half turns TCP, UDP and URL measurements into 0 to 10000 scores with one
 * shared delay-and-success formula. topResults, medianDelay and pickBest build on qosScore,
 * udpScore and minDelay through the private comparators.
 */
package app.selection

import app.config2.ProxyServerInfo
import app.config2.ServerConfig
import java.util.Locale
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Holds no mutable state: each method reads only its arguments and the fixed regionWeights table,
 * so calls may come in any order.
 */
object ServerSelector {
    // Per user country: tiers of server regions and the affinity score each tier gets.
    val regionWeights = mapOf(
        "CN" to listOf(
            RegionAffinityTier(setOf("HK", "JP", "SG", "TW", "KR"), 5.0),
            RegionAffinityTier(setOf("TH", "PH", "VN", "MY"), 3.5),
            RegionAffinityTier(setOf("US", "AU", "CA"), 2.0),
            RegionAffinityTier(setOf("AE", "DE", "GB", "NL", "FR"), 1.5),
        ),
        "US" to listOf(
            RegionAffinityTier(setOf("US"), 6.0),
            RegionAffinityTier(setOf("CA", "MX"), 5.0),
            RegionAffinityTier(setOf("BR", "CO", "PE"), 3.0),
            RegionAffinityTier(setOf("GB", "IE", "NL", "DE", "FR", "ES"), 2.0),
            RegionAffinityTier(setOf("JP", "HK", "SG"), 1.5),
        ),
        "TH" to listOf(
            RegionAffinityTier(setOf("TH"), 6.0),
            RegionAffinityTier(setOf("SG", "HK", "MY", "VN"), 5.0),
            RegionAffinityTier(setOf("JP", "TW", "KR", "PH", "KH", "MM", "ID"), 3.5),
            RegionAffinityTier(setOf("IN", "AE", "AU"), 2.0),
            RegionAffinityTier(setOf("US", "GB", "DE", "NL"), 1.5),
        ),
        "AE" to listOf(
            RegionAffinityTier(setOf("AE"), 6.0),
            RegionAffinityTier(setOf("BH", "SA"), 5.0),
            RegionAffinityTier(setOf("TR", "IL", "IN"), 3.5),
            RegionAffinityTier(setOf("SG", "HK", "DE", "NL", "GB", "FR"), 2.0),
            RegionAffinityTier(setOf("RU", "US"), 1.5),
        ),
        "PH" to listOf(
            RegionAffinityTier(setOf("PH"), 6.0),
            RegionAffinityTier(setOf("HK", "SG", "JP", "TW", "KR"), 5.0),
            RegionAffinityTier(setOf("MY", "TH", "VN", "ID"), 3.5),
            RegionAffinityTier(setOf("AU", "US"), 2.0),
            RegionAffinityTier(setOf("AE", "GB", "DE", "NL"), 1.5),
        ),
        "MY" to listOf(
            RegionAffinityTier(setOf("MY"), 6.0),
            RegionAffinityTier(setOf("SG", "HK", "TH", "ID"), 5.0),
            RegionAffinityTier(setOf("JP", "TW", "KR", "PH", "VN"), 3.5),
            RegionAffinityTier(setOf("IN", "AU", "AE"), 2.0),
            RegionAffinityTier(setOf("US", "GB", "DE", "NL"), 1.5),
        ),
        "HK" to listOf(
            RegionAffinityTier(setOf("HK"), 6.0),
            RegionAffinityTier(setOf("JP", "SG", "TW", "KR"), 5.0),
            RegionAffinityTier(setOf("TH", "PH", "MY", "VN"), 3.5),
            RegionAffinityTier(setOf("US", "AU"), 2.0),
            RegionAffinityTier(setOf("DE", "GB", "NL"), 1.5),
        ),
        "RU" to listOf(
            RegionAffinityTier(setOf("RU"), 6.0),
            RegionAffinityTier(setOf("KZ", "TR"), 5.0),
            RegionAffinityTier(setOf("DE", "NL", "FR", "AT", "GB", "UA", "RO"), 3.0),
            RegionAffinityTier(setOf("AE", "IL"), 2.0),
            RegionAffinityTier(setOf("SG", "HK", "US"), 1.5),
        ),
        "IR" to listOf(
            RegionAffinityTier(setOf("AE", "TR"), 5.0),
            RegionAffinityTier(setOf("BH", "SA", "IL"), 3.5),
            RegionAffinityTier(setOf("DE", "NL", "FR", "GB", "AT"), 3.0),
            RegionAffinityTier(setOf("RU", "IN", "SG"), 2.0),
        ),
        "MM" to listOf(
            RegionAffinityTier(setOf("MM"), 6.0),
            RegionAffinityTier(setOf("TH", "SG", "MY", "HK"), 5.0),
            RegionAffinityTier(setOf("VN", "PH", "ID", "JP", "TW", "KR"), 3.5),
            RegionAffinityTier(setOf("IN", "AE"), 2.0),
            RegionAffinityTier(setOf("AU", "US", "GB", "DE", "NL"), 1.5),
        ),
    )

    /**
     * Returns servers unchanged when there are at most 110. Otherwise it returns up to 110 of
     * them, taken group by group in rounds, so the first entries cover as many groups as possible,
     * best score first. Within a group, servers keep their input order.
     */
    fun selectServers(servers: List<ServerConfig>, geo: UserGeo): List<ServerConfig> {
        if (servers.size <= 110) return servers
        // Groups by group id plus normalized country code, so one country under two group ids
        // forms two groups, while "hk" and " HK" fall into one.
        val groups = servers.groupBy { RegionGroupKey(it.groupId.toString(), normalizeCountryCode(it.abbreviation)) }
        val candidates = groups.map { (key, serverList) ->
            val regionCode = normalizeCountryCode(key.region)
            val totalCount = serverList.count()
            val weight: Double = if (totalCount <= 0) {
                0.0
            } else {
                val geoCountry = normalizeCountryCode(geo.countryCode)
                // Null when the user's country has no tier table; 1.0 when it has one but no tier matches.
                val countryWeight = regionWeights[geoCountry]?.let { tiers -> tiers.firstOrNull { regionCode in it.regions }?.score ?: 1.0 }
                // Used only for users whose country has no table. A JP user with continent AS gets
                // 5.0 for JP groups, 3.0 for HK, SG, TW or KR, and 1.0 elsewhere. An empty country
                // code never matches the first case.
                val regionWeight = when {
                    geoCountry.isNotEmpty() && regionCode == geoCountry -> 5.0
                    geo.continentCode.uppercase(Locale.US) == "AS" &&
                        setOf("HK", "JP", "SG", "TW", "KR").contains(regionCode) -> 3.0
                    else -> 1.0
                }
                var baseWeight = countryWeight ?: regionWeight
                val providerText = "${geo.isp} ${geo.organization}".lowercase(Locale.US)
                // Mobile carriers get a small bias towards nearby Asian regions and away from the US.
                if (providerText.contains("mobile") || providerText.contains("cmcc")) {
                    baseWeight *= when (regionCode) {
                        "HK" -> 1.2
                        "JP" -> 1.1
                        "KR" -> 1.1
                        "SG" -> 1.1
                        "TW" -> 1.1
                        "US" -> 0.9
                        else -> 1.0
                    }
                }
                // The square root dampens group size: for a CN user, 16 HK servers score 4 × 5.0 =
                // 20, while 9 US servers score 3 × 2.0 = 6. With a mobile provider text these
                // become 24 and 5.4.
                kotlin.math.sqrt(totalCount.toDouble()) * baseWeight
            }
            CandidateGroup(key = key, servers = serverList, score = weight)
        }
        // Highest score first. Groups with equal scores are ordered by their "group:region" text,
        // so the order does not depend on map iteration order.
        val groupComparatorsComparator = GroupOrderComparator(GroupScoreComparator())
        val ordered = candidates.sortedWith(groupComparatorsComparator)
        val selected = ArrayList<ServerConfig>(110)
        val counts = hashMapOf<RegionGroupKey, Int>()
        // The first pass takes each group's first server, so with more than 110 groups the
        // lowest-ranked groups get none. counts records how many servers each group has given so
        // far.
        for (group in ordered) {
            if (selected.size >= 110) break
            val server = group.servers.first()
            selected.add(server)
            counts[group.key] = (counts[group.key] ?: 0) + 1
        }
        // Round-robin over the groups, at most 10 servers each, until the cap is reached or nothing is left.
        while (selected.size < 110) {
            // Each round adds at most one more server per group. A group stops giving once it is
            // exhausted or has given 10, and the loop ends when a round adds nothing. The result
            // can therefore be well under 110: three groups of 50 servers yield 30.
            val initialSize = selected.size
            for (group in ordered) {
                if (selected.size >= 110) break
                val taken = counts[group.key] ?: 0
                if (taken >= group.servers.size) continue
                if (taken >= 10) continue
                selected.add(group.servers[taken])
                counts[group.key] = taken + 1
            }
            if (selected.size == initialSize) break
        }
        return selected
    }

    /**
     * Blends TCP, UDP and URL scores into one 0 to 10000 value. Without a finished URL probe it is
     * the plain average of TCP and UDP; otherwise it is a weighted mix in which the URL probe
     * counts most.
     */
    fun qosScore(qos: ProxyServerInfo): Int {
        // Average TCP delay is preferred, with the DNS ping standing in when it is missing. A
        // value of 0 means no delay data, which forces a TCP score of 0.
        val tcpDelay = when {
            qos.tcpAvgDelay > 0f -> qos.tcpAvgDelay.toLong()
            qos.dnsPing > 0f -> qos.dnsPing.toLong()
            else -> 0L
        }
        // Success rate in hundredths of a percent. Successes above the total are clamped, so 12 of
        // 10 reads as 10000. Without counts, the fail rate is used, but only alongside a DNS ping.
        val tcpSuccess = when {
            qos.tcpTotal > 0 -> (qos.tcpSuccess.coerceAtMost(qos.tcpTotal) * 10000) / qos.tcpTotal
            qos.tcpFailRate < 1f && qos.dnsPing > 0f -> ((1f - qos.tcpFailRate) * 10000).roundToInt()
            else -> 0
        }
        // Delay halves the score every 250 ms; success rate counts squared.
        val tcpScore = if (tcpDelay <= 0L || tcpSuccess <= 0) 0 else {
            (exp(-ln(2.0) * tcpDelay / 250.0) * 10000.0 * (tcpSuccess.coerceIn(0, 10000) / 10000.0).pow(2.0))
                .roundToInt()
                .coerceIn(0, 10000)
        }
        // udpScore applies the same formula to the UDP fields. For TCP, 250 ms with 90% success
        // gives 10000 × 0.5 × 0.81 = 4050, and 500 ms with full success gives 2500.
        val udpScore = udpScore(qos)
        if (!qos.urlDone) return (tcpScore + udpScore) / 2
        val urlDelay = when {
            qos.urlAvgDelay > 0f -> qos.urlAvgDelay.toLong()
            qos.urlMinDelay > 0f -> qos.urlMinDelay.toLong()
            else -> 0L
        }
        // On this path urlDone is true, so a finished probe with no counted attempts is treated as
        // fully successful.
        val urlSuccess = when {
            qos.urlTotal > 0 -> (qos.urlSuccess.coerceAtMost(qos.urlTotal) * 10000) / qos.urlTotal
            qos.urlDone -> 10000
            else -> 0
        }
        val urlScore = if (!qos.urlDone) 0 else {
            (exp(-ln(2.0) * urlDelay / 250.0) * 10000.0 * (urlSuccess.coerceIn(0, 10000) / 10000.0).pow(2.0))
                .roundToInt()
                .coerceIn(0, 10000)
        }
        // The weights 15, 50 and 35 sum to 100, so the result stays within 0 to 10000. Integer
        // division truncates: TCP 4050, URL 8000 and UDP 6000 give 670750 / 100 = 6707.
        return (tcpScore * 15 + urlScore * 50 + udpScore * 35) / 100
    }

    /**
     * Scores only the UDP measurements on the same 0 to 10000 scale. Average delay falls back to
     * UDP ping, and without counts the drop rate is used only when a UDP ping exists. pickBest
     * uses a zero result to reject servers when UDP is forced.
     */
    fun udpScore(qos: ProxyServerInfo): Int {
        val udpDelay = when {
            qos.udpAvgDelay > 0f -> qos.udpAvgDelay.toLong()
            qos.udpPing > 0f -> qos.udpPing.toLong()
            else -> 0L
        }
        val udpSuccess = when {
            qos.udpTotal > 0 -> (qos.udpSuccess.coerceAtMost(qos.udpTotal) * 10000) / qos.udpTotal
            qos.dropRate < 1f && qos.udpPing > 0f -> ((1f - qos.dropRate) * 10000).roundToInt()
            else -> 0
        }
        return if (udpDelay <= 0L || udpSuccess <= 0) 0 else {
            (exp(-ln(2.0) * udpDelay / 250.0) * 10000.0 * (udpSuccess.coerceIn(0, 10000) / 10000.0).pow(2.0))
                .roundToInt()
                .coerceIn(0, 10000)
        }
    }

    /**
     * Keeps results with a positive TCP score, ranks them by qosScore, highest first, and returns
     * at most 20. Because the score is rounded, a fully successful result with a delay of about
     * 3572 ms or more rounds to 0 and is dropped.
     */
    fun topResults(results: List<ProxyServerInfo>): List<ProxyServerInfo> =
        results
            .filter { qos ->
                val delay = if (qos.tcpAvgDelay > 0f) qos.tcpAvgDelay.toLong() else if (qos.dnsPing > 0f) qos.dnsPing.toLong() else 0L
                val successRate = if (qos.tcpTotal > 0) {
                    (qos.tcpSuccess.coerceAtMost(qos.tcpTotal) * 10000) / qos.tcpTotal
                } else if (qos.tcpFailRate < 1f && qos.dnsPing > 0f) {
                    ((1f - qos.tcpFailRate) * 10000).roundToInt()
                } else {
                    0
                }
                val tcpScore = if (delay <= 0L || successRate <= 0) 0 else {
                    (exp(-ln(2.0) * delay / 250.0) * 10000.0 * (successRate.coerceIn(0, 10000) / 10000.0).pow(2.0))
                        .roundToInt()
                        .coerceIn(0, 10000)
                }
                tcpScore > 0
            }
            .sortedWith(QosScoreComparator())
            .take(20)

    /**
     * Median of the per-result minimum delays, clamped to 80 to 350 ms, or 250 when none remain.
     * Results with no delay field map to Long.MAX_VALUE and are kept, counting as the slowest,
     * while delays that truncate to 0 are dropped. For an even count the upper middle is taken:
     * 90, 120, 400, 600 picks 400, which is clamped to 350.
     */
    fun medianDelay(results: List<ProxyServerInfo>): Long {
        val delays = results.mapNotNull { minDelay(it).takeIf { delay -> delay > 0L } }.sorted()
        if (delays.isEmpty()) return 250L
        return delays[delays.size / 2].coerceIn(80L, 350L)
    }

    /**
     * Prefers the minimum TCP delay, then the average, then the DNS ping. Returning Long.MAX_VALUE
     * when there is no data makes such results sort last in QosDelayComparator.
     */
    fun minDelay(qos: ProxyServerInfo): Long = when {
        qos.tcpMinDelay > 0f -> qos.tcpMinDelay.toLong()
        qos.tcpAvgDelay > 0f -> qos.tcpAvgDelay.toLong()
        qos.dnsPing > 0f -> qos.dnsPing.toLong()
        else -> Long.MAX_VALUE
    }

    /**
     * Returns the non-rejected result with the smallest minDelay, or null when none qualifies.
     * maxDelay sets the Good and Acceptable thresholds, and forceUdp rejects results whose UDP
     * score is 0.
     */
    fun pickBest(
        results: List<ProxyServerInfo>,
        maxDelay: Long,
        forceUdp: Boolean,
    ): ProxyServerInfo? {
        val ranked = results.map { qos ->
            val delay = if (qos.tcpAvgDelay > 0f) qos.tcpAvgDelay.toLong() else if (qos.dnsPing > 0f) qos.dnsPing.toLong() else 0L
            val successRate = if (qos.tcpTotal > 0) {
                (qos.tcpSuccess.coerceAtMost(qos.tcpTotal) * 10000) / qos.tcpTotal
            } else if (qos.tcpFailRate < 1f && qos.dnsPing > 0f) {
                ((1f - qos.tcpFailRate) * 10000).roundToInt()
            } else {
                0
            }
            val tcpScore = if (delay <= 0L || successRate <= 0) 0 else {
                (exp(-ln(2.0) * delay / 250.0) * 10000.0 * (successRate.coerceIn(0, 10000) / 10000.0).pow(2.0))
                    .roundToInt()
                    .coerceIn(0, 10000)
            }
            // With maxDelay 200, a result at 240 ms whose TCP and URL attempts all succeeded is
            // Good. The same delay with any failure is Acceptable, as is anything up to 380 ms,
            // and slower finished results are Marginal. Non-rejected results without a finished
            // URL probe are Marginal.
            val quality = when {
                tcpScore == 0 -> QualityLevel.Reject
                forceUdp && udpScore(qos) == 0 -> QualityLevel.Reject
                !qos.urlDone -> QualityLevel.Marginal
                else -> {
                    val urlSuccess = if (qos.urlTotal > 0) {
                        (qos.urlSuccess.coerceAtMost(qos.urlTotal) * 10000) / qos.urlTotal
                    } else if (qos.urlDone) {
                        10000
                    } else {
                        0
                    }
                    when {
                        successRate == 10000 && urlSuccess == 10000 && delay <= maxDelay + 50L ->
                            QualityLevel.Good
                        delay <= maxDelay + 180L ->
                            QualityLevel.Acceptable
                        else -> QualityLevel.Marginal
                    }
                }
            }
            FullProbeResult(qos, quality)
        }
        // Once any usable result passed the URL probe, only URL-probed results are considered.
        val requireUrl = ranked.any { it.quality != QualityLevel.Reject && it.qos.urlDone }
        // Sorting is stable, so results with equal minDelay keep their input order. The final
        // check applies the TCP and forced-UDP tests once more before returning the first match.
        return ranked
            .asSequence()
            .filter { it.quality != QualityLevel.Reject }
            .filter { !requireUrl || it.qos.urlDone }
            .map { it.qos }
            .toList()
            .sortedWith(QosDelayComparator())
            .firstOrNull { qos ->
                val delay = if (qos.tcpAvgDelay > 0f) qos.tcpAvgDelay.toLong() else if (qos.dnsPing > 0f) qos.dnsPing.toLong() else 0L
                val successRate = if (qos.tcpTotal > 0) {
                    (qos.tcpSuccess.coerceAtMost(qos.tcpTotal) * 10000) / qos.tcpTotal
                } else if (qos.tcpFailRate < 1f && qos.dnsPing > 0f) {
                    ((1f - qos.tcpFailRate) * 10000).roundToInt()
                } else {
                    0
                }
                val tcpScore = if (delay <= 0L || successRate <= 0) 0 else {
                    (exp(-ln(2.0) * delay / 250.0) * 10000.0 * (successRate.coerceIn(0, 10000) / 10000.0).pow(2.0))
                        .roundToInt()
                        .coerceIn(0, 10000)
                }
                tcpScore > 0 && (!forceUdp || udpScore(qos) > 0)
            }
    }

    /**
     * Null becomes empty. Trimming and uppercasing with Locale.US keeps the result the same
     * whatever the device locale.
     */
    fun normalizeCountryCode(value: String?): String =
        value?.trim().orEmpty().uppercase(Locale.US)

    /**
     * Orders by score, highest first, by comparing b to a.
     */
    private class GroupScoreComparator : Comparator<CandidateGroup> {
        override fun compare(a: CandidateGroup, b: CandidateGroup): Int = b.score.compareTo(a.score)
    }

    /**
     * Consults the "group:region" text only when the wrapped comparator reports a tie.
     */
    private class GroupOrderComparator(private val byScore: Comparator<CandidateGroup>) : Comparator<CandidateGroup> {
        override fun compare(a: CandidateGroup, b: CandidateGroup): Int {
            val scoreComparison = byScore.compare(a, b)
            return if (scoreComparison != 0) {
                scoreComparison
            } else {
                "${a.key.group}:${a.key.region}".compareTo("${b.key.group}:${b.key.region}")
            }
        }
    }

    /**
     * Highest qosScore first; both scores are recomputed on every comparison.
     */
    private class QosScoreComparator : Comparator<ProxyServerInfo> {
        override fun compare(a: ProxyServerInfo, b: ProxyServerInfo): Int {
            return qosScore(b).compareTo(qosScore(a))
        }
    }

    /**
     * Ascending minDelay, so the fastest measured result comes first.
     */
    private class QosDelayComparator : Comparator<ProxyServerInfo> {
        override fun compare(a: ProxyServerInfo, b: ProxyServerInfo): Int {
            return minDelay(a).compareTo(minDelay(b))
        }
    }
}
