package app.attributes

abstract class Attributes {

    abstract fun <T> get(key: Key<T>): T?

    abstract fun entries(): Map<Key<*>, Any>

    /**
     * Only the name is compared, so two keys with the same name but different T are equal.
     */
    class Key<T>(val name: String) {

        override fun equals(other: Any?): Boolean {
            return other is Key<*> && name == other.name
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return name
        }
    }

    class Entry<T>(var key: Key<T>, var value: T) {

    }

    /**
     * Hands the editor a fresh copy of entries(), so edits leave this instance unchanged.
     */
    fun toMutable(): CacheEditor {
        return CacheEditor(entries().toMutableMap(), false)
    }

    // Copy backed by a mutable map, flagged as immutable
    fun toImmutable(): Attributes {
        return CacheEditor(entries().toMutableMap(), true)
    }
}
