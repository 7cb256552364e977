/*
 * Describes one banner shown at the top of a screen: a heading, an icon resource, plain or styled
 * text, colors given as resource ids, a button style, and an optional expandable detail with
 * stats, text and up to three buttons. Instances are meant to come from the Companion factories,
 * which fix the type, icon, colors and button style for each kind of notification, so callers
 * supply only the wording. The static methods at the end forward to those factories. Each factory
 * fills exactly one of text and textAttributed and leaves the other null. equals and hashCode
 * cover all twenty fields in declaration order.
 */
package app.model2;

import android.text.SpannableStringBuilder;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumHeaderNotificationButtonType;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumHeaderNotificationType;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger;
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils;
import za.co.elrebex.triplogbookandroid.R;

public final class HeaderNotification {

    /**
     * The one shared factory instance. Every static method at the end of the class delegates to
     * it, so both call styles build the notification the same way.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Rejected when null by the main constructor, so hashCode calls hashCode on it without a
     * guard. equals compares it by identity, which is sound for enum constants.
     */
    public EnumHeaderNotificationType notificationType;
    public String heading;
    /**
     * Holds a drawable resource id. The factories pass R.drawable values such as ic_header_alert,
     * not bitmaps.
     */
    public int image;
    /**
     * Set by the plain-text factories. The styled-text factories pass null here and fill
     * textAttributed instead, so readers must check both fields.
     */
    public String text;
    public SpannableStringBuilder textAttributed;
    /**
     * Holds an R.color resource id, not an ARGB value. Every factory passes colorSurface.
     */
    public int textColor;
    /**
     * Nullable. Every factory here passes null.
     */
    public Integer backgroundImage;
    /**
     * Nullable resource id. The alert factories pass colorHighlight; the recommendation,
     * free-trial and value-proposition factories pass colorTextDark.
     */
    public Integer backgroundColor;
    /**
     * Null is rejected at construction. It is ImmediateAction for most factories, and DropDown for
     * the two free-trial factories, which are also the only ones that set hasDetail.
     */
    public EnumHeaderNotificationButtonType buttonType;
    public int buttonBackgroundColor;
    public int buttonTintColor;
    /**
     * True only for the two free-trial factories. Those are the only factories that fill
     * detailText or show detail buttons.
     */
    public boolean hasDetail;
    /**
     * Raw list with no element type. After construction it is non-null only when built by
     * createFreeTrialEndingSoonWithTrips, because every other factory passes null, and also sets
     * the 0x1000 default bit.
     */
    public List detailStats;
    public String detailText;
    /**
     * Each visibility flag pairs with the text that follows it. The factories either pass false
     * with null text, or true with a button label.
     */
    public boolean detailButtonLeftIsVisible;
    public String detailButtonLeftText;
    public boolean detailButtonMiddleIsVisible;
    public String detailButtonMiddleText;
    public boolean detailButtonCloseIsVisible;
    public String detailButtonCloseText;

    /**
     * Fails when either enum argument is null, before any field is assigned. Every other reference
     * argument may be null and is stored as given.
     */
    public HeaderNotification(EnumHeaderNotificationType notificationType, String heading, int image, String text, SpannableStringBuilder textAttributed, int textColor, Integer backgroundImage, Integer backgroundColor, EnumHeaderNotificationButtonType buttonType, int buttonBackgroundColor, int buttonTintColor, boolean hasDetail, List detailStats, String detailText, boolean detailButtonLeftIsVisible, String detailButtonLeftText, boolean detailButtonMiddleIsVisible, String detailButtonMiddleText, boolean detailButtonCloseIsVisible, String detailButtonCloseText) {
        // The error reports the parameter as "headerNotificationType", not notificationType. The
        // same applies to "headerNotificationButtonType" on the next line.
        Intrinsics.checkNotNullParameter(notificationType, "headerNotificationType");
        Intrinsics.checkNotNullParameter(buttonType, "headerNotificationButtonType");
        this.notificationType = notificationType;
        this.heading = heading;
        this.image = image;
        this.text = text;
        this.textAttributed = textAttributed;
        this.textColor = textColor;
        this.backgroundImage = backgroundImage;
        this.backgroundColor = backgroundColor;
        this.buttonType = buttonType;
        this.buttonBackgroundColor = buttonBackgroundColor;
        this.buttonTintColor = buttonTintColor;
        this.hasDetail = hasDetail;
        this.detailStats = detailStats;
        this.detailText = detailText;
        this.detailButtonLeftIsVisible = detailButtonLeftIsVisible;
        this.detailButtonLeftText = detailButtonLeftText;
        this.detailButtonMiddleIsVisible = detailButtonMiddleIsVisible;
        this.detailButtonMiddleText = detailButtonMiddleText;
        this.detailButtonCloseIsVisible = detailButtonCloseIsVisible;
        this.detailButtonCloseText = detailButtonCloseText;
    }

