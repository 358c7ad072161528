/*
 * Android ViewModel that defines no members of its own.
 */
package app.account2

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class PayViewModelBase(application: Application) : AndroidViewModel(application) {



}
