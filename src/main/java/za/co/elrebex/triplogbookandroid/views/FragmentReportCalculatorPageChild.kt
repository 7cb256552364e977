/*
 * Serves as the base for the report calculator's page fragments. It relays updates from a
 * FragmentReportCalculatorChildViewModel to overridable hooks, holds a weakly referenced
 * financial-information delegate, and gives a few base-class members page-facing names.
 * setupParentViewModel subscribes every stream against the view's lifecycle, so each update lands
 * in one of the empty open callbacks that a subclass overrides. The lifecycle callbacks only log,
 * and only while debugLogging is switched on.
 */
package za.co.elrebex.triplogbookandroid.views

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.event.EventObserver
import report.calc.ReportView
import java.lang.ref.WeakReference
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialInformationSource
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportCalculatorChildViewModel

abstract class FragmentReportCalculatorPageChild : FragmentBoilerplateWithAddEdit(), ReportView, app.picker.PickerListener{
    private var resumeCount = 0
    /**
     * Held weakly so this page never keeps the delegate alive; reads and writes go through the
     * delegate property below.
     */
    private var delegateRef : WeakReference<FinancialInformationSource>? = null
    /**
     * Names this page in the lifecycle log lines.
     */
    abstract fun getDebugName(): String
    private val logTag = "childFragsDebug"
    /**
     * Gates every lifecycle log line; while it is false, these callbacks never call getDebugName.
     */
    private var debugLogging = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(debugLogging){
            Log.i(logTag, "${getDebugName()} onAttach")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(debugLogging){
            Log.i(logTag, "${getDebugName()} onCreate")
        }
    }

    override fun onResume() {
        super.onResume()
        resumeCount++
        if(debugLogging){
            Log.i(logTag, "${getDebugName()} onResume")
        }
    }

    /**
     * The hooks from here on do nothing by default; a subclass overrides only the updates its page
     * shows.
     */
    open fun onIncomeFieldsChanged(fields: List<FragmentReportCalculatorChildViewModel.EnumCalculationField>) {
    }

    open fun onExpenseFieldsChanged(fields: List<Pair<EnumExpenseField, String>>) {

    }

    open fun onTotalFieldsChanged(fields: List<Pair<EnumTotalField, String>>) {

    }

    open fun onFieldChanged(field: Pair<EnumField, String>) {
    }

    open fun onCalculationFieldsChanged(fields: List<FragmentReportCalculatorChildViewModel.EnumCalculationField>) {
    }

    open fun onCalculationFieldChanged(field: FragmentReportCalculatorChildViewModel.EnumCalculationField, value: String?) {
    }

    override fun onPause() {
        super.onPause()
        if(debugLogging){
            Log.i(logTag, "${getDebugName()} onPause")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if(debugLogging){
            Log.i(logTag, "${getDebugName()} onDestroyView")
        }
    }

    override fun onDetach() {
        super.onDetach()
        if(debugLogging){
            Log.i(logTag, "${getDebugName()} onDetach")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference so a destroyed page can no longer reach the delegate.
        delegateRef = null
    }

    open fun onSummaryFieldsChanged(fields: List<Pair<EnumSummaryField, String>>) {

    }

    /**
     * Reads null when nothing is set or after the referent has been garbage-collected; assigning
     * null clears the reference rather than wrapping null.
     */
    var delegate: FinancialInformationSource?
        get() = delegateRef?.get()
        set(theDelegate) { delegateRef = theDelegate?.let { WeakReference(it) } }

    //region the pages' names for their base's members

    fun addField(vararg fields: za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated) = addFields(*fields)

    /**
     * removeFields takes an array, so the varargs are repacked with arrayOf, whereas addFields
     * receives them spread.
     */
    fun removeField(vararg fields: za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated) = removeFields(arrayOf(*fields))

    /** A page's failed check, with the fields and their messages: the page shows the screen's validation message. */
    @JvmName("onPageValidationFailed")
    fun onValidationFailed(errors: Map<za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated, String>) =
        onValidationFailed(emptyMap<android.widget.EditText, app.validation2.ValidationError>())

    /** A date picked in a page's date picker, as the local midnight of the day in milliseconds. */
    open fun onDateSelected(timeInMillis: Long) {
    }

    override fun onDateSet(year: Int, month: Int, day: Int) {
        // clear() zeroes every field before set, so hour, minute, second and millisecond stay at
        // zero; month follows Calendar's zero-based numbering, so 0 means January.
        onDateSelected(java.util.Calendar.getInstance().apply { clear(); set(year, month, day) }.timeInMillis)
    }

    //endregion

    // Forwards every view-model update to the matching callback of this page
    override fun setupParentViewModel() {
        super.setupParentViewModel()
        // Each stream is reached through an as? cast of viewModel; with any other view-model type
        // nothing is observed and no hook ever fires.
        if (viewModel is FragmentReportCalculatorChildViewModel) {
            (viewModel as? FragmentReportCalculatorChildViewModel)?.calculationFieldChangedLive?.observe(viewLifecycleOwner, EventObserver {
                onCalculationFieldChanged(it.first, it.second)
            })
            (viewModel as? FragmentReportCalculatorChildViewModel)?.calculationFieldsLive?.observe(viewLifecycleOwner, EventObserver {
               onCalculationFieldsChanged(it)
            })
            (viewModel as? FragmentReportCalculatorChildViewModel)?.incomeFieldsLive?.observe(viewLifecycleOwner, EventObserver {
                onIncomeFieldsChanged(it)
            })
            (viewModel as? FragmentReportCalculatorChildViewModel)?.summaryFieldsLive?.observe(viewLifecycleOwner, EventObserver {
                onSummaryFieldsChanged(it)
            })
            (viewModel as? FragmentReportCalculatorChildViewModel)?.clearSelectionLive?.observe(viewLifecycleOwner, EventObserver {
                // Skipped silently when no delegate is set or it has already been collected.
                delegate?.clearSelections()
            })
            (viewModel as? FragmentReportCalculatorChildViewModel)?.singleFieldChangedLive?.observe(viewLifecycleOwner, EventObserver {
                onFieldChanged(it)
            })
            (viewModel as? FragmentReportCalculatorChildViewModel)?.fieldsChangedLive?.observe(viewLifecycleOwner, EventObserver{
                // Each pair in the batch goes to onFieldChanged in list order, so a page needs to
                // handle only single fields.
                it.forEach {
                    onFieldChanged(it)
                }
            })
            (viewModel as? FragmentReportCalculatorChildViewModel)?.expenseFieldsLive?.observe(viewLifecycleOwner, EventObserver {
                onExpenseFieldsChanged(it)
            })
            (viewModel as? FragmentReportCalculatorChildViewModel)?.totalFieldsLive?.observe(viewLifecycleOwner, EventObserver {
                onTotalFieldsChanged(it)
            })
        }
    }
}
