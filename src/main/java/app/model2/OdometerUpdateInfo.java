/*
 * Holds a trip id, a heading, a message, two double values, a heading placeholder and an error
 * text as one value object. All five strings are required to be non-null, and nothing checks how
 * the two doubles relate to each other. equals compares the doubles with Double.compare, which
 * matches Double.hashCode, so NaN equals NaN and 0.0 differs from -0.0.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class OdometerUpdateInfo {
    public final String tripId;
    public final String heading;
    public final String message;
    /**
     * Stored as given. The constructor does not check it against minimumValue.
     */
    public final double valueToShowInText;
    public final double minimumValue;
    public final String headingPlaceholder;
    public final String errorToShowWhenValidationFails;

    public OdometerUpdateInfo(
        String tripId,
        String heading,
        String message,
        double valueToShowInText,
        double minimumValue,
        String headingPlaceholder,
        String errorToShowWhenValidationFails
    ) {
        // Explicitly calls the Object constructor before the null checks.
        super();

        // The two doubles are primitives and cannot be null, so only the five strings are checked.
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Intrinsics.checkNotNullParameter(heading, "heading");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(headingPlaceholder, "headingPlaceholder");
        Intrinsics.checkNotNullParameter(errorToShowWhenValidationFails, "errorToShowWhenValidationFails");
        this.tripId = tripId;
        this.heading = heading;
        this.message = message;
        this.valueToShowInText = valueToShowInText;
        this.minimumValue = minimumValue;
        this.headingPlaceholder = headingPlaceholder;
        this.errorToShowWhenValidationFails = errorToShowWhenValidationFails;
    }

    public String toString() {
        // Logs show the label UpdateClosingOdometerInfo rather than the class name.
        return "UpdateClosingOdometerInfo(tripId=" + this.tripId + ", heading=" + this.heading + ", message=" + this.message + ", valueToShowInText=" + this.valueToShowInText + ", minimumValue=" + this.minimumValue + ", headingPlaceholder=" + this.headingPlaceholder + ", errorToShowWhenValidationFails=" + this.errorToShowWhenValidationFails + ")";
    }

    public int hashCode() {
        int result = this.tripId.hashCode();
        result = result * 31 + this.heading.hashCode();
        result = result * 31 + this.message.hashCode();
        // Double.hashCode hashes the bit pattern, which keeps it consistent with the
        // Double.compare checks in equals.
        result = result * 31 + Double.hashCode(this.valueToShowInText);
        result = result * 31 + Double.hashCode(this.minimumValue);
        result = result * 31 + this.headingPlaceholder.hashCode();

        return result * 31 + this.errorToShowWhenValidationFails.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof OdometerUpdateInfo)) {
            return false;
        }

        OdometerUpdateInfo otherInfo = (OdometerUpdateInfo) other;
        if (!Intrinsics.areEqual(this.tripId, otherInfo.tripId)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.heading, otherInfo.heading)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.message, otherInfo.message)) {
            return false;
        }

        // Double.compare is used instead of !=, so that two NaN values still make the objects
        // equal, as their equal hash codes require.
        if (Double.compare(this.valueToShowInText, otherInfo.valueToShowInText) != 0) {
            return false;
        }

        if (Double.compare(this.minimumValue, otherInfo.minimumValue) != 0) {
            return false;
        }

        if (!Intrinsics.areEqual(this.headingPlaceholder, otherInfo.headingPlaceholder)) {
            return false;
        }

        return Intrinsics.areEqual(this.errorToShowWhenValidationFails, otherInfo.errorToShowWhenValidationFails);
    }

    public final String getHeading() {
        return this.heading;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getErrorToShowWhenValidationFails() {
        return this.errorToShowWhenValidationFails;
    }

    public final String getHeadingPlaceholder() {
        return this.headingPlaceholder;
    }

    public final double getMinimumValue() {
        return this.minimumValue;
    }

    public final String getTripId() {
        return this.tripId;
    }

    public final double getValueToShowInText() {
        return this.valueToShowInText;
    }
}
