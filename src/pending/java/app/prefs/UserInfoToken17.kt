/*
 * Subclasses TypeReference with UserInfo, a type argument kept readable at runtime.
 */
package app.prefs

import app.account.UserInfo
import app.util.TypeReference

class UserInfoToken17 : TypeReference<UserInfo>()
