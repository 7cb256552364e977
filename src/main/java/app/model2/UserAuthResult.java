/*
 * Bundles a required result value with three flags (set by sign-in, ask the device change
 * question, device id updated) and optional authentication info. Fields are public and mutable.
 * Equality, hashing and toString cover all five.
 */
package app.model2;

import za.co.elrebex.triplogbookandroid.models.UserAuthenticationInfo;
import kotlin.jvm.internal.Intrinsics;

public final class UserAuthResult {
    public boolean askDeviceChangeQuestion;
    public UserAuthenticationInfo authInfo;
    public boolean deviceIdWasUpdated;
    public BooleanWithString result;
    public boolean resultSetBySignIn;

    /**
     * Only theResult is null-checked and theAuthInfo may be null. hashCode calls result.hashCode()
     * directly, so it depends on result staying non-null after construction.
     */
    public UserAuthResult(BooleanWithString theResult, boolean theResultSetBySignIn, boolean askDeviceChangeQuestion, boolean theDeviceIdWasUpdated, UserAuthenticationInfo theAuthInfo) {
        Intrinsics.checkNotNullParameter(theResult, "theResult");
        this.result = theResult;
        this.resultSetBySignIn = theResultSetBySignIn;
        this.askDeviceChangeQuestion = askDeviceChangeQuestion;
        this.deviceIdWasUpdated = theDeviceIdWasUpdated;
        this.authInfo = theAuthInfo;
    }

    public final boolean isAskDeviceChangeQuestion() {
        return this.askDeviceChangeQuestion;
    }

    public final UserAuthenticationInfo getAuthInfo() {
        return this.authInfo;
    }

    public final boolean isDeviceIdUpdated() {
        return this.deviceIdWasUpdated;
    }

    // The server's answer, as the account screens read it.
    public final BooleanWithString getStatus() {
        return this.result;
    }

    /**
     * Reads the same field as getStatus, so both accessors return the same object.
     */
    public final BooleanWithString getResult() {
        return this.result;
    }

    public final boolean isResultSetBySignIn() {
        return this.resultSetBySignIn;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserAuthResult)) {
            return false;
        }
        UserAuthResult userAuthResult = (UserAuthResult) other;
        // Compares result first, then the sign-in and device-change flags, then the device-id flag
        // and authInfo null-safely; any mismatch returns false.
        if (!Intrinsics.areEqual(this.result, userAuthResult.result)) {
            return false;
        }
        if (this.resultSetBySignIn == userAuthResult.resultSetBySignIn && this.askDeviceChangeQuestion == userAuthResult.askDeviceChangeQuestion) {
            if (this.deviceIdWasUpdated == userAuthResult.deviceIdWasUpdated && Intrinsics.areEqual(this.authInfo, userAuthResult.authInfo)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        // Folds result, the three flags and authInfo in constructor order with multiplier 31.
        // Booleans add 1231 or 1237, and a null authInfo adds 0.
        int flagsHash = ((((((this.result.hashCode() * 31) + Boolean.hashCode(this.resultSetBySignIn)) * 31) + Boolean.hashCode(this.askDeviceChangeQuestion)) * 31) + Boolean.hashCode(this.deviceIdWasUpdated)) * 31;
        UserAuthenticationInfo userAuthenticationInfo = this.authInfo;
        return flagsHash + (userAuthenticationInfo == null ? 0 : userAuthenticationInfo.hashCode());
    }

    public String toString() {
        BooleanWithString authResult = this.result;
        boolean resultSetBySignIn = this.resultSetBySignIn;
        boolean askDeviceChangeQuestion = this.askDeviceChangeQuestion;
        boolean deviceIdWasUpdated = this.deviceIdWasUpdated;
        UserAuthenticationInfo userAuthenticationInfo = this.authInfo;
        StringBuilder sb = new StringBuilder();
        // Labels use the constructor's parameter names, such as theResult and theAuthInfo, rather
        // than the field names.
        sb.append("UserAuthResult(theResult=");
        sb.append(authResult);
        sb.append(", theResultSetBySignIn=");
        sb.append(resultSetBySignIn);
        sb.append(", askDeviceChangeQuestion=");
        sb.append(askDeviceChangeQuestion);
        sb.append(", theDeviceIdWasUpdated=");
        sb.append(deviceIdWasUpdated);
        sb.append(", theAuthInfo=");
        sb.append(userAuthenticationInfo);
        sb.append(")");
        return sb.toString();
    }
}
