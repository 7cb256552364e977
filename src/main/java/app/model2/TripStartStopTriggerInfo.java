/*
 * Holds a result with two flags, lastReceivedIsGood and otherIssue, plus a heading and a styled
 * SpannableStringBuilder description. All four fields are final, and none is checked for null.
 * Equality, hashing and toString cover all of them.
 */
package app.model2;

import android.text.SpannableStringBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class TripStartStopTriggerInfo {

    public final boolean lastReceivedIsGood;
    public final String heading;
    /**
     * The builder is mutable and held as passed, so editing it elsewhere alters this object's
     * equality and hash.
     */
    public final SpannableStringBuilder description;
    public final boolean otherIssue;

    public final SpannableStringBuilder getDescription() {
        return this.description;
    }

    public final String getHeading() {
        return this.heading;
    }

    public final boolean getLastReceivedIsGood() {
        return this.lastReceivedIsGood;
    }

    public final boolean getOtherIssue() {
        return this.otherIssue;
    }

    public TripStartStopTriggerInfo(boolean lastReceivedIsGood, String heading, SpannableStringBuilder description, boolean otherIssue) {
        super();
        this.lastReceivedIsGood = lastReceivedIsGood;
        this.heading = heading;
        this.description = description;
        this.otherIssue = otherIssue;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TripStartStopTriggerInfo)) {
            return false;
        } else {
            TripStartStopTriggerInfo that = (TripStartStopTriggerInfo) other;
            if (this.lastReceivedIsGood != that.lastReceivedIsGood) {
                return false;
            } else if (!Intrinsics.areEqual(this.heading, that.heading)) {
                return false;
            } else {
                // The description is compared through SpannableStringBuilder's own equals, and the
                // second flag is compared only after the heading and description match.
                return Intrinsics.areEqual(this.description, that.description) && this.otherIssue == that.otherIssue;
            }
        }
    }

    @Override
    public int hashCode() {
        // Multiplying the first flag's hash by 31 before adding the heading gives the same value
        // as the usual 31 * h + field chain. For example, true with a null heading gives 1231 * 31
        // = 38161.
        var result = Boolean.hashCode(this.lastReceivedIsGood) * 31;
        result = result + (this.heading == null ? 0 : this.heading.hashCode());
        result = result * 31 + (this.description == null ? 0 : this.description.hashCode());
        result = result * 31 + Boolean.hashCode(this.otherIssue);
        return result;
    }

    @Override
    public String toString() {
        return "LoggingDependencyTripStartStopTriggerInfoSingle(lastReceivedIsGood=" + this.lastReceivedIsGood + ", heading=" + this.heading + ", description=" + this.description + ", otherIssue=" + this.otherIssue + ")";
    }
}
