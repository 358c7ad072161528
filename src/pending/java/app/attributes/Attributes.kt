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

    /**
     * Edits its own map until seal() is called; after that every edit throws
     * IllegalStateException, so a stored value can't change under the store. emptyMap, as the
     * callers name it, starts the editor already sealed.
     */
    class CacheEditor(
        private val map: MutableMap<Key<*>, Any> = mutableMapOf(),
        emptyMap: Boolean
    ) : Attributes() {

        private val sealed = BooleanFlag(emptyMap)

        override fun <T> get(key: Key<T>): T? {
            @Suppress("UNCHECKED_CAST")
            return map[key] as T?
        }

        override fun entries(): Map<Key<*>, Any> {
            return toUnmodifiableMap(map)
        }

        fun seal() {
            sealed.setFlag(true)
        }

        fun contains(key: Key<*>): Boolean {
            return map.containsKey(key)
        }

        fun <T> put(key: Key<T>, value: T) {
            checkNotSealed()
            map[key] = value as Any
        }

        fun putAll(vararg pairs: Entry<*>) {
            checkNotSealed()
            pairs.forEach { map[it.key] = it.value as Any }
        }

        fun remove(key: Key<*>) {
            checkNotSealed()
            map.remove(key)
        }

        fun clear() {
            checkNotSealed()
            map.clear()
        }

        private fun checkNotSealed() {
            check(!sealed.getFlag()) { "CacheEditor is sealed; edit a copy from toMutable()" }
        }

        // DataStore's updateData skips the write when the new value equals the current one.
        override fun equals(other: Any?): Boolean {
            return other is CacheEditor && map == other.map
        }

        override fun hashCode(): Int {
            return map.hashCode()
        }
    }
}
