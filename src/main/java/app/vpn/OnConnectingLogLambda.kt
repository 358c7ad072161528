/*
 * Builds the connecting log line, appending the proxy; a null proxy prints as null.
 */
package app.vpn

class OnConnectingLogLambda(private val proxy: String?) : Function0<String> {

    override fun invoke(): String {
        return "mCallback.onConnecting proxy=" + proxy
    }
}
