/*
 * Subclasses TypeReference with SniProxyInfo, a type argument kept readable at runtime.
 */
package app.prefs

import app.location.model.SniProxyInfo
import app.util.TypeReference

class SniProxyInfoToken23 : TypeReference<SniProxyInfo>()
