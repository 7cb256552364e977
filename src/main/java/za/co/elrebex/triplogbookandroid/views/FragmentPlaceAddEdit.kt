/*
 * Hosts the place form over a map that the activity attaches into the form's container. The view
 * model's actions open popups for place type, map type and boundary, start the location search,
 * show the not-found dialog or close the screen. findLocation asks for the permission through
 * permissionLauncher when it is missing; a grant searches again, and a denial offers to continue
 * by moving the map. internalFlow records which step the search has reached, and onCameraMove
 * reads it to decide whether dragging the map moves the place. The companion's functions let the
 * action classes read and change this private state.
 */
package za.co.elrebex.triplogbookandroid.views

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding2.PlaceAddEditFragmentBinding
import app.event.EventObserver
import app.listpopup.ItemLabelProvider
import app.listpopup.ListPopupHelper
import app.location2.LocationSettingsResolver
import app.map4.MapEventListener
import app.model2.MapTypeOption
import app.model2.PlaceType
import app.util.SavedStateCreatorFactory
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import permissions.PermissionFlow
import permissions.PermissionRequest
import za.co.brivevo.librarydialogs.LibraryDialogsConstants
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.librarymaps.LibraryMapConstants
import za.co.brivevo.librarymaps.LibraryMapMarker
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentPlaceAddEdit
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentPlaceAddEditViewModel
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentPlaceAddEditViewModel.EnumPlaceAddEditAction

/**
 * Fragment Place Add Edit
 *
 * Adds or edits a place: its name, address, type, boundary and position, found from the device's
 * current location (asking for the location permission, and falling back to the map when the
 * location can't be had) or picked by moving the map.
 */
class FragmentPlaceAddEdit : FragmentBoilerplateWithAddEdit(), MapEventListener {
    override val fragmentTag: String? = FragmentPlaceAddEdit::class.simpleName
    /**
     * Used both to attach the map and to remove it, so the two calls refer to the same map.
     */
    private val mapTag = "FragmentPlaceAddEdit"

    /**
     * Where the search for the device's location stands.
     */
    enum class EnumInternalFlowManager { None, LocationPermission, Location, LocationSettingsFail }

    /**
     * findLocation sets Location or LocationPermission; LocationSettingsFail is set only from
     * outside, through setInternalFlow.
     */
    private var internalFlow = EnumInternalFlowManager.None

    /**
     * Refreshed from the system in onPreSetup and from each permission result.
     */
    private var locationPermissionGranted = false

    private var bindingPlace: PlaceAddEditFragmentBinding? = null

    /**
     * Throws rather than returning null when used outside the view's lifetime.
     */
    private val binding: PlaceAddEditFragmentBinding
        get() = bindingPlace
            ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    /**
     * Null until onSetupViewModel has run with an activity.
     */
    val placeAddEditViewModel: FragmentPlaceAddEditViewModel?
        get() = viewModel as FragmentPlaceAddEditViewModel?

    private val locationResolver: LocationSettingsResolver? by lazy { context?.let { LocationSettingsResolver(it.applicationContext) } }

    /**
     * Registered as a property initialiser because the Activity Result API needs registration
     * before the fragment is started. The result counts as granted when any requested permission
     * is granted, so coarse alone is enough; an empty map, as from a cancelled request, counts as
     * denied.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
        onLocationPermissionResult(grants.values.any { it })
    }

    /**
     * Fine and coarse are asked for in one request.
     */
    private val locationPermissionRequest = PermissionRequest(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewHierarchy = super.createViewHierarchy(inflater, container, savedInstanceState)
        // The map is attached only when the layout was inflated. showPlaceOnMap is handed to
        // attachMap as its callback.
        viewHierarchy.viewGroup?.let {
            bindingPlace = DataBindingUtil.inflate(inflater, R.layout.fragment_place_add_edit, it, true)
            binding.lifecycleOwner = viewLifecycleOwner
            // The map shows where the place is; moving it moves the place
            (activity as? ActivityBoilerplate)?.attachMap(binding.containerLayout, mapTag, this) { showPlaceOnMap() }
        }
        return viewHierarchy.root
    }

