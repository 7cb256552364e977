/*
 * Pairs a plain-text heading with a styled body held as a SpannableStringBuilder, and exposes each
 * through two getter names. Equality, hashing and toString use both fields, and neither field is
 * checked for null.
 */
package app.model2;

import android.text.SpannableStringBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class TipInfo {

    public final String heading;
    /**
     * The builder is mutable and held as passed, so editing its text elsewhere changes how this
     * object compares and hashes.
     */
    public final SpannableStringBuilder htmlBody;

    public final String getHeading() {
        return this.heading;
    }

    public final SpannableStringBuilder getHtmlBody() {
        return this.htmlBody;
    }

    /** The heading under the name a tip's dialog reads it by. */
    public final String getTitle() {
        return this.heading;
    }

    /** The body under the name a tip's dialog reads it by. */
    public final SpannableStringBuilder getText() {
        return this.htmlBody;
    }

    public TipInfo(String heading, SpannableStringBuilder htmlBody) {
        super();
        this.heading = heading;
        this.htmlBody = htmlBody;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TipInfo)) {
            return false;
        } else {
            TipInfo that = (TipInfo) other;
            // The comparison of the body is handed to the SpannableStringBuilder's own equals, so
            // whether styling affects equality depends on that class and not on this one.
            return Intrinsics.areEqual(this.heading, that.heading) && Intrinsics.areEqual(this.htmlBody, that.htmlBody);
        }
    }

    @Override
    public int hashCode() {
        var result = this.heading == null ? 0 : this.heading.hashCode();
        result = result * 31 + (this.htmlBody == null ? 0 : this.htmlBody.hashCode());
        // A null heading and a null body hash to 0.
        return result;
    }

    @Override
    public String toString() {
        return "CalculationsSpannableStringTipInfo(heading=" + this.heading + ", htmlBody=" + this.htmlBody + ")";
    }
}
