/*
 * Declares a read-only integer size property for implementers to expose.
 */
package app.list

interface Sized {
    val size: Int
}
