/*
 * Holds one boolean that threads can read and replace atomically through AtomicBoolean.
 */
package app.attributes

import java.util.concurrent.atomic.AtomicBoolean

class BooleanFlag(initialValue: Boolean) {
    private val flag = AtomicBoolean(initialValue)

    fun getFlag(): Boolean = flag.get()
    fun setFlag(value: Boolean) = flag.set(value)
}
