/*
 * Pairs an integer tag with button text; equality, hashing and the text form all use both fields.
 */
package dialogs;

import kotlin.jvm.internal.Intrinsics;
public final class AlertButton {
    public int tag;
    public String text;

    /**
     * A null text throws at once through the Kotlin intrinsics check; the tag has no range check.
     */
    public AlertButton(int buttonTag, String buttonText) {
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        this.tag = buttonTag;
        this.text = buttonText;
    }

    public final int getTag() {
        return this.tag;
    }

    public final String getText() {
        return this.text;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlertButton)) {
            return false;
        }
        AlertButton libraryDialogsAlertButton = (AlertButton) obj;
        if (this.tag != libraryDialogsAlertButton.tag) {
            return false;
        }
        // areEqual compares the texts by equals and treats two nulls as equal.
        return Intrinsics.areEqual(this.text, libraryDialogsAlertButton.text);
    }

    public int hashCode() {
        // Mixes the tag hash into the text hash with factor 31, so equal buttons hash alike; e.g.
        // tag 1 and text "A" give 1 * 31 + 65 = 96.
        return (Integer.hashCode(this.tag) * 31) + this.text.hashCode();
    }

    public String toString() {
        return "LibraryDialogsAlertButton(buttonTag=" + this.tag + ", buttonText=" + this.text + ')';
    }
}
