/*
 * A custom ConstraintLayout that captures a rate as either one fixed value or an ordered list of
 * distance ranges, each with its own rate, and returns the result through getData. attachDelegate
 * stores a weakly held host and sets the titles, and should run before bindData, which loads an
 * entry, selects the toggle and calls updateTypeSections. The ranges list is the shared state
 * behind the variable section. refreshRangeViews keeps the DistanceRangeView children in step with
 * it, matching them by rangeStart, and each child reports deletions back through onValueChanged.
 * validateInput checks the chosen type, the ranges and the rate field before the caller reads
 * getData.
 */
package za.co.elrebex.triplogbookandroid.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton

import app.dordavik.ui.DistanceRangeView
import app.dordavik.ui.DoubleValueListener
import app.dordavik.ui.bindRange
import app.dordavik.ui.DordaVikHost

import app.alerts.AlertDialogs
import app.alerts.showRpduRangeAlert

import java.lang.ref.WeakReference
import java.util.Locale

import app.model2.CalculationsRpduData
import app.model2.RPDUEntry
import app.model2.RpduRange

import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertDialogCustomWindowPosition
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants.CalculationPropertyId
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants.EnumRPDUType
import za.co.elrebex.triplogbookandroid.models.RPDUControlOptions
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation

/**
 * DoubleValueListener lets every DistanceRangeView created in refreshRangeViews call back into
 * onValueChanged when the user deletes its range.
 */
@SuppressLint("SetTextI18n")
class ViewRPDUControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DoubleValueListener {
    /**
     * A weak reference, so the view does not keep the host alive. The delegate getter yields null
     * before attachDelegate or after collection, and every use is null-safe, so those calls simply
     * do nothing.
     */
    private var delegateRef: WeakReference<DordaVikHost?>? = null
    private val delegate: DordaVikHost? get() = delegateRef?.get()
    /**
     * The ordered ranges drive the variable section. Views and deletions are matched by
     * rangeStart, so each start must be unique within the list.
     */
    private var ranges: ArrayList<RpduRange> = arrayListOf()
    /**
     * Set by attachDelegate and used for range views and validation messages. onAddRangeTapped
     * builds its own local unit from the host subtitle instead.
     */
    private var distanceUnit: String = "KM"
    /**
     * Replaced in attachDelegate when a locale is given. It prefixes the example amounts in the
     * add-range dialog.
     */
    private var currencySymbol: String = LibraryThemeHelper.defaultCurrencySymbol()
    /**
     * Taken from entry.tripTypeId in bindData and kept when the entry is null. getData passes it
     * out unchanged.
     */
    private var vehicleCount = 1
    private val defaultHelpText =
        "Capture your fixed or variable rate allowance here if you use your own vehicle for work-related activities and your employer reimburses you for every business MI/KM travelled."

    // The layout has to be inflated before the child views below are looked up
    init {
        inflate(context, R.layout.view_rpdu, this)
    }

    /**
     * These initializers run after the inflating init block because Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    private val titleView: TextView = findViewById(R.id.tvTitle)
    private val descriptionView: TextView = findViewById(R.id.tvDescription)
    private val typeToggleGroup: MaterialButtonToggleGroup = findViewById(R.id.btnToggleGroup)
    private val clearButton: MaterialButton = findViewById(R.id.btnClearRate)
    private val clearAllButton: MaterialButton = findViewById(R.id.btnClearAllRate)
    private val fixedSection: ConstraintLayout = findViewById(R.id.fixedSection)
    private val fixedRateLabel: TextView = findViewById(R.id.tvFixedLabel)
    private val rateInput: TextInputEditTextValidated = findViewById(R.id.etRate)
    private val variableSection: ConstraintLayout = findViewById(R.id.variableSection)
    private val addRangeLabel: TextView = findViewById(R.id.addRangeLabel)
    private val addRangeButton: FloatingActionButton = findViewById(R.id.addRangeBtn)
    private val rangeContainer: LinearLayoutCompat = findViewById(R.id.llRanges)
    private val errorText: TextView = findViewById(R.id.tvErrorText)

    /**
     * Both toggle buttons start unchecked, so no type is selected until bindData picks one.
     * validateInput reports the unchecked state as missing and treats child index 1 as the
     * variable option.
     */
    init {
        CalculationConstants.setupRpduToggleGroup(typeToggleGroup)
        typeToggleGroup.uncheck(typeToggleGroup.getChildAt(0).id)
        typeToggleGroup.uncheck(typeToggleGroup.getChildAt(1).id)

        // Both buttons clear the error, re-apply the section for the currently selected type and
        // dismiss through the host.
        clearButton.setOnClickListener { resetRateInput() }
        clearAllButton.setOnClickListener { resetRateInput() }

        addRangeLabel.text = "Add Range"
        addRangeButton.setOnClickListener { onAddRangeTapped() }
    }

