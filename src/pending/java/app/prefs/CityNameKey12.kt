/*
 * Maps a CityServers value to its cityName, for use as a key selector.
 */
package app.prefs

import app.location.model.CityServers

val CityNameKey12 = { cityServers:CityServers -> cityServers.cityName }
