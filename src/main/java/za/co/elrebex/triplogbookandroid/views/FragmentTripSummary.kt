/*
 * Shows the mileage summary for one vehicle as a pie chart and lets the user narrow the summary
 * with "from" and "to" date pickers. Navigation arguments feed the view model in onPreSetup.
 * Date-field taps go to the view model, which answers with showDatePickerEvent. The picker result
 * flows back through the PickerListener callbacks, tagged with the field held in
 * inputFieldForDate. Each tripSummaryLive emission rebuilds the chart from private, business and
 * unaccounted distance. Closing always pops this fragment after posting navigation results for the
 * parent.
 */
package za.co.elrebex.triplogbookandroid.views

import android.graphics.Paint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import charttext.LabelTextInfo
import app.databinding2.TripSummaryBinding
import app.event.EventObserver
import results.FragmentResultHelper
import app.device.DeviceHelper
import java.util.Locale
import app.model2.LocalDateComponents
import app.chart.pie.PieChartView
import app.chart.pie.PieData
import app.chart.pie.PieSlice
import app.picker.DateTimePicker
import app.picker.PickerListener
import app.util.SavedStateCreatorFactory
import za.co.brivevo.librarydialogs.LibraryDialogsConstants.EnumDatePickerStyle
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripSummaryViewModel
import za.co.elrebex.triplogbookandroid.R