    /**
     * Background colour, enabled and focusable change together, so a greyed button can neither be
     * tapped nor focused.
     */
    private fun setAddRangeButtonEnabled(enabled: Boolean) {
        if (enabled) {
            addRangeButton.background = ColorDrawable(ContextCompat.getColor(context, R.color.purple_700))
            addRangeButton.isEnabled = true
            addRangeButton.isFocusable = true
        } else {
            addRangeButton.background = ColorDrawable(ContextCompat.getColor(context, R.color.text_6))
            addRangeButton.isEnabled = false
            addRangeButton.isFocusable = false
        }
    }

    /**
     * Refreshes the host items and clears the error, then shows the add-range dialog. It returns
     * silently when there is no host fragment. A range is appended only in the dialog's ok
     * callback.
     */
    fun onAddRangeTapped() {
        delegate?.refreshItems()
        errorText.text = ""

        val fragment = delegate?.parentFragment ?: return
        // The new range starts just after the last range's end, or at zero for the first range.
        // Example: with a last end of 5000, the dialog is told 5000 and the stored range starts at
        // 5001.0.
        val lastRangeValueToStartNextRange = ranges.lastOrNull()?.rangeEnd ?: 0.0
        val locale = delegate?.getLocale() ?: Locale.getDefault()
        val distanceUnit = delegate?.subtitle ?: "KM"

        // s1 pluralises the unit code and s3 the unit name, so "KM" gives "KMs" for s1.
        val s1 = "${distanceUnit}s"

        val s2 = ProjectConstants.distanceUnitName(distanceUnit)
        val s3 = "${ProjectConstants.distanceUnitName(distanceUnit)}s"

        // Example amounts for the help text. With currencySymbol "€", n1 reads "€4.10".
        val n1 = "${currencySymbol}4.10"
        val n2 = "${currencySymbol}3.80"
        val n3 = "${currencySymbol}2.70"

        val msg1 = "New $distanceUnit Range with Rate"
        val msg2 = """
            Some employers pay different rates depending on the distance you travel.

            For example, your employer could pay $n1 for the first 5000 $s1, $n2 for every $s2 between 5000 $s1 and 10 000 $s1, and $n3 for every $s2 above 10 000 $s1.

            In this example, you would add three $s2 ranges, one for each of the different rates.

            The previous range's ending $distanceUnit (or zero if it is the first range) will be used as the starting $distanceUnit for every new range. The end of the range is captured in the 'To $distanceUnit' field. When adding the last range (covering all remaining $s3), provide only the rate and leave the 'To $distanceUnit' blank.

            Using our example, you would add the first range with '5000' in the 'To $distanceUnit' field with a rate of $n1.  Then you'll add another range with '10000' in the 'To $distanceUnit' field and $n2 as the rate.  Your last rate covers the remaining $s3, so you'll leave the 'To $distanceUnit' field blank and just add the rate of $n3.

             When done, each $distanceUnit range will be shown with its associated rate.
        """.trimIndent()

        val logo = ProjectGeneralHelper.getDrawable(context, R.drawable.plane)
        // In the ok callback the entered rate is multiplied by the host's selectedId, or 1 without
        // a host, before storage. Example: 3.80 with selectedId 2 stores 7.60. The start value
        // used is the one captured when the button was tapped.
        AlertDialogs.INSTANCE.showRpduRangeAlert(
            title = msg1,
            subtitle = msg2,
            fragment = fragment,
            isEnabled = true,
            image = logo,
            buttonLeftText = "CANCEL",
            buttonOneText = null,
            buttonTwoText = "ADD",
            ok = { rangeEndInMainUnits, rateInMainUnitPerDistanceUnit ->
                val vehicleTotalsModifier = delegate?.selectedId ?: 1
                val rateInLowestCurrencyDenominator = rateInMainUnitPerDistanceUnit * vehicleTotalsModifier
                ranges.add(
                    RpduRange(
                        rangeStart = lastRangeValueToStartNextRange + 1.0,
                        rangeEnd = rangeEndInMainUnits,
                        rateInLowestCurrencyDenominator = rateInLowestCurrencyDenominator,
                    )
                )
                refreshRangeViews()
            },
            autoDismiss = true,
            customWindowPosition = LibraryDialogsAlertDialogCustomWindowPosition.Top,
            rangeEndValueFromPreviousRange = lastRangeValueToStartNextRange,
            distanceUnit = distanceUnit,
            locale = locale,
            isFirstRange = ranges.isEmpty()
        )
    }

