/*
 * Subclasses TypeReference with HashSet<BlockInfo>, a generic argument kept readable at runtime.
 */
package app.prefs

import app.cardform.BlockInfo
import app.util.TypeReference
import java.util.HashSet

class BlockInfoSetToken4 : TypeReference<HashSet<BlockInfo>>()
