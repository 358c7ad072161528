/*
 * Contract for objects that attach network listeners using a Context.
 */
package netcallback

import android.content.Context

interface NetworkRegistrar {
    fun register(context: Context)
}
