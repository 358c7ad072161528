/*
 * Formats the given listener list into a one-line log message, using the list's string form.
 */
package app.vpn

private class ListenersResultMessage(private val listeners: List<app.model.QomolangmaListener>) : () -> String {
    override fun invoke(): String = "qolmaListeners result:$listeners"
}
