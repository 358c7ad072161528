/*
 * Builds an ad-block log line from the index field of JSON msg, parsed only when invoked.
 */
package app.vpn

import org.json.JSONObject

class AdBlockLogFunction(val msg: String) : () -> Any? {
    override fun invoke(): String = "广告拦截事件回调dnsGateway.getAdBlockLogs:${JSONObject(msg).getInt(
            "index")} "
}
