/*
 * An ArrayList that also carries a nullable KType, whose arguments the equality helpers compare.
 */
package app.reflect.types

import kotlin.reflect.KType

class KTypeArgumentList<T> : ArrayList<T>() {

  var type: KType? = null

  override val size: Int
    get() = super.size

  override fun removeAt(index: Int): T {
    return super.removeAt(index)
  }

}
