/*
 * Subclasses TypeReference with VipInfo, a type argument kept readable at runtime.
 */
package app.prefs

import app.account.VipInfo
import app.util.TypeReference

class VipInfoToken27 : TypeReference<VipInfo>()
