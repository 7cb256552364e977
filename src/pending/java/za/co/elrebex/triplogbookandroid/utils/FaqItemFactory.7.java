package za.co.elrebex.triplogbookandroid.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;

import java.util.List;

import l4.l_2;
import l4.m_2;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.FAQCategory;
import za.co.elrebex.triplogbookandroid.models.FAQItem;
import za.co.elrebex.triplogbookandroid.models.FAQItemContent;
import za.co.elrebex.triplogbookandroid.models.FAQItemLink;

/**
 * Builds the FAQItem entries for the Bluetooth help topics. Each method builds a new item on every
 * call. Entries are written in reading order, so numbered steps, lettered sub-steps and the images
 * after them must keep their place in the sequence.
 */
public final class FaqItemFactory {
    /**
     * Static fields initialise in source order, so INSTANCE is created while the keyword lists
     * below are still null. This is harmless only while the constructor does nothing. A
     * constructor that read these lists would see null.
     */
    public static final FaqItemFactory INSTANCE = new FaqItemFactory();
    /**
     * Keyword lists are shared. Every item built with one of them receives the same list, so
     * editing a list changes all of those items together.
     */
    public static final List<String> accuracyKeywords = m_2.k("accurate", "accuracy", "accurately", "inaccurate", "inaccurately",
            "proximity", "GPS", "satellite", "satellites");
    /**
     * Passed as the trailing argument by both createBluetoothTestItem and
     * createBluetoothVerifyItem, so a change here affects both items.
     */
    public static final List<String> tripKeywords = m_2.k("trip", "trigger");
    /**
     * Used as the trailing argument of createBluetoothFalseDisconnectItem. "blue" and "tooth" are
     * listed as separate entries alongside "bluetooth".
     */
    public static final List<String> bluetoothKeywords = m_2.k("bluetooth", "blue", "tooth");
    public static final List<String> backgroundKeywords = m_2.k("background", "off", "screen", "locked", "driving");
    public static final List<String> routeAttributeKeywords = m_2.k("route", "attribute", "attributes");

