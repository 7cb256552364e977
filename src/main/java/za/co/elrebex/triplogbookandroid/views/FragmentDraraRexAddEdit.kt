/*
 * Hosts the trip form: it inflates its layout into the base view hierarchy, gets a saved-state
 * view model, and passes taps to it, while the view model's events come back as list popups,
 * date-then-time dialogs, a full-screen route screen or closing the screen. onPreSetup turns the
 * navigation arguments into a DraraRexAddEdit for initialise, then sets hints and click listeners.
 * It relies on the view model that onSetupViewModel set; if that is still null, the ?. calls skip
 * initialise and the taps do nothing. initFieldValidator registers eight inputs, and
 * attachListeners gives the same inputs their rules through fieldValidator.
 */
package za.co.elrebex.triplogbookandroid.views

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding2.DraraRexAddEditBinding
import app.event.EventObserver
import app.listpopup.ListPopupHelper
import app.navigation.DraraRexAddEdit
import app.navigation.FullScreenNavigation
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentTripInProgress
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import app.util.SavedStateCreatorFactory
import java.util.Calendar
import results.FragmentResultHelper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.DraraRexGap
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation.EnumValidationFieldNames
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentDraraRexAddEditViewModel
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentDraraRexAddEditViewModel.EnumDraraRexChoice

/**
 * Fragment DraraRex Add Edit
 *
 * Adds a trip by hand, edits a logged one, or logs the trip in progress that ends. Its arguments
 * are the fields of the navigation model DraraRexAddEdit, by their names.
 */
class FragmentDraraRexAddEdit : FragmentBoilerplateWithAddEdit() {

    /**
     * Holds the binding only between onCreateView and onDestroyView.
     */
    private var _binding: DraraRexAddEditBinding? = null

