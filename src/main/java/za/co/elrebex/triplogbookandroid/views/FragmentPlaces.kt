/*
 * Shows the user's places as a list laid over a map that the host activity owns, and turns
 * view-model events into screens, dialogs and map markers. onCreateView inflates two data-bound
 * layouts into the base hierarchy, attaches the activity's map fragment and registers a search and
 * help menu. onSetupViewModel then binds both layouts to the view model and observes its live
 * data. Places from delete events become fence markers queued on the map fragment for snapshots,
 * and snapshot results return through onMarkerImageReady to be saved or marked failed.
 * onDestroyView detaches the map and clears both bindings.
 */
package za.co.elrebex.triplogbookandroid.views

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import app.databinding2.FragmentPlacesBinding
import app.databinding2.PlacesFragmentBinding
import app.device.DeviceHelper as DisplayHelper
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import app.ui.library.BaseListAdapter
import app.device.DeviceHelper
import helpers.ErrorReporter
import app.map2.MapEventListener
import app.navigation.PlaceSelection
import app.resources.AndroidUiHelper
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.librarymaps.LibraryMapConstants
import za.co.brivevo.librarymaps.LibraryMapMarker
import za.co.brivevo.librarymaps.LibraryMapUtils
import za.co.brivevo.librarymaps.googlemaps.ui.LibraryMapsGoogleRetainMapFragment
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentPlaceAddEdit
import za.co.elrebex.triplogbookandroid.communication.EnumPlaceAddEditCalledFromProcess
import za.co.elrebex.triplogbookandroid.models.Place
import adapters.PlacesAdapter
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.SpannableTextBuilder
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentPlacesViewModel

class FragmentPlaces : FragmentBoilerplateWithRecyclerView(), MapEventListener {
    override var fragmentTag: String? = FragmentPlaces::class.simpleName
    /**
     * Both attachMap and removeMapFromContainer get this tag, so teardown targets the same
     * container that mapViewLoad attached.
     */
    private var mapTag = "FragmentPlaces"
    private var placeAddEditCommunication = CommunicationFragmentPlaceAddEdit.instance

    /**
     * Non-null only from onCreateView to onDestroyView; the placesBinding getter throws outside
     * that window.
     */
    private var _placesBinding: FragmentPlacesBinding? = null
    private val placesBinding: FragmentPlacesBinding
        get() = _placesBinding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    /**
     * Set only when the base hierarchy contains fragmentPlacesMapLayoutFrame; otherwise the
     * mapLayoutBinding getter throws, including at its use in onSetupViewModel.
     */
    private var _mapLayoutBinding: PlacesFragmentBinding? = null
    private val mapLayoutBinding: PlacesFragmentBinding
        get() = _mapLayoutBinding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    // Markers created before the map fragment was available
    private val pendingMarkers = mutableListOf<LibraryMapMarker>()

    /**
     * Assigned in onCreateMenu and read by SearchListener; onDestroyView checks isInitialized
     * because the menu may never have been created.
     */
    internal lateinit var searchView: SearchView

    override fun onSetupNavigation() {
        super.onSetupNavigation()
        // Uses a plain cast, so this throws unless the view model is a FragmentPlacesViewModel.
        val viewModel = this.viewModel as FragmentPlacesViewModel

        viewModel.getAddPlaceEvents().observe(viewLifecycleOwner, EventObserver { config ->
            openAddEdit(config)
        })
    }

    /**
     * Rebinds the cards only while the map fragment is visible, so idle callbacks from a hidden
     * map do nothing.
     */
    override fun onMapIdle() {
        getMapFragment()?.let { mapFragment ->
            if (mapFragment.isVisible) {
                refreshViews()
            }
        }
    }

    override fun onMarkerImageReady(forItem: LibraryMapMarker, bitmap: Bitmap?) {
        // Only markers whose custom object is a Place, as createPlaceMarker sets, are handled; any
        // other marker is ignored.
        val place = forItem.markerAssociatedCustomObject as? Place ?: return
        if (bitmap != null) {
            placesViewModel?.savePlaceSnapshot(place, bitmap)
        } else {
            // A null bitmap records TriedAndFailed against that place id instead of saving a
            // snapshot.
            placesViewModel?.postSnapshotRequest(place.placeId, ProjectConstants.EnumGeneratePlaceSnapshotState.TriedAndFailed)
        }
    }

