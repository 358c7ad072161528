/*
 * Supplies the same fixed startup message text every time it is invoked.
 */
package app.qos

object StartLogMessage : () -> String {
    override fun invoke(): String {
        return " dnsguard starting return"
    }
}
