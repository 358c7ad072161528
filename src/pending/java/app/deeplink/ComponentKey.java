/*
 * Parcelable key pairing a name with a version, where a stored version of -1 defers to a separate
 * int fallback. Equality, hashing and toString all go through getName and getVersion, so two keys
 * match when their names are equal (or both null) and their resolved versions are equal.
 * writeToParcel writes the fields as numbered entries 1 to 3 between an object header and its
 * finish.
 */
package app.deeplink;

import android.os.Parcel;
import android.os.Parcelable;

import objects.ObjectHelper;

import parcel.AbstractParcelable;
import parcel.ParcelWriter;

public class ComponentKey extends AbstractParcelable {
    public static final Parcelable.Creator<ComponentKey> CREATOR = new ComponentKeyCreator();
    public final String name;
    public final int fallbackVersion;
    public final long version;

    /**
     * This constructor sets fallbackVersion to -1, so a version of -1 resolves to -1.
     */
    public ComponentKey(String name, long version) {
        this.name = name;
        this.version = version;
        this.fallbackVersion = -1;
    }

    public ComponentKey(String name, int fallbackVersion, long version) {
        this.name = name;
        this.fallbackVersion = fallbackVersion;
        this.version = version;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Example: version -1 with fallbackVersion 7 returns 7, and version 5 returns 5 whatever the
     * fallback.
     */
    public long getVersion() {
        long storedVersion = this.version;
        return storedVersion == -1 ? this.fallbackVersion : storedVersion;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (obj instanceof ComponentKey) {
            ComponentKey componentKey = (ComponentKey) obj;
            return (getName() != null && getName().equals(componentKey.getName())) || (getName() == null && componentKey.getName() == null) ? getVersion() == componentKey.getVersion() : false;
        }
        return false;
    }

    @Override 
    public final int hashCode() {
        return ObjectHelper.hashCode(getName(), Long.valueOf(getVersion()));
    }

    @Override 
    public final String toString() {
        ObjectHelper.ToStringHelper stringHelper = ObjectHelper.toStringHelper(this);
        stringHelper.add("name", getName());
        stringHelper.add("version", getVersion());
        return stringHelper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, getName(), false);
        ParcelWriter.writeInt(parcel, 2, this.fallbackVersion);
        // Field 3 holds the resolved version, so a stored -1 is written as the fallback value.
        ParcelWriter.writeLong(parcel, 3, getVersion());
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
