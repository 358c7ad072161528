/*
 * Keeps the requested visibility flag both as a property and in the message, extending
 * FragmentException directly.
 */
package app.fragment.exception

import androidx.fragment.app.Fragment

class UserVisibleHintException(
    fragment: Fragment,
    @Suppress("MemberVisibilityCanPrivate")
    val isVisibleToUser: Boolean
) : FragmentException(
    fragment,
    "Attempting to set user visible hint to $isVisibleToUser for fragment $fragment"
)
