/*
 * Collects one connection attempt's metrics into fourteen fixed key slots and hands them as a
 * single JSON-style string to the end callback. start() captures a session id from LogSessionId
 * and fills seven defaults. The fluent setters then add or overwrite values, but each does nothing
 * once the captured id no longer matches LogSessionId.get() or the builder has been marked
 * invalid. end() reports only when all fourteen slots hold a pair, so callers must set a, p, t, r,
 * s, cc and ts before calling it; otherwise the builder turns invalid for good.
 */
package com.beldera.security.vpn.data.model.log

import android.text.TextUtils
import com.beldera.security.vpn.data.VpnDataStore
import logging.Logger

/**
 * end receives the serialized report; it is invoked only from end() and only when every slot is
 * filled.
 */
class LogConnectionBuilder(private val end: (String) -> Unit) {

    /**
     * True between start() and the next end(); start() does nothing while it is set, and invalid()
     * acts only while it is set.
     */
    private var started = false
    /**
     * Holds the wall-clock millis taken by start(); consumedTime() reports the difference from
     * now.
     */
    private var timeConsumed = 0L
    /**
     * Number of slots; end() compares the count of filled slots against it.
     */
    private var count = 14;
    private var sessionId = ""
    /**
     * Retry counter that tries() records and then increments; start() never resets it, so it keeps
     * counting across sessions of this instance.
     */
    private var tries = 1;
    /**
     * Slot i holds the pair whose key getIndex maps to i, so slot order is the order keys appear
     * in the output.
     */
    private var map: Array<MutablePair<String, Any?>?>? = arrayOfNulls(count)
    /**
     * Set false by invalid() or by an incomplete end(); nothing sets it back, so every setter and
     * end() become no-ops from then on.
     */
    private var valid = true
    private var TAG = "ConnOverview"

    /**
     * first is the key and never changes; second is mutable so setValue can overwrite a value in
     * place.
     */
    class MutablePair<First, Second> ( val first: First,
                                       var second: Second )
    /**
     * Empties every slot and then drops the array; after this, setValue stores nothing because map
     * is null.
     */
    private fun clear() {
        for (i in 0..<count) {
            map?.set(i, null)
        }
        map = null
    }

    /**
     * Fixes each key's slot and therefore its position in the output: u, a, v, c, p, t, r, s, d,
     * n, e, cc, ts, user. An unknown key throws.
     */
    private fun getIndex(key: String): Int {
        return when(key) {
            "u" -> 0
            "a" -> 1
            "v" -> 2
            "c" -> 3
            "p" -> 4
            "t" -> 5
            "r" -> 6
            "s" -> 7
            "d" -> 8
            "n" -> 9
            "e" -> 10
            "cc" -> 11
            "ts" -> 12
            "user" -> 13
            else -> throw IllegalArgumentException("log connection can not find the mapping index of the key exception!")
        }
    }

    private fun isNotValid(): Boolean {

        if (TextUtils.isEmpty(sessionId)) {
            return true
        }
        if (sessionId != LogSessionId.get()) {
            return true
        }
        return !valid

    }

    private fun map(): String {
        // Serializes the pairs as a JSON object; numbers stay unquoted
        val builder = StringBuilder()
        builder.append("{")
        // Slots are written in index order, so u="ab" and a=3 make the output begin
        // {"u":"ab","a":3. A null slot would print as "null":"null", but end() calls this only
        // when every slot is filled.
        map?.forEachIndexed { index, pair ->
            builder.append(
                if (index == 0) { "" } else { ","})
                .append("\"")
                .append(pair?.first)
                .append("\"")
                .append(":")
                .append(if (pair?.second is Number) { "" } else { "\""})
                .append(pair?.second)
                .append(if (pair?.second is Number) { "" } else { "\""})
        }
        builder.append("}")
        val ret = builder.toString()
        Logger.instance.e("log connection overview $builder")
        return ret
    }

    /**
     * Scans every slot for a pair with this key (return@forEach only skips to the next slot) and
     * updates that pair in place; if none exists, a new pair goes into the slot getIndex gives.
     */
    private fun setValue(key: String, value: Any?) {
        var old: MutablePair<String, Any?>? = null
        map?.forEach {
            if (it == null) return@forEach
            if (it.first == key) {
                old = it
                return@forEach
            }
        }
        old?.second = value
        // The elvis inserts only when no existing pair was found; when map is null the safe call
        // skips the insert and getIndex is not evaluated.
        old?:map?.set(getIndex(key), MutablePair(key, value))
    }

    fun auto(code: Int): LogConnectionBuilder {
        if (isNotValid()) {
            return this
        }
        setValue("a", code)
        Logger.instance.e("log connection overview a=$code")
        return this
    }

    fun cityId(cityId: Int): LogConnectionBuilder {
        // c:city_id,
        if (isNotValid()) {
            return this
        }
        setValue("c", cityId)
        Logger.instance.e("log connection overview c=$cityId")
        return this
    }

    fun configTimeStamp(timeStamp: Long): LogConnectionBuilder {
        if (isNotValid()) {
            return this
        }
        setValue("ts",timeStamp)
        Logger.instance.e("log connection overview ts=$timeStamp")
        return this
    }

