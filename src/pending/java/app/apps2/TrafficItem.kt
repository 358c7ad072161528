/*
 * Mutable holder for a title and two totals, kept as ready-made strings.
 */
package app.apps2

import androidx.databinding.u2cf_2

class TrafficItem(var title: String, var txTotal: String, var rxTotal: String) :
    u2cf_2()
