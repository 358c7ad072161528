package app.connectionlog

import android.text.TextUtils
import logging.Logger
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository

/**
 * Collects one connection attempt's fields into a fixed array of slots, and hands the finished
 * text to onComplete. Call start first; each setter then writes only while shouldSkip is false,
 * and returns this so calls can be chained.
 */
class ConnectionOverviewLog(val onComplete:(String)->Unit) {
    /**
     * Replaced by the current session ID in start; setters compare it with SessionManager's
     * current ID to decide whether to write.
     */
    var sessionId: String = StringDecoder2.decode(-633007309240143L)
    var startTime = 0L
    /**
     * Set by start and cleared by finish; start does nothing while it is true, and release acts
     * only when it is true.
     */
    var started = false
    /**
     * Only ever set to false here. Once false, shouldSkip returns true, so every setter and finish
     * do nothing for the rest of this instance.
     */
    var active = true

    /**
     * One slot per report key, indexed by keyIndex. It is null after clearEntries, and then put
     * writes nothing.
     */
    var entries: Array<Entry<String, Any?>?>? = null

    /**
     * The key is fixed on creation; only the value is replaced when put sees the same key again.
     */
    class Entry<K, V>(val key: K, private var value: V) {
        fun getValue(): V {
            return value
        }

        fun setValue(
            value: V,
        ) {
            this.value = value
        }
    }

    /**
     * Value written by the next incrementCounter call; starts at 1.
     */
    var counter = 1
    /**
     * Must equal the number of keys keyIndex maps (14, slots 0 to 13), since finish compares the
     * count of filled slots with it.
     */
    var capacity = 14

    init {
        entries = arrayOfNulls(capacity)
    }


    fun setCityId(cityId: Int): ConnectionOverviewLog {
        // Writes are dropped when the stored session ID is empty or no longer the current one, or
        // when logging was disabled.
        if (shouldSkip()) return this

        put(StringDecoder2.decode(-633630079498063L), cityId)
        Logger.writer.log(
            "log connection overview c=$cityId"
        )
        return this
    }

    fun setVpsId(vpsId: Int): ConnectionOverviewLog {
        if (shouldSkip()) return this

        put(StringDecoder2.decode(-633621489563471L), vpsId)
        Logger.writer.log(
            "log connection overview v=$vpsId"
        )
        return this
    }

    fun setConnectionCount(count: Int): ConnectionOverviewLog {
        if (shouldSkip()) return this

        put(StringDecoder2.decode(-633578539890511L), count)
        Logger.writer.log(
            "log connection overview cc=$count"
        )
        return this
    }

    fun setElapsedTime(): ConnectionOverviewLog {
        if (shouldSkip()) return this

        // Elapsed milliseconds since start; for example, a start at 1000 and this call at 4500
        // store 3500. The log line reads the clock again, so it may show a slightly larger number.
        put(StringDecoder2.decode(-633647259367247L), System.currentTimeMillis() - startTime)
        Logger.writer.log(
            "log connection overview t=${System.currentTimeMillis() - startTime}"
        )
        return this
    }

    fun setSuccess(success: Boolean): ConnectionOverviewLog {
        if (shouldSkip()) return this

        // Stored as 1 or 0 rather than a Boolean, so buildReport formats it as a Number.
        put(StringDecoder2.decode(-633664439236431L), if (success) 1 else 0)
        Logger.writer.log(
            "log connection overview s=${success}"
        )
        return this
    }

    fun setStep(step: Int): ConnectionOverviewLog {
        if (shouldSkip()) return this

        put(StringDecoder2.decode(-633681619105615L), step)
        Logger.writer.log(
            "log connection overview n=${step}"
        )
        return this
    }

    fun setDelay(googleTestDelay: Long): ConnectionOverviewLog {
        if (shouldSkip()) return this

        put(StringDecoder2.decode(-633673029171023L), googleTestDelay)
        Logger.writer.log(
            "log connection overview d=${googleTestDelay}"
        )
        return this
    }

    fun setProxyAll(proxyAll: Boolean): ConnectionOverviewLog {
        if (shouldSkip()) return this

        // Inverted: proxyAll true stores 0, and false stores 1.
        put(StringDecoder2.decode(-633638669432655L), if (!proxyAll) 1 else 0)
        Logger.writer.log(
            "log connection overview p=${if (!proxyAll) 1 else 0}"
        )
        return this
    }

    fun setTimestamp(timeStamp: Long): ConnectionOverviewLog {
        if (shouldSkip()) return this

        put(StringDecoder2.decode(-633591424792399L), timeStamp)
        Logger.writer.log(
            "log connection overview ts=$timeStamp"
        )
        return this
    }

    fun setActionCode(code: Int): ConnectionOverviewLog {
        if (shouldSkip()) return this

        put(StringDecoder2.decode(-633604309694287L), code)
        Logger.writer.log(
            "log connection overview a=$code"
        )
        return this
    }

    fun incrementCounter(): ConnectionOverviewLog {
        if (shouldSkip()) return this

        // Writes the counter before increasing it, so the first call stores 1 and the second
        // stores 2.
        put(StringDecoder2.decode(-633655849301839L), counter)
        Logger.writer.log(
            "log connection overview r=$counter"
        )
        counter++
        return this
    }

    // Sends the report only when every slot holds an entry; otherwise disables logging.
    fun finish(): ConnectionOverviewLog {
        // Logged before the skip check, so it appears even when nothing is sent.
        Logger.writer.log(StringDecoder2.decode(-633690209040207L))
        if (shouldSkip()) return this

        // Counts non-null slots. With capacity 14, a report with only 13 filled slots fails and
        // disables logging.
        val isMapOk = entries?.filterNotNull()?.filter { it.key!=null }?.size == capacity

        if (isMapOk) {
            val report = buildReport()
            onComplete(report)
            Logger.writer.log(StringDecoder2.decode(-633819058059087L))
        } else {
            Logger.writer.log("log connection overview map key size is ${entries?.size} not in a correct state map")
            // From here shouldSkip is true, so later setters and finish calls write nothing.
            active = false
        }

        // Reached on both branches, so start may run its setup again afterward.
        started = false
        return this
    }

