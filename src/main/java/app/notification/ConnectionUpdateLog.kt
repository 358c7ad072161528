/*
 * Supplies a fixed connection-data-update log message, built only when invoked.
 */
package app.notification

class ConnectionUpdateLog : Function0<String> {
    override fun invoke(): String {
        return "onConnectionDataUpdate in notification delegate"
    }
}
