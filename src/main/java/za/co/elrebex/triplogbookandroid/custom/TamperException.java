/*
 * Checked exception that requires a non-null reason; getMessage puts a fixed tampering notice in
 * front of it instead of returning the raw string.
 */
package za.co.elrebex.triplogbookandroid.custom;

import kotlin.jvm.internal.Intrinsics;

/* Thrown when data has been tampered with */
public final class TamperException extends Exception {
    public final String reason;

    public TamperException(String why) {
        super(why);
        Intrinsics.checkNotNullParameter(why, "why");
        this.reason = why;
    }

    @Override
    public String getMessage(){
        return "The data has been tampered with: " + this.reason;
    }
}
