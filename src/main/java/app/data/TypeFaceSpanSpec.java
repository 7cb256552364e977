/*
 * Immutable value naming a typeface resource id and a style int, together with a non-null list of
 * strings and a just-first-case flag; equals, hashCode and toString cover all four fields. The
 * flag has two getters, isTypeFaceJustFirstCase and getTypefaceIsJustFirstCase, and both return
 * the same field.
 */
package app.data;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TypeFaceSpanSpec {

    /**
     * Spelled with a lower-case f, unlike the typeFace spelling in the other members, so callers
     * must match the exact name.
     */
    public final int typefaceResourceId;

    public final boolean typeFaceIsJustFirstCase;

    public final List typeFaceStrings;

        public final int typeFaceStyle;

    /**
     * Both ints come first and share a type, so swapping resource id and style still compiles and
     * silently produces a different spec.
     */
    public TypeFaceSpanSpec(int typefaceResourceId, int typeFaceStyle, List typeFaceStrings, boolean typeFaceIsJustFirstCase) {
        Intrinsics.checkNotNullParameter(typeFaceStrings, "typeFaceStrings");
        this.typefaceResourceId = typefaceResourceId;
        this.typeFaceStyle = typeFaceStyle;
        this.typeFaceStrings = typeFaceStrings;
        this.typeFaceIsJustFirstCase = typeFaceIsJustFirstCase;
    }

    public final boolean isTypeFaceJustFirstCase() {
        return typeFaceIsJustFirstCase;
    }


    public final List getTypeFaceStrings() {
        return typeFaceStrings;
    }

        public final int getTypeFaceStyle() {
        return typeFaceStyle;
    }

    public final int getTypefaceResourceId() {
        return typefaceResourceId;
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TypeFaceSpanSpec)) {
            return false;
        }
        TypeFaceSpanSpec typeFace = (TypeFaceSpanSpec) other;
        // The ints are compared before the list, so a cheap mismatch returns before any list
        // elements are compared.
        if (typefaceResourceId != typeFace.typefaceResourceId) {
            return false;
        }
        if (typeFaceStyle != typeFace.typeFaceStyle) {
            return false;
        }
        if (!Intrinsics.areEqual(typeFaceStrings, typeFace.typeFaceStrings)) {
            return false;
        }
        return typeFaceIsJustFirstCase == typeFace.typeFaceIsJustFirstCase;
    }


    public int hashCode() {
        // Folds resource id, style, list and flag in that order with a multiplier of 31, covering
        // the same fields that equals checks.
        return ((Integer.hashCode(typefaceResourceId) * 31 + Integer.hashCode(typeFaceStyle)) * 31 + typeFaceStrings.hashCode()) * 31 + Boolean.hashCode(typeFaceIsJustFirstCase);
    }


    public String toString() {
        return "CustomSpannableStringBuilderTypeFace(typefaceResourceId=" + typefaceResourceId + ", typeFaceStyle=" + typeFaceStyle + ", typeFaceStrings=" + typeFaceStrings + ", typeFaceIsJustFirstCase=" + typeFaceIsJustFirstCase + ")";
    }

    // The name the spannable text builder reads
    public final boolean getTypefaceIsJustFirstCase() {
        return typeFaceIsJustFirstCase;
    }
}
