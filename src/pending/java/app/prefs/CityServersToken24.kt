/*
 * Subclasses TypeReference with CityServers, a type argument kept readable at runtime.
 */
package app.prefs

import app.location.model.CityServers
import app.util.TypeReference

class CityServersToken24 : TypeReference<CityServers>()
