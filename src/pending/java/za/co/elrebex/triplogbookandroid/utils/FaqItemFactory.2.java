package za.co.elrebex.triplogbookandroid.utils;

import app.device.DeviceHelper;

import android.content.Context;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

import l4.l_2;
import l4.m_2;
import l4.u_2;

import za.co.elrebex.triplogbookandroid.models.FAQCategory;
import za.co.elrebex.triplogbookandroid.models.FAQItem;
import za.co.elrebex.triplogbookandroid.models.FAQItemContent;
import za.co.elrebex.triplogbookandroid.models.FAQItemLink;

// Builds the FAQ entries about places, location accuracy and trip triggers.
public final class FaqItemFactory {
    /**
     * The only instance. The factory keeps no state between calls, and each build call creates new
     * spans from the context it is given.
     */
    public static final FaqItemFactory INSTANCE = new FaqItemFactory();
    /**
     * These keyword lists are shared by several items. Editing one changes the search keywords of
     * every item built from it.
     */
    public static final List accuracyKeywords = m_2.k(new String[]{"accurate", "accuracy", "accurately", "inaccurate", "inaccurately",
            "proximity", "GPS", "satellite", "satellites"});
    public static final List bluetoothKeywords = m_2.k(new String[]{"bluetooth", "blue", "tooth"});
    public static final List editActionKeywords = m_2.k(new String[]{"add", "edit", "delete", "insert", "update"});
    public static final List placeKeywords = m_2.k(new String[]{"place", "places"});
    public static final List routeAttributeKeywords = m_2.k(new String[]{"route", "attribute", "attributes"});
    public static final List startStopKeywords = m_2.k(new String[]{"start", "started", "stop", "stops", "end"});
    public static final List troubleshootKeywords = m_2.k(new String[]{"not", "working", "troubleshoot", "problem"});

