/*
 * Abstract layer for fragment state errors, adding nothing to FragmentException.
 */
package app.fragment.exception

import androidx.fragment.app.Fragment

abstract class FragmentStateException(
    fragment: Fragment,
    message: String? = null
) : FragmentException(fragment, message)
