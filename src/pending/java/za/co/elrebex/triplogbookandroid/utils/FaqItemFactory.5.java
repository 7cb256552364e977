package za.co.elrebex.triplogbookandroid.utils;

import android.content.Context;

import androidx.core.content.PackageManagerCompat;

import app.device.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import app.location2.LocationSettingsResolver;

import za.co.brivevo.librarylocation.LibraryLocationConstants;
import za.co.elrebex.triplogbookandroid.models.FAQCategory;
import za.co.elrebex.triplogbookandroid.models.FAQItem;
import za.co.elrebex.triplogbookandroid.models.FAQItemContent;
import za.co.elrebex.triplogbookandroid.models.FAQItemLink;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemContentType;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemExternalActionIdentifier;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier;

/**
 * Stateless holder of FAQ keyword lists and builders, shared through INSTANCE.
 */
public final class FaqItemFactory {
    public static final FaqItemFactory INSTANCE = new FaqItemFactory();

    /**
     * The keyword lists are static and shared. Changing one changes it for every FAQ item that is
     * built with that list.
     */
    public static final List<String> accuracyKeywords =
            CollectionsKt.listOf("accurate", "accuracy", "accurately", "inaccurate", "inaccurately",
                    "proximity", "GPS", "satellite", "satellites");
    public static final List<String> tripTriggerKeywords = CollectionsKt.listOf("trip", "trigger");
    public static final List<String> bluetoothKeywords = CollectionsKt.listOf("bluetooth", "blue", "tooth");
    public static final List<String> locationPermissionKeywords = CollectionsKt.listOf("location", "always", "use");
    public static final List<String> backgroundKeywords =
            CollectionsKt.listOf("background", "off", "screen", "locked", "driving");
    public static final List<String> boundaryKeywords = CollectionsKt.listOf("boundary", "boundaries", "overlap");
    public static final List<String> placeKeywords = CollectionsKt.listOf("place", "places");
    public static final List<String> routeAttributeKeywords = CollectionsKt.listOf("route", "attribute", "attributes");
    /**
     * This list is attached to the "still not working after troubleshooting" item built below.
     */
    public static final List<String> troubleshootKeywords =
            CollectionsKt.listOf("not", "working", "troubleshoot", "problem");

