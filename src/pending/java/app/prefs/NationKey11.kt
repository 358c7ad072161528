/*
 * Maps a CityServers value to its nation, for use as a key selector.
 */
package app.prefs

import app.location.model.CityServers

val NationKey11 = { cityServers:CityServers -> cityServers.nation }
