/*
 * Immutable holder of a flag, an optional string and an optional boxed long, with value equality,
 * a consistent hash and a log-friendly string; nothing is null-checked.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanStringLong {
    public final boolean theBoolean;
    public final String theString;
    public final Long theLong;

    public BooleanStringLong(boolean theBoolean, String theString, Long theLong) {
        this.theBoolean = theBoolean;
        this.theString = theString;
        this.theLong = theLong;
    }

    public final boolean getTheBoolean() {
        return this.theBoolean;
    }

    public final Long getTheLong() {
        return this.theLong;
    }

    public final String getTheString() {
        return this.theString;
    }

    public String toString() {
        return "BooleanStringLong(theBoolean=" + this.theBoolean + ", theString=" + this.theString + ", theLong=" + this.theLong + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanStringLong)) {
            return false;
        }
        BooleanStringLong booleanStringLong = (BooleanStringLong) obj;
        // The long is compared with Long.equals through Intrinsics.areEqual, so two separate boxes
        // of the same value match and a null only matches null.
        return this.theBoolean == booleanStringLong.theBoolean && Intrinsics.areEqual(this.theString, booleanStringLong.theString) && Intrinsics.areEqual(this.theLong, booleanStringLong.theLong);
    }

    public int hashCode() {
        // Same 31-based fold as the other holders. Long.hashCode XORs the high and low 32 bits, so
        // a value of 5 contributes 5, and (false, "", 5) gives (1237*31+0)*31+5 = 1188762.
        int hashCode = Boolean.hashCode(this.theBoolean) * 31;
        String theString = this.theString;
        int hashCode2 = (hashCode + (theString == null ? 0 : theString.hashCode())) * 31;
        Long theLong = this.theLong;
        return hashCode2 + (theLong != null ? theLong.hashCode() : 0);
    }
}
