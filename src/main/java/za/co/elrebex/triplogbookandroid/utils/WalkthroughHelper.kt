package za.co.elrebex.triplogbookandroid.utils

/**
 * The walkthrough overlay's vocabulary. Only the types the navigation screen and the walkthrough
 * channel use are here so far.
 */
class WalkthroughHelper {

    enum class EnumWalkthroughType { None, BluetoothSetup }

    // The screen a walkthrough step asks the navigation activity to open
    enum class EnumWalkthroughViewToNavigateTo {
        AppPermissions, AutoLoggingErrors, FAQs, SettingsGlobal, TripLogs, TroubleshootTripLogging,
        ValueProposition, Vehicles
    }

    enum class EnumWalkthroughMaskArea { None, TripCountDown, TripTripInProgress }

    enum class EnumWalkthroughViewDisplayArea { None, Top, Bottom }
}