    /**
     * Builds the "create ALL places right away" answer: two text paragraphs, a hint with an inline
     * icon, an image, a Bluetooth disconnect note, a second hint and image, and a closing line.
     * Entries are added in reading order, and the note at 64 starts with "Similarly," because it
     * follows the manual-end paragraph.
     */
    public final FAQItem buildPlacesCreateAllBeforehandItem(Context context, FAQCategory category) {
        // Width and height of the inline place icon
        int iconSize = DeviceHelper.INSTANCE.dpToPx(30);
        Context applicationContext = context.getApplicationContext();
        // Token in the text that gets replaced by the place icon
        String str = "phnplc";
        // Here the icon goes in first and 'From'/'To' are highlighted afterwards, while the hint
        // at 44 does the reverse. The trailing 16 and 2 default the boolean passed just before
        // each of them, so those false values are not read.
        SpannableStringBuilder editingHint = SpannableTextBuilder.highlightPhrases(SpannableTextBuilder.replaceWithImage(
                new SpannableTextBuilder(applicationContext).setText("While editing the trip, tap on the " + str
                        + " icon next to the 'From' or 'To' fields to create a Place for the new location."),
                "phnplc", 2131165751, iconSize, iconSize, false, 16, null), m_2.k(new String[]{"'From'", "'To'"}), false, 2, null).build();
        Context applicationContext2 = context.getApplicationContext();
        SpannableStringBuilder loggedTripHint = SpannableTextBuilder.replaceWithImage(SpannableTextBuilder.highlightPhrases(
                new SpannableTextBuilder(applicationContext2).setText("Tap on the " + str
                        + " icon next to the 'From' or 'To' fields on the logged trip or while editing the trip to create a Place for the new location."),
                m_2.k(new String[]{"'From'", "'To'"}), false, 2, null), "phnplc", 2131165751, iconSize, iconSize, false,
                16, null).build();
        ArrayList arrayList = new ArrayList<>();
        ProjectConstants.EnumFAQItemContentType textType = ProjectConstants.EnumFAQItemContentType.Text;
        // The trailing 58 (binary 111010) marks which parameters keep their defaults. Bits 1, 3, 4
        // and 5 are set, so the indent marker, spannable text, image and links are defaulted and
        // their null slots are not read. Only the type (bit 0) and the plain text (bit 2) are
        // used.
        arrayList.add(new FAQItemContent(textType, null,
                "No. We recommend adding a couple of places you visit frequently. This is to familiarise you with the process of adding Places and their associated requirements.\n\nYou can add, edit, or delete places at any time. You can also let Trip Logbook help you create the rest of your places as you visit each location.",
                null, null, null, 58, null));
        arrayList.add(new FAQItemContent(textType, null,
                "When you end a trip in progress manually, and the app determines that you're at a new location, the address of the location will be extracted when the trip is created or logged.",
                null, null, null, 58, null));
        // 54 (binary 110110) leaves only the type and the spannable text (bit 3) as given
        // arguments. A text entry carries either a plain string or a span, never both.
        arrayList.add(new FAQItemContent(textType, null, null, editingHint, null, null, 54, null));
        ProjectConstants.EnumFAQItemContentType imageType = ProjectConstants.EnumFAQItemContentType.Image;
        Integer firstImage = 2131165451;
        // 46 (binary 101110) keeps only the type and the image (bit 4). The text slots stay null
        // for image entries.
        arrayList.add(new FAQItemContent(imageType, null, null, null, firstImage, null, 46, null));
        ProjectUtils projectUtils = ProjectUtils.instance;
        ProjectUtils.SpannableTextAttributes defaultSpanStyle = getDefaultSpanStyle();
        ProjectConstants.EnumVehicleTripTrigger bluetoothTrigger = ProjectConstants.EnumVehicleTripTrigger.Bluetooth;
        // 448 (bits 6, 7 and 8) defaults the last three arguments, which are passed as null. The
        // highlight phrase is built as "'" + display name + "'" so that it matches the quoted name
        // in the sentence. Changing the quoting in only one place drops the highlight.
        SpannableStringBuilder disconnectHint = ProjectUtils.buildHighlightedText(projectUtils, context, defaultSpanStyle,
                "Similarly, if you're using the '" + bluetoothTrigger.getDisplayName()
                + "' Trip Trigger, and Trip Logbook detects a vehicle disconnect, the address of the location will be extracted when the trip is created or logged and the app determines that you're at a new location.",
                l_2.d("'" + bluetoothTrigger.getDisplayName() + "'"), 17, m_2.h(), null, null, null, 448, null);
        arrayList.add(new FAQItemContent(textType, null, null, disconnectHint, null, null, 54, null));
        arrayList.add(new FAQItemContent(textType, null, null, loggedTripHint, null, null, 54, null));
        Integer secondImage = 2131165456;
        arrayList.add(new FAQItemContent(imageType, null, null, null, secondImage, null, 46, null));
        arrayList.add(new FAQItemContent(textType, null,
                "Future trips To and From this location will be logged using the Place details.", null, null, null, 58,
                null));
        ProjectConstants.EnumFAQItemIdentifier identifier = ProjectConstants.EnumFAQItemIdentifier.PlacesCreateAllBeforehand;
        List searchWords = m_2.k(new String[]{"create", "ALL", "places", "right", "away"});
        List keywords = u_2.g0(placeKeywords, editActionKeywords);
        return new FAQItem(identifier, "Do I have to create ALL my places right away?", null, searchWords, arrayList, category,
                keywords);
    }