    /**
     * Throws rather than returning null, so code that may run after onDestroyView must check
     * _binding itself.
     */
    private val binding: DraraRexAddEditBinding
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    /**
     * Stays null until onSetupViewModel sets baseViewModel, or if the fragment had no activity
     * then. The as-cast throws ClassCastException if the view model is some other type.
     */
    val draraRexAddEditViewModel: FragmentDraraRexAddEditViewModel?
        get() = viewModel as FragmentDraraRexAddEditViewModel?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated into the hierarchy's viewGroup and attached to it, so only the
        // hierarchy's root is returned. When viewGroup is null, no binding is made and any later
        // read of binding throws.
        val viewHierarchy = super.createViewHierarchy(inflater, container, savedInstanceState)
        viewHierarchy.viewGroup?.let { viewGroup ->
            _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trip_log_add_edit, viewGroup, true)
            // Without a lifecycle owner, the layout's LiveData expressions would not update.
            binding.lifecycleOwner = viewLifecycleOwner
        }
        return viewHierarchy.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets go of the destroyed views while the fragment itself may stay on the back stack.
        _binding = null
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()
        // The provider is scoped to this fragment, so the factory builds a view model with the
        // activity's Application only when none exists yet. Without an activity, baseViewModel
        // becomes null.
        baseViewModel = activity?.let {
            ViewModelProvider(
                this,
                SavedStateCreatorFactory({ FragmentDraraRexAddEditViewModel(it.application) }, this, null)
            ).get(FragmentDraraRexAddEditViewModel::class.java)
        }
        setupParentViewModel()
        // The layout binds to the same instance whose events are observed below.
        binding.setViewModel(draraRexAddEditViewModel)

        // The result is set before popBackStack, so it is waiting when the screen beneath is shown
        // again.
        draraRexAddEditViewModel?.fragmentDoneLive?.observe(viewLifecycleOwner, EventObserver {
            // The trip logs reload their list when a screen they opened closes
            FragmentResultHelper.setNavigationResult(this, "keyTripLogsInternalOpenViewIsNowClosed", true)
            findNavController().popBackStack()
        })
        // Each choice anchors its popup to the field it fills. The picked position goes back with
        // the same choice, so onChosen knows which list it indexes. The when is an expression with
        // no else, so any new EnumDraraRexChoice value needs an anchor here or the code won't
        // compile.
        draraRexAddEditViewModel?.chooseEvent?.observe(viewLifecycleOwner, EventObserver { (choice, items) ->
            val anchor = when (choice) {
                EnumDraraRexChoice.Vehicle -> binding.dropdownInputOne
                EnumDraraRexChoice.TripType -> binding.dropdownInputTwo
                EnumDraraRexChoice.FromPlace -> binding.buttonInputTwo
                EnumDraraRexChoice.ToPlace -> binding.buttonInputFour
                EnumDraraRexChoice.Reason -> binding.buttonInputThree
            }
            ListPopupHelper.showListPopupFromFragment(this, items, anchor, { _: Any, position: Int ->
                draraRexAddEditViewModel?.onChosen(choice, position)
            }, viewLifecycleOwner)
        })
        // The duration shows beside its label, once the trip has a start
        draraRexAddEditViewModel?.timeLabelTwoShown?.observe(viewLifecycleOwner) { binding.durationPicker.isVisible = it }
        // forTrip tells onDateTimePicked whether the trip's time or its start was picked.
        draraRexAddEditViewModel?.pickDateTimeEvent?.observe(viewLifecycleOwner, EventObserver { (forTrip, utcMillis) ->
            pickDateTime(forTrip, utcMillis)
        })
        // The trip's route opens full screen
        draraRexAddEditViewModel?.openRouteEvent?.observe(viewLifecycleOwner, EventObserver { route ->
            startActivity(ProjectConstants.createFullScreenIntent(requireContext(), FullScreenNavigation(ProjectConstants.EnumFullScreenActivityFragmentToShow.TripRoute.value, route, null as NavigateModelToFragmentTripInProgress?, null)))
        })
    }

    /** The date, then the time, of the trip (forTrip) or of its start. */
    private fun pickDateTime(forTrip: Boolean, utcMillis: Long) {
        // With the fragment detached, no dialog opens and nothing is reported.
        val context = context ?: return
        // The calendar starts at the given instant in the device's time zone, so the dialogs show
        // local values; months are zero-based in both the dialog and Calendar.
        val calendar = Calendar.getInstance().apply { timeInMillis = utcMillis }
        // The time dialog opens only after a date is set, so a result always has both. Dismissing
        // either dialog reports nothing. Seconds and milliseconds are kept from the starting
        // value, e.g. a start of 10:15:42 picked as 11:30 gives 11:30:42.
        DatePickerDialog(context, { _, year, month, day ->
            calendar.set(year, month, day)
            TimePickerDialog(context, { _, hour, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                draraRexAddEditViewModel?.onDateTimePicked(forTrip, calendar.timeInMillis)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Runs after onSetupViewModel, as it needs the view model to initialise.
     */
    override fun onPreSetup() {
        super.onPreSetup()
        // Missing arguments become an empty Bundle, so the strings read as null and the booleans
        // as false.
        val arguments = arguments ?: Bundle()
        // manualWithEndDateTimeUtc is read with get and a cast, so an absent key gives null rather
        // than the 0 that getLong returns; a value stored as another type would throw
        // ClassCastException.
        @Suppress("DEPRECATION")
        draraRexAddEditViewModel?.initialise(
            DraraRexAddEdit(
                arguments.getString("withTripId"),
                arguments.getString("defaultToVehicleId"),
                arguments.getBoolean("extractFromTripInProgress"),
                arguments.getBoolean("isManualWithEndPlace"),
                arguments.getString("manualWithEndPlaceId"),
                arguments.get("manualWithEndDateTimeUtc") as Long?,
                arguments.getString("manualWithPossibleFromPlaceId"),
                arguments.getParcelable<DraraRexGap>("tripGap")
            )
        )
        binding.validatedInputOne.isEnabled = false
        ProjectValidation.setupField(binding.buttonInputOne.theEditTextValidated)
        binding.dropdownInputOne.setEditTextHint(EnumValidationFieldNames.TripVehicle.displayName)
        binding.dropdownInputTwo.setEditTextHint(EnumValidationFieldNames.TripType.displayName)
        binding.buttonInputOne.setEditTextHint(EnumValidationFieldNames.TripDateTime.displayName)
        binding.dropdownInputOne.setDropDownOnClickListener { draraRexAddEditViewModel?.onChoose(EnumDraraRexChoice.Vehicle) }
        binding.dropdownInputTwo.setDropDownOnClickListener { draraRexAddEditViewModel?.onChoose(EnumDraraRexChoice.TripType) }
        // The marks beside the places open the trip's route on the map
        listOf(binding.iconOne, binding.iconTwo).forEachIndexed { position, icon ->
            icon.setOnClickListener {
                // Position is 0 for the first icon and 1 for the second. The flag is true only
                // when a from place is set and its placeId equals the to place's; two null
                // placeIds also count as equal.
                draraRexAddEditViewModel?.openRouteView(ProjectConstants.EnumTripRouteViewSource.DraraRexRouteTables, position, draraRexAddEditViewModel?.trip?.let { it.fromPlace != null && it.fromPlace?.placeId == it.toPlace?.placeId } == true, null)
            }
        }
        // Each box's name is its layout's hint; the closing odometer's comes through the binding, with the distance metric
        listOf(
            binding.layoutOne to EnumValidationFieldNames.TripOpeningOdometer,
            binding.layoutTwo to null,
            binding.layoutFour to EnumValidationFieldNames.TripFuelAmount,
            binding.layoutFive to EnumValidationFieldNames.TripFuelQuantity,
            binding.layoutSix to EnumValidationFieldNames.TripRepairAmount
        ).forEach { (layout, name) -> layout.hint = name?.displayName ?: "Distance" }
    }

    override fun initFieldValidator() {
        super.initFieldValidator()
        // The two dropdowns are registered through their inner edit texts, matching the rules
        // attached in attachListeners.
        addFields(
            binding.dropdownInputOne.theEditTextValidated, binding.dropdownInputTwo.theEditTextValidated,
            binding.validatedInputTwo, binding.validatedInputThree, binding.validatedInputFour,
            binding.validatedInputFive, binding.validatedInputSix, binding.validatedInputSeven
        )
    }

    override fun attachListeners() {
        super.attachListeners()
        val validator = fieldValidator
        ProjectValidation.addMandatoryField(binding.dropdownInputOne.theEditTextValidated, validator, fieldName(EnumValidationFieldNames.TripVehicle))
        ProjectValidation.addMandatoryField(binding.dropdownInputTwo.theEditTextValidated, validator, fieldName(EnumValidationFieldNames.TripType))
        ProjectValidation.attachOdometerValidation(binding.validatedInputTwo, validator, fieldName(EnumValidationFieldNames.TripOpeningOdometer))
        // The closing odometer and the distance share the total-distance rule with the same two
        // flags; the distance's name is the literal also used as a hint in onPreSetup.
        ProjectValidation.addTotalDistanceValidation(binding.validatedInputThree, validator, fieldName(EnumValidationFieldNames.TripClosingOdometer), false, false)
        ProjectValidation.addTotalDistanceValidation(binding.validatedInputFour, validator, "Distance", false, false)
        ProjectValidation.addAmountValidation(binding.validatedInputFive, validator, fieldName(EnumValidationFieldNames.TripFuelAmount), false)
        ProjectValidation.addAmountValidation(binding.validatedInputSix, validator, fieldName(EnumValidationFieldNames.TripFuelQuantity), false)
        ProjectValidation.addAmountValidation(binding.validatedInputSeven, validator, fieldName(EnumValidationFieldNames.TripRepairAmount), false)
    }

    /**
     * Reads the display name with the current activity, which is null once the fragment is
     * detached.
     */
    private fun fieldName(field: EnumValidationFieldNames): String = ProjectValidation.getFieldDisplayName(field, activity)
}
