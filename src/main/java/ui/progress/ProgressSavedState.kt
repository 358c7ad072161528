/*
 * Carries a progress view's current and maximum progress through saved instance state.
 * writeToParcel writes the two floats after the superclass state, and the Parcel constructor reads
 * them back in that same order, so both must change together. CREATOR is the static field Android
 * uses to rebuild the state.
 */
package ui.progress

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class ProgressSavedState : View.BaseSavedState {
    var progress: Float = 0f
    var progressMax: Float = 0f

    constructor(parcelable: Parcelable?) : super(parcelable)
    constructor(`in`: Parcel) : super(`in`) {
        progress = `in`.readFloat()
        progressMax = `in`.readFloat()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeFloat(progress)
        dest.writeFloat(progressMax)
    }

    class ParcelCreator : Parcelable.Creator<ProgressSavedState?> {
        override fun createFromParcel(`in`: Parcel): ProgressSavedState {
            return ProgressSavedState(`in`)
        }

        override fun newArray(size: Int): Array<ProgressSavedState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = ParcelCreator()
    }
}
