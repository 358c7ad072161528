/*
 * Supplies a fixed, shared log message for a failed channel registration.
 */
package app.dns

class ChannelRegisterFailLog : () -> String {
    companion object {
        val instance = ChannelRegisterFailLog()
    }

    override fun invoke(): String {
        return "Failed to register channel"
    }
}