    /**
     * Refreshing the sections re-runs the fixed or variable branch, so in variable mode the rate
     * field is emptied again.
     */
    fun resetRateInput() {
        errorText.text = ""
        updateTypeSections()
        delegate?.dismiss()
    }

    /**
     * Loads a saved entry into the controls. Options can then force one type, in which case the
     * toggle is hidden and the other type's data is discarded.
     */
    fun bindData(entry: RPDUEntry?, options: RPDUControlOptions? = null) {
        vehicleCount = entry?.tripTypeId ?: vehicleCount

        if (entry != null) {
            // The default is 0 here, which means no division. Otherwise the stored fixed rate is
            // divided back by selectedId for display. Example: 7.6 with selectedId 2 shows "3.80".
            val vehicleTotalsModifier = delegate?.selectedId ?: 0

            // A zero rate leaves the field empty instead of showing 0.
            if (entry.fixedRate == 0.0) {
                rateInput.setText(null)
            } else {
                rateInput.setText(
                    LibraryThemeHelper.formatDecimals(
                        if (vehicleTotalsModifier != 0) entry.fixedRate / vehicleTotalsModifier else entry.fixedRate,
                        2
                    )
                )
            }
            // Replaces the list with a new one holding only the RpduRange items. selectRpduType
            // then chooses the toggle from those ranges.
            ranges = ArrayList(entry.ranges.filterIsInstance<RpduRange>())
            CalculationConstants.selectRpduType(typeToggleGroup, ranges)

        } else {
            CalculationConstants.selectRpduType(typeToggleGroup, null)
        }

        // Forcing fixed drops all ranges, and forcing variable empties the rate. In each case the
        // help text comes from the host when it supplies one, otherwise from defaultHelpText.
        if (options != null) {
            var helpText = defaultHelpText
            val fi = delegate?.financialInfo
            val items = delegate?.items


            if (options.forceFixedRate) {
                CalculationConstants.forceFixedRpduType(typeToggleGroup)
                ranges = arrayListOf()
                helpText = (fi?.getDisplayValue(CalculationPropertyId.RPDUTypeFixed, items, null, null)) ?: helpText
            } else if (options.forceVariableRate) {
                CalculationConstants.forceVariableRpduType(typeToggleGroup)
                rateInput.setText(null)
                helpText = (fi?.getDisplayValue(CalculationPropertyId.RPDUTypeVariable, items, null, null)) ?: helpText
            }

            descriptionView.text = helpText

            if (options.forceFixedRate || options.forceVariableRate) {
                typeToggleGroup.visibility = View.GONE
            }
        }

        updateTypeSections()
    }

