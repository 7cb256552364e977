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
import app.model2.CalculationParameter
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
import java.util.Currency
import java.util.Locale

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

    fun getValueFor(propertyId: CalculationPropertyId, financialReportProvider: FinancialReportProvider?, parameters: List<CalculationParameter>?): String =
        getPropertyTitle(propertyId, financialReportProvider, null, parameters)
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
