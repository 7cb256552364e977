/*
 * Shows a trip's route on a map hosted by an ActivityFullScreen. Trip arguments flow from
 * onPreSetup into the route view model, and the fragment then reacts to that model's one-shot
 * events by plotting the route, showing dialogs, opening a map-type popup or animating the info
 * header. The shared map fragment is attached in onCreateView and removed in onDestroyView. A
 * route refresh that arrives before the map has fully loaded is recorded in pendingMapRefresh. It
 * is replayed from the attach callback or from onMapReady.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.lifecycle.ViewModelProvider
import callbacks2.Checkable
import com.google.android.gms.maps.model.CameraPosition
import app.databinding2.TripRouteFragmentBinding
import app.event.EventObserver
import app.util.CreatorViewModelFactory
import app.util.SavedStateCreatorFactory
import kotlinx.coroutines.launch
import app.listpopup.ListPopupHelper
import app.map4.MapEventListener
import app.map.MarkerClusterItem
import app.map.PolylineCandidate
import app.map.PolylineObjectRaw
import app.model2.MapTypeOption as MapType
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.librarymaps.LibraryMapConstants
import za.co.brivevo.librarymaps.LibraryMapMarker
import za.co.brivevo.librarymaps.googlemaps.ui.LibraryMapsGoogleRetainMapFragment
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.custommap.CustomViewWithMapShowingRoute
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentDraraRexAddEditViewModel
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripRouteViewModel

class FragmentTripRoute : FragmentBoilerplate(), Checkable, MapEventListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; read only through requireBinding, so a
     * late access fails loudly instead of touching a stale view.
     */
    private var binding: TripRouteFragmentBinding? = null
    /**
     * Casts the base class's view model to the route model; a null view model gives null, so every
     * caller uses safe calls.
     */
    private val routeViewModel: FragmentTripRouteViewModel?
        get() = viewModel as FragmentTripRouteViewModel?

    private var mapView: CustomViewWithMapShowingRoute? = null

    private var draraRexViewModel: FragmentDraraRexAddEditViewModel? = null

    /**
     * True when a refresh was requested before the map fragment reported fullyLoaded;
     * refreshMapRoute clears it once it can plot.
     */
    private var pendingMapRefresh: Boolean = false
    /**
     * Status-bar top inset in pixels, captured by the insets listener and reapplied as the top
     * margin of both floating buttons.
     */
    private var topInset: Int = 0

    private var logTag = FragmentTripRoute::class.simpleName
    /**
     * The same tag must be passed to attachMap and removeMapFromContainer so the activity detaches
     * the map it attached for this fragment.
     */
    private var routeTag = "FragmentTripRoute"

    /**
     * Cloned from the inflated layout, so it holds the header-hidden constraints that the fragment
     * starts with.
     */
    private val hiddenConstraints = ConstraintSet()
    /**
     * Cloned from the alternate layout resource that shows the map info header; applying it swaps
     * the constraints in place.
     */
    private val visibleConstraints = ConstraintSet()

    /**
     * beginDelayedTransition must run before the constraint set is applied so ChangeBounds records
     * the start bounds and animates to the new ones over one second.
     */
    private fun animateMapInfoViewToggle(visible: ProjectConstants.EnumMapInfoViewTogglePosition) {
        val transitionTakenListener: Transition.TransitionListener =
            object : Transition.TransitionListener {
                override fun onTransitionCancel(transition: Transition) {
                }

                // The toggle icon is updated only once the animation finishes, so it matches the
                // settled layout.
                override fun onTransitionEnd(transition: Transition) {
                    routeViewModel?.updateInfoToggleIcon(visible)
                }

                override fun onTransitionPause(transition: Transition) {
                }

                override fun onTransitionResume(transition: Transition) {
                }

                override fun onTransitionStart(transition: Transition) {
                }
            }

        val transition: Transition = ChangeBounds()
        transition.setDuration(1000L)
        transition.setInterpolator(
            FastOutSlowInInterpolator()
        )
        transition.addListener(transitionTakenListener)

        TransitionManager.beginDelayedTransition(requireBinding().rootLayout, transition)

        when (visible) {
            ProjectConstants.EnumMapInfoViewTogglePosition.Hidden -> {
                hiddenConstraints.applyTo(requireBinding().rootLayout)
            }
            else -> {
                visibleConstraints.applyTo(requireBinding().rootLayout)
            }
        }

        // applyTo can rewrite the margins of the views it constrains, so the status-bar margin is
        // restored afterwards.
        applyFabMargins()
    }

    /**
     * Gives both floating buttons a top margin equal to topInset and zero elsewhere; with a 63 px
     * status bar each button sits 63 px below the top edge.
     */
    private fun applyFabMargins() {
        val primaryFab = requireBinding().layoutFabBack
        val primaryParams = primaryFab.layoutParams as ViewGroup.MarginLayoutParams
        primaryParams.setMargins(0, topInset, 0, 0)
        primaryFab.layoutParams = primaryParams

        val tertiaryFab = requireBinding().layoutFabTerrain
        val tertiaryParams = tertiaryFab.layoutParams as ViewGroup.MarginLayoutParams
        tertiaryParams.setMargins(0, topInset, 0, 0)
        tertiaryFab.layoutParams = tertiaryParams
    }

    /**
     * Anchors the map-type list at the terrain button and routes the chosen item to
     * mapTypePopupItemSelected.
     */
    private fun changeMapTypePopupShow() {
        ListPopupHelper.showListPopupFromFragment(
            this,
            MapType.companion.all,
            requireBinding().layoutFabTerrain,
            ::mapTypePopupItemSelected,
            viewLifecycleOwner
        )
    }

    private fun findMapFragment(): LibraryMapsGoogleRetainMapFragment? {
        // Null when the fragment is detached or its host is not an ActivityFullScreen, so map
        // calls quietly do nothing.
        return (activity as? ActivityFullScreen)?.getMapFragment()
    }

    private fun mapTypePopupItemSelected(
        item: Any,
        position: Int
    ) {
        // The popup is filled from MapType.companion.all, so each item is expected to be a
        // MapType; anything else would throw here.
        val option = item as MapType

        when (option.mapType) {
            ProjectConstants.EnumMapType.Hybrid -> findMapFragment()?.setMapType(LibraryMapConstants.LibraryMapPresentationType.Hybrid)
            ProjectConstants.EnumMapType.Satellite -> findMapFragment()?.setMapType(LibraryMapConstants.LibraryMapPresentationType.Satellite)
            // Standard maps to the library's Normal presentation; any other map type leaves the
            // map unchanged.
            ProjectConstants.EnumMapType.Standard -> findMapFragment()?.setMapType(LibraryMapConstants.LibraryMapPresentationType.Normal)
            else -> {}
        }
    }

    private fun mapViewLoad() {
        (activity as ActivityFullScreen?)?.let { activity ->
            activity.attachMap(
                requireBinding().layoutCustomViewWithMapShowingRoute,
                routeTag,
                this
            ) {
                // Runs once the activity has placed the shared map in the container, so only now
                // can the view be given the map fragment.
                requireBinding().layoutCustomViewWithMapShowingRoute.setMapFragment(findMapFragment())
                requireBinding().layoutCustomViewWithMapShowingRoute.setHandler(this)
                // Replays a refresh that arrived while the map was still being attached.
                if (pendingMapRefresh) {
                    this.refreshMapRoute()
                }
            }
        }
    }

    private fun unloadMapView() {
        (activity as ActivityFullScreen?)?.let { activity ->
            activity.removeMapFromContainer(
                requireBinding().layoutCustomViewWithMapShowingRoute,
                routeTag
            )
        }
    }

    /**
     * Called when the view model signals the fragment is done; after freeing the map view it asks
     * the host activity to send its result and finish.
     */
    private fun releaseMapView() {
        mapView?.releaseMapResources()
        mapView = null
        activity?.let { activity ->
            (activity as ActivityFullScreen).sendResultAndFinish(false, false)
        }
    }

    /**
     * Three outcomes: with latestRenderer the progress is hidden and Play Services are checked
     * with no plotting; with a fully loaded map the route is plotted; otherwise the refresh is
     * deferred through pendingMapRefresh.
     */
    private fun refreshMapRoute() {
        try {
            if (findMapFragment()?.latestRenderer == true) {
                routeViewModel?.hideProgress()
                checkPlayServices()
            } else {
                if (findMapFragment()?.fullyLoaded == true) {
                    pendingMapRefresh = false
                    // A null request from the view model leaves the map as it is; the response
                    // lists are cast to the types updateMapItems expects.
                    routeViewModel?.createRouteRequest()?.let { response ->
                        mapView?.updateMapItems(
                            response.markerItems as MutableList<MarkerClusterItem>,
                            response.polylineRelationships as List<PolylineCandidate>?,
                            response.routeIsLiveTracked,
                            response.polylinesToStockCache as List<PolylineObjectRaw>?,
                            true,
                            false
                        )
                    }
                } else {
                    // Map not ready yet; retried once it has loaded.
                    pendingMapRefresh = true
                }
            }
        } catch (e: Exception) {
            // Any failure while building or plotting, casts included, is passed to the view model
            // instead of crashing the screen.
            routeViewModel?.reportPlottingError(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPreSetup()

        // Returning CONSUMED stops the status-bar inset from also being handled by child views.
        ViewCompat.setOnApplyWindowInsetsListener(requireBinding().rootLayout) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            topInset = statusBarInsets.top
            applyFabMargins()
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onPreSetup() {
        super.onPreSetup()

        // Defaults used when there are no arguments or no trip route: no trip id, not navigating,
        // source None and zero duration.
        var tripId: Long? = null
        var startPlace: Place? = null
        var startName: String? = null
        var endPlace: Place? = null
        var endName: String? = null
        var isNavigating = false
        var viewSource = ProjectConstants.EnumTripRouteViewSource.None
        var routeDescription: String? = null
        var routeNotes: String? = null
        var polyline: String? = null
        var tripDurationInHours = 0.0
        var tripDistance: Double? = null

        arguments?.let { bundle ->
            val args = TripRouteArgs.fromBundle(bundle)
            args.tripRoute?.let { tripRoute ->
                // A trip id of 0 means no trip.
                tripId = tripRoute.tripId.let { if (it == 0L) null else it }
                startPlace = tripRoute.startPlace
                startName = tripRoute.startName
                endPlace = tripRoute.endPlace
                endName = tripRoute.endName
                isNavigating = tripRoute.isNavigating
                viewSource = tripRoute.viewSource
                routeDescription = tripRoute.routeDescription
                routeNotes = tripRoute.routeNotes
                polyline = tripRoute.polyline
                tripDistance = tripRoute.distanceKm
                tripDurationInHours = tripRoute.durationMinutes
            }
        }

        // Called even without arguments, so the view model is always bound, using the defaults
        // when needed.
        routeViewModel?.bindTripRoute(
            tripId,
            startPlace,
            startName,
            endPlace,
            endName,
            viewSource,
            routeDescription,
            isNavigating,
            routeNotes,
            polyline,
            tripDistance,
            tripDurationInHours
        )
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()
        // The model is scoped to this fragment and built by the creator lambda; with no activity
        // it stays null and every observer below is skipped.
        baseViewModel =
            activity?.let { activity ->
                ViewModelProvider(
                    this@FragmentTripRoute,
                    SavedStateCreatorFactory(
                        {
                            FragmentTripRouteViewModel(activity.application)
                        },
                        this@FragmentTripRoute,
                        null
                    )
                )[FragmentTripRouteViewModel::class.java]
            }
        setupParentViewModel()
        requireBinding().setViewModel(routeViewModel)

        // The done event tears down the map and finishes the activity.
        routeViewModel?.fragmentDoneLive?.observe(
            viewLifecycleOwner,
            EventObserver {
                releaseMapView()
            }
        )

        arguments?.let { bundle ->
            val args = TripRouteArgs.fromBundle(bundle)
            args.tripRoute?.let { tripRoute ->
                if (tripRoute.isRoundTrip) {
                    // For round trips this fragment gets the view model owned by the trip-log
                    // container fragment; the provider returns that fragment's existing instance
                    // if it has one, so both screens share it.
                    draraRexViewModel =
                        activity?.let { activity ->
                            activity.supportFragmentManager.fragments.firstOrNull {
                                // If no fragment sits in the trip log container, draraRexViewModel
                                // stays null.
                                it.id == R.id.layFragContainerTripLogs
                            }?.let { containerFragment ->
                                containerFragment.let {
                                    ViewModelProvider(
                                        containerFragment,
                                        CreatorViewModelFactory({
                                            FragmentDraraRexAddEditViewModel(activity.application)
                                        })
                                    )[FragmentDraraRexAddEditViewModel::class.java]
                                }
                            }
                        }
                }
            }
        }

        // Only a true event triggers plotting; false is ignored.
        routeViewModel?.routeResult?.observe(
            viewLifecycleOwner,
            EventObserver { refreshMap ->
                if (refreshMap) {
                    refreshMapRoute()
                }
            }
        )

        // True shows the GPS accuracy advice; false explains that optimised tracking does not
        // update the map in real time.
        routeViewModel?.accurateDistance?.observe(
            viewLifecycleOwner,
            EventObserver { isTrue ->
                if (isTrue) {
                    val title = "GPS Accuracy"
                    val message =
                        "While you drive your phone should have a reasonably clear path to the satellites overhead and not be stowed away in a deep compartment in your vehicle or some pockets on your person.\n"

                    val extraPart =
                        "\nBuildings, bridges, trees, underground tunnels, mountains, clothing, and the human body can prevent satellite GPS signals from reaching your phone."

                    LibraryDialogsAlertCustom01Helper.showOkFragmentDialog(
                        title,
                        (message + extraPart),
                        this,
                        true,
                        ProjectGeneralHelper.getDrawable(
                            activity,
                            R.drawable.baseline_gps_fixed_24
                        )
                    )
                } else {
                    // The scrolling variant with up to 25 lines is used because this message is
                    // much longer than the GPS one.
                    LibraryDialogsAlertCustom01Helper.showOkScrollFragmentDialog(
                        "Need Real Time Map Updates?",
                        "When tracking accuracy is set to OPTIMISED Tracking, the map view will not update your location in real time.\n" +
                            "\n Only major changes in your location will be reflected as waypoints on the map. Your map marker will only update with these major location changes. Straight line routes between the waypoints will be used." +
                            "\n" +
                            "\nOverall trip distance will be determined using the Route Attributes associated with the From and To Places used in this trip.  If these do not exist, the sum of all the straight line distances between the waypoints will be used to calculate the trip distance." +
                            "\n" +
                            "\nIf you require real time location updates on the map, or the highest level of location tracking accuracy, switch to LIVE Tracking.",
                        this,
                        true,
                        ProjectGeneralHelper.getDrawable(
                            activity,
                            R.drawable.baseline_new_releases_24
                        ),
                        maxLines = 25
                    )
                }
            }
        )

        // This event opens the map-type popup.
        routeViewModel?.routeRefresh?.observe(
            viewLifecycleOwner,
            EventObserver {
                changeMapTypePopupShow()
            }
        )

        // The event carries the target header position, which chooses the constraint set to
        // animate to.
        routeViewModel?.mapInfoToggle?.observe(
            viewLifecycleOwner,
            EventObserver {
                animateMapInfoViewToggle(it)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class builds its hierarchy first; the fragment then inflates and returns its
        // own binding root.
        super.createViewHierarchy(
            inflater,
            container,
            savedInstanceState
        )
        binding = TripRouteFragmentBinding.inflate(inflater)
        // Lets the data-bound layout observe LiveData for as long as the view exists.
        requireBinding().lifecycleOwner = viewLifecycleOwner

        mapView = requireBinding().layoutCustomViewWithMapShowingRoute
        mapView?.setHandler(this)

        // The header-hidden constraints are taken from the freshly inflated layout before any
        // toggle is applied to it.
        ioScope.launch {
            hiddenConstraints.clone(requireBinding().rootLayout)

            activity?.let { activity ->
                visibleConstraints.clone(activity, R.layout.trip_route_fragment_show_map_info_header)
            }
        }

        // The binding and map view must exist before attaching, since the attach callback reads
        // both.
        mapViewLoad()

        return requireBinding().root
    }

    override fun onCameraMove(position: CameraPosition) {
    }

    override fun isEnabled(): Boolean {
        // Reports the base class's isRestoring flag as this fragment's enabled state.
        return this.isRestoring
    }

    private fun requireBinding(): TripRouteFragmentBinding {
        // The binding is null before onCreateView and after onDestroyView clears it; any access in those
        // periods throws.
        return binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
    }

    override fun onMarkerClicked(whichMarkerObject: LibraryMapMarker) {}

    override fun onMapReady() {
        // Top padding is the back button's bottom edge plus 10 px, so the map's own controls sit
        // below it; a bottom of 180 gives 190.
        findMapFragment()?.setMapPadding(
            0,
            (requireBinding().layoutFabBack.bottom + 10),
            0,
            0
        )
        findMapFragment()?.setCompassVisible(true)

        // Cluster managers are set up before any deferred refresh so updateMapItems has them
        // ready.
        mapView?.initMapClusterManagers()

        if (pendingMapRefresh) {
            this.refreshMapRoute()
        }
    }

    override fun onMarkerInfoWindowClicked(whichMarkerObject: LibraryMapMarker) {
    }

    override fun onMapError(
        fromSource: String,
        theOutput: String,
        e: Throwable?
    ) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before the binding is cleared, because unloadMapView reads the container
        // through requireBinding.
        unloadMapView()
        binding = null
    }
}
