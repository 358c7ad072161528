package app.selection

/** How pickBest grades a fully probed server, worst first. */
enum class QualityLevel { Reject, Marginal, Acceptable, Good }
