/*
 * An ArrayList that performs each mutation first and reports it to an optional listener
 * afterwards, so a listener always sees the list already changed. Add, addAll, remove and
 * removeAll report only when the underlying call returned true. Clear, set, add at an index,
 * removeAt and removeRange report whenever the super call returns. A throwing super call skips the
 * listener, and a null listener means nothing is reported.
 */
package app.observable

class ObservableArrayList<T>(
    var listener: ListChangeListener<T>? = null,
) : ArrayList<T>() {

  override fun add(index: Int, element: T) {
    super.add(index, element)
    listener?.insert(index, element)
  }

  override fun add(element: T): Boolean =
      super.add(element).also {
        if (it) listener?.add(element)
      }

  // Inserts the elements at the front of the list.
  override fun addAll(elements: Collection<T>): Boolean =
      super.addAll(0, elements).also {
        if (it) listener?.addAll(elements)
      }

  override fun clear() {
    super.clear()
    listener?.clear()
  }

  override fun remove(element: T): Boolean {
    return super.remove(element).also { if (it) listener?.remove(element) }
  }

  override fun removeAll(elements: Collection<T>): Boolean =
      super.removeAll(elements).also {
        if (it) listener?.removeAll(elements)
      }

  override fun removeRange(fromIndex: Int, toIndex: Int) {
    super.removeRange(fromIndex, toIndex)
    listener?.removeRange(fromIndex, toIndex)
  }

  /**
   * Returns the element that was replaced, while the listener gets the new one.
   */
  override fun set(index: Int, element: T) =
      super.set(index, element).also { listener?.set(index, element) }

  override val size: Int
    get() = super.size

  override fun removeAt(index: Int) =
      super.removeAt(index).also { listener?.removeAt(index) }


  companion object {
  }
}
