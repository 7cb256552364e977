package za.co.elrebex.triplogbookandroid.financialinformation

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.dordavik.ui.LineCellView
import app.dordavik.ui.SpaceCellView
import app.dordavik.ui.TextCellView
import app.dordavik.ui.ValueCellView
import app.model2.CalculationParameter
import app.ui.library.SettingOptionModel
import app.model2.CostRecoveryEmployeeAllowanceClaimType
import app.model2.CostRecoveryType
import app.model2.RpduRange
import app.model2.TcoRecoveryOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import org.json.JSONArray
import org.json.JSONObject
import typeface.TypefaceSpan
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.CalculationProperty
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumReportItemIdentifier
import java.util.Currency
import java.util.Locale
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The vehicle financial information's vocabulary: the entered properties of a financial year and
 * their titles, the choices of the toggles that enter them (source, ownership, income source,
 * allowance, rate type), how a year's properties, rate ranges and cost recovery choice are
 * stored as text, and the amount and tab views of the cost screens.
 */
object CalculationConstants {

    /**
     * The properties of a vehicle's financial year. Each figure taken from the trip logs comes in
     * three: the value used, its source (trips or entered) and the value entered (Manual) or
     * logged (DB).
     */
    enum class CalculationPropertyId {
        VehicleFinancialVehicle,
        VehicleFinancialCostPrice,
        VehicleFinancialCostPriceShort,
        VehicleFinancialPurchaseDate,
        VehicleFinancialVehicleOwnership,
        FinancialYear,
        IncomeSourceEmployeeOther,
        TravelAllowanceReceived,
        DateUsingVehicleStart,
        DateUsingVehicleEnd,
        TravelledDistanceTotal,
        TravelledDistanceTotalSource,
        TravelledDistanceTotalManual,
        TravelledDistanceTotalDB,
        TravelledDistanceBusiness,
        TravelledDistanceBusinessSource,
        TravelledDistanceBusinessManual,
        TravelledDistanceBusinessDB,
        Fuel,
        FuelSource,
        FuelManual,
        FuelDB,
        Repair,
        RepairSource,
        RepairManual,
        RepairDB,
        LeaseCost,
        Insurance,
        Licensing,
        Interest,
        FinanceCharges,
        Other,
        RPDUTypeFixedVariable,
        RPDUTypeFixed,
        RPDUTypeVariable,
        RPDUFixedSingle
    }

    /** How an employer pays per distance unit: one rate, or a rate per distance range. */
    enum class EnumRPDUType(private val title: String) {
        Fixed("Fixed Rate"),
        Variable("Variable Rates");

        fun displayName(): String = title
    }

    /** The calculation views a report provider builds. */
    enum class CalculationViewSetupIdentifier { TCO, RPDU, TravelClaim }

    /** What a line of a calculation report holds. */
    enum class CalculationCellReportItemType { Text, Space, Heading, Line, CollectionViewGrid }

    /** The actions a calculation's button cells start. */
    enum class CalculationCellViewAction { ExportToPDF, ExportToCSV }

    /** What a calculator tab's description is for: the tab's own text, or a message to the user. */
    enum class CalculationTabDescriptionPurpose { TabText, UserCommunication }

    /** The object itself, as Kotlin callers name it. */
    val instance: CalculationConstants get() = this

    /** An income source choice with the key it is stored under. */
    class IncomeSource(val key: String?, val title: String)

    const val sourceTrips = "Trips"
    const val sourceManual = "Change"
    const val ownershipOwn = "Own"
    const val ownershipLease = "Lease"
    const val incomeSourceEmployee = "Employee"
    const val incomeSourceOther = "Other"

    private const val allowanceYes = "Yes"
    private const val allowanceNo = "No"

    private val incomeSources = listOf(IncomeSource(incomeSourceEmployee, "Employee"), IncomeSource(incomeSourceOther, "Other"))

