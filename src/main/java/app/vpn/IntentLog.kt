/*
 * Deferred log message that embeds the Intent's toString form when invoked.
 */
package app.vpn

import android.content.Intent

class IntentLog(
    private val intent: Intent
) : () -> Any {
    override fun invoke(): Any = "intent: $intent"
}
