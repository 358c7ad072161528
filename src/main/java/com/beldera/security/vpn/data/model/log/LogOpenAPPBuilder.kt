/*
 * Builds the app-open log record: the login flag, subscription status and session id are stored in
 * three fixed slots and passed to the end callback as a one-line JSON string. It follows the same
 * slot array, JSON writer and validity checks as LogDiscBuilder, but start() calls end() itself,
 * so a single call both fills and sends the record. The record is sent only while LogSessionId
 * holds a non-empty id equal to the one captured by start().
 */
package com.beldera.security.vpn.data.model.log

import android.text.TextUtils
import com.beldera.security.vpn.data.VpnDataStore
import logging.Logger

class LogOpenAPPBuilder(private val end: (String) -> Unit) {
    private var started = false
    private var count = 3
    private var sessionId = ""
    /**
     * getIndex sets the slot order to s, v, u, so the output reads {"s":…,"v":…,"u":"…"}.
     */
    private var map: Array<MutablePair<String, Any?>?>? = null
    private var valid = true
    private var TAG = "ConnOverview"
    private var timeConsumed = 0L

    init {
        map = Array(count) { null }
    }

    private fun clear() {
        for (i in 0 until count) {
            map?.set(i, null)
        }
        map = null
    }

    private fun getIndex(
        key: String
    ): Int {
        return when (key) {
            // 会话 id，格式:String
            "u" -> 2
            // 1表示登陆用户，0表示未登录
            "s" -> 0
            // 会员订阅状态，没有会员信息时为0
            "v" -> 1
            else -> throw IllegalArgumentException("log connection can not find the mapping index of the key exception!")
        }
    }

    /**
     * The record is rejected when no id was captured, when the global id has changed or been
     * cleared, or when it has been flagged invalid.
     */
    private fun isNotValid() = when {
        TextUtils.isEmpty(sessionId) -> true
        sessionId != LogSessionId.get() -> true
        valid == false -> true
        else -> false
    }

    private fun map(): String {
        val sBuilder = StringBuilder()
        sBuilder.append("{")
        var index = 0
        map?.forEach {
            val isNumber = it?.second is Number
            sBuilder
                .append(if (index == 0) "" else ",")
                .append("\"")
                .append(it?.first)
                .append("\"")
                .append(":")
                .append(if (isNumber) "" else "\"")
                .append(it?.second)
                .append(if (isNumber) "" else "\"")
            index++
        }
        sBuilder.append("}")

        val log = sBuilder.toString()

        Logger.e("log LogOpenAPPBuilder map return:$sBuilder")
        return log
    }

    /**
     * An unknown key throws IllegalArgumentException from getIndex when no existing pair matches.
     */
    private fun setValue(key: String, value: Any?) {
        val pair = map?.find { it?.first == key }
        pair?.second = value
        if (pair == null) map?.set(getIndex(key), MutablePair(key, value))
    }

    fun start(): LogOpenAPPBuilder {
        if (started && isNotValid()) {

        } else if (started) {

        } else {
            sessionId = LogSessionId.get()
            VpnDataStore.apply {
                // An empty token gives 0 and any other token gives 1.
                setValue("s", (if (myToken.isEmpty()) 1 else 0) xor 1)
                setValue("v", vipInfo?.subStatus ?: 0)
                setValue("u", sessionId)
            }
            started = true
            Logger.e("log LogOpenAPPBuilder start sessionId=$sessionId")
            // Sends the record at once. If the captured id is empty, end() does nothing and
            // started stays true, so later start() calls also do nothing.
            end()
        }
        return this
    }

    fun end(): LogOpenAPPBuilder {
        Logger.e("log LogOpenAPPBuilder end()")
        if (isNotValid()) {

        } else {
            // All three slots must be set; otherwise valid becomes false and this builder sends
            // nothing more.
            if ((map?.filter { it?.first != null }?.size ?: 0) == count) {
                end(map())
                Logger.e("log LogOpenAPPBuilder count match}")
            } else {
                Logger.e("log LogOpenAPPBuilder map key size is ${map?.size} not in a correct state map")
                valid = false
            }
            started = false
        }
        return this
    }

    fun invalid() {
        // Has no effect before start(); after that it clears the slots and flags the record, so
        // nothing more is sent.
        if (!started) return
        valid = false
        clear()
    }

    fun isValid() = valid

    class MutablePair<First, Second>(val first: First, var second: Second)

    class Crash {
        override fun toString(): String {
            println("LogOpenAPPBuilder" + "Crash")
            return super.toString()
        }
    }
}
