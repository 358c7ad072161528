/*
 * After Delays.delay(200), tries to flip the activity's state flag from false to true; on success
 * the main fragment gets a state event, otherwise the flag is cleared.
 */
package com.beldera.security.vpn.view.index.activity

import app.coroutines.Delays
import logging.Logger
import app.text.StringDecoder2

internal suspend fun checkStateAfterDelay(activity: MainActivity) {
  try {
    Delays.delay(200L)
    val flag = MainActivity.stateFlagOf(activity).compareAndSet(false, true)
    if (flag) {
      activity.getMainFragment()?.handleStateEvent(StringDecoder2.decode(-112599006885711L))
    } else {
      MainActivity.stateFlagOf(activity).set(false)
    }
  } catch (ex: Exception) {
    Logger.logError(ex, StringDecoder2.decode(-112650546493263L))
  }
}
