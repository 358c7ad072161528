/*
 * Immutable per-side integer offsets, each defaulting to zero.
 */
package highlight

class Margins(val start: Int = 0, val top: Int = 0, val end: Int = 0, val bottom: Int = 0)
