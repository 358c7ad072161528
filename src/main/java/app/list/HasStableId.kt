/*
 * Declares a Long item identifier property that implementers must provide.
 */
package app.list

interface HasStableId {
    val itemId: Long
}
