/*
 * Each read of stop calls the native engine's stop and returns its Boolean.
 */
package app.vpn

import att.mtr.vp.Xvp

class StopVpnCoroutine {
    val stop: Boolean
        get() = Xvp.instance.stop()
}
