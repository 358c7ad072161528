/*
 * Builds its message from the fragment whose target request code was asked for.
 */
package app.fragment.exception

import androidx.fragment.app.Fragment

class TargetRequestCodeException(fragment: Fragment) : FragmentStateException(
    fragment,
    "Attempting to get target request code from fragment $fragment"
)
