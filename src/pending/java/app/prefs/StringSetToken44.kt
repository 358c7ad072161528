/*
 * Subclasses TypeReference with HashSet<String>, a generic argument kept readable at runtime.
 */
package app.prefs

import app.util.TypeReference
import java.util.HashSet

class StringSetToken44 : TypeReference<HashSet<String>>()
