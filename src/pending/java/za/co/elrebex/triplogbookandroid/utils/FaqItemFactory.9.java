package za.co.elrebex.triplogbookandroid.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import l4.l_2;
import l4.m_2;

import app.util2.j_2;
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings;
import za.co.elrebex.triplogbookandroid.models.FAQCategory;
import za.co.elrebex.triplogbookandroid.models.FAQItem;
import za.co.elrebex.triplogbookandroid.models.FAQItemContent;
import za.co.elrebex.triplogbookandroid.models.FAQItemLink;

/**
 * Builds the FAQ entries shown in the app; a single shared INSTANCE is exposed, and the keyword
 * lists below are fixed at class load.
 */
public final class FaqItemFactory {
    public static final FaqItemFactory INSTANCE = new FaqItemFactory();
    public static final List accuracyKeywords = m_2.k(new String[]{"accurate", "accuracy", "accurately", "inaccurate", "inaccurately", "proximity", "GPS", "satellite", "satellites"});
    public static final List bluetoothKeywords = m_2.k(new String[]{"bluetooth", "blue", "tooth"});
    public static final List backgroundKeywords = m_2.k(new String[]{"background", "off", "screen", "locked", "driving"});
    public static final List placeKeywords = m_2.k(new String[]{"place", "places"});
    public static final List routeKeywords = m_2.k(new String[]{"route", "attribute", "attributes"});

