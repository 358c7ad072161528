/*
 * Collects one VPN connection record in twelve fixed slots and passes it to the end callback as a
 * one-line JSON string. start() ties the record to the current LogSessionId id and fills every
 * slot, with -1 for the connection figures. cityId, vpsId and auto then overwrite single slots,
 * and disConnectData writes the traffic figures and calls end(). Every public step first checks
 * isNotValid, so the record is dropped if the global session id changes or is cleared, or after
 * invalid() runs.
 */
package com.beldera.security.vpn.data.model.log

import android.text.TextUtils
import com.beldera.security.vpn.data.VpnDataStore
import logging.Logger

class LogDiscBuilder(private val end: (String) -> Unit) {
    private var started = false
    private var count = 12
    private var sessionId = ""
    /**
     * Slot i holds the pair whose key getIndex maps to i, so the JSON keys always come out in this
     * order: s, v, u, a, vid, cid, g, b, i, tx, rx, t.
     */
    private var map: Array<MutablePair<String, Any?>?>? = null
    private var valid = true
    private var TAG = "LogDiscBuilder"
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
            // 自动连接的代码，格式:Int
            "a" -> 3
            // vpsId，格式:Int
            "vid" -> 4
            // 连接线路对应的cityId，格式 Int
            "cid" -> 5
            // 当前的服务器类型
            "g" -> 6
            // 是否开启VPN去广告功能，格式:Int,1开0不开
            "b" -> 7
            // 连接过程广告被拦截的次数，格式：Int
            "i" -> 8
            // vpn通道上产生的上行流量，格式：Long
            "tx" -> 9
            // vpn通道上产生的下行流量，格式：Long
            "rx" -> 10
            // 整个vpn连接持续的时间，格式：Long
            "t" -> 11
            // 1表示登陆用户，0表示未登录
            "s" -> 0
            // 会员订阅状态，没有会员信息时为0
            "v" -> 1
            else -> throw IllegalArgumentException("log connection can not find the mapping index of the key exception!")
        }
    }

    /**
     * True when no id was captured, when LogSessionId has since moved to another id or been
     * emptied, or after a failed end() or an invalid() call.
     */
    private fun isNotValid() = when {
        TextUtils.isEmpty(sessionId) -> true
        sessionId != LogSessionId.get() -> true
        valid == false -> true
        else -> false
    }

    /**
     * Numbers are written bare and other values are quoted, joined in slot order; for example s=1
     * and u="ab12" give {"s":1,"u":"ab12"}.
     */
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

        Logger.e("log $TAG data: $sBuilder")
        return log
    }

    /**
     * An existing pair is updated in place; otherwise a new pair goes into the key's fixed slot,
     * and an unknown key throws IllegalArgumentException from getIndex.
     */
    private fun setValue(key: String, value: Any?) {
        val pair = map?.find { it?.first == key }
        pair?.second = value
        if (pair == null) map?.set(getIndex(key), MutablePair(key, value))
    }

    fun start(): LogDiscBuilder {
        // A repeated start() on a running record keeps the first id and values; after end() has
        // reset started, start() reads everything again.
        if (started && isNotValid()) {

        } else if (started) {

        } else {
            sessionId = LogSessionId.get()
            setValue("u", sessionId)
            VpnDataStore.apply {
                // An empty token gives 1 xor 1 = 0 and any token gives 0 xor 1 = 1, which matches
                // the rule that 1 means logged in.
                setValue("s", (if (myToken.isEmpty()) 1 else 0) xor 1)
                setValue("v", vipInfo?.subStatus ?: 0)
                setValue("a", -1)
                setValue("vid", -1)
                setValue("cid", -1)
                setValue("g", VpnDataStore.currentServerType)
                setValue("b", if (VpnDataStore.isAdBlock == true) 1 else 0)
                setValue("i", -1)
                setValue("tx", -1)
                setValue("rx", -1)
                setValue("t", -1)
            }
            started = true
            timeConsumed = System.currentTimeMillis()
            Logger.e("log connection overview start sessionId =$sessionId")
        }
        return this
    }

    fun cityId(cityId: Int): LogDiscBuilder {
        if (isNotValid()) {

        } else {
            setValue("cid", cityId)
            Logger.e("log $TAG cid=$cityId")
        }
        return this
    }

    fun vpsId(vpsId: Int): LogDiscBuilder {
        if (isNotValid()) {

        } else {
            setValue("vid", vpsId)
            Logger.e("log $TAG vid=$vpsId")
        }
        return this
    }

    fun auto(code: Int): LogDiscBuilder {
        if (isNotValid()) {

        } else {
            setValue("a", code)
            Logger.e("log $TAG a=$code")
        }
        return this
    }

    fun disConnectData(adTimes: Int, tx: Long, rx: Long, cTime: Long): LogDiscBuilder {
        if (isNotValid()) {

        } else {
            setValue("i", adTimes)
            setValue("tx", tx)
            setValue("rx", rx)
            setValue("t", cTime)
            // Sends the record now that the last four slots hold real figures instead of -1.
            end()
        }
        return this
    }

    fun end(): LogDiscBuilder {
        Logger.e("log LogDisc end()")
        if (isNotValid()) {

        } else {
            // The filter drops null slots, so the record is sent only when all twelve are set;
            // otherwise it is marked invalid and nothing more is sent.
            if ((map?.filter { it?.first != null }?.size ?: 0) == count) {
                end(map())
                Logger.e("log LogDisc end map size == count")
            } else {
                Logger.e("log LogDisc map key size is ${map?.size} not in a correct state map")
                valid = false
            }
            // Reset on both outcomes so that the next start() begins a new record.
            started = false
        }
        return this
    }

    fun invalid() {
        // Has no effect before start(); after that it marks the record invalid and releases the
        // array, so later calls do nothing.
        if (!started) return
        valid = false
        clear()
    }

    fun isValid() = valid

    class MutablePair<First, Second>(val first: First, var second: Second)

    class Crash {
        override fun toString(): String {
            println("LogDiscBuilder->Crash")
            return super.toString()
        }
    }
}
