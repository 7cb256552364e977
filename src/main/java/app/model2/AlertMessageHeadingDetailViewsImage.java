/*
 * Carries an alert made of a heading, a list of message items in place of a single text, an int
 * image value and an optional styled message. The heading and the list are required, and equality
 * and hashing cover all four fields.
 */
package app.model2;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AlertMessageHeadingDetailViewsImage {
    public final int image;
    @NotNull
    public final String theHeading;
    /**
     * A raw ArrayList whose element type is not fixed here; the constructor stores the caller's
     * list itself, so later changes to that list show through this object and alter its hash.
     */
    @NotNull
    public final ArrayList theMessageViews;
    @Nullable
    public final SpannableStringBuilder theMessageAttributed;

    public AlertMessageHeadingDetailViewsImage(
            String theHeading,
            ArrayList theMessageViews,
            int image,
            SpannableStringBuilder theMessageAttributed
    ) {
        Intrinsics.checkNotNullParameter(theHeading, "theHeading");
        Intrinsics.checkNotNullParameter(theMessageViews, "theMessageViews");
        this.theHeading = theHeading;
        this.theMessageViews = theMessageViews;
        this.image = image;
        this.theMessageAttributed = theMessageAttributed;
    }

    public final int getImage() {
        return image;
    }

    @NotNull
    public final String getTheHeading() {
        return theHeading;
    }

    @NotNull
    public final ArrayList getTheMessageViews() {
        return theMessageViews;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlertMessageHeadingDetailViewsImage)) {
            return false;
        }
        AlertMessageHeadingDetailViewsImage alertMessageHeadingDetailViewsImage = (AlertMessageHeadingDetailViewsImage) obj;
        // The list is compared with ArrayList.equals, which matches two lists that hold equal
        // elements in the same order, not only the same list instance.
        return Intrinsics.areEqual(this.theHeading, alertMessageHeadingDetailViewsImage.theHeading) && Intrinsics.areEqual(this.theMessageViews, alertMessageHeadingDetailViewsImage.theMessageViews) && this.image == alertMessageHeadingDetailViewsImage.image && Intrinsics.areEqual(this.theMessageAttributed, alertMessageHeadingDetailViewsImage.theMessageAttributed);
    }

    public int hashCode() {
        int result = ((((this.theHeading.hashCode() * 31) + this.theMessageViews.hashCode()) * 31) + Integer.hashCode(this.image)) * 31;
        SpannableStringBuilder spannableStringBuilder = this.theMessageAttributed;
        // The styled message's hash is the last term and is not multiplied again; a null styled
        // message contributes 0.
        return result + (spannableStringBuilder == null ? 0 : spannableStringBuilder.hashCode());
    }

    @NotNull
    public String toString() {
        return "AlertMessageHeadingDetailViewsImage(theHeading=" + this.theHeading + ", theMessageViews=" + this.theMessageViews + ", image=" + this.image + ", theMessageAttributed=" + this.theMessageAttributed + ")";
    }
}
