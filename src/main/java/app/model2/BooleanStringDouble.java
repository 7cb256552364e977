/*
 * Immutable value holder pairing a flag with an optional string and an optional boxed double,
 * giving field-by-field equality, a matching hash and a readable dump for logs. Both reference
 * fields may be null, and no argument is checked.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanStringDouble {
    public final boolean theBoolean;
    public final String theString;
    public final Double theDouble;

    public BooleanStringDouble(boolean theBoolean, String theString, Double theDouble) {
        this.theBoolean = theBoolean;
        this.theString = theString;
        this.theDouble = theDouble;
    }

    public final boolean getTheBoolean() {
        return this.theBoolean;
    }

    public final Double getTheDouble() {
        return this.theDouble;
    }

    public final String getTheString() {
        return this.theString;
    }

    public String toString() {
        return "BooleanStringDouble(theBoolean=" + this.theBoolean + ", theString=" + this.theString + ", theDouble=" + this.theDouble + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanStringDouble)) {
            return false;
        }
        BooleanStringDouble booleanStringDouble = (BooleanStringDouble) obj;
        // Intrinsics.areEqual treats two nulls as equal. The doubles go through Double.equals, so
        // NaN matches NaN but 0.0 and -0.0 differ.
        return this.theBoolean == booleanStringDouble.theBoolean && Intrinsics.areEqual(this.theString, booleanStringDouble.theString) && Intrinsics.areEqual(this.theDouble, booleanStringDouble.theDouble);
    }

    public int hashCode() {
        // Fields fold in order with multiplier 31, and a null counts as 0. For (true, null, null)
        // that is 1231*31 = 38161, then 38161*31 = 1182991.
        int hashCode = Boolean.hashCode(this.theBoolean) * 31;
        String theString = this.theString;
        int hashCode2 = (hashCode + (theString == null ? 0 : theString.hashCode())) * 31;
        Double theDouble = this.theDouble;
        return hashCode2 + (theDouble != null ? theDouble.hashCode() : 0);
    }
}
