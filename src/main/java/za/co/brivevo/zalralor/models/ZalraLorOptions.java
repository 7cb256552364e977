/*
 * Parcelable value holding a choose identifier and a dark status bar flag, written as a string
 * then a byte and read back in the same order.
 */
package za.co.brivevo.zalralor.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ZalraLorOptions implements Parcelable {
    public final String chooseIdentifier;
    public final boolean statusBarIsDark;

    public ZalraLorOptions(String chooseIdentifier, boolean statusBarIsDark) {
        this.chooseIdentifier = chooseIdentifier;
        this.statusBarIsDark = statusBarIsDark;
    }

    public final String getChooseIdentifier() {
        return chooseIdentifier;
    }

    public final boolean getStatusBarIsDark() {
        return statusBarIsDark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chooseIdentifier);
        // The boolean travels as one byte, 1 for true and 0 for false; reading treats any non-zero
        // byte as true.
        dest.writeByte(this.statusBarIsDark ? (byte) 1 : (byte) 0);
    }

    public ZalraLorOptions(Parcel in) {
        // requireNonNull throws NullPointerException when the parcel held a null string, so
        // chooseIdentifier must be non-null to survive a round trip.
        this(Objects.requireNonNull(in.readString()), in.readByte() != 0);
    }

    public static final OptionsParcelCreator CREATOR = new OptionsParcelCreator();

    public static final class OptionsParcelCreator implements Parcelable.Creator<ZalraLorOptions> {
        @Override
        public ZalraLorOptions createFromParcel(Parcel source) {
            return new ZalraLorOptions(source);
        }

        @Override
        public ZalraLorOptions[] newArray(int size) {
            return new ZalraLorOptions[size];
        }
    }
}
