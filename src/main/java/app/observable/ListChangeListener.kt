/*
 * Callbacks, one per kind of list mutation; only clear has a default empty body, so implementers
 * may leave it out.
 */
package app.observable

interface ListChangeListener<T> {
  fun addAll(elements: Collection<T>)

  fun insert(
      index: Int,
      element: T,
  )

  fun remove(element: T)

  fun clear() {}

  fun add(element: T)

  fun removeAll(elements: Collection<T>)

  fun removeRange(
      fromIndex: Int,
      toIndex: Int,
  )

  fun set(
      index: Int,
      element: T,
  )

  fun removeAt(index: Int)
}
