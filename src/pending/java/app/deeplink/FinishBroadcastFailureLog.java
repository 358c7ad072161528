/*
 * Parcelable creator that rebuilds a DnsProber from a parcel written with numbered field headers.
 * createFromParcel reads the object header to learn where the object ends, then loops over field
 * headers and decodes each one by its id: 1 is a string, 2, 3, 5 and 6 are booleans, 4 is a
 * binder, and any other id is skipped. Fields missing from the parcel keep their defaults, null or
 * false. The constructor arguments follow ids 1 to 6 in order.
 */
package app.deeplink;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class FinishBroadcastFailureLog implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder currentBinder;
        String currentString;
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        boolean field2Flag = false;
        boolean field3Flag = false;
        boolean field5Flag = false;
        boolean field6Flag = false;
        IBinder binder = null;
        String text = null;
        // Each pass carries the string and binder read so far forward through currentString and
        // currentBinder, so only the field just decoded changes. A repeated id overwrites the
        // earlier value.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(readHeader)) {
                case 1:
                    currentString = ParcelReader.createString(parcel, readHeader);
                    currentBinder = binder;
                    break;
                case 2:
                    field2Flag = ParcelReader.readBoolean(parcel, readHeader);
                    currentBinder = binder;
                    currentString = text;
                    break;
                case 3:
                    field3Flag = ParcelReader.readBoolean(parcel, readHeader);
                    currentBinder = binder;
                    currentString = text;
                    break;
                case 4:
                    currentBinder = ParcelReader.readIBinder(parcel, readHeader);
                    currentString = text;
                    break;
                case 5:
                    field5Flag = ParcelReader.readBoolean(parcel, readHeader);
                    currentBinder = binder;
                    currentString = text;
                    break;
                case 6:
                    field6Flag = ParcelReader.readBoolean(parcel, readHeader);
                    currentBinder = binder;
                    currentString = text;
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readHeader);
                    currentBinder = binder;
                    currentString = text;
                    break;
            }
            text = currentString;
            binder = currentBinder;
        }
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new DnsProber(text, field2Flag, field3Flag, binder, field5Flag, field6Flag);
    }

    @Override
    public final Object[] newArray(int i) {
        // Creates an array of the requested size for Parcelable array reading; every element stays
        // null until it is filled.
        return new DnsProber[i];
    }
}
