/*
 * Base unchecked exception that keeps the fragment involved alongside the message.
 */
package app.fragment.exception

import androidx.fragment.app.Fragment

abstract class FragmentException(
    @Suppress("MemberVisibilityCanPrivate")
    val fragment: Fragment,
    message: String? = null
) : RuntimeException(message)
