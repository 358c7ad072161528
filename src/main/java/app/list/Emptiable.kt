/*
 * Declares a read-only emptiness property for implementers to expose.
 */
package app.list

interface Emptiable {
    val isEmpty: Boolean
}
