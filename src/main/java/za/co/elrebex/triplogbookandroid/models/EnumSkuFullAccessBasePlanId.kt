package za.co.elrebex.triplogbookandroid.models

/**
 * The base plans of the full-access subscription, by their id in the store's catalogue.
 */
enum class EnumSkuFullAccessBasePlanId(val basePlanId: String) {
    MonthlyAutoRenewing("monthly-autorenewing");

    val value: String get() = basePlanId
}
