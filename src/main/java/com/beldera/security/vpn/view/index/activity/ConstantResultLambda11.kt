/*
 * Two-argument function that ignores both inputs and returns its fixed value.
 */
package com.beldera.security.vpn.view.index.activity

internal class ConstantResultLambda11(private val value: Int) : Function2<Any, Int, Int> {
    override fun invoke(arg1: Any, arg2: Int): Int {
        return value
    }
}
