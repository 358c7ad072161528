/*
 * Carries two floats alongside a view's inherited saved state through a Parcel: writeToParcel
 * writes the inherited state, then first, then second, and CREATOR rebuilds an instance through
 * the Parcel constructor.
 */
package app.ui.widget

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class PairSavedState : View.BaseSavedState {
    var first = 0f
    var second = 0f

    constructor(parcelable: Parcelable) : super(parcelable)

    constructor(parcel: Parcel) : super(parcel) {
        // The read order must mirror writeToParcel, or first and second swap on restore.
        first = parcel.readFloat()
        second = parcel.readFloat()
    }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeFloat(first)
        parcel.writeFloat(second)
    }

    companion object CREATOR : Parcelable.Creator<PairSavedState> {
        override fun createFromParcel(source: Parcel): PairSavedState { return PairSavedState(source) }
        override fun newArray(size: Int): Array<PairSavedState?> { return arrayOfNulls(size) }
    }
}
