package za.co.elrebex.triplogbookandroid.customviews

/** Which features a logging mode card's feature bar shows: the trip triggers or the supported features. */
enum class EnumViewLoggingModeFeatureStackType {
    SupportedFeatures,
    Triggers
}
