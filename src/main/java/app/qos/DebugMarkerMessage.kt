/*
 * Returns the same fixed marker string each time it is invoked as a function.
 */
package app.qos

internal object DebugMarkerMessage : Function0<String> {
    override fun invoke(): String = ">>>>>>>到这里了########"
}
