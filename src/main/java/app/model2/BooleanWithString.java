/*
 * Carries an outcome as a success flag, a body text and a heading, and exposes the same three
 * values under two sets of accessors so callers can read either name. Unlike the neighbouring
 * holders its fields are public and not final, so equals and hashCode reflect whatever values the
 * fields hold at the moment of the call.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanWithString {

    public boolean theBooleanResult;

    public String theStringResult;

    public String theStringResultHeading;

    /**
     * Argument order is flag, text, heading; the heading comes last even though getTitle and
     * getHeading both return it.
     */
    public BooleanWithString(boolean theBooleanResult, String theStringResult, String theStringResultHeading) {
        this.theBooleanResult = theBooleanResult;
        this.theStringResult = theStringResult;
        this.theStringResultHeading = theStringResultHeading;
    }

    public final boolean getTheBooleanResult() {
        return this.theBooleanResult;
    }

    public final String getTheStringResult() {
        return this.theStringResult;
    }

    public final String getTheStringResultHeading() {
        return this.theStringResultHeading;
    }

    public String toString() {
        return "BooleanWithString(theBooleanResult=" + this.theBooleanResult + ", theStringResult=" + this.theStringResult + ", theStringResultHeading=" + this.theStringResultHeading + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanWithString)) {
            return false;
        }
        BooleanWithString booleanWithString = (BooleanWithString) obj;
        // Compares all three fields; a null text or heading only matches null.
        return this.theBooleanResult == booleanWithString.theBooleanResult && Intrinsics.areEqual(this.theStringResult, booleanWithString.theStringResult) && Intrinsics.areEqual(this.theStringResultHeading, booleanWithString.theStringResultHeading);
    }

    public int hashCode() {
        int hashCode = Boolean.hashCode(this.theBooleanResult) * 31;
        String theStringResult = this.theStringResult;
        int hashCode2 = (hashCode + (theStringResult == null ? 0 : theStringResult.hashCode())) * 31;
        String theStringResultHeading = this.theStringResultHeading;
        return hashCode2 + (theStringResultHeading != null ? theStringResultHeading.hashCode() : 0);
    }

    // The names the account screens read the answer by: whether it succeeded, its heading, its text.
    public final boolean getSuccess() {
        return this.theBooleanResult;
    }

    /**
     * Returns the third constructor argument, the heading, not the text.
     */
    public final String getTitle() {
        return this.theStringResultHeading;
    }

    /**
     * Returns the second constructor argument, the same value as getTheStringResult.
     */
    public final String getMessage() {
        return this.theStringResult;
    }

    /**
     * An alternate spelling that reads the same field as getSuccess and getTheBooleanResult.
     */
    public final boolean isSuccess() {
        return this.theBooleanResult;
    }

    /**
     * Reads the same field as getTitle and getTheStringResultHeading.
     */
    public final String getHeading() {
        return this.theStringResultHeading;
    }
}