class FragmentTripSummary : FragmentBoilerplateWithAddEdit(),
    PickerListener {

    /**
     * Set by onCreateView and cleared by onDestroyView; read it through binding below.
     */
    private var _binding: TripSummaryBinding? = null
    /**
     * Valid only between inflation in onCreateView and the reset in onDestroyView.
     */
    private val binding: TripSummaryBinding
        get() = _binding
            ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    /**
     * Public and mutable.
     */
    var logTag: String? = FragmentTripSummary::class.simpleName
    /**
     * The date field whose picker is open. It is set when showDatePickerEvent arrives and read
     * back in onDateSet and onPickerCancelled, so the picker's answer goes to the field that
     * opened it. While it is null, both callbacks do nothing.
     */
    private var inputFieldForDate: FragmentTripSummaryViewModel.EnumInputFieldForDate? = null

    override val viewModel: FragmentTripSummaryViewModel?
        get() = baseViewModel as FragmentTripSummaryViewModel?

    override fun onPreSetup() {
        super.onPreSetup()

        arguments?.let {
            // The generated args class throws if the bundle lacks the required argument, so this
            // relies on the navigation action always supplying navigateModelToTripSummary.
            val args = TripSummaryFragmentArgs.fromBundle(it)
            viewModel?.loadTripSummary(
                args.navigateModelToTripSummary.vehicleId,
                args.navigateModelToTripSummary.vehicleName,
                args.navigateModelToTripSummary.vehicleMainUri
            )
        }
    }

    /**
     * Opens the date picker for the field in inputFieldForDate, with today (nowMillis) as the
     * latest allowed day. "From" is pre-set to the current from date and has no lower bound. "To"
     * gets the from date as its lower bound and is pre-set to the current to date, or to now when
     * there is none. Example: with from set to 3 March and to null, the picker opens on today and
     * allows 3 March to today. Any other field state gives an empty title and no lower bound.
     */
    private fun updateDates(
        fromModelDate: LocalDateComponents?,
        toModelDate: LocalDateComponents?
    ) {
        viewModel?.prepareForDialog()
        val nowMillis = DeviceHelper.currentLocalMillis()
        var startMillis: Long? = null
        val title = when (inputFieldForDate) {
            FragmentTripSummaryViewModel.EnumInputFieldForDate.From -> {
                // With no from date yet, the picker keeps whatever date it last held.
                fromModelDate?.let { dateTimeHelper?.setDate(it.year, it.month, it.day) }
                "EARLIEST"
            }

            FragmentTripSummaryViewModel.EnumInputFieldForDate.To -> {
                // The "to" date may not be earlier than the "from" date
                startMillis = fromModelDate?.run {
                    DeviceHelper.localDateMillis(year, month, day)
                }
                if (toModelDate != null) {
                    dateTimeHelper?.setDate(toModelDate.year, toModelDate.month, toModelDate.day)
                } else {
                    dateTimeHelper?.resetToNow()
                }
                "LATEST"
            }

            else -> ""
        }

        dateTimeHelper?.showDatePicker(
            EnumDatePickerStyle.MaterialDesign,
            startMillis,
            nowMillis,
            "CHOOSE",
            title,
            this,
            false
        )
    }

    /**
     * Created on first use. If activity is null at that moment, the lazy value stays null for the life
     * of the fragment and no picker is ever shown.
     */
    private val dateTimeHelper: DateTimePicker? by lazy {
        activity?.let {
            DateTimePicker(it)
        }
    }

    /**
     * Ignored unless a date field was recorded, so a stray callback cannot write a date into
     * either field.
     */
    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        inputFieldForDate?.run {
            viewModel?.onDateSelected(this, year, month, dayOfMonth)
        }
    }

    override fun onPickerCancelled() {
        inputFieldForDate?.run {
            viewModel?.onDatePickerCancelled(this)
        }
    }

    /**
     * Uses binding, so it must run while the view exists. Otherwise the binding getter throws.
     */
    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // Create the viewModel
        boilerplateViewModel = activity?.let {
            // Scoped to this fragment, so the view model lives as long as the fragment and is
            // shared by every view the fragment recreates.
            ViewModelProvider(
                this,
                SavedStateCreatorFactory(
                    {
                        FragmentTripSummaryViewModel(it.application)
                    },
                    this,
                    null
                )
            ).get(FragmentTripSummaryViewModel::class.java)
        }

        // Create and assign the viewModel parent
        setupParentViewModel()

        // Databinding
        binding.viewModel = viewModel

        // Respond to events
        viewModel?.fragmentDoneLive?.observe(viewLifecycleOwner, EventObserver {
            closeView(false)
        })

        // The payload holds the field to edit, plus a pair with the current from date and the
        // current to date.
        viewModel?.showDatePickerEvent?.observe(viewLifecycleOwner, EventObserver {
            inputFieldForDate = it.first
            updateDates(
                it.second.first,
                it.second.second
            )
        })

        viewModel?.modifyTripTimeEvent?.observe(viewLifecycleOwner, EventObserver {
        })

        // Each emission clears mapContainer and adds a new PieChartView, so only one chart is ever
        // shown. This is skipped when the fragment has no context.
        viewModel?.tripSummaryLive?.observe(viewLifecycleOwner) { tripSummary ->
            context?.let {
                val labelTextInfo01 = LabelTextInfo(
                    paintTextSize = DeviceHelper.spToPx(12f, it),
                    paintTextColor = ContextCompat.getColor(it, R.color.colorPrimary),
                    textAlign = Paint.Align.CENTER,
                    typeFace = ResourcesCompat.getFont(it, R.font.font_bold)
                )
                val totalMileagePrivate = tripSummary?.totalMileagePrivate ?: 0.0
                val totalMileageBusiness = tripSummary?.totalMileageBusiness ?: 0.0
                // Distance driven between the first and last odometer readings that no trip accounts for
                val totalMileage = run {
                    val first = tripSummary?.firstTripOdoOpen?.let { odo -> ProjectConstants.convertDistance(odo) }
                    val last = tripSummary?.lastTripOdoClose?.let { odo -> ProjectConstants.convertDistance(odo) }
                    if (first != null && last != null) last - first - (totalMileagePrivate + totalMileageBusiness)
                    else 0.0
                }
                // A null PieData is handed to PieChartView when there is no summary or all three
                // distances add up to 0.
                val chartData: PieData? =
                    if (tripSummary == null || totalMileageBusiness + totalMileagePrivate + totalMileage == 0.0) null
                    else {
                        // These hold colour resource ids, falling back to app colours when the
                        // view model gives none. textColor colours the private slice,
                        // backCardColor the business slice and textBackCardColor the unaccounted
                        // slice.
                        val backCardColor = viewModel?.businessMileageColor ?: R.color.colorBusinessMileage
                        val textColor = viewModel?.privateMileageColor ?: R.color.colorTextDark
                        val textBackCardColor = viewModel?.unaccountedMileageColor ?: R.color.colorPieFinance

                        val slices = mutableListOf<PieSlice>()
                        slices.add(
                            PieSlice(
                            value = totalMileagePrivate,
                            color = ContextCompat.getColor(it, textColor),
                            borderColor = ContextCompat.getColor(it, R.color.colorSurface),
                            showSeparator = true,
                            labelTextInfo = labelTextInfo01,
                            isSelected = false
                        ))
                        slices.add(PieSlice(
                            value = totalMileageBusiness,
                            color = ContextCompat.getColor(it, backCardColor),
                            borderColor = ContextCompat.getColor(it, R.color.colorSurface),
                            showSeparator = true,
                            labelTextInfo = labelTextInfo01,
                            isSelected = false
                        ))
                        // Only a positive unaccounted distance gets a slice. A zero or negative
                        // gap, where the trips add up to more than the odometer span, is left out.
                        if (totalMileage > 0) {
                            slices.add(PieSlice(
                                value = totalMileage,
                                color = ContextCompat.getColor(it, textBackCardColor),
                                borderColor = ContextCompat.getColor(it, R.color.colorSurface),
                                showSeparator = true,
                                labelTextInfo = labelTextInfo01,
                                isSelected = false
                            ))
                        }

                        PieData(
                            slices = slices,
                            notifyHighlights = true,
                            highlightDiameter = 1.1f,
                        )
                    }
                binding.mapContainer.removeAllViews()
                binding.mapContainer.addView(
                    PieChartView(
                        it,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        chartData,
                        true,
                        ContextCompat.getColor(it, R.color.colorSummaryCenter),
                        0.6f
                    )
                )
            }
        }

        viewModel?.showGapReportTipEvent?.observe(viewLifecycleOwner, EventObserver {

            // Choosing the positive button closes this screen and asks the parent to open the trip
            // gap report. The negative button only dismisses the alert.
            LibraryDialogsAlertCustom01Helper.showAlert(
                titleDialog = "TIP: Easily identify Mileage Gaps",
                textDialog = "To ensure you're not leaving money on the table, run the 'Trip Gap Report' to identify gaps between your logged trips.",
                fragment = this,
                showIcon = true,
                icon = ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_tip_trip_gap),
                buttonPositiveText = "Trip Gap Report".uppercase(Locale.ROOT),
                callBackPositive = {
                    closeView(true)
                },
                buttonNegativeText = "OK",
                callBackNegative = null
            )
        })
    }

    /**
     * Both results are posted before the back stack is popped. The parent always gets the "closed"
     * key, and it gets the trip-gap key only when openReportsTripGap is true.
     */
    private fun closeView(openReportsTripGap: Boolean) {
        if (openReportsTripGap) {
            // Ask the parent to open the trip gap report
            FragmentResultHelper.setNavigationResult(this,
                "keyDraraRexUserWantsToOpenReportsTripGap",
                true
                )
        }
        // Tell parent that this is going away now
        FragmentResultHelper.setNavigationResult(this, "keyTripLogsInternalOpenViewIsNowClosed", true)

        // Let go of this fragment
        findNavController().popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.createViewHierarchy(inflater, container, savedInstanceState).run {
            // If the base hierarchy has no viewGroup, _binding stays null and any later use of
            // binding throws IllegalStateException.
            viewGroup?.let { viewGroup ->
                _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trip_summary, viewGroup, true) as TripSummaryBinding

                // Set lifecycle owner
                binding.setLifecycleOwner(viewLifecycleOwner)

                // Support clickable links etc
                binding.tripNumberText.movementMethod = LinkMovementMethod.getInstance()
                // A tap only tells the view model which field was touched. The picker itself opens
                // later, from showDatePickerEvent.
                binding.valueStart.setOnClickListener { viewModel?.onDateFieldClicked(FragmentTripSummaryViewModel.EnumInputFieldForDate.From) }
                binding.valueEnd.setOnClickListener { viewModel?.onDateFieldClicked(FragmentTripSummaryViewModel.EnumInputFieldForDate.To) }
            }
            root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
