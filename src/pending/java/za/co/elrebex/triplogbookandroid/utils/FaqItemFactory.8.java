package za.co.elrebex.triplogbookandroid.utils;

import app.device.DeviceHelper;
import resources.ColorResolver;

import android.content.Context;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import l4.u_2;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.FAQCategory;
import za.co.elrebex.triplogbookandroid.models.FAQItem;
import za.co.elrebex.triplogbookandroid.models.FAQItemContent;
import za.co.elrebex.triplogbookandroid.models.FAQItemLink;

public final class FaqItemFactory {

    /**
     * Shared instance. The class has no instance fields, so one instance can serve every caller.
     */
    public static final FaqItemFactory _instance = new FaqItemFactory();

    /**
     * These lists come from Arrays.asList, so they are fixed-size: add or remove throws
     * UnsupportedOperationException, but set still works. They are public and shared by every item
     * built here, so a write changes the keywords of all of them.
     */
    public static final List<String> accuracyKeywords = Arrays.asList("accurate", "accuracy", "accurately", "inaccurate", "inaccurately", "proximity", "GPS", "satellite", "satellites");
    public static final List<String> tripKeywords = Arrays.asList("trip", "trigger");
    public static final List<String> bluetoothKeywords = Arrays.asList("bluetooth", "blue", "tooth");
    public static final List<String> permissionKeywords = Arrays.asList("permission", "permissions");
    public static final List<String> backgroundKeywords = Arrays.asList("background", "off", "screen", "locked", "driving");
    public static final List<String> boundaryKeywords = Arrays.asList("boundary", "boundaries", "overlap");
    public static final List<String> placeKeywords = Arrays.asList("place", "places");
    public static final List<String> routeKeywords = Arrays.asList("route", "attribute", "attributes");
    public static final List<String> startStopKeywords = Arrays.asList("start", "started", "stop", "stops", "end");