    /**
     * Passing a null host first removes the rate field's rule from the previous host's
     * preferences, before the reference is replaced.
     */
    fun attachDelegate(delegate: DordaVikHost?, distanceUnit: String?, locale: Locale?) {
        if (delegate == null) {
            this.delegate?.preferences?.removeRule(rateInput)
        }

        delegateRef = WeakReference(delegate)
        // A null unit keeps the previous one.
        distanceUnit?.let { this.distanceUnit = it }

        // Titles, description and hint are set only when both a host and a locale are given.
        // Otherwise the labels keep their current text.
        if (delegate != null && locale != null) {
            currencySymbol = CalculationConstants.currencySymbolFor(locale)
            val fi = this.delegate?.financialInfo
            val items = this.delegate?.items

            titleView.text =
                "${CalculationConstants.propertyTitle(CalculationPropertyId.RPDUTypeFixedVariable, fi, items)} (${CalculationConstants.currencySymbolFor(locale)})"
            descriptionView.text =
                fi?.getDisplayValue(CalculationPropertyId.RPDUTypeFixedVariable, items, null, null) ?: defaultHelpText
            fixedRateLabel.text =
                CalculationConstants.propertyTitle(CalculationPropertyId.RPDUFixedSingle, fi, items)
            rateInput.hint = fixedRateLabel.text
        }
    }

    /**
     * Shows the section for the selected type. Switching discards the other type's data: fixed
     * clears all ranges, and variable empties the rate and removes its validation rule. With no
     * type selected nothing changes.
     */
    fun updateTypeSections() {
        when (CalculationConstants.getRpduType(typeToggleGroup)) {
            EnumRPDUType.Fixed -> {
                fixedSection.visibility = View.VISIBLE
                val fi = delegate?.financialInfo
                val items = delegate?.items
                val preferences = delegate?.preferences

                // Positive-number validation is attached only when the host has preferences. In
                // that case validateInput checks the rate field.
                if (preferences != null) {
                    ProjectValidation.addPositiveDoubleValidation(
                        rateInput, preferences,
                        CalculationConstants.propertyTitle(CalculationPropertyId.RPDUFixedSingle, fi, items), true
                    )
                }

                variableSection.visibility = View.GONE
                rangeContainer.children.forEach { v ->
                    if (v is DistanceRangeView) {
                        (v.parent as? ViewGroup)?.removeView(v)
                    }
                }
                // With an empty list, refreshRangeViews enables the add button again.
                ranges.clear()
                refreshRangeViews()
            }

            EnumRPDUType.Variable -> {
                fixedSection.visibility = View.GONE
                delegate?.preferences?.removeRule(rateInput)
                rateInput.setText(null)
                variableSection.visibility = View.VISIBLE
                refreshRangeViews()
            }

            else -> Unit
        }
    }

    /**
     * Runs in two passes: it removes range views whose start is no longer in ranges, then adds
     * views for ranges that have none. A view already shown for a start is left as it is and not
     * rebound.
     */
    fun refreshRangeViews() {
        // 0 is passed to bindRange when there is no host, while getData and the add dialog fall
        // back to 1.
        val vehicleTotalsModifier = delegate?.selectedId ?: 0

        val locale = delegate?.getLocale() ?: Locale.getDefault()

        rangeContainer.children.toList().filterIsInstance<DistanceRangeView>().forEach { view ->
            if (ranges.none { it.rangeStart == view.getRangeStart() }) {
                (view.parent as? ViewGroup)?.removeView(view)
            }
        }
        ranges.forEach { range ->
            val exists = rangeContainer.children
                .filterIsInstance<DistanceRangeView>()
                .any { it.getRangeStart() == range.rangeStart }

            if (!exists) {
                // Registering this view as the listener routes the child's deletion through
                // onValueChanged.
                val view = DistanceRangeView(context, null, 0)
                view.setDelegate(this)

                view.bindRange(
                    rangeStart = range.rangeStart,
                    rangeEnd = range.rangeEnd,
                    rateInLowestCurrencyDenominator = range.rateInLowestCurrencyDenominator,
                    locale = locale,
                    vehicleTotalsModifier = vehicleTotalsModifier,
                    distanceUnit = distanceUnit
                )
                val lp = view.layoutParams as? LinearLayout.LayoutParams

                lp?.weight = 1f
                rangeContainer.addView(view)
            }
        }

        // Only the last range's view shows its delete button, so ranges can only be removed from
        // the end and the starts stay chained to the previous ends.
        val lastRange = ranges.lastOrNull()
        if (lastRange is RpduRange) {
            rangeContainer.children
                .filterIsInstance<DistanceRangeView>()
                .forEach { view ->
                    view.setDeleteButtonVisibility(view.getRangeStart() == lastRange.rangeStart)
                }
        }

        if (lastRange is RpduRange) {
            // Once the last range ends at 9_999_999_999.9 no further range can be added.
            // validateInput requires this same end value on the last range in variable mode.
            if (lastRange.rangeEnd == 9_999_999_999.9) {
                setAddRangeButtonEnabled(false)
            } else {
                setAddRangeButtonEnabled(true)
            }
        } else {
            setAddRangeButtonEnabled(true)
        }

        variableSection.requestLayout()
        // The host is dismissed after every redraw, including redraws triggered by deletions and
        // by bindData.
        delegate?.dismiss()
    }

