package za.co.elrebex.triplogbookandroid.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import java.util.List;

import kotlin.collections.CollectionsKt;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.FAQCategory;
import za.co.elrebex.triplogbookandroid.models.FAQItem;
import za.co.elrebex.triplogbookandroid.models.FAQItemContent;
import za.co.elrebex.triplogbookandroid.models.FAQItemLink;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumApplicationVideoIdentifier;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemContentType;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger;

/**
 * Builds the FAQ entries about permissions and Route Attributes. Each create method returns a new
 * FAQItem holding the question, its match conditions, an ordered list of content blocks and search
 * keywords. Nothing is cached, so text that reads resources through the given Context, such as the
 * Settings menu title, is rebuilt on every call.
 */
public final class FaqItemFactory {

    /* ============================================================
     * Shared keyword lists
     * ============================================================*/

    public final static List accuracyKeywords = CollectionsKt.listOf (
            "accurate", "accuracy", "accurately",
            "inaccurate", "inaccurately",
            "proximity", "GPS", "satellite", "satellites"
    );

    /**
     * These lists are read-only and shared by every item. The create methods join them with
     * CollectionsKt.plus, which builds a new list, so editing one here changes the keywords of
     * every item that joins it.
     */
    public final static List editActionKeywords = CollectionsKt.listOf (
            "add","edit","delete","insert","update"
    );

    public final static List permissionKeywords = CollectionsKt.listOf (
            "permission","permissions"
    );

    public final static List locationKeywords = CollectionsKt.listOf (
            "location","always","use"
    );

    /**
     * Used by both createLocationPermissionFaq and createPhysicalActivityPermissionFaq.
     */
    public final static List backgroundKeywords = CollectionsKt.listOf (
            "background", "off", "screen", "locked", "driving"
    );

    public final static List routeKeywords = CollectionsKt.listOf (
            "route", "attribute", "attributes"
    );

    /* ============================================================
     * Location Permission / Settings / Always
     * ============================================================*/

    public final FAQItem createLocationPermissionSettingsFaq (Context context, FAQCategory category) {

        // createLocationPermissionFaq links to this identifier from its last block. Renaming it
        // means updating that link as well.
        final EnumFAQItemIdentifier identifier = EnumFAQItemIdentifier.SettingsLocationPermissionAlways;
        final String question = "How do I grant Trip Logbook Location Permission?";
        // Every item here sets either the plain question or the attributed one and leaves the
        // other null. This item uses the plain String.
        final SpannableStringBuilder attributedQuestion = null;
        // Declared final and assigned exactly once inside the block below, so a second condition
        // set would need its own variable.
        final List conditions;

        // Condition Set No. 1
        {
            // Entries are mixed case and include the multi-word phrase "Allow all the Time". Keep
            // them spelled exactly as users are expected to type them.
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

        // plus keeps the order and does not drop duplicates. Here the three location entries and
        // the two permission entries give five keywords.
        final List keywords = CollectionsKt.plus (locationKeywords, permissionKeywords);

        // Blocks show in the order of the contents list: each text step is followed by its
        // screenshot, and the link to the explanatory item comes last.
        return new FAQItem (identifier, question, attributedQuestion, conditions, contents, category, keywords);
    }

    /**
     * Explains the two location permission levels and links back to the item that shows how to
     * grant them. The two items point at each other by identifier.
     */
    public final FAQItem createLocationPermissionFaq (Context context, FAQCategory category) {

        // This identifier is the link target of the last block in
        // createLocationPermissionSettingsFaq. The last block here in turn targets
        // SettingsLocationPermissionAlways.
        final EnumFAQItemIdentifier identifier = EnumFAQItemIdentifier.PrivacyLocationPermission;
        // The question is given only as attributed text, so the plain String stays null.
        final String question = null;
        final SpannableStringBuilder attributedQuestion = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "Why do I need to grant Trip Logbook Location Permission?",
                CollectionsKt.listOf ("Location Permission"),
                17
        );
        // Assigned once in the block below; see the same pattern in
        // createLocationPermissionSettingsFaq.
        final List conditions;

        // Condition Set No. 1
        {
            conditions = CollectionsKt.listOf ("need", "grant", "Location", "Permission", "privacy");
        }

        // These builders are only the values. Their display order comes from the contents list
        // below, not from the order they are declared in.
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

        // An empty emphasis list still goes through buildAttributedText, so this block gets the
        // same base style as its neighbours.
        final SpannableStringBuilder s6 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "The recorded data is used to create your logbook's trip records.",
                CollectionsKt.emptyList (),
                17
        );

