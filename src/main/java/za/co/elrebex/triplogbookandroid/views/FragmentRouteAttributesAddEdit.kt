/*
 * Edits one route between two places: both ends, the distance, and the default trip type and trip
 * reason. The choice fields are not typed into. Each click goes to
 * FragmentRouteAttributesAddEditViewModel, which answers through chooseLive; showChoices then
 * opens a popup of places, trip types or reasons, and choiceMade passes the picked item back to
 * the model. The view model must be set in onSetupViewModel before onPreSetup attaches the
 * listeners and calls loadRoute. Discarding reports false through
 * CommunicationFragmentRouteAttributesAddEdit, and the keyboard action on the distance field
 * submits.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding2.FragmentRouteAttributesAddEditBinding
import app.event.EventObserver
import app.listpopup.ItemLabelProvider
import app.listpopup.ListPopupHelper
import app.util.SavedStateCreatorFactory
import za.co.brivevo.librarydialogs.LibraryDialogsConstants
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentRouteAttributesAddEdit
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.TripReason
import za.co.elrebex.triplogbookandroid.models.TripType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRouteAttributesAddEditViewModel
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRouteAttributesAddEditViewModel.EnumChoose

/**
 * Fragment Route Attributes Add Edit
 *
 * Adds or edits the attributes of the route between two places: its distance and the trip type
 * and reason trips on it get by default. The route to edit comes from
 * CommunicationFragmentRouteAttributesAddEdit.
 */
class FragmentRouteAttributesAddEdit : FragmentBoilerplateWithAddEdit() {
    /**
     * The class's simple name serves as the fragment's tag.
     */
    override val fragmentTag: String? = FragmentRouteAttributesAddEdit::class.simpleName

    // Holds a reference to the binding object and deletes the reference when the view is destroyed.
    private var bindingRouteAttributes: FragmentRouteAttributesAddEditBinding? = null

