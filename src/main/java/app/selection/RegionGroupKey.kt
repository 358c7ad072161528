/*
 * Group and region strings whose value equality suits map keys.
 */
package app.selection

data class RegionGroupKey(
    val group: String,
    val region: String,
)
