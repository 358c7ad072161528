/*
 * Observable model pairing an optional title with an optional subtitle.
 */
package app.apps2

import androidx.databinding.BaseObservable

class TitledItem : BaseObservable() {
    var title: String? = null
    var subtitle: String? = null
}
