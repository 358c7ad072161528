/*
 * Declares an application-scoped view model offering a preLoadApps entry point.
 */
package account

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class AppsPreloadViewModel(application: Application) : AndroidViewModel(application) {

    fun preLoadApps() {
    }

}
