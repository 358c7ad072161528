/*
 * Subclasses TypeReference with PurchaseInfo, a type argument kept readable at runtime.
 */
package app.prefs

import app.billing.PurchaseInfo
import app.util.TypeReference

class PurchaseInfoToken36 : TypeReference<PurchaseInfo>()
