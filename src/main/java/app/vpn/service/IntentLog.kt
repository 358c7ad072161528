/*
 * Formats a log line from the intent's toString, printing "null" for a null intent.
 */
package app.vpn.service

import android.content.Intent

class IntentLog(private val intent: Intent?) : () -> String {
    override fun invoke(): String {
        return "intent: $intent"
    }
}
