/*
 * Holds one row of stats: an image resource id, a label, and a count already formatted as text. It
 * is an immutable value whose equality and hashing cover all three fields.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderNotificationStatItem {

    public final int statItemImage;
    public final String statItemText;
    /**
     * A String rather than a number, so callers format the count before building the item.
     */
    public final String statItemCountText;

    public HeaderNotificationStatItem(int statItemImage, String statItemText, String statItemCountText) {
        // Both strings must be non-null or construction fails. This is what lets hashCode call
        // hashCode on them without null guards.
        Intrinsics.checkNotNullParameter(statItemText, "statItemText");
        Intrinsics.checkNotNullParameter(statItemCountText, "statItemCountText");
        this.statItemImage = statItemImage;
        this.statItemText = statItemText;
        this.statItemCountText = statItemCountText;
    }

    public final String getStatItemCountText() {
        return this.statItemCountText;
    }

    public final int getStatItemImage() {
        return this.statItemImage;
    }

    public final String getStatItemText() {
        return this.statItemText;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HeaderNotificationStatItem)) {
            return false;
        } else {
            HeaderNotificationStatItem that = (HeaderNotificationStatItem)other;
            // Compares the image id first, then each string with null-safe areEqual. The first
            // mismatch returns false.
            if (this.statItemImage != that.statItemImage) {
                return false;
            } else if (!Intrinsics.areEqual(this.statItemText, that.statItemText)) {
                return false;
            } else if (!Intrinsics.areEqual(this.statItemCountText, that.statItemCountText)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: image 5 with text hash a and count hash b gives (5*31 + a)*31 + b.
        // Integer.hashCode returns the int itself.
        return (Integer.hashCode(this.statItemImage) * 31 + this.statItemText.hashCode()) * 31 + this.statItemCountText.hashCode();
    }

    @Override
    public String toString() {
        return "HeaderNotificationStatItem(statItemImage=" + this.statItemImage + ", statItemText=" + this.statItemText + ", statItemCountText=" + this.statItemCountText + ")";
    }
}
