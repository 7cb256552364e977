package za.co.elrebex.triplogbookandroid.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import androidx.core.content.ContextCompat;
import app.device.DeviceHelper;
import java.util.Collection;
import java.util.List;
import kotlin.text.StringsKt__StringsKt;

import l4.l_2;
import l4.m_2;
import l4.u_2;
import za.co.elrebex.triplogbookandroid.models.FAQCategory;
import za.co.elrebex.triplogbookandroid.models.FAQItem;
import za.co.elrebex.triplogbookandroid.models.FAQItemContent;
import za.co.elrebex.triplogbookandroid.models.FAQItemLink;

// Builds the FAQ items and the keyword lists that are attached to them.
public final class FaqItemFactory {

    /**
     * The single shared instance. The class keeps no per-call state, so every builder can be
     * called on it.
     */
    public static final FaqItemFactory INSTANCE = new FaqItemFactory();

    /**
     * Shared keyword lists are created once when the class loads. They are attached to items as
     * related keywords, as troubleshootKeywords and placeKeywords are below.
     */
    public static final List<String> accuracyKeywords = m_2.k(new String[]{"accurate", "accuracy", "accurately", "inaccurate", "inaccurately", "proximity", "GPS", "satellite", "satellites"});
    public static final List<String> tripKeywords = m_2.k(new String[]{"trip", "trigger"});
    public static final List<String> bluetoothKeywords = m_2.k(new String[]{"bluetooth", "blue", "tooth"});
    public static final List<String> editActionKeywords = m_2.k(new String[]{"add", "edit", "delete", "insert", "update"});
    public static final List<String> permissionKeywords = m_2.k(new String[]{"permission", "permissions"});
    public static final List<String> locationKeywords = m_2.k(new String[]{"location", "always", "use"});
    public static final List<String> backgroundKeywords = m_2.k(new String[]{"background", "off", "screen", "locked", "driving"});
    public static final List<String> boundaryKeywords = m_2.k(new String[]{"boundary", "boundaries", "overlap"});
    public static final List<String> placeKeywords = m_2.k(new String[]{"place", "places"});
    public static final List<String> routeKeywords = m_2.k(new String[]{"route", "attribute", "attributes"});
    public static final List<String> startStopKeywords = m_2.k(new String[]{"start", "started", "stop", "stops", "end"});
    public static final List<String> troubleshootKeywords = m_2.k(new String[]{"not", "working", "troubleshoot", "problem"});