    /**
     * Builds the FAQ entry for trip logging that still fails after troubleshooting,
     * with advice tailored to the device's current settings.
     */
    public final FAQItem buildTripNotWorkingFaq(Context context, FAQCategory category) {
        // Each device setting is read once, through the application context, and baked into the
        // text. The entry shows the state at build time and only changes when it is built again.
        try {
        DeviceHelper deviceHelper = DeviceHelper.INSTANCE;
        boolean wifiEnabled = deviceHelper.isWifiEnabled(context.getApplicationContext());
        // "ON" and "OFF" must stay spelled exactly like this, because they are also the highlight
        // words given to the styled text for this line.
        String wifiState = wifiEnabled ? "ON" : "OFF";
        String wifiHighlight = "WiFi is " + wifiState;

        boolean powerSaveActive = deviceHelper.isPowerSaveActive(context.getApplicationContext());
        // Same rule as for WiFi: these strings double as the highlight words for the Power Saving
        // status line.
        String powerState = powerSaveActive ? "ON" : "OFF";
        String powerHighlight = "Power Saving is " + powerState;

        // A new resolver is created on each build, so the power-save mode is read fresh every time
        // this entry is built.
        LibraryLocationConstants.EnumLibraryLocationPowerSaveMode locationMode = new LocationSettingsResolver(context.getApplicationContext()).getPowerSaveMode();
        int locationWarningCode = 0;
        String locationWarningMessage = "";
        // A null mode throws NullPointerException at this switch. A new mode constant with no case
        // reaches the default and throws, so the FAQ fails to build instead of silently omitting a
        // warning.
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
            // When battery saver is off, or the mode does not apply, location is not restricted.
            // The warning stays empty and its section is skipped.
            case BatterySaverIsOff, NotApplicable -> {}
            default -> throw new NoWhenBranchMatchedException();
        }

        // All three locals are assigned in every case that does not throw, so each is defined once
        // the switch completes.
        boolean powerOptAffectsLocation;
        boolean shouldCheckAppAllowedList;
        String powerOptInstruction;
        // Three outcomes follow from this status. "Not optimized or allowed-listed" shows the
        // entry with "WILL NOT" and no fix steps. "Optimized" shows it with "WILL" plus
        // instructions for the allowed list. "Unknown" hides the entry entirely.
        switch(deviceHelper.batteryOptimizationStatus(context.getApplicationContext())) {
            case AppIsNotBatteryOptimizedOrWhiteListed -> {
                powerOptAffectsLocation = true;
                shouldCheckAppAllowedList = false;
                // These words must stay exactly "WILL" and "WILL NOT", since the same strings are
                // passed as highlight words when the sentence is styled.
                powerOptInstruction = "WILL NOT";
            }
            case AppIsBatteryOptimized -> {
                powerOptAffectsLocation = true;
                shouldCheckAppAllowedList = true;
                powerOptInstruction = "WILL";
            }
            // With an unknown status, "WILL NOT" is never displayed, because
            // powerOptAffectsLocation is false and the whole entry is skipped.
            case Unknown -> {
                powerOptAffectsLocation = false;
                shouldCheckAppAllowedList = false;
                powerOptInstruction = "WILL NOT";
            }
            // A status constant not handled above throws here rather than leaving the three locals
            // unassigned.
            default -> throw new NoWhenBranchMatchedException();
        }

        boolean mobileDataEnabled = deviceHelper.isMobileDataEnabled(context.getApplicationContext());
        // These strings are matched again as highlight words in the Mobile Data status line.
        String mobileDataState = mobileDataEnabled ? "ON" : "OFF";
        String mobileDataHighlight = "Mobile Data is " + mobileDataState;

        // The default branch throws, so this flag is always assigned before it is read.
        boolean dataSaverOptimized;
        switch(deviceHelper.dataSaverStatus(context.getApplicationContext())) {
            // An app on the allowed list is not restricted by Data Saver, so OnButWhitelisted
            // counts the same as off. Only a plain On shows the Data Saver section.
            case Off,NA,OnButWhitelisted -> dataSaverOptimized = false;
            case On -> dataSaverOptimized = true;
            // A new Data Saver status with no case throws instead of being treated as either on or
            // off.
            default -> throw new NoWhenBranchMatchedException();
        }
        // This text is only shown inside the dataSaverOptimized block below, so in practice it
        // always reads "Data Saver is ON".
        String dataSaverState = dataSaverOptimized ? "ON" : "OFF";
        String dataSaverHighlight = "Data Saver is " + dataSaverState;

        // Statuses 3, 4 and 5 mean the system may hibernate the app when it is unused
        Integer unusedAppRestrictionsStatus = PackageManagerCompat.getUnusedAppRestrictionsStatus(context.getApplicationContext()).get();
        // An absent status counts as not hibernating, so the hibernation instructions are left out
        // rather than shown by guess.
        boolean hibernationEnabled = unusedAppRestrictionsStatus != null
                && (unusedAppRestrictionsStatus == 3 || unusedAppRestrictionsStatus == 4 || unusedAppRestrictionsStatus == 5);
        // The wording must match the "WILL" / "WILL NOT" highlight words used when this sentence
        // is styled below.
        String hibernationState = hibernationEnabled ? "WILL" : "WILL NOT";
        String hibernationHighlight = "Trip Logbook " + hibernationState + " be hibernated if not interacted with it for a time.";

        List<FAQItemContent> content = new ArrayList();

        // The intro, the WiFi heading, the explanation and the WiFi status line are always added,
        // whatever the device state. Items are shown in insertion order, so these lead the entry.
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

        // The fix instructions and the WiFi settings link only appear when WiFi is off. When WiFi
        // is on, the status line stands alone.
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

        // The battery-saving heading, its explanation and item "1. Power Saving" with its status
        // are always shown. This is why the numbering further down starts at 2.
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

        // The steps for finding Power Saving and the general settings link are only added when
        // Power Saving is active.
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

        // Numbering starts at 2 because the Power Saving entry above is always labelled "1.". The
        // battery-optimization entry and the location entry take the following numbers in turn. If
        // the battery-optimization entry is shown, it becomes "2." and the location entry becomes
        // "3.". If the optimization status is Unknown, that entry is skipped, so the location
        // entry becomes "2." and the numbers never leave a gap.
        int nextIndent = 2;
        if (powerOptAffectsLocation) {
            // The label is taken before the increment, so this entry gets the current number and
            // the location entry below gets the next one.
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

            // The allowed-list steps and both settings links only apply when the app is
            // battery-optimized. An app that is already not optimized gets the "WILL NOT" status
            // line alone.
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

        // The code stays 0 only for BatterySaverIsOff and NotApplicable. Every throttling or
        // disabling mode sets it to 1, so only those modes add this section. It has no heading of
        // its own and reads as part of the battery-saving list.
        if (locationWarningCode != 0) {
            // nextIndent is not incremented here because the location entry is the last numbered
            // item. Any numbered entry added after this point must increment it first, or it will
            // repeat the same number.
            String displayPrefix = nextIndent + ".";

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
        // When mobile data is off, only a settings link is added. No extra explanation follows the
        // status line.
        if (!mobileDataEnabled) {
            content.addAll(CollectionsKt.listOf(
                    new FAQItemContent(EnumFAQItemContentType.TextWithIndentItem,
                        "",
                            null,
                            highlightSubheading(context, "FIX THIS"),
                        null, CollectionsKt.listOf(new FAQItemLink("FIX THIS", null, null, null, EnumFAQItemExternalActionIdentifier.OpenSettingsMobileData, 14, null)), 20, null)
            ));
        }

        // The whole Data Saver section, including its heading, is added only when Data Saver
        // restricts the app. Otherwise the entry never mentions Data Saver.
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

        // The hibernation heading, its explanation and the status line are always shown, even when
        // the app will not be hibernated.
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


        // The steps to stop hibernation and the DO NOT HIBERNATE action are only added when the
        // system may hibernate the app.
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

        // The item is tagged with troubleshootKeywords. It also carries its own word list taken
        // from the question text, so both sets describe this one entry.
        return new FAQItem(EnumFAQItemIdentifier.TripLoggingStillNotWorkingAfterTroubleshoot,
                null,
        ProjectUtils.INSTANCE.buildAttributedText(context,
                getDefaultSpanStyle(),
                "I have run and resolved the issues highlighted by the 'Troubleshoot Automatic Logging' tool. My trip logging still does not work. What can I do?",
                CollectionsKt.listOf("'Troubleshoot Automatic Logging'"), 17),
                CollectionsKt.listOf("run", "resolved", "issues", "highlighted", "trip", "logging", "troubleshoot", "automatic", "tool", "still", "does", "not", "work"),
                content, category, troubleshootKeywords);
        } catch (Throwable undeclared) {
            // Every failure, including the checked exceptions from the future's get(), is passed
            // to rethrow and the result is thrown. This method never returns a partially built FAQ
            // item.
            throw rethrow(undeclared);
        }
    }

}
