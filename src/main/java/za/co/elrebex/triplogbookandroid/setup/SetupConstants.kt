package za.co.elrebex.triplogbookandroid.setup

/** The steps of the setup processes that SetupManager runs; each process ends in its StopReset step. */
object SetupConstants {
    enum class EnumChangeTripTriggerProcessSteps {
        CheckForPlacesMore, PermissionNotification, LocationPrecise, RegistrationGeoFences, RegistrationActivityRecognition, StopReset
    }

    enum class EnumChangeTrackingAccuracyProcessSteps { LocationPrecise, RegistrationGeoFences, StopReset }

    enum class EnumChangeLocationPermissionGeneralForegroundProcessSteps { LocationPrecise, StopReset }

    enum class EnumChangeLocationPermissionGeneralBackgroundProcessSteps { LocationPrecise, StopReset }
}

/** What the check of the device's location settings found. */
enum class EnumSetupManagerSettingsHelperResultLocation {
    AllGood,
    GPSAndOrNetworkLocationUnavailable,
    PlayServicesMissingDisabledInvalidOrNotSupported,
    ResolutionAskedButDenied,
    SettingsResolutionLauncherRequired,
    UnavailableFunctionality
}
