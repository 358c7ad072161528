/*
 * Logs the calling thread's id, which is read when invoked, not when constructed.
 */
package app.vpn

/**
 * onServiceConnected thread=
 */
internal class LogServiceConnectedLambda() : () -> Any {
    override fun invoke(): String {
        return "onServiceConnected thread=" + Thread.currentThread().id
    }
}
