/*
 * Pairs a showing flag with an optional message for a progress dialog, with value equality over
 * both fields.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialogState {
    public boolean isShowing;
    /**
     * May be null; equality and hashing treat null as a value of its own.
     */
    public String withMessage;

    public ProgressDialogState(boolean isShowing, String withMessage) {
        this.isShowing = isShowing;
        this.withMessage = withMessage;
    }

    public final String getMessage() {
        return this.withMessage;
    }

    public final boolean isShowing() {
        return this.isShowing;
    }

    public String toString() {
        // The printed label is ProgressDialogShowingWithMessage, not the class name.
        return "ProgressDialogShowingWithMessage(isShowing=" + this.isShowing + ", withMessage=" + this.withMessage + ")";
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. A hidden dialog with no message
        // therefore hashes to 1237*31 = 38347, plus 0.
        int showingHash = Boolean.hashCode(this.isShowing) * 31;
        String message = this.withMessage;
        return showingHash + (message == null ? 0 : message.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressDialogState)) {
            return false;
        }
        ProgressDialogState progressDialogState = (ProgressDialogState) other;
        if (this.isShowing == progressDialogState.isShowing && Intrinsics.areEqual(this.withMessage, progressDialogState.withMessage)) {
            return true;
        }
        return false;
    }
}
