package za.co.brivevo.librarybilling

/** How a subscription change takes effect; each maps to a Play Billing subscription replacement mode. */
enum class EnumLibraryBillingIAPHelperDowngradeUpgradeType {
    AppliesImmediatelyProRataTimeMoveBillingDate,
    AppliesImmediatelyProRataPriceChargedKeepBillingDate,
    AppliesImmediatelyPriceChargedNextBillingDate,
    AppliesImmediatelyChargeFullPrice,
    DeferUpgradeDowngrade
}