    override fun createDefaultAdapter(): BaseListAdapter? {
        val vm = placesViewModel
        // Returns null when the view model does not exist yet, because the adapter is built around
        // it.
        return vm?.let { PlacesAdapter(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val base = super.createViewHierarchy(inflater, container, savedInstanceState)
        // If the base hierarchy has no view group, no binding is inflated and the map is not
        // attached.
        base.viewGroup?.let { parent ->
            val mapLayoutFrame = parent.findViewById<ConstraintLayout>(R.id.fragmentPlacesMapLayoutFrame)
            if (mapLayoutFrame != null) {
                // The header is inflated straight into the frame with attachToParent true, so no
                // separate addView is needed.
                _mapLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_places_top, mapLayoutFrame, true)
                mapLayoutBinding.setLifecycleOwner(viewLifecycleOwner)
            }

            _placesBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_places, parent, true)
            placesBinding.setLifecycleOwner(viewLifecycleOwner)

            AndroidUiHelper.moveChildViewToBack(placesBinding.layoutPlacesMapViewConstraintLayoutParent, parent)
            // Must follow the placesBinding inflate above, because mapViewLoad reads
            // layoutPlacesMapView from it.
            mapViewLoad()
        }

        (requireActivity() as? MenuHost)?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(
                menu: Menu,
                menuInflater: MenuInflater
            ) {
                menuInflater.inflate(R.menu.menu_with_search_view_help, menu)
                val searchViewItem = menu.findItem(R.id.searchViewSearch)
                this@FragmentPlaces.searchView = searchViewItem.actionView as SearchView
                // A description already held by the view model is put back into the expanded
                // search field when the menu is recreated.
                val desc = this@FragmentPlaces.placesViewModel?.getDescriptionText()
                if (!desc.isNullOrEmpty()) {
                    // restore the previous search text
                    searchViewItem.expandActionView()
                    this@FragmentPlaces.searchView.setQuery(desc, false)
                }
                // From here each text change is written to the view model through SearchListener.
                this@FragmentPlaces.searchView.setOnQueryTextListener(SearchListener(this@FragmentPlaces))
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.menuItemHelp -> {
                        showHelpDialog()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner)
        return base.root
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()
        // The view model is scoped to this fragment through SavedStateCreatorFactory; with no
        // activity, baseViewModel becomes null.
        baseViewModel = activity?.let { fragmentActivity ->
            ViewModelProvider(this, SavedStateCreatorFactory({ FragmentPlacesViewModel(fragmentActivity.application) }, this, null))
                .get(FragmentPlacesViewModel::class.java)
        }
        setupParentViewModel()
        // Relies on onCreateView having set both bindings; otherwise these calls throw.
        placesBinding.setViewModel(placesViewModel)
        mapLayoutBinding.setViewModel(placesViewModel)

        placesViewModel?.getPlacesList()?.observe(viewLifecycleOwner) { places ->
            val adapter = recyclerView.adapter as PlacesAdapter
            // A null list is submitted as empty, and every place passes through copy() before it
            // reaches the adapter.
            val safeCopy = places.orEmpty().map { it.copy() }
            adapter.submitItems(safeCopy)
            // Ends the loading state that onPreSetup started with showLoadingMessage.
            placesViewModel?.onDoneLoading()
        }

        // Each delete event that carries a non-null place is passed to addPlace, which builds its
        // marker for a snapshot.
        placesViewModel?.getDeleteEvents()?.observe(viewLifecycleOwner, EventObserver { p -> p?.let { addPlace(it) } })

        placesViewModel?.getDescriptionLive()?.observe(viewLifecycleOwner, EventObserver { value -> })

        // A map event asks which app to use; both buttons build a URI from the place's
        // coordinates, and the Google Maps one also passes its description.
        placesViewModel?.getMapEvents()?.observe(viewLifecycleOwner, EventObserver { place ->
            LibraryDialogsAlertCustom01Helper.showTwoActionPositionFragmentDialog(
                title = "Navigate Using?",
                textToShow = "Which app would you like to use to navigate?",
                fragment = this@FragmentPlaces,
                isCancellable = true,
                iconDrawable = ProjectGeneralHelper.getDrawable(context, R.drawable.ic_three_dots_24),
                button1Caption = "WAZE",
                button1Listener = {
                    val uri = LibraryMapUtils.buildWazeUri(LatLng(place.latitude, place.longitude))
                    startNavigation("Waze", uri)
                },
                button2Caption = "GOOGLE MAPS",
                button2Listener = {
                    val uri = LibraryMapUtils.buildDestinationUri(LatLng(place.latitude, place.longitude), place.description)
                    startNavigation("Google Maps", uri)
                },
            )
        })

        // Share events arrive as an app name and URI pair and open the same way as navigation.
        placesViewModel?.getShareEvents()?.observe(viewLifecycleOwner, EventObserver { (appName, uri) ->
            startNavigation(appName, uri)
        })
    }

    /**
     * Null while viewModel is null; a view model of any other type throws on the cast.
     */
    internal val placesViewModel: FragmentPlacesViewModel? get() = viewModel as FragmentPlacesViewModel?

    private fun addPlace(place: Place) {
        val marker = createPlaceMarker(place)
        // createPlaceMarker returns null after any failure, so no snapshot is queued.
        if (marker == null) return

        getMapFragment()?.setMapType(LibraryMapConstants.LibraryMapPresentationType.Normal)
        // With a map fragment the snapshot is queued now; without one the marker waits until
        // mapViewLoad's callback flushes it.
        getMapFragment()?.let { rf ->
            rf.enqueueSnapshot(marker)
        } ?: run {
            pendingMarkers.add(marker)
        }
    }

    private fun flushPendingMarkers() {
        // Does nothing while no map fragment exists, so the pending markers stay for a later
        // flush.
        getMapFragment()?.let { r ->
            pendingMarkers.forEach { marker -> r.enqueueSnapshot(marker) }
            pendingMarkers.clear()
        }
    }

    override fun onPlaceSelected(fromSource: String, theOutput: String, state: Boolean) { }

    private fun startNavigation(appName: String, uri: Uri) {
        try {
            val openIntent = Intent(Intent.ACTION_VIEW, uri)
            // Any exception from starting the intent, such as no app handling the URI, shows a
            // dialog naming appName as not installed.
            startActivity(openIntent)
        } catch (e: Exception) {
            LibraryDialogsAlertCustom01Helper.showOkFragmentDialog(
                title = "Cannot Navigate",
                message = "$appName is not installed on your device.",
                fragment = this@FragmentPlaces,
                cancelable = true,
                hasTopImage = true, topImage = ProjectGeneralHelper.getDrawable(
                    context,
                    R.drawable.ic_three_dots_24
                )
            )
        }
    }

    private fun createPlaceMarker(place: Place): LibraryMapMarker? {
        return try {
            // Without a context the icon stays null and the marker is built without one.
            val fenceIcon = context?.let {
                BitmapDescriptorFactory.fromBitmap(
                    LibraryMapUtils.createFenceLocationBitmap(it, LibraryMapUtils.parseFenceLocationType(place.placeType))
                )
            }
            val placeMarker = LibraryMapMarker(
                place.placeId,
                LibraryMapConstants.LibraryMapMarkerType.Fence,
                place.description,
                markerLocationNumber = 0,
                markerFenceType = LibraryMapUtils.parseFenceLocationType(place.placeType),
                markerCoordinate = LatLng(place.latitude, place.longitude),
                markerIcon = fenceIcon,
                markerInfoWindowViewId = R.layout.library_maps_marker_place,
                markerAssociatedCustomObject = place
            )
            placeMarker
        } catch (e: Exception) {
            val errorMessage = e.localizedMessage
            // A case-insensitive match on the renderer error only sets latestRenderer on the map
            // fragment; every other error is reported.
            if (errorMessage?.contains(LibraryMapConstants.rendererErrorMessage, true) == true) {
                getMapFragment()?.latestRenderer = true
            } else {
                ErrorReporter.report(errorMessage ?: "Error generating place marker.", DeviceHelper.errorTag(20), e)
            }

            null
        }
    }

    private fun mapViewLoad() {
        (activity as ActivityNavigationManager?)?.let {
            // When the map is attached, the callback sets its type, registers this fragment for
            // map events and flushes pending markers, in that order.
            it.attachMap(placesBinding.layoutPlacesMapView, mapTag, null) {
                    getMapFragment()?.setMapType(LibraryMapConstants.LibraryMapPresentationType.Normal)
                    getMapFragment()?.callback = this@FragmentPlaces
                    flushPendingMarkers()
                }
        }
    }

    private fun getMapFragment(): LibraryMapsGoogleRetainMapFragment? {
        // Null when the activity is missing or is not an ActivityNavigationManager.
        return (activity as? ActivityNavigationManager)?.getMapFragment()
    }

    private fun teardownMapView() {
        (activity as ActivityNavigationManager?)?.let { it.removeMapFromContainer(placesBinding.layoutPlacesMapView, mapTag) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before the bindings are nulled, because teardownMapView reads placesBinding.
        teardownMapView()
        // Clearing the listener drops the SearchListener reference to this fragment.
        if (this::searchView.isInitialized) searchView.setOnQueryTextListener(null)
        _placesBinding = null
        _mapLayoutBinding = null
    }

    private fun openAddEdit(config: PlaceSelection) {
        // Pops back to this screen, fills the shared add/edit object with Places as the caller,
        // then navigates to the add/edit screen.
        popBackStackToPlaces()
        placeAddEditCommunication.configure(config.place, config.latitude, config.longitude, config.name, config.isNewPlace, config.isFavourite, EnumPlaceAddEditCalledFromProcess.Places)
        view?.let { Navigation.findNavController(it) }?.navigate(OneActionDirections.actionToPlaceAddEdit())
    }

    private fun showHelpDialog() {
        // Logs a deed before the help dialog is built.
        placesViewModel?.saveDeed(ProjectConstants.EnumDEED.UTO, "Help in Places")

        context?.let {
            // The placeholder icon is 30 dp, converted to pixels for width and height.
            val npicNewLogTripSize = DisplayHelper.dpToPx(30)

            // The token npicph in the text is replaced by the plus icon, sized to
            // npicNewLogTripSize.
            val spanned = SpannableTextBuilder(it.applicationContext)
                .setText(ProjectConstants.placesGuidanceText + " npicph button for these new locations that can be used to create the Place.\n\nYour Places are also used when creating Route Attributes. If you don't have Places, Mileage Keeper cannot automatically create Route Attributes for you when you ADD, EDIT or CONFIRM your trips.")
                .addPlaceholder(
                    "npicph",
                    R.drawable.ic_plus_24,
                    npicNewLogTripSize,
                    npicNewLogTripSize
                )
                .build()

            LibraryDialogsAlertCustom01Helper.showOneActionScrollSpannableFragmentDialog(
                title = "Guidance: Why add Places?",
                textToShowSpannable = spanned,
                fragment = this@FragmentPlaces,
                isCancellable = true,
                iconDrawable = ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_help_24),
                actionButtonCaption = "OK",
                actionButtonListener = null,
                textSize = 25,
            )
        }
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // The loading message stays until the places list observer calls onDoneLoading.
        placesViewModel?.showLoadingMessage()
    }

    private fun popBackStackToPlaces() {
        // With inclusive false, fragmentPlaces stays on the stack and only the screens above it
        // are popped.
        view?.let { Navigation.findNavController(it) }?.popBackStack(R.id.fragmentPlaces, false)
    }

    // The map has settled: the cards show the snapshots made from it
    private fun refreshViews() {
        // Rebinds every card so each one shows its latest snapshot.
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
