/*
 * Immutable value carrying two font sizes, a non-null list of strings and a just-first-case flag,
 * with equals, hashCode and toString over all four fields. The SP and DP sizes are stored side by
 * side; nothing here converts between them or checks that they agree.
 */
package app.data;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FontSizeSpanSpec {

    public final float fontSizeDP;

    public final float fontSizeSP;

    public final boolean fontSizeSPJustFirstCase;

    public final List fontSizeSPStrings;

    /**
     * The parameter order is SP, then DP, then the list. Swapping the two floats still compiles
     * and silently exchanges the sizes.
     */
    public FontSizeSpanSpec(float fontSizeSP, float fontSizeDP, List fontSizeSPStrings, boolean fontSizeSPJustFirstCase) {
        Intrinsics.checkNotNullParameter(fontSizeSPStrings, "fontSizeSPStrings");
        this.fontSizeSP = fontSizeSP;
        this.fontSizeDP = fontSizeDP;
        this.fontSizeSPStrings = fontSizeSPStrings;
        this.fontSizeSPJustFirstCase = fontSizeSPJustFirstCase;
    }

    public final float getFontSizeDP() {
        return fontSizeDP;
    }

    public final float getFontSizeSP() {
        return fontSizeSP;
    }

    public final boolean isFontSizeSPJustFirstCase() {
        return fontSizeSPJustFirstCase;
    }

    public final List getFontSizeSPStrings() {
        return fontSizeSPStrings;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FontSizeSpanSpec)) {
            return false;
        }
        FontSizeSpanSpec fontSize = (FontSizeSpanSpec) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // Float.hashCode, so equal objects always hash alike.
        if (Float.compare(fontSizeSP, fontSize.fontSizeSP) != 0) {
            return false;
        }
        if (Float.compare(fontSizeDP, fontSize.fontSizeDP) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(fontSizeSPStrings, fontSize.fontSizeSPStrings)) {
            return false;
        }
        return fontSizeSPJustFirstCase == fontSize.fontSizeSPJustFirstCase;
    }

    public int hashCode() {
        // Mixes SP, DP, list and flag in that order, multiplying the running value by 31 at each
        // step. Integer overflow simply wraps, which does no harm to the hash.
        return ((Float.hashCode(fontSizeSP) * 31 + Float.hashCode(fontSizeDP)) * 31 + fontSizeSPStrings.hashCode()) * 31 + Boolean.hashCode(fontSizeSPJustFirstCase);
    }

    public String toString() {
        return "CustomSpannableStringBuilderFontSizeSP(fontSizeSP=" + fontSizeSP + ", fontSizeDP=" + fontSizeDP + ", fontSizeSPStrings=" + fontSizeSPStrings + ", fontSizeSPJustFirstCase=" + fontSizeSPJustFirstCase + ")";
    }
}