    //region titles
    /**
     * The title of a property. A "distanceUnit" parameter names the unit in distance and rate
     * titles, for example "Total KMs Travelled".
     */
    fun getPropertyTitle(
        propertyId: CalculationPropertyId,
        financialReportProvider: FinancialReportProvider?,
        activeFinancialYears: List<FinancialYear>?,
        parameters: List<CalculationParameter>? = null
    ): String {
        val unit = parameters?.firstOrNull { it.parameterKey == "distanceUnit" }?.parameterValue as? String
        val distance = if (unit != null) "${unit}s" else "Distance"
        val perUnit = unit ?: "Distance Unit"
        return when (propertyId) {
            CalculationPropertyId.VehicleFinancialVehicle -> "Vehicle"
            CalculationPropertyId.VehicleFinancialCostPrice -> "Vehicle Cost Price"
            CalculationPropertyId.VehicleFinancialCostPriceShort -> "Cost Price"
            CalculationPropertyId.VehicleFinancialPurchaseDate -> "Purchase Date"
            CalculationPropertyId.VehicleFinancialVehicleOwnership -> "Vehicle Ownership"
            CalculationPropertyId.FinancialYear -> "Financial Year"
            CalculationPropertyId.IncomeSourceEmployeeOther -> "Income Source"
            CalculationPropertyId.TravelAllowanceReceived -> "Travel Allowance Received"
            CalculationPropertyId.DateUsingVehicleStart -> "Date Started Using Vehicle"
            CalculationPropertyId.DateUsingVehicleEnd -> "Date Stopped Using Vehicle"
            CalculationPropertyId.TravelledDistanceTotal,
            CalculationPropertyId.TravelledDistanceTotalManual,
            CalculationPropertyId.TravelledDistanceTotalDB -> "Total $distance Travelled"
            CalculationPropertyId.TravelledDistanceTotalSource -> "Total $distance Source"
            CalculationPropertyId.TravelledDistanceBusiness,
            CalculationPropertyId.TravelledDistanceBusinessManual,
            CalculationPropertyId.TravelledDistanceBusinessDB -> "Business $distance Travelled"
            CalculationPropertyId.TravelledDistanceBusinessSource -> "Business $distance Source"
            CalculationPropertyId.Fuel,
            CalculationPropertyId.FuelManual,
            CalculationPropertyId.FuelDB -> "Fuel Cost"
            CalculationPropertyId.FuelSource -> "Fuel Cost Source"
            CalculationPropertyId.Repair,
            CalculationPropertyId.RepairManual,
            CalculationPropertyId.RepairDB -> "Repair & Maintenance Cost"
            CalculationPropertyId.RepairSource -> "Repair & Maintenance Cost Source"
            CalculationPropertyId.LeaseCost -> "Lease Cost"
            CalculationPropertyId.Insurance -> "Insurance"
            CalculationPropertyId.Licensing -> "Licensing"
            CalculationPropertyId.Interest -> "Interest"
            CalculationPropertyId.FinanceCharges -> "Finance Charges"
            CalculationPropertyId.Other -> "Other Costs"
            CalculationPropertyId.RPDUTypeFixedVariable -> "Rate per $perUnit"
            CalculationPropertyId.RPDUTypeFixed -> EnumRPDUType.Fixed.displayName()
            CalculationPropertyId.RPDUTypeVariable -> EnumRPDUType.Variable.displayName()
            CalculationPropertyId.RPDUFixedSingle -> "Rate per $perUnit"
        }
    }

    fun propertyTitle(propertyId: CalculationPropertyId, financialReportProvider: FinancialReportProvider?, parameters: List<CalculationParameter>?): String =
        getPropertyTitle(propertyId, financialReportProvider, null, parameters)

    /** The title from a host's untyped item list, whose calculation parameters are read. */
    @JvmName("propertyTitleFromItems")
    fun propertyTitle(propertyId: CalculationPropertyId, financialReportProvider: FinancialReportProvider?, items: List<*>?): String =
        propertyTitle(propertyId, financialReportProvider, items?.filterIsInstance<CalculationParameter>())

    fun getValueFor(propertyId: CalculationPropertyId, financialReportProvider: FinancialReportProvider?, parameters: List<CalculationParameter>?): String =
        getPropertyTitle(propertyId, financialReportProvider, null, parameters)

