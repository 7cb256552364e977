/*
 * Groups a mode, four text fields and two numbers into one immutable value. Every reference field
 * is checked for null in the constructor, so its getters cannot return null and hashCode can call
 * hashCode on each field without a null test. Equality and hashing span all seven fields,
 * comparing the two doubles with Double.compare.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.viewmodels.EnumAdjustTIPOdometerMode;

public final class AlignOdometerInfo {
    public final EnumAdjustTIPOdometerMode mode;
    public final String heading;
    public final String message;
    public final double valueToShowInText;
    /**
     * Stored as given. Nothing here checks it against valueToShowInText, so any order between the
     * two is up to the caller.
     */
    public final double minimumValue;
    public final String headingPlaceholder;
    public final String errorToShowWhenValidationFails;

    public AlignOdometerInfo(EnumAdjustTIPOdometerMode mode, String heading, String message, double valueToShowInText, double minimumValue, String headingPlaceholder, String errorToShowWhenValidationFails) {
        // These checks run before any field is assigned. A null argument fails with an exception
        // naming that parameter, and the object is not built.
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(heading, "heading");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(headingPlaceholder, "headingPlaceholder");
        Intrinsics.checkNotNullParameter(errorToShowWhenValidationFails, "errorToShowWhenValidationFails");
        this.mode = mode;
        this.heading = heading;
        this.message = message;
        this.valueToShowInText = valueToShowInText;
        this.minimumValue = minimumValue;
        this.headingPlaceholder = headingPlaceholder;
        this.errorToShowWhenValidationFails = errorToShowWhenValidationFails;
    }

    public final EnumAdjustTIPOdometerMode getMode() {
        return this.mode;
    }

    public final String getHeading() {
        return this.heading;
    }

    public final String getMessage() {
        return this.message;
    }

    public final double getValueToShowInText() {
        return this.valueToShowInText;
    }

    public final double getMinimumValue() {
        return this.minimumValue;
    }

    public final String getHeadingPlaceholder() {
        return this.headingPlaceholder;
    }

    public final String getErrorToShowWhenValidationFails() {
        return this.errorToShowWhenValidationFails;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AlignOdometerInfo)) return false;
        AlignOdometerInfo that = (AlignOdometerInfo) other;
        // Modes are enum constants, so comparing references is exact equality and is null-safe.
        if (this.mode != that.mode) return false;
        if (!Intrinsics.areEqual(this.heading, that.heading)) return false;
        if (!Intrinsics.areEqual(this.message, that.message)) return false;
        // Double.compare makes two NaN values equal and keeps 0.0 and -0.0 apart, which matches
        // Double.hashCode further down.
        if (Double.compare(this.valueToShowInText, that.valueToShowInText) != 0) return false;
        if (Double.compare(this.minimumValue, that.minimumValue) != 0) return false;
        if (!Intrinsics.areEqual(this.headingPlaceholder, that.headingPlaceholder)) return false;
        return Intrinsics.areEqual(this.errorToShowWhenValidationFails, that.errorToShowWhenValidationFails);
    }

    @Override
    public int hashCode() {
        // An enum's hashCode is its identity hash. The result of this method can therefore differ
        // between runs of the process and should only be used in memory.
        int result = this.mode.hashCode();
        result = 31 * result + this.heading.hashCode();
        result = 31 * result + this.message.hashCode();
        result = 31 * result + Double.hashCode(this.valueToShowInText);
        result = 31 * result + Double.hashCode(this.minimumValue);
        result = 31 * result + this.headingPlaceholder.hashCode();
        result = 31 * result + this.errorToShowWhenValidationFails.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AlignOdometerInfo(mode=" + this.mode + ", heading=" + this.heading + ", message=" + this.message + ", valueToShowInText=" + this.valueToShowInText + ", minimumValue=" + this.minimumValue + ", headingPlaceholder=" + this.headingPlaceholder + ", errorToShowWhenValidationFails=" + this.errorToShowWhenValidationFails + ")";
    }
}