    /**
     * Removes the map before bindingPlace is cleared, because binding throws once it is null.
     */
    override fun onDestroyView() {
        (activity as? ActivityBoilerplate)?.removeMapFromContainer(binding.containerLayout, mapTag)
        super.onDestroyView()
        bindingPlace = null
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()
        baseViewModel = activity?.let {
            ViewModelProvider(this, SavedStateCreatorFactory(ViewModelCreator(it), this, null))
                .get(FragmentPlaceAddEditViewModel::class.java)
        }
        setupParentViewModel()
        binding.setViewModel(placeAddEditViewModel)
        placeAddEditViewModel?.fragmentDoneLive?.observe(viewLifecycleOwner, EventObserver {
            findNavController().popBackStack()
        })
        placeAddEditViewModel?.actionLive?.observe(viewLifecycleOwner, EventObserver { onAction(it) })
        // The empty observer keeps placeTypes active for the view's lifetime, so any value it
        // loads only while observed is there when the ChoosePlaceType popup reads
        // placeTypes.value.
        placeAddEditViewModel?.placeTypes?.observe(viewLifecycleOwner) {}
        // The map shows the location once it is found
        placeAddEditViewModel?.getProgressVisible()?.observe(viewLifecycleOwner) { if (!it) showPlaceOnMap() }
        // Satellite and Hybrid map directly; any other value, null included, shows the normal map.
        placeAddEditViewModel?.mapTypeLive?.observe(viewLifecycleOwner) { mapType ->
            (activity as? ActivityBoilerplate)?.getMapFragment()?.setMapType(
                when (mapType) {
                    ProjectConstants.EnumMapType.Satellite -> LibraryMapConstants.LibraryMapPresentationType.Satellite
                    ProjectConstants.EnumMapType.Hybrid -> LibraryMapConstants.LibraryMapPresentationType.Hybrid
                    else -> LibraryMapConstants.LibraryMapPresentationType.Normal
                }
            )
        }
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // The boundary and the map type are chosen from the panel the slider tab opens
        binding.labelTop.text = "Map type"
        binding.labelTop.setOnClickListener { placeAddEditViewModel?.onMapTypeClicked() }
        binding.labelBottom.text = "Boundary"
        binding.labelBottom.setOnClickListener { placeAddEditViewModel?.onRadiusClicked() }
        binding.footerText.setOnClickListener { placeAddEditViewModel?.onRadiusClicked() }
        binding.dropdownInput.setDropDownOnClickListener { placeAddEditViewModel?.onDropdownClicked() }
        // The permission state is read before loadPlace.
        locationPermissionGranted = hasLocationPermission()
        placeAddEditViewModel?.loadPlace()
    }

    override fun initFieldValidator() {
        super.initFieldValidator()
        addFields(binding.nameInput, binding.addressInput)
    }

    override fun attachListeners() {
        super.attachListeners()
        // Only the name is mandatory; the address is registered but has no rule.
        ProjectValidation.addMandatoryField(binding.nameInput, fieldValidator, "Place Name")
    }

    /**
     * Only the address box's keyboard action submits; for any other view, false is returned and
     * the event is not consumed here.
     */
    override fun onKeyboardAction(textView: TextView?, keyboardAction: ProjectConstants.EnumKeyboardAction): Boolean {
        if (textView?.id != binding.addressInput.id) return false
        placeAddEditViewModel?.submit()
        return true
    }

    // Whoever opened the screen hears that it closed without a place
    override fun discardChanges() {
        // Reports the close before the base class discards, so whoever waits hears it.
        CommunicationFragmentPlaceAddEdit.instance.closeWithResult()
        super.discardChanges()
    }

    /**
     * Actions arriving without a view model are dropped.
     */
    private fun onAction(action: EnumPlaceAddEditAction) {
        val model = placeAddEditViewModel ?: return
        when (action) {
            EnumPlaceAddEditAction.ChoosePlaceType ->
                showPopup(ArrayList<Any>(model.placeTypes.value.orEmpty()), binding.dropdownInput, PlaceTypePopupItemSelector(this))
            EnumPlaceAddEditAction.ChooseMapType ->
                showPopup(ArrayList<Any>(ProjectConstants.EnumMapType.values().map { MapTypeOption(it) }), binding.labelTop, TerrainPopupItemSelector(this))
            // Each boundary choice is labelled with its number, so 100 shows as "100m Boundary".
            // The labels are built in the order of radiusChoices, so the popup position indexes
            // that list directly.
            EnumPlaceAddEditAction.ChooseRadius ->
                showPopup(ArrayList<Any>(FragmentPlaceAddEditViewModel.radiusChoices.map { ItemLabelProvider { "${it}m Boundary" } }), binding.labelBottom) { _, position ->
                    model.setRadius(FragmentPlaceAddEditViewModel.radiusChoices[position])
                }
            EnumPlaceAddEditAction.FindLocation -> findLocation()
            EnumPlaceAddEditAction.LocationNotFound -> showLocationNotFound()
            EnumPlaceAddEditAction.Close -> onBackNavigation()
        }
    }

    /**
     * Every popup opens at offset 0, aligned left and top against its anchor.
     */
    private fun showPopup(items: ArrayList<Any>, anchor: View, onItemClicked: (Any, Int) -> Unit) {
        ListPopupHelper.instance.showListPopupFromFragment(
            this, items, anchor, onItemClicked, viewLifecycleOwner,
            0, LibraryDialogsConstants.EnumPopupListScreenPositionHorizontal.Left, 0, LibraryDialogsConstants.EnumPopupListScreenPositionVertical.Top
        )
    }

    /**
     * Items that are not a PlaceType are ignored, and position is not used.
     */
    fun placeTypePopupItemSelected(item: Any, position: Int) {
        (item as? PlaceType)?.let { placeAddEditViewModel?.setPlaceType(it) }
    }

