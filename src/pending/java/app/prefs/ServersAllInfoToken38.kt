/*
 * Subclasses TypeReference with ServersAllInfo, a type argument kept readable at runtime.
 */
package app.prefs

import app.location.model.ServersAllInfo
import app.util.TypeReference

class ServersAllInfoToken38 : TypeReference<ServersAllInfo>()