    /**
     * Builds a new item on every call, with fresh spans and lists; nothing is cached. The context
     * is only used to style the title.
     */
    public FAQItem buildLocationAccuracyItem(Context context, FAQCategory categoryType) {
        FAQItem faqItem;
        String title = "How can I view my phone’s location accuracy?";
        List<String> tags = Arrays.asList("How", "can", "view", "phone", "location", "accuracy");
        String content = "At any time, if you want to get an indication of your location accuracy, you can do so by tapping on any waypoint on the interactive map.";
        String content2 = "The waypoint information is available via the map while a trip is in progress. You can also view the route of a recently logged trip.";
        // This raw resource value is passed as the image argument of the middle content entry,
        // between the two text paragraphs.
        Integer infoIcon = 2131165580;
        ProjectConstants.EnumFAQItemIdentifier itemIdentifier = ProjectConstants.EnumFAQItemIdentifier.GeneralLocationAccuracy;

        // Each phrase in the list has to appear in the title exactly as written, including case
        // and spacing, or it has no text to attach to.
        SpannableStringBuilder titleSpannableText = ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), title, Arrays.asList("location accuracy"), 17);

        // the trailing mask and marker select the default values of the omitted constructor arguments
        List<FAQItemContent> itemContent = Arrays.asList(
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, content, null, null, null, 58, null),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Image, null, null, null, infoIcon, null, 46, null),
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, content2, null, null, null, 58, null)
        );

        // The shared accuracyKeywords list is passed as is, not a copy.
        faqItem = new FAQItem(itemIdentifier, null, titleSpannableText, tags, itemContent, categoryType, accuracyKeywords);

        return faqItem;
    }

    public FAQItem buildTripTriggerLimitationsItem(Context context, FAQCategory categoryType) {
        FAQItem faqItem;
        // The trigger's display name comes from Places.getString() here and in every phrase list
        // below. Building both from the same call keeps the highlighted phrase matching the text
        // if the name changes.
        String title = "Understanding the '" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "' Trip Trigger Limitations";
        List<String> tags = Arrays.asList("Understanding", "places", "trip", "trigger", "Limitations");

        // The links built in buildPlacesNotTriggeringItem name their target by an
        // EnumFAQItemIdentifier value. This value is how another item would link to this one.
        ProjectConstants.EnumFAQItemIdentifier itemIdentifier = ProjectConstants.EnumFAQItemIdentifier.LoggingModesAutPToBetter;

        // The quotes are part of the phrase, so only the quoted trigger name and "Limitations" are
        // picked out, not other occurrences of the word.
        SpannableStringBuilder titleSpannableText = ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), title, Arrays.asList("'" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "'", "Limitations"), 17);

        // The highlighted phrase is built with the same quotes and getString() call as the
        // sentence, so the two stay in step.
        SpannableStringBuilder section1SpannableText = ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "In order to understand the '" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "' Trip Trigger limitations, we first need to take a look at how your phone's location is determined.", Arrays.asList("'" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "'"), 17);
        SpannableStringBuilder section2SpannableText = highlightHeading(context, "Location Services on your Phone");

        // Paragraphs are separated by blank lines inside one string, so the whole block becomes a
        // single content entry.
        String section3 = "Your phone uses a combination of GPS, Wi-Fi and Cellular Networks for location awareness.\n \n" +
                "When you're driving, GPS is the most accurate, provided your phone has a clear view to the satellites in the sky above. Buildings, bridges, trees, underground tunnels, mountains, clothing, and the human body can prevent satellite GPS signals from reaching your phone.\n \n" +
                "When your phone has poor satellite reception, the device falls back to alternative location sources, such as local Wi-Fi networks in your immediate vicinity or the cellular network in the area.\n \n" +
                "We’ve seen the GPS accuracy range between 8 – 25m. When GPS is unavailable, but Wi-Fi is available, location accuracy is usually between 20 - 50 meters." +
                "\n\nWhen GPS signals are obstructed and Wi-Fi location isn't available (for example, when you are driving in mountainous rural areas) the location accuracy degrades significantly.\n\nLocation accuracy can degrade anywhere between several hundred meters to several kilometers.";

        // An empty phrase list leaves nothing highlighted; the text still gets the default span
        // style.
        SpannableStringBuilder section3SpannableText = ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), section3, Collections.emptyList(), 17);


        SpannableStringBuilder section4SpannableText = highlightHeading(context, "GPS vs Wi-Fi vs Cellular Location");

        String section5 = "Your phone's GPS cannot be activated permanently because it will impact battery life. In general, Cellular networks are much less accurate in terms of determining accurate location. This leaves Wi-Fi that does a much better job when used to determine location.\n\n" +
                "Wi-Fi location uses less power than GPS location tracking. However, sometimes Wi-Fi networks are just not available. Although your phone does not have to be physically connected to a specific Wi-Fi network, the absence of surrounding Wi-Fi networks renders Wi-Fi location unavailable.\n\n" +
                "This presents a location accuracy problem.";

        SpannableStringBuilder section5SpannableText = ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), section5, Collections.emptyList(), 17);

        SpannableStringBuilder section6SpannableText = highlightHeading(context, "Why is Location Accuracy Important?");

        String section7 = "Your Places are Geofences. Geofence entry/exit triggers are dependent on location accuracy.\n\n" +
                "The '" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "' Trip Trigger is dependent on Android notifying Trip Logbook when your phone enters or exits your Place boundaries. When location accuracy is not what it should be, this can cause your trips not to be started or ended at the right time. This is because your location may not be correctly plotted inside, or outside, of your Place boundaries.\n\n" +
                "Additionally, these geofence entry or exit notifications may not be generated timeously. Worst case scenario, these notifications may not be generated at all.\n\n" +
                "Unfortunately, Trip Logbook has no control over this.";

        // The phrase includes "' Trip Trigger", so the highlight only applies where the quoted
        // name is followed by those words.
        SpannableStringBuilder section7SpannableText = ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), section7, Arrays.asList("'" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "' Trip Trigger"), 17);

        SpannableStringBuilder section8SpannableText = highlightHeading(context, "The Advantage of Vehicle Aware Trip Triggers");

        // Both trigger names are inserted twice each. The phrase list below highlights only the
        // quoted Bluetooth name, and the two plain-text phrases must match the sentence wording.
        String section9 = "When using the '" + ProjectConstants.EnumVehicleTripTrigger.Bluetooth.getString() + "' Trip Trigger as opposed to the '" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "' Trip Trigger, the experience is remarkably different.\n\n" +
                "With the '" + ProjectConstants.EnumVehicleTripTrigger.Bluetooth.getString() + "' Trip Trigger, trips are reliably and consistently started and stopped at exactly the right time. The reason for this is that Bluetooth connect and disconnect events are much more reliable than relying on Geofence triggers.\n\n" +
                "A trip is started immediately when your phone connects to your vehicle via Bluetooth. A trip is ended and logged when your phone disconnects from your vehicle's Bluetooth connection. Trip tracking only occurs when you’re in your vehicle.\n";

        SpannableStringBuilder section9SpannableText = ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), section9, Arrays.asList("'" + ProjectConstants.EnumVehicleTripTrigger.Bluetooth.getString() + "'", "exactly the right time", "Trip tracking only occurs when you’re in your vehicle"), 17);

        // Headings (sections 2, 4, 6, 8) alternate with body text. The section numbers follow the
        // list order. Each mask has a bit set for every argument passed as null: 54 is 2+4+16+32,
        // bits 1, 2, 4 and 5, leaving the type at position 0 and the styled text at position 3.
        // The ArrayList copy is resizable, unlike the fixed-size list used for the accuracy item.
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

        // Uses the same two keyword lists, in the same order, as buildPlacesNotTriggeringItem.
        List<String> customKeywords = u_2.g0(tripKeywords, startStopKeywords);
        faqItem = new FAQItem(itemIdentifier, null, titleSpannableText, tags, itemContent, categoryType, customKeywords);

        return faqItem;
    }

    public FAQItem buildPlacesNotTriggeringItem(Context context, FAQCategory categoryType) {
        FAQItem faqItem;
        String title = "Why does the '" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "' Trip Trigger not start and/or end my trips automatically?";
        List<String> tags = Arrays.asList("trip", "not", "automatically", "started", "auto", "logging", "places", "only");

        // placeholder text that is replaced by the button icon
        String item2ParagraphValue = "phnplc";
        // One size is used for both width and height, so the icon is drawn square at 30 dp
        // converted to pixels for this device.
        int iconSize = DeviceHelper.INSTANCE.dpToPx(30);
        // The placeholder is inserted through the same variable it is searched for by, so the text
        // and the lookup cannot drift apart. The bold phrase "Create New Place" must appear in the
        // text exactly. The application context is used for the builder rather than the passed
        // context.
        SpannableStringBuilder item2IndentSpannable = SpannableTextBuilder.addPlaceholder$default(new SpannableTextBuilder(context.getApplicationContext())
                .setText("Tap the Create New Place button " + item2ParagraphValue + " next to the 'To' field address."), item2ParagraphValue, R.drawable.create_place, iconSize, iconSize, false, 16, null)
                .addTypeface(R.font.poppins_black, 0, Collections.singletonList("Create New Place"), true)
                .build();

        ProjectConstants.EnumFAQItemIdentifier itemIdentifier = ProjectConstants.EnumFAQItemIdentifier.LoggingModesNotWorkingAUTP;

        SpannableStringBuilder titleSpannableText = ProjectUtils.INSTANCE.buildAttributedText(context,getDefaultSpanStyle(), title, Arrays.asList("'" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "' Trip Trigger"), 17);
        // "Places" also matches inside longer words if the text ever contains them.
        SpannableStringBuilder section1SpannableText = ProjectUtils.INSTANCE.buildAttributedText(context,getDefaultSpanStyle(), "The most common cause is that you haven't created Places for the locations you travel from and to.", Arrays.asList("Places"), 17);

        String section3 = "With the '" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "' Trip Trigger, a trip will be started automatically every time you leave one of your Places. A trip will be ended and logged automatically every time you arrive at one of your Places.\n\n" +
                "If you don't create a Place for each of your locations, your trips cannot be started and ended automatically.";
        // The trailing period limits this highlight to the occurrences of "Places." that end a
        // sentence.
        SpannableStringBuilder section3SpannableText = ProjectUtils.INSTANCE.buildAttributedText(context,getDefaultSpanStyle(), section3, Arrays.asList("Places.", "'" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "'"), 17);

        SpannableStringBuilder section4SpannableText = ProjectUtils.INSTANCE.buildAttributedText(context,getDefaultSpanStyle(), "To get going with the '" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "' Trip Trigger:", Arrays.asList("'" + ProjectConstants.EnumVehicleTripTrigger.Places.getString() + "'"), 17);

        // The menu label is resolved once for the sentence and once more for the phrase list; both
        // use the same resource, so the quoted phrase matches the text.
        SpannableStringBuilder item4ParagraphValue = ProjectUtils.INSTANCE.buildAttributedText(context,getDefaultSpanStyle(), "The first time you arrive at a new location for which you have NOT created a Place, end the trip manually on the '" + ColorResolver.resolveString(context, R.string.text_string_menu_option_trip_in_progress) + "' or 'Trip in Progress' screen. Trip Logbook will use the location to look up the address. This address is populated in the 'Travel To' field of the trip details automatically.",
                Arrays.asList("NOT", "manually", "Travel To", "first time", "new location", "'" + ColorResolver.resolveString(context, R.string.text_string_menu_option_trip_in_progress) + "'", "'Trip in Progress'"), 17);

        // The indent labels "1." to "6." are hard-coded, and the NOTE entry refers to "points 4, 5
        // and 6". Inserting, removing or reordering numbered entries means updating those labels
        // and that sentence. Entries with an empty label carry no number; the screenshot and the
        // sentence after it belong between points 5 and 6. Masks follow the null arguments: 56 is
        // 8+16+32 for a label and a plain string; 52 is 4+16+32 for a label and styled text; 20 is
        // 4+16, where the link list fills position 5. Each FAQItemLink uses 28, which is 4+8+16.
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
                new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, "If you're still having trouble, we'd like to help. Please contact us via " + ColorResolver.resolveString(context, R.string.text_string_menu_option_settings) + " on the main menu.", null, null, null, 58, null)
        ));

        // Same keyword lists as the trip-trigger limitations item, so both items are reached by
        // the same trip and start/stop words.
        List<String> customKeywords = u_2.g0(tripKeywords, startStopKeywords);
        faqItem = new FAQItem(itemIdentifier, null, titleSpannableText, tags, itemContent, categoryType, customKeywords);

        return faqItem;
    }

}
