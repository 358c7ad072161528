/*
 * Sets the shared PendingResult.configuration to null, then runs onDone if one was given.
 */
package com.beldera.security.vpn.data

class ClearAndNotifyAction(private val onDone: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        PendingResult.configuration = null
        onDone?.invoke()
    }
}