        // Heading for numbered item "1." in the contents list. The following block, which has an
        // empty label, belongs to the same item.
        final SpannableStringBuilder s7 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "'Allow only while using the app' Location Permission",
                CollectionsKt.listOf ("Allow only while using the app"),
                17
        );

        // Paired with an empty indent label so it lines up under "1." without repeating the
        // number. The labels are literal strings, so inserting a permission type means renumbering
        // them by hand.
        final SpannableStringBuilder s8 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "This location permission is required when Trip Logbook is open on your phone and you’re using features that require access to your location." +
                        "\n\nFor example, if you want to start, track and stop your trips manually, and/or use your current location to create your Places, then you're actively using and interacting with Trip Logbook." +
                        "\n\nGranting 'Allow only while using the app' location permission will be adequate in this scenario.",
                CollectionsKt.listOf ("Allow only while using the app"),
                17
        );

        // Heading for numbered item "2.". Its body, s10, follows with an empty label.
        final SpannableStringBuilder s9 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "'Allow all the Time' Location Permission",
                CollectionsKt.listOf ("'Allow all the Time'"),
                17
        );

        // One of the emphasis entries is built from
        // EnumVehicleTripTrigger.Places.getDisplayName(), so renaming that display name changes
        // which phrase this entry names.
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

        // Nested plus calls keep this order: three location, five background, then two permission
        // keywords, ten in total.
        final List keywords = CollectionsKt.plus (CollectionsKt.plus (locationKeywords, backgroundKeywords), permissionKeywords);

        // The plain question is null here, so the attributedQuestion built above is the only
        // question text this item has.
        return new FAQItem (identifier, question, attributedQuestion, conditions, contents, category, keywords);
    }

    /* ============================================================
     * Physical Activity Permission
     * ============================================================*/

    public final FAQItem createPhysicalActivityPermissionFaq (Context context, FAQCategory category) {

        // The last content block links to SettingsPhysicalActivityPermissionAllow to show how to
        // grant the permission.
        final EnumFAQItemIdentifier identifier = EnumFAQItemIdentifier.PrivacyPhysicalActivityPermission;
        // Only the attributed question is set; see createLocationPermissionFaq.
        final String question = null;
        final SpannableStringBuilder attributedQuestion = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "Why do I need to grant Trip Logbook Physical Activity Permission?",
                CollectionsKt.listOf ("Physical Activity Permission"),
                17
        );
        // Assigned once in the block below, like the other items.
        final List conditions;

        {
            // Single condition set, with "physical" and "activity" as separate words rather than
            // one phrase.
            conditions = CollectionsKt.listOf ("need", "grant", "physical", "activity", "Permission", "privacy");
        }

        // The emphasised phrases "Vehicle Enter" and "Vehicle Exit" repeat wording used in the
        // text itself. Edit the text and the list together.
        final SpannableStringBuilder s3 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "Although there are many physical activities your device can predict, Trip Logbook is interested in only two of them: When you start driving, and when you stop driving.\n\nTo this end, Trip Logbook requests to receive notifications for only two physical activities on your device: Vehicle Enter and Vehicle Exit.",
                CollectionsKt.listOf ("Vehicle Enter", "Vehicle Exit", "start driving", "stop driving"),
                17
        );

        // Shown as a plain Text block with mask 52, which also keeps argument 1. That argument is
        // null here, so no label is passed.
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

        // Joins the same three lists, in the same order, as createLocationPermissionFaq, giving
        // the same ten keywords.
        final List keywords = CollectionsKt.plus (CollectionsKt.plus (locationKeywords, backgroundKeywords), permissionKeywords);

        // attributedQuestion is the only question text this item has, since question is null.
        return new FAQItem (identifier, question, attributedQuestion, conditions, contents, category, keywords);

    }

    /* ============================================================
     * Route Attributes
     * ============================================================*/

    public final FAQItem createRouteAttributesFaq (Context context, FAQCategory category) {

        // Explains Route Attributes and ends with a link that opens a video rather than another
        // FAQ item.
        final EnumFAQItemIdentifier identifier = EnumFAQItemIdentifier.RouteAttributesCreateWhy;
        // Only the plain question is set. The attributedQuestion slot is passed as a literal null
        // in the return below.
        final String question = "Why should I use Route Attributes?";
        // Assigned once in the block below.
        final List conditions;

        {
            // "route", "attribute" and "attributes" also appear in routeKeywords, so they are both
            // conditions and keywords for this item.
            conditions = CollectionsKt.listOf ("use","should","route", "attribute", "attributes");
        }

        // The attributes are listed with single line breaks inside a paragraph set off by blank
        // lines, so they render as one block of short lines.
        final SpannableStringBuilder s0 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "There's a high probability that you regularly drive the same route between places. For each of these frequently driven routes, you have:" +
                        "\n\nYour place of departure (from),\nYour destination (to),\nThe distance,\nThe travel reason,\nAnd the trip type (business or private)." +
                        "\n\nThese are your Route Attributes. They remain the same, most of the time, and apply to your return trip as well.",
                CollectionsKt.listOf ("drive the same route", "(from)", "(to)", "distance", "travel reason", "trip type", "Route Attributes"),
                17
        );

        // This paragraph follows a plain-String block in the contents list; the two are separate
        // FAQItemContent entries even though the text reads on.
        final SpannableStringBuilder s3 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "This will save you time and enhance your logged trip accuracy. When the time comes to produce your reports or logbook, your data requires no to very little adjustment.",
                CollectionsKt.listOf ("no to very little adjustment"),
                17
        );

        // The emphasised 'From' and 'To' include their quote marks, matching the text exactly.
        final SpannableStringBuilder s4 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "Route Attributes are beneficial even when you capture your trips manually. When you've chosen the 'From' and 'To' Places while adding a new trip manually, the type, reason and distance will be auto-completed for you, thereby giving you all the benefits mentioned above with MINIMAL input from you.",
                CollectionsKt.listOf ("'From'", "'To'", "MINIMAL"),
                17
        );

        // Contrasts 'LIVE Tracking' and 'OPTIMISED Tracking'. The emphasis list names them without
        // quotes, so only the words are marked and not the surrounding quote marks.
        final SpannableStringBuilder s7 = ProjectUtils.instance.buildAttributedText (
                context,
                getDefaultSpanStyle (),
                "Route Attributes significantly improve your trip logging accuracy when you're using 'OPTIMISED Tracking'." +
                        "\n\nIf you're using 'LIVE Tracking', the distance derived from your phone's GPS will be used when logging the trip." +
                        "\n\nIf you're using 'OPTIMISED Tracking', the distance specified in your Route Attributes will be used instead. If you do not have a Route Attribute entry, straight line distances between the waypoints will be used to calculate and log the trip. Straight line distances will not be accurate. Adding Route Attributes ensures the trip distance is correct.",
                CollectionsKt.listOf ("OPTIMISED Tracking", "LIVE Tracking", "specified in your Route Attributes"),
                17
        );

        // The phrase "Zero Touch Trip Logging" also names the demo video linked in the last block.
        // Keep the wording aligned if it changes.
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

        // Three route, five edit-action and nine accuracy keywords give seventeen in total, in
        // that order.
        final List keywords = CollectionsKt.plus (CollectionsKt.plus (routeKeywords, editActionKeywords), accuracyKeywords);

        // The attributedQuestion slot is passed as null directly because this item uses the plain
        // question.
        return new FAQItem (identifier, question, null, conditions, contents, category, keywords);

    }




}