    // Bit 0x1000 of the mask replaces the detail stats with their default (null).
    public HeaderNotification(EnumHeaderNotificationType notificationType, String heading, int image, String text, SpannableStringBuilder textAttributed, int textColor, Integer backgroundImage, Integer backgroundColor, EnumHeaderNotificationButtonType buttonType, int buttonBackgroundColor, int buttonTintColor, boolean hasDetail, List detailStats, String detailText, boolean detailButtonLeftIsVisible, String detailButtonLeftText, boolean detailButtonMiddleIsVisible, String detailButtonMiddleText, boolean detailButtonCloseIsVisible, String detailButtonCloseText, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: every factory except createFreeTrialEndingSoonWithTrips passes 4096, which is
        // 0x1000. That bit is set, so whatever list was passed becomes null. A mask of 0 would
        // keep the argument.
        this(notificationType, heading, image, text, textAttributed, textColor, backgroundImage, backgroundColor, buttonType, buttonBackgroundColor, buttonTintColor, hasDetail, (defaultsMask & 0x1000) != 0 ? null : detailStats, detailText, detailButtonLeftIsVisible, detailButtonLeftText, detailButtonMiddleIsVisible, detailButtonMiddleText, detailButtonCloseIsVisible, detailButtonCloseText);
    }

    public final boolean getDetailButtonCloseIsVisible() {
        return this.detailButtonCloseIsVisible;
    }

    public final String getDetailButtonCloseText() {
        return this.detailButtonCloseText;
    }

    public final boolean getDetailButtonLeftIsVisible() {
        return this.detailButtonLeftIsVisible;
    }

    public final String getDetailButtonLeftText() {
        return this.detailButtonLeftText;
    }

    public final boolean getDetailButtonMiddleIsVisible() {
        return this.detailButtonMiddleIsVisible;
    }

    public final String getDetailButtonMiddleText() {
        return this.detailButtonMiddleText;
    }

