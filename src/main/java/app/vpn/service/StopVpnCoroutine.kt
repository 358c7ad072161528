/*
 * Suspend wrapper that calls Xvp.stop and returns whatever that call returns.
 */
package app.vpn.service

import att.mtr.vp.Xvp

suspend fun stopVpnCoroutine()=Xvp.stop()
