/*
 * Geolocation fields for the user; each field defaults to empty when unknown.
 */
package app.selection

data class UserGeo(
    val ip: String = "",
    val countryCode: String = "",
    val continentCode: String = "",
    val isp: String = "",
    val organization: String = ""
)
