package za.co.elrebex.triplogbookandroid.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt__StringsKt;

import typeface.CustomTypefaceSpan;

import l4.l_2;
import l4.m_2;
import l4.u_2;

import app.util2.j_2;
import za.co.elrebex.triplogbookandroid.models.FAQCategory;
import za.co.elrebex.triplogbookandroid.models.FAQItem;
import za.co.elrebex.triplogbookandroid.models.FAQItemContent;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemContentType;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger;
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils.SpannableTextAttributes;

/**
 * Holds no per-call state. Every call builds new items, spans and categories, so nothing is shared
 * between callers.
 */
public final class FaqItemFactory {
    public static final FaqItemFactory INSTANCE = new FaqItemFactory();
    /**
     * Keyword groups shared by all items. An item gets its own keywords plus the groups for its
     * topic, joined when the item is built.
     */
    public static final List<String> accuracyKeywords = m_2.k(new String[]{"accurate", "accuracy", "accurately", "inaccurate", "inaccurately",
            "proximity", "GPS", "satellite", "satellites"});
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

    public final SpannableStringBuilder highlightHeading(Context context, String item) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(item);
        // The builder holds exactly item, so the search finds it at 0 whenever it runs. The
        // styling below therefore covers the whole string.
        int itemIndex = StringsKt__StringsKt.indexOf$default(spannableString, item, 0, false, 6, null);
        if (itemIndex != -1) {
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the font does not spread to text inserted
            // later at either edge. Typeface style 0 is NORMAL.
            spannableString.setSpan(new CustomTypefaceSpan(Typeface.create(I.h_2.h(context, 2131230731), 0)), itemIndex, item.length() + itemIndex, 33);
            // The true argument makes 19 a dip value, so the size scales with screen density.
            spannableString.setSpan(new AbsoluteSizeSpan(19, true), itemIndex, item.length() + itemIndex, 33);
            // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE. Unlike the font and size, the colour extends to
            // text inserted at either edge.
            spannableString.setSpan(new ForegroundColorSpan(H.a_2.c(context, 2131034269)), itemIndex, item.length() + itemIndex, 18);
        }
        return spannableString;
    }

    public final SpannableStringBuilder highlightSubheading(Context context, String item) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(item);
        int itemIndex = StringsKt__StringsKt.indexOf$default(spannableString, item, 0, false, 6, null);
        if (itemIndex != -1) {
            // Same layout as highlightHeading, one dip smaller (18), with its own font and colour.
            spannableString.setSpan(new CustomTypefaceSpan(Typeface.create(I.h_2.h(context, 2131230722), 0)), itemIndex, item.length() + itemIndex, 33);
            spannableString.setSpan(new AbsoluteSizeSpan(18, true), itemIndex, item.length() + itemIndex, 33);
            spannableString.setSpan(new ForegroundColorSpan(H.a_2.c(context, 2131034160)), itemIndex, item.length() + itemIndex, 18);
        }
        return spannableString;
    }

    // Items follow the identifier order; some are only included when sponsored is set.
    public final List<FAQItem> getFaqItems(Context context, boolean sponsored) {
        j_2.k(context, "context");
        ArrayList<FAQItem> result = new ArrayList();
        Collection collection = EnumFAQItemIdentifier.getEntries();
        // Walks the entries in declared order, so reordering the enum reorders this list.
        for (EnumFAQItemIdentifier item : (EnumFAQItemIdentifier[]) collection.toArray(new EnumFAQItemIdentifier[0])) {
            switch (item) {
                case BluetoothAfterMarket:
                    result.add(createAfterMarketItem(context, getBluetoothCategory()));
                    break;
                case BluetoothFalseDisconnect:
                    result.add(createBluetoothFalseDisconnectItem(context, getBluetoothCategory()));
                    break;
                case GeneralLocationAccuracy:
                    result.add(buildLocationAccuracyItem(context, getLocationCategory()));
                    break;
                // The four sponsored-only entries are dropped, not replaced. For the cases listed
                // here that gives 17 items without sponsorship and 21 with it.
                case LoggingModesAutPToBetter:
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
                    // Filed under Location, while the physical-activity settings entry below goes
                    // under Privacy.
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
                // Constants not listed above are skipped silently here, whereas getFaqItem throws
                // for them.
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Each category getter returns a new instance per call, so items never share a category
     * object.
     */
    public final FAQCategory getBluetoothCategory() {
        return new FAQCategory("Bluetooth", 2131165511);
    }

    /**
     * Grouped by category rather than by enum order, and not the same set as getFaqItems. The
     * three Settings entries are absent and the location-permission entry appears twice (Location
     * and Privacy). When sponsored, the trip-trigger limitations entry also appears twice (Trip
     * Triggers and Places). Totals are 15 items, or 20 when sponsored.
     */
    public final List<FAQItem> getAllFaqItems(Context context, boolean sponsored) {
        j_2.k(context, "context");
        List items = new ArrayList();
        items.addAll((Collection)m_2.k(new FAQItem[]{
                createAfterMarketItem(context, getBluetoothCategory()),
                createBluetoothTestItem(context, getBluetoothCategory()),
                createBluetoothVerifyItem(context, getBluetoothCategory()),
                createBluetoothFalseDisconnectItem(context, getBluetoothCategory())}));
        if (sponsored) {
            // The only General entry. It sits between the Bluetooth and Location groups.
            items.add(buildLongRunningTripsFaq(context, getGeneralCategory()));
        }

        items.addAll((Collection)m_2.k(new FAQItem[]{
                buildLocationAccuracyItem(context, getLocationCategory()),
                createLocationPermissionFaq(context, getLocationCategory())}));

        items.addAll((Collection)l_2.d(createVehicleAwareFaq(context, getTripTriggersCategory())));
        if (sponsored) {
            // Sponsored-only Trip Triggers entries come before the two troubleshooting entries
            // that every user gets.
            items.addAll((Collection)m_2.k(new FAQItem[]{
                    buildTripTriggerLimitationsItem(context, getTripTriggersCategory()),
                    buildPlacesNotTriggeringItem(context, getTripTriggersCategory())}));
        }
        items.addAll((Collection)m_2.k(new FAQItem[]{
                getTripLoggingNotWorkingFAQ(context, getTripTriggersCategory()),
                buildTripNotWorkingFaq(context, getTripTriggersCategory())}));

        items.addAll((Collection)m_2.k(new FAQItem[]{
                buildPlacesCreateAllBeforehandItem(context, getPlacesCategory()),
                buildPlaceBoundarySizeFaq(context, getPlacesCategory()),
                buildPlacesTooCloseItem(context, getPlacesCategory())}));
        if (sponsored) {
            // Repeats the limitations entry already added under Trip Triggers, this time filed
            // under Places.
            items.addAll((Collection)m_2.k(new FAQItem[]{
                    buildTripStartFromWrongOneItem(context, getPlacesCategory()),
                    buildTripTriggerLimitationsItem(context, getPlacesCategory())}));
        }
        items.addAll((Collection)m_2.k(new FAQItem[]{
                createLocationPermissionFaq(context, getPrivacyCategory()),
                createPhysicalActivityPermissionFaq(context, getPrivacyCategory())}));

        items.addAll((Collection)l_2.d(createRouteAttributesFaq(context, getRouteAttributesCategory())));
        return items;
    }

    public final FAQCategory getGeneralCategory() {
        return new FAQCategory("General", 2131165581);
    }

    public final int getHighlightColorRes() {
        return 2131034262;
    }

    public final FAQCategory getLocationCategory() {
        return new FAQCategory("Location", 2131165664);
    }

    /**
     * Size 17 matches the size argument the item builders pass to buildAttributedText, so change
     * both together.
     */
    public final SpannableTextAttributes getDefaultSpanStyle() {
        return new SpannableTextAttributes(getHeadingFontRes(), 17, getHighlightColorRes());
    }

    public final FAQCategory getPlacesCategory() {
        return new FAQCategory("Places", 2131165747);
    }

    public final FAQCategory getPrivacyCategory() {
        return new FAQCategory("Privacy", 2131165766);
    }

    public final FAQCategory getRouteAttributesCategory() {
        return new FAQCategory("Route Attributes", 2131165793);
    }

    public final FAQCategory getTripTriggersCategory() {
        return new FAQCategory("Trip Triggers", 2131165703);
    }

    public final int getHeadingFontRes() {
        return 2131230729;
    }

    // Builds one item in its default category.
    public final FAQItem getFaqItem(EnumFAQItemIdentifier whichOne, Context context) {
        j_2.k(whichOne, "whichOne");
        j_2.k(context, "context");
        // There is no sponsored check here. Sponsored-only entries are returned to any caller who
        // asks by identifier.
        switch (whichOne) {
            case BluetoothAfterMarket:
                // The null and 2 leave the category to the builder's own default.
                return createAfterMarketItem(this, context, null, 2, null);
            case BluetoothFalseDisconnect:
                return createBluetoothFalseDisconnectItem(this, context, null, 2, null);
            case GeneralLocationAccuracy:
                return buildLocationAccuracyItem(this, context, null, 2, null);
            case LoggingModesAutPToBetter:
                return buildTripTriggerLimitationsItem(this, context, null, 2, null);
            case LoggingModesVehicleAwareBest:
                return createVehicleAwareFaq(this, context, null, 2, null);
            case BluetoothTest:
                return createBluetoothTestItem(this, context, null, 2, null);
            case BluetoothVerify:
                return createBluetoothVerifyItem(this, context, null, 2, null);
            case LoggingModesNotWorkingAUTP:
                return buildPlacesNotTriggeringItem(this, context, null, 2, null);
            case LongRunningTrips:
                return buildLongRunningTripsFaq(this, context, null, 2, null);
            case PlacesBoundarySize:
                return buildPlaceBoundarySizeFaq(this, context, null, 2, null);
            case PlacesCreateAllBeforehand:
                return buildPlacesCreateAllBeforehandItem(this, context, null, 2, null);
            case PlacesTooClose:
                return buildPlacesTooCloseItem(this, context, null, 2, null);
            case PlacesTripStartFromWrongOne:
                return buildTripStartFromWrongOneItem(this, context, null, 2, null);
            case PrivacyLocationPermission:
                return createLocationPermissionFaq(this, context, null, 2, null);
            case PrivacyPhysicalActivityPermission:
                return createPhysicalActivityPermissionFaq(this, context, null, 2, null);
            case RouteAttributesCreateWhy:
                return createRouteAttributesFaq(this, context, null, 2, null);
            case SettingsLocationPermissionAlways:
                return getLocationPermissionAlwaysFAQ(this, context, null, 2, null);
            case SettingsPhysicalActivityPermissionAllow:
                return getPhysicalActivityPermissionFAQ(this, context, null, 2, null);
            case SettingsUpgradeOperatingSystem:
                return getUpgradeOperatingSystemFAQ(this, context, null, 2, null);
            case TripLoggingNotWorkingTroubleshoot:
                return getTripLoggingNotWorkingFAQ(this, context, null, 2, null);
            case TripLoggingStillNotWorkingAfterTroubleshoot:
                return buildTripNotWorkingFaq(this, context, null, 2, null);
            default:
                // Unlisted constants throw here instead of being skipped as in getFaqItems.
                throw new NoWhenBranchMatchedException();
        }
    }

    public final FAQItem createAfterMarketItem(Context context, FAQCategory cat) {
        EnumFAQItemIdentifier identifier = EnumFAQItemIdentifier.BluetoothAfterMarket;
        ProjectUtils projectUtils = ProjectUtils.instance;
        SpannableTextAttributes defaultSpanningStyle = getDefaultSpanStyle();

        EnumVehicleTripTrigger bluetooth = EnumVehicleTripTrigger.Bluetooth;

        // The highlighted phrases appear word for word in the heading sentence. The 17 matches the
        // default span size.
        SpannableStringBuilder heading = projectUtils.buildAttributedText(context, defaultSpanningStyle, "I don't have Bluetooth and I would like to use '" + bluetooth.getDisplayName() + "' as my vehicle's Trip Trigger. What can I do?", m_2.k(new String[]{"don't have Bluetooth","What can I do"}), 17);
        // Search terms for this item only. The Bluetooth and trip keyword groups are added
        // separately when the item is built.
        List mainKeywords = m_2.k(
                new String[]{"don't","have","bluetooth","blue","tooth","logging","mode","connect","vehicle","phone","places","connection"});
        EnumFAQItemContentType text = EnumFAQItemContentType.Text;
        FAQItemContent e = new FAQItemContent(text, null, "If your vehicle does not have a Bluetooth connection, here's what you do:", null, null, null, 58, null);
        EnumFAQItemContentType textwithindentItem = EnumFAQItemContentType.TextWithIndentItem;
        ProjectUtils projectUtils1 = ProjectUtils.instance;
        SpannableTextAttributes defaultSpanningStyle1 = getDefaultSpanStyle();
        String[] strArr = new String[3];
        EnumVehicleTripTrigger none = EnumVehicleTripTrigger.None;
        // The first phrase is the bare display name and the other two carry quotes. Each matches
        // exactly how it appears in the sentence below, where the name already sits inside quotes.
        strArr[0] = none.getDisplayName();
        strArr[1] = "'" + H.a_2.i(context, 2131951964) + "'";
        strArr[2] = "'Trip In Progress'";
        // Built from the same display name and string resource as the highlight phrases above, so
        // a renamed trigger or screen keeps the two in step.
        SpannableStringBuilder alternateActionSpanningString = projectUtils1.buildAttributedText(context, defaultSpanningStyle1, "In the interim, use '" + none.getDisplayName() + "' as your vehicle's Trip Trigger.\n\nStart and end trips manually using the blue action buttons on the '" + H.a_2.i(context, 2131951964) + "' and 'Trip In Progress' screens.", m_2.k(strArr), 17);
        FAQItemContent item2 = new FAQItemContent(textwithindentItem, "1.", null, alternateActionSpanningString, null, null, 48, null);
        FAQItemContent item3 = new FAQItemContent(textwithindentItem, "2.", "Consider buying a Bluetooth Vehicle Hands Free kit.", null, null, null, 56, null);
        // A blank-space label indents continuation text under the numbered step above without
        // giving it a number of its own.
        FAQItemContent item4 = new FAQItemContent(textwithindentItem, " ", "There are various Bluetooth Vehicle Hands Free kits available. These are relatively inexpensive.", null, null, null, 56, null);
        FAQItemContent item5 = new FAQItemContent(textwithindentItem, "3.", "A more elegant solution is to consider upgrading your vehicle's head unit with a more modern system.", null, null, null, 56, null);
        FAQItemContent item6 = new FAQItemContent(textwithindentItem, " ", "There are many aftermarket options available. Some of these don't even require installation. If you're on the road often, this makes a huge difference. It also makes for a safer driving experience.\n\nWhile you're investing in one of these units, consider one that supports both Bluetooth and Android Auto.", null, null, null, 56, null);
        ProjectUtils projectUtils2 = ProjectUtils.instance;
        // The highlighted phrase is built from the same display name as the sentence, so renaming
        // the trigger keeps both matching.
        SpannableStringBuilder switchTheTriggerSpanningString = projectUtils2.buildAttributedText(context, getDefaultSpanStyle(), "Once you've sorted out your vehicle Bluetooth connection, edit your vehicle in Trip Logbook. Switch to the '" + bluetooth.getDisplayName() + "' Trip Trigger. You'll be guided though the setup steps.", l_2.d("'" + bluetooth.getDisplayName() + "' Trip Trigger"), 17);
        FAQItemContent item7 = new FAQItemContent(textwithindentItem, "4.", null, switchTheTriggerSpanningString, null, null, 48, null);
        // The disclaimer is plain text, not an indented step, so it sits after the numbered list
        // without a label.
        FAQItemContent item8 = new FAQItemContent(text, null, null, projectUtils2.buildAttributedText(context, getDefaultSpanStyle(), "DISCLAIMER: It is important that you read your vehicle's user manual and/or contact the vehicle manufacturer to determine which devices can safely be plugged into your vehicle's USB or auxiliary power ports. We do not take responsibility for any damage whatsoever resulting from plugging any device into the available ports or power outlets on your vehicle.\n\nWe have no affiliation with the manufacturers, suppliers or retailers of these units. Ensure that you are informed before making your purchasing decisions and buy from reputable suppliers. We do not recommend or endorse any device. You select, buy and use these devices at your own risk.", l_2.d("DISCLAIMER:"), 17), null, null, 54, null);
        // Content order here is display order. Numbered steps 1 to 4 and their continuation lines
        // must stay in sequence with their labels.
        return new FAQItem(identifier, null, heading, mainKeywords, m_2.k(new FAQItemContent[]{e, item2, item3, item4, item5, item6, item7, item8}), cat, u_2.g0((Collection) bluetoothKeywords, (Iterable) tripKeywords));
    }
}
