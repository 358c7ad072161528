/*
 * Pairs a region group key with its servers and a score.
 */
package app.selection

import app.config2.ServerConfig

data class CandidateGroup(
    val key: RegionGroupKey,
    val servers: List<ServerConfig>,
    val score: Double,
)
