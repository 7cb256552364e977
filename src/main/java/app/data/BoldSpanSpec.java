/*
 * Immutable value pairing a non-null list of strings with a just-first-case flag, with equals,
 * hashCode and toString all built from both fields.
 */
package app.data;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BoldSpanSpec {

    public final boolean boldIsJustFirstCase;
    public final List boldStrings;

    /**
     * Rejects a null list with Kotlin's null-parameter exception. The list reference is stored as
     * given, so later changes to the caller's list show through this object and change its hash.
     */
    public BoldSpanSpec(List boldStrings, boolean boldIsJustFirstCase) {
        Intrinsics.checkNotNullParameter(boldStrings, "boldStrings");
        this.boldStrings = boldStrings;
        this.boldIsJustFirstCase = boldIsJustFirstCase;
    }

    public final boolean isBoldJustFirstCase() {
        return boldIsJustFirstCase;
    }

    public final List getBoldStrings() {
        return boldStrings;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BoldSpanSpec)) {
            return false;
        }
        BoldSpanSpec otherBold = (BoldSpanSpec) other;
        // Intrinsics.areEqual is null-safe and defers to List.equals, so two lists match only when
        // they hold equal elements in the same order.
        if (!Intrinsics.areEqual(boldStrings, otherBold.boldStrings)) {
            return false;
        }
        return boldIsJustFirstCase == otherBold.boldIsJustFirstCase;
    }

    @Override
    public int hashCode() {
        // Example: an empty list hashes to 1 and Boolean.hashCode(true) is 1231, giving 1*31+1231
        // = 1262; with false it is 1*31+1237 = 1268.
        return boldStrings.hashCode() * 31 + Boolean.hashCode(boldIsJustFirstCase);
    }

    @Override
    public String toString() {
        return "CustomSpannableStringBuilderBold(boldStrings=" + boldStrings + ", boldIsJustFirstCase=" + boldIsJustFirstCase + ")";
    }
}
