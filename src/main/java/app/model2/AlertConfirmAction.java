/*
 * Describes a confirmation alert: its title, its message, the texts of its confirm and cancel
 * buttons, and an arbitrary object that the confirm choice acts on. The constructor checks that
 * all five values are present, and none can change afterwards. Equality and hashing cover every
 * one of them, so two alerts match only when their target objects are equal by the targets' own
 * equals.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AlertConfirmAction {
    @NotNull
    public final String alertTitle;
    @NotNull
    public final String alertMessage;
    @NotNull
    public final String alertButtonConfirmText;
    @NotNull
    public final String alertButtonCancelText;
    /**
     * Typed as Object, so any payload can be carried; its equals, hashCode and toString decide how
     * this alert compares, hashes and prints.
     */
    @NotNull
    public final Object alertObjectToAction;

    public AlertConfirmAction(
            @NotNull String alertTitle,
            @NotNull String alertMessage,
            @NotNull String alertButtonConfirmText,
            @NotNull String alertButtonCancelText,
            @NotNull Object alertObjectToAction
    ) {
        Intrinsics.checkNotNullParameter(alertTitle, "alertTitle");
        Intrinsics.checkNotNullParameter(alertMessage, "alertMessage");
        Intrinsics.checkNotNullParameter(alertButtonConfirmText, "alertButtonConfirmText");
        Intrinsics.checkNotNullParameter(alertButtonCancelText, "alertButtonCancelText");
        // Each check runs before any field is set, so a null anywhere aborts construction and no
        // alert is returned.
        Intrinsics.checkNotNullParameter(alertObjectToAction, "alertObjectToAction");
        this.alertTitle = alertTitle;
        this.alertMessage = alertMessage;
        this.alertButtonConfirmText = alertButtonConfirmText;
        this.alertButtonCancelText = alertButtonCancelText;
        this.alertObjectToAction = alertObjectToAction;
    }

    @NotNull
    public final String getAlertButtonCancelText() {
        return alertButtonCancelText;
    }

    @NotNull
    public final String getAlertButtonConfirmText() {
        return alertButtonConfirmText;
    }

    @NotNull
    public final String getAlertMessage() {
        return alertMessage;
    }

    @NotNull
    public final Object getAlertObjectToAction() {
        return alertObjectToAction;
    }

    @NotNull
    public final String getAlertTitle() {
        return alertTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AlertConfirmAction)) {
            return false;
        }

        var other = (AlertConfirmAction) o;

        if (!Intrinsics.areEqual(alertTitle, other.alertTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(alertMessage, other.alertMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(alertButtonConfirmText, other.alertButtonConfirmText)) {
            return false;
        }
        if (!Intrinsics.areEqual(alertButtonCancelText, other.alertButtonCancelText)) {
            return false;
        }
        // The target object is compared last, with its own equals method; a payload that uses
        // identity equality makes two alerts built around distinct but similar objects unequal.
        return Intrinsics.areEqual(alertObjectToAction, other.alertObjectToAction);
    }

    @Override
    public int hashCode() {
        var result = alertTitle.hashCode();
        result = 31 * result + alertMessage.hashCode();
        result = 31 * result + alertButtonConfirmText.hashCode();
        result = 31 * result + alertButtonCancelText.hashCode();
        // Each step multiplies the running value by 31 before adding the next field's hash, so
        // field order matters: swapping the confirm and cancel texts usually gives a different
        // hash.
        result = 31 * result + alertObjectToAction.hashCode();

        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "AlertConfirmAction(" +
                "alertTitle=" + alertTitle +
                ", alertMessage=" + alertMessage +
                ", alertButtonConfirmText=" + alertButtonConfirmText +
                ", alertButtonCancelText=" + alertButtonCancelText +
                ", alertObjectToAction=" + alertObjectToAction +
                ')';
    }
}
