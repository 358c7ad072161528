/*
 * Describes one subscription product and moves it through a Parcel. The eleven annotated fields
 * are written by writeToParcel and read back by the Parcel constructor in the same order, because
 * Parcel data carries no field names and is read strictly by position. CREATOR gives Android the
 * constructor and an array factory for unmarshalling these objects.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable
import u1ec9.u37a_2
import app.text.StringDecoder2

data class ItsPaypalSubListStoreProducts(
    @u37a_2("productId")
    var productId: String?,
    @u37a_2("planId")
    var planId: String?,
    @u37a_2("title")
    var title: String?,
    @u37a_2("billingPeriod")
    var billingPeriod: String?,
    @u37a_2("totalPrice")
    var totalPrice: String?,
    @u37a_2("firstTermPrice")
    var firstTermPrice: String?,
    @u37a_2("description")
    var description: String?,
    @u37a_2("perMonthPrice")
    var perMonthPrice: String?,
    @u37a_2("permissions")
    var permissions: List<String>?,
    @u37a_2("save")
    var save: String?,
    @u37a_2("freeTrial")
    var freeTrial: String?,
    var priceCurrencyCode: String = StringDecoder2.decode(-638586471757647L),
    var priceAmountMicrosC: String = StringDecoder2.decode(-638590766724943L),
    var priceAmountMicros: String = StringDecoder2.decode(-638595061692239L)

) : Parcelable {
    // The price fields are not parceled and fall back to their defaults.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order must match the Parcel constructor's read order exactly; adding or moving a
     * field on only one side shifts every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(planId)
        parcel.writeString(title)
        parcel.writeString(billingPeriod)
        parcel.writeString(totalPrice)
        parcel.writeString(firstTermPrice)
        parcel.writeString(description)
        parcel.writeString(perMonthPrice)
        // A null permissions list is written as null, and createStringArrayList then returns null,
        // so the nullable type survives the round trip.
        parcel.writeStringList(permissions)
        parcel.writeString(save)
        parcel.writeString(freeTrial)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Wraps the Parcel constructor and array allocation so that the CREATOR field below can expose
     * them to Android.
     */
    class ProductCreator : Parcelable.Creator<ItsPaypalSubListStoreProducts> {
        override fun createFromParcel(parcel: Parcel): ItsPaypalSubListStoreProducts {
            return ItsPaypalSubListStoreProducts(parcel)
        }

        override fun newArray(size: Int): Array<ItsPaypalSubListStoreProducts?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ProductCreator()
    }
}
