/*
 * Pairs a set of region names with one score value.
 */
package app.selection

data class RegionAffinityTier(
    val regions: Set<String>,
    val score: Double,
)
