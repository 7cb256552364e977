package za.co.elrebex.triplogbookandroid.utils;

import android.content.Context;
import java.util.List;

import collections.ArrayListFactory;
import collections.SingleItemLists;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.FAQCategory;
import za.co.elrebex.triplogbookandroid.models.FAQItem;
import za.co.elrebex.triplogbookandroid.models.FAQItemContent;
import za.co.elrebex.triplogbookandroid.models.FAQItemLink;

/**
 * Builds the help FAQ entries. Each method returns a new FAQItem whose content items are listed in
 * reading order. The context is needed to read string resources and to style the text.
 */
public final class FaqItemFactory {
    /**
     * The single shared instance, created once when the class loads.
     */
    public static final FaqItemFactory INSTANCE;
    // Search keyword lists shared by several FAQ items.
    public static final List accuracyKeywords;
    public static final List bluetoothKeywords;
    public static final List permissionKeywords;
    public static final List routeKeywords;
    public static final List troubleshootKeywords;

    static {
        FaqItemFactory instance = new FaqItemFactory();
        INSTANCE = instance;
        accuracyKeywords = ArrayListFactory.fromArray("accurate", "accuracy", "accurately", "inaccurate", "inaccurately", "proximity", "GPS", "satellite", "satellites");
        // Keeps "bluetooth" and its two halves as separate entries, so each one is its own search
        // term.
        bluetoothKeywords = ArrayListFactory.fromArray("bluetooth", "blue", "tooth");
        permissionKeywords = ArrayListFactory.fromArray("permission", "permissions");
        routeKeywords = ArrayListFactory.fromArray("route", "attribute", "attributes");
        troubleshootKeywords = ArrayListFactory.fromArray("not", "working", "troubleshoot", "problem");
    }

