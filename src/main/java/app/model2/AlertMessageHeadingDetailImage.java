/*
 * Carries the content of an alert: a heading, a plain message, an int image value, an optional
 * styled message and a scrolling flag. The main constructor rejects a null heading or message. The
 * second constructor takes a defaults mask and a marker, substitutes null for the styled message
 * when the mask asks for it, and otherwise forwards every argument.
 */
package app.model2;

import android.text.SpannableStringBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AlertMessageHeadingDetailImage {
    /**
     * Stored and compared as a bare int; nothing here checks its range.
     */
    public final int image;
    @NotNull
    public final String theHeading;
    @NotNull
    public final String theMessage;
    @Nullable
    public final SpannableStringBuilder theMessageAttributed;
    public final boolean isScroll;

    /**
     * Only the heading and message are checked; a null styled message is accepted and kept.
     */
    public AlertMessageHeadingDetailImage(String theHeading, String theMessage, int image, SpannableStringBuilder theMessageAttributed, boolean isScroll) {
        Intrinsics.checkNotNullParameter(theHeading, "theHeading");
        Intrinsics.checkNotNullParameter(theMessage, "theMessage");
        this.theHeading = theHeading;
        this.theMessage = theMessage;
        this.image = image;
        this.theMessageAttributed = theMessageAttributed;
        this.isScroll = isScroll;
    }

    public final int getImage() {
        return image;
    }

    @NotNull
    public final String getTheHeading() {
        return theHeading;
    }

    @NotNull
    public final String getTheMessage() {
        return theMessage;
    }

    @Nullable
    public final SpannableStringBuilder getTheMessageAttributed() {
        return theMessageAttributed;
    }

    public final boolean isScroll() {
        return isScroll;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlertMessageHeadingDetailImage)) {
            return false;
        }
        AlertMessageHeadingDetailImage alertMessageHeadingDetailImage = (AlertMessageHeadingDetailImage) obj;
        // Fields are compared in constructor order, and evaluation stops at the first mismatch;
        // the styled message goes through Intrinsics.areEqual, so null matches null.
        return Intrinsics.areEqual(this.theHeading, alertMessageHeadingDetailImage.theHeading) && Intrinsics.areEqual(this.theMessage, alertMessageHeadingDetailImage.theMessage) && this.image == alertMessageHeadingDetailImage.image && Intrinsics.areEqual(this.theMessageAttributed, alertMessageHeadingDetailImage.theMessageAttributed) && this.isScroll == alertMessageHeadingDetailImage.isScroll;
    }

    public int hashCode() {
        // The heading hash is multiplied by 31 and the message hash added, then multiplied by 31
        // and the image added, then multiplied by 31 again to leave room for the styled message's
        // hash, which counts as 0 when null.
        int result = ((((this.theHeading.hashCode() * 31) + this.theMessage.hashCode()) * 31) + Integer.hashCode(this.image)) * 31;
        SpannableStringBuilder spannableStringBuilder = this.theMessageAttributed;
        return ((result + (spannableStringBuilder == null ? 0 : spannableStringBuilder.hashCode())) * 31) + Boolean.hashCode(this.isScroll);
    }

    @NotNull
    public String toString() {
        return "AlertMessageHeadingDetailImage(theHeading=" + this.theHeading + ", theMessage=" + this.theMessage + ", image=" + this.image + ", theMessageAttributed=" + this.theMessageAttributed + ", isScroll=" + this.isScroll + ")";
    }

    // Default-argument constructor: bit 8 of the mask leaves the attributed message null
    public AlertMessageHeadingDetailImage(String theHeading, String theMessage, int image, SpannableStringBuilder theMessageAttributed, boolean isScroll, int defaultsMask, DefaultConstructorMarker marker) {
        // A mask of 12 also gives null, since only the 8 bit is tested; a mask of 0 or 4 keeps the
        // styled message that was passed in.
        this(theHeading, theMessage, image, (defaultsMask & 8) != 0 ? null : theMessageAttributed, isScroll);
    }
}