    @Override
    public boolean equals(Object other) {
        // Fields are compared in declaration order, and the first mismatch returns false. Enums
        // and primitives are compared with !=, and Strings, boxed Integers, the builder and the
        // list with null-safe areEqual.
        if (this == other) {
            return true;
        } else if (!(other instanceof HeaderNotification)) {
            return false;
        } else {
            HeaderNotification that = (HeaderNotification)other;
            if (this.notificationType != that.notificationType) {
                return false;
            } else if (!Intrinsics.areEqual(this.heading, that.heading)) {
                return false;
            } else if (this.image != that.image) {
                return false;
            } else if (!Intrinsics.areEqual(this.text, that.text)) {
                return false;
            } else if (!Intrinsics.areEqual(this.textAttributed, that.textAttributed)) {
                return false;
            } else if (this.textColor != that.textColor) {
                return false;
            } else if (!Intrinsics.areEqual(this.backgroundImage, that.backgroundImage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.backgroundColor, that.backgroundColor)) {
                return false;
            } else if (this.buttonType != that.buttonType) {
                return false;
            } else if (this.buttonBackgroundColor != that.buttonBackgroundColor) {
                return false;
            } else if (this.buttonTintColor != that.buttonTintColor) {
                return false;
            } else if (this.hasDetail != that.hasDetail) {
                return false;
            } else if (!Intrinsics.areEqual(this.detailStats, that.detailStats)) {
                return false;
            } else if (!Intrinsics.areEqual(this.detailText, that.detailText)) {
                return false;
            } else if (this.detailButtonLeftIsVisible != that.detailButtonLeftIsVisible) {
                return false;
            } else if (!Intrinsics.areEqual(this.detailButtonLeftText, that.detailButtonLeftText)) {
                return false;
            } else if (this.detailButtonMiddleIsVisible != that.detailButtonMiddleIsVisible) {
                return false;
            } else if (!Intrinsics.areEqual(this.detailButtonMiddleText, that.detailButtonMiddleText)) {
                return false;
            } else if (this.detailButtonCloseIsVisible != that.detailButtonCloseIsVisible) {
                return false;
            } else if (!Intrinsics.areEqual(this.detailButtonCloseText, that.detailButtonCloseText)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final List getDetailStats() {
        return this.detailStats;
    }

    public final String getDetailText() {
        return this.detailText;
    }

    @Override
    public int hashCode() {
        // Folds the same twenty fields that equals compares, each multiplied in by 31, so equal
        // notifications hash equally. A null field adds 0, and int overflow simply wraps.
        int result = this.notificationType.hashCode() * 31;
        String heading = this.heading;
        // The nesting folds several fields in one statement. With t the type's hash, h the
        // heading's hash and i the image, result becomes ((t*31 + h)*31 + i)*31, ready to add the
        // text's hash.
        result = ((result + (heading == null ? 0 : heading.hashCode())) * 31 + Integer.hashCode(this.image)) * 31;
        String text = this.text;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        SpannableStringBuilder textAttributed = this.textAttributed;
        result = ((result + (textAttributed == null ? 0 : textAttributed.hashCode())) * 31 + Integer.hashCode(this.textColor)) * 31;
        Integer backgroundImage = this.backgroundImage;
        result = (result + (backgroundImage == null ? 0 : backgroundImage.hashCode())) * 31;
        Integer backgroundColor = this.backgroundColor;
        // Folds backgroundColor, buttonType, the two button colors and hasDetail in turn.
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = (((((result + (backgroundColor == null ? 0 : backgroundColor.hashCode())) * 31 + this.buttonType.hashCode()) * 31 + Integer.hashCode(this.buttonBackgroundColor)) * 31 + Integer.hashCode(this.buttonTintColor)) * 31 + Boolean.hashCode(this.hasDetail)) * 31;
        List detailStats = this.detailStats;
        result = (result + (detailStats == null ? 0 : detailStats.hashCode())) * 31;
        String detailText = this.detailText;
        result = ((result + (detailText == null ? 0 : detailText.hashCode())) * 31 + Boolean.hashCode(this.detailButtonLeftIsVisible)) * 31;
        String detailButtonLeftText = this.detailButtonLeftText;
        result = ((result + (detailButtonLeftText == null ? 0 : detailButtonLeftText.hashCode())) * 31 + Boolean.hashCode(this.detailButtonMiddleIsVisible)) * 31;
        String detailButtonMiddleText = this.detailButtonMiddleText;
        result = ((result + (detailButtonMiddleText == null ? 0 : detailButtonMiddleText.hashCode())) * 31 + Boolean.hashCode(this.detailButtonCloseIsVisible)) * 31;
        String detailButtonCloseText = this.detailButtonCloseText;
        // The last field is added without a trailing *31, closing the fold.
        return result + (detailButtonCloseText != null ? detailButtonCloseText.hashCode() : 0);
    }

    public final Integer getBackgroundColor() {
        return this.backgroundColor;
    }

    public final EnumHeaderNotificationButtonType getButtonType() {
        return this.buttonType;
    }

    public final String getHeading() {
        return this.heading;
    }

    public final int getImage() {
        return this.image;
    }

    public final String getText() {
        return this.text;
    }

    public final SpannableStringBuilder getTextAttributed() {
        return this.textAttributed;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final EnumHeaderNotificationType getNotificationType() {
        return this.notificationType;
    }

    @Override
    public String toString() {
        // The labels use headerNotification… and detailNotification… prefixes rather than the
        // field names. Log searches must use these labels.
        return "HeaderNotification(headerNotificationType=" + this.notificationType + ", headerNotificationHeading=" + this.heading + ", headerNotificationImage=" + this.image + ", headerNotificationText=" + this.text + ", headerNotificationTextAttributed=" + this.textAttributed + ", headerNotificationTextColor=" + this.textColor + ", headerNotificationBackgroundImage=" + this.backgroundImage + ", headerNotificationBackgroundColor=" + this.backgroundColor + ", headerNotificationButtonType=" + this.buttonType + ", headerNotificationButtonBackgroundColor=" + this.buttonBackgroundColor + ", headerNotificationButtonTintColor=" + this.buttonTintColor + ", hasDetail=" + this.hasDetail + ", detailNotificationStats=" + this.detailStats + ", detailNotificationText=" + this.detailText + ", detailNotificationButtonLeftIsVisible=" + this.detailButtonLeftIsVisible + ", detailNotificationButtonLeftText=" + this.detailButtonLeftText + ", detailNotificationButtonMiddleIsVisible=" + this.detailButtonMiddleIsVisible + ", detailNotificationButtonMiddleText=" + this.detailButtonMiddleText + ", detailNotificationButtonCloseIsVisible=" + this.detailButtonCloseIsVisible + ", detailNotificationButtonCloseText=" + this.detailButtonCloseText + ")";
    }

    /**
     * The factories below share one layout. Each fixes the type, icon and color scheme, and sets
     * the button tint to colorSurface and the button background to colorActionButton. Only the
     * wording comes from the caller.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Alert style: ic_header_alert icon, colorHighlight background, ImmediateAction button,
         * plain text, and no detail.
         */
        public final HeaderNotification createAlertBluetoothFixSetup(String headerHeading, String headerText) {
            Intrinsics.checkNotNullParameter(headerHeading, "headerHeading");
            Intrinsics.checkNotNullParameter(headerText, "headerText");
            return new HeaderNotification(EnumHeaderNotificationType.AlertBluetoothFixSetup, headerHeading, R.drawable.ic_header_alert, headerText, (SpannableStringBuilder)null, R.color.colorSurface, (Integer)null, R.color.colorHighlight, EnumHeaderNotificationButtonType.ImmediateAction, R.color.colorActionButton, R.color.colorSurface, false, (List)null, (String)null, false, (String)null, false, (String)null, false, (String)null, 4096, (DefaultConstructorMarker)null);
        }

        /**
         * The same alert style as above, but with styled text and a null plain text.
         */
        public final HeaderNotification createAlertLongRunningTrip(String headerHeading, SpannableStringBuilder headerTextAttributed) {
            Intrinsics.checkNotNullParameter(headerHeading, "headerHeading");
            Intrinsics.checkNotNullParameter(headerTextAttributed, "headerTextAttributed");
            return new HeaderNotification(EnumHeaderNotificationType.AlertLongRunningTrip, headerHeading, R.drawable.ic_header_alert, (String)null, headerTextAttributed, R.color.colorSurface, (Integer)null, R.color.colorHighlight, EnumHeaderNotificationButtonType.ImmediateAction, R.color.colorActionButton, R.color.colorSurface, false, (List)null, (String)null, false, (String)null, false, (String)null, false, (String)null, 4096, (DefaultConstructorMarker)null);
        }

        /**
         * Identical in shape to createAlertBluetoothFixSetup; only the notification type differs.
         */
        public final HeaderNotification createAlertPlacesFixSetup(String headerHeading, String headerText) {
            Intrinsics.checkNotNullParameter(headerHeading, "headerHeading");
            Intrinsics.checkNotNullParameter(headerText, "headerText");
            return new HeaderNotification(EnumHeaderNotificationType.AlertPlacesFixSetup, headerHeading, R.drawable.ic_header_alert, headerText, (SpannableStringBuilder)null, R.color.colorSurface, (Integer)null, R.color.colorHighlight, EnumHeaderNotificationButtonType.ImmediateAction, R.color.colorActionButton, R.color.colorSurface, false, (List)null, (String)null, false, (String)null, false, (String)null, false, (String)null, 4096, (DefaultConstructorMarker)null);
        }

        /**
         * Maps the trigger to a phrase that is spliced into a fixed sentence. The heading does not
         * depend on the caller.
         */
        public final HeaderNotification createAutoLoggingSuspended(EnumVehicleTripTrigger trigger) {
            Intrinsics.checkNotNullParameter(trigger, "trigger");
            final String triggerDescription;
            switch (trigger) {
                // Example: for Bluetooth the sentence reads "Your Bluetooth Connect and Disconnect
                // events will be ignored. Tap here to resume Automatic Logging."
                case Bluetooth:
                    triggerDescription = "Bluetooth Connect and Disconnect events";
                    break;
                case Places:
                    triggerDescription = "Place Entry and Exit events";
                    break;
                case None:
                    triggerDescription = "";
                    break;
                default:
                    // Reached for any trigger constant not listed above. It throws, so a new
                    // constant must be given a phrase here.
                    throw new NoWhenBranchMatchedException();
            }

            // Plain text is left null. The styled text is whatever applyBoldSpans returns for the
            // sentence, the word list "ignored" and "resume", and an empty list.
            return new HeaderNotification(
                    EnumHeaderNotificationType.AutoLoggingSuspended,
                    "Automatic Logging Suspended!",
                    R.drawable.ic_header_alert,
                    null,
                    ProjectUtils.instance.applyBoldSpans(
                            "Your " + triggerDescription + " will be ignored. Tap here to resume Automatic Logging.",
                            CollectionsKt.listOf(new String[]{"ignored", "resume"}),
                            CollectionsKt.emptyList()
                    ),
                    R.color.colorSurface,
                    null,
                    R.color.colorHighlight,
                    EnumHeaderNotificationButtonType.ImmediateAction,
                    R.color.colorActionButton,
                    R.color.colorSurface,
                    false,
                    null,
                    null,
                    false,
                    null,
                    false,
                    null,
                    false,
                    null,
                    4096,
                    null
            );
        }

        /**
         * Drop-down style with a detail section. Example: inTime "in 3 days" gives the heading
         * "Your Free Trial is ending in 3 days.". The left button is hidden, the middle button
         * reads FEEDBACK, the close button reads CLOSE, and the stats end up null.
         */
        public final HeaderNotification createFreeTrialEndingSoonNoTrips(String inTime, String associatedText) {
            Intrinsics.checkNotNullParameter(inTime, "inTime");
            Intrinsics.checkNotNullParameter(associatedText, "associatedText");
            return new HeaderNotification(EnumHeaderNotificationType.FreeTrialEndingSoonHardlyNoTripsNoExtension, "Your Free Trial is ending " + inTime + ".", R.drawable.ic_header_free_trial, associatedText, (SpannableStringBuilder)null, R.color.colorSurface, (Integer)null, R.color.colorTextDark, EnumHeaderNotificationButtonType.DropDown, R.color.colorActionButton, R.color.colorSurface, true, (List)null, "Share your FEEDBACK about your experience with us so far.", false, (String)null, true, "FEEDBACK", true, "CLOSE", 4096, (DefaultConstructorMarker)null);
        }

        public final HeaderNotification createFreeTrialEndingSoonWithTrips(String inTime, String associatedText, List stats) {
            Intrinsics.checkNotNullParameter(inTime, "inTime");
            Intrinsics.checkNotNullParameter(associatedText, "associatedText");
            Intrinsics.checkNotNullParameter(stats, "stats");
            // Uses the twenty-argument constructor, with no mask, so the stats list is kept as
            // passed. All three detail buttons are shown, labelled FEEDBACK (left), PROPOSITION
            // (middle) and CLOSE.
            return new HeaderNotification(EnumHeaderNotificationType.FreeTrialEndingSoonHasTrips, "Your Free Trial is ending " + inTime + ".", R.drawable.ic_header_free_trial, associatedText, (SpannableStringBuilder)null, R.color.colorSurface, (Integer)null, R.color.colorTextDark, EnumHeaderNotificationButtonType.DropDown, R.color.colorActionButton, R.color.colorSurface, true, stats, "Review our value PROPOSITION or share your FEEDBACK about your experience with us so far.", true, "FEEDBACK", true, "PROPOSITION", true, "CLOSE");
        }

        /**
         * Returns an alert-style notification whose text depends on whether the trigger is an
         * automatic one.
         */
        public final HeaderNotification createLoggingDependencyIssue(String vehicleName, EnumVehicleTripTrigger vehicleTrigger) {
            Intrinsics.checkNotNullParameter(vehicleName, "vehicleName");
            Intrinsics.checkNotNullParameter(vehicleTrigger, "vehicleTrigger");
            String triggerDescriptionBusiness;
            boolean isAuto;
            // Bluetooth and Places count as automatic and supply a subject for the sentence. None
            // sets isAuto false, and its empty description is never used.
            switch (vehicleTrigger) {
                case Bluetooth:
                    triggerDescriptionBusiness = "Your Bluetooth Connection";
                    isAuto = true;
                    break;
                case Places:
                    triggerDescriptionBusiness = "Your Places";
                    isAuto = true;
                    break;
                case None:
                    triggerDescriptionBusiness = "";
                    isAuto = false;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // Example: Places with vehicleName "Van" gives "Your Places will not log the Van's
            // trips automatically until these dependencies have been resolved. Tap here." Trigger
            // None gives the fixed LIVE Tracking sentence.
            String outstandingDependencyIssueNotificationText = isAuto
                    ? triggerDescriptionBusiness + " will not log the " + vehicleName + "'s trips automatically until these dependencies have been resolved. Tap here."
                    : "LIVE Tracking cannot track your route until these dependencies have been resolved. Tap here.";

            return new HeaderNotification(
                    EnumHeaderNotificationType.LoggingDependencyIssue,
                    "You have outstanding logging dependencies:",
                    R.drawable.ic_header_alert,
                    outstandingDependencyIssueNotificationText,
                    null,
                    R.color.colorSurface,
                    null,
                    R.color.colorHighlight,
                    EnumHeaderNotificationButtonType.ImmediateAction,
                    R.color.colorActionButton,
                    R.color.colorSurface,
                    false,
                    null,
                    null,
                    false,
                    null,
                    false,
                    null,
                    false,
                    null,
                    4096,
                    null
            );
        }

        /**
         * Recommendation style: ic_header_recommendation icon, colorTextDark background,
         * ImmediateAction button, styled text, and no detail.
         */
        public final HeaderNotification createRecommendationAutPToBetter(String headerHeading, SpannableStringBuilder headerTextAttributed) {
            Intrinsics.checkNotNullParameter(headerHeading, "headerHeading");
            Intrinsics.checkNotNullParameter(headerTextAttributed, "headerTextAttributed");
            return new HeaderNotification(EnumHeaderNotificationType.RecommendationAutPToBetter, headerHeading, R.drawable.ic_header_recommendation, (String)null, headerTextAttributed, R.color.colorSurface, (Integer)null, R.color.colorTextDark, EnumHeaderNotificationButtonType.ImmediateAction, R.color.colorActionButton, R.color.colorSurface, false, (List)null, (String)null, false, (String)null, false, (String)null, false, (String)null, 4096, (DefaultConstructorMarker)null);
        }

        /**
         * Same as the other styled recommendations, but with the ic_header_bluetooth icon.
         */
        public final HeaderNotification createRecommendationBluetoothVerifySetup(String headerHeading, SpannableStringBuilder headerTextAttributed) {
            Intrinsics.checkNotNullParameter(headerHeading, "headerHeading");
            Intrinsics.checkNotNullParameter(headerTextAttributed, "headerTextAttributed");
            return new HeaderNotification(EnumHeaderNotificationType.RecommendationBluetoothVerifySetupAfterOnboarding, headerHeading, R.drawable.ic_header_bluetooth, (String)null, headerTextAttributed, R.color.colorSurface, (Integer)null, R.color.colorTextDark, EnumHeaderNotificationButtonType.ImmediateAction, R.color.colorActionButton, R.color.colorSurface, false, (List)null, (String)null, false, (String)null, false, (String)null, false, (String)null, 4096, (DefaultConstructorMarker)null);
        }

        /**
         * Same shape as createRecommendationAutPToBetter, with its own notification type.
         */
        public final HeaderNotification createRecommendationManualToAuto(String headerHeading, SpannableStringBuilder headerTextAttributed) {
            Intrinsics.checkNotNullParameter(headerHeading, "headerHeading");
            Intrinsics.checkNotNullParameter(headerTextAttributed, "headerTextAttributed");
            return new HeaderNotification(EnumHeaderNotificationType.RecommendationManualToAuto, headerHeading, R.drawable.ic_header_recommendation, (String)null, headerTextAttributed, R.color.colorSurface, (Integer)null, R.color.colorTextDark, EnumHeaderNotificationButtonType.ImmediateAction, R.color.colorActionButton, R.color.colorSurface, false, (List)null, (String)null, false, (String)null, false, (String)null, false, (String)null, 4096, (DefaultConstructorMarker)null);
        }

        /**
         * Recommendation style with plain text instead of styled text.
         */
        public final HeaderNotification createRecommendationPlacesCreate(String headerHeading, String headerText) {
            Intrinsics.checkNotNullParameter(headerHeading, "headerHeading");
            Intrinsics.checkNotNullParameter(headerText, "headerText");
            return new HeaderNotification(EnumHeaderNotificationType.RecommendationPlacesCreate, headerHeading, R.drawable.ic_header_recommendation, headerText, (SpannableStringBuilder)null, R.color.colorSurface, (Integer)null, R.color.colorTextDark, EnumHeaderNotificationButtonType.ImmediateAction, R.color.colorActionButton, R.color.colorSurface, false, (List)null, (String)null, false, (String)null, false, (String)null, false, (String)null, 4096, (DefaultConstructorMarker)null);
        }

        /**
         * Same shape as createRecommendationPlacesCreate, with its own notification type.
         */
        public final HeaderNotification createRecommendationRouteAttributesCreate(String headerHeading, String headerText) {
            Intrinsics.checkNotNullParameter(headerHeading, "headerHeading");
            Intrinsics.checkNotNullParameter(headerText, "headerText");
            return new HeaderNotification(EnumHeaderNotificationType.RecommendationRouteAttributesCreate, headerHeading, R.drawable.ic_header_recommendation, headerText, (SpannableStringBuilder)null, R.color.colorSurface, (Integer)null, R.color.colorTextDark, EnumHeaderNotificationButtonType.ImmediateAction, R.color.colorActionButton, R.color.colorSurface, false, (List)null, (String)null, false, (String)null, false, (String)null, false, (String)null, 4096, (DefaultConstructorMarker)null);
        }

        /**
         * Takes no arguments: the heading and plain text are fixed, and it uses the free-trial
         * icon with no detail.
         */
        public final HeaderNotification createValuePropositionMain() {
            return new HeaderNotification(EnumHeaderNotificationType.ValuePropositionMain, "Your Free Trial has ended.", R.drawable.ic_header_free_trial, "To review our value proposition, tap here.", (SpannableStringBuilder)null, R.color.colorSurface, (Integer)null, R.color.colorTextDark, EnumHeaderNotificationButtonType.ImmediateAction, R.color.colorActionButton, R.color.colorSurface, false, (List)null, (String)null, false, (String)null, false, (String)null, false, (String)null, 4096, (DefaultConstructorMarker)null);
        }

        /**
         * Throws on a null name; otherwise returns the same fixed sentence on every call.
         */
        public final String getBluetoothTestText(String haveVehicleName) {
            Intrinsics.checkNotNullParameter(haveVehicleName, "haveVehicleName");
            return "Let's quickly test that your Bluetooth Vehicle Connection will start and end your trips automatically.";
        }

        /**
         * The marker is ignored; construction is the same as the no-argument form.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // The static forms Kotlin callers use (the factories live on Companion)
    public static HeaderNotification createRecommendationAutPToBetter(String headerHeading, SpannableStringBuilder headerTextAttributed) {
        // Pure forwarding to the Companion instance, with the same null checks and result.
        return Companion.createRecommendationAutPToBetter(headerHeading, headerTextAttributed);
    }

    public static HeaderNotification createRecommendationBluetoothVerifySetup(String headerHeading, SpannableStringBuilder headerTextAttributed) {
        return Companion.createRecommendationBluetoothVerifySetup(headerHeading, headerTextAttributed);
    }

    public static HeaderNotification createRecommendationManualToAuto(String headerHeading, SpannableStringBuilder headerTextAttributed) {
        return Companion.createRecommendationManualToAuto(headerHeading, headerTextAttributed);
    }

    public static HeaderNotification createRecommendationPlacesCreate(String headerHeading, String headerText) {
        return Companion.createRecommendationPlacesCreate(headerHeading, headerText);
    }

    public static HeaderNotification createRecommendationRouteAttributesCreate(String headerHeading, String headerText) {
        return Companion.createRecommendationRouteAttributesCreate(headerHeading, headerText);
    }

    public static String getBluetoothTestText(String haveVehicleName) {
        return Companion.getBluetoothTestText(haveVehicleName);
    }

    // The names the alert repository creates its headers by.
    public static HeaderNotification createBluetoothIssue(String headerHeading, String headerText) {
        // Produces an AlertBluetoothFixSetup notification.
        return Companion.createAlertBluetoothFixSetup(headerHeading, headerText);
    }

    /**
     * Produces an AlertPlacesFixSetup notification.
     */
    public static HeaderNotification createPlacesIssue(String headerHeading, String headerText) {
        return Companion.createAlertPlacesFixSetup(headerHeading, headerText);
    }

    /**
     * Produces an AlertLongRunningTrip notification with styled text.
     */
    public static HeaderNotification createLongRunningTrip(String headerHeading, SpannableStringBuilder headerTextAttributed) {
        return Companion.createAlertLongRunningTrip(headerHeading, headerTextAttributed);
    }
}
