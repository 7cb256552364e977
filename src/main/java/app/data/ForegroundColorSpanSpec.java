/*
 * Immutable value pairing an int color with a non-null list of strings and a just-first-case flag,
 * with equals, hashCode and toString covering all three fields.
 */
package app.data;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ForegroundColorSpanSpec {

    /**
     * Any int is accepted without checks, and equality compares the exact integer value.
     */
    public final int foregroundColor;

    public final boolean foregroundColorJustFirstCase;

    public final List foregroundColorStrings;

    public ForegroundColorSpanSpec(int foregroundColor, List foregroundColorStrings, boolean foregroundColorJustFirstCase) {
        Intrinsics.checkNotNullParameter(foregroundColorStrings, "foregroundColorStrings");
        this.foregroundColor = foregroundColor;
        this.foregroundColorStrings = foregroundColorStrings;
        this.foregroundColorJustFirstCase = foregroundColorJustFirstCase;
    }

    public final int getForegroundColor() {
        return foregroundColor;
    }

    public final boolean isForegroundColorJustFirstCase() {
        return foregroundColorJustFirstCase;
    }

    public final List getForegroundColorStrings() {
        return foregroundColorStrings;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ForegroundColorSpanSpec)) {
            return false;
        }
        // This local variable shadows the field name, which is why the comparison below needs an
        // explicit this. on its left side.
        ForegroundColorSpanSpec foregroundColor = (ForegroundColorSpanSpec) other;
        if (this.foregroundColor != foregroundColor.foregroundColor) {
            return false;
        }
        if (!Intrinsics.areEqual(foregroundColorStrings, foregroundColor.foregroundColorStrings)) {
            return false;
        }
        return foregroundColorJustFirstCase == foregroundColor.foregroundColorJustFirstCase;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself. For example, color 0 with an empty list and
        // false gives (0*31+1)*31+1237 = 1268.
        return (Integer.hashCode(foregroundColor) * 31 + foregroundColorStrings.hashCode()) * 31 + Boolean.hashCode(foregroundColorJustFirstCase);
    }

    public String toString() {
        return "CustomSpannableStringBuilderForegroundColor(foregroundColor=" + foregroundColor + ", foregroundColorStrings=" + foregroundColorStrings + ", foregroundColorJustFirstCase=" + foregroundColorJustFirstCase + ")";
    }
}
