/*
 * Names a geolocation endpoint; the name selects provider-specific parsing.
 */
package app.selection

data class GeoProvider(val name: String, val url: String)
