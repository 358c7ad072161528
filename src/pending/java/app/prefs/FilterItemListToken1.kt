/*
 * Subclasses TypeReference with ArrayList<FilterItem>, a generic argument kept readable at
 * runtime.
 */
package app.prefs

import app.filter.FilterItem
import app.util.TypeReference
import java.util.ArrayList

class FilterItemListToken1 : TypeReference<ArrayList<FilterItem>>()
