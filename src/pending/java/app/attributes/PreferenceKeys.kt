/*
 * Typed factory functions for Attributes.Key. Each passes only the given name to the constructor,
 * and its declared return type fixes the key's value type.
 */
package app.attributes

fun doubleKey(name: String): Attributes.Key<Double> = Attributes.Key(name)

fun floatKey(name: String): Attributes.Key<Float> = Attributes.Key(name)

fun intKey(name: String): Attributes.Key<Int> = Attributes.Key(name)

fun stringSetKey(name: String): Attributes.Key<Set<String>> = Attributes.Key(name)

fun booleanKey(name: String): Attributes.Key<Boolean> = Attributes.Key(name)

fun longKey(name: String): Attributes.Key<Long> = Attributes.Key(name)

fun byteArrayKey(name: String): Attributes.Key<ByteArray> = Attributes.Key(name)

fun stringKey(name: String): Attributes.Key<String> = Attributes.Key(name)
