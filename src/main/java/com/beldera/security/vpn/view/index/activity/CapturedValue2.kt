/*
 * Two-argument function object whose invoke discards node and visibility and returns the fixed
 * value given at construction.
 */
package com.beldera.security.vpn.view.index.activity

internal class CapturedValue2(
  private val value: Int,
) : (Any, Int) -> Int {
  override fun invoke(
      node: Any,
      visibility: Int,
  ): Int = capturedValue(node, visibility)

  fun capturedValue(
      node: Any,
      visibility: Int,
  ): Int = value
}