    /**
     * Builds the "Places very close together" answer. It has a heading, two numbered options with
     * unnumbered follow-up paragraphs under option 2, a tip, and two links. The question is passed
     * as an attributed span, so the plain title at 138 is null.
     */
    public final FAQItem buildPlacesTooCloseItem(Context context, FAQCategory category) {
        ProjectConstants.EnumFAQItemIdentifier identifier = ProjectConstants.EnumFAQItemIdentifier.PlacesTooClose;
        ProjectUtils projectUtils = ProjectUtils.instance;
        SpannableStringBuilder question = projectUtils.buildAttributedText(context, getDefaultSpanStyle(),
                "What do I do when some of the locations I frequently visit are very close together?",
                m_2.k(new String[]{"What do I do", "very close together"}), 17);
        List searchWords = m_2.k(new String[]{"do", "what", "when", "some", "locations", "frequently", "visit", "close",
                "together"});
        ProjectConstants.EnumFAQItemContentType textType = ProjectConstants.EnumFAQItemContentType.Text;
        SpannableStringBuilder optionsHeading = highlightHeading(context, "Here are two options you can consider:");
        FAQItemContent content = new FAQItemContent(textType, null, null, optionsHeading, null, null, 54, null);
        ProjectConstants.EnumFAQItemContentType indentType = ProjectConstants.EnumFAQItemContentType.TextWithIndentItem;
        SpannableStringBuilder combineOption = projectUtils.buildAttributedText(context, getDefaultSpanStyle(),
                "Consider combining Places that have a very close proximity to one another by creating one Place that covers the relevant locations. You can provide a common descriptive Place name and create different Trip Reasons containing the details about the trip to each of the relevant locations.",
                m_2.k(new String[]{"combining", "one Place", "Trip Reasons"}), 17);
        // 52 (binary 110100) passes the type, the indent marker and the spannable text. The "1."
        // marker is what numbers this option.
        FAQItemContent content1 = new FAQItemContent(indentType, "1.", null, combineOption, null, null, 52, null);
        ProjectUtils.SpannableTextAttributes defaultSpanStyle = getDefaultSpanStyle();
        ProjectConstants.EnumVehicleTripTrigger bluetoothTrigger = ProjectConstants.EnumVehicleTripTrigger.Bluetooth;
        // The 100m minimum stated here matches the linked question at 132. Change both if the
        // limit changes.
        String switchOptionText = "When creating your Places, ignore the 'Close Proximity' warning and create Places for each of these locations where possible. The minimum 100m place boundary will still apply and you will not be able to create overlapping boundaries.\n\nThen switch to the vehicle aware Trip Trigger.\n\nFor example, if you connect your phone to your vehicle via Bluetooth, use the '"
                + bluetoothTrigger.getDisplayName() + "' Trip Trigger.";
        // Every highlight phrase must occur verbatim in switchOptionText, including the quotes
        // around the display name. A phrase that is not found is simply not styled.
        SpannableStringBuilder switchOption = projectUtils.buildAttributedText(context, defaultSpanStyle, switchOptionText,
                m_2.k(new String[]{"Close Proximity", "vehicle aware Trip Trigger", "'" + bluetoothTrigger.getDisplayName() + "'"}), 17);
        FAQItemContent content2 = new FAQItemContent(indentType, "2.", null, switchOption, null, null, 52, null);
        ProjectUtils.SpannableTextAttributes defaultSpanStyle2 = getDefaultSpanStyle();
        ProjectConstants.EnumVehicleTripTrigger placesTrigger = ProjectConstants.EnumVehicleTripTrigger.Places;
        SpannableStringBuilder vehicleAwareExplanation = projectUtils.buildAttributedText(context, defaultSpanStyle2,
                "Unlike the '" + placesTrigger.getDisplayName()
                + "' Trip Trigger that only starts a trip when you've already left one of your Places, the vehicle aware Trip Trigger can start a trip the moment you turn on your ignition and your phone connects to your vehicle via Bluetooth. This means trip tracking starts when you're still well within the boundary of your Place.",
                l_2.d("'" + placesTrigger.getDisplayName() + "'"), 17);
        // The empty marker keeps the paragraph at the indent without a new number, so it reads as
        // a continuation of option 2. The same holds for the three entries after it.
        FAQItemContent content3 = new FAQItemContent(indentType, "", null, vehicleAwareExplanation, null, null, 52, null);
        // 56 (binary 111000) passes the type, the marker and a plain string instead of a span, so
        // this paragraph gets no highlighted phrases.
        FAQItemContent content4 = new FAQItemContent(indentType, "",
                "Provided that the location accuracy is reasonably high (GPS and/or WiFi location is available), the likelihood that your trip will be started from the correct Place increases significantly.",
                null, null, null, 56, null);
        ProjectUtils.SpannableTextAttributes defaultSpanStyle3 = getDefaultSpanStyle();
        // The text and the phrase list at 118 share "IMPORTANT:" and the quoted Places name.
        // "IMPORTANT:" also appears in the separate single-item list, so keep all three in step.
        String importantText = "IMPORTANT:\n\nCreating Places that are very close to one another, and using the '" + placesTrigger.getDisplayName()
                + "' Trip Trigger, will result in unexpected trip logging behaviour.\n\nTrips are only started when you leave a Place, i.e. exit a Place boundary. When you create your Places very close to one another, and you\u2019re using this Trip Trigger, trips can be started from any of the nearby Places. The less accurate the location accuracy, the greater the number of Places become that are considered candidates for the 'From' location when logging the active trip.";
        SpannableStringBuilder importantNote = ProjectUtils.buildHighlightedText(projectUtils, context, defaultSpanStyle3, importantText,
                m_2.k(new String[]{"IMPORTANT:", "'" + placesTrigger.getDisplayName() + "'", "'From'"}), 17, l_2.d("IMPORTANT:"),
                null, null, null, 448, null);
        FAQItemContent content5 = new FAQItemContent(indentType, "", null, importantNote, null, null, 52, null);
        SpannableStringBuilder tip = projectUtils.buildAttributedText(context, getDefaultSpanStyle(),
                "TIP: While you drive, your phone should have a reasonably clear path to the satellites overhead and not be stowed away in a deep compartment in your vehicle or some pockets on your person. Buildings, bridges, trees, underground tunnels, mountains, clothing, and the human body can prevent satellite GPS signals from reaching your phone.",
                l_2.d("TIP:"), 17);
        FAQItemContent content6 = new FAQItemContent(indentType, "", null, tip, null, null, 52, null);
        FAQItemContent content7 = new FAQItemContent(textType, null, "For additional information, tap the following links:",
                null, null, null, 58, null);
        SpannableStringBuilder accuracyLinkText = highlightSubheading(context, "How can I view my phone's location accuracy?");
        // 28 (binary 11100) supplies only the title and the target identifier. The three later
        // parameters keep their defaults.
        List accuracyLinks = l_2.d(new FAQItemLink("How can I view my phone's location accuracy?",
                ProjectConstants.EnumFAQItemIdentifier.GeneralLocationAccuracy, null, null, null, 28, null));
        // 22 (binary 010110) passes the type, the spannable text and the link list (bit 5). The
        // subheading text is the same sentence as the link title, so the two must be edited
        // together.
        FAQItemContent content8 = new FAQItemContent(textType, null, null, accuracyLinkText, null, accuracyLinks, 22, null);
        SpannableStringBuilder boundaryLinkText = highlightSubheading(context, "Why can I not make the Place boundary smaller than 100 meters?");
        List boundaryLinks = l_2.d(new FAQItemLink("Why can I not make the Place boundary smaller than 100 meters?",
                ProjectConstants.EnumFAQItemIdentifier.PlacesBoundarySize, null, null, null, 28, null));
        FAQItemContent content9 = new FAQItemContent(textType, null, null, boundaryLinkText, null, boundaryLinks, 22, null);
        // The list order is the reading order. Items 3 to 6 depend on following "2." to read as
        // part of that option.
        List contents = m_2.k(new FAQItemContent[]{content, content1, content2, content3, content4, content5, content6,
                content7, content8, content9});
        // Only placeKeywords is attached here, unlike the other two items, which combine keyword
        // lists.
        return new FAQItem(identifier, null, question, searchWords, contents, category, placeKeywords);
    }

