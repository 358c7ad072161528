/*
 * A contract for items that report an integer type code.
 */
package app.cardform

interface TypedItem {
    val type: Int
}