    /**
     * Throws when read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentRouteAttributesAddEditBinding
        get() = bindingRouteAttributes
            ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    /**
     * Null until onSetupViewModel sets baseViewModel.
     */
    val routeAttributesViewModel: FragmentRouteAttributesAddEditViewModel?
        get() = viewModel as FragmentRouteAttributesAddEditViewModel?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewHierarchy = super.createViewHierarchy(inflater, container, savedInstanceState)
        viewHierarchy.viewGroup?.let {
            // Inflated into the base class's container and attached; a null container leaves the
            // binding unset.
            bindingRouteAttributes = DataBindingUtil.inflate(inflater, R.layout.fragment_route_attributes_add_edit, it, true)
            binding.lifecycleOwner = viewLifecycleOwner
        }
        return viewHierarchy.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed views are not kept.
        bindingRouteAttributes = null
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()
        // The factory builds the view model only on its first request; afterwards the same
        // instance is returned.
        baseViewModel = activity?.let {
            ViewModelProvider(
                this,
                SavedStateCreatorFactory({ FragmentRouteAttributesAddEditViewModel(it.application) }, this, null)
            ).get(FragmentRouteAttributesAddEditViewModel::class.java)
        }
        setupParentViewModel()
        // The binding and the observers below share this one view model instance.
        binding.setViewModel(routeAttributesViewModel)
        routeAttributesViewModel?.fragmentDoneLive?.observe(viewLifecycleOwner, EventObserver {
            findNavController().popBackStack()
        })
        // Each event opens a single popup for the list the model asks for.
        routeAttributesViewModel?.chooseLive?.observe(viewLifecycleOwner, EventObserver { showChoices(it) })
        // The lists are kept observed, so they are at hand when the user taps
        routeAttributesViewModel?.places?.observe(viewLifecycleOwner) {}
        routeAttributesViewModel?.tripTypes?.observe(viewLifecycleOwner) {}
        routeAttributesViewModel?.tripReasons?.observe(viewLifecycleOwner) {}
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // The places and the chosen values are picked from lists, not typed
        listOf<View>(binding.validatedNameInput, binding.validatedValueInput, binding.dropdownInput, binding.footerText).forEach {
            // Not focusable, so a tap reaches the click listener instead of opening the keyboard.
            it.isFocusable = false
        }
        binding.validatedNameInput.setOnClickListener { routeAttributesViewModel?.onPlaceAClick() }
        binding.validatedValueInput.setOnClickListener { routeAttributesViewModel?.onPlaceBClick() }
        binding.dropdownInput.setOnClickListener { routeAttributesViewModel?.onTripTypeClick() }
        binding.footerText.setOnClickListener { routeAttributesViewModel?.onImageClick() }
        // Loaded last, after every click listener is in place.
        routeAttributesViewModel?.loadRoute()
    }

    override fun initFieldValidator() {
        super.initFieldValidator()
        // These three fields are checked on save; the dropdown and footer boxes are not
        // registered.
        addFields(binding.validatedNameInput, binding.validatedValueInput, binding.validatedDescriptionInput)
    }

    override fun attachListeners() {
        super.attachListeners()
        // Both places and the distance must be given
        addMandatory(binding.validatedNameInput, ProjectValidation.getFieldDisplayName(ProjectValidation.EnumValidationFieldNames.TripTravelFrom, activity))
        addMandatory(binding.validatedValueInput, ProjectValidation.getFieldDisplayName(ProjectValidation.EnumValidationFieldNames.TripTravelTo, activity))
        addMandatory(binding.validatedDescriptionInput, "Distance")
    }

    private fun addMandatory(field: TextInputEditTextValidated, name: String) {
        // Registers the field as mandatory with the shared fieldValidator under the given display
        // name.
        ProjectValidation.addMandatoryField(field, fieldValidator, name)
    }

    override fun onKeyboardAction(textView: TextView?, keyboardAction: ProjectConstants.EnumKeyboardAction): Boolean {
        // Only the distance field's action submits; returning false for any other field leaves the
        // action to the default handling.
        if (textView?.id != binding.validatedDescriptionInput.id) return false
        routeAttributesViewModel?.submit()
        return true
    }

    // Whoever opened the screen hears that it closed without saving
    override fun discardChanges() {
        // The caller is told false first, then the base class's discard handling runs.
        CommunicationFragmentRouteAttributesAddEdit.instance.closeWithResult(false)
        super.discardChanges()
    }

    private fun showChoices(which: EnumChoose) {
        val model = routeAttributesViewModel ?: return
        // Each choice pairs its list with the box the popup hangs from; a list not loaded yet
        // gives an empty popup.
        val choices: Pair<List<Any>, View> = when (which) {
            EnumChoose.PlaceA -> Pair(model.places.value.orEmpty(), binding.validatedNameInput)
            EnumChoose.PlaceB -> Pair(model.places.value.orEmpty(), binding.validatedValueInput)
            EnumChoose.TripType -> Pair(model.tripTypes.value.orEmpty(), binding.dropdownInput)
            EnumChoose.TripReason -> Pair(model.tripReasons.value.orEmpty(), binding.footerText)
        }
        val (items, anchor) = choices
        // The popup lists labels; the one tapped is found again by its position
        val labels = ArrayList<Any>(items.map { item -> item as? ItemLabelProvider ?: ItemLabelProvider { item.toString() } })
        ListPopupHelper.instance.showListPopupFromFragment(
            this, labels, anchor, { _: Any, position: Int -> items.getOrNull(position)?.let { choiceMade(which, it) } }, viewLifecycleOwner,
            0, LibraryDialogsConstants.EnumPopupListScreenPositionHorizontal.Left, 0, LibraryDialogsConstants.EnumPopupListScreenPositionVertical.Top
        )
    }

    fun choiceMade(which: EnumChoose, item: Any) {
        val model = routeAttributesViewModel ?: return
        // The item's type picks the setter; a Place also passes which, so the model knows whether
        // it is PlaceA or PlaceB. Any other type is ignored.
        when (item) {
            is Place -> model.placeChosen(which, item)
            is TripType -> model.tripTypeChosen(item)
            is TripReason -> model.tripReasonChosen(item)
        }
    }
}