    fun connectCount(count: Int): LogConnectionBuilder {
        // cc:connect count
        if (isNotValid()) {
            return this
        }
        setValue("cc",count)
        Logger.instance.e("log connection overview cc=$count")
        return this
    }

    fun consumedTime(): LogConnectionBuilder {
        // t:connection_time
        if (isNotValid()) {
            return this
        }
        // t is milliseconds since start(); for example, start() at 1000 and this call at 3500
        // store 2500.
        setValue("t", System.currentTimeMillis() - timeConsumed)
        Logger.instance.e("log connection overview t=${System.currentTimeMillis() - timeConsumed}")
        return this
    }

    /**
     * Gathers the non-null slots; with all 14 present it passes map() to the callback and clears
     * started, letting a later start() overwrite the same pairs. With fewer, or with map already
     * null, it marks the builder invalid.
     */
    fun end(): LogConnectionBuilder {
        Logger.instance.e("log connection overview end()")
        if (isNotValid()) {
            return this
        }
        var ret = mutableListOf<MutablePair<String, Any?>>()
        map?.also {
            it.forEach { pair ->
                if (pair == null || pair.first == null) {
                    return@forEach
                }
                ret.add(pair)
            }.also {
                if (ret.size == count) {
                    end.invoke(map())
                    Logger.instance.e("log connection overview end")
                    started = false
                }
            }
        }.also {
            if (it == null || ret.size != count) {
                Logger.instance.e("log connection overview map key size is ${map?.size} not in a correct state map")
                valid = false
                started = false
            }
        }
        return this
    }

    fun fail(code: Int): LogConnectionBuilder {
        // e:error code
        if (isNotValid()) {
            return this
        }
        setValue("e",code)
        Logger.instance.e("log connection overview a=$code")
        return this
    }

    fun googleTestDelay(googleTestDelay: Long): LogConnectionBuilder {
        if (isNotValid()) {
            return this
        }
        setValue("d",googleTestDelay)
        Logger.instance.e("log connection overview d=$googleTestDelay")
        return this
    }

    /**
     * Acts only after start(); sets valid false and clears the slots, so later setters and end()
     * do nothing.
     */
    fun invalid() {
        if (!started) {
            return
        }
        valid = false
        this.clear()
    }

    /**
     * Returns only the flag, not the session-id comparison that isNotValid() also makes.
     */
    fun isValid() = valid

    fun proxyAll(proxyAll: Boolean): LogConnectionBuilder {
        if (isNotValid()) {
            return this
        }
        // p stores 0 when proxyAll is true and 1 otherwise.
        setValue("p", if (proxyAll) 0 else 1)
        Logger.instance.e("log connection overview p=${if (proxyAll) 0 else 1}")
        return this
    }

    /**
     * Ignored while started. Otherwise it captures the session id and fills u, user (the uid, or
     * an empty string without user info), e=0, c=-1, v=-1, d and n=-1, then takes the start time
     * last.
     */
    fun start(): LogConnectionBuilder {
        if (started && isNotValid()) {
            return this;
        }
        if (started) {
            return this
        }
        sessionId = LogSessionId.get()
        // "u":session id
        setValue("u", sessionId)
        val dataStore = VpnDataStore.instance
        dataStore.getUserInfo()?.uid?.also { setValue("user", it) }
            ?: run { setValue("user", "") }
        setValue("e", 0)
        // "c":city_id,
        setValue("c", -1)
        // "v":VPS_ID,
        setValue("v", -1)
        // d starts as 201 when vipCanUsed() is true and 200 otherwise; googleTestDelay() replaces
        // it.
        setValue("d", if (dataStore.vipCanUsed()) { 201 } else { 200 })
        // "n":final_step
        setValue("n", -1)
        started = true
        timeConsumed = System.currentTimeMillis()
        Logger.instance.e("log connection overview =$sessionId")
        return this
    }

    fun step(step: Int): LogConnectionBuilder {
        // n:final_step
        if (isNotValid()) {
            return this
        }
        setValue("n",step)
        Logger.instance.e("log connection overview n=$step")
        return this
    }

    fun success(success: Boolean): LogConnectionBuilder {
        // s:success
        if (isNotValid()) {
            return this
        }
        setValue("s",if (success) 1 else 0)
        Logger.instance.e("log connection overview s=$success")
        return this
    }

    fun tries(): LogConnectionBuilder {
        // r:重连次数
        if (isNotValid()) {
            return this
        }
        // The first call stores 1, the second 2, and so on.
        setValue("r",tries)
        Logger.instance.e("log connection overview r=$tries")
        this.tries ++
        return this
    }

    fun vpsId(vpsId: Int): LogConnectionBuilder {
        // v:vps_id
        if (isNotValid()) {
            return this
        }
        setValue("v",vpsId)
        Logger.instance.e("log connection overview v=$vpsId")
        return this
    }

    /**
     * toString() prints a fixed marker to standard output before returning the default Object
     * string.
     */
    class Crash {
        override fun toString(): String {
            println("CrashCrashCrashCrashCrashCrashCrash")
            return super.toString()
        }
    }
}
