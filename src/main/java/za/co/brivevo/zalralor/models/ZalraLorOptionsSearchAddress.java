/*
 * Search-address variant of ZalraLorOptions: it hands both values to the parent, also stores them
 * in its own fields, parcels them as string then byte, and defines equality, hashing and text over
 * its own two fields.
 */
package za.co.brivevo.zalralor.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ZalraLorOptionsSearchAddress extends ZalraLorOptions implements Parcelable  {
    public final String searchAddressIdentifier;
    /**
     * Hides the parent's field of the same name; the constructor sets both to the same value.
     */
    public final boolean statusBarIsDark;

    public ZalraLorOptionsSearchAddress(String searchAddressIdentifier, boolean statusBarIsDark) {
        super(searchAddressIdentifier, statusBarIsDark);
        this.searchAddressIdentifier = searchAddressIdentifier;
        this.statusBarIsDark = statusBarIsDark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes searchAddressIdentifier where the parent writes chooseIdentifier; the constructor
        // makes them the same string.
        dest.writeString(this.searchAddressIdentifier);
        dest.writeByte(this.statusBarIsDark ? (byte) 1 : (byte) 0);
    }

    public ZalraLorOptionsSearchAddress(Parcel in) {
        // Must read in the order writeToParcel writes, string then byte; a null string throws
        // NullPointerException.
        this(Objects.requireNonNull(in.readString()), in.readByte() != 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A plain ZalraLorOptions is never equal to this type, even with the same values.
        if (!(other instanceof ZalraLorOptionsSearchAddress)) {
            return false;
        }
        ZalraLorOptionsSearchAddress address = (ZalraLorOptionsSearchAddress) other;
        if (!Objects.equals(this.searchAddressIdentifier, address.searchAddressIdentifier)) {
            return false;
        }
        return this.statusBarIsDark == address.statusBarIsDark;
    }

    @Override
    public int hashCode() {
        // Example: identifier "a" with a dark status bar gives 97 * 31 + 1231 = 4238, since
        // Boolean.hashCode is 1231 for true and 1237 for false.
        return searchAddressIdentifier.hashCode() * 31 + Boolean.hashCode(statusBarIsDark);
    }

    @Override
    public String toString() {
        return "ZalraLorOptionsSearchAddress(thisSearchAddressIdentifier=" + searchAddressIdentifier + ", statusBarIsDark=" + statusBarIsDark + ")";
    }

    /**
     * Android looks up CREATOR on the concrete class, so this field, which hides the parent's, is
     * what rebuilds this subtype.
     */
    public static final SearchAddressParcelCreator CREATOR = new SearchAddressParcelCreator();

    public static final class SearchAddressParcelCreator implements Parcelable.Creator<ZalraLorOptionsSearchAddress> {
        @Override
        public ZalraLorOptionsSearchAddress createFromParcel(Parcel source) {
            return new ZalraLorOptionsSearchAddress(source);
        }

        @Override
        public ZalraLorOptionsSearchAddress[] newArray(int size)
        {
            return new ZalraLorOptionsSearchAddress[size];
        }
    }
}
