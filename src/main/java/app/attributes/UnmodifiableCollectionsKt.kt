/*
 * Returns read-only views; sets are copied first, maps are wrapped live.
 */
package app.attributes

import java.util.Collections

fun <T> toUnmodifiableSet(set: Set<T>): Set<T> = Collections.unmodifiableSet(set.toSet())

fun <K, V> toUnmodifiableMap(map: Map<K, V>): Map<K, V> = Collections.unmodifiableMap(map)