    /**
     * Text steps alternate with the screenshot for that step. Each highlight phrase passed to
     * buildAttributedText is copied word for word from the sentence it styles. When rewording a
     * step, keep the phrase and the sentence in step.
     */
    public final FAQItem getPhysicalActivityPermissionFAQ(Context context, FAQCategory category) {
        // The settings label is read from the string resource, so the step quotes whatever that
        // resource holds. The final item links to the entry identified by
        // PrivacyPhysicalActivityPermission rather than to a web page, and its link label repeats
        // the subheading.
        return new FAQItem(ProjectConstants.EnumFAQItemIdentifier.SettingsLocationPermissionAlways, "How do I grant Trip Logbook 'Physical Activity Permission'?", null, ArrayListFactory.fromArray("grant", "Physical Activity Permission", "privacy"), ArrayListFactory.fromArray(new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "Physical Activity Permission is granted under Trip Logbook's setting in the Settings app.\n\nTap on '" + context.getString(R.string.title_settings) + "' on the Main Menu.\n\nAlternatively, go to the 'Settings' app on your phone. Under 'Apps', scroll down to find Trip Logbook in the list of apps and tap on it.", ArrayListFactory.fromArray("Apps", "Trip Logbook"), 17), null, null, 54, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Image, null, null, null, Integer.valueOf(R.drawable.faq_96_settings), null, 46, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "Under Trip Logbook's settings, tap on 'Permissions'.", SingleItemLists.of("Permissions"), 17), null, null, 54, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Image, null, null, null, Integer.valueOf(R.drawable.faq_96_settings_permissions), null, 46, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "Under Trip Logbook's 'App Permissions', tap on 'Physical Activity'.", SingleItemLists.of("Physical Activity"), 17), null, null, 54, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Image, null, null, null, Integer.valueOf(R.drawable.faq_96_settings_pap), null, 46, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "Tap on 'Allow'.", SingleItemLists.of("Allow"), 17), null, null, 54, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Image, null, null, null, Integer.valueOf(R.drawable.faq_96_permission), null, 46, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, highlightSubheading(context, "Why do I need to grant Physical Activity Permission?"), null, SingleItemLists.of(new FAQItemLink("Why do I need to grant Physical Activity Permission?", ProjectConstants.EnumFAQItemIdentifier.PrivacyPhysicalActivityPermission, null, null, null, 28, null)), 22, null)), category, permissionKeywords);
    }

    /**
     * Step 1's follow-on paragraph uses an empty indent marker, so it sits under "1." without a
     * number of its own. The item takes its own keyword list plus a second list passed next to the
     * category.
     */
    public final FAQItem getUpgradeOperatingSystemFAQ(Context context, FAQCategory category) {
        // The restart paragraph passes an empty highlight list, so none of its text is marked. The
        // closing link carries a web address and no FAQ identifier, unlike the in-app links.
        return new FAQItem(ProjectConstants.EnumFAQItemIdentifier.SettingsUpgradeOperatingSystem, "How do I upgrade my phone's operating system and components?", null, ArrayListFactory.fromArray("upgrade", "phone", "operating", "system", "components"), ArrayListFactory.fromArray(new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "There are two primary types of software updates that are important for your Android phone.\n\nThe first is software updates provided by your phone manufacturer. These can include updates to the latest Android version, security updates and bug fixes.\n\nThe second is software updates provided via 'Google Play' for Android components and Apps downloaded from Google Play. This can include updates to the Google Play App itself.", ArrayListFactory.fromArray("manufacturer", "'Google Play'"), 17), null, null, 54, null), (new FAQItemContent(ProjectConstants.EnumFAQItemContentType.TextWithIndentItem, "1.", null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "Go to the 'Settings' app on your phone. Tap on the 'Search' icon and search for 'Software Update'. Tap to open it.", ArrayListFactory.fromArray("Settings", "'Search'", "'Software Update'"), 17), null, null, 52, null)), (new FAQItemContent(ProjectConstants.EnumFAQItemContentType.TextWithIndentItem, "", null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "Your device should provide you with information about the last update installed and options to download and install the latest software update for your phone.\n\nFollow the on-screen guidance to install the latest updates.", SingleItemLists.of("Follow the on-screen guidance"), 17), null, null, 52, null)), (new FAQItemContent(ProjectConstants.EnumFAQItemContentType.TextWithIndentItem, "2.", null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "Find and open the 'Google Play' app on your phone.\n\nTap on the icon associated with your account in the top right hand corner in Google Play.\n\nFrom the menu, tap 'Manage Apps and device'.\n\nReview the Updates section and update the apps and components.", ArrayListFactory.fromArray("'Google Play'", "'Manage Apps and device'", "update the apps and components"), 17), null, null, 52, null)), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "Most Android operating system updates will require a restart.", SingleItemLists.of("restart"), 17), null, null, 54, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "It is important that you restart your phone when prompted to do so by the update process.\n\nIf your phone has not been restarted in a long time, it is a good idea to also do this from time to time.  This is not a Trip Logbook requirement but a best practice action.\n\nAs you use your phone, some apps continue running in the background, this may cause your phone to slow down and can also cause your battery to drain quicker.\n\nRestarting your phone is the quickest way to start on a clean slate.  Unused apps will be closed, memory and caches will be cleared.", ArrayListFactory.emptyList(), 17), null, null, 54, null), new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, highlightSubheading(context, "Check & update your Android version"), null, SingleItemLists.of(new FAQItemLink("Check & update your Android version", null, "https://support.google.com/android/answer/7680439?hl=en", null, null, 24, null)), 22, null)), category, ArrayListFactory.fromArray("upgrade", "latest", "operating", "system"));
    }

    /**
     * The question is built as attributed text and the plain title is left null, so "isn't
     * working" can be highlighted.
     */
    public final FAQItem getTripLoggingNotWorkingFAQ(Context context, FAQCategory category) {
        // The trips screen title is read twice and wrapped in the same quotes both times. This
        // keeps the highlight phrase identical to the quoted name in the sentence.
        return new FAQItem(ProjectConstants.EnumFAQItemIdentifier.TripLoggingNotWorkingTroubleshoot, null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "My Trip Logging isn't working. What can I do?", SingleItemLists.of("isn't working"), 17), ArrayListFactory.fromArray("trip", "logging", "working", "work", "what", "do"), SingleItemLists.of(new FAQItemContent(ProjectConstants.EnumFAQItemContentType.Text, null, null, ProjectUtils.INSTANCE.buildAttributedText(context, getDefaultSpanStyle(), "On the '" + ColorResolver.Companion.getString(context, R.string.title_trips) + "' screen, tap on the blue action button in the bottom right corner, then select 'Troubleshoot Automatic Logging' from the available options.", ArrayListFactory.fromArray("'" + ColorResolver.Companion.getString(context, R.string.title_trips) + "'", "'Troubleshoot Automatic Logging'"), 17), null, null, 54, null)), category, troubleshootKeywords);
    }
}
