/*
 * Assembles the app's question-and-answer entries as FAQItem objects. Each entry holds an
 * identifier, a plain or styled question, search words, an ordered list of FAQItemContent blocks
 * and a category, plus a combination of the shared keyword lists. There is one builder method per
 * entry, and each one styles its text through ProjectUtils or SpannableTextBuilder so that every
 * entry takes its fonts and colours from getDefaultSpanStyle, highlightHeading and
 * highlightSubheading. getFaqItems and getAllFaqItems build whole lists and add some entries only
 * when sponsored is set, while getFaqItem builds one entry through the $default bridges with a
 * null category. Entries point at one another through FAQItemLink identifiers, and the
 * still-not-working entry reads live device settings while it is built, so its content depends on
 * the phone's state at that moment.
 */
package za.co.elrebex.triplogbookandroid.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;
import androidx.core.content.PackageManagerCompat;
import androidx.core.content.res.ResourcesCompat;

import app.device.DeviceHelper;
import app.location2.LocationSettingsResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import typeface.TypefaceSpan;

import za.co.brivevo.librarylocation.LibraryLocationConstants;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings;
import za.co.elrebex.triplogbookandroid.models.FAQCategory;
import za.co.elrebex.triplogbookandroid.models.FAQItem;
import za.co.elrebex.triplogbookandroid.models.FAQItemContent;
import za.co.elrebex.triplogbookandroid.models.FAQItemLink;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumApplicationVideoIdentifier;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemContentType;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemExternalActionIdentifier;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger;
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils.SpannableTextAttributes;

// Builds the FAQ items and the keyword lists that are attached to them.
public final class FaqItemFactory {

    /**
     * Single shared instance. The factory has no instance fields, so every builder call allocates
     * fresh spans, contents and categories, and repeated or interleaved calls cannot affect one
     * another.
     */
    public static final FaqItemFactory INSTANCE = new FaqItemFactory();

    /**
     * Related-keyword lists that builders pass as the last FAQItem argument, either directly or
     * merged with CollectionsKt.plus, which returns a new list so the builders never add to these
     * fields. accuracyKeywords goes unmerged to the GeneralLocationAccuracy entry, and it is
     * appended after the route and edit-action words for RouteAttributesCreateWhy, giving that
     * entry 3 + 5 + 9 = 17 words.
     */
    public static final List<String> accuracyKeywords = CollectionsKt.listOf(new String[]{"accurate", "accuracy", "accurately", "inaccurate", "inaccurately", "proximity", "GPS", "satellite", "satellites"});
    /**
     * Goes directly to the BluetoothTest and BluetoothVerify entries. It is merged after
     * bluetoothKeywords in the after-market entry and before startStopKeywords in the two Places
     * trigger entries (limitations and not-triggering).
     */
    public static final List<String> tripKeywords = CollectionsKt.listOf(new String[]{"trip", "trigger"});
    /**
     * Goes directly to the false-disconnect and vehicle-aware entries, and is merged with
     * tripKeywords in the after-market entry (3 + 2 = 5 words).
     */
    public static final List<String> bluetoothKeywords = CollectionsKt.listOf(new String[]{"bluetooth", "blue", "tooth"});
    /**
     * Appended to placeKeywords in PlacesCreateAllBeforehand (2 + 5 = 7 words) and placed between
     * the route and accuracy lists in RouteAttributesCreateWhy.
     */
    public static final List<String> editActionKeywords = CollectionsKt.listOf(new String[]{"add", "edit", "delete", "insert", "update"});
    /**
     * Goes last in both location permission entries and in the physical activity privacy entry. It
     * is also the only related list for the settings entry that explains how to grant the physical
     * activity permission.
     */
    public static final List<String> permissionKeywords = CollectionsKt.listOf(new String[]{"permission", "permissions"});
    /**
     * Leads the related keywords of the location permission settings entry (3 + 2 = 5 words) and
     * of both privacy permission entries, where backgroundKeywords is inserted in between (3 + 5 +
     * 2 = 10 words).
     */
    public static final List<String> locationKeywords = CollectionsKt.listOf(new String[]{"location", "always", "use"});
    /**
     * Used only in the two privacy permission entries, always between locationKeywords and
     * permissionKeywords.
     */
    public static final List<String> backgroundKeywords = CollectionsKt.listOf(new String[]{"background", "off", "screen", "locked", "driving"});
    /**
     * Used only by the boundary-size entry, after placeKeywords.
     */
    public static final List<String> boundaryKeywords = CollectionsKt.listOf(new String[]{"boundary", "boundaries", "overlap"});
    /**
     * Shared by four Places entries. PlacesTooClose passes this list directly, while the
     * boundary-size, create-all-beforehand and wrong-place entries pass new merged lists.
     */
    public static final List<String> placeKeywords = CollectionsKt.listOf(new String[]{"place", "places"});
    /**
     * Used only by RouteAttributesCreateWhy, where it comes first in the merged list.
     */
    public static final List<String> routeKeywords = CollectionsKt.listOf(new String[]{"route", "attribute", "attributes"});
    /**
     * Merged into the wrong-place entry between the place and troubleshoot words, and appended to
     * tripKeywords for both Places trigger entries (2 + 5 = 7 words).
     */
    public static final List<String> startStopKeywords = CollectionsKt.listOf(new String[]{"start", "started", "stop", "stops", "end"});
    /**
     * Passed unmerged to LongRunningTrips and to both trip-logging-not-working entries, and
     * appended last in the wrong-place entry (2 + 5 + 4 = 11 words).
     */
    public static final List<String> troubleshootKeywords = CollectionsKt.listOf(new String[]{"not", "working", "troubleshoot", "problem"});

