/*
 * (Int) -> Unit adapter that passes each value straight to the activity's scheduleCountdown.
 */
package com.beldera.security.vpn.view.index.activity

internal class CountdownForwarder(
  private val activity: MainActivity,
) : (Int) -> Unit {
  override fun invoke(delta: Int) = forwardValue(delta)

  fun forwardValue(delta: Int) {
    activity.scheduleCountdown(delta)
  }
}
