/*
 * Probes candidate servers through the repository, filters and ranks the probed results, and
 * writes the best one's connection details back into the matching candidate. The mode and
 * best-effort flag choose the probe flag passed to submitBatch as well as the filter and
 * comparator. A reason code travels beside the result. Probing runs inside withContext, so
 * selectCandidate suspends until results arrive.
 */
package candidate.select

import app.proxy.model.PictureItem
import app.proxy.model.ServerInfo
import app.service.VpnClient
import app.text.EncodedText
import app.text.StringDecoder
import kotlinx.coroutines.withContext
import u1e8d.u1508_2

/**
 * 候選挑選服務：探測候選節點後依模式過濾、排序，
 * 取最佳結果寫回對應的候選節點。
 */
class CandidateSelector(
    val repository: VpnClient,
) {
    /**
     * 依模式探測候選池並挑出最佳節點，回傳寫回後的節點（找不到為 null）與原因代碼。
     *
     *   - mode 為 1 或 best-effort：留下 tcpFailRate < 1.0 且 dropRate < 1.0 的節點，
     *     以 [doCompareStabilityFirst] 排序。
     *   - 其他：只留下 tcpFailRate < 1.0 的節點，以 [doCompareSpeedFirst] 排序。
     */
    suspend fun selectCandidate(
        params: ConnectSpec,
    ): Pair<PictureItem?, Int> {
        val candidates = params.candidates
        // 原因代碼：預設 5；best-effort 下沒有任何 dropRate < 1.0 的節點時為 12
        var reason = 5
        // True for mode 1 or any best-effort request; for example, mode 2 without best-effort
        // takes the tcpFailRate-only speed path.
        val useDnsPingBps = params.mode == 1 || params.isBestEffort
        val list = withContext(u1508_2.ᐝ()) {
            // receive() suspends until the probed ServerInfo list for this batch is delivered.
            val nodes = repository.submitBatch(candidates, useDnsPingBps).receive()

            val ss = EncodedText.strings
            StringDecoder.decode(-102808577608113L, ss)
            // 僅建構訊息，不輸出
            val probeMessage = {
                StringDecoder.decode(-102774217869745L, ss) + candidates.size +
                    StringDecoder.decode(-102306066434481L, ss) + nodes.size +
                    StringDecoder.decode(-102396260747697L, ss) + params.mode +
                    StringDecoder.decode(-102452095322545L, ss)
            }
            // Reports the candidate count, probed count and mode through the repository.
            repository.log(
                StringDecoder.decode(-103014736038321L, ss) + candidates.size +
                    StringDecoder.decode(-101447072975281L, ss) + nodes.size +
                    StringDecoder.decode(-101674706241969L, ss) + params.mode +
                    StringDecoder.decode(-101593101863345L, ss)
            )
            if (useDnsPingBps) {
                val robustList = nodes
                    .filter { it.tcpFailRate < 1.0f && it.dropRate < 1.0f }
                    .sortedWith { a, b -> doCompareStabilityFirst(a, b) }
                // Example: best-effort with every dropRate at 1.0 gives reason 12, while nodes
                // with dropRate 0.5 but tcpFailRate 1.0 are dropped yet keep reason 5.
                if (params.isBestEffort && robustList.isEmpty() && nodes.none { it.dropRate < 1.0f }) {
                    reason = 12
                }
                robustList
            } else {
                nodes
                    .filter { it.tcpFailRate < 1.0f }
                    .sortedWith { a, b -> doCompareSpeedFirst(a, b) }
            }
        }

        StringDecoder.decode(-104844392106417L, EncodedText.strings)
        // 僅建構訊息，不輸出
        val resultMessage = {
            val ss = EncodedText.strings
            StringDecoder.decode(-102632483948977L, ss) + params.mode +
                StringDecoder.decode(-102559469504945L, ss) + list.isEmpty()
        }
        // An empty ranked list yields no node, with reason 5 or 12 as set above.
        if (list.isEmpty()) return Pair(null, reason)
        val best = list.first()
        // Matched by host and port only; if no candidate matches, null is returned with the
        // current reason even though a ranked node exists.
        val node = candidates.firstOrNull { it.host == best.host && it.port == best.port }
        node?.let {
            StringDecoder.decode(-104775672629681L, EncodedText.strings)
            // 僅建構訊息，不輸出
            val matchMessage = {
                val ss = EncodedText.strings
                StringDecoder.decode(-102155742579121L, ss) + params.mode +
                    StringDecoder.decode(-101842209966513L, ss) + it.host + ":" + it.port
            }
            // Mutates the caller's candidate in place, so params.candidates reflects the copied
            // ip, pass, method and dropRate; host and port already match.
            it.apply {
                host = best.host
                ip = best.ip
                port = best.port
                pass = best.pass
                method = best.method
                dropRate = best.dropRate
            }
        }
        return Pair(node, reason)
    }

    /**
     * 速度優先比較器：
     *   1. dropRate 升冪
     *   2. dnsPing 升冪
     */
    private fun doCompareSpeedFirst(a: ServerInfo, b: ServerInfo): Int {
        // dnsPing values are compared directly, so fractional differences still order the
        // nodes.
        return when {
            // Example: dropRate 0.1 against 0.3 returns -1, placing a first; a NaN dropRate fails
            // both tests and falls through to dnsPing.
            a.dropRate < b.dropRate -> -1
            a.dropRate > b.dropRate -> 1
            else -> {
                // 其次 dnsPing 升冪
                a.dnsPing.compareTo(b.dnsPing)
            }
        }
    }

    /**
     * 穩定優先比較器：
     *   1. dropRate 升冪
     *   2. dnsPing 升冪
     */
    private fun doCompareStabilityFirst(a: ServerInfo, b: ServerInfo): Int {
        // As in the speed comparator, dnsPing values are compared directly.
        return when {
            // Example: equal dropRate 0.0 with dnsPing 20 and 35 puts a first.
            a.dropRate < b.dropRate -> -1
            a.dropRate > b.dropRate -> 1
            else -> {
                // 其次 dnsPing 升冪
                a.dnsPing.compareTo(b.dnsPing)
            }
        }
    }

    companion object Factory {
        /**
         * Runs once when CandidateSelector is initialized.
         */
        init {
            StringDecoder.decode(-104500794722737L, EncodedText.strings)
        }

        fun create(repository: VpnClient): CandidateSelector {
            return CandidateSelector(repository)
        }
    }
}