    // Default-argument variants: when bit 2 of the mask is set the category is left null.
    public static FAQItem createBluetoothFalseDisconnectItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.createBluetoothFalseDisconnectItem(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem buildLongRunningTripsFaq$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.buildLongRunningTripsFaq(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem buildPlaceBoundarySizeFaq$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.buildPlaceBoundarySizeFaq(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem buildPlacesCreateAllBeforehandItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.buildPlacesCreateAllBeforehandItem(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem buildPlacesTooCloseItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.buildPlacesTooCloseItem(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem buildTripStartFromWrongOneItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.buildTripStartFromWrongOneItem(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem createLocationPermissionFaq$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.createLocationPermissionFaq(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem createPhysicalActivityPermissionFaq$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.createPhysicalActivityPermissionFaq(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem createRouteAttributesFaq$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.createRouteAttributesFaq(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem buildTripTriggersOverviewItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.buildTripTriggersOverviewItem(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem getPhysicalActivityPermissionFAQ$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.getPhysicalActivityPermissionFAQ(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem getUpgradeOperatingSystemFAQ$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.getUpgradeOperatingSystemFAQ(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem getTripLoggingNotWorkingFAQ$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.getTripLoggingNotWorkingFAQ(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem buildTripNotWorkingFaq$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.buildTripNotWorkingFaq(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem createAfterMarketItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.createAfterMarketItem(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem buildLocationAccuracyItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.buildLocationAccuracyItem(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem buildTripTriggerLimitationsItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.buildTripTriggerLimitationsItem(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem buildPlacesNotTriggeringItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.buildPlacesNotTriggeringItem(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem createVehicleAwareFaq$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.createVehicleAwareFaq(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem createBluetoothTestItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.createBluetoothTestItem(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem createBluetoothVerifyItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        return factory.createBluetoothVerifyItem(context, (mask & 2) != 0 ? null : category);
    }

    /**
     * Builds the "Long Running Trip" FAQ from a title, fourteen content blocks and the
     * troubleshooting keywords. The category may be null when it comes through the
     * default-argument variant.
     */
    public final FAQItem buildLongRunningTripsFaq(Context context, FAQCategory category) {
        // Both inline icons use this same 30 dp square size, converted to pixels once.
        int dpToPx = DeviceHelper.INSTANCE.dpToPx(30);
        ProjectUtils projectUtils = ProjectUtils.instance;
        // "pnph" and "cbph" mark where the new-Place and check-mark button icons are drawn
        SpannableStringBuilder buildAttributedText = projectUtils.buildAttributedText(context, getDefaultSpanStyle(), "You will be presented with the Edit Trip screen. Be sure to create a new Place using the add new Place button pnph next to the Travel To field.\n\nRemember to save the Place by tapping on the blue check mark action button cbph .", m_2.k(new String[]{"Edit Trip", "save the Place", "Travel To"}), 17);
        // A result of -1 leaves the marker as plain text. The span covers exactly the four
        // characters of "pnph", so the end offset must follow the marker's length if the marker is
        // renamed.
        int placeIconStart = StringsKt__StringsKt.L(buildAttributedText, "pnph", 0, false, 6, null);
        if (placeIconStart != -1) {
            int placeIconEnd = placeIconStart + 4;
            // The resource is resolved through the application context. A null drawable also
            // leaves the marker as plain text.
            Drawable placeIcon = ContextCompat.getDrawable(context.getApplicationContext(), 2131165751);
            if (placeIcon != null) {
                // ImageSpan draws the drawable within its bounds, and a freshly loaded drawable
                // has empty bounds. Without this call the icon would take no space.
                placeIcon.setBounds(0, 0, dpToPx, dpToPx);
                // Alignment 1 is ImageSpan's baseline alignment, and flag 17 is
                // Spanned.SPAN_INCLUSIVE_EXCLUSIVE. The builder is changed in place, so the icons
                // are already set when it is wrapped as a content block further down.
                buildAttributedText.setSpan(new ImageSpan(placeIcon, 1), placeIconStart, placeIconEnd, 17);
            }
        }
        // The same rule as the first marker applies: the span covers four characters and is
        // skipped when the marker is absent or the drawable is null.
        int checkIconStart = StringsKt__StringsKt.L(buildAttributedText, "cbph", 0, false, 6, null);
        if (checkIconStart != -1) {
            int checkIconEnd = checkIconStart + 4;
            Drawable checkIcon = ContextCompat.getDrawable(context.getApplicationContext(), 2131165505);
            if (checkIcon != null) {
                checkIcon.setBounds(0, 0, dpToPx, dpToPx);
                buildAttributedText.setSpan(new ImageSpan(checkIcon, 1), checkIconStart, checkIconEnd, 17);
            }
        }
        ProjectConstants.EnumFAQItemIdentifier enumFAQItemIdentifier = ProjectConstants.EnumFAQItemIdentifier.LongRunningTrips;
        SpannableStringBuilder buildAttributedText2 = projectUtils.buildAttributedText(context, getDefaultSpanStyle(), "Why do I receive 'Long Running Trip' alerts?", l_2.d("Long Running Trip"), 17);
        List<String> searchKeywords = m_2.k(new String[]{"receive", "long", "running", "trip", "alerts"});
        ProjectConstants.EnumFAQItemContentType enumFAQItemContentType = ProjectConstants.EnumFAQItemContentType.Text;
        ProjectConstants.EnumVehicleTripTrigger placesTrigger = ProjectConstants.EnumVehicleTripTrigger.Places;
        // The trigger's display name is inserted into both the sentence and the highlight list
        // from the same call. The highlighted phrase therefore always matches the text, even if
        // the display name changes.
        SpannableStringBuilder buildStyledText = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "When you use the '" + placesTrigger.getDisplayName() + "' vehicle Trip Trigger, and you don't create a Place in Trip Logbook for each of your frequently visited locations, trips will not be stopped automatically when you arrive at your destination.", m_2.k(new String[]{"'" + placesTrigger.getDisplayName() + "'", "will not be stopped automatically"}), 17, m_2.h(), null, null, null, 448, null);
        FAQItemContent fAQItemContent = new FAQItemContent(enumFAQItemContentType, null, null, buildStyledText, null, null, 54, null);
        SpannableStringBuilder buildStyledText2 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "When you travel to a new destination for which you have not created a Place, you must end the active trip manually and create a place for this new location.", m_2.k(new String[]{"end the active trip manually", "new"}), 17, m_2.h(), null, null, null, 448, null);
        FAQItemContent fAQItemContent2 = new FAQItemContent(enumFAQItemContentType, null, null, buildStyledText2, null, null, 54, null);
        SpannableStringBuilder buildStyledText3 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "Remember, with this Trip Trigger, your trips are automatically started and tracked when you leave one of your Places. Likewise, trips are automatically stopped and logged when you arrive at one of your Places.", l_2.d("Places"), 17, m_2.h(), null, null, null, 448, null);
        FAQItemContent fAQItemContent3 = new FAQItemContent(enumFAQItemContentType, null, null, buildStyledText3, null, null, 54, null);
        SpannableStringBuilder buildStyledText4 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "Consider this scenario:\n\nYou create a Place for your office. When you leave your office, a trip will be started and tracked. If you travel to new locations for which you have not created Places, and you also do not END the active trip when arriving at these new locations, you will effectively have a continuous active trip until you arrive back at the office or until you end the trip manually.", m_2.k(new String[]{"Place", "Places", "continuous active trip", "END"}), 17, m_2.h(), null, null, null, 448, null);
        FAQItemContent fAQItemContent4 = new FAQItemContent(enumFAQItemContentType, null, null, buildStyledText4, null, null, 54, null);
        SpannableStringBuilder buildStyledText5 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "In addition to the fact that the trips between each of the locations you visited will not log, this will also have an impact on your phone's battery.", l_2.d("impact on your phone's battery"), 17, m_2.h(), null, null, null, 448, null);
        FAQItemContent fAQItemContent5 = new FAQItemContent(enumFAQItemContentType, null, null, buildStyledText5, null, null, 54, null);
        SpannableStringBuilder buildStyledText6 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "What about long distance travel?", l_2.d("What about long distance travel?"), 17, m_2.h(), null, null, null, 448, null);
        FAQItemContent fAQItemContent6 = new FAQItemContent(enumFAQItemContentType, null, null, buildStyledText6, null, null, 54, null);
        // The menu label string is read once for the sentence and once for the highlight, so both
        // stay identical.
        SpannableStringBuilder buildStyledText7 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "If the long running trip is due to long distance travel, you may safely ignore this alert as long as you are familiar with the importance of creating your Places in Trip Logbook (if you're using the '" + placesTrigger.getDisplayName() + "' Trip Trigger) or ending your active trips manually (if you're starting trips manually).\n\nYou can also change the 'Long Running Trips' warning threshold under '" + ContextCompat.getString(context, 2131951948) + "' on the main menu.", m_2.k(new String[]{"Places", "'" + ContextCompat.getString(context, 2131951948) + "'", "'Long Running Trips'"}), 17, m_2.h(), null, null, null, 448, null);
        FAQItemContent fAQItemContent7 = new FAQItemContent(enumFAQItemContentType, null, null, buildStyledText7, null, null, 54, null);
        SpannableStringBuilder buildStyledText8 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "How do you prevent Long Running Trips?", l_2.d("How do you prevent Long Running Trips?"), 17, m_2.h(), null, null, null, 448, null);
        FAQItemContent fAQItemContent8 = new FAQItemContent(enumFAQItemContentType, null, null, buildStyledText8, null, null, 54, null);
        ProjectConstants.EnumFAQItemContentType enumFAQItemContentType2 = ProjectConstants.EnumFAQItemContentType.TextWithIndentItem;
        SpannableStringBuilder buildStyledText9 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "Ensure that you create a Place in Trip Logbook for each of the locations you visit frequently. On the main menu, tap on '" + ContextCompat.getString(context, 2131951947) + "' and add your Places.", m_2.k(new String[]{"'" + ContextCompat.getString(context, 2131951947) + "'", " Place "}), 17, m_2.h(), null, null, null, 448, null);
        // Numbered steps carry their label here. "1." through "4." must stay in sequence with the
        // blocks built for steps 2, 3 and 4.
        FAQItemContent fAQItemContent9 = new FAQItemContent(enumFAQItemContentType2, "1.", null, buildStyledText9, null, null, 52, null);
        SpannableStringBuilder buildStyledText10 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "When driving to a new destination for which you have not created a Place, remember to End the trip manually.", l_2.d("End the trip manually"), 17, m_2.h(), m_2.h(), null, null, 384, null);
        FAQItemContent fAQItemContent10 = new FAQItemContent(enumFAQItemContentType2, "2.", null, buildStyledText10, null, null, 52, null);
        // The edit-trip text with the two icons follows step 2 with an empty label. It reads as a
        // continuation of that step rather than as a new number.
        FAQItemContent fAQItemContent11 = new FAQItemContent(enumFAQItemContentType2, "", null, buildAttributedText, null, null, 52, null);
        // "this 4 minute demo video" appears in three places: the sentence, the argument after the
        // highlight list, and the link text below. All three must stay identical.
        SpannableStringBuilder buildStyledText11 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "Fill out the rest of the trip details and save the trip.\n\nThe next time you travel to this Place the active trip will be stopped automatically. When you leave this Place, a trip should be started automatically.\n\nThis process is demonstrated in this 4 minute demo video.", l_2.d("this 4 minute demo video"), 17, m_2.h(), l_2.d("this 4 minute demo video"), null, null, 384, null);
        ProjectConstants.EnumApplicationVideoIdentifier enumApplicationVideoIdentifier = ProjectConstants.EnumApplicationVideoIdentifier.DemoAutP;
        // This link points to the DemoAutP video rather than to another FAQ item. The item
        // identifier slot is null and the video slot is set.
        FAQItemContent fAQItemContent12 = new FAQItemContent(enumFAQItemContentType2, "", null, buildStyledText11, null, l_2.d(new FAQItemLink("this 4 minute demo video", null, null, enumApplicationVideoIdentifier, null, 22, null)), 20, null);
        SpannableStringBuilder buildStyledText12 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "On long road trips, consider keeping your phone connected to your vehicle charger to preserve your battery.", m_2.h(), 17, m_2.h(), null, null, null, 448, null);
        FAQItemContent fAQItemContent13 = new FAQItemContent(enumFAQItemContentType2, "3.", null, buildStyledText12, null, null, 52, null);
        ProjectConstants.EnumVehicleTripTrigger bluetoothTrigger = ProjectConstants.EnumVehicleTripTrigger.Bluetooth;
        SpannableStringBuilder buildStyledText13 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "You may also want to consider switching to the '" + bluetoothTrigger.getDisplayName() + "' Trip Trigger. This is the best Trip Trigger for an exceptional trip logging experience. To learn more TAP HERE.", m_2.k(new String[]{"'" + bluetoothTrigger.getDisplayName() + "'", "TAP HERE"}), 17, m_2.h(), l_2.d("TAP HERE"), null, null, 384, null);
        // "TAP HERE" opens the LoggingModesVehicleAwareBest FAQ item. The phrase must match the
        // one passed to the styled text above.
        FAQItemContent fAQItemContent14 = new FAQItemContent(enumFAQItemContentType2, "4.", null, buildStyledText13, null, l_2.d(new FAQItemLink("TAP HERE", ProjectConstants.EnumFAQItemIdentifier.LoggingModesVehicleAwareBest, null, null, null, 28, null)), 20, null);
        // Block order follows this list. Moving an entry would separate a numbered step from its
        // unlabelled continuation blocks.
        List contents = m_2.k(new FAQItemContent[]{fAQItemContent, fAQItemContent2, fAQItemContent3, fAQItemContent4, fAQItemContent5, fAQItemContent6, fAQItemContent7, fAQItemContent8, fAQItemContent9, fAQItemContent10, fAQItemContent11, fAQItemContent12, fAQItemContent13, fAQItemContent14});
        // The shared troubleshooting list serves as this item's related keywords.
        List<String> list = troubleshootKeywords;
        return new FAQItem(enumFAQItemIdentifier, null, buildAttributedText2, searchKeywords, contents, category, list);
    }

    /**
     * Builds the FAQ about the 100 m minimum Place boundary. The figure appears in the title, the
     * highlight, the search keywords and the sixth content block, so all of them must change
     * together if the limit changes.
     */
    public final FAQItem buildPlaceBoundarySizeFaq(Context context, FAQCategory category) {
        ProjectConstants.EnumFAQItemIdentifier enumFAQItemIdentifier = ProjectConstants.EnumFAQItemIdentifier.PlacesBoundarySize;
        SpannableStringBuilder buildAttributedText = ProjectUtils.instance.buildAttributedText(context, getDefaultSpanStyle(), "Why can I not make a Place boundary smaller than 100 meters?", l_2.d("smaller than 100 meters"), 17);
        List<String> searchKeywords = m_2.k(new String[]{"make", "boundary", "around", "places", "small", "smaller", "100", "meters"});
        ProjectConstants.EnumFAQItemContentType enumFAQItemContentType = ProjectConstants.EnumFAQItemContentType.Text;
        // Plain-text blocks pass the string in the third slot and leave the styled-text slot null,
        // unlike the styled blocks that follow.
        FAQItemContent fAQItemContent = new FAQItemContent(enumFAQItemContentType, null, "Your phone uses a combination of GPS, Wi-Fi and Cellular Networks for location awareness.", null, null, null, 58, null);
        FAQItemContent fAQItemContent2 = new FAQItemContent(enumFAQItemContentType, null, "When you're driving, GPS is the most accurate, provided your phone has a clear view to the satellites in the sky above. Buildings, bridges, trees, underground tunnels, mountains, clothing, and the human body can prevent satellite GPS signals from reaching your phone.", null, null, null, 58, null);
        FAQItemContent fAQItemContent3 = new FAQItemContent(enumFAQItemContentType, null, "When your phone has poor satellite reception, the device falls back to alternative location sources, such as local Wi-Fi networks in your immediate vicinity or the cellular network in the area.", null, null, null, 58, null);
        FAQItemContent fAQItemContent4 = new FAQItemContent(enumFAQItemContentType, null, "We\u2019ve seen the GPS accuracy range between 8 \u2013 25m.  When GPS is unavailable, but Wi-Fi is available, location accuracy is usually between 20 - 50 meters.  When GPS signals are obstructed and Wi-Fi location isn't available (for example, when you are driving in mountainous rural areas) the location accuracy degrades significantly. Location accuracy can degrade anywhere between several hundred meters to several kilometers.", null, null, null, 58, null);
        FAQItemContent fAQItemContent5 = new FAQItemContent(enumFAQItemContentType, null, "If the boundaries around your Places are too small, it could result in unexpected behaviour. For example, your phone may not consistently and reliably detect when you enter or exit the boundary around your Places.", null, null, null, 58, null);
        FAQItemContent fAQItemContent6 = new FAQItemContent(enumFAQItemContentType, null, "Considering the above limitations, manufacturer recommendations, and our own testing to ensure the best possible trip tracking accuracy, Trip Logbook restricts the minimum Place boundary to 100m.", null, null, null, 58, null);
        FAQItemContent fAQItemContent7 = new FAQItemContent(enumFAQItemContentType, null, "For additional information, tap the following links:", null, null, null, 58, null);
        // Each subheading is also a link: the same question text is shown and used as the link
        // text, and the link opens another FAQ item by its identifier.
        SpannableStringBuilder tooCloseHeading = highlightSubheading(context, "What do I do when some of the locations I frequently visit are very close together?");
        FAQItemContent fAQItemContent8 = new FAQItemContent(enumFAQItemContentType, null, null, tooCloseHeading, null, l_2.d(new FAQItemLink("What do I do when some of the locations I frequently visit are very close together?", ProjectConstants.EnumFAQItemIdentifier.PlacesTooClose, null, null, null, 28, null)), 22, null);
        SpannableStringBuilder accuracyHeading = highlightSubheading(context, "How can I view my phone's location accuracy?");
        FAQItemContent fAQItemContent9 = new FAQItemContent(enumFAQItemContentType, null, null, accuracyHeading, null, l_2.d(new FAQItemLink("How can I view my phone's location accuracy?", ProjectConstants.EnumFAQItemIdentifier.GeneralLocationAccuracy, null, null, null, 28, null)), 22, null);
        List contents = m_2.k(new FAQItemContent[]{fAQItemContent, fAQItemContent2, fAQItemContent3, fAQItemContent4, fAQItemContent5, fAQItemContent6, fAQItemContent7, fAQItemContent8, fAQItemContent9});
        // The related keywords are derived from the shared place and boundary lists rather than
        // from a list specific to this item.
        List relatedKeywords = u_2.g0((Collection) placeKeywords, (Iterable) boundaryKeywords);
        return new FAQItem(enumFAQItemIdentifier, null, buildAttributedText, searchKeywords, contents, category, relatedKeywords);
    }
}