    /**
     * Builds the "trips started from/stopped at the wrong places" answer. It has an explanation, a
     * proximity warning, an example with an image, notes on accuracy, four numbered steps and
     * three links.
     */
    public final FAQItem buildTripStartFromWrongOneItem(Context context, FAQCategory category) {
        ProjectConstants.EnumVehicleTripTrigger placesTrigger = ProjectConstants.EnumVehicleTripTrigger.Places;
        // str is used as both the subheading text and the link title at 214–215, so the visible
        // text and the link always match.
        String str = "Understanding the '" + placesTrigger.getDisplayName() + "' Trip Trigger limitations.";
        ProjectConstants.EnumFAQItemIdentifier identifier = ProjectConstants.EnumFAQItemIdentifier.PlacesTripStartFromWrongOne;
        ProjectUtils projectUtils = ProjectUtils.instance;
        SpannableStringBuilder question = projectUtils.buildAttributedText(context, getDefaultSpanStyle(),
                "Why are my trips started from and/or stopped at the wrong places?", l_2.d("wrong places"), 17);
        List searchWords = m_2.k(new String[]{"trips", "started", "wrong", "places", "stopped"});
        ProjectConstants.EnumFAQItemContentType textType = ProjectConstants.EnumFAQItemContentType.Text;
        ProjectUtils.SpannableTextAttributes defaultSpanStyle = getDefaultSpanStyle();
        String reasonText = "The most common reason for this is that Places were created too close to one another and/or the Place Boundary inadequately covers the location where you leave your vehicle.\n\nIn addition, when using '"
                + placesTrigger.getDisplayName()
                + "' as your Trip Trigger, your trips may not be started and/or stopped automatically if you create your Places too close to one another, or if the Place boundaries provide inadequate cover.\n\nThis problem can become exacerbated when Location Accuracy deteriorates. Places with small boundaries, and Places that are created too close to one another, can cause unpredictable trip logging behaviour.";
        SpannableStringBuilder reason = projectUtils.buildAttributedText(context, defaultSpanStyle, reasonText,
                m_2.k(new String[]{"Places", "Place Boundary", "'" + placesTrigger.getDisplayName() + "'"}), 17);
        FAQItemContent content = new FAQItemContent(textType, null, null, reason, null, null, 54, null);
        SpannableStringBuilder warningHeading = highlightHeading(context, "'Close Proximity Warning':");
        FAQItemContent content1 = new FAQItemContent(textType, null, null, warningHeading, null, null, 54, null);
        ProjectUtils.SpannableTextAttributes defaultSpanStyle2 = getDefaultSpanStyle();
        String warningText = "When creating your Places in Trip Logbook, you need to take note of any warning that your Places may be too close to one another.\n\nTrip Logbook will not allow you to create places with overlapping boundaries. It will however allow you to create Places close to one another after presenting you with a warning.\n\nWith the '"
                + placesTrigger.getDisplayName()
                + "' Trip Trigger, trips are only started when you leave a Place, i.e. exit a Place boundary. When you create your Places very close to one another, and you\u2019re using this Trip Trigger, trips can be started from any of the nearby Places. The lower the location accuracy, the greater the number of Places become that are considered candidates for the 'From' location when logging the active trip.";
        SpannableStringBuilder warning = projectUtils.buildAttributedText(context, defaultSpanStyle2, warningText,
                m_2.k(new String[]{"'" + placesTrigger.getDisplayName() + "'", "'From'"}), 17);
        FAQItemContent content2 = new FAQItemContent(textType, null, null, warning, null, null, 54, null);
        SpannableStringBuilder exampleHeading = highlightHeading(context, "Consider this example:");
        FAQItemContent content3 = new FAQItemContent(textType, null, null, exampleHeading, null, null, 54, null);
        ProjectConstants.EnumFAQItemContentType imageType = ProjectConstants.EnumFAQItemContentType.Image;
        Integer exampleImage = 2131165447;
        FAQItemContent content4 = new FAQItemContent(imageType, null, null, null, exampleImage, null, 46, null);
        ProjectUtils.SpannableTextAttributes defaultSpanStyle3 = getDefaultSpanStyle();
        ProjectConstants.EnumVehicleTripTrigger bluetoothTrigger = ProjectConstants.EnumVehicleTripTrigger.Bluetooth;
        // The 63m figure here is the accuracy in the worked example that follows the image at 170.
        // It is separate from the 8–25m and 20–50m ranges quoted at 181.
        String exampleText = "Two Places were created very close to one another. The Place boundary of the one Place was also left at the default 100m. Additionally, the Place was not created with the centre point as close as possible to where the vehicle was parked.\n\nWhen the location was retrieved by Android, the accuracy was 63m. This means that the actual location can be anywhere within a 63 meter radius of the location plotted on the map. In this case the location was plotted between two Places. When this Trip is logged, the Travel From place will be incorrect.\n\nThe reason why this trip was started automatically is because the '"
                + bluetoothTrigger.getDisplayName() + "' Trip Trigger was used. If the Trip Trigger was set to '" + placesTrigger.getDisplayName()
                + "', trip tracking would not have started automatically.";
        SpannableStringBuilder example = projectUtils.buildAttributedText(context, defaultSpanStyle3, exampleText,
                m_2.k(new String[]{"'" + placesTrigger.getDisplayName() + "'", "'" + bluetoothTrigger.getDisplayName() + "'"}), 17);
        FAQItemContent content5 = new FAQItemContent(textType, null, null, example, null, null, 54, null);
        SpannableStringBuilder accuracyHeading = highlightHeading(context, "Understanding how location accuracy works:");
        FAQItemContent content6 = new FAQItemContent(textType, null, null, accuracyHeading, null, null, 54, null);
        FAQItemContent content7 = new FAQItemContent(textType, null,
                "Your phone uses a combination of GPS, Wi-Fi and Cellular Networks for location awareness.\n\nWhen you're driving, GPS is the most accurate, provided your phone has a clear view to the satellites in the sky above. Buildings, bridges, trees, underground tunnels, mountains, clothing, and the human body can prevent satellite GPS signals from reaching your phone.\n\nWhen your phone has poor satellite reception, the device falls back to alternative location sources, such as local Wi-Fi networks in your immediate vicinity or the cellular network in the area.\n\nWe\u2019ve seen the GPS accuracy range between 8 \u2013 25m. When GPS is unavailable, but Wi-Fi is available, location accuracy is usually between 20 - 50 meters. When GPS signals are obstructed and Wi-Fi location isn't available (for example, when you are driving in mountainous rural areas) the location accuracy degrades significantly. Location accuracy can degrade anywhere between several hundred meters to several kilometers.",
                null, null, null, 58, null);
        SpannableStringBuilder whatCanYouDoHeading = highlightHeading(context, "What can you do?");
        FAQItemContent content8 = new FAQItemContent(textType, null, null, whatCanYouDoHeading, null, null, 54, null);
        ProjectConstants.EnumFAQItemContentType indentType = ProjectConstants.EnumFAQItemContentType.TextWithIndentItem;
        // An empty phrase list leaves this step with the base style only and no highlighted words.
        SpannableStringBuilder clearPathStep = projectUtils.buildAttributedText(context, getDefaultSpanStyle(),
                "While you drive, your phone should have a reasonably clear path to the satellites overhead.", m_2.h(),
                17);
        FAQItemContent content9 = new FAQItemContent(indentType, "1.", null, clearPathStep, null, null, 52, null);
        SpannableStringBuilder centrePointStep = projectUtils.buildAttributedText(context, getDefaultSpanStyle(),
                "Position the centre point of the Place you create as accurately and as close as possible to the exact location on the map where you park your vehicle.",
                m_2.h(), 17);
        FAQItemContent content10 = new FAQItemContent(indentType, "2.", null, centrePointStep, null, null, 52, null);
        SpannableStringBuilder combineStep = projectUtils.buildAttributedText(context, getDefaultSpanStyle(),
                "Consider combining Places that have a very close proximity to one another by creating one Place that covers the relevant locations. You can provide a common descriptive Place name and create different Trip Reasons containing the details about the trip to each of the relevant locations.",
                m_2.k(new String[]{"combining", "one Place", "Trip Reasons"}), 17);
        FAQItemContent content11 = new FAQItemContent(indentType, "3.", null, combineStep, null, null, 52, null);
        ProjectUtils.SpannableTextAttributes defaultSpanStyle4 = getDefaultSpanStyle();
        // The Bluetooth display name is inserted twice. Both quoted forms must match the phrase at
        // 205, which is built with the same quotes.
        String switchStepText = "Switch to the vehicle aware Trip Trigger if your vehicle has Bluetooth.\n\nUnlike the '"
                + placesTrigger.getDisplayName()
                + "' Trip Trigger that only starts a trip when you've already left one of your Places, the vehicle aware Trip Trigger starts a trip the moment you turn your vehicle ignition on. This means trip tracking starts almost immediately and while you're still well within the boundary of your Place.\n\nProvided that the location accuracy is reasonably high (GPS and/or WiFi location is available), the likelihood that your trip will be started from the correct Place when using the '"
                + bluetoothTrigger.getDisplayName() + "' Trip Trigger increases significantly.";
        SpannableStringBuilder switchStep = projectUtils.buildAttributedText(context, defaultSpanStyle4, switchStepText,
                m_2.k(new String[]{"'" + placesTrigger.getDisplayName() + "'", "'" + bluetoothTrigger.getDisplayName() + "'",
                        "vehicle aware Trip Trigger"}), 17);
        FAQItemContent content12 = new FAQItemContent(indentType, "4.", null, switchStep, null, null, 52, null);
        FAQItemContent content13 = new FAQItemContent(textType, null, "For more information refer to the following links:",
                null, null, null, 58, null);
        SpannableStringBuilder accuracyLinkText = highlightSubheading(context, "How can I view my phone's location accuracy?");
        List accuracyLinks = l_2.d(new FAQItemLink("How can I view my phone's location accuracy?",
                ProjectConstants.EnumFAQItemIdentifier.GeneralLocationAccuracy, null, null, null, 28, null));
        FAQItemContent content14 = new FAQItemContent(textType, null, null, accuracyLinkText, null, accuracyLinks, 22, null);
        SpannableStringBuilder limitationsLinkText = highlightSubheading(context, str);
        List limitationsLinks = l_2.d(new FAQItemLink(str, ProjectConstants.EnumFAQItemIdentifier.LoggingModesAutPToBetter,
                null, null, null, 28, null));
        FAQItemContent content15 = new FAQItemContent(textType, null, null, limitationsLinkText, null, limitationsLinks, 22, null);
        SpannableStringBuilder vehicleAwareLinkText = highlightSubheading(context, "Why is the vehicle aware Trip Trigger the best?");
        List vehicleAwareLinks = l_2.d(new FAQItemLink("Why is the vehicle aware Trip Trigger the best?",
                ProjectConstants.EnumFAQItemIdentifier.LoggingModesVehicleAwareBest, null, null, null, 28, null));
        FAQItemContent content16 = new FAQItemContent(textType, null, null, vehicleAwareLinkText, null, vehicleAwareLinks, 22, null);
        // Steps 9 to 12 carry the markers "1." to "4." in this order. Inserting an entry between
        // them without renumbering breaks the sequence shown.
        List contents = m_2.k(new FAQItemContent[]{content, content1, content2, content3, content4, content5, content6,
                content7, content8, content9, content10, content11, content12, content13, content14, content15, content16});
        // Nests two calls to attach the place, start/stop and troubleshooting keyword lists to
        // this item.
        List keywords = u_2.g0(u_2.g0(placeKeywords, startStopKeywords), troubleshootKeywords);
        return new FAQItem(identifier, null, question, searchWords, contents, category, keywords);
    }
}
