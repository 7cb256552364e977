package app.model2

/* The names the vehicle cost screen reads the cost models by. */

/** A rate entry's distance ranges (empty when it has none). */
val RPDUEntry.rates: List<*> get() = ranges ?: emptyList<Any>()

/** A rate entry's single fixed rate. */
val RPDUEntry.rate: Double get() = fixedRate

/** The entry's financial year, the key its rows are reset by. */
val RPDUEntry.id: String get() = financialYearId

/** A cost type that is recovered by rates per distance unit alone. */
val CostRecoveryType.usesRates: Boolean get() = requiresRpduOnly

/** The vehicle's cost price and purchase date: both must be entered before a recovery is calculated. */
val VehicleFinancialInfoGlobal.firstRequiredAmount: Double? get() = vehicleCostPrice
val VehicleFinancialInfoGlobal.secondRequiredAmount: Double? get() = vehiclePurchaseDateUTCLong

/** The distance travelled on business trips. */
val FinancialActuals.businessDistance: Double get() = totalDistanceBusiness

/* The rate control's data read in its parts: trip type, fixed rate, ranges. */
operator fun CalculationsRpduData.component1(): Int = tripTypeId
operator fun CalculationsRpduData.component2(): Double? = fixedRate
operator fun CalculationsRpduData.component3(): List<*>? = ranges
