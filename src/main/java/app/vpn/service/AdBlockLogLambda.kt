/*
 * Parses the JSON's integer "index" field only when invoked; malformed JSON then throws.
 */
package app.vpn.service

import org.json.JSONObject

class AdBlockLogLambda(private val json: String) : () -> String {
    override fun invoke(): String {
        val index = JSONObject(json).getInt("index")
        return "广告拦截事件回调dnsGateway.getAdBlockLogs:$index "
    }
}
