/*
 * Carries one purchase record through Parcels and compares purchase records. writeToParcel and the
 * Parcel constructor must walk the eleven fields in the same order. Nullable numbers go through
 * writeValue and readValue, which keep a null distinct from zero, and the two flags travel as
 * single bytes. PurchaseInfoCreator serves as CREATOR and also builds an all-null placeholder and
 * tests whether two records hold the same purchase data.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable
import u1ec9.u37a_2

data class PurchaseInfo(
    @u37a_2("orderId")
    var orderId: String?,
    @u37a_2("packageName")
    var packageName: String?,
    @u37a_2("productId")
    var productId: String?,
    @u37a_2("purchaseTime")
    var purchaseTime: Long?,
    @u37a_2("purchaseState")
    var purchaseState: Int?,
    @u37a_2("purchaseToken")
    var purchaseToken: String?,
    @u37a_2("quantity")
    var quantity: Int?,
    @u37a_2("obfuscatedAccountId")
    var obfuscatedAccountId: String?,
    @u37a_2("obfuscatedProfileId")
    var obfuscatedProfileId: String?,
    @u37a_2("autoRenewing")
    var autoRenewing: Boolean = false,
    @u37a_2("acknowledged")
    var acknowledged: Boolean = false,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(orderId)
        p.writeString(packageName)
        p.writeString(productId)
        // writeValue tags each value with its type, so a null purchaseTime is read back as null,
        // not as 0.
        p.writeValue(purchaseTime)
        p.writeValue(purchaseState)
        p.writeString(purchaseToken)
        p.writeValue(quantity)
        p.writeString(obfuscatedAccountId)
        p.writeString(obfuscatedProfileId)
        p.writeByte(if (autoRenewing) 1 else 0)
        p.writeByte(if (acknowledged) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class PurchaseInfoCreator : Parcelable.Creator<PurchaseInfo> {

        override fun createFromParcel(p: Parcel) = PurchaseInfo(p)

        override fun newArray(size: Int) = arrayOfNulls<PurchaseInfo>(size)

        /**
         * Leaves the nine nullable fields null, while autoRenewing and acknowledged take their
         * false defaults.
         */
        fun createEmpty() = PurchaseInfo(
            null, null, null, null, null, null, null,
            null, null
        )

        // Compares the purchase data only; the autoRenewing and acknowledged flags are ignored.
        fun areContentsEqual(purchaseInfo: PurchaseInfo, old: PurchaseInfo?): Boolean {
            // A null old record always yields false. Otherwise all nine listed fields must match,
            // so two records that differ only in quantity, 1 versus 2, give false.
            return old != null
                    && purchaseInfo.orderId == old.orderId
                    && purchaseInfo.purchaseToken == old.purchaseToken
                    && purchaseInfo.packageName == old.packageName
                    && purchaseInfo.productId == old.productId
                    && purchaseInfo.purchaseTime == old.purchaseTime
                    && purchaseInfo.purchaseState == old.purchaseState
                    && purchaseInfo.quantity == old.quantity
                    && purchaseInfo.obfuscatedAccountId == old.obfuscatedAccountId
                    && purchaseInfo.obfuscatedProfileId == old.obfuscatedProfileId
        }
    }

    companion object {
        @JvmField
        val CREATOR = PurchaseInfoCreator()
    }
}
