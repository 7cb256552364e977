/*
 * Immutable value pairing a non-null list of strings with a just-first-case flag, with equals,
 * hashCode and toString over both fields.
 */
package app.data;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class UnderlineSpanSpec {

    public final boolean underlineIsJustFirstCase;

    public final List underlineStrings;

    /**
     * The list reference is stored without copying, so changing the caller's list afterwards also
     * changes this spec and its hash.
     */
    public UnderlineSpanSpec(List underlineStrings, boolean underlineIsJustFirstCase) {
        Intrinsics.checkNotNullParameter(underlineStrings, "underlineStrings");
        this.underlineStrings = underlineStrings;
        this.underlineIsJustFirstCase = underlineIsJustFirstCase;
    }

    public final boolean isUnderlineJustFirstCase() {
        return underlineIsJustFirstCase;
    }


    public final List getUnderlineStrings() {
        return underlineStrings;
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnderlineSpanSpec)) {
            return false;
        }
        UnderlineSpanSpec underline = (UnderlineSpanSpec) other;
        if (!Intrinsics.areEqual(underlineStrings, underline.underlineStrings)) {
            return false;
        }
        return underlineIsJustFirstCase == underline.underlineIsJustFirstCase;
    }


    public int hashCode() {
        // Example: the list ["a"] hashes to 31*1+"a".hashCode() = 31+97 = 128 under the List
        // contract; with false the result is 128*31+1237 = 5205.
        return underlineStrings.hashCode() * 31 + Boolean.hashCode(underlineIsJustFirstCase);
    }


    public String toString() {
        return "CustomSpannableStringBuilderUnderline(underlineStrings=" + underlineStrings + ", underlineIsJustFirstCase=" + underlineIsJustFirstCase + ")";
    }
}
