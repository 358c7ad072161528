/*
 * Subclasses TypeReference with PaypalSubListResponse, a type argument kept readable at runtime.
 */
package app.prefs

import app.billing.PaypalSubListResponse
import app.util.TypeReference

class PaypalSubListResponseToken39 : TypeReference<PaypalSubListResponse>()
