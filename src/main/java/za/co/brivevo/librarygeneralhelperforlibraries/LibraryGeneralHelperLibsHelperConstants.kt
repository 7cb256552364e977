package za.co.brivevo.librarygeneralhelperforlibraries

object LibraryGeneralHelperLibsHelperConstants {

    /**
     * The layouts a date and time can be written in; the date helpers turn each into text.
     */
    enum class EnumLibraryGeneralHelperLibsDateStringFormatRequired {
        TimeOnly,
        LongMonthLongYearWithTimeToMilliseconds,
        LongMonthLongYearWithTimeToSeconds,
        LongMonthLongYearWithTime,
        LongMonthLongYearWithTimeAddDayOfWeekShort,
        LongMonthLongYearWithTimeAddDayOfWeekLong,
        ShortMonthShortYearWithTime,
        ShortMonthLongYearNoTime,
        ShortMonthShortYearNoTime,
        ShortWeekShortMonthLongYearWithTime,
        LongMonthLongYearNoTime,
        LongMonthLongYearNoTimeSequential,
        LongMonthLongYearWithTimeToMillisecondsInStringNumber,
        LongMonthLongYearWithTimeInStringEnglishUnderscores
    }

    /**
     * Whether Google Play services can be used, with the text shown to the user when it cannot.
     */
    enum class EnumLibraryGeneralHelperLibsPlayServicesStatus(val message: String) {
        InstalledAndUpdated(""),
        NeedsUpdate("Google Play services must be updated before this feature can be used."),
        Invalid("Google Play services is missing, disabled or invalid on this device."),
        NotSupported("Google Play services is not supported on this device.")
    }

    enum class EnumLibraryGeneralHelperLibsDeviceSettingBatteryOptimizationModeStatus {
        Unknown,
        AppIsBatteryOptimized,
        AppIsNotBatteryOptimizedOrWhiteListed
    }

    enum class EnumLibraryGeneralHelperLibsDeviceSettingDataSaverStatus {
        NA,
        Off,
        On,
        OnButWhitelisted
    }
}
