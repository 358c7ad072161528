/*
 * Read-only pairing of an integer index with its text label.
 */
package app.apps2

class PositionLabel(
    val index: Int,
    val label: String
)
