/*
 * Declares a read-only integer view type property for implementers to expose.
 */
package app.list

interface Typed {
    val viewType: Int
}
