/*
 * Immutable holder pairing a string key with a string value, both read-only.
 */
package app.apps2

class KeyValue(
    val key: String,
    val value: String
)