    // Default-argument variants: when bit 2 of the mask is set the category is left null.
    public static FAQItem createBluetoothFalseDisconnectItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Worked example: getFaqItem passes mask 2, so 2 & 2 = 2 is non-zero and the bridge
        // replaces the category with null, whatever was passed. A mask of 0 would forward the
        // category unchanged. The marker argument is never read. Within this class only getFaqItem
        // calls these bridges, and each one forwards straight to the builder of the same base
        // name.
        return factory.createBluetoothFalseDisconnectItem(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem buildLongRunningTripsFaq$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Reached from getFaqItem for LongRunningTrips. That path builds the entry whatever the
        // sponsored flag, whereas getFaqItems and getAllFaqItems add it only when sponsored is
        // true.
        return factory.buildLongRunningTripsFaq(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem buildPlaceBoundarySizeFaq$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Target for PlacesBoundarySize. The built entry ends with links to PlacesTooClose and
        // GeneralLocationAccuracy, and PlacesTooClose links back to PlacesBoundarySize, so either
        // entry can be reached from the other.
        return factory.buildPlaceBoundarySizeFaq(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem buildPlacesCreateAllBeforehandItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Target for PlacesCreateAllBeforehand, the one Places entry whose question is a plain
        // string with no styled question.
        return factory.buildPlacesCreateAllBeforehandItem(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem buildPlacesTooCloseItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Target for PlacesTooClose. getFaqItems and getAllFaqItems file this entry under the
        // Places category, but through this bridge it gets a null category.
        return factory.buildPlacesTooCloseItem(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem buildTripStartFromWrongOneItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Target for PlacesTripStartFromWrongOne. Like LongRunningTrips, it is gated by sponsored
        // in both list builders but not here.
        return factory.buildTripStartFromWrongOneItem(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem createLocationPermissionFaq$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Target for PrivacyLocationPermission. getAllFaqItems builds this entry twice, once under
        // Location and once under Privacy, while this bridge returns one copy without a category.
        return factory.createLocationPermissionFaq(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem createPhysicalActivityPermissionFaq$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Target for PrivacyPhysicalActivityPermission, which links to
        // SettingsPhysicalActivityPermissionAllow; that entry links back here.
        return factory.createPhysicalActivityPermissionFaq(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem createRouteAttributesFaq$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Target for RouteAttributesCreateWhy, whose last block links to a video identifier rather
        // than to another entry.
        return factory.createRouteAttributesFaq(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem getLocationPermissionAlwaysFAQ$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Target for SettingsLocationPermissionAlways. getAllFaqItems never builds this entry, so
        // it is reachable only through getFaqItems, this bridge or links from other entries.
        return factory.getLocationPermissionAlwaysFAQ(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem getPhysicalActivityPermissionFAQ$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Target for SettingsPhysicalActivityPermissionAllow. getFaqItems files it under Privacy,
        // and getAllFaqItems leaves it out.
        return factory.getPhysicalActivityPermissionFAQ(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem getUpgradeOperatingSystemFAQ$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Target for SettingsUpgradeOperatingSystem, which the false-disconnect entry links to
        // from its third step. getAllFaqItems does not include it.
        return factory.getUpgradeOperatingSystemFAQ(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem getTripLoggingNotWorkingFAQ$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Target for TripLoggingNotWorkingTroubleshoot, a single-block entry.
        return factory.getTripLoggingNotWorkingFAQ(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem buildTripNotWorkingFaq$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Target for TripLoggingStillNotWorkingAfterTroubleshoot. Unlike the others, this builder
        // queries device settings and waits on a future, so a call through this bridge can block
        // and can throw whatever rethrow passes on.
        return factory.buildTripNotWorkingFaq(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem createAfterMarketItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Target for BluetoothAfterMarket, which the vehicle-aware entry links to from its 'TAP
        // HERE' text.
        return factory.createAfterMarketItem(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem buildLocationAccuracyItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Target for GeneralLocationAccuracy, the most frequent link target. The boundary-size,
        // too-close and wrong-place entries all point to it.
        return factory.buildLocationAccuracyItem(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem buildTripTriggerLimitationsItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Target for LoggingModesAutPToBetter. Both list builders gate it by sponsored, yet the
        // wrong-place and vehicle-aware entries link to it whatever the flag.
        return factory.buildTripTriggerLimitationsItem(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem buildPlacesNotTriggeringItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Target for LoggingModesNotWorkingAUTP, gated by sponsored in both list builders.
        return factory.buildPlacesNotTriggeringItem(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem createVehicleAwareFaq$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Target for LoggingModesVehicleAwareBest. This builder reads RepositorySettings each
        // time, so the numbering of the returned blocks can differ between calls.
        return factory.createVehicleAwareFaq(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem createBluetoothTestItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Target for BluetoothTest, which the verify entry links to from its sixth step.
        return factory.createBluetoothTestItem(context, (mask & 2) != 0 ? null : category);
    }

    public static FAQItem createBluetoothVerifyItem$default(FaqItemFactory factory, Context context, FAQCategory category, int mask, Object marker) {
        // Target for BluetoothVerify, whose answer interleaves numbered steps with images.
        return factory.createBluetoothVerifyItem(context, (mask & 2) != 0 ? null : category);
    }

    /**
     * Builds the LongRunningTrips entry from 14 blocks. Blocks 1 to 8 are explanatory paragraphs,
     * followed by numbered steps 1 and 2, two unnumbered continuations, and steps 3 and 4. The
     * icon paragraph is built first because its two placeholder tokens must become images before
     * it is wrapped as the eleventh block.
     */
    public final FAQItem buildLongRunningTripsFaq(Context context, FAQCategory category) {
        // One pixel size, 30 dp converted for the current density, is reused as both width and
        // height for both inline icons.
        int dpToPx = DeviceHelper.INSTANCE.dpToPx(30);
        ProjectUtils projectUtils = ProjectUtils.instance;
        // "pnph" and "cbph" mark where the new-Place and check-mark button icons are drawn
        SpannableStringBuilder buildAttributedText = projectUtils.buildAttributedText(context, getDefaultSpanStyle(), "You will be presented with the Edit Trip screen. Be sure to create a new Place using the add new Place button pnph next to the Travel To field.\n\nRemember to save the Place by tapping on the blue check mark action button cbph .", CollectionsKt.listOf(new String[]{"Edit Trip", "save the Place", "Travel To"}), 17);
        // Searches case-sensitively from index 0, so only the first 'pnph' is replaced. If the
        // styled text lacks the token, -1 skips the replacement and the text is left as is.
        int placeIconStart = StringsKt.indexOf(buildAttributedText, "pnph", 0, false);
        if (placeIconStart != -1) {
            // Adding 4, the token's length, makes the span cover exactly 'pnph', so the image is
            // drawn in place of those four characters.
            int placeIconEnd = placeIconStart + 4;
            // Loaded through the application context. When getDrawable returns null, no span is
            // set and the token text stays visible.
            Drawable placeIcon = ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.ic_faq_place);
            if (placeIcon != null) {
                placeIcon.setBounds(0, 0, dpToPx, dpToPx);
                // Alignment 1 is ImageSpan's ALIGN_BASELINE, and flag 17 is
                // Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                buildAttributedText.setSpan(new ImageSpan(placeIcon, 1), placeIconStart, placeIconEnd, 17);
            }
        }
        // setSpan does not change the characters, so this second search runs on the same text, and
        // its offsets are unaffected by the span added above.
        int checkIconStart = StringsKt.indexOf(buildAttributedText, "cbph", 0, false);
        if (checkIconStart != -1) {
            int checkIconEnd = checkIconStart + 4;
            Drawable checkIcon = ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.ic_check);
            if (checkIcon != null) {
                checkIcon.setBounds(0, 0, dpToPx, dpToPx);
                buildAttributedText.setSpan(new ImageSpan(checkIcon, 1), checkIconStart, checkIconEnd, 17);
            }
        }
        ProjectConstants.EnumFAQItemIdentifier enumFAQItemIdentifier = ProjectConstants.EnumFAQItemIdentifier.LongRunningTrips;
        // The question is styled separately from the answer, with the quoted alert name as its
        // only highlighted phrase.
        SpannableStringBuilder buildAttributedText2 = projectUtils.buildAttributedText(context, getDefaultSpanStyle(), "Why do I receive 'Long Running Trip' alerts?", CollectionsKt.listOf("Long Running Trip"), 17);
        // Item-specific search words. The shared troubleshooting keywords are added later as the
        // last FAQItem argument.
        List<String> searchKeywords = CollectionsKt.listOf(new String[]{"receive", "long", "running", "trip", "alerts"});
        ProjectConstants.EnumFAQItemContentType enumFAQItemContentType = ProjectConstants.EnumFAQItemContentType.Text;
        ProjectConstants.EnumVehicleTripTrigger placesTrigger = ProjectConstants.EnumVehicleTripTrigger.Places;
        // The trigger's display name is read once into placesTrigger and used to build both the
        // sentence and the highlighted phrase, so the quoted name in the highlight list is the
        // same string the sentence contains. Mask 448 is binary 111000000: the three parameters
        // after the empty list take their defaults and the three nulls are ignored.
        SpannableStringBuilder buildStyledText = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "When you use the '" + placesTrigger.getDisplayName() + "' vehicle Trip Trigger, and you don't create a Place in Trip Logbook for each of your frequently visited locations, trips will not be stopped automatically when you arrive at your destination.", CollectionsKt.listOf(new String[]{"'" + placesTrigger.getDisplayName() + "'", "will not be stopped automatically"}), 17, CollectionsKt.emptyList(), null, null, null, 448, null);
        // Mask 54 is binary 110110, so parameters 1, 2, 4 and 5 (counting from zero) take their
        // defaults. Only the content type and the styled text come from this call.
        FAQItemContent fAQItemContent = new FAQItemContent(enumFAQItemContentType, null, null, buildStyledText, null, null, 54, null);
        SpannableStringBuilder buildStyledText2 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "When you travel to a new destination for which you have not created a Place, you must end the active trip manually and create a place for this new location.", CollectionsKt.listOf(new String[]{"end the active trip manually", "new"}), 17, CollectionsKt.emptyList(), null, null, null, 448, null);
        FAQItemContent fAQItemContent2 = new FAQItemContent(enumFAQItemContentType, null, null, buildStyledText2, null, null, 54, null);
        SpannableStringBuilder buildStyledText3 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "Remember, with this Trip Trigger, your trips are automatically started and tracked when you leave one of your Places. Likewise, trips are automatically stopped and logged when you arrive at one of your Places.", CollectionsKt.listOf("Places"), 17, CollectionsKt.emptyList(), null, null, null, 448, null);
        FAQItemContent fAQItemContent3 = new FAQItemContent(enumFAQItemContentType, null, null, buildStyledText3, null, null, 54, null);
        SpannableStringBuilder buildStyledText4 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "Consider this scenario:\n\nYou create a Place for your office. When you leave your office, a trip will be started and tracked. If you travel to new locations for which you have not created Places, and you also do not END the active trip when arriving at these new locations, you will effectively have a continuous active trip until you arrive back at the office or until you end the trip manually.", CollectionsKt.listOf(new String[]{"Place", "Places", "continuous active trip", "END"}), 17, CollectionsKt.emptyList(), null, null, null, 448, null);
        FAQItemContent fAQItemContent4 = new FAQItemContent(enumFAQItemContentType, null, null, buildStyledText4, null, null, 54, null);
        SpannableStringBuilder buildStyledText5 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "In addition to the fact that the trips between each of the locations you visited will not log, this will also have an impact on your phone's battery.", CollectionsKt.listOf("impact on your phone's battery"), 17, CollectionsKt.emptyList(), null, null, null, 448, null);
        FAQItemContent fAQItemContent5 = new FAQItemContent(enumFAQItemContentType, null, null, buildStyledText5, null, null, 54, null);
        // A sub-question is highlighted as one whole phrase through the default style, instead of
        // going through highlightHeading, so it matches the body text's font family.
        SpannableStringBuilder buildStyledText6 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "What about long distance travel?", CollectionsKt.listOf("What about long distance travel?"), 17, CollectionsKt.emptyList(), null, null, null, 448, null);
        FAQItemContent fAQItemContent6 = new FAQItemContent(enumFAQItemContentType, null, null, buildStyledText6, null, null, 54, null);
        // The preferences menu label is read from resources twice, for the sentence and for the
        // highlight list, so both copies come from the same string resource.
        SpannableStringBuilder buildStyledText7 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "If the long running trip is due to long distance travel, you may safely ignore this alert as long as you are familiar with the importance of creating your Places in Trip Logbook (if you're using the '" + placesTrigger.getDisplayName() + "' Trip Trigger) or ending your active trips manually (if you're starting trips manually).\n\nYou can also change the 'Long Running Trips' warning threshold under '" + ContextCompat.getString(context, R.string.nav_preferences_settings) + "' on the main menu.", CollectionsKt.listOf(new String[]{"Places", "'" + ContextCompat.getString(context, R.string.nav_preferences_settings) + "'", "'Long Running Trips'"}), 17, CollectionsKt.emptyList(), null, null, null, 448, null);
        FAQItemContent fAQItemContent7 = new FAQItemContent(enumFAQItemContentType, null, null, buildStyledText7, null, null, 54, null);
        SpannableStringBuilder buildStyledText8 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "How do you prevent Long Running Trips?", CollectionsKt.listOf("How do you prevent Long Running Trips?"), 17, CollectionsKt.emptyList(), null, null, null, 448, null);
        FAQItemContent fAQItemContent8 = new FAQItemContent(enumFAQItemContentType, null, null, buildStyledText8, null, null, 54, null);
        // The remaining blocks are indent items: their prefix string ('1.', '2.' or empty) is
        // passed as the second constructor argument.
        ProjectConstants.EnumFAQItemContentType enumFAQItemContentType2 = ProjectConstants.EnumFAQItemContentType.TextWithIndentItem;
        SpannableStringBuilder buildStyledText9 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "Ensure that you create a Place in Trip Logbook for each of the locations you visit frequently. On the main menu, tap on '" + ContextCompat.getString(context, R.string.nav_places) + "' and add your Places.", CollectionsKt.listOf(new String[]{"'" + ContextCompat.getString(context, R.string.nav_places) + "'", " Place "}), 17, CollectionsKt.emptyList(), null, null, null, 448, null);
        // Mask 52 is binary 110100, so parameters 2, 4 and 5 take their defaults and the prefix
        // '1.' and the styled text are used.
        FAQItemContent fAQItemContent9 = new FAQItemContent(enumFAQItemContentType2, "1.", null, buildStyledText9, null, null, 52, null);
        // Mask 384 is binary 110000000, so only the last two parameters default. The second empty
        // list, seventh in the call, is passed through rather than defaulted.
        SpannableStringBuilder buildStyledText10 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "When driving to a new destination for which you have not created a Place, remember to End the trip manually.", CollectionsKt.listOf("End the trip manually"), 17, CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, 384, null);
        FAQItemContent fAQItemContent10 = new FAQItemContent(enumFAQItemContentType2, "2.", null, buildStyledText10, null, null, 52, null);
        // An empty prefix continues step 2 without a new number. This is where the icon-bearing
        // text built at the top of the method is placed.
        FAQItemContent fAQItemContent11 = new FAQItemContent(enumFAQItemContentType2, "", null, buildAttributedText, null, null, 52, null);
        // The phrase 'this 4 minute demo video' appears in the highlight list, in the
        // seventh-position list and as the FAQItemLink text in the next block. All three use the
        // same literal.
        SpannableStringBuilder buildStyledText11 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "Fill out the rest of the trip details and save the trip.\n\nThe next time you travel to this Place the active trip will be stopped automatically. When you leave this Place, a trip should be started automatically.\n\nThis process is demonstrated in this 4 minute demo video.", CollectionsKt.listOf("this 4 minute demo video"), 17, CollectionsKt.emptyList(), CollectionsKt.listOf("this 4 minute demo video"), null, null, 384, null);
        ProjectConstants.EnumApplicationVideoIdentifier enumApplicationVideoIdentifier = ProjectConstants.EnumApplicationVideoIdentifier.DemoAutP;
        // Link mask 22 is binary 10110, so only the link text and the video identifier are taken.
        // Content mask 20 is binary 10100, so the prefix, the styled text and the link list are
        // used.
        FAQItemContent fAQItemContent12 = new FAQItemContent(enumFAQItemContentType2, "", null, buildStyledText11, null, CollectionsKt.listOf(new FAQItemLink("this 4 minute demo video", null, null, enumApplicationVideoIdentifier, null, 22, null)), 20, null);
        SpannableStringBuilder buildStyledText12 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "On long road trips, consider keeping your phone connected to your vehicle charger to preserve your battery.", CollectionsKt.emptyList(), 17, CollectionsKt.emptyList(), null, null, null, 448, null);
        FAQItemContent fAQItemContent13 = new FAQItemContent(enumFAQItemContentType2, "3.", null, buildStyledText12, null, null, 52, null);
        ProjectConstants.EnumVehicleTripTrigger bluetoothTrigger = ProjectConstants.EnumVehicleTripTrigger.Bluetooth;
        // The Bluetooth display name is concatenated into both the sentence and the highlight
        // list, so a change to that name keeps the two in step.
        SpannableStringBuilder buildStyledText13 = ProjectUtils.buildStyledText(projectUtils, context, getDefaultSpanStyle(), "You may also want to consider switching to the '" + bluetoothTrigger.getDisplayName() + "' Trip Trigger. This is the best Trip Trigger for an exceptional trip logging experience. To learn more TAP HERE.", CollectionsKt.listOf(new String[]{"'" + bluetoothTrigger.getDisplayName() + "'", "TAP HERE"}), 17, CollectionsKt.emptyList(), CollectionsKt.listOf("TAP HERE"), null, null, 384, null);
        // Link mask 28 is binary 11100, so only the text and the target identifier are used.
        // Tapping 'TAP HERE' is meant to open the LoggingModesVehicleAwareBest entry.
        FAQItemContent fAQItemContent14 = new FAQItemContent(enumFAQItemContentType2, "4.", null, buildStyledText13, null, CollectionsKt.listOf(new FAQItemLink("TAP HERE", ProjectConstants.EnumFAQItemIdentifier.LoggingModesVehicleAwareBest, null, null, null, 28, null)), 20, null);
        // The order of this array is the display order, which yields the visible numbering 1, 2,
        // (blank), (blank), 3, 4 after the eight plain paragraphs.
        List contents = CollectionsKt.listOf(new FAQItemContent[]{fAQItemContent, fAQItemContent2, fAQItemContent3, fAQItemContent4, fAQItemContent5, fAQItemContent6, fAQItemContent7, fAQItemContent8, fAQItemContent9, fAQItemContent10, fAQItemContent11, fAQItemContent12, fAQItemContent13, fAQItemContent14});
        List<String> list = troubleshootKeywords;
        // The second argument, the plain question, is null because the styled question in the
        // third argument takes its place.
        return new FAQItem(enumFAQItemIdentifier, null, buildAttributedText2, searchKeywords, contents, category, list);
    }

    /**
     * Builds PlacesBoundarySize: six unstyled paragraphs, then a line introducing links, then two
     * tappable subheadings that open the PlacesTooClose and GeneralLocationAccuracy entries.
     */
    public final FAQItem buildPlaceBoundarySizeFaq(Context context, FAQCategory category) {
        ProjectConstants.EnumFAQItemIdentifier enumFAQItemIdentifier = ProjectConstants.EnumFAQItemIdentifier.PlacesBoundarySize;
        // Only the phrase 'smaller than 100 meters' is highlighted in the question.
        SpannableStringBuilder buildAttributedText = ProjectUtils.instance.buildAttributedText(context, getDefaultSpanStyle(), "Why can I not make a Place boundary smaller than 100 meters?", CollectionsKt.listOf("smaller than 100 meters"), 17);
        // Search words for this entry. They overlap the related keywords ('boundary', 'places'),
        // so both lists can hit the same query.
        List<String> searchKeywords = CollectionsKt.listOf(new String[]{"make", "boundary", "around", "places", "small", "smaller", "100", "meters"});
        ProjectConstants.EnumFAQItemContentType enumFAQItemContentType = ProjectConstants.EnumFAQItemContentType.Text;
        // Mask 58 is binary 111010, so parameters 1, 3, 4 and 5 default. These blocks carry plain
        // text with no prefix or styling.
        FAQItemContent fAQItemContent = new FAQItemContent(enumFAQItemContentType, null, "Your phone uses a combination of GPS, Wi-Fi and Cellular Networks for location awareness.", null, null, null, 58, null);
        FAQItemContent fAQItemContent2 = new FAQItemContent(enumFAQItemContentType, null, "When you're driving, GPS is the most accurate, provided your phone has a clear view to the satellites in the sky above. Buildings, bridges, trees, underground tunnels, mountains, clothing, and the human body can prevent satellite GPS signals from reaching your phone.", null, null, null, 58, null);
        FAQItemContent fAQItemContent3 = new FAQItemContent(enumFAQItemContentType, null, "When your phone has poor satellite reception, the device falls back to alternative location sources, such as local Wi-Fi networks in your immediate vicinity or the cellular network in the area.", null, null, null, 58, null);
        FAQItemContent fAQItemContent4 = new FAQItemContent(enumFAQItemContentType, null, "We\u2019ve seen the GPS accuracy range between 8 \u2013 25m.  When GPS is unavailable, but Wi-Fi is available, location accuracy is usually between 20 - 50 meters.  When GPS signals are obstructed and Wi-Fi location isn't available (for example, when you are driving in mountainous rural areas) the location accuracy degrades significantly. Location accuracy can degrade anywhere between several hundred meters to several kilometers.", null, null, null, 58, null);
        FAQItemContent fAQItemContent5 = new FAQItemContent(enumFAQItemContentType, null, "If the boundaries around your Places are too small, it could result in unexpected behaviour. For example, your phone may not consistently and reliably detect when you enter or exit the boundary around your Places.", null, null, null, 58, null);
        FAQItemContent fAQItemContent6 = new FAQItemContent(enumFAQItemContentType, null, "Considering the above limitations, manufacturer recommendations, and our own testing to ensure the best possible trip tracking accuracy, Trip Logbook restricts the minimum Place boundary to 100m.", null, null, null, 58, null);
        FAQItemContent fAQItemContent7 = new FAQItemContent(enumFAQItemContentType, null, "For additional information, tap the following links:", null, null, null, 58, null);
        // The subheading and the link text below are the same literal, so the tappable label shows
        // exactly the question it opens.
        SpannableStringBuilder tooCloseHeading = highlightSubheading(context, "What do I do when some of the locations I frequently visit are very close together?");
        // Content mask 22 is binary 010110, so the prefix, plain text and image default, and the
        // styled subheading and the link list are used.
        FAQItemContent fAQItemContent8 = new FAQItemContent(enumFAQItemContentType, null, null, tooCloseHeading, null, CollectionsKt.listOf(new FAQItemLink("What do I do when some of the locations I frequently visit are very close together?", ProjectConstants.EnumFAQItemIdentifier.PlacesTooClose, null, null, null, 28, null)), 22, null);
        SpannableStringBuilder accuracyHeading = highlightSubheading(context, "How can I view my phone's location accuracy?");
        FAQItemContent fAQItemContent9 = new FAQItemContent(enumFAQItemContentType, null, null, accuracyHeading, null, CollectionsKt.listOf(new FAQItemLink("How can I view my phone's location accuracy?", ProjectConstants.EnumFAQItemIdentifier.GeneralLocationAccuracy, null, null, null, 28, null)), 22, null);
        List contents = CollectionsKt.listOf(new FAQItemContent[]{fAQItemContent, fAQItemContent2, fAQItemContent3, fAQItemContent4, fAQItemContent5, fAQItemContent6, fAQItemContent7, fAQItemContent8, fAQItemContent9});
        // Places words followed by boundary words, 2 + 3 = 5 related keywords in a new list.
        List relatedKeywords = CollectionsKt.plus((Collection) placeKeywords, (Iterable) boundaryKeywords);
        return new FAQItem(enumFAQItemIdentifier, null, buildAttributedText, searchKeywords, contents, category, relatedKeywords);
    }


    /**
     * Styles the whole of item as a section heading: the heading font at normal weight, 19 dp, and
     * the dialog text colour.
     */
    public final SpannableStringBuilder highlightHeading(Context context, String item) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(item);
        // The search runs on a builder made from item itself, so it matches at index 0, and an
        // empty item also yields 0. The three spans therefore always cover the full text.
        int itemIndex = StringsKt.indexOf(spannableString, item, 0, false);
        if (itemIndex != -1) {
            // Typeface style 0 is Typeface.NORMAL. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so
            // text inserted at either edge does not take this font.
            spannableString.setSpan(new TypefaceSpan(Typeface.create(ResourcesCompat.getFont(context, R.font.font_value), 0)), itemIndex, item.length() + itemIndex, 33);
            // The true argument makes 19 a dp value that AbsoluteSizeSpan scales by display
            // density.
            spannableString.setSpan(new AbsoluteSizeSpan(19, true), itemIndex, item.length() + itemIndex, 33);
            // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE. Unlike font and size, the colour extends over
            // text later inserted at either edge of the span.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorDialogText)), itemIndex, item.length() + itemIndex, 18);
        }
        return spannableString;
    }

    /**
     * Same full-text styling as highlightHeading but with the table-text font, 18 dp and the dark
     * text colour. Every link label in this class is produced here.
     */
    public final SpannableStringBuilder highlightSubheading(Context context, String item) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(item);
        int itemIndex = StringsKt.indexOf(spannableString, item, 0, false);
        if (itemIndex != -1) {
            spannableString.setSpan(new TypefaceSpan(Typeface.create(ResourcesCompat.getFont(context, R.font.font_table_text), 0)), itemIndex, item.length() + itemIndex, 33);
            spannableString.setSpan(new AbsoluteSizeSpan(18, true), itemIndex, item.length() + itemIndex, 33);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextDark)), itemIndex, item.length() + itemIndex, 18);
        }
        return spannableString;
    }

    // Items follow the identifier order; some are only included when sponsored is set.
    public final List<FAQItem> getFaqItems(Context context, boolean sponsored) {
        // Throws a NullPointerException naming 'context' when it is null, before any entry is
        // built.
        Intrinsics.checkNotNullParameter(context, "context");
        // A new list per call; the caller owns it.
        ArrayList<FAQItem> result = new ArrayList();
        // Kotlin enum entries hold every constant once in declaration order, so the result follows
        // the enum's order rather than the order of the cases below.
        Collection collection = EnumFAQItemIdentifier.getEntries();
        // Iterates over an array copy of the entries, giving each identifier exactly one pass
        // through the switch.
        for (EnumFAQItemIdentifier item : (EnumFAQItemIdentifier[]) collection.toArray(new EnumFAQItemIdentifier[0])) {
            switch (item) {
                case BluetoothAfterMarket:
                    // The category is chosen per identifier here, not inside the builders. For
                    // example, SettingsPhysicalActivityPermissionAllow is filed under Privacy and
                    // SettingsLocationPermissionAlways under Location.
                    result.add(createAfterMarketItem(context, getBluetoothCategory()));
                    break;
                case BluetoothFalseDisconnect:
                    result.add(createBluetoothFalseDisconnectItem(context, getBluetoothCategory()));
                    break;
                case GeneralLocationAccuracy:
                    result.add(buildLocationAccuracyItem(context, getLocationCategory()));
                    break;
                case LoggingModesAutPToBetter:
                    // Four identifiers are built only when sponsored is true: this one,
                    // LoggingModesNotWorkingAUTP, LongRunningTrips and
                    // PlacesTripStartFromWrongOne. With all 21 listed cases, the result holds 21
                    // items when sponsored and 17 otherwise.
                    if (sponsored) {
                        result.add(buildTripTriggerLimitationsItem(context, getTripTriggersCategory()));
                    }
                    break;
                case LoggingModesVehicleAwareBest:
                    result.add(createVehicleAwareFaq(context, getTripTriggersCategory()));
                    break;
                case BluetoothTest:
                    result.add(createBluetoothTestItem(context, getBluetoothCategory()));
                    break;
                case BluetoothVerify:
                    result.add(createBluetoothVerifyItem(context, getBluetoothCategory()));
                    break;
                case LoggingModesNotWorkingAUTP:
                    if (sponsored) {
                        result.add(buildPlacesNotTriggeringItem(context, getTripTriggersCategory()));
                    }
                    break;
                case LongRunningTrips:
                    if (sponsored) {
                        result.add(buildLongRunningTripsFaq(context, getGeneralCategory()));
                    }
                    break;
                case PlacesBoundarySize:
                    result.add(buildPlaceBoundarySizeFaq(context, getPlacesCategory()));
                    break;
                case PlacesCreateAllBeforehand:
                    result.add(buildPlacesCreateAllBeforehandItem(context, getPlacesCategory()));
                    break;
                case PlacesTooClose:
                    result.add(buildPlacesTooCloseItem(context, getPlacesCategory()));
                    break;
                case PlacesTripStartFromWrongOne:
                    if (sponsored) {
                        result.add(buildTripStartFromWrongOneItem(context, getPlacesCategory()));
                    }
                    break;
                case PrivacyLocationPermission:
                    result.add(createLocationPermissionFaq(context, getPrivacyCategory()));
                    break;
                case PrivacyPhysicalActivityPermission:
                    result.add(createPhysicalActivityPermissionFaq(context, getPrivacyCategory()));
                    break;
                case RouteAttributesCreateWhy:
                    result.add(createRouteAttributesFaq(context, getRouteAttributesCategory()));
                    break;
                case SettingsLocationPermissionAlways:
                    result.add(getLocationPermissionAlwaysFAQ(context, getLocationCategory()));
                    break;
                case SettingsPhysicalActivityPermissionAllow:
                    result.add(getPhysicalActivityPermissionFAQ(context, getPrivacyCategory()));
                    break;
                case SettingsUpgradeOperatingSystem:
                    result.add(getUpgradeOperatingSystemFAQ(context, getGeneralCategory()));
                    break;
                case TripLoggingNotWorkingTroubleshoot:
                    result.add(getTripLoggingNotWorkingFAQ(context, getTripTriggersCategory()));
                    break;
                case TripLoggingStillNotWorkingAfterTroubleshoot:
                    result.add(buildTripNotWorkingFaq(context, getTripTriggersCategory()));
                    break;
                // Any identifier without a case adds nothing and is skipped silently, whereas
                // getFaqItem throws for the same input.
                default:
                    break;
            }
        }
        return result;
    }

    public final FAQCategory getBluetoothCategory() {
        return new FAQCategory("Bluetooth", R.drawable.ic_faq_category_bluetooth);
    }

    /**
     * Builds a fixed, category-grouped list rather than following enum order. It yields 15 items,
     * or 20 when sponsored. PrivacyLocationPermission is built twice (Location and Privacy), and
     * when sponsored so is LoggingModesAutPToBetter (Trip Triggers and Places). The three Settings
     * entries are not built.
     */
    public final List<FAQItem> getAllFaqItems(Context context, boolean sponsored) {
        Intrinsics.checkNotNullParameter(context, "context");
        List items = new ArrayList();
        // Each listOf fixes the order within its group, and addAll appends groups in the order
        // written, so moving a statement reorders the list the caller receives.
        items.addAll((Collection)CollectionsKt.listOf(new FAQItem[]{
                createAfterMarketItem(context, getBluetoothCategory()),
                createBluetoothTestItem(context, getBluetoothCategory()),
                createBluetoothVerifyItem(context, getBluetoothCategory()),
                createBluetoothFalseDisconnectItem(context, getBluetoothCategory())}));
        // The sponsored-only General entry sits between the Bluetooth and Location groups.
        if (sponsored) {
            items.add(buildLongRunningTripsFaq(context, getGeneralCategory()));
        }

        items.addAll((Collection)CollectionsKt.listOf(new FAQItem[]{
                buildLocationAccuracyItem(context, getLocationCategory()),
                createLocationPermissionFaq(context, getLocationCategory())}));

        // The vehicle-aware entry always comes before the sponsored-only Trip Triggers entries.
        items.addAll((Collection)CollectionsKt.listOf(createVehicleAwareFaq(context, getTripTriggersCategory())));
        if (sponsored) {
            // Adds the two sponsored Trip Triggers entries in the order limitations, then
            // not-triggering.
            items.addAll((Collection)CollectionsKt.listOf(new FAQItem[]{
                    buildTripTriggerLimitationsItem(context, getTripTriggersCategory()),
                    buildPlacesNotTriggeringItem(context, getTripTriggersCategory())}));
        }
        items.addAll((Collection)CollectionsKt.listOf(new FAQItem[]{
                getTripLoggingNotWorkingFAQ(context, getTripTriggersCategory()),
                buildTripNotWorkingFaq(context, getTripTriggersCategory())}));

        items.addAll((Collection)CollectionsKt.listOf(new FAQItem[]{
                buildPlacesCreateAllBeforehandItem(context, getPlacesCategory()),
                buildPlaceBoundarySizeFaq(context, getPlacesCategory()),
                buildPlacesTooCloseItem(context, getPlacesCategory())}));
        // When sponsored, the limitations entry is built a second time here with the Places
        // category, after the wrong-place entry.
        if (sponsored) {
            items.addAll((Collection)CollectionsKt.listOf(new FAQItem[]{
                    buildTripStartFromWrongOneItem(context, getPlacesCategory()),
                    buildTripTriggerLimitationsItem(context, getPlacesCategory())}));
        }
        // The location permission entry appears again, this time in the Privacy category,
        // alongside the physical activity entry.
        items.addAll((Collection)CollectionsKt.listOf(new FAQItem[]{
                createLocationPermissionFaq(context, getPrivacyCategory()),
                createPhysicalActivityPermissionFaq(context, getPrivacyCategory())}));

        items.addAll((Collection)CollectionsKt.listOf(createRouteAttributesFaq(context, getRouteAttributesCategory())));
        // Returns a mutable ArrayList owned by the caller.
        return items;
    }

    /**
     * Each category getter allocates a new FAQCategory pairing the label with its icon. Entries
     * therefore never share a category instance, even when they share a label.
     */
    public final FAQCategory getGeneralCategory() {
        return new FAQCategory("General", R.drawable.ic_faq_category_general);
    }

    /**
     * Colour resource used for highlighted phrases. Changing it restyles the highlights of every
     * entry, because getDefaultSpanStyle reads it on each call.
     */
    public final int getHighlightColorRes() {
        return R.color.colorPrimary;
    }

    public final FAQCategory getLocationCategory() {
        return new FAQCategory("Location", R.drawable.ic_faq_category_location);
    }

    /**
     * A new SpannableTextAttributes is built on each call from the heading font, the value 17 and
     * the highlight colour. Nearly every styled paragraph in the class goes through it.
     */
    public final SpannableTextAttributes getDefaultSpanStyle() {
        return new SpannableTextAttributes(getHeadingFontRes(), 17, getHighlightColorRes());
    }

    public final FAQCategory getPlacesCategory() {
        return new FAQCategory("Places", R.drawable.ic_faq_category_places);
    }

    public final FAQCategory getPrivacyCategory() {
        return new FAQCategory("Privacy", R.drawable.ic_faq_category_privacy);
    }

    public final FAQCategory getRouteAttributesCategory() {
        return new FAQCategory("Route Attributes", R.drawable.ic_faq_category_route_attributes);
    }

    public final FAQCategory getTripTriggersCategory() {
        return new FAQCategory("Trip Triggers", R.drawable.ic_faq_category_trip_triggers);
    }

    /**
     * Font resource for highlighted phrases, read by getDefaultSpanStyle.
     */
    public final int getHeadingFontRes() {
        return R.font.font_title;
    }

    // Builds one item in its default category.
    public final FAQItem getFaqItem(EnumFAQItemIdentifier whichOne, Context context) {
        // Both parameters are checked first, so a null argument throws a NullPointerException
        // naming the parameter.
        Intrinsics.checkNotNullParameter(whichOne, "whichOne");
        Intrinsics.checkNotNullParameter(context, "context");
        // Each case uses the bridge with a null category and mask 2, so the returned entry never
        // has a category. The sponsored flag plays no part here.
        switch (whichOne) {
            case BluetoothAfterMarket:
                return createAfterMarketItem$default(this, context, null, 2, null);
            case BluetoothFalseDisconnect:
                return createBluetoothFalseDisconnectItem$default(this, context, null, 2, null);
            case GeneralLocationAccuracy:
                return buildLocationAccuracyItem$default(this, context, null, 2, null);
            case LoggingModesAutPToBetter:
                return buildTripTriggerLimitationsItem$default(this, context, null, 2, null);
            case LoggingModesVehicleAwareBest:
                return createVehicleAwareFaq$default(this, context, null, 2, null);
            case BluetoothTest:
                return createBluetoothTestItem$default(this, context, null, 2, null);
            case BluetoothVerify:
                return createBluetoothVerifyItem$default(this, context, null, 2, null);
            case LoggingModesNotWorkingAUTP:
                return buildPlacesNotTriggeringItem$default(this, context, null, 2, null);
            case LongRunningTrips:
                return buildLongRunningTripsFaq$default(this, context, null, 2, null);
            case PlacesBoundarySize:
                return buildPlaceBoundarySizeFaq$default(this, context, null, 2, null);
            case PlacesCreateAllBeforehand:
                return buildPlacesCreateAllBeforehandItem$default(this, context, null, 2, null);
            case PlacesTooClose:
                return buildPlacesTooCloseItem$default(this, context, null, 2, null);
            case PlacesTripStartFromWrongOne:
                return buildTripStartFromWrongOneItem$default(this, context, null, 2, null);
            case PrivacyLocationPermission:
                return createLocationPermissionFaq$default(this, context, null, 2, null);
            case PrivacyPhysicalActivityPermission:
                return createPhysicalActivityPermissionFaq$default(this, context, null, 2, null);
            case RouteAttributesCreateWhy:
                return createRouteAttributesFaq$default(this, context, null, 2, null);
            case SettingsLocationPermissionAlways:
                return getLocationPermissionAlwaysFAQ$default(this, context, null, 2, null);
            case SettingsPhysicalActivityPermissionAllow:
                return getPhysicalActivityPermissionFAQ$default(this, context, null, 2, null);
            case SettingsUpgradeOperatingSystem:
                return getUpgradeOperatingSystemFAQ$default(this, context, null, 2, null);
            case TripLoggingNotWorkingTroubleshoot:
                return getTripLoggingNotWorkingFAQ$default(this, context, null, 2, null);
            case TripLoggingStillNotWorkingAfterTroubleshoot:
                return buildTripNotWorkingFaq$default(this, context, null, 2, null);
            default:
                // An identifier without a case throws NoWhenBranchMatchedException here, in
                // contrast to getFaqItems, which skips it.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Builds BluetoothAfterMarket: one intro line, four numbered options (2 and 3 each followed by
     * a blank-numbered continuation) and a final unnumbered disclaimer block, eight blocks in all.
     */
    public final FAQItem createAfterMarketItem(Context context, FAQCategory cat) {
        EnumFAQItemIdentifier identifier = EnumFAQItemIdentifier.BluetoothAfterMarket;
        ProjectUtils projectUtils = ProjectUtils.instance;
        SpannableTextAttributes defaultSpanningStyle = getDefaultSpanStyle();

        EnumVehicleTripTrigger bluetooth = EnumVehicleTripTrigger.Bluetooth;

        // Both the Bluetooth trigger's display name and the two highlighted phrases are fixed when
        // the entry is built.
        SpannableStringBuilder heading = projectUtils.buildAttributedText(context, defaultSpanningStyle, "I don't have Bluetooth and I would like to use '" + bluetooth.getDisplayName() + "' as my vehicle's Trip Trigger. What can I do?", CollectionsKt.listOf(new String[]{"don't have Bluetooth","What can I do"}), 17);
        List mainKeywords = CollectionsKt.listOf(
                new String[]{"don't","have","bluetooth","blue","tooth","logging","mode","connect","vehicle","phone","places","connection"});
        EnumFAQItemContentType text = EnumFAQItemContentType.Text;
        FAQItemContent e = new FAQItemContent(text, null, "If your vehicle does not have a Bluetooth connection, here's what you do:", null, null, null, 58, null);
        EnumFAQItemContentType textwithindentItem = EnumFAQItemContentType.TextWithIndentItem;
        ProjectUtils projectUtils1 = ProjectUtils.instance;
        SpannableTextAttributes defaultSpanningStyle1 = getDefaultSpanStyle();
        // Three phrases to highlight. The None trigger's name is highlighted without the quotes
        // that wrap it in the sentence, while the trip-logs label is highlighted with its quotes.
        String[] strArr = new String[3];
        EnumVehicleTripTrigger none = EnumVehicleTripTrigger.None;
        strArr[0] = none.getDisplayName();
        strArr[1] = "'" + ContextCompat.getString(context, R.string.nav_trip_logs) + "'";
        strArr[2] = "'Trip In Progress'";
        // The trip-logs menu label is read from resources again here, so the sentence and
        // strArr[1] come from the same string resource.
        SpannableStringBuilder alternateActionSpanningString = projectUtils1.buildAttributedText(context, defaultSpanningStyle1, "In the interim, use '" + none.getDisplayName() + "' as your vehicle's Trip Trigger.\n\nStart and end trips manually using the blue action buttons on the '" + ContextCompat.getString(context, R.string.nav_trip_logs) + "' and 'Trip In Progress' screens.", CollectionsKt.listOf(strArr), 17);
        // Mask 48 is binary 110000: the prefix, the explicit null text and the styled text are all
        // passed, and only the image and links default.
        FAQItemContent item2 = new FAQItemContent(textwithindentItem, "1.", null, alternateActionSpanningString, null, null, 48, null);
        // Mask 56 is binary 111000, so only the type, prefix and plain text are used; no
        // highlighting is applied.
        FAQItemContent item3 = new FAQItemContent(textwithindentItem, "2.", "Consider buying a Bluetooth Vehicle Hands Free kit.", null, null, null, 56, null);
        // The single-space prefix marks a continuation of option 2, while other builders use an
        // empty string for the same purpose.
        FAQItemContent item4 = new FAQItemContent(textwithindentItem, " ", "There are various Bluetooth Vehicle Hands Free kits available. These are relatively inexpensive.", null, null, null, 56, null);
        FAQItemContent item5 = new FAQItemContent(textwithindentItem, "3.", "A more elegant solution is to consider upgrading your vehicle's head unit with a more modern system.", null, null, null, 56, null);
        FAQItemContent item6 = new FAQItemContent(textwithindentItem, " ", "There are many aftermarket options available. Some of these don't even require installation. If you're on the road often, this makes a huge difference. It also makes for a safer driving experience.\n\nWhile you're investing in one of these units, consider one that supports both Bluetooth and Android Auto.", null, null, null, 56, null);
        ProjectUtils projectUtils2 = ProjectUtils.instance;
        // The highlighted phrase is the quoted display name plus ' Trip Trigger', built from the
        // same bluetooth value as the sentence.
        SpannableStringBuilder switchTheTriggerSpanningString = projectUtils2.buildAttributedText(context, getDefaultSpanStyle(), "Once you've sorted out your vehicle Bluetooth connection, edit your vehicle in Trip Logbook. Switch to the '" + bluetooth.getDisplayName() + "' Trip Trigger. You'll be guided though the setup steps.", CollectionsKt.listOf("'" + bluetooth.getDisplayName() + "' Trip Trigger"), 17);
        FAQItemContent item7 = new FAQItemContent(textwithindentItem, "4.", null, switchTheTriggerSpanningString, null, null, 48, null);
        // The disclaimer is styled inline with 'DISCLAIMER:' highlighted, and it uses the Text
        // type so it has no indent prefix.
        FAQItemContent item8 = new FAQItemContent(text, null, null, projectUtils2.buildAttributedText(context, getDefaultSpanStyle(), "DISCLAIMER: It is important that you read your vehicle's user manual and/or contact the vehicle manufacturer to determine which devices can safely be plugged into your vehicle's USB or auxiliary power ports. We do not take responsibility for any damage whatsoever resulting from plugging any device into the available ports or power outlets on your vehicle.\n\nWe have no affiliation with the manufacturers, suppliers or retailers of these units. Ensure that you are informed before making your purchasing decisions and buy from reputable suppliers. We do not recommend or endorse any device. You select, buy and use these devices at your own risk.", CollectionsKt.listOf("DISCLAIMER:"), 17), null, null, 54, null);
        // Related keywords are Bluetooth words followed by trip words, 3 + 2 = 5 entries.
        return new FAQItem(identifier, null, heading, mainKeywords, CollectionsKt.listOf(new FAQItemContent[]{e, item2, item3, item4, item5, item6, item7, item8}), cat, CollectionsKt.plus((Collection) bluetoothKeywords, (Iterable) tripKeywords));
    }

    // Builds the FAQ entries about places, location accuracy and trip triggers.

    public final FAQItem buildPlacesCreateAllBeforehandItem(Context context, FAQCategory category) {
        // Width and height of the inline place icon
        int iconSize = DeviceHelper.INSTANCE.dpToPx(30);
        // SpannableTextBuilder gets the application context, so the builder holds on to no
        // activity.
        Context applicationContext = context.getApplicationContext();
        // Token in the text that gets replaced by the place icon
        String str = "phnplc";
        // Here the token is swapped for the Place icon first, and the quoted field names are
        // highlighted afterwards.
        SpannableStringBuilder editingHint = SpannableTextBuilder.highlightPhrases(SpannableTextBuilder.replaceWithImage(
                new SpannableTextBuilder(applicationContext).setText("While editing the trip, tap on the " + str
                        + " icon next to the 'From' or 'To' fields to create a Place for the new location."),
                "phnplc", R.drawable.ic_faq_place, iconSize, iconSize, false, 16, null), CollectionsKt.listOf(new String[]{"'From'", "'To'"}), false, 2, null).build();
        Context applicationContext2 = context.getApplicationContext();
        // The same two steps run in the opposite order for the logged-trip hint: phrases are
        // highlighted first, then the 'phnplc' token is turned into the icon.
        SpannableStringBuilder loggedTripHint = SpannableTextBuilder.replaceWithImage(SpannableTextBuilder.highlightPhrases(
                new SpannableTextBuilder(applicationContext2).setText("Tap on the " + str
                        + " icon next to the 'From' or 'To' fields on the logged trip or while editing the trip to create a Place for the new location."),
                CollectionsKt.listOf(new String[]{"'From'", "'To'"}), false, 2, null), "phnplc", R.drawable.ic_faq_place, iconSize, iconSize, false,
                16, null).build();
        // Content is accumulated in display order: two paragraphs, the editing hint, an image, the
        // disconnect hint, the logged-trip hint, a second image and a closing line.
        ArrayList arrayList = new ArrayList<>();
        ProjectConstants.EnumFAQItemContentType textType = ProjectConstants.EnumFAQItemContentType.Text;
        arrayList.add(new FAQItemContent(textType, null,
                "No. We recommend adding a couple of places you visit frequently. This is to familiarise you with the process of adding Places and their associated requirements.\n\nYou can add, edit, or delete places at any time. You can also let Trip Logbook help you create the rest of your places as you visit each location.",
                null, null, null, 58, null));
        arrayList.add(new FAQItemContent(textType, null,
                "When you end a trip in progress manually, and the app determines that you're at a new location, the address of the location will be extracted when the trip is created or logged.",
                null, null, null, 58, null));
        arrayList.add(new FAQItemContent(textType, null, null, editingHint, null, null, 54, null));
        ProjectConstants.EnumFAQItemContentType imageType = ProjectConstants.EnumFAQItemContentType.Image;
        // Image blocks use mask 46, binary 101110, so only the type and the drawable resource id
        // are used.
        Integer firstImage = R.drawable.faq_image_first;
        arrayList.add(new FAQItemContent(imageType, null, null, null, firstImage, null, 46, null));
        ProjectUtils projectUtils = ProjectUtils.instance;
        ProjectUtils.SpannableTextAttributes defaultSpanStyle = getDefaultSpanStyle();
        ProjectConstants.EnumVehicleTripTrigger bluetoothTrigger = ProjectConstants.EnumVehicleTripTrigger.Bluetooth;
        // buildHighlightedText with mask 448 leaves its last three parameters at their defaults.
        // The quoted Bluetooth name is the only highlight.
        SpannableStringBuilder disconnectHint = ProjectUtils.buildHighlightedText(projectUtils, context, defaultSpanStyle,
                "Similarly, if you're using the '" + bluetoothTrigger.getDisplayName()
                + "' Trip Trigger, and Trip Logbook detects a vehicle disconnect, the address of the location will be extracted when the trip is created or logged and the app determines that you're at a new location.",
                CollectionsKt.listOf("'" + bluetoothTrigger.getDisplayName() + "'"), 17, CollectionsKt.emptyList(), null, null, null, 448, null);
        arrayList.add(new FAQItemContent(textType, null, null, disconnectHint, null, null, 54, null));
        arrayList.add(new FAQItemContent(textType, null, null, loggedTripHint, null, null, 54, null));
        Integer secondImage = R.drawable.faq_image_second;
        arrayList.add(new FAQItemContent(imageType, null, null, null, secondImage, null, 46, null));
        arrayList.add(new FAQItemContent(textType, null,
                "Future trips To and From this location will be logged using the Place details.", null, null, null, 58,
                null));
        // The identifier is assigned after the content is built; only the final FAQItem call uses
        // it.
        ProjectConstants.EnumFAQItemIdentifier identifier = ProjectConstants.EnumFAQItemIdentifier.PlacesCreateAllBeforehand;
        List searchWords = CollectionsKt.listOf(new String[]{"create", "ALL", "places", "right", "away"});
        // Places words followed by edit-action words, 2 + 5 = 7 related keywords.
        List keywords = CollectionsKt.plus(placeKeywords, editActionKeywords);
        // A plain-string question with a null styled question, unlike most entries, which supply
        // only the styled form.
        return new FAQItem(identifier, "Do I have to create ALL my places right away?", null, searchWords, arrayList, category,
                keywords);
    }

    /**
     * Builds PlacesTooClose: a heading, option 1, option 2 followed by four unnumbered
     * continuations (explanation, accuracy, important note, tip), and then a link intro with two
     * link subheadings. That makes ten blocks.
     */
    public final FAQItem buildPlacesTooCloseItem(Context context, FAQCategory category) {
        ProjectConstants.EnumFAQItemIdentifier identifier = ProjectConstants.EnumFAQItemIdentifier.PlacesTooClose;
        ProjectUtils projectUtils = ProjectUtils.instance;
        SpannableStringBuilder question = projectUtils.buildAttributedText(context, getDefaultSpanStyle(),
                "What do I do when some of the locations I frequently visit are very close together?",
                CollectionsKt.listOf(new String[]{"What do I do", "very close together"}), 17);
        List searchWords = CollectionsKt.listOf(new String[]{"do", "what", "when", "some", "locations", "frequently", "visit", "close",
                "together"});
        ProjectConstants.EnumFAQItemContentType textType = ProjectConstants.EnumFAQItemContentType.Text;
        // highlightHeading styles the whole sentence, so it renders as a section heading rather
        // than as body text.
        SpannableStringBuilder optionsHeading = highlightHeading(context, "Here are two options you can consider:");
        FAQItemContent content = new FAQItemContent(textType, null, null, optionsHeading, null, null, 54, null);
        ProjectConstants.EnumFAQItemContentType indentType = ProjectConstants.EnumFAQItemContentType.TextWithIndentItem;
        SpannableStringBuilder combineOption = projectUtils.buildAttributedText(context, getDefaultSpanStyle(),
                "Consider combining Places that have a very close proximity to one another by creating one Place that covers the relevant locations. You can provide a common descriptive Place name and create different Trip Reasons containing the details about the trip to each of the relevant locations.",
                CollectionsKt.listOf(new String[]{"combining", "one Place", "Trip Reasons"}), 17);
        FAQItemContent content1 = new FAQItemContent(indentType, "1.", null, combineOption, null, null, 52, null);
        ProjectUtils.SpannableTextAttributes defaultSpanStyle = getDefaultSpanStyle();
        ProjectConstants.EnumVehicleTripTrigger bluetoothTrigger = ProjectConstants.EnumVehicleTripTrigger.Bluetooth;
        // The Bluetooth display name is spliced into the text and again into the highlight list
        // below, so both use the same value.
        String switchOptionText = "When creating your Places, ignore the 'Close Proximity' warning and create Places for each of these locations where possible. The minimum 100m place boundary will still apply and you will not be able to create overlapping boundaries.\n\nThen switch to the vehicle aware Trip Trigger.\n\nFor example, if you connect your phone to your vehicle via Bluetooth, use the '"
                + bluetoothTrigger.getDisplayName() + "' Trip Trigger.";
        SpannableStringBuilder switchOption = projectUtils.buildAttributedText(context, defaultSpanStyle, switchOptionText,
                CollectionsKt.listOf(new String[]{"Close Proximity", "vehicle aware Trip Trigger", "'" + bluetoothTrigger.getDisplayName() + "'"}), 17);
        FAQItemContent content2 = new FAQItemContent(indentType, "2.", null, switchOption, null, null, 52, null);
        ProjectUtils.SpannableTextAttributes defaultSpanStyle2 = getDefaultSpanStyle();
        ProjectConstants.EnumVehicleTripTrigger placesTrigger = ProjectConstants.EnumVehicleTripTrigger.Places;
        SpannableStringBuilder vehicleAwareExplanation = projectUtils.buildAttributedText(context, defaultSpanStyle2,
                "Unlike the '" + placesTrigger.getDisplayName()
                + "' Trip Trigger that only starts a trip when you've already left one of your Places, the vehicle aware Trip Trigger can start a trip the moment you turn on your ignition and your phone connects to your vehicle via Bluetooth. This means trip tracking starts when you're still well within the boundary of your Place.",
                CollectionsKt.listOf("'" + placesTrigger.getDisplayName() + "'"), 17);
        FAQItemContent content3 = new FAQItemContent(indentType, "", null, vehicleAwareExplanation, null, null, 52, null);
        // A plain-text continuation with mask 56, so it gets no highlighting.
        FAQItemContent content4 = new FAQItemContent(indentType, "",
                "Provided that the location accuracy is reasonably high (GPS and/or WiFi location is available), the likelihood that your trip will be started from the correct Place increases significantly.",
                null, null, null, 56, null);
        ProjectUtils.SpannableTextAttributes defaultSpanStyle3 = getDefaultSpanStyle();
        String importantText = "IMPORTANT:\n\nCreating Places that are very close to one another, and using the '" + placesTrigger.getDisplayName()
                + "' Trip Trigger, will result in unexpected trip logging behaviour.\n\nTrips are only started when you leave a Place, i.e. exit a Place boundary. When you create your Places very close to one another, and you\u2019re using this Trip Trigger, trips can be started from any of the nearby Places. The less accurate the location accuracy, the greater the number of Places become that are considered candidates for the 'From' location when logging the active trip.";
        // 'IMPORTANT:' appears both in the highlight list and in the sixth-position list, so it is
        // passed to buildHighlightedText twice.
        SpannableStringBuilder importantNote = ProjectUtils.buildHighlightedText(projectUtils, context, defaultSpanStyle3, importantText,
                CollectionsKt.listOf(new String[]{"IMPORTANT:", "'" + placesTrigger.getDisplayName() + "'", "'From'"}), 17, CollectionsKt.listOf("IMPORTANT:"),
                null, null, null, 448, null);
        FAQItemContent content5 = new FAQItemContent(indentType, "", null, importantNote, null, null, 52, null);
        SpannableStringBuilder tip = projectUtils.buildAttributedText(context, getDefaultSpanStyle(),
                "TIP: While you drive, your phone should have a reasonably clear path to the satellites overhead and not be stowed away in a deep compartment in your vehicle or some pockets on your person. Buildings, bridges, trees, underground tunnels, mountains, clothing, and the human body can prevent satellite GPS signals from reaching your phone.",
                CollectionsKt.listOf("TIP:"), 17);
        FAQItemContent content6 = new FAQItemContent(indentType, "", null, tip, null, null, 52, null);
        FAQItemContent content7 = new FAQItemContent(textType, null, "For additional information, tap the following links:",
                null, null, null, 58, null);
        SpannableStringBuilder accuracyLinkText = highlightSubheading(context, "How can I view my phone's location accuracy?");
        // Opens the GeneralLocationAccuracy entry; the link text repeats the subheading literal.
        List accuracyLinks = CollectionsKt.listOf(new FAQItemLink("How can I view my phone's location accuracy?",
                ProjectConstants.EnumFAQItemIdentifier.GeneralLocationAccuracy, null, null, null, 28, null));
        FAQItemContent content8 = new FAQItemContent(textType, null, null, accuracyLinkText, null, accuracyLinks, 22, null);
        SpannableStringBuilder boundaryLinkText = highlightSubheading(context, "Why can I not make the Place boundary smaller than 100 meters?");
        // Opens the PlacesBoundarySize entry, which in turn links back to PlacesTooClose.
        List boundaryLinks = CollectionsKt.listOf(new FAQItemLink("Why can I not make the Place boundary smaller than 100 meters?",
                ProjectConstants.EnumFAQItemIdentifier.PlacesBoundarySize, null, null, null, 28, null));
        FAQItemContent content9 = new FAQItemContent(textType, null, null, boundaryLinkText, null, boundaryLinks, 22, null);
        List contents = CollectionsKt.listOf(new FAQItemContent[]{content, content1, content2, content3, content4, content5, content6,
                content7, content8, content9});
        // placeKeywords is passed directly rather than copied, so this entry's related list is the
        // shared field itself.
        return new FAQItem(identifier, null, question, searchWords, contents, category, placeKeywords);
    }

    /**
     * Builds PlacesTripStartFromWrongOne from 17 blocks: cause, warning, an example with an image,
     * a location accuracy primer, four numbered remedies and three links.
     */
    public final FAQItem buildTripStartFromWrongOneItem(Context context, FAQCategory category) {
        ProjectConstants.EnumVehicleTripTrigger placesTrigger = ProjectConstants.EnumVehicleTripTrigger.Places;
        // This sentence is built once and used as both the subheading and the link text near the
        // end, so the label and the link stay identical.
        String str = "Understanding the '" + placesTrigger.getDisplayName() + "' Trip Trigger limitations.";
        ProjectConstants.EnumFAQItemIdentifier identifier = ProjectConstants.EnumFAQItemIdentifier.PlacesTripStartFromWrongOne;
        ProjectUtils projectUtils = ProjectUtils.instance;
        SpannableStringBuilder question = projectUtils.buildAttributedText(context, getDefaultSpanStyle(),
                "Why are my trips started from and/or stopped at the wrong places?", CollectionsKt.listOf("wrong places"), 17);
        List searchWords = CollectionsKt.listOf(new String[]{"trips", "started", "wrong", "places", "stopped"});
        ProjectConstants.EnumFAQItemContentType textType = ProjectConstants.EnumFAQItemContentType.Text;
        ProjectUtils.SpannableTextAttributes defaultSpanStyle = getDefaultSpanStyle();
        // The Places display name is concatenated into the sentence and into the highlight list
        // below.
        String reasonText = "The most common reason for this is that Places were created too close to one another and/or the Place Boundary inadequately covers the location where you leave your vehicle.\n\nIn addition, when using '"
                + placesTrigger.getDisplayName()
                + "' as your Trip Trigger, your trips may not be started and/or stopped automatically if you create your Places too close to one another, or if the Place boundaries provide inadequate cover.\n\nThis problem can become exacerbated when Location Accuracy deteriorates. Places with small boundaries, and Places that are created too close to one another, can cause unpredictable trip logging behaviour.";
        SpannableStringBuilder reason = projectUtils.buildAttributedText(context, defaultSpanStyle, reasonText,
                CollectionsKt.listOf(new String[]{"Places", "Place Boundary", "'" + placesTrigger.getDisplayName() + "'"}), 17);
        FAQItemContent content = new FAQItemContent(textType, null, null, reason, null, null, 54, null);
        // Headings in this entry use highlightHeading, which styles their whole text.
        SpannableStringBuilder warningHeading = highlightHeading(context, "'Close Proximity Warning':");
        FAQItemContent content1 = new FAQItemContent(textType, null, null, warningHeading, null, null, 54, null);
        ProjectUtils.SpannableTextAttributes defaultSpanStyle2 = getDefaultSpanStyle();
        String warningText = "When creating your Places in Trip Logbook, you need to take note of any warning that your Places may be too close to one another.\n\nTrip Logbook will not allow you to create places with overlapping boundaries. It will however allow you to create Places close to one another after presenting you with a warning.\n\nWith the '"
                + placesTrigger.getDisplayName()
                + "' Trip Trigger, trips are only started when you leave a Place, i.e. exit a Place boundary. When you create your Places very close to one another, and you\u2019re using this Trip Trigger, trips can be started from any of the nearby Places. The lower the location accuracy, the greater the number of Places become that are considered candidates for the 'From' location when logging the active trip.";
        SpannableStringBuilder warning = projectUtils.buildAttributedText(context, defaultSpanStyle2, warningText,
                CollectionsKt.listOf(new String[]{"'" + placesTrigger.getDisplayName() + "'", "'From'"}), 17);
        FAQItemContent content2 = new FAQItemContent(textType, null, null, warning, null, null, 54, null);
        SpannableStringBuilder exampleHeading = highlightHeading(context, "Consider this example:");
        FAQItemContent content3 = new FAQItemContent(textType, null, null, exampleHeading, null, null, 54, null);
        ProjectConstants.EnumFAQItemContentType imageType = ProjectConstants.EnumFAQItemContentType.Image;
        // The example image sits between the example heading and the example's explanation.
        Integer exampleImage = R.drawable.faq_image_example;
        FAQItemContent content4 = new FAQItemContent(imageType, null, null, null, exampleImage, null, 46, null);
        ProjectUtils.SpannableTextAttributes defaultSpanStyle3 = getDefaultSpanStyle();
        ProjectConstants.EnumVehicleTripTrigger bluetoothTrigger = ProjectConstants.EnumVehicleTripTrigger.Bluetooth;
        // Both trigger names are concatenated into the example, and the highlight list below
        // quotes them the same way.
        String exampleText = "Two Places were created very close to one another. The Place boundary of the one Place was also left at the default 100m. Additionally, the Place was not created with the centre point as close as possible to where the vehicle was parked.\n\nWhen the location was retrieved by Android, the accuracy was 63m. This means that the actual location can be anywhere within a 63 meter radius of the location plotted on the map. In this case the location was plotted between two Places. When this Trip is logged, the Travel From place will be incorrect.\n\nThe reason why this trip was started automatically is because the '"
                + bluetoothTrigger.getDisplayName() + "' Trip Trigger was used. If the Trip Trigger was set to '" + placesTrigger.getDisplayName()
                + "', trip tracking would not have started automatically.";
        SpannableStringBuilder example = projectUtils.buildAttributedText(context, defaultSpanStyle3, exampleText,
                CollectionsKt.listOf(new String[]{"'" + placesTrigger.getDisplayName() + "'", "'" + bluetoothTrigger.getDisplayName() + "'"}), 17);
        FAQItemContent content5 = new FAQItemContent(textType, null, null, example, null, null, 54, null);
        SpannableStringBuilder accuracyHeading = highlightHeading(context, "Understanding how location accuracy works:");
        FAQItemContent content6 = new FAQItemContent(textType, null, null, accuracyHeading, null, null, 54, null);
        // A single plain-text block. Near-identical wording appears as four blocks in
        // buildPlaceBoundarySizeFaq and as section3 of buildTripTriggerLimitationsItem, so a
        // wording change has to be made in each.
        FAQItemContent content7 = new FAQItemContent(textType, null,
                "Your phone uses a combination of GPS, Wi-Fi and Cellular Networks for location awareness.\n\nWhen you're driving, GPS is the most accurate, provided your phone has a clear view to the satellites in the sky above. Buildings, bridges, trees, underground tunnels, mountains, clothing, and the human body can prevent satellite GPS signals from reaching your phone.\n\nWhen your phone has poor satellite reception, the device falls back to alternative location sources, such as local Wi-Fi networks in your immediate vicinity or the cellular network in the area.\n\nWe\u2019ve seen the GPS accuracy range between 8 \u2013 25m. When GPS is unavailable, but Wi-Fi is available, location accuracy is usually between 20 - 50 meters. When GPS signals are obstructed and Wi-Fi location isn't available (for example, when you are driving in mountainous rural areas) the location accuracy degrades significantly. Location accuracy can degrade anywhere between several hundred meters to several kilometers.",
                null, null, null, 58, null);
        SpannableStringBuilder whatCanYouDoHeading = highlightHeading(context, "What can you do?");
        FAQItemContent content8 = new FAQItemContent(textType, null, null, whatCanYouDoHeading, null, null, 54, null);
        ProjectConstants.EnumFAQItemContentType indentType = ProjectConstants.EnumFAQItemContentType.TextWithIndentItem;
        // An empty highlight list leaves the remedy in default styling with no emphasis.
        SpannableStringBuilder clearPathStep = projectUtils.buildAttributedText(context, getDefaultSpanStyle(),
                "While you drive, your phone should have a reasonably clear path to the satellites overhead.", CollectionsKt.emptyList(),
                17);
        FAQItemContent content9 = new FAQItemContent(indentType, "1.", null, clearPathStep, null, null, 52, null);
        SpannableStringBuilder centrePointStep = projectUtils.buildAttributedText(context, getDefaultSpanStyle(),
                "Position the centre point of the Place you create as accurately and as close as possible to the exact location on the map where you park your vehicle.",
                CollectionsKt.emptyList(), 17);
        FAQItemContent content10 = new FAQItemContent(indentType, "2.", null, centrePointStep, null, null, 52, null);
        SpannableStringBuilder combineStep = projectUtils.buildAttributedText(context, getDefaultSpanStyle(),
                "Consider combining Places that have a very close proximity to one another by creating one Place that covers the relevant locations. You can provide a common descriptive Place name and create different Trip Reasons containing the details about the trip to each of the relevant locations.",
                CollectionsKt.listOf(new String[]{"combining", "one Place", "Trip Reasons"}), 17);
        FAQItemContent content11 = new FAQItemContent(indentType, "3.", null, combineStep, null, null, 52, null);
        ProjectUtils.SpannableTextAttributes defaultSpanStyle4 = getDefaultSpanStyle();
        String switchStepText = "Switch to the vehicle aware Trip Trigger if your vehicle has Bluetooth.\n\nUnlike the '"
                + placesTrigger.getDisplayName()
                + "' Trip Trigger that only starts a trip when you've already left one of your Places, the vehicle aware Trip Trigger starts a trip the moment you turn your vehicle ignition on. This means trip tracking starts almost immediately and while you're still well within the boundary of your Place.\n\nProvided that the location accuracy is reasonably high (GPS and/or WiFi location is available), the likelihood that your trip will be started from the correct Place when using the '"
                + bluetoothTrigger.getDisplayName() + "' Trip Trigger increases significantly.";
        SpannableStringBuilder switchStep = projectUtils.buildAttributedText(context, defaultSpanStyle4, switchStepText,
                CollectionsKt.listOf(new String[]{"'" + placesTrigger.getDisplayName() + "'", "'" + bluetoothTrigger.getDisplayName() + "'",
                        "vehicle aware Trip Trigger"}), 17);
        // The last remedy mixes both trigger names and the 'vehicle aware' phrase; all three are
        // in the highlight list.
        FAQItemContent content12 = new FAQItemContent(indentType, "4.", null, switchStep, null, null, 52, null);
        FAQItemContent content13 = new FAQItemContent(textType, null, "For more information refer to the following links:",
                null, null, null, 58, null);
        SpannableStringBuilder accuracyLinkText = highlightSubheading(context, "How can I view my phone's location accuracy?");
        List accuracyLinks = CollectionsKt.listOf(new FAQItemLink("How can I view my phone's location accuracy?",
                ProjectConstants.EnumFAQItemIdentifier.GeneralLocationAccuracy, null, null, null, 28, null));
        FAQItemContent content14 = new FAQItemContent(textType, null, null, accuracyLinkText, null, accuracyLinks, 22, null);
        SpannableStringBuilder limitationsLinkText = highlightSubheading(context, str);
        // Opens LoggingModesAutPToBetter, an entry that both list builders include only when
        // sponsored is set.
        List limitationsLinks = CollectionsKt.listOf(new FAQItemLink(str, ProjectConstants.EnumFAQItemIdentifier.LoggingModesAutPToBetter,
                null, null, null, 28, null));
        FAQItemContent content15 = new FAQItemContent(textType, null, null, limitationsLinkText, null, limitationsLinks, 22, null);
        SpannableStringBuilder vehicleAwareLinkText = highlightSubheading(context, "Why is the vehicle aware Trip Trigger the best?");
        // Opens LoggingModesVehicleAwareBest.
        List vehicleAwareLinks = CollectionsKt.listOf(new FAQItemLink("Why is the vehicle aware Trip Trigger the best?",
                ProjectConstants.EnumFAQItemIdentifier.LoggingModesVehicleAwareBest, null, null, null, 28, null));
        FAQItemContent content16 = new FAQItemContent(textType, null, null, vehicleAwareLinkText, null, vehicleAwareLinks, 22, null);
        List contents = CollectionsKt.listOf(new FAQItemContent[]{content, content1, content2, content3, content4, content5, content6,
                content7, content8, content9, content10, content11, content12, content13, content14, content15, content16});
        // Places, then start/stop, then troubleshooting words: 2 + 5 + 4 = 11 related keywords, in
        // a new list.
        List keywords = CollectionsKt.plus(CollectionsKt.plus(placeKeywords, startStopKeywords), troubleshootKeywords);
        return new FAQItem(identifier, null, question, searchWords, contents, category, keywords);
    }


    /* ============================================================
     * Location Permission / Settings / Always
     * ============================================================*/

    public final FAQItem getLocationPermissionAlwaysFAQ (Context context, FAQCategory category) {

        // Builds the settings walkthrough for granting location permission: four text/image pairs,
        // then a link to the privacy explanation.
        final EnumFAQItemIdentifier identifier = EnumFAQItemIdentifier.SettingsLocationPermissionAlways;
        // A plain-string question, so the styled question on the next line is null.
        final String question = "How do I grant Trip Logbook Location Permission?";
        final SpannableStringBuilder attributedQuestion = null;
        // Declared final without a value and assigned once in the block below, which the compiler
        // checks.
        final List conditions;

        // Condition Set No. 1
        {
            // Search words, including the multi-word entry 'Allow all the Time'.
            conditions = CollectionsKt.listOf ("grant", "Allow all the Time", "Location", "Permission", "privacy");
        }

        // The last two constructor arguments are Kotlin's default-argument mask and marker.
        final List contents = CollectionsKt.listOf(
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        null,
                        ProjectUtils.instance.buildAttributedText (context, getDefaultSpanStyle (), "Location permission is granted under Trip Logbook's setting in the Settings app." +
                                "\n\nTap on '" + context.getString (R.string.main_menu_title_settings) + "' on the Main Menu." +
                                "\n\nAlternatively, go to the 'Settings' app on your phone. Under 'Apps', scroll down to find Trip Logbook in the list of apps and tap on it.", CollectionsKt.listOf ("Apps", "Trip Logbook"), 17),
                        null,
                        null,
                        54,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Image,
                        null,
                        null,
                        null,
                        R.drawable.faq_image_grant_location_permission_00,
                        null,
                        46,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        null,
                        ProjectUtils.instance.buildAttributedText (context, getDefaultSpanStyle (), "Under Trip Logbook's settings, tap on 'Permissions'.", CollectionsKt.listOf ("Permissions"), 17),
                        null,
                        null,
                        54,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Image,
                        null,
                        null,
                        null,
                        R.drawable.faq_image_grant_location_permission_01,
                        null,
                        46,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        null,
                        ProjectUtils.instance.buildAttributedText (context, getDefaultSpanStyle (), "Under Trip Logbook's 'App Permissions', tap on 'Location'.", CollectionsKt.listOf ("Location"), 17),
                        null,
                        null,
                        54,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Image,
                        null,
                        null,
                        null,
                        R.drawable.faq_image_grant_location_permission_02,
                        null,
                        46,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        null,
                        ProjectUtils.instance.buildAttributedText (context, getDefaultSpanStyle (), "Trip Logbook requires different levels of permission for different features within the app. Tap on either 'Allow only while using the app' or 'Allow all the Time' as per the in app guidance you received." +
                                        "\n\nEnsure that 'Use Precise Location' is switched ON.", CollectionsKt.listOf ("'Allow only while using the app'", "'Allow all the Time'", "Use Precise Location", "ON"),
                                17),
                        null,
                        null,
                        54,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Image,
                        null,
                        null,
                        null,
                        R.drawable.faq_image_grant_location_permission_03,
                        null,
                        46,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        null,
                        highlightSubheading (context, "Why do I need to grant Location Permission?"),
                        null,
                        CollectionsKt.listOf (
                                new FAQItemLink (
                                        "Why do I need to grant Location Permission?",
                                        EnumFAQItemIdentifier.PrivacyLocationPermission,
                                        null,
                                        null,
                                        null,
                                        28,
                                        null
                                )
                        ),
                        22,
                        null
                )
        );

        // Location words followed by permission words, 3 + 2 = 5 related keywords.
        final List keywords = CollectionsKt.plus (locationKeywords, permissionKeywords);

        // The fourth argument gets the conditions list, which holds this entry's search words.
        return new FAQItem (identifier, question, attributedQuestion, conditions, contents, category, keywords);
    }

    public final FAQItem createLocationPermissionFaq (Context context, FAQCategory category) {

        // This identifier is the link target of the last block in
        // getLocationPermissionAlwaysFAQ. The last block here in turn targets
        // SettingsLocationPermissionAlways.
        final EnumFAQItemIdentifier identifier = EnumFAQItemIdentifier.PrivacyLocationPermission;
        // No plain question; the styled question takes its place.
        final String question = null;
        final SpannableStringBuilder attributedQuestion = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "Why do I need to grant Trip Logbook Location Permission?",
                CollectionsKt.listOf ("Location Permission"),
                17
        );
        // Assigned once in the block below; see the same pattern in
        // getLocationPermissionAlwaysFAQ.
        final List conditions;

        // Condition Set No. 1
        {
            // Search words for the privacy explanation. 'grant', 'Location', 'Permission' and
            // 'privacy' are shared with the settings entry's list.
            conditions = CollectionsKt.listOf ("need", "grant", "Location", "Permission", "privacy");
        }

        // Each paragraph is styled in advance as s3 to s10 and then wrapped in order below: s3,
        // s5, s6, a plain line, then '1.' with s7 and its continuation s8, then '2.' with s9 and
        // its continuation s10, then s11 and the link.
        final SpannableStringBuilder s3 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "When you drive somewhere, Trip Logbook requires your location information to determine the 'Travel From' location and 'Travel To' location for the trip. While driving, your location data is used to record your route and calculate the distance travelled.",
                CollectionsKt.listOf ("'Travel From'", "'Travel To'"),
                17
        );

        final SpannableStringBuilder s5 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "Your location information is also used when you create your Places. When the add or edit Place map opens, the map will be positioned at your current location automatically. This makes it easier for you to create Places as you visit new locations.",
                CollectionsKt.listOf ("Places"),
                17
        );

        // An empty highlight list leaves this sentence without emphasis.
        final SpannableStringBuilder s6 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "The recorded data is used to create your logbook's trip records.",
                CollectionsKt.emptyList (),
                17
        );

        // The heading of option 1, with its quoted permission name highlighted.
        final SpannableStringBuilder s7 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "'Allow only while using the app' Location Permission",
                CollectionsKt.listOf ("Allow only while using the app"),
                17
        );

        final SpannableStringBuilder s8 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "This location permission is required when Trip Logbook is open on your phone and you’re using features that require access to your location." +
                        "\n\nFor example, if you want to start, track and stop your trips manually, and/or use your current location to create your Places, then you're actively using and interacting with Trip Logbook." +
                        "\n\nGranting 'Allow only while using the app' location permission will be adequate in this scenario.",
                CollectionsKt.listOf ("Allow only while using the app"),
                17
        );

        // The heading of option 2. Unlike s7, the highlighted phrase keeps its quotes.
        final SpannableStringBuilder s9 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "'Allow all the Time' Location Permission",
                CollectionsKt.listOf ("'Allow all the Time'"),
                17
        );

        // The Places trigger name is concatenated at call time with ' Trip Trigger' to form one of
        // the phrases passed for highlighting.
        final SpannableStringBuilder s10 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "If you use an automatic Trip Trigger with one of your vehicles, 'Allow all the Time' location Permission is required." +
                        "\n\nIt is unlikely that you’ll keep Trip Logbook open all the time. While you're driving, Trip Logbook is not in the 'While using the App' state. Your phone may be locked, the screen may be off and Trip Logbook is most likely in the background or closed." +
                        "\n\nAutomatic triggers (from Android) will not be processed when the app is closed and 'Allow all the Time' location permission is not granted." +
                        "\n\nWhen 'Allow all the Time' location permission is granted and you, for example, connect to your vehicle via Bluetooth, Android will 'wake up' and notify Trip Logbook of this event." +
                        "\n\nIf you want Trip Logbook to track and log your trips when you drive your vehicle, and the app is in a background or closed state, 'Allow all the Time' location permission is required." +
                        "\n\nGranting Trip Logbook 'Allow all the Time' location permission means that Trip Logbook will have access to your location 'While you are using the App' and when the app is in the background or closed.",
                CollectionsKt.listOf ("Allow only while using the app", "Allow all the Time", "'While you are using the App' and", EnumVehicleTripTrigger.Places.getDisplayName () + " Trip Trigger", "'wake up'", "'While using the App'"),
                17
        );

        // Static default-argument bridge; mask 448 leaves the last three arguments at their defaults.
        final SpannableStringBuilder s11 = ProjectUtils.buildAttributedTextWithEmphasis$default (ProjectUtils.instance, context, getDefaultSpanStyle (), "Important: Granting Trip Logbook 'Allow all the Time' location permission does not mean your location will be tracked all the time. Doing so will waste battery resources and generate unnecessary data." +
                "\n\nA permanent notification or a location icon in the status bar is always visible on your phone while your location is tracked. This ensures you remain aware and in control." +
                "\n\nWe regard your location information as sensitive and it is therefore NOT sent to or stored on our servers. It remains locally on your device and is only used to facilitate accurate trip logging" +
                "\n\nYou decide when this information leaves your device when you’re exporting your trip logs. Therefore, always ensure that you save your exports and reports in a secure location.",
                CollectionsKt.listOf ("Important:", "'Allow all the Time'", "sensitive", "stops automatically", "you remain aware and in control", "NOT sent to or stored on our servers", EnumVehicleTripTrigger.Places.getDisplayName () + " Trip Trigger"),
                17,
                CollectionsKt.listOf ("Important:"),
                null,
                null,
                null,
                448,
                null
        );

        // The last two constructor arguments are Kotlin's default-argument mask and marker.
        final List contents = CollectionsKt.listOf(
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        null,
                        s3,
                        null,
                        null,
                        54,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        null,
                        s5,
                        null,
                        null,
                        54,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        null,
                        s6,
                        null,
                        null,
                        54,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        "There are two types of location permission that you can grant Trip Logbook. Which one you choose is dependant on the functionality you require.",
                        null,
                        null,
                        null,
                        58,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.TextWithIndentItem,
                        "1.",
                        null,
                        s7,
                        null,
                        null,
                        52,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.TextWithIndentItem,
                        "",
                        null,
                        s8,
                        null,
                        null,
                        52,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.TextWithIndentItem,
                        "2.",
                        null,
                        s9,
                        null,
                        null,
                        52,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.TextWithIndentItem,
                        "",
                        null,
                        s10,
                        null,
                        null,
                        52,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        null,
                        s11,
                        null,
                        null,
                        54,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.TextWithIndentItem,
                        "",
                        null,
                        highlightSubheading (context, "How to grant 'Allow all the Time' location permission."),
                        null,
                    CollectionsKt.listOf (
                        new FAQItemLink (
                                "How to grant 'Allow all the Time' location permission.",
                                EnumFAQItemIdentifier.SettingsLocationPermissionAlways,
                                null,
                                null,
                                null,
                                28,
                                null
                        )
                    ),
                        20,
                        null
                )
        );

        // Location, background and permission words, 3 + 5 + 2 = 10 related keywords. The physical
        // activity entry passes the same combination.
        final List keywords = CollectionsKt.plus (CollectionsKt.plus (locationKeywords, backgroundKeywords), permissionKeywords);

        return new FAQItem (identifier, question, attributedQuestion, conditions, contents, category, keywords);
    }

    /* ============================================================
     * Physical Activity Permission
     * ============================================================*/

    public final FAQItem createPhysicalActivityPermissionFaq (Context context, FAQCategory category) {

        // Builds the physical activity privacy explanation: an intro, three styled paragraphs and
        // a link to the settings walkthrough.
        final EnumFAQItemIdentifier identifier = EnumFAQItemIdentifier.PrivacyPhysicalActivityPermission;
        final String question = null;
        // The styled question highlights only 'Physical Activity Permission'.
        final SpannableStringBuilder attributedQuestion = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "Why do I need to grant Trip Logbook Physical Activity Permission?",
                CollectionsKt.listOf ("Physical Activity Permission"),
                17
        );
        final List conditions;

        {
            // Search words; several, such as 'need', 'grant' and 'privacy', are shared with the
            // location privacy entry.
            conditions = CollectionsKt.listOf ("need", "grant", "physical", "activity", "Permission", "privacy");
        }

        // s3 and s4 are wrapped below with mask 52 and an explicit null prefix, so they behave as
        // plain Text blocks.
        final SpannableStringBuilder s3 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "Although there are many physical activities your device can predict, Trip Logbook is interested in only two of them: When you start driving, and when you stop driving.\n\nTo this end, Trip Logbook requests to receive notifications for only two physical activities on your device: Vehicle Enter and Vehicle Exit.",
                CollectionsKt.listOf ("Vehicle Enter", "Vehicle Exit", "start driving", "stop driving"),
                17
        );

        // The paragraph on permission bundling, with the permission name highlighted.
        final SpannableStringBuilder s4 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "At present, all Physical Activities are bundled under one single permission: Physical Activity Permission.\n\nThere is a high probability that future versions of the Android operating system will accommodate separate permissions for each of the physical activities. At such time we will only request driving related permission, which makes more sense for Trip Logbook.",
                CollectionsKt.listOf ("Physical Activity Permission"),
                17
        );

        // Static default-argument bridge; mask 448 leaves the last three arguments at their defaults.
        final SpannableStringBuilder s5 = ProjectUtils.buildAttributedTextWithEmphasis$default (ProjectUtils.instance, context, getDefaultSpanStyle (), "Important: Granting Trip Logbook 'Physical Activity Permission' does not mean your physical activity is tracked all the time. Doing so is unnecessary, will waste battery resources and generate unneeded data." +
                        "\n\nTrip Logbook processes Vehicle Enter and Vehicle Exit events only to facilitate accurate trip logging.",
                CollectionsKt.listOf ("Important:", "only to facilitate accurate trip logging", "'Physical Activity Permission' "),
                17,
                CollectionsKt.listOf ("Important:"),
                null,
                null,
                null,
                448,
                null
        );

        // The last two constructor arguments are Kotlin's default-argument mask and marker.
        final List contents = CollectionsKt.listOf(
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        "Understanding what you are doing in the physical world allows apps to be smarter about how they interact with you.\n\nYour device has multiple sensors that are interrogated periodically. The results are processed by machine learning models to predict what you are currently doing.",
                        null,
                        null,
                        null,
                        58,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        null,
                        s3,
                        null,
                        null,
                        52,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        null,
                        s4,
                        null,
                        null,
                        52,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        null,
                        s5,
                        null,
                        null,
                        54,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.TextWithIndentItem,
                   "",
                        null,
                        highlightSubheading (context, "How to grant 'Physical Activity Permission' permission."),
                        null,
                    CollectionsKt.listOf (
                            new FAQItemLink (
                                "How to grant 'Physical Activity Permission' permission.",
                                EnumFAQItemIdentifier.SettingsPhysicalActivityPermissionAllow,
                                null,
                                null,
                                null,
                                28,
                                null
                            )
                    ),
                        20,
                        null
                )
        );

        // Reuses the location entry's combination of location, background and permission words.
        final List keywords = CollectionsKt.plus (CollectionsKt.plus (locationKeywords, backgroundKeywords), permissionKeywords);

        return new FAQItem (identifier, question, attributedQuestion, conditions, contents, category, keywords);

    }

    /* ============================================================
     * Route Attributes
     * ============================================================*/

    public final FAQItem createRouteAttributesFaq (Context context, FAQCategory category) {

        // Builds RouteAttributesCreateWhy: six explanatory blocks, a lead-in line and a link that
        // plays a guidance video.
        final EnumFAQItemIdentifier identifier = EnumFAQItemIdentifier.RouteAttributesCreateWhy;
        // A plain-string question; the FAQItem call below passes null for the styled form.
        final String question = "Why should I use Route Attributes?";
        final List conditions;

        {
            // Search words, including the singular and plural of 'attribute'.
            conditions = CollectionsKt.listOf ("use","should","route", "attribute", "attributes");
        }

        // The highlighted phrases include '(from)' and '(to)' with their parentheses, which is how
        // they appear in the text.
        final SpannableStringBuilder s0 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "There's a high probability that you regularly drive the same route between places. For each of these frequently driven routes, you have:" +
                        "\n\nYour place of departure (from),\nYour destination (to),\nThe distance,\nThe travel reason,\nAnd the trip type (business or private)." +
                        "\n\nThese are your Route Attributes. They remain the same, most of the time, and apply to your return trip as well.",
                CollectionsKt.listOf ("drive the same route", "(from)", "(to)", "distance", "travel reason", "trip type", "Route Attributes"),
                17
        );

        // Highlights only 'no to very little adjustment'.
        final SpannableStringBuilder s3 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "This will save you time and enhance your logged trip accuracy. When the time comes to produce your reports or logbook, your data requires no to very little adjustment.",
                CollectionsKt.listOf ("no to very little adjustment"),
                17
        );

        // The quoted field names and 'MINIMAL' are highlighted.
        final SpannableStringBuilder s4 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "Route Attributes are beneficial even when you capture your trips manually. When you've chosen the 'From' and 'To' Places while adding a new trip manually, the type, reason and distance will be auto-completed for you, thereby giving you all the benefits mentioned above with MINIMAL input from you.",
                CollectionsKt.listOf ("'From'", "'To'", "MINIMAL"),
                17
        );

        // Covers how OPTIMISED and LIVE tracking take the distance differently.
        final SpannableStringBuilder s7 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "Route Attributes significantly improve your trip logging accuracy when you're using 'OPTIMISED Tracking'." +
                        "\n\nIf you're using 'LIVE Tracking', the distance derived from your phone's GPS will be used when logging the trip." +
                        "\n\nIf you're using 'OPTIMISED Tracking', the distance specified in your Route Attributes will be used instead. If you do not have a Route Attribute entry, straight line distances between the waypoints will be used to calculate and log the trip. Straight line distances will not be accurate. Adding Route Attributes ensures the trip distance is correct.",
                CollectionsKt.listOf ("OPTIMISED Tracking", "LIVE Tracking", "specified in your Route Attributes"),
                17
        );

        // Introduces the Zero Touch name, which is also the text of the video link below.
        final SpannableStringBuilder s8 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "Using one of Trip Logbook's automatic vehicle Trip Triggers and having your trips logged automatically with ALL fields, including the trip type, trip reason and distance accurately auto-completed by your Route Attributes, is referred to as Trip Logbook's 'Zero Touch Trip Logging' feature.\n\nIf there is an exception for one of your trips, such as a longer distance travelled or a different reason for the trip, you can edit the logged trip to reflect the anomaly. If changes are required for future trips, simply adjust the Route Attributes.",
                CollectionsKt.listOf ("ALL", "Zero Touch Trip Logging"),
                17
        );

        // The last two constructor arguments are Kotlin's default-argument mask and marker.
        final List contents = CollectionsKt.listOf(
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        null,
                        s0,
                        null,
                        null,
                        54,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        "When you add these Route Attributes to Trip Logbook, these attributes will be used every time you drive the route and a trip is logged.",
                        null,
                        null,
                        null,
                        58,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        null,
                        s3,
                        null,
                        null,
                        54,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        null,
                        s4,
                        null,
                        null,
                        54,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        null,
                        s7,
                        null,
                        null,
                        54,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        null,
                        s8,
                        null,
                        null,
                        54,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        "To see how Route Attributes and Zero Touch Trip Logging can reduce your admin overhead, tap on the link below.",
                        null,
                        null,
                        null,
                        58,
                        null
                ),
                new FAQItemContent(
                        EnumFAQItemContentType.Text,
                        null,
                        null,
                        highlightSubheading (context, "Zero Touch Trip Logging Demo Video (3 minutes)"),
                        null,
                    CollectionsKt.listOf (
                        new FAQItemLink (
                                "Zero Touch Trip Logging Demo Video (3 minutes)",
                                null,
                                null,
                                EnumApplicationVideoIdentifier.GuidanceZeroTouchTripLogging,
                                null,
                                22,
                                null
                        )
                    ),
                        22,
                        null
                )
        );

        // Route, edit-action and accuracy words, 3 + 5 + 9 = 17 related keywords.
        final List keywords = CollectionsKt.plus (CollectionsKt.plus (routeKeywords, editActionKeywords), accuracyKeywords);

        // null takes the styled-question position because the plain question is used.
        return new FAQItem (identifier, question, null, conditions, contents, category, keywords);

    }


    public final FAQItem getPhysicalActivityPermissionFAQ(Context context, FAQCategory category) {
        // Builds the physical activity settings walkthrough: four text/image pairs, with image ids
        // boxed by Integer.valueOf for the image parameter, then a link back to
        // PrivacyPhysicalActivityPermission. The settings title is read from resources into the
        // first paragraph, and only permissionKeywords is attached.
        return new FAQItem(ProjectConstants.EnumFAQItemIdentifier.SettingsPhysicalActivityPermissionAllow, "How do I grant Trip Logbook 'Physical Activity Permission'?", null, CollectionsKt.listOf("grant", "Physical Activity Permission", "privacy"), CollectionsKt.listOf(new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "Physical Activity Permission is granted under Trip Logbook's setting in the Settings app.\n\nTap on '" + context.getString(R.string.title_settings) + "' on the Main Menu.\n\nAlternatively, go to the 'Settings' app on your phone. Under 'Apps', scroll down to find Trip Logbook in the list of apps and tap on it.", CollectionsKt.listOf("Apps", "Trip Logbook"), 17), null, null, 54, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Image, null, null, null, Integer.valueOf(R.drawable.faq_96_settings), null, 46, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "Under Trip Logbook's settings, tap on 'Permissions'.", CollectionsKt.listOf("Permissions"), 17), null, null, 54, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Image, null, null, null, Integer.valueOf(R.drawable.faq_96_settings_permissions), null, 46, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "Under Trip Logbook's 'App Permissions', tap on 'Physical Activity'.", CollectionsKt.listOf("Physical Activity"), 17), null, null, 54, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Image, null, null, null, Integer.valueOf(R.drawable.faq_96_settings_pap), null, 46, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "Tap on 'Allow'.", CollectionsKt.listOf("Allow"), 17), null, null, 54, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Image, null, null, null, Integer.valueOf(R.drawable.faq_96_permission), null, 46, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, highlightSubheading(context, "Why do I need to grant Physical Activity Permission?"), null, CollectionsKt.listOf(new FAQItemLink("Why do I need to grant Physical Activity Permission?", ProjectConstants.EnumFAQItemIdentifier.PrivacyPhysicalActivityPermission, null, null, null, 28, null)), 22, null)), category, permissionKeywords);
    }

    public final FAQItem getUpgradeOperatingSystemFAQ(Context context, FAQCategory category) {
        // Two numbered steps each followed by a blank-numbered continuation, two restart
        // paragraphs and an external web link. Link mask 24 is binary 11000, so the text, a null
        // identifier and the web address are used. The related keywords are an inline list, not a
        // shared field.
        return new FAQItem(ProjectConstants.EnumFAQItemIdentifier.SettingsUpgradeOperatingSystem, "How do I upgrade my phone's operating system and components?", null, CollectionsKt.listOf("upgrade", "phone", "operating", "system", "components"), CollectionsKt.listOf(new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "There are two primary types of software updates that are important for your Android phone.\n\nThe first is software updates provided by your phone manufacturer. These can include updates to the latest Android version, security updates and bug fixes.\n\nThe second is software updates provided via 'Google Play' for Android components and Apps downloaded from Google Play. This can include updates to the Google Play App itself.", CollectionsKt.listOf("manufacturer", "'Google Play'"), 17), null, null, 54, null), (new FAQItemContent(ProjectConstants.EnumFAQItemContentType.TextWithIndentItem, "1.", null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "Go to the 'Settings' app on your phone. Tap on the 'Search' icon and search for 'Software Update'. Tap to open it.", CollectionsKt.listOf("Settings", "'Search'", "'Software Update'"), 17), null, null, 52, null)), (new FAQItemContent(ProjectConstants.EnumFAQItemContentType.TextWithIndentItem, "", null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "Your device should provide you with information about the last update installed and options to download and install the latest software update for your phone.\n\nFollow the on-screen guidance to install the latest updates.", CollectionsKt.listOf("Follow the on-screen guidance"), 17), null, null, 52, null)), (new FAQItemContent(ProjectConstants.EnumFAQItemContentType.TextWithIndentItem, "2.", null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "Find and open the 'Google Play' app on your phone.\n\nTap on the icon associated with your account in the top right hand corner in Google Play.\n\nFrom the menu, tap 'Manage Apps and device'.\n\nReview the Updates section and update the apps and components.", CollectionsKt.listOf("'Google Play'", "'Manage Apps and device'", "update the apps and components"), 17), null, null, 52, null)), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "Most Android operating system updates will require a restart.", CollectionsKt.listOf("restart"), 17), null, null, 54, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "It is important that you restart your phone when prompted to do so by the update process.\n\nIf your phone has not been restarted in a long time, it is a good idea to also do this from time to time.  This is not a Trip Logbook requirement but a best practice action.\n\nAs you use your phone, some apps continue running in the background, this may cause your phone to slow down and can also cause your battery to drain quicker.\n\nRestarting your phone is the quickest way to start on a clean slate.  Unused apps will be closed, memory and caches will be cleared.", CollectionsKt.emptyList(), 17), null, null, 54, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, highlightSubheading(context, "Check & update your Android version"), null, CollectionsKt.listOf(new FAQItemLink("Check & update your Android version", null, "https://support.google.com/android/answer/7680439?hl=en", null, null, 24, null)), 22, null)), category, CollectionsKt.listOf("upgrade", "latest", "operating", "system"));
    }

    public final FAQItem getTripLoggingNotWorkingFAQ(Context context, FAQCategory category) {
        // A single-block entry pointing to the in-app troubleshooting option. The trips screen
        // title is read twice, so the sentence and its highlight use the same resource.
        return new FAQItem(ProjectConstants.EnumFAQItemIdentifier.TripLoggingNotWorkingTroubleshoot, null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "My Trip Logging isn't working. What can I do?", CollectionsKt.listOf("isn't working"), 17), CollectionsKt.listOf("trip", "logging", "working", "work", "what", "do"), CollectionsKt.listOf(new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "On the '" + ContextCompat.getString(context, R.string.title_trips) + "' screen, tap on the blue action button in the bottom right corner, then select 'Troubleshoot Automatic Logging' from the available options.", CollectionsKt.listOf("'" + ContextCompat.getString(context, R.string.title_trips) + "'", "'Troubleshoot Automatic Logging'"), 17), null, null, 54, null)), category, troubleshootKeywords);
    }


    /**
     * Builds the FAQ entry for trip logging that still fails after troubleshooting,
     * with advice tailored to the device's current settings.
     */
    public final FAQItem buildTripNotWorkingFaq(Context context, FAQCategory category) {
        // The whole build runs inside this try, so any failure while probing the device, or
        // waiting on the hibernation future, goes to rethrow, and no partly filled entry is
        // returned.
        try {
        DeviceHelper deviceHelper = DeviceHelper.INSTANCE;
        // Each setting is read once through the application context, and the boolean decides both
        // the status wording and whether a fix-up block is added.
        boolean wifiEnabled = deviceHelper.isWifiEnabled(context.getApplicationContext());
        String wifiState = wifiEnabled ? "ON" : "OFF";
        // Produces 'WiFi is ON' or 'WiFi is OFF'. The last word is the part that the status block
        // below picks out.
        String wifiHighlight = "WiFi is " + wifiState;

        boolean powerSaveActive = deviceHelper.isPowerSaveActive(context.getApplicationContext());
        String powerState = powerSaveActive ? "ON" : "OFF";
        String powerHighlight = "Power Saving is " + powerState;

        // Reads the current location power-save mode once. The switch below turns it into a
        // warning flag and message.
        LibraryLocationConstants.EnumLibraryLocationPowerSaveMode locationMode = new LocationSettingsResolver(context.getApplicationContext()).getPowerSaveMode();
        // Only ever 0 or 1, so it works as a flag. Any non-zero value adds the location section
        // further down.
        int locationWarningCode = 0;
        String locationWarningMessage = "";
        switch(locationMode) {
            case ThrottleRequestsWhenScreenOff -> {
                locationWarningCode = 1;
                locationWarningMessage = "Locations will be throttled when your device's screen is OFF. Location frequency will be affected and this is not adequate for accurate trip logging.";
            }
            case GPSDisabledWhenScreenOff -> {
                locationWarningCode = 1;
                locationWarningMessage = "Highly accurate GPS locations are disabled when this device's screen is OFF. Network (Cellular/WiFi) locations are available but the accuracy of these approximate locations are not adequate for trip logging.";
            }
            case AllDisabledWhenScreenOff -> {
                locationWarningCode = 1;
                locationWarningMessage = "No locations are available when this device's screen is OFF. This is not adequate for accurate trip logging.";
            }
            case ForegroundOnly -> {
                locationWarningCode = 1;
                locationWarningMessage = "Locations will only be provided when when Trip Logbook is open and in the foreground on your device. This may be adequate for creating Places at your current location and for starting trips manually.\n\n"
                        + "This is not adequate for features that need location updates when the app is closed or in the background (while you drive), such as using the '"
                        + ProjectConstants.EnumVehicleTripTrigger.Bluetooth.getDisplayName()
                        + "' or '" + ProjectConstants.EnumVehicleTripTrigger.Places.getDisplayName()
                        + "' Trip Triggers, or using LIVE Tracking to track your route.";
            }
            // For these two modes the code stays 0 and the message stays empty, so the location
            // section is left out.
            case BatterySaverIsOff, NotApplicable -> {}
            // A mode without a branch throws NoWhenBranchMatchedException. A null mode makes the
            // switch itself throw a NullPointerException. Both are RuntimeExceptions and pass
            // through rethrow unchanged.
            default -> throw new NoWhenBranchMatchedException();
        }

        // Declared without initial values; every branch of the next switch assigns all three,
        // which satisfies definite assignment.
        boolean powerOptAffectsLocation;
        boolean shouldCheckAppAllowedList;
        String powerOptInstruction;
        // Outcomes: not optimized or whitelisted shows the section with 'WILL NOT' and no
        // allowed-list steps; optimized shows it with 'WILL' plus allowed-list steps; Unknown
        // hides the section entirely.
        switch(deviceHelper.batteryOptimizationStatus(context.getApplicationContext())) {
            case AppIsNotBatteryOptimizedOrWhiteListed -> {
                powerOptAffectsLocation = true;
                shouldCheckAppAllowedList = false;
                powerOptInstruction = "WILL NOT";
            }
            case AppIsBatteryOptimized -> {
                powerOptAffectsLocation = true;
                shouldCheckAppAllowedList = true;
                powerOptInstruction = "WILL";
            }
            // With Unknown, the battery optimization section is skipped, and the location section
            // takes number 2 instead of 3.
            case Unknown -> {
                powerOptAffectsLocation = false;
                shouldCheckAppAllowedList = false;
                powerOptInstruction = "WILL NOT";
            }
            default -> throw new NoWhenBranchMatchedException();
        }

        // Produces 'Mobile Data is ON' or 'OFF' for the mobile data status line.
        boolean mobileDataEnabled = deviceHelper.isMobileDataEnabled(context.getApplicationContext());
        String mobileDataState = mobileDataEnabled ? "ON" : "OFF";
        String mobileDataHighlight = "Mobile Data is " + mobileDataState;

        boolean dataSaverOptimized;
        // Off, NA and OnButWhitelisted all count as not restricting the app. Only On adds the Data
        // Saver section.
        switch(deviceHelper.dataSaverStatus(context.getApplicationContext())) {
            case Off,NA,OnButWhitelisted -> dataSaverOptimized = false;
            case On -> dataSaverOptimized = true;
            default -> throw new NoWhenBranchMatchedException();
        }
        // The Data Saver blocks are added only when dataSaverOptimized is true, so the status line
        // reads 'Data Saver is ON' whenever it appears.
        String dataSaverState = dataSaverOptimized ? "ON" : "OFF";
        String dataSaverHighlight = "Data Saver is " + dataSaverState;

        // Statuses 3, 4 and 5 mean the system may hibernate the app when it is unused
        Integer unusedAppRestrictionsStatus = PackageManagerCompat.getUnusedAppRestrictionsStatus(context.getApplicationContext()).get();
        // The get() call above blocks the calling thread until the future completes. Its checked
        // InterruptedException or ExecutionException is caught by the outer catch. The null test
        // comes before the comparisons, so unboxing never sees null.
        boolean hibernationEnabled = unusedAppRestrictionsStatus != null
                && (unusedAppRestrictionsStatus == 3 || unusedAppRestrictionsStatus == 4 || unusedAppRestrictionsStatus == 5);
        String hibernationState = hibernationEnabled ? "WILL" : "WILL NOT";
        // The wording is 'WILL' for statuses 3, 4 and 5 and 'WILL NOT' otherwise, and it is
        // highlighted with the same split as the other status lines.
        String hibernationHighlight = "Trip Logbook " + hibernationState + " be hibernated if not interacted with it for a time.";

        // Blocks are appended in a fixed section order: intro, WiFi, battery-saving features,
        // mobile data, Data Saver, hibernation. Optional blocks are inserted right after the
        // status line they relate to.
        List<FAQItemContent> content = new ArrayList();

        // buildStyledText$default with mask 192, binary 011000000, defaults only its seventh and
        // eighth parameters, so the last list is passed. Across this method, the state that leads
        // to a fix-up block ('OFF' here) goes in the fifth-position list and the healthy state in
        // the last.
        content.addAll(CollectionsKt.listOf(
                new FAQItemContent(EnumFAQItemContentType.Text,
                null, null, ProjectUtils.INSTANCE.buildAttributedText(context,
                        getDefaultSpanStyle(),
                "If you're 100% confident that you have resolved any issues raised, and your trip logging is still not working, check the following:",
                CollectionsKt.emptyList(), 17),
                null, null, 54, null),

                new FAQItemContent(EnumFAQItemContentType.Text,
                        null, null,
                        highlightHeading(context,"WiFi must be ON"),
                        null, null, 54, null),

                new FAQItemContent(EnumFAQItemContentType.Text,
                        null, null,
                        ProjectUtils.INSTANCE.buildAttributedText(context,
                                getDefaultSpanStyle(),
                                "Your phone uses the presence of Wi-Fi networks in the surrounding area to enhance location services on the device.\n\nYou do not have to be connected to any of these Wi-Fi networks.",
                                CollectionsKt.listOf("ON"), 17),
                        null, null, 54, null),

                new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                        "",
                        null,
                        ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                                getDefaultSpanStyle(),
                                wifiHighlight,
                                CollectionsKt.listOf("ON", "OFF"), 17,
                                CollectionsKt.listOf("OFF"),
                                null, null,
                                CollectionsKt.listOf("ON"),
                                192, null),
                        null, null, 52, null)
                ));

        // Added only when WiFi is off. Link mask 14 is binary 1110, so the link carries only its
        // text and an external action that opens the WiFi settings.
        if (!wifiEnabled) {
            content.addAll(CollectionsKt.listOf(
                    new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                            "",
                            null,
                    ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                                    getDefaultSpanStyle(),
                                    "TO FIX THIS:\n\nIn the 'Settings' app, the 'WiFi' setting should be listed under your Connections settings. Turn your WiFi ON.",
                                    CollectionsKt.listOf("TO FIX THIS:", "'Settings'", "Connections", "'WiFi'", "ON"), 17, CollectionsKt.emptyList(),
                                null, null, CollectionsKt.emptyList(), 192, null),
                            null, null, 52, null),
                    new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                            "",
                            null,
                            highlightSubheading(context, "FIX THIS"),
                            null, CollectionsKt.listOf(new FAQItemLink("FIX THIS", null, null, null, EnumFAQItemExternalActionIdentifier.OpenSettingsWiFi, 14, null)), 20, null)
            ));
        }

        // Power Saving is always item '1.' of the battery section, and its status line follows,
        // with 'ON' as the state that needs action.
        content.addAll(
                CollectionsKt.listOf(new FAQItemContent(
                                EnumFAQItemContentType.Text,
                                null, null,
                                highlightHeading(context,"Battery-Saving Features"),
                                null, null, 54, null),

                        new FAQItemContent(
                                EnumFAQItemContentType.Text,
                                null, null,
                                ProjectUtils.INSTANCE.buildAttributedText(context,
                                        getDefaultSpanStyle(),
                                        "When your device uses battery-saving features, Trip Logbook may be affected in various ways.\n\nThese features manage how apps behave when a device isn't connected to a power source and/or when the screen is off.\n\nBattery-saving features extend battery life by preventing apps from accessing the network and restricting activities such as location updates and notifications. This can affect Trip Logbook and cause your trips to not be recorded.\n\nCheck the following:",
                                        CollectionsKt.listOf("isn't connected to a power source", "screen is off", "- "), 17),
                                null,
                                null,
                                54, null),

                        new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                                "1.",
                                null,
                                ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                                        getDefaultSpanStyle(),
                                        "Power Saving",
                                        CollectionsKt.listOf("Power Saving"), 17,
                                        CollectionsKt.emptyList(),
                                        null, null,
                                        CollectionsKt.emptyList(),
                                        192, null),
                                null, null, 52, null),

                        new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                                "",
                                null,
                                ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                                        getDefaultSpanStyle(),
                                        "Power saving reduces battery consumption by limiting or deferring background CPU and network activity. This includes location retrieval and tasks related to logging trips while the app is closed or in the background (while you're driving).",
                                        CollectionsKt.listOf("Power Saving"), 17,
                                        CollectionsKt.emptyList(),
                                        null, null,
                                        CollectionsKt.emptyList(),
                                        192, null),
                                null, null, 52, null),

                        new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                "",
                null,
                ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                        getDefaultSpanStyle(),
                        powerHighlight,
                        CollectionsKt.listOf("ON", "OFF"), 17,
                        CollectionsKt.listOf("ON"),
                        null, null,
                        CollectionsKt.listOf("OFF"),
                        192, null),
                null, null, 52, null)
                        ));

        // Added only when power saving is active; the link opens the general settings screen.
        if (powerSaveActive) {
            content.addAll(CollectionsKt.listOf(
                    new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                            "",
                            null,
                            ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                                    getDefaultSpanStyle(),
                                    "In the 'Settings' app, under your Battery settings, look for the 'Power Saving' setting.",
                                    CollectionsKt.listOf("'Settings'", "Battery", "'Power Saving'"), 17,
                                    CollectionsKt.listOf("OFF"),
                                    null, null,
                                    CollectionsKt.listOf("ON"),
                                    192, null),
                            null, null, 52, null),
                    new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                            "",
                            null,
                            highlightSubheading(context, "FIX THIS"),
                            null, CollectionsKt.listOf(new FAQItemLink("FIX THIS", null, null, null, EnumFAQItemExternalActionIdentifier.OpenSettingsGeneral, 14, null)), 20, null)
            ));
        }

        // Running number for the optional battery items. It starts at 2 because Power Saving
        // always takes 1.
        int nextIndent = 2;
        // Worked example: with an optimized app and a throttling location mode, this section is
        // '2.' and nextIndent becomes 3, so the location section is '3.'. With Unknown
        // optimization, this block is skipped and the location section is '2.'.
        if (powerOptAffectsLocation) {
            String preamble = nextIndent + ".";
            nextIndent++;
            content.addAll(CollectionsKt.listOf(
                    new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                            preamble,
                            null,
                            ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                                    getDefaultSpanStyle(),
                                    "Never Sleeping Apps",
                                    CollectionsKt.listOf("Never Sleeping Apps"), 17,
                                    CollectionsKt.emptyList(),
                                    null, null,
                                    CollectionsKt.emptyList(),
                                    192, null),
                            null, null, 52, null),

                    new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                            "",
                            null,
                            ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                                    getDefaultSpanStyle(),
                            "All apps you install on your device will by default adhere to the global battery-saving settings you apply. When default battery-saving features apply to an app, the app is referred to as being 'Optimized'.\n\nYou can, however, 'approve' applications that will not be influenced by battery-saving features by adding them to the 'Non-Optimized' (or allowed) list on your device. This means that you can use battery-saving features on your device but those features will not affect the specific apps that you exclude.",
                                    CollectionsKt.listOf("'Optimized'", "'approve'", "'Non-Optimized' (or allowed)", "not be influenced", "SETTINGS", "'Non-Optimized Apps'", "'Never sleeping apps'", "'Apps that won't be put to sleep'"),
                                    17, CollectionsKt.emptyList(), null, null, CollectionsKt.emptyList(), 192, null),
                            null, null, 52, null),

                    new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                            "",
                            null,
                            ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                            getDefaultSpanStyle(),
                            "Trip Logbook " + powerOptInstruction + " be affected by battery-saving features.",
                            CollectionsKt.listOf("WILL", "WILL NOT"), 17,
                            CollectionsKt.listOf("WILL"),
                            null, null,
                            CollectionsKt.listOf("WILL NOT"),
                            192, null),
                            null, null, 52, null)
            ));

            // Added only for AppIsBatteryOptimized. It adds instructions and two links, one to the
            // battery allow-list settings and one to the app's own settings.
            if (shouldCheckAppAllowedList) {
                content.addAll(CollectionsKt.listOf(
                        new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                                "",
                                null,
                                ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                                        getDefaultSpanStyle(),
                            "If you want to ensure that Trip Logbook is not affected by battery-saving features you can add it to the list of allowed apps.\n\nTo do this, go to SETTINGS and search for 'sleep' or 'optimized'.\n\nDepending on what these settings are called on your device, select 'Non-Optimized Apps' or 'Never sleeping apps' or 'Apps that won't be put to sleep' from the search results and add Trip Logbook to the relevant section.",
                                        CollectionsKt.listOf("allowed apps", "SETTINGS", "'sleep'", "'optimized'", "'Non-Optimized Apps'", "'Never sleeping apps'", "'Apps that won't be put to sleep'"), 17, CollectionsKt.emptyList(),
                                    null, null, CollectionsKt.emptyList(), 192, null),
                            null, null, 52, null),

                        new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                            "",
                            null,
                            highlightSubheading(context, "SETTINGS"),
                                null, CollectionsKt.listOf(new FAQItemLink("SETTINGS", null, null, null, EnumFAQItemExternalActionIdentifier.OpenSettingsBatteryWhitelist, 14, null)), 20, null),

                        new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                                "",
                                null,
                                ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                                getDefaultSpanStyle(),
                                        "On some devices the battery optimization is managed inside the app specific settings.  Under Trip Logbook\u2019s App Permissions, tap on 'Battery' and choose the appropriate option.",
                                CollectionsKt.listOf("'Battery'"), 17,
                                    CollectionsKt.emptyList(),
                                null, null,
                                CollectionsKt.emptyList(),
                                192, null),
                        null, null, 52, null),

                        new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                                "",
                                null,
                                highlightSubheading(context, "APP PERMISSIONS"),
                                null, CollectionsKt.listOf(new FAQItemLink("APP PERMISSIONS", null, null, null, EnumFAQItemExternalActionIdentifier.OpenSettingsApp, 14, null)), 20, null)
                ));
            }
        }

        // Present for the four throttling or restricting location modes, numbered from nextIndent
        // as traced above. nextIndent is not advanced afterwards because no numbered item follows.
        if (locationWarningCode != 0) {
            // Produces '2.' or '3.', as shown in the worked example for the battery section.
            String displayPrefix = nextIndent + ".";

            // Four blocks: the numbered title, a general sentence, the mode-specific message
            // chosen by the switch, and a link to the location power-saving settings.
            content.addAll(CollectionsKt.listOf(
                    new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                            displayPrefix,
                            null,
                            ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                                    getDefaultSpanStyle(),
                            "Battery-Saving Effects on Location",
                            CollectionsKt.listOf("Battery-Saving Affects on Location"), 17,
                                    CollectionsKt.emptyList(),
                                null, null,
                                CollectionsKt.emptyList(),
                                192, null),
                            null, null, 52, null),

                    new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                            "",
                            null,
                        ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                                getDefaultSpanStyle(),
                            "Your device's power manager also manages how location behaves when battery-saving features are enabled.",
                                CollectionsKt.listOf("location","enabled"), 17,
                                CollectionsKt.emptyList(),
                            null, null,
                            CollectionsKt.emptyList(),
                            192, null),
                            null, null, 52, null),

                    new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                            "",
                            null,
                            ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                                    getDefaultSpanStyle(),
                                    locationWarningMessage,
                                    CollectionsKt.listOf("not adequate", "disabled"), 17,
                                    CollectionsKt.listOf("not adequate", "disabled"),
                                    null, null,
                                    CollectionsKt.emptyList(),
                                    192, null),
                            null, null, 52, null),

                    new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                            "",
                            null,
                            highlightSubheading(context, "LOCATION SETTINGS"),
                            null, CollectionsKt.listOf(new FAQItemLink("LOCATION SETTINGS", null, null, null, EnumFAQItemExternalActionIdentifier.OpenSettingsLocationAffectedByPowerSaving, 14, null)), 20, null)
            ));
        }

        // The mobile data heading, explanation and status line are always shown, whatever the
        // setting.
        content.addAll(CollectionsKt.listOf(
                new FAQItemContent(EnumFAQItemContentType.Text,
                        null, null,
                        highlightHeading(context,"Mobile Data"),
                        null, null, 54, null),
                new FAQItemContent(EnumFAQItemContentType.Text,
                        null, null,
                ProjectUtils.INSTANCE.buildAttributedText(context,
                        getDefaultSpanStyle(),
                        "Trip Logbook periodically requires an internet connection.\n\nWhen you're not connected to a WiFi network, ensure you have an active mobile data plan with a positive balance.\n\nIf the app is unable to connect to the internet, certain features may be affected.  For example, if you travel to a destination for which you have not created a place, Trip Logbook performs an Address Lookup, which requires an internet connection. Trip Logbook will also periodically validate your subscription.",
                        CollectionsKt.emptyList(), 17),
                        null, null, 54, null),
                new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                        "",
                        null,
                        ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                                getDefaultSpanStyle(),
                                mobileDataHighlight,
                                CollectionsKt.listOf("ON", "OFF"), 17,
                                CollectionsKt.listOf("OFF"),
                                null, null,
                                CollectionsKt.listOf("ON"),
                                192, null),
                        null, null, 52, null)
        ));
        // Added only when mobile data is off; the link opens the mobile data settings.
        if (!mobileDataEnabled) {
            content.addAll(CollectionsKt.listOf(
                    new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                        "",
                            null,
                            highlightSubheading(context, "FIX THIS"),
                        null, CollectionsKt.listOf(new FAQItemLink("FIX THIS", null, null, null, EnumFAQItemExternalActionIdentifier.OpenSettingsMobileData, 14, null)), 20, null)
            ));
        }

        // Added only when Data Saver is On. It covers the heading, the explanation, the status
        // line, the allow-list note and a settings link.
        if (dataSaverOptimized) {
            content.addAll(CollectionsKt.listOf(
                    new FAQItemContent(EnumFAQItemContentType.Text,
                            null, null,
                            highlightHeading(context,"Data Saver"),
                            null, null, 54, null),
                    new FAQItemContent(EnumFAQItemContentType.Text,
                            null, null,
                    ProjectUtils.INSTANCE.buildAttributedText(context,
                            getDefaultSpanStyle(),
                        "When you enable Data Saver and your device is on a metered network (Mobile Data), the system blocks background data usage.",
                            CollectionsKt.emptyList(), 17),
                            null, null, 54, null),
                    new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                            "",
                            null,
                    ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                            getDefaultSpanStyle(),
                            dataSaverHighlight,
                            CollectionsKt.listOf("ON", "OFF"), 17,
                                CollectionsKt.listOf("ON"),
                            null, null,
                            CollectionsKt.listOf("OFF"),
                            192, null),
                            null, null, 52, null),
                    new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                            "",
                            null,
                    ProjectUtils.INSTANCE.buildAttributedText(context,
                            getDefaultSpanStyle(),
                            "You can allow specific apps background metered data usage even when Data Saver is turned ON.\n\nIf Data Saver is on and Trip Logbook is not under the 'allowed' list, the app will not be able to connect to the internet.",
                            CollectionsKt.listOf("'allowed'", "ON"), 17),
                            null, null, 52, null),
                    new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                            "",
                            null,
                            highlightSubheading(context, "SETTINGS"),
                            null, CollectionsKt.listOf(new FAQItemLink("SETTINGS", null, null, null, EnumFAQItemExternalActionIdentifier.OpenSettingsMobileDataSaver, 14, null)), 20, null)
            ));
        }

        // The hibernation heading, explanation and status line are always shown. The explanation
        // passes mask 448 with two phrases in its fifth-position list.
        content.addAll(CollectionsKt.listOf(
                new FAQItemContent(EnumFAQItemContentType.Text,
                        null, null,
                        highlightHeading(context,"App Hibernation"),
                        null, null, 54, null),
                new FAQItemContent(EnumFAQItemContentType.Text,
                        null, null,
                ProjectUtils.INSTANCE.buildAttributedText(context,
                        getDefaultSpanStyle(),
                    "If you do not interact with Trip Logbook for an extended period of time, the Android operating system places Trip Logbook in a hibernation state.",
                        CollectionsKt.listOf("hibernation state", "do not"), 17),
                        null, null, 54, null),
                new FAQItemContent(EnumFAQItemContentType.Text,
                        null, null,
                ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                        getDefaultSpanStyle(),
                        "When this happens, all of Trip Logbook's permissions are reset. Trip Logbook will also not be notified when you connect to your vehicle via Bluetooth or when you leave or arrive at one of your Places. Additionally, you will not receive any trip logging notifications.",
                        CollectionsKt.listOf("reset", "connect to your vehicle via Bluetooth", "leave or arrive at one of your Places", "not receive", "not be notified"), 17,
                            CollectionsKt.listOf("reset", "not be notified"),
                        null, null,
                        null,
                        448, null),
                        null, null, 54, null),
                new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                        "",
                        null,
                        ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                                getDefaultSpanStyle(),
                                hibernationHighlight,
                                CollectionsKt.listOf("WILL", "WILL NOT"), 17,
                                CollectionsKt.listOf("WILL"),
                                null, null,
                                CollectionsKt.listOf("WILL NOT"),
                                192, null),
                        null, null, 52, null)
        ));


        // Added only when the restriction status is 3, 4 or 5. The link triggers the
        // DoNotHibernate external action.
        if (hibernationEnabled) {
            content.addAll(CollectionsKt.listOf(
                    new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                            "",
                            null,
                            ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                                    getDefaultSpanStyle(),
                                    "It is reasonable to expect that Trip Logbook should continue to log your trips when the app is closed or in the background (while you are driving).\n\nYou can therefore manage whether Trip Logbook is hibernated, even when you do not interact with the app.",
                                    CollectionsKt.emptyList(), 17,
                                    CollectionsKt.emptyList(),
                                null, null,
                                null,
                                448, null),
                            null, null, 52, null),
                    new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                        "",
                            null,
                            ProjectUtils.buildStyledText$default(ProjectUtils.INSTANCE, context,
                                    getDefaultSpanStyle(),
                        "Tap on " + "DO NOT HIBERNATE" + " below to edit Trip Logbook's settings.\n\nDepending on your device, turn OFF 'Pause app activity if unused' or 'Remove permissions if app is unused'.",
                                    CollectionsKt.listOf("'Pause app activity if unused'", "'Remove permissions if app is unused'", "OFF", "DO NOT HIBERNATE"), 17, CollectionsKt.emptyList(),
                                null, null, CollectionsKt.emptyList(), 192, null),
                            null, null, 52, null),
                    new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                            "",
                            null,
                    highlightSubheading(context, "DO NOT HIBERNATE"),
                    null, CollectionsKt.listOf(new FAQItemLink("DO NOT HIBERNATE", null, null, null, EnumFAQItemExternalActionIdentifier.DoNotHibernate, 14, null)), 20, null)
        ));
        }

        // The styled question quotes the troubleshooting tool name, and the shared troubleshooting
        // keywords go last.
        return new FAQItem(EnumFAQItemIdentifier.TripLoggingStillNotWorkingAfterTroubleshoot,
                null,
        ProjectUtils.INSTANCE.buildAttributedText(context,
                getDefaultSpanStyle(),
                "I have run and resolved the issues highlighted by the 'Troubleshoot Automatic Logging' tool. My trip logging still does not work. What can I do?",
                CollectionsKt.listOf("'Troubleshoot Automatic Logging'"), 17),
                CollectionsKt.listOf("run", "resolved", "issues", "highlighted", "trip", "logging", "troubleshoot", "automatic", "tool", "still", "does", "not", "work"),
                content, category, troubleshootKeywords);
        } catch (Throwable undeclared) {
            // rethrow throws Errors itself, returns RuntimeExceptions unchanged for this throw,
            // and wraps checked exceptions, so the method declares none.
            throw rethrow(undeclared);
        }
    }



    /**
     * Builds BluetoothFalseDisconnect from 20 blocks: an intro, nine numbered remedies and ten
     * unnumbered sub-steps a to j under remedy 7. It uses the shorter FAQItemContent and
     * FAQItemLink constructors that take no mask.
     */
    public final FAQItem createBluetoothFalseDisconnectItem(Context context, FAQCategory category) {
        // The highlighted phrase on the next line is a substring of this question, which is the
        // part that gets emphasis.
        String question = "My phone randomly disconnects from my vehicle's Bluetooth. How do I solve this problem?";
        String subHeadingString = "randomly disconnects from my vehicle's Bluetooth";
        // Search words for this entry; the shared Bluetooth keywords are passed separately at the
        // end.
        List<String> tags = CollectionsKt.listOf("randomly", "disconnects", "from", "Bluetooth", "solve", "problem" );
        String contentTitle = null;
        // Plain intro text. Its count of nine matches the nine numbered remedies below.
        String contentDetail = "Here are nine possible solutions to this problem. You can try any one, or a combination of these based on your circumstances.";
        // Remedy 3 links 'HERE' to SettingsUpgradeOperatingSystem, and that word is placed in both
        // highlight lists of buildStyledText.
        return new FAQItem(
                ProjectConstants.EnumFAQItemIdentifier.BluetoothFalseDisconnect,
                null,
                ProjectUtils.INSTANCE.buildAttributedText(
                    context
                ,   getDefaultSpanStyle()
                ,   question
                ,   CollectionsKt.listOf(subHeadingString )
                ,   17
                ),
                tags,
            CollectionsKt.listOf(
                new FAQItemContent(
                        ProjectConstants.EnumFAQItemContentType.Text,
                        contentTitle,
                        contentDetail
                )
            ,   new FAQItemContent(
                        ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                        "1.",
                        null,
                        ProjectUtils.INSTANCE.buildAttributedText(
                                context
                            ,   getDefaultSpanStyle()
                            ,   "It is not uncommon for a phone to be temperamental after a software update and/or a restart.\n\n" +
                                    "Your phone starts up relatively quickly.\n\n" +
                                    "After start up, give your phone an additional 5 minutes to initialise all the background services before attempting the Bluetooth connection.\n\n" +
                                    "Ensure you unlock your phone following the restart, before connecting to Bluetooth.\n\n" +
                                    "If the first Bluetooth connection attempt does not work as expected, simply turn off your phone’s Bluetooth.\n\n" +
                                    "On your phone, go to Settings, find the Bluetooth settings and toggle the switch OFF. Turn off your vehicle. Wait another 2 – 3 minutes, turn ON your phone’s Bluetooth, turn on your vehicle power/ignition and try again."
                            ,   CollectionsKt.listOf(
                                        "software update"
                                    ,   "a restart"
                                    ,   "Settings"
                                    ,   "Bluetooth settings"
                                    ,   "OFF"
                                    ,   "ON"
                                )
                            ,   17
                        )
                )
            ,   new FAQItemContent(
                    ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                    "2.",
                    null,
                    ProjectUtils.INSTANCE.buildAttributedText(
                            context
                        ,   getDefaultSpanStyle()
                        ,   "Shut your phone down. Leave your phone OFF for 5 minutes. Then power it ON again. It is good practice to restart your phone from time to time."
                        ,   CollectionsKt.listOf(
                                    "OFF"
                                ,   "ON"
                            )
                        ,   17
                    )
            )
            ,   new FAQItemContent(
                    ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                    "3.",
                    null,
                    ProjectUtils.INSTANCE.buildStyledText(
                            context
                        ,   getDefaultSpanStyle()
                        ,   "Ensure that your phone's operating system is up to date by installing any pending Android updates. Tap HERE to see how to do so."
                        ,   CollectionsKt.listOf("HERE" )
                        ,   17
                        ,   CollectionsKt.emptyList()
                        ,   CollectionsKt.listOf("HERE" )
                    ),
                    null,
                    CollectionsKt.listOf(
                            new FAQItemLink(
                                    "HERE"
                                ,   ProjectConstants.EnumFAQItemIdentifier.SettingsUpgradeOperatingSystem
                            )
                    )
            )
            ,   new FAQItemContent(
                    ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                    "4.",
                    null,
                    ProjectUtils.INSTANCE.buildAttributedText(
                            context
                        ,   getDefaultSpanStyle()
                        ,   "Verify that other electronic devices do not interfere with your phone's Bluetooth signal by removing them from the vehicle temporarily. If the problem goes away, it is likely an interference issue."
                        ,   CollectionsKt.listOf(
                                    "interfere"
                                ,   "interference"
                            )
                        ,   17
                    )
            )
            ,   new FAQItemContent(
                    ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                    "5.",
                    null,
                    ProjectUtils.INSTANCE.buildAttributedText(
                            context
                        ,   getDefaultSpanStyle()
                        ,   "While driving, try placing your phone in a location with the most direct access to your vehicle's head unit. Deep pockets, compartments and other physical obstacles can block the signal."
                        ,   CollectionsKt.listOf("block the signal" )
                        ,   17
                    )
            )
            ,   new FAQItemContent(
                    ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                    "6.",
                    null,
                    ProjectUtils.INSTANCE.buildAttributedText(
                            context
                        ,   getDefaultSpanStyle()
                        ,   "Evaluate the time of day and location of the false disconnects. Some electronic devices in the area may cause interference."
                        ,   CollectionsKt.listOf(
                                    "time of day"
                                ,   "location"
                            )
                        ,   17
                    )
            )
            ,   new FAQItemContent(
                    ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                    "7.",
                    null,
                    ProjectUtils.INSTANCE.buildAttributedText(
                            context
                        ,   getDefaultSpanStyle()
                        ,   "Try resetting the Bluetooth connection.\n\n" +
                                "Ensure that your phone is not connected to your vehicle when following these steps:"
                        ,   CollectionsKt.listOf("resetting" )
                        ,   17
                    )
            )
            ,   new FAQItemContent(
                    ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                    "",
                    null,
                    ProjectUtils.INSTANCE.buildAttributedText(
                            context
                        ,   getDefaultSpanStyle()
                        ,   "a. On your phone, go to Settings, then find the Bluetooth settings."
                        ,   CollectionsKt.listOf(
                                    "a."
                                ,   "Settings"
                                ,   "Bluetooth settings"
                            )
                        ,   17
                    )
            )
            ,   new FAQItemContent(
                    ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                    "",
                    null,
                    ProjectUtils.INSTANCE.buildAttributedText(
                            context
                        ,   getDefaultSpanStyle()
                        ,   "b. Under the Paired Devices, tap on the settings of the paired device that represents your vehicle's Bluetooth connection."
                        ,   CollectionsKt.listOf(
                                    "b."
                                ,   "Paired Devices"
                                ,   "settings"
                                ,   "paired device"
                            )
                        ,   17
                    )
            )
            ,   new FAQItemContent(
                    ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                    "",
                    null,
                    ProjectUtils.INSTANCE.buildAttributedText(
                            context
                        ,   getDefaultSpanStyle()
                        ,   "c. Unpair the device from your phone."
                        ,   CollectionsKt.listOf(
                                    "c."
                                ,   "Unpair"
                            )
                        ,   17
                    )
            )
            ,   new FAQItemContent(
                    ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                    "",
                    null,
                    ProjectUtils.INSTANCE.buildAttributedText(
                            context
                        ,   getDefaultSpanStyle()
                        ,   "d. Follow the same procedure and remove any other Bluetooth devices from the list that you no longer use."
                        ,   CollectionsKt.listOf(
                            "d."
                            ,   "no longer use"
                            )
                        ,   17
                    )
            )
            ,   new FAQItemContent(
                    ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                    "",
                    null,
                    ProjectUtils.INSTANCE.buildAttributedText(
                            context
                        ,   getDefaultSpanStyle()
                        ,   "e. Turn your phone's Bluetooth OFF. On your phone, go to Settings, find the Bluetooth settings and toggle the Bluetooth switch off."
                        ,   CollectionsKt.listOf(
                                    "e."
                                ,   "OFF"
                                ,   "Settings"
                                ,   "Bluetooth settings"
                            )
                        ,   17
                    )
            )
            ,   new FAQItemContent(
                    ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                    "",
                    null,
                    ProjectUtils.INSTANCE.buildAttributedText(
                            context
                        ,   getDefaultSpanStyle()
                        ,   "f. Now, go to your vehicle. On the vehicle Head Unit, delete your phone's Bluetooth connection."
                        ,   CollectionsKt.listOf(
                                    "f."
                                ,   "delete"
                                ,   "connection"
                            )
                        ,   17
                    )
            )
            ,   new FAQItemContent(
                    ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                    "",
                    null,
                    ProjectUtils.INSTANCE.buildAttributedText(
                            context
                        ,   getDefaultSpanStyle()
                        ,   "g. Turn OFF your vehicle ignition or power."
                        ,   CollectionsKt.listOf(
                                    "g."
                                ,   "OFF"
                            )
                        ,   17
                    )
            )
            ,   new FAQItemContent(
                    ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                    "",
                    null,
                    ProjectUtils.INSTANCE.buildAttributedText(
                            context
                        ,   getDefaultSpanStyle()
                        ,   "h. Turn ON your phone's Bluetooth."
                        ,   CollectionsKt.listOf(
                                    "h. "
                                ,   "ON"
                            )
                        ,   17
                    )
            )
            ,   new FAQItemContent(
                    ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                    "",
                    null,
                    ProjectUtils.INSTANCE.buildAttributedText(
                            context
                        ,   getDefaultSpanStyle()
                        ,   "i. Turn ON your vehicle’s power or ignition."
                        ,   CollectionsKt.listOf(
                                    "i."
                                ,   "ON"
                            )
                        ,   17
                    )
            )
            ,   new FAQItemContent(
                    ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                    "",
                    null,
                    ProjectUtils.INSTANCE.buildAttributedText(
                            context
                        ,   getDefaultSpanStyle()
                        ,   "j. Pair your phone to your vehicle’s Bluetooth."
                        ,   CollectionsKt.listOf(
                                    "j."
                                ,   "Pair"
                            )
                        ,   17
                    )
            )
            ,   new FAQItemContent(
                    ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                    "8.",
                    null,
                    ProjectUtils.INSTANCE.buildAttributedText(
                            context
                        ,   getDefaultSpanStyle()
                        ,   "Check with your vehicle manufacturer or head unit manufacturer whether there are any updates that need to be installed."
                        ,   CollectionsKt.listOf("updates" )
                        ,   17
                    )
            )
            ,   new FAQItemContent(
                    ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                    "9.",
                    null,
                    ProjectUtils.INSTANCE.buildAttributedText(
                            context
                        ,   getDefaultSpanStyle()
                        ,   "Consider whether you’ve dropped your phone recently. If your phone has taken a hard knock, it may have an underlying issue that will require repair."
                        ,   CollectionsKt.emptyList()
                        ,   17
                    )
            )
        ), // END CONTENTS LIST
            category,
            bluetoothKeywords
        );
    }

    /**
     * Builds BluetoothTest: two paragraphs and a link that starts the in-app Bluetooth setup
     * walkthrough through an external action identifier instead of another entry.
     */
    public final FAQItem createBluetoothTestItem(Context context, FAQCategory category) {
        String question = "How do I test that my Bluetooth connection setup works?";
        // Highlighted together with 'test' in the question.
        String subHeadingString = "Bluetooth Connection";
        List<String> tags = CollectionsKt.listOf("test", "bluetooth", "connection", "setup", "work", "works" );

        // The contents are made with mutableListOf, unlike most entries here, which use a
        // read-only listOf.
        return new FAQItem(
                ProjectConstants.EnumFAQItemIdentifier.BluetoothTest,
                null,
                ProjectUtils.INSTANCE.buildAttributedText(
                        context
                    ,   getDefaultSpanStyle()
                    ,   question
                    ,   CollectionsKt.listOf(
                                "test"
                            ,   subHeadingString )
                    ,   17
                ),
                tags,
                CollectionsKt.mutableListOf(
                        new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.Text,
                            null,
                            null,
                            ProjectUtils.INSTANCE.buildAttributedText(
                                    context
                                ,   getDefaultSpanStyle()
                                ,   "Trip Logbook has a step by step in-app Walkthrough that you can follow to test that your vehicle's Bluetooth connection will log your trips."
                                ,   CollectionsKt.listOf("Walkthrough" )
                                ,   17
                            )
                    )
                ,   new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.Text,
                            null,
                            null,
                            ProjectUtils.INSTANCE.buildAttributedText(
                                    context
                                ,   getDefaultSpanStyle()
                                ,   "When you are ready to start testing, go to your vehicle, then begin the Walkthrough"
                                ,   CollectionsKt.emptyList()
                                ,   17
                            )
                    )
                ,   new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.Text,
                            null,
                            null,
                            highlightSubheading(
                                    context,
                                "Begin the Walkthrough"
                            ),
                            null,
                            CollectionsKt.listOf(
                                    new FAQItemLink(
                                            "Begin the Walkthrough" ,
                                            null,
                                            null,
                                            null,
                                            ProjectConstants.EnumFAQItemExternalActionIdentifier.LaunchWalkthroughBluetoothSetup
                                    )
                            )
                    )
                ),
                category,
            tripKeywords
        );
    }

    /**
     * Builds BluetoothVerify: seven numbered checks, with images after checks 1 (three
     * continuations), 2, 3 and 4. Check 6 links 'HERE' to BluetoothTest.
     */
    public final FAQItem createBluetoothVerifyItem(Context context, FAQCategory category) {
        String question = "How do I verify my Bluetooth connection setup?";
        // Highlighted along with 'verify' in the question.
        String subHeadingString = "setup";
        List<String> tags = CollectionsKt.listOf("verify", "bluetooth", "connection", "setup" );

        // The vehicles menu label is read from resources in check 1 and again in a highlight list
        // later on. The Bluetooth permission name comes from ProjectConstants, in both text and
        // highlight.
        return new FAQItem(
                ProjectConstants.EnumFAQItemIdentifier.BluetoothVerify,
                null,
                ProjectUtils.INSTANCE.buildAttributedText(
                        context
                    ,   getDefaultSpanStyle()
                    ,   question
                    ,   CollectionsKt.listOf(
                                "verify"
                            ,   subHeadingString
                        )
                    ,   17
                ),
                tags,
                CollectionsKt.mutableListOf(
                     new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.Text,
                            null,
                            null,
                            ProjectUtils.INSTANCE.buildAttributedText(
                                    context
                                ,   getDefaultSpanStyle()
                                ,   "If trips are not automatically started in Trip Logbook when your phone connects to your vehicle, verify the following:"
                                ,   CollectionsKt.emptyList()
                                ,   17
                            )
                    )
                ,   new FAQItemContent(
                        ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                        "1.",
                        null,
                        ProjectUtils.INSTANCE.buildAttributedText(
                                context,
                                getDefaultSpanStyle(),
                                "The Correct Bluetooth Connection:\n\n" +
                                        "From the main menu in Trip Logbook, tap on " + context.getString(R.string.drawer_menu_item_my_vehicles) + ".\n\n" +
                                        "Tap 'EDIT' on your vehicle card." ,
                                CollectionsKt.listOf("The Correct Bluetooth Connection:",
                                        "'EDIT'"
                                ),
                                17
                        )
                )
                ,   new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.Image,
                            null,
                            null,
                            null,
                            R.drawable.tlb_faq_settings_vehicles_diagram_1_dark
                    )
                ,   new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                            "",
                            null,
                            ProjectUtils.INSTANCE.buildAttributedText(
                                    context,
                                    getDefaultSpanStyle(),
                                    "Scroll down to 'Trip Trigger' and verify that the correct Bluetooth Connection is selected under the '" + ProjectConstants.EnumVehicleTripTrigger.Bluetooth.getDisplayName() + "' Trip Trigger.",
                                    CollectionsKt.listOf(
                                            "'Trip Trigger'",
                                            "'" + ProjectConstants.EnumVehicleTripTrigger.Bluetooth.getDisplayName() + "'"
                                    )
                                    ,   17
                            )
                    )
                ,   new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.Image,
                            null,
                            null,
                            null,
                            R.drawable.tlb_faq_settings_vehicles_diagram_2_dark
                    )
                ,   new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                            "",
                            null,
                            ProjectUtils.INSTANCE.buildAttributedText(
                                    context
                                ,   getDefaultSpanStyle()
                                ,   "If you're uncertain whether the connection you've selected is the correct one, you can validate it as follows:\n\n" +
                                        "Connect your phone to your vehicle via Bluetooth. While connected, open 'Bluetooth' in the Settings app on your phone.\n\n" +
                                        "The paired Bluetooth devices should be listed, and the current active connection should be indicated.\n\n" +
                                        "In the example below, the active connection is marked in blue and the description indicates that it is connected for calls and audio."
                                ,   CollectionsKt.listOf(
                                            "Settings"
                                        ,   context.getString(R.string.drawer_menu_item_my_vehicles)
                                        ,   "'Bluetooth'"
                                    )
                                ,   17
                            )
                    )
                ,   new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.Image,
                            null,
                            null,
                            null,
                            R.drawable.license_content_faq_bluetooth_connection_02_dark
                    )
                ,   new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                            "",
                            null,
                            ProjectUtils.INSTANCE.buildAttributedText(
                                    context
                                ,   getDefaultSpanStyle()
                                ,   "Confirm that the name of the connected device in the Bluetooth settings matches the name you've selected for the 'Bluetooth Connection' in Trip Logbook.\n\n" +
                                    "If not change the 'Bluetooth Connection' in Trip Logbook and select the correct connection.\n\n" +
                                    "Remember to save the vehicle information when making changes by tapping on the blue checkmark action button in the bottom right corner."
                                ,   CollectionsKt.listOf("save", "'Bluetooth Connection'" )
                                ,   17
                            )
                    )
                ,   new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.Image,
                            null,
                            null,
                            null,
                            R.drawable.license_content_faq_bluetooth_connection_03_dark
                    )
                ,   new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                            "2.",
                            null,
                            ProjectUtils.INSTANCE.buildAttributedText(
                                    context
                                ,   getDefaultSpanStyle()
                                ,   "The '" + ProjectConstants.EnumVehicleTripTrigger.Bluetooth.getDisplayName() + "' Trip Trigger:\n\n" +
                                        "Ensure that you've selected  '" + ProjectConstants.EnumVehicleTripTrigger.Bluetooth.getDisplayName() + "' as your vehicle's 'Trip Trigger'.\n\n" +
                                        "If not, edit the vehicle and select " + ProjectConstants.EnumVehicleTripTrigger.Bluetooth.getDisplayName() + " as the Trip Trigger."
                                ,   CollectionsKt.listOf(
                                            "The '" + ProjectConstants.EnumVehicleTripTrigger.Bluetooth.getDisplayName() + "' Trip Trigger:"
                                        ,   "'" + ProjectConstants.EnumVehicleTripTrigger.Bluetooth.getDisplayName() + "'"
                                        ,   "'Trip Trigger'"
                                )
                                ,   17
                            )
                    )
                ,   new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.Image,
                            null,
                            null,
                            null,
                            R.drawable.tlb_faq_settings_vehicles_diagram_3_dark
                    )
                ,   new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                            "3.",
                            null,
                            ProjectUtils.INSTANCE.buildAttributedText(
                                    context
                                ,   getDefaultSpanStyle()
                                ,   "Bluetooth must be ON:\n\n" +
                                        "Ensure that Bluetooth is switched ON via the Settings app on your Android phone."
                                ,   CollectionsKt.listOf(
                                            "Bluetooth must be ON:"
                                        ,   "ON"
                                    )
                                ,   17
                            )
                    )
                ,   new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.Image,
                            null,
                            null,
                            null,
                            R.drawable.tlb_faq_bluetooth_08
                    )
                ,   new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                            "4.",
                            null,
                            ProjectUtils.INSTANCE.buildAttributedText(
                                    context
                                ,   getDefaultSpanStyle()
                                ,   ProjectConstants.INSTANCE.getBluetoothPermissionName() + " permissions:\n\n" +
                                        "Open the main menu in Trip Logbook, then tap on Settings.\n\n" +
                                        "This will open the Android App info page for Trip Logbook.\n\n" +
                                        "Tap Permissions, then tap on " + ProjectConstants.INSTANCE.getBluetoothPermissionName() + ".\n\n" +
                                        "Ensure that Allow is selected."
                                ,   CollectionsKt.listOf(
                                            ProjectConstants.INSTANCE.getBluetoothPermissionName() + " permissions:"
                                        ,   "Settings"
                                        ,   "Allow"
                                    )
                                ,   17
                            )
                    )
                ,   new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.Image,
                            null,
                            null,
                            null,
                            R.drawable.tlb_faq_enabling_permissions_02_dark
                    )
                ,   new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                            "5.",
                            null,
                            ProjectUtils.INSTANCE.buildAttributedText(
                                    context,
                                    getDefaultSpanStyle(),
                                    "Vehicle Bluetooth to Phone connection must be active and operational:\n\n" +
                                            "Ensure that your phone has an Active connection to your vehicle via Bluetooth by doing either of the following:\n\n" +
                                            "When using your built in car radio or head unit:\n" +
                                            "As a quick test, play music stored on your phone via your vehicle's Bluetooth connection.\n\n" +
                                            "Note: If you have Android Auto, this should still work. Android Auto and the vehicle Bluetooth connection work seamlessly together.\n\n" +
                                            "For this test, use Android Auto wirelessly if possible. Later, when you connect using Android Auto via cable, everything should still work. The Bluetooth connection should stay connected whether Android Auto connects via wireless or wired connection.\n\n" +
                                            "When using a hands-free Bluetooth kit:\n" +
                                            "As a test, call someone or dial your voice mail.",
                                    CollectionsKt.listOf(
                                                "Vehicle Bluetooth to Phone connection must be active and operational:"
                                            ,   "When using your built in car radio or head unit:"
                                            ,   "When using a hands-free Bluetooth kit:"
                                        )
                                    ,   17
                            )
                    )
                ,   new FAQItemContent(
                        ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                        "6.",
                        null,
                        ProjectUtils.INSTANCE.buildStyledText(
                        context
                        ,   getDefaultSpanStyle()
                        ,   "After successfully completing all the previous steps, test that your setup works by following the instructions HERE."
                        ,   CollectionsKt.listOf("HERE" )
                        ,   17
                        ,   CollectionsKt.emptyList()
                        ,   CollectionsKt.listOf("HERE" )
                    ),
                    null,
                        CollectionsKt.listOf(
                    new FAQItemLink(
                            "HERE"
                            ,   ProjectConstants.EnumFAQItemIdentifier.BluetoothTest
                    )
                )
                )
                ,   new FAQItemContent(
                        ProjectConstants.EnumFAQItemContentType.TextWithIndentItem,
                        "7.",
                        null,
                        ProjectUtils.INSTANCE.buildAttributedText(
                                context
                            ,   getDefaultSpanStyle()
                            ,   "In the unlikely event that your trips are still NOT started and stopped automatically, please contact support for assistance."
                            ,   CollectionsKt.listOf("still NOT" )
                            ,   17
                        )
                )
                ),
                category,
            tripKeywords
        );
    }

    /**
     * Builds GeneralLocationAccuracy: a paragraph, an info icon image and a second paragraph. Many
     * entries link to this one.
     */
    public FAQItem buildLocationAccuracyItem(Context context, FAQCategory categoryType) {
        FAQItem faqItem;
        String title = "How can I view my phone’s location accuracy?";
        // Arrays.asList gives a fixed-size list: elements can be replaced but none added or
        // removed.
        List<String> tags = Arrays.asList("How", "can", "view", "phone", "location", "accuracy");
        String content = "At any time, if you want to get an indication of your location accuracy, you can do so by tapping on any waypoint on the interactive map.";
        String content2 = "The waypoint information is available via the map while a trip is in progress. You can also view the route of a recently logged trip.";
        // Boxed so it can be passed as the image parameter of FAQItemContent.
        Integer infoIcon = R.drawable.ic_faq_info;
        ProjectConstants.EnumFAQItemIdentifier itemIdentifier = ProjectConstants.EnumFAQItemIdentifier.GeneralLocationAccuracy;

        // Only 'location accuracy' is highlighted in the question.
        SpannableStringBuilder titleSpannableText = ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), title, Arrays.asList("location accuracy"), 17);

        // the trailing mask and marker select the default values of the omitted constructor arguments
        List<FAQItemContent> itemContent = Arrays.asList(
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, content, null, null, null, 58, null),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Image, null, null, null, infoIcon, null, 46, null),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, content2, null, null, null, 58, null)
        );

        // The accuracy keywords are passed as the shared field, not a copy.
        faqItem = new FAQItem(itemIdentifier, null, titleSpannableText, tags, itemContent, categoryType, accuracyKeywords);

        return faqItem;
    }

    /**
     * Builds LoggingModesAutPToBetter: nine Text blocks that alternate styled paragraphs with
     * highlightHeading section headings, starting with an introductory paragraph.
     */
    public FAQItem buildTripTriggerLimitationsItem(Context context, FAQCategory categoryType) {
        FAQItem faqItem;
        // The Places name is read through getString() here and in the other texts of this method,
        // while most other builders use getDisplayName().
        String title = "Understanding the '" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "' Trip Trigger Limitations";
        List<String> tags = Arrays.asList("Understanding", "places", "trip", "trigger", "Limitations");

        ProjectConstants.EnumFAQItemIdentifier itemIdentifier = ProjectConstants.EnumFAQItemIdentifier.LoggingModesAutPToBetter;

        // The quoted Places name and 'Limitations' are highlighted.
        SpannableStringBuilder titleSpannableText = ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), title, Arrays.asList("'" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "'", "Limitations"), 17);

        SpannableStringBuilder section1SpannableText = ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "In order to understand the '" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "' Trip Trigger limitations, we first need to take a look at how your phone's location is determined.", Arrays.asList("'" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "'"), 17);
        SpannableStringBuilder section2SpannableText = highlightHeading(context, "Location Services on your Phone");

        // The separators here are newline, space, newline rather than a blank line, so the spacing
        // between paragraphs differs from the otherwise similar text in the wrong-place entry.
        String section3 = "Your phone uses a combination of GPS, Wi-Fi and Cellular Networks for location awareness.\n \n" +
                "When you're driving, GPS is the most accurate, provided your phone has a clear view to the satellites in the sky above. Buildings, bridges, trees, underground tunnels, mountains, clothing, and the human body can prevent satellite GPS signals from reaching your phone.\n \n" +
                "When your phone has poor satellite reception, the device falls back to alternative location sources, such as local Wi-Fi networks in your immediate vicinity or the cellular network in the area.\n \n" +
                "We’ve seen the GPS accuracy range between 8 – 25m. When GPS is unavailable, but Wi-Fi is available, location accuracy is usually between 20 - 50 meters." +
                "\n\nWhen GPS signals are obstructed and Wi-Fi location isn't available (for example, when you are driving in mountainous rural areas) the location accuracy degrades significantly.\n\nLocation accuracy can degrade anywhere between several hundred meters to several kilometers.";

        // An empty highlight list, so the accuracy primer is unstyled.
        SpannableStringBuilder section3SpannableText = ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), section3, Collections.emptyList(), 17);


        SpannableStringBuilder section4SpannableText = highlightHeading(context, "GPS vs Wi-Fi vs Cellular Location");

        // An unstyled paragraph comparing GPS, cellular and Wi-Fi location.
        String section5 = "Your phone's GPS cannot be activated permanently because it will impact battery life. In general, Cellular networks are much less accurate in terms of determining accurate location. This leaves Wi-Fi that does a much better job when used to determine location.\n\n" +
                "Wi-Fi location uses less power than GPS location tracking. However, sometimes Wi-Fi networks are just not available. Although your phone does not have to be physically connected to a specific Wi-Fi network, the absence of surrounding Wi-Fi networks renders Wi-Fi location unavailable.\n\n" +
                "This presents a location accuracy problem.";

        SpannableStringBuilder section5SpannableText = ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), section5, Collections.emptyList(), 17);

        SpannableStringBuilder section6SpannableText = highlightHeading(context, "Why is Location Accuracy Important?");

        // The highlight below pairs the quoted name with ' Trip Trigger', exactly as the phrase is
        // written here.
        String section7 = "Your Places are Geofences. Geofence entry/exit triggers are dependent on location accuracy.\n\n" +
                "The '" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "' Trip Trigger is dependent on Android notifying Trip Logbook when your phone enters or exits your Place boundaries. When location accuracy is not what it should be, this can cause your trips not to be started or ended at the right time. This is because your location may not be correctly plotted inside, or outside, of your Place boundaries.\n\n" +
                "Additionally, these geofence entry or exit notifications may not be generated timeously. Worst case scenario, these notifications may not be generated at all.\n\n" +
                "Unfortunately, Trip Logbook has no control over this.";

        SpannableStringBuilder section7SpannableText = ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), section7, Arrays.asList("'" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "' Trip Trigger"), 17);

        SpannableStringBuilder section8SpannableText = highlightHeading(context, "The Advantage of Vehicle Aware Trip Triggers");

        // Both trigger names appear twice in this section; the highlight list below quotes only
        // the Bluetooth one.
        String section9 = "When using the '" + ProjectConstants.EnumVehicleTripTrigger.Bluetooth.getString() + "' Trip Trigger as opposed to the '" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "' Trip Trigger, the experience is remarkably different.\n\n" +
                "With the '" + ProjectConstants.EnumVehicleTripTrigger.Bluetooth.getString() + "' Trip Trigger, trips are reliably and consistently started and stopped at exactly the right time. The reason for this is that Bluetooth connect and disconnect events are much more reliable than relying on Geofence triggers.\n\n" +
                "A trip is started immediately when your phone connects to your vehicle via Bluetooth. A trip is ended and logged when your phone disconnects from your vehicle's Bluetooth connection. Trip tracking only occurs when you’re in your vehicle.\n";

        SpannableStringBuilder section9SpannableText = ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), section9, Arrays.asList("'" + ProjectConstants.EnumVehicleTripTrigger.Bluetooth.getString() + "'", "exactly the right time", "Trip tracking only occurs when you’re in your vehicle"), 17);

        // The fixed-size array list is copied into an ArrayList, so the caller receives a
        // resizable content list.
        ArrayList<FAQItemContent> itemContent = new ArrayList<>(Arrays.asList(
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, section1SpannableText, null, null, 54, null),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, section2SpannableText, null, null, 54, null),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, section3SpannableText, null, null, 54, null),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, section4SpannableText, null, null, 54, null),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, section5SpannableText, null, null, 54, null),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, section6SpannableText, null, null, 54, null),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, section7SpannableText, null, null, 54, null),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, section8SpannableText, null, null, 54, null),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, section9SpannableText, null, null, 54, null)
        ));

        // Trip words followed by start/stop words, 2 + 5 = 7 related keywords, in a new list.
        List<String> customKeywords = CollectionsKt.plus(tripKeywords, startStopKeywords);
        faqItem = new FAQItem(itemIdentifier, null, titleSpannableText, tags, itemContent, categoryType, customKeywords);

        return faqItem;
    }

    public FAQItem buildPlacesNotTriggeringItem(Context context, FAQCategory categoryType) {
        FAQItem faqItem;
        // The question is built around the Places name, and the highlight list below picks out the
        // quoted name plus ' Trip Trigger'.
        String title = "Why does the '" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "' Trip Trigger not start and/or end my trips automatically?";
        List<String> tags = Arrays.asList("trip", "not", "automatically", "started", "auto", "logging", "places", "only");

        // placeholder text that is replaced by the button icon
        String item2ParagraphValue = "phnplc";
        // Width and height of the create-place icon, 30 dp converted to pixels.
        int iconSize = DeviceHelper.INSTANCE.dpToPx(30);
        // The token is replaced by the create-place drawable, and then the listed phrase gets the
        // poppins_black typeface before build() produces the text.
        SpannableStringBuilder item2IndentSpannable = SpannableTextBuilder.addPlaceholder$default(new SpannableTextBuilder(context.getApplicationContext())
                .setText("Tap the Create New Place button " + item2ParagraphValue + " next to the 'To' field address."), item2ParagraphValue, R.drawable.create_place, iconSize, iconSize, false, 16, null)
                .addTypeface(R.font.poppins_black, 0, Collections.singletonList("Create New Place"), true)
                .build();

        ProjectConstants.EnumFAQItemIdentifier itemIdentifier = ProjectConstants.EnumFAQItemIdentifier.LoggingModesNotWorkingAUTP;

        SpannableStringBuilder titleSpannableText = ProjectUtils.INSTANCE.buildAttributedText(context,getDefaultSpanStyle(), title, Arrays.asList("'" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "' Trip Trigger"), 17);
        // Only 'Places' is highlighted in the opening sentence.
        SpannableStringBuilder section1SpannableText = ProjectUtils.INSTANCE.buildAttributedText(context,getDefaultSpanStyle(), "The most common cause is that you haven't created Places for the locations you travel from and to.", Arrays.asList("Places"), 17);

        String section3 = "With the '" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "' Trip Trigger, a trip will be started automatically every time you leave one of your Places. A trip will be ended and logged automatically every time you arrive at one of your Places.\n\n" +
                "If you don't create a Place for each of your locations, your trips cannot be started and ended automatically.";
        // 'Places.' is highlighted with its full stop, matching the end of the first sentence.
        SpannableStringBuilder section3SpannableText = ProjectUtils.INSTANCE.buildAttributedText(context,getDefaultSpanStyle(), section3, Arrays.asList("Places.", "'" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "'"), 17);

        SpannableStringBuilder section4SpannableText = ProjectUtils.INSTANCE.buildAttributedText(context,getDefaultSpanStyle(), "To get going with the '" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "' Trip Trigger:", Arrays.asList("'" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "'"), 17);

        // The trip-in-progress menu label is read for the sentence and again for the highlight
        // list, so both come from the same resource.
        SpannableStringBuilder item4ParagraphValue = ProjectUtils.INSTANCE.buildAttributedText(context,getDefaultSpanStyle(), "The first time you arrive at a new location for which you have NOT created a Place, end the trip manually on the '" + ContextCompat.getString(context, R.string.text_string_menu_option_trip_in_progress) + "' or 'Trip in Progress' screen. Trip Logbook will use the location to look up the address. This address is populated in the 'Travel To' field of the trip details automatically.",
                Arrays.asList("NOT", "manually", "Travel To", "first time", "new location", "'" + ContextCompat.getString(context, R.string.text_string_menu_option_trip_in_progress) + "'", "'Trip in Progress'"), 17);

        // Display order: three paragraphs, numbered steps 1 to 5, a screenshot, a continuation,
        // step 6, a note about steps 4 to 6, an additional-information heading, three paragraphs,
        // two links (to PrivacyLocationPermission and SettingsLocationPermissionAlways), and a
        // closing paragraph.
        ArrayList<FAQItemContent> itemContent = new ArrayList<>(Arrays.asList(
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, section1SpannableText, null, null, 54, null),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, section3SpannableText, null, null, 54, null),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, section4SpannableText, null, null, 54, null),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.TextWithIndentItem, "1.",
                        "Ensure that you created a Place for your current location. If you have not done this, do so now by going to " + context.getString(R.string.text_string_heading_places) + " on the main menu.\n\nA trip should be started automatically when you leave this place.",
                        null, null, null, 56, null
                ),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.TextWithIndentItem, "2.",
                    "Ensure that you created a Place for your next destination. If you have not done this, do so now by going to " + context.getString(R.string.text_string_heading_places) + " on the main menu.\n\nA trip should be ended and logged automatically when you arrive at this place.",
                    null, null, null, 56, null
                ),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.TextWithIndentItem, "3.",
                        "Create Places for each of your other locations that you visit frequently. If you have not done this, do so now by going to " + context.getString(R.string.text_string_heading_places) + " on the main menu.",
                        null, null, null, 56, null
                ),
                        new FAQItemContent(ProjectConstants.EnumFAQItemContentType.TextWithIndentItem, "4.", null, item4ParagraphValue, null, null, 52, null
                ),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.TextWithIndentItem, "5.", null, item2IndentSpannable, null, null, 52, null
                ),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Image, null, null, null, R.drawable.screenshot_3c, null, 46, null),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.TextWithIndentItem, "", null, ProjectUtils.INSTANCE.buildAttributedText(context,getDefaultSpanStyle(), "This will allow you to create a Place for this location.", Collections.emptyList(), 17), null, null, 52, null),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.TextWithIndentItem, "6.", "The next time you leave this newly created Place, a trip will be started automatically.", null, null, null, 56, null)
                ,
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, ProjectUtils.INSTANCE.buildAttributedText(context,getDefaultSpanStyle(),"NOTE: If you don't want to follow the steps in points 4, 5 and 6 above, ensure that you create a Place for each of your locations.", Arrays.asList("NOTE:"), 17), null, null, 54, null)
                ,
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, highlightHeading(context,"Additional Information"), null, null, 54, null)
                ,
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, "When creating your Places, ensure that the boundaries are correct by following the on screen guidance.", null, null, null, 58, null)
                ,
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, "Ensure that the boundary of your Place is not too small and that it adequately covers the area where you park your vehicle. If the boundary is not correctly sized and placed, Trip Logbook will not trigger entry and exit events for your Place.", null, null, null, 58, null)
                ,
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, ProjectUtils.INSTANCE.buildAttributedText(context,getDefaultSpanStyle(), "When you close and restart Trip Logbook, and your Trip Trigger is set to '" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "', Trip Logbook will verify that 'Allow all the Time' Location Permission is granted.\n\nThis is required to track and log your trips while you drive. Trip Logbook is notified when you arrive at, or leave, one of your Places. Granting this permission ensures that these notifications are received when Trip Logbook is in a background state. For more information:", Arrays.asList("'Allow all the Time' Location Access Permission", "'" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "'"), 17), null, null, 54, null)
                ,
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.TextWithIndentItem, "", null, highlightSubheading(context,"Why 'Allow all the Time' location permission is required."), null, Collections.singletonList(new FAQItemLink("Why 'Allow all the Time' location permission is required.",ProjectConstants.EnumFAQItemIdentifier.PrivacyLocationPermission, null, null, null, 28, null)), 20, null)
                ,
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.TextWithIndentItem, "", null, highlightSubheading(context,"How to grant 'Allow all the Time' location permission."), null, Collections.singletonList(new FAQItemLink("How to grant 'Allow all the Time' location permission.",ProjectConstants.EnumFAQItemIdentifier.SettingsLocationPermissionAlways, null, null, null, 28, null)), 20, null)
                ,
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, "If you're still having trouble, we'd like to help. Please contact us via " + ContextCompat.getString(context, R.string.text_string_menu_option_settings) + " on the main menu.", null, null, null, 58, null)
        ));

        // Same merged related keywords as the limitations entry, trip plus start/stop words.
        List<String> customKeywords = CollectionsKt.plus(tripKeywords, startStopKeywords);
        faqItem = new FAQItem(itemIdentifier, null, titleSpannableText, tags, itemContent, categoryType, customKeywords);

        return faqItem;
    }



    /**
     * Builds LoggingModesVehicleAwareBest. The numbered advantages shift depending on a settings
     * flag read at build time, and the entry ends with a demo video link.
     */
    public final FAQItem createVehicleAwareFaq(Context context, FAQCategory category) {
        ProjectConstants.EnumVehicleTripTrigger bluetoothTrigger = ProjectConstants.EnumVehicleTripTrigger.Bluetooth;
        // Used both as the video subheading and as the link text, so the two stay identical.
        String videoTitle = bluetoothTrigger.getDisplayName() + " Trip Trigger Demo Video (4 minutes)";
        RepositorySettings.Companion companion = RepositorySettings.Companion;
        Context applicationContext = context.getApplicationContext();
        // Throws a NullPointerException if getApplicationContext returned null.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Read once and used in both conditional blocks, so both optional advantages are shown or
        // hidden together.
        boolean authenticatedOrSouthAfrica = companion.isAuthenticatedOrSouthAfrica(applicationContext);
        List contentList = new ArrayList();
        ProjectConstants.EnumFAQItemContentType enumFAQItemContentType = ProjectConstants.EnumFAQItemContentType.Text;
        // Mask 50 is binary 110010: the plain text and an explicit null styled text are passed,
        // while the prefix, image and links default.
        FAQItemContent faqItemContent = new FAQItemContent(enumFAQItemContentType, null, "Adding Bluetooth to your vehicle in Trip Logbook will enable you to use a vehicle aware Trip Trigger and ensure an exceptional trip logging experience.\n\nThe advantages are listed below.", null, null, null, 50, null);
        ProjectUtils projectUtils = ProjectUtils.instance;
        // highlightTextWithLinks with mask 384 keeps its seventh-position list, which holds 'TAP
        // HERE'.
        SpannableStringBuilder afterMarketText = ProjectUtils.highlightTextWithLinks(
                projectUtils,
                context,
                getDefaultSpanStyle(),
                "If you do not have Bluetooth in your vehicle, the good news is that it can be added easily. To learn more, TAP HERE.",
                CollectionsKt.listOf("TAP HERE"),
                17, CollectionsKt.emptyList(),
                CollectionsKt.listOf("TAP HERE"), null, null, 384, null);
        // Content mask 18 is binary 010010, so the prefix and image default. The link opens
        // BluetoothAfterMarket.
        FAQItemContent faqItemContent2 = new FAQItemContent(enumFAQItemContentType, null, null, afterMarketText, null,
                CollectionsKt.listOf(new FAQItemLink("TAP HERE", ProjectConstants.EnumFAQItemIdentifier.BluetoothAfterMarket, null, null, null, 28, null)),
                18, null);
        FAQItemContent faqItemContent3 = new FAQItemContent(enumFAQItemContentType, null, null, highlightHeading(context, "How will the Vehicle Aware Trip Trigger benefit you?"), null, null, 54, null);
        ProjectConstants.EnumFAQItemContentType enumFAQItemContentType2 = ProjectConstants.EnumFAQItemContentType.TextWithIndentItem;
        FAQItemContent firstAdvantage = new FAQItemContent(enumFAQItemContentType2, "1.", null,
                ProjectUtils.highlightTextWithLinks(
                        projectUtils,
                        context,
                        getDefaultSpanStyle(),
                        "The '" + bluetoothTrigger.getDisplayName() + "' Trip Trigger is the only trigger that makes Trip Logbook vehicle aware. This is the most reliable indicator that you\u2019re driving your vehicle.",
                        CollectionsKt.listOf("'" + bluetoothTrigger.getDisplayName() + "'"),
                        17,
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(), null, null, 384, null),
                null, null, 48, null);
        // The first five blocks (intro, after-market link, heading and advantages 1 and 2) are
        // always added, in this order.
        FAQItemContent[] introContents = new FAQItemContent[5];
        FAQItemContent secondAdvantage = new FAQItemContent(
                enumFAQItemContentType2,
                "2.",
                "If you have multiple vehicles in Trip Logbook, you can configure a Bluetooth connection for each of them. This helps Trip Logbook identify the vehicle you're driving. Trips are automatically logged against the correct vehicle.",
                null,
                null, null, 56, null);
        introContents[0] = faqItemContent;
        introContents[1] = faqItemContent2;
        introContents[2] = faqItemContent3;
        introContents[3] = firstAdvantage;
        introContents[4] = secondAdvantage;
        contentList.addAll((Collection) CollectionsKt.listOf(introContents));
        // The numbering shifts when the comparison with the Places trigger is shown
        int itemNumber;
        // Worked example: when the flag is true, the numbers run 1 to 8 (3 is the Places
        // comparison, 6 is the tracking detail). When it is false, they run 1 to 6 with both items
        // left out.
        if (authenticatedOrSouthAfrica) {
            ProjectConstants.EnumVehicleTripTrigger placesTrigger = ProjectConstants.EnumVehicleTripTrigger.Places;
            String placesComparison = "With the '" + placesTrigger.getDisplayName() + "' Trip Trigger, trips are logged as you travel between your Places, i"
                    + "rrespective of whether you\u2019re in your vehicle. For example, when you\u2019re car-pooling with a co-worker, even though you\u2019re not using your car, the trip will still be logged. You must either temporarily suspend trip logging or delete the logged trip.\n\nWith the '"
                    + bluetoothTrigger.getDisplayName() + "' Trip Trigger, trips are only logged when you're in your vehicle.";
            SpannableStringBuilder placesComparisonText = projectUtils.highlightText(
                    context,
                    getDefaultSpanStyle(),
                    placesComparison,
                    CollectionsKt.listOf(new String[]{"'" + placesTrigger.getDisplayName() + "'", "'" + bluetoothTrigger.getDisplayName() + "'"}), 17);
            // Item 3 is written as the literal 3 plus a full stop, which is correct only because
            // the five fixed blocks always precede it.
            contentList.add(new FAQItemContent(enumFAQItemContentType2, 3 + ".", null, placesComparisonText, null, null, 48, null));
            // The next advantage number after the optional item 3.
            itemNumber = 4;
        } else {
            // Without item 3, numbering continues straight from advantage 2.
            itemNumber = 3;
        }
        SpannableStringBuilder liveTrackingText = projectUtils.highlightText(
                context,
                getDefaultSpanStyle(),
                "The vehicle aware Trip Trigger, combined with LIVE Tracking, results in the most accurate trip logging experience. Your location is tracked in near real time.",
                CollectionsKt.listOf(new String[]{"vehicle aware", "LIVE Tracking"}), 17);
        // The LIVE Tracking advantage, numbered 4 or 3.
        contentList.add(new FAQItemContent(
                enumFAQItemContentType2,
                itemNumber + ".",
                null, liveTrackingText,
                null, null, 48, null));
        // The connect/disconnect advantage follows immediately, as itemNumber + 1.
        contentList.add(new FAQItemContent(enumFAQItemContentType2, (itemNumber + 1) + ".", "Trips are only started when your phone connects to your vehicle via Bluetooth.\n\nUpon detecting your Bluetooth connection, Trip Logbook will immediately attempt to plot your location using the most accurate location service that is available at that point. This will result in the most accurate starting location for the trip. This is especially useful when your Places are located close to one another.\n\nWhen arriving at your destination, the trip is stopped when your phone disconnects from your vehicle's Bluetooth connection. Once again, Trip Logbook will immediately request the most accurate location from Android, resulting in the most accurate destination location accuracy.",
                null, null, null, 56, null));
        // The number the optional tracking-detail item takes: 6 when the flag is set. When it is
        // not set, the route item uses this number instead, which gives 5.
        int nextNumber = itemNumber + 2;
        if (authenticatedOrSouthAfrica) {
            ProjectConstants.EnumVehicleTripTrigger placesTrigger = ProjectConstants.EnumVehicleTripTrigger.Places;
            SpannableStringBuilder trackingDetailText = projectUtils.highlightText(
                    context,
                    getDefaultSpanStyle(),
                    "The initial and final parts of each trip are tracked in greater detail. Your trip tracking will start sooner.\n\nWith the '" + placesTrigger.getDisplayName()
                            + "' Trip Trigger, trip tracking only starts after the Place exit event is detected. Trip tracking is therefore delayed. With the vehicle aware Trip Trigger, your trip is started the moment you turn on your vehicle.\n\nSimilarly, with the '" + placesTrigger.getDisplayName()
                            + "' Trip Trigger, the trip is ended the moment the Place entry event is received. With the vehicle aware Trip Trigger, your trip is stopped only when you switch off your vehicle's ignition.\n\nThis results in maximum trip tracking accuracy, which in turn results in more accurate tracked route and distances, especially when used in conjunction with live tracking.",
                    CollectionsKt.listOf(new String[]{"vehicle aware Trip Trigger", "'" + placesTrigger.getDisplayName() + "'"}),
                    17);
            contentList.add(new FAQItemContent(
                    enumFAQItemContentType2,
                    nextNumber + ".",
                    null,
                    trackingDetailText, null,
                    null,
                    48, null));
            // After the optional item the route item moves up by one, to 3 + 4 = 7, so no number
            // repeats.
            nextNumber = 3 + itemNumber;
        }
        contentList.add(new FAQItemContent(
                enumFAQItemContentType2,
                nextNumber + ".",
                "When viewing the logged trip on the map, the recorded route closely resembles the actual travelled route.",
                null, null, null, 56, null));
        ProjectConstants.EnumVehicleTripTrigger placesTrigger = ProjectConstants.EnumVehicleTripTrigger.Places;
        // 'here' is highlighted and kept in the seventh-position list, and the block below links
        // it to LoggingModesAutPToBetter.
        SpannableStringBuilder placeDistanceText = ProjectUtils.highlightTextWithLinks(
                projectUtils,
                context,
                getDefaultSpanStyle(),
                "The vehicle aware Trip Trigger allows you to create your Places closer to one another. When using the '"
                        + placesTrigger.getDisplayName() + "' Trip Trigger you will receive a warning when creating Places that are less than 300m apart. This is related to the potential location accuracy i"
                        + "ssue described here.\n\nWhen using the '" + bluetoothTrigger.getDisplayName()
                        + "' Trip Trigger, the Place proximity distance warning is only triggered when you create places that are closer than 100m apart.",
                CollectionsKt.listOf(new String[]{"vehicle aware Trip Trigger", "'" + placesTrigger.getDisplayName() + "'", "'" + bluetoothTrigger.getDisplayName() + "'", "here"}),
                17, CollectionsKt.emptyList(), CollectionsKt.listOf("here"),
                null, null, 384, null);
        // Content mask 16 is binary 010000, so only the image defaults. The prefix, explicit null
        // text, styled text and links are passed.
        contentList.add(new FAQItemContent(
                enumFAQItemContentType2,
                (nextNumber + 1) + ".",
                null, placeDistanceText, null,
                CollectionsKt.listOf(new FAQItemLink("here", ProjectConstants.EnumFAQItemIdentifier.LoggingModesAutPToBetter, null, null, null, 28, null)),
                16, null));
        // The demo heading and video link always close the entry.
        FAQItemContent demoHeading = new FAQItemContent(
                enumFAQItemContentType,
                null, null,
                highlightHeading(context, "Here is a demo of the '" + bluetoothTrigger.getDisplayName() + "' Trip Trigger:"),
                null, null, 54, null);
        SpannableStringBuilder videoTitleText = highlightSubheading(context, videoTitle);
        FAQItemContent[] demoContents = new FAQItemContent[2];
        demoContents[0] = demoHeading;
        // Link mask 22 keeps the text and the video identifier, so tapping plays the demo video
        // rather than opening an entry.
        demoContents[1] = new FAQItemContent(
                enumFAQItemContentType,
                null, null,
                videoTitleText,
                null, CollectionsKt.listOf(new FAQItemLink(videoTitle, null, null, ProjectConstants.EnumApplicationVideoIdentifier.DemoAutV, null, 22, null)),
                22, null);
        contentList.addAll((Collection) CollectionsKt.listOf(demoContents));
        // The styled question highlights 'Vehicle Aware' and 'the best', and the Bluetooth
        // keywords are the related list.
        return new FAQItem(
                ProjectConstants.EnumFAQItemIdentifier.LoggingModesVehicleAwareBest,
                null,
                projectUtils.highlightText(
                        context,
                        getDefaultSpanStyle(),
                        "Why are the Vehicle Aware Trip Triggers the best?",
                        CollectionsKt.listOf(new String[]{"Vehicle Aware", "the best"}),
                        17),
                CollectionsKt.listOf(new String[]{"vehicle", "aware", "trip", "triggers", "best"}),
                contentList, category, bluetoothKeywords);
    }


    /**
     * What the builders throw for any failure: unchecked ones as they are, checked ones
     * (such as a future's ExecutionException) wrapped, so no partly built item is returned.
     */
    private static RuntimeException rethrow(Throwable failure) {
        // An Error is thrown from here directly rather than wrapped or returned.
        if (failure instanceof Error) {
            throw (Error) failure;
        }
        // Unchecked exceptions are returned unchanged for the caller to throw, keeping their
        // original type and stack trace.
        if (failure instanceof RuntimeException) {
            return (RuntimeException) failure;
        }
        // Checked exceptions, such as the future's ExecutionException or an InterruptedException,
        // are wrapped so the builder declares no checked exceptions.
        return new RuntimeException(failure);
    }
}
