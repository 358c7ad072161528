/*
 * Subclasses TypeReference with ItsGoogleSubListResponse, a type argument kept readable at
 * runtime.
 */
package app.prefs

import app.billing.ItsGoogleSubListResponse
import app.util.TypeReference

class ItsGoogleSubListResponseToken35 : TypeReference<ItsGoogleSubListResponse>()