    /**
     * Checks run in order: a type must be chosen; in variable mode at least two ranges are needed
     * and the last must end at 9_999_999_999.9; finally the rate field goes through the host's
     * preferences. Example: a single range fails with the message suggesting the fixed option.
     */
    fun validateInput(): Boolean {
        val fi = delegate?.financialInfo
        val items = delegate?.items
        val title = CalculationConstants.propertyTitle(CalculationPropertyId.RPDUTypeFixedVariable, fi, items)

        if (typeToggleGroup.checkedButtonId == View.NO_ID) {
            errorText.text = "$title is required"
            errorText.visibility = View.VISIBLE
            return false
        }
        if (typeToggleGroup.checkedButtonId == typeToggleGroup.getChildAt(1).id) { // variable
            if (ranges.size <= 1) {
                errorText.text =
                    "Multiple ranges are required. If you get a single rate for all ${ProjectConstants.distanceUnitName(distanceUnit)}s, choose '${EnumRPDUType.Fixed.displayName()}' instead."
                errorText.visibility = View.VISIBLE
                return false
            }

            val lastRange = ranges.lastOrNull()
            if (lastRange is RpduRange) {
                if (lastRange.rangeEnd != 9_999_999_999.9) {
                    errorText.text =
                        "Add one last range with a rate that covers the remaining distance (Leave 'To $distanceUnit' blank)."
                    errorText.visibility = View.VISIBLE
                    return false
                }
            }
        }

        // Skipped entirely without a host. In variable mode the field was emptied and its rule
        // removed by updateTypeSections.
        delegate?.preferences?.apply {
            validateField(rateInput)
            if (rateInput.hasError) {
                return false
            }
        }

        errorText.text = null
        errorText.visibility = View.GONE
        return true
    }

    /**
     * The reported value is a rangeStart. The first matching range is removed and the redraw
     * removes its view. An unknown value only triggers a redraw.
     */
    override fun onValueChanged(value: Double) {
        val index = ranges.indexOfFirst { it.rangeStart == value }
        if (index != -1) ranges.removeAt(index)
        refreshRangeViews()
    }

    /**
     * An empty rate field gives null. Otherwise the text is parsed, multiplied by selectedId (1
     * without a host) and rounded to two decimals. Example: "3.80" with selectedId 2 gives 7.6.
     */
    fun getData(): CalculationsRpduData {
        val rate = rateInput.text.toString().let {
            if (it.isNotEmpty()) {
                val vehicleTotalsModifier = delegate?.selectedId ?: 1
                LibraryThemeHelper.roundTo(it.toDouble() * vehicleTotalsModifier, 2)
            } else null
        }

        return CalculationsRpduData(CalculationConstants.getSelectedRpduType(typeToggleGroup), vehicleCount, rate, ranges)
    }

    /**
     * Only the fixed-rate field takes part in text validation, so it is the only one exposed.
     */
    fun getValidationTextFieldsValidated(): List<TextInputEditTextValidated> {
        return listOf(rateInput)
    }
}