    /**
     * Empties every slot and then drops the array, so later puts have nowhere to write.
     */
    fun clearEntries() {
        for (i in 0 until capacity) {
            entries?.set(i, null)
        }
        entries = null
    }

    /**
     * Walks the slots in keyIndex order and wraps each key and value in decoded separators.
     * Numeric values get different surrounding text than other values. The built text is also
     * written to the logger.
     */
    fun buildReport(): String {
        val m = StringBuilder()
        m.append(StringDecoder2.decode(-633939317143375L))
        var i = 0
        entries?.forEach {
            // i counts slots from 1, so only the first entry gets the other separator variant.
            i++
            m.append(if (i != 1) StringDecoder2.decode(-633947907077967L) else StringDecoder2.decode(-633956497012559L))

            // For an empty slot, both the key and the value concatenate as the text "null".
            m.append(
                StringDecoder2.decode(-633960791979855L) + it?.key + StringDecoder2.decode(-633969381914447L) + StringDecoder2.decode(
                    -633977971849039L
                ) + (if (it?.getValue() is Number) StringDecoder2.decode(-633986561783631L) else StringDecoder2.decode(
                    -633990856750927L
                )) + it?.getValue() + (if (it?.getValue() is Number) StringDecoder2.decode(-633999446685519L) else StringDecoder2.decode(
                    -634003741652815L
                ))
            )
        }
        m.append(StringDecoder2.decode(-634012331587407L))


        val mStr = m.toString()
        Logger.writer.log("log connection overview $m")
        return mStr
    }

    var tag: String = StringDecoder2.decode(-633011604207439L)

    /**
     * True when writes must be dropped: there is no session ID, the session differs from
     * SessionManager's current one, or active was turned off.
     */
    fun shouldSkip(): Boolean {
        if (TextUtils.isEmpty(sessionId)) {
            return true
        }
        if (sessionId != SessionManager.instance.currentId()) {
            return true
        }
        return !active
    }

    fun setAction(code: Int): ConnectionOverviewLog {
        if (shouldSkip()) return this

        put(StringDecoder2.decode(-633612899628879L), code)
        Logger.writer.log(
            "log connection overview a=$code"
        )
        return this
    }
    fun release(){
        // Does nothing before start or after finish, since both leave started false.
        if (!started) {
            return
        }
        active = false
        clearEntries()
    }
    // Maps each report key to its fixed slot in entries.
    fun keyIndex(key: String):Int{
        when(key){
            StringDecoder2.decode(-633157633095503L)->return 0
            StringDecoder2.decode(-633080323684175L)->return 1
            StringDecoder2.decode(-633166223030095L)->return 2
            StringDecoder2.decode(-633088913618767L)->return 3
            StringDecoder2.decode(-633123273357135L)->return 4
            StringDecoder2.decode(-633149043160911L)->return 5
            StringDecoder2.decode(-633131863291727L)->return 6
            StringDecoder2.decode(-633140453226319L)->return 7
            StringDecoder2.decode(-633097503553359L)->return 8
            StringDecoder2.decode(-633114683422543L)->return 9
            StringDecoder2.decode(-633106093487951L)->return 10
            StringDecoder2.decode(-633067438782287L)->return 11
            StringDecoder2.decode(-633196287801167L)->return 12
            StringDecoder2.decode(-633174812964687L)->return 13
        }
        // Any key outside the fourteen cases ends here, so put throws for unknown keys while
        // entries is non-null.
        throw IllegalArgumentException(StringDecoder2.decode(-633209172703055L))
    }

    fun isActive(): Boolean {
        return active
    }

    fun put(key: String, value: Any?) {
        // Linear search by key. An existing entry is updated in place, so repeated setter calls
        // overwrite rather than add.
        val k = entries?.firstOrNull { it?.key == key }
        if (k != null) {
            k.setValue(value)
        }
        if (k == null) {
            // The ?. call skips evaluating keyIndex when entries is null, so nothing is thrown
            // after clearEntries.
            entries?.set(keyIndex(key), Entry(key, value))
        }
    }

    fun start(): ConnectionOverviewLog {
        // Once started, repeated calls return immediately without resetting the captured fields.
        if (started && shouldSkip()) return this
        if (started) {
            return this
        }
        // Captures the session here. If SessionManager later reports another ID, all writes are
        // dropped.
        sessionId = SessionManager.instance.currentId()
        put(StringDecoder2.decode(-633501230479183L), sessionId)
        put(
            StringDecoder2.decode(-633509820413775L),
            VpnRepository.instance.settings?.uid ?: StringDecoder2.decode(-633531295250255L)
        )
        put(StringDecoder2.decode(-633535590217551L), 0)
        put(StringDecoder2.decode(-633544180152143L), -1)
        put(StringDecoder2.decode(-633552770086735L), -1)
        // 201 when the repository reports quota left, otherwise 200.
        put(
            StringDecoder2.decode(-633561360021327L),
            if (VpnRepository.instance.hasQuotaLeft()) 201 else 200
        )
        put(StringDecoder2.decode(-633569949955919L), -1)
        started = true
        // Taken after the initial puts; setElapsedTime measures from this moment.
        startTime = System.currentTimeMillis()
        Logger.writer.log("log connection overview =$sessionId")
        return this
    }
}