    /**
     * Builds the answer for random Bluetooth disconnects. It has an intro paragraph, nine numbered
     * solutions, and a run of sub-steps a to j that belong to solution 7. The context is handed to
     * every text builder call, so it is needed for each entry.
     */
    public final FAQItem createBluetoothFalseDisconnectItem(Context context, FAQCategory category) {
        // Passed whole to buildAttributedText, with subHeadingString as its only phrase.
        String question = "My phone randomly disconnects from my vehicle's Bluetooth. How do I solve this problem?";
        // Copied verbatim from the question, including the straight apostrophe. If the question is
        // reworded, reword this to match.
        String subHeadingString = "randomly disconnects from my vehicle's Bluetooth";
        // Stored on the item separately from the shared keyword list passed last. The words are
        // taken from the question, and "Bluetooth" is capitalised as it is there.
        List<String> tags = m_2.k("randomly", "disconnects", "from", "Bluetooth", "solve", "problem" );
        // A null title leaves the intro entry with only its detail text.
        String contentTitle = null;
        // The word "nine" must match the numbered entries "1." to "9." below, so adding or
        // removing a solution means changing this word as well. The lettered sub-steps do not
        // count, because they carry an empty label.
        String contentDetail = "Here are nine possible solutions to this problem. You can try any one, or a combination of these based on your circumstances.";
        // Each numbered solution is a TextWithIndentItem whose label is its number, for example
        // "7.". Sub-steps a to j use the same type with an empty label and keep their letter
        // inside the text. Each one also lists its letter, such as "a.", as a phrase, so the
        // letter gets the same treatment as the other phrases. These sub-steps must stay directly
        // after solution 7 and before solution 8, or they would read as part of another step.
        // Every phrase is written exactly as it appears in its text, including case such as "OFF"
        // and "ON", so keep the two identical when changing wording. Every call passes 17. Keep
        // that value the same across entries if they are meant to look alike. Solution 3 uses
        // buildStyledText and carries an FAQItemLink. The word "HERE" appears in the sentence, in
        // both phrase arguments and as the link text, and the link names the
        // SettingsUpgradeOperatingSystem identifier. All four must change together.
        return new FAQItem(
                ProjectConstants.EnumFAQItemIdentifier.BluetoothFalseDisconnect,
                null,
                ProjectUtils.INSTANCE.buildAttributedText(
                    context
                ,   getDefaultSpanStyle()
                ,   question
                ,   l_2.d(subHeadingString )
                ,   17
                ),
                tags,
            m_2.k(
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
                            ,   m_2.k(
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
                        ,   m_2.k(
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
                        ,   l_2.d("HERE" )
                        ,   17
                        ,   m_2.h()
                        ,   l_2.d("HERE" )
                    ),
                    null,
                    l_2.d(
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
                        ,   m_2.k(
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
                        ,   l_2.d("block the signal" )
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
                        ,   m_2.k(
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
                        ,   l_2.d("resetting" )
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
                        ,   m_2.k(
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
                        ,   m_2.k(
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
                        ,   m_2.k(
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
                        ,   m_2.k(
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
                        ,   m_2.k(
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
                        ,   m_2.k(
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
                        ,   m_2.k(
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
                        ,   m_2.k(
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
                        ,   m_2.k(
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
                        ,   m_2.k(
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
                        ,   l_2.d("updates" )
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
                        ,   m_2.h()
                        ,   17
                    )
            )
        ), // END CONTENTS LIST
            category,
            bluetoothKeywords
        );
    }

    /**
     * Builds the Bluetooth test answer: two introductory entries, then one entry that starts the
     * in-app walkthrough instead of opening another FAQ item. createBluetoothVerifyItem links here
     * through the BluetoothTest identifier, so that identifier must stay on this item.
     */
    public final FAQItem createBluetoothTestItem(Context context, FAQCategory category) {
        // Both "test" and subHeadingString are passed as phrases of this question.
        String question = "How do I test that my Bluetooth connection setup works?";
        // Passed together with "test" as the phrases of the question.
        String subHeadingString = "Bluetooth Connection";
        // Lists both "work" and "works", so the tags hold either form.
        List<String> tags = m_2.k("test", "bluetooth", "connection", "setup", "work", "works" );

        // The last entry's text comes from highlightSubheading, called with the same string as its
        // FAQItemLink, "Begin the Walkthrough". The two strings must stay equal. That link names
        // no target item. It passes LaunchWalkthroughBluetoothSetup as an external action and
        // leaves the three arguments in between null. The trailing keyword list is tripKeywords,
        // which is shared with createBluetoothVerifyItem.
        return new FAQItem(
                ProjectConstants.EnumFAQItemIdentifier.BluetoothTest,
                null,
                ProjectUtils.INSTANCE.buildAttributedText(
                        context
                    ,   getDefaultSpanStyle()
                    ,   question
                    ,   m_2.k(
                                "test"
                            ,   subHeadingString )
                    ,   17
                ),
                tags,
                m_2.f(
                        new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.Text,
                            null,
                            null,
                            ProjectUtils.INSTANCE.buildAttributedText(
                                    context
                                ,   getDefaultSpanStyle()
                                ,   "Trip Logbook has a step by step in-app Walkthrough that you can follow to test that your vehicle's Bluetooth connection will log your trips."
                                ,   l_2.d("Walkthrough" )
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
                                ,   m_2.h()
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
                            l_2.d(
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
     * Builds the checklist for when trips do not start on Bluetooth connection. It has seven
     * numbered checks, and several are followed by unlabeled continuation text and screenshots.
     * Each screenshot is an Image entry with only a drawable set, placed right after the text it
     * illustrates.
     */
    public final FAQItem createBluetoothVerifyItem(Context context, FAQCategory category) {
        String question = "How do I verify my Bluetooth connection setup?";
        // Passed with "verify" as the question's phrases, and both words occur in the question.
        String subHeadingString = "setup";
        List<String> tags = m_2.k("verify", "bluetooth", "connection", "setup" );

        // Some names are read while the item is built instead of being written out: the My
        // Vehicles label comes from the drawer_menu_item_my_vehicles string resource, the trigger
        // name from EnumVehicleTripTrigger.Bluetooth.getDisplayName(), and the permission name
        // from getBluetoothPermissionName(). Where one of these names is part of a phrase, the
        // phrase is built with the same quotes and punctuation as the text. For example, the
        // quoted trigger name is built as "'" + name + "'" in both places, so text and phrase keep
        // matching if the name changes. If the quoting in the text changes, change it in the
        // phrase too. Entries with an empty label continue the numbered check before them. Check 6
        // points to the BluetoothTest item through an FAQItemLink on "HERE". It is built the same
        // way as solution 3 of the false-disconnect answer, and the same four places must agree.
        return new FAQItem(
                ProjectConstants.EnumFAQItemIdentifier.BluetoothVerify,
                null,
                ProjectUtils.INSTANCE.buildAttributedText(
                        context
                    ,   getDefaultSpanStyle()
                    ,   question
                    ,   m_2.k(
                                "verify"
                            ,   subHeadingString
                        )
                    ,   17
                ),
                tags,
                m_2.f(
                     new FAQItemContent(
                            ProjectConstants.EnumFAQItemContentType.Text,
                            null,
                            null,
                            ProjectUtils.INSTANCE.buildAttributedText(
                                    context
                                ,   getDefaultSpanStyle()
                                ,   "If trips are not automatically started in Trip Logbook when your phone connects to your vehicle, verify the following:"
                                ,   m_2.h()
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
                                m_2.k("The Correct Bluetooth Connection:",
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
                                    m_2.k(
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
                                ,   m_2.k(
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
                                ,   m_2.k("save", "'Bluetooth Connection'" )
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
                                ,   m_2.k(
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
                                ,   m_2.k(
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
                                ,   m_2.k(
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
                                    m_2.k(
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
                        ,   l_2.d("HERE" )
                        ,   17
                        ,   m_2.h()
                        ,   l_2.d("HERE" )
                    ),
                    null,
                        l_2.d(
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
                            ,   l_2.d("still NOT" )
                            ,   17
                        )
                )
                ),
                category,
            tripKeywords
        );
    }
}
