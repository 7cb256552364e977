/*
 * Value naming a snackbar message, either by resource id or by literal string. Both may be null,
 * and equals and hashCode cover both.
 */
package ui.snackbar;

import kotlin.jvm.internal.Intrinsics;
public final class SnackBarText {
    public final String text;
    public final Integer textRes;

    /**
     * The resource id comes first, unlike the field order.
     */
    public SnackBarText(Integer textRes, String text) {
        this.textRes = textRes;
        this.text = text;
    }

    public final Integer getTextRes() {
        return this.textRes;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SnackBarText)) {
            return false;
        }
        SnackBarText snackBarText = (SnackBarText) obj;
        return Intrinsics.areEqual(this.textRes, snackBarText.textRes) && Intrinsics.areEqual(this.text, snackBarText.text);
    }

    @Override
    public int hashCode() {
        Integer res = this.textRes;
        // A null field adds 0: textRes null and text "a" give 0 × 31 + 97 = 97.
        int hashCode = (res == null ? 0 : res.hashCode()) * 31;
        String value = this.text;
        return hashCode + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The printed class name and labels differ from this class's names.
        return "LibraryGeneralHelperSnackBarText(textInt=" + this.textRes + ", textString=" + this.text + ")";
    }
}