    /**
     * Items that are not a MapTypeOption are ignored.
     */
    fun terrainPopupItemSelected(item: Any, position: Int) {
        (item as? MapTypeOption)?.let { placeAddEditViewModel?.setMapType(it.mapType) }
    }

    fun setLocationPermissionGranted(granted: Boolean) {
        locationPermissionGranted = granted
    }

    /**
     * Either permission counts. Without a context, the answer is false.
     */
    private fun hasLocationPermission(): Boolean {
        val context = context ?: return false
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    // The location is looked for once the permission is there; otherwise it is asked for first
    private fun findLocation() {
        // With the permission present, the search starts at once and internalFlow becomes
        // Location; otherwise it becomes LocationPermission and the request is made.
        if (hasLocationPermission()) {
            internalFlow = EnumInternalFlowManager.Location
            placeAddEditViewModel?.retrieveCurrentLocation()
        } else {
            internalFlow = EnumInternalFlowManager.LocationPermission
            EvaluateLocationPermissionAction(PermissionFlow(permissionLauncher), locationPermissionRequest, this).invoke()
        }
    }

    /**
     * A grant goes back through findLocation, which checks the permission again.
     */
    private fun onLocationPermissionResult(granted: Boolean) {
        setLocationPermissionGranted(granted)
        if (granted) {
            findLocation()
        } else {
            // The failed action runs before the dialog opens. In the dialog, TRY AGAIN makes the
            // same permission request again, while CONTINUE goes on without the location.
            LocationFailedAlternateAction(this).invoke()
            LibraryDialogsAlertCustom01Helper.showTwoActionFragmentDialog(
                "Location Permission",
                "Without the location permission your current location can't be used for this Place. You can still place it by moving the map.",
                this, true, ProjectGeneralHelper.getDrawable(context, R.drawable.ic_place),
                "CONTINUE", ContinueWithoutLocationAlternateAction(this), false,
                "TRY AGAIN", EvaluateLocationPermissionAction(PermissionFlow(permissionLauncher), locationPermissionRequest, this)
            )
        }
    }

    private fun showLocationNotFound() {
        // Runs the failure action before the dialog opens. SETTINGS has no action when the
        // activity is null.
        LocationFailedAction(this).invoke()
        LibraryDialogsAlertCustom01Helper.showThreeActionDialog(
            "Location Unavailable",
            "Your current location could not be found. Switch on the device's location and try again, or place the Place by moving the map.",
            activity, true, ProjectGeneralHelper.getDrawable(context, R.drawable.ic_place),
            "TRY AGAIN", RetryResolutionAction(this), false,
            "SETTINGS", activity?.let { OpenAppSettingsAction(this, it) }, false,
            "CONTINUE", ContinueWithoutLocationAction(this)
        )
    }

    /**
     * Does nothing without a map fragment or a known position. The zoom comes from the place's
     * radius, or from DEFAULT_RADIUS_IN_METERS when no radius is set.
     */
    private fun showPlaceOnMap() {
        val map = (activity as? ActivityBoilerplate)?.getMapFragment() ?: return
        val position = placeAddEditViewModel?.latLng ?: return
        map.theMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(position, map.zoomForRadius(placeAddEditViewModel?.radiusInMeters ?: FragmentPlaceAddEditViewModel.DEFAULT_RADIUS_IN_METERS)))
    }

    // Once placed, or when the location can't be had, the place is where the map is moved to
    override fun onCameraMove(cameraPosition: CameraPosition) {
        // Before a position exists, camera moves are ignored unless internalFlow is
        // LocationSettingsFail; then the first move sets the position. Once latLng is set, every
        // move updates it.
        if (placeAddEditViewModel?.latLng == null && internalFlow != EnumInternalFlowManager.LocationSettingsFail) return
        placeAddEditViewModel?.setPosition(cameraPosition.target)
    }

    // A map that was not ready when attached shows the place once it is
    override fun onMapReady() = showPlaceOnMap()

    /**
     * Map errors and marker taps have no effect on this form.
     */
    override fun onMapError(errorLocation: String, errorMessage: String, exception: Throwable?) {}

    override fun onMarkerClicked(marker: LibraryMapMarker) {}

    override fun onMarkerInfoWindowClicked(marker: LibraryMapMarker) {}

    companion object {
        /**
         * These functions reach private members for the action objects, which are handed this
         * fragment as owner.
         */
        fun getViewModelOrNull(owner: FragmentPlaceAddEdit): FragmentPlaceAddEditViewModel? = owner.placeAddEditViewModel

        fun setInternalFlow(owner: FragmentPlaceAddEdit, flow: EnumInternalFlowManager) {
            owner.internalFlow = flow
        }

        fun getLocationResolver(owner: FragmentPlaceAddEdit): LocationSettingsResolver? = owner.locationResolver

        // After the location could not be found the user asked to look again
        fun retryLocationResolution(owner: FragmentPlaceAddEdit) {
            // Looks again only from the LocationSettingsFail state; in any other state the call
            // does nothing.
            if (owner.internalFlow == EnumInternalFlowManager.LocationSettingsFail) owner.findLocation()
        }
    }
}
