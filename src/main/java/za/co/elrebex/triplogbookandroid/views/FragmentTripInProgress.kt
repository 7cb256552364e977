/*
 * Shows a trip in progress full screen on a map. The map belongs to ActivityBoilerplate: it is
 * attached in onCreateView under mapTag and removed in onDestroyView.
 * FragmentTripInProgressViewModel drives the screen. isStarted rebinds the views, currentPosition
 * moves the marker once the map is fully loaded, and finishEvent closes ActivityFullScreen with
 * its result. The trip comes from the arguments in onPreSetup, which onViewCreated calls.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding2.FragmentTripInProgressBinding
import app.event.EventObserver
import app.map.MarkerClusterItem
import app.map4.MapEventListener
import com.google.android.gms.maps.model.CameraPosition
import app.util.SavedStateCreatorFactory
import za.co.brivevo.librarymaps.LibraryMapMarker
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripInProgressViewModel

/**
 * Fragment Trip In Progress
 *
 * Shown full screen by ActivityFullScreen: starts a trip by hand, or shows the one in progress with
 * its distance, duration and speed. When the trip ends the activity closes asking the trip logs to
 * log it.
 */
class FragmentTripInProgress : FragmentBoilerplate(), MapEventListener {

    private var binding: FragmentTripInProgressBinding? = null
    /**
     * The key under which this fragment's map is attached, and later removed.
     */
    private val mapTag = "FragmentTripInProgress"

    private val tripViewModel: FragmentTripInProgressViewModel?
        get() = viewModel as FragmentTripInProgressViewModel?

    private fun requireBinding(): FragmentTripInProgressBinding =
        binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.createViewHierarchy(inflater, container, savedInstanceState)
        // Inflated without a parent; its root is what onCreateView returns.
        binding = FragmentTripInProgressBinding.inflate(inflater)
        requireBinding().lifecycleOwner = viewLifecycleOwner
        (activity as? ActivityBoilerplate)?.attachMap(requireBinding().mapView, mapTag, this) {
            requireBinding().mapView.setMapFragment((activity as? ActivityBoilerplate)?.getMapFragment())
        }
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPreSetup()
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()
        baseViewModel = activity?.let {
            ViewModelProvider(
                this,
                SavedStateCreatorFactory({ FragmentTripInProgressViewModel(it.application) }, this, null)
            )[FragmentTripInProgressViewModel::class.java]
        }
        setupParentViewModel()
        requireBinding().setViewModel(tripViewModel)

        // The start time is a plain value: the views read it again once the trip is under way
        tripViewModel?.isStarted?.observe(viewLifecycleOwner) { if (it) requireBinding().invalidateAll() }
        tripViewModel?.currentPosition?.observe(viewLifecycleOwner) { showPosition() }
        tripViewModel?.finishEvent?.observe(viewLifecycleOwner, EventObserver { finishTrip ->
            val screen = activity as ActivityFullScreen? ?: return@EventObserver
            if (finishTrip) screen.markFinishRequested()
            // The finish flag is read back from the activity, so a request marked by an earlier
            // event still counts when this event carries false.
            screen.sendResultAndFinish(false, screen.isFinishRequested())
        })
    }

    override fun onPreSetup() {
        super.onPreSetup()
        arguments?.let { bundle ->
            FragmentTripInProgressArgs.fromBundle(bundle).navClassTripInProgress?.let {
                // A bundle without the navigation object leaves the view model uninitialised.
                tripViewModel?.initialise(it)
            }
        }
    }

    /** The map follows the trip's current position, once it has loaded. */
    private fun showPosition() {
        val position = tripViewModel?.currentPosition?.value ?: return
        // Nothing is drawn until the map is fully loaded; onMapReady calls this again, so the
        // latest position still appears then.
        if ((activity as? ActivityBoilerplate)?.getMapFragment()?.fullyLoaded != true) return
        val current = MarkerClusterItem("current", position.latitude, position.longitude, null, null, null, "Current Position", "",
            ProjectConstants.EnumMapClusterItemType.Current, userId = "", tripTrigger = null)
        // Each update passes only the single current-position item.
        binding?.mapView?.updateMapItems(mutableListOf(current), null, false, null, true, true)
    }

    override fun onMapReady() {
        // The cluster managers are set up before the first marker is drawn.
        binding?.mapView?.initMapClusterManagers()
        showPosition()
    }

    override fun onMapError(errorLocation: String, errorMessage: String, exception: Throwable?) {}

    override fun onCameraMove(cameraPosition: CameraPosition) {}

    override fun onMarkerClicked(marker: LibraryMapMarker) {}

    override fun onMarkerInfoWindowClicked(marker: LibraryMapMarker) {}

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? ActivityBoilerplate)?.removeMapFromContainer(requireBinding().mapView, mapTag)
        binding = null
    }
}