    /** A property's title as a field label; the calculator's parameters name the distance unit. */
    fun getPropertyLabel(
        propertyId: CalculationPropertyId,
        calculations: FinancialReportProvider?,
        calculationItems: List<*>?,
        financialYears: List<FinancialYear>? = null
    ): String = getPropertyTitle(propertyId, calculations, financialYears, calculationItems?.filterIsInstance<CalculationParameter>())

    /**
     * The description of a calculator's tab: the vehicle, the figures entered for it, and the
     * calculation. A tab's own text is short; a message to the user names what to complete.
     */
    fun getTabDescription(
        index: Int,
        purpose: CalculationTabDescriptionPurpose,
        identifier: EnumReportItemIdentifier,
        items: List<*>?,
        provider: FinancialReportProvider?
    ): String {
        val forUser = purpose == CalculationTabDescriptionPurpose.UserCommunication
        return when (index) {
            0 -> if (forUser) "the vehicle details" else "Vehicle"
            1 -> when (identifier) {
                EnumReportItemIdentifier.CalculatorRatePerDistanceUnit -> if (forUser) "the rates and distances" else "Rates"
                else -> if (forUser) "the annual financials" else "Financials"
            }
            else -> when (identifier) {
                EnumReportItemIdentifier.CalculatorTotalCostOfOwnership -> if (forUser) "the cost of ownership" else "Cost"
                EnumReportItemIdentifier.CalculatorSARSTravelDeductionSelfEmployed -> if (forUser) "the deduction" else "Deduction"
                else -> if (forUser) "the calculation" else "Calculation"
            }
        }
    }
    //endregion

    //region toggles (two buttons each: the first and the second choice)
    private fun setupToggle(group: MaterialButtonToggleGroup, first: String, second: String) {
        group.isSingleSelection = true
        (group.getChildAt(0) as? MaterialButton)?.text = first
        (group.getChildAt(1) as? MaterialButton)?.text = second
    }

    /** Checks the button labelled with the value; any other value, or none, checks neither. */
    private fun select(group: MaterialButtonToggleGroup, value: String?) {
        group.clearChecked()
        for (index in 0 until group.childCount) {
            val button = group.getChildAt(index) as? MaterialButton ?: continue
            if (value != null && button.text?.toString() == value) group.check(button.id)
        }
    }

    /** The label of the checked button, null when none is checked. */
    private fun selected(group: MaterialButtonToggleGroup): String? =
        (group.findViewById<View>(group.checkedButtonId) as? MaterialButton)?.text?.toString()

    fun setupSourceToggle(group: MaterialButtonToggleGroup) = setupToggle(group, sourceTrips, sourceManual)

    /** A figure without a stored source comes from the trips. */
    fun setSource(group: MaterialButtonToggleGroup, source: String?) = select(group, source ?: sourceTrips)

    fun getSelectedSource(group: MaterialButtonToggleGroup): String? = selected(group)

    fun isManualSource(group: MaterialButtonToggleGroup): Boolean = isManualSource(selected(group))

    fun isManualSource(source: String?): Boolean = source == sourceManual

    fun setupOwnershipToggle(group: MaterialButtonToggleGroup) = setupToggle(group, ownershipOwn, ownershipLease)

    fun setOwnership(group: MaterialButtonToggleGroup, ownership: String?) = select(group, ownership)

    fun getSelectedOwnership(group: MaterialButtonToggleGroup): String? = selected(group)

    /** Checks the ownership button of a stored value (own or lease, in any case), or neither. */
    fun setOwnershipToggle(group: MaterialButtonToggleGroup, ownership: String?) =
        select(group, listOf(ownershipOwn, ownershipLease).firstOrNull { it.equals(ownership, ignoreCase = true) })

    /** The checked ownership in its stored form, "OWN" or "LEASE"; null when neither is checked. */
    fun getOwnershipToggleValue(group: MaterialButtonToggleGroup): String? = selected(group)?.uppercase(Locale.ROOT)

    fun setupIncomeSourceToggle(group: MaterialButtonToggleGroup) = setupToggle(group, incomeSourceEmployee, incomeSourceOther)

    fun setIncomeSource(group: MaterialButtonToggleGroup, incomeSource: String?) = select(group, incomeSource)

