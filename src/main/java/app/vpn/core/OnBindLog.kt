/*
 * Lazily logs a bind with the intent action, or null, and the calling thread id.
 */
package app.vpn.core

import android.content.Intent

class OnBindLog(val intent: Intent?) : () -> String {
    override fun invoke(): String = "onBind ${intent?.action} on thread=${Thread.currentThread().id}"
}
