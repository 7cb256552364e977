package za.co.elrebex.triplogbookandroid.models

/** How a logging dependency stands: met, not met, worth a look, or only information. */
enum class EnumLoggingDependencyStatus {
    Good,
    Bad,
    Neutral,
    Warning
}
