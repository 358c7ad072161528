/*
 * Function of two arguments that ignores both and always returns the constructor's value.
 */
package com.beldera.security.vpn.view.index.activity

internal class CapturedValue(
  private val value: Int,
) : (Any, Int) -> Int {
  override fun invoke(
      summary: Any,
      flag: Int,
  ): Int = capturedValue(summary, flag)

  fun capturedValue(
      summary: Any,
      flag: Int,
  ): Int = value
}