    fun getIncomeSource(group: MaterialButtonToggleGroup): String? = selected(group)

    /** The income source stored under the text, or one without a key for an unknown text. */
    fun lookupIncomeSource(text: String): IncomeSource = incomeSources.firstOrNull { it.key == text } ?: IncomeSource(null, text)

    fun setupAllowanceToggle(group: MaterialButtonToggleGroup) = setupToggle(group, allowanceYes, allowanceNo)

    fun setAllowanceReceived(group: MaterialButtonToggleGroup, received: Boolean?) =
        select(group, received?.let { if (it) allowanceYes else allowanceNo })

    /** Null while neither answer is chosen. */
    fun isAllowanceReceived(group: MaterialButtonToggleGroup): Boolean? = selected(group)?.let { it == allowanceYes }

    fun setupRpduToggleGroup(group: MaterialButtonToggleGroup) =
        setupToggle(group, EnumRPDUType.Fixed.displayName(), EnumRPDUType.Variable.displayName())

    /** Entered ranges mean variable rates, an entry without ranges a fixed rate, no entry neither. */
    fun selectRpduType(group: MaterialButtonToggleGroup, ranges: List<RpduRange>?) = select(
        group,
        when {
            ranges == null -> null
            ranges.isNotEmpty() -> EnumRPDUType.Variable.displayName()
            else -> EnumRPDUType.Fixed.displayName()
        }
    )

    fun forceFixedRpduType(group: MaterialButtonToggleGroup) = select(group, EnumRPDUType.Fixed.displayName())

    fun forceVariableRpduType(group: MaterialButtonToggleGroup) = select(group, EnumRPDUType.Variable.displayName())

    fun getRpduType(group: MaterialButtonToggleGroup): EnumRPDUType? =
        selected(group)?.let { label -> EnumRPDUType.entries.firstOrNull { it.displayName() == label } }

    fun getSelectedRpduType(group: MaterialButtonToggleGroup): EnumRPDUType? = getRpduType(group)

    /**
     * Shows a figure that comes from the trips or is entered: the heading and hint carry its
     * title, and the field only takes input while the source is entered by hand. The amount flag
     * is kept for callers that tell amounts and distances apart.
     */
    fun applySourceState(
        context: Context,
        heading: TextView,
        input: EditText,
        group: MaterialButtonToggleGroup,
        title: String,
        field: EditText,
        isAmount: Boolean
    ) {
        heading.text = title
        input.hint = title
        val manual = isManualSource(group)
        field.isEnabled = manual
        field.setTextColor(ContextCompat.getColor(context, if (manual) R.color.textPrimary else R.color.colorSecondaryText))
    }
    //endregion