    /**
     * Builds the "vehicle aware" FAQ entry for the given category. The numbered list has a
     * different length depending on isAuthenticatedOrSouthAfrica. When it is true the items run 1
     * to 8 and include the Places comparisons. When it is false they run 1 to 6. The two trailing
     * demo items are never numbered.
     */
    public final FAQItem createVehicleAwareFaq(Context context, FAQCategory category) {
        ProjectConstants.EnumVehicleTripTrigger bluetoothTrigger = ProjectConstants.EnumVehicleTripTrigger.Bluetooth;
        // The same string serves as the subheading text and as the video link title at the end, so
        // both always match.
        String videoTitle = bluetoothTrigger.getDisplayName() + " Trip Trigger Demo Video (4 minutes)";
        RepositorySettings.Companion companion = RepositorySettings.Companion;
        Context applicationContext = context.getApplicationContext();
        j_2.j(applicationContext, "getApplicationContext(...)");
        // This one flag controls both conditional blocks below, so the numbering stays consistent
        // within a single call.
        boolean authenticatedOrSouthAfrica = companion.isAuthenticatedOrSouthAfrica(applicationContext);
        List contentList = new ArrayList();
        ProjectConstants.EnumFAQItemContentType enumFAQItemContentType = ProjectConstants.EnumFAQItemContentType.Text;
        FAQItemContent faqItemContent = new FAQItemContent(enumFAQItemContentType, null, "Adding Bluetooth to your vehicle in Trip Logbook will enable you to use a vehicle aware Trip Trigger and ensure an exceptional trip logging experience.\n\nThe advantages are listed below.", null, null, null, 50, null);
        ProjectUtils projectUtils = ProjectUtils.instance;
        // "TAP HERE" is passed twice and must appear verbatim in the sentence. It must also equal
        // the FAQItemLink text on the next item, or the highlighted phrase and the link target
        // drift apart.
        SpannableStringBuilder afterMarketText = ProjectUtils.highlightTextWithLinks(
                projectUtils,
                context,
                getDefaultSpanStyle(),
                "If you do not have Bluetooth in your vehicle, the good news is that it can be added easily. To learn more, TAP HERE.",
                l_2.d("TAP HERE"),
                17, m_2.h(),
                l_2.d("TAP HERE"), null, null, 384, null);
        FAQItemContent faqItemContent2 = new FAQItemContent(enumFAQItemContentType, null, null, afterMarketText, null,
                l_2.d(new FAQItemLink("TAP HERE", ProjectConstants.EnumFAQItemIdentifier.BluetoothAfterMarket, null, null, null, 28, null)),
                18, null);
        FAQItemContent faqItemContent3 = new FAQItemContent(enumFAQItemContentType, null, null, highlightHeading(context, "How will the Vehicle Aware Trip Trigger benefit you?"), null, null, 54, null);
        ProjectConstants.EnumFAQItemContentType enumFAQItemContentType2 = ProjectConstants.EnumFAQItemContentType.TextWithIndentItem;
        // The quoted display name passed for highlighting is built the same way as in the
        // sentence, so both change together if the display name changes.
        FAQItemContent firstAdvantage = new FAQItemContent(enumFAQItemContentType2, "1.", null,
                ProjectUtils.highlightTextWithLinks(
                        projectUtils,
                        context,
                        getDefaultSpanStyle(),
                        "The '" + bluetoothTrigger.getDisplayName() + "' Trip Trigger is the only trigger that makes Trip Logbook vehicle aware. This is the most reliable indicator that you\u2019re driving your vehicle.",
                        l_2.d("'" + bluetoothTrigger.getDisplayName() + "'"),
                        17,
                        m_2.h(),
                        m_2.h(), null, null, 384, null),
                null, null, 48, null);
        // Five fixed intro items in display order: text, after-market link text, heading,
        // advantage 1, advantage 2.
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
        contentList.addAll((Collection) m_2.k(introContents));
        // The numbering shifts when the comparison with the Places trigger is shown
        int itemNumber;
        // Item 3 is a literal because items 1 and 2 are always present. Live tracking then moves
        // from 3 to 4.
        if (authenticatedOrSouthAfrica) {
            ProjectConstants.EnumVehicleTripTrigger placesTrigger = ProjectConstants.EnumVehicleTripTrigger.Places;
            String placesComparison = "With the '" + placesTrigger.getDisplayName() + "' Trip Trigger, trips are logged as you travel between your Places, i"
                    + "rrespective of whether you\u2019re in your vehicle. For example, when you\u2019re car-pooling with a co-worker, even though you\u2019re not using your car, the trip will still be logged. You must either temporarily suspend trip logging or delete the logged trip.\n\nWith the '"
                    + bluetoothTrigger.getDisplayName() + "' Trip Trigger, trips are only logged when you're in your vehicle.";
            SpannableStringBuilder placesComparisonText = projectUtils.highlightText(
                    context,
                    getDefaultSpanStyle(),
                    placesComparison,
                    m_2.k(new String[]{"'" + placesTrigger.getDisplayName() + "'", "'" + bluetoothTrigger.getDisplayName() + "'"}), 17);
            contentList.add(new FAQItemContent(enumFAQItemContentType2, 3 + ".", null, placesComparisonText, null, null, 48, null));
            itemNumber = 4;
        } else {
            itemNumber = 3;
        }
        SpannableStringBuilder liveTrackingText = projectUtils.highlightText(
                context,
                getDefaultSpanStyle(),
                "The vehicle aware Trip Trigger, combined with LIVE Tracking, results in the most accurate trip logging experience. Your location is tracked in near real time.",
                m_2.k(new String[]{"vehicle aware", "LIVE Tracking"}), 17);
        // Numbered itemNumber: 3 without the Places comparison, 4 with it.
        contentList.add(new FAQItemContent(
                enumFAQItemContentType2,
                itemNumber + ".",
                null, liveTrackingText,
                null, null, 48, null));
        // Numbered itemNumber + 1, giving 4 or 5.
        contentList.add(new FAQItemContent(enumFAQItemContentType2, (itemNumber + 1) + ".", "Trips are only started when your phone connects to your vehicle via Bluetooth.\n\nUpon detecting your Bluetooth connection, Trip Logbook will immediately attempt to plot your location using the most accurate location service that is available at that point. This will result in the most accurate starting location for the trip. This is especially useful when your Places are located close to one another.\n\nWhen arriving at your destination, the trip is stopped when your phone disconnects from your vehicle's Bluetooth connection. Once again, Trip Logbook will immediately request the most accurate location from Android, resulting in the most accurate destination location accuracy.",
                null, null, null, 56, null));
        // First free number after the Bluetooth start item: 5 without the Places blocks, 6 with
        // them.
        int nextNumber = itemNumber + 2;
        if (authenticatedOrSouthAfrica) {
            ProjectConstants.EnumVehicleTripTrigger placesTrigger = ProjectConstants.EnumVehicleTripTrigger.Places;
            SpannableStringBuilder trackingDetailText = projectUtils.highlightText(
                    context,
                    getDefaultSpanStyle(),
                    "The initial and final parts of each trip are tracked in greater detail. Your trip tracking will start sooner.\n\nWith the '" + placesTrigger.getDisplayName()
                            + "' Trip Trigger, trip tracking only starts after the Place exit event is detected. Trip tracking is therefore delayed. With the vehicle aware Trip Trigger, your trip is started the moment you turn on your vehicle.\n\nSimilarly, with the '" + placesTrigger.getDisplayName()
                            + "' Trip Trigger, the trip is ended the moment the Place entry event is received. With the vehicle aware Trip Trigger, your trip is stopped only when you switch off your vehicle's ignition.\n\nThis results in maximum trip tracking accuracy, which in turn results in more accurate tracked route and distances, especially when used in conjunction with live tracking.",
                    m_2.k(new String[]{"vehicle aware Trip Trigger", "'" + placesTrigger.getDisplayName() + "'"}),
                    17);
            contentList.add(new FAQItemContent(
                    enumFAQItemContentType2,
                    nextNumber + ".",
                    null,
                    trackingDetailText, null,
                    null,
                    48, null));
            // Skips past the tracking detail item just added. With itemNumber 4 this gives 7, so
            // the route item follows at 7.
            nextNumber = 3 + itemNumber;
        }
        // Route item: 5 without the Places blocks, 7 with them.
        contentList.add(new FAQItemContent(
                enumFAQItemContentType2,
                nextNumber + ".",
                "When viewing the logged trip on the map, the recorded route closely resembles the actual travelled route.",
                null, null, null, 56, null));
        ProjectConstants.EnumVehicleTripTrigger placesTrigger = ProjectConstants.EnumVehicleTripTrigger.Places;
        // "here" appears once in the text, in the highlight list, as the link phrase, and in the
        // FAQItemLink on the next item. All four must stay identical. This item comes last in the
        // numbering: 6 without the Places blocks, 8 with them.
        SpannableStringBuilder placeDistanceText = ProjectUtils.highlightTextWithLinks(
                projectUtils,
                context,
                getDefaultSpanStyle(),
                "The vehicle aware Trip Trigger allows you to create your Places closer to one another. When using the '"
                        + placesTrigger.getDisplayName() + "' Trip Trigger you will receive a warning when creating Places that are less than 300m apart. This is related to the potential location accuracy i"
                        + "ssue described here.\n\nWhen using the '" + bluetoothTrigger.getDisplayName()
                        + "' Trip Trigger, the Place proximity distance warning is only triggered when you create places that are closer than 100m apart.",
                m_2.k(new String[]{"vehicle aware Trip Trigger", "'" + placesTrigger.getDisplayName() + "'", "'" + bluetoothTrigger.getDisplayName() + "'", "here"}),
                17, m_2.h(), l_2.d("here"),
                null, null, 384, null);
        contentList.add(new FAQItemContent(
                enumFAQItemContentType2,
                (nextNumber + 1) + ".",
                null, placeDistanceText, null,
                l_2.d(new FAQItemLink("here", ProjectConstants.EnumFAQItemIdentifier.LoggingModesAutPToBetter, null, null, null, 28, null)),
                16, null));
        FAQItemContent demoHeading = new FAQItemContent(
                enumFAQItemContentType,
                null, null,
                highlightHeading(context, "Here is a demo of the '" + bluetoothTrigger.getDisplayName() + "' Trip Trigger:"),
                null, null, 54, null);
        SpannableStringBuilder videoTitleText = highlightSubheading(context, videoTitle);
        // Closing pair, unnumbered: the demo heading, then the video subheading carrying the video
        // link.
        FAQItemContent[] demoContents = new FAQItemContent[2];
        demoContents[0] = demoHeading;
        demoContents[1] = new FAQItemContent(
                enumFAQItemContentType,
                null, null,
                videoTitleText,
                null, l_2.d(new FAQItemLink(videoTitle, null, null, ProjectConstants.EnumApplicationVideoIdentifier.DemoAutV, null, 22, null)),
                22, null);
        contentList.addAll((Collection) m_2.k(demoContents));
        // Every phrase highlighted in the title is copied exactly from the title string. The
        // lowercase word list and bluetoothKeywords are passed alongside the content list and
        // category.
        return new FAQItem(
                ProjectConstants.EnumFAQItemIdentifier.LoggingModesVehicleAwareBest,
                null,
                projectUtils.highlightText(
                        context,
                        getDefaultSpanStyle(),
                        "Why are the Vehicle Aware Trip Triggers the best?",
                        m_2.k(new String[]{"Vehicle Aware", "the best"}),
                        17),
                m_2.k(new String[]{"vehicle", "aware", "trip", "triggers", "best"}),
                contentList, category, bluetoothKeywords);
    }

}
