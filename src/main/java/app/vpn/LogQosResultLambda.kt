/*
 * Returns a constant log line marking the onQosResult callback on every invocation.
 */
package app.vpn

/**
 * mCallback.onQosResult
 */
internal class LogQosResultLambda() : () -> Any {
    override fun invoke(): String {
        return "mCallback.onQosResult"
    }
}