    //region views and text
    /** A financial year's tab, tagged with its index so a tap knows which tab it is. */
    fun createTabView(context: Context, title: String, index: Int): TextView = TextView(context).apply {
        text = title
        tag = index
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.colorFontHeading))
    }

    /**
     * An amount followed by "per" and the distance unit, for example "R 1.20\nper KM", each part
     * in its own font and size and the amount in the given colour.
     */
    fun buildAmountSpannable(
        context: Context,
        amount: String,
        separator: String,
        amountFontId: Int,
        amountSizeDp: Int,
        unitFontId: Int,
        unitSizeDp: Int,
        amountColorId: Int,
        distanceUnit: String
    ): SpannableStringBuilder {
        val unitText = "per $distanceUnit"
        val builder = SpannableStringBuilder(amount + separator + unitText)
        val density = context.resources.displayMetrics.density
        val amountEnd = amount.length
        val unitStart = builder.length - unitText.length
        ResourcesCompat.getFont(context, amountFontId)?.let {
            builder.setSpan(TypefaceSpan(Typeface.create(it, Typeface.NORMAL)), 0, amountEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        builder.setSpan(AbsoluteSizeSpan((amountSizeDp * density).toInt(), false), 0, amountEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, amountColorId)), 0, amountEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ResourcesCompat.getFont(context, unitFontId)?.let {
            builder.setSpan(TypefaceSpan(Typeface.create(it, Typeface.NORMAL)), unitStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        builder.setSpan(AbsoluteSizeSpan((unitSizeDp * density).toInt(), false), unitStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /** A calculator tab's view, tagged with its index for the tab's click listener. */
    fun buildTabView(context: Context, title: String, index: Int): TextView = createTabView(context, title, index).apply {
        setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    /** A calculation line: a description and its value, emphasised for totals. */
    fun buildValueCellView(
        context: Context,
        description: String,
        value: String,
        identifier: String? = null,
        amount: Double? = null,
        emphasize: Boolean = false
    ): ValueCellView = ValueCellView(context, null, 0).apply {
        setDescription(description)
        bindValue(value, amount, identifier)
        if (emphasize) emphasize()
    }

    /** A heading line of a calculation. */
    fun buildHeadingText(context: Context, text: String, large: Boolean = false, suppressed: Boolean = false): TextCellView =
        TextCellView(context, null, 0).apply {
            setText(text)
            if (large) textView.textSize = 17f
            if (suppressed) suppress()
        }

    /** The space between two groups of calculation lines, or a line across when [withLine]. */
    fun buildVerticalSeparatorItem(context: Context, withLine: Boolean = false, suppressed: Boolean = false): report.calc.CalculationLayout =
        if (withLine) LineCellView(context, null, 0).apply { if (suppressed) suppress() }
        else SpaceCellView(context, null, 0).apply { if (suppressed) suppress() }

    /*
     * The Java forms of the three builders above: the object, every argument, then the defaults
     * mask (a set bit leaves that argument at its default) and a marker.
     */
    @JvmStatic
    @JvmName("buildValueCellView\$default")
    fun buildValueCellViewJava(
        constants: CalculationConstants, context: Context, description: String, value: String, identifier: String?,
        amount: Double?, emphasize: Boolean, mask: Int, marker: DefaultConstructorMarker?
    ): ValueCellView = constants.buildValueCellView(
        context, description, value,
        if (mask and 8 != 0) null else identifier,
        if (mask and 16 != 0) null else amount,
        if (mask and 32 != 0) false else emphasize
    )

    @JvmStatic
    @JvmName("buildHeadingText\$default")
    fun buildHeadingTextJava(
        constants: CalculationConstants, context: Context, text: String, large: Boolean, suppressed: Boolean, mask: Int,
        marker: DefaultConstructorMarker?
    ): TextCellView = constants.buildHeadingText(
        context, text, if (mask and 4 != 0) false else large, if (mask and 8 != 0) false else suppressed
    )

    @JvmStatic
    @JvmName("buildVerticalSeparatorItem\$default")
    fun buildVerticalSeparatorItemJava(
        constants: CalculationConstants, context: Context, withLine: Boolean, suppressed: Boolean, mask: Int,
        marker: DefaultConstructorMarker?
    ): report.calc.CalculationLayout = constants.buildVerticalSeparatorItem(
        context, if (mask and 2 != 0) false else withLine, if (mask and 4 != 0) false else suppressed
    )

    /** The symbol of the locale's currency, such as "R" for South Africa. */
    fun currencySymbolFor(locale: Locale): String =
        try {
            Currency.getInstance(locale).getSymbol(locale)
        } catch (_: IllegalArgumentException) {
            Currency.getInstance(Locale.getDefault()).symbol
        }

    fun getCurrencySymbol(locale: Locale): String = currencySymbolFor(locale)
    //endregion

    //region stored forms
    private const val recoverySeparator = "|"

    /** A vehicle's cost recovery choice as stored: the cost recovery type key, then the claim type key when there is one. */
    fun buildCostRecoveryInfo(costType: CostRecoveryType, claimType: CostRecoveryEmployeeAllowanceClaimType?): String =
        costType.recoveryTypeKey + (claimType?.let { recoverySeparator + it.claimTypeKey } ?: "")

    fun parseCostRecoveryInfo(info: String): TcoRecoveryOptions {
        val keys = info.split(recoverySeparator)
        return TcoRecoveryOptions(keys.getOrNull(0)?.ifEmpty { null }, keys.getOrNull(1)?.ifEmpty { null })
    }

    fun getCostRecoveryOptions(info: String): TcoRecoveryOptions = parseCostRecoveryInfo(info)

    /** A year's properties as stored, a JSON array; null when they cannot be written. */
    fun encodeFinancialProperties(properties: List<*>?): String? =
        try {
            JSONArray().apply {
                properties?.filterIsInstance<CalculationProperty>()?.forEach { property ->
                    put(JSONObject().apply {
                        put("id", property.propertyId.name)
                        property.numericValue?.let { put("number", it) }
                        property.textValue?.let { put("text", it) }
                        property.flagValue?.let { put("flag", it) }
                    })
                }
            }.toString()
        } catch (_: Exception) {
            null
        }

    /** The properties stored by encodeFinancialProperties; unknown or unreadable entries are left out. */
    fun parseFinancialProperties(stored: String?): ArrayList<CalculationProperty> {
        val properties = ArrayList<CalculationProperty>()
        val array = try {
            JSONArray(stored ?: return properties)
        } catch (_: Exception) {
            return properties
        }
        for (index in 0 until array.length()) {
            val item = array.optJSONObject(index) ?: continue
            val id = CalculationPropertyId.entries.firstOrNull { it.name == item.optString("id") } ?: continue
            properties.add(
                CalculationProperty(
                    id,
                    if (item.has("number")) item.getDouble("number") else null,
                    if (item.has("text")) item.getString("text") else null,
                    if (item.has("flag")) item.getBoolean("flag") else null
                )
            )
        }
        return properties
    }

    //region countries

    /** The countries whose financial reporting the app supports, each with its report provider. */
    private val countries: List<Country> get() = listOf(FinancialMetaDataSouthAfrica)

    /** The country stored under a setting's key, such as "SAfrica"; null for an unknown key. */
    fun getCountryForKey(countryKey: String?): Country? = countries.firstOrNull { it.countryKey == countryKey }

    fun findCountry(countryKey: String?): Country? = getCountryForKey(countryKey)

    fun getCountryInfo(countryKey: String?): Country? = getCountryForKey(countryKey)

    /** The report provider of a country's key: the country itself. */
    fun reportProviderFor(countryKey: String?): FinancialReportProvider? = getCountryForKey(countryKey)

    fun providerForCountry(countryKey: String?): FinancialReportProvider? = getCountryForKey(countryKey)

    fun getFinancialReportProvider(countryKey: String?): FinancialReportProvider? = getCountryForKey(countryKey)

    fun financialReportProvider(countryKey: String?): Country? = getCountryForKey(countryKey)

    fun getCostRecoveryType(countryKey: String?): FinancialReportProvider? = getCountryForKey(countryKey)

    fun getCPK(countryKey: String?): FinancialReportProvider? = getCountryForKey(countryKey)

    /** The countries as the settings list offers them: key and name. */
    internal fun getCountryOptions(): List<SettingOptionModel> = countries.map { SettingOptionModel(it.countryKey, it.countryName) }

    /** The financial reporting country a new user starts with. */
    fun getDefaultCountryFinancialReporting(): String = FinancialMetaDataSouthAfrica.countryKey

    fun defaultCountry(): String = getDefaultCountryFinancialReporting()

    /** Whether amounts are shown in the reporting country's currency at first: no, the device's. */
    fun defaultCurrency(): String = false.toString()

    /** The disclaimer printed on a country's reports and shown with its calculators. */
    fun getDisclaimer(context: Context, purpose: String): SpannableStringBuilder = FinancialMetaDataSouthAfrica.disclaimerText(context, purpose)

    //endregion

    /** The rate ranges' stored form, which RPDUEntry keeps beside its list. */
    object Companion {
        private const val rangeSeparator = ";"

        /** Each range in RpduRange's own encoding, in order. */
        @JvmStatic
        fun rpduRangesToDataString(ranges: List<*>?): String =
            ranges?.filterIsInstance<RpduRange>()?.joinToString(rangeSeparator) { it.encode() } ?: ""

        @JvmStatic
        fun rpduRangesFromDataString(stored: String?): List<RpduRange> =
            stored?.split(rangeSeparator)?.filter { it.isNotEmpty() }?.map { RpduRange.parse(it) } ?: emptyList()
    }
    //endregion
}
