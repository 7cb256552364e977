/*
 * Packs two boolean flags, forceFixedRate and forceVariableRate, into a Parcelable value with
 * value-based equals, hashCode and toString.
 */
package za.co.elrebex.triplogbookandroid.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class RPDUControlOptions implements Parcelable {

    /**
     * Named CREATOR so the Android framework can find it when unparcelling.
     */
    public static final Parcelable.Creator<RPDUControlOptions> CREATOR = new RPDUControlOptionsCreator();

    public final boolean forceFixedRate;
    public final boolean forceVariableRate;

    public RPDUControlOptions(boolean forceFixedRate, boolean forceVariableRate) {
        this.forceFixedRate = forceFixedRate;
        this.forceVariableRate = forceVariableRate;
    }

    public final boolean getForceFixedRate() {
        return forceFixedRate;
    }

    public final boolean getForceVariableRate() {
        return forceVariableRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RPDUControlOptions)) return false;
        RPDUControlOptions that = (RPDUControlOptions) other;
        if (forceFixedRate != that.forceFixedRate) return false;
        return forceVariableRate == that.forceVariableRate;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. For (true, false) the result is
        // 1231 * 31 + 1237 = 39398.
        int result = Boolean.hashCode(forceFixedRate);
        result = 31 * result + Boolean.hashCode(forceVariableRate);
        return result;
    }

    @Override
    public String toString() {
        return "RPDUControlOptions(forceFixedRate=" + forceFixedRate + ", forceVariableRate=" + forceVariableRate + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Each flag goes out as an int, 1 for true and 0 for false; the creator reads any nonzero
        // int back as true.
        out.writeInt(forceFixedRate ? 1 : 0);
        out.writeInt(forceVariableRate ? 1 : 0);
    }

    public static final class RPDUControlOptionsCreator implements Parcelable.Creator<RPDUControlOptions> {
        @Override
        public RPDUControlOptions createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first readInt fills forceFixedRate
            // and the second fills forceVariableRate, which matches the write order.
            return new RPDUControlOptions(parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public RPDUControlOptions[] newArray(int size) {
            return new RPDUControlOptions[size];
        }
    }
}
