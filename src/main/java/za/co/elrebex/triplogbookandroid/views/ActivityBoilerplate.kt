package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.databinding2.ToolbarBinding
import app.event.EventObserver
import app.map4.MapEventListener
import app.resources.AndroidUiHelper
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.librarymaps.googlemaps.ui.LibraryMapsGoogleMapOptions
import za.co.brivevo.librarymaps.googlemaps.ui.LibraryMapsGoogleRetainMapFragment
import za.co.elrebex.triplogbookandroid.utils.AlertQueue
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.viewmodels.ActivityBoilerplateViewModel

open class ActivityBoilerplate : AppCompatActivity() {
    companion object {
        /**
         * This is shared by every instance, because recordActivityName changes it for all subclasses.
         */
        private var tag = ActivityBoilerplate::class.simpleName

        fun recordActivityName(theTag: String?) {
            tag = theTag
        }
    }

    open var viewModel: ActivityBoilerplateViewModel? = null

    // The toolbar - bind to the actionBar when you want to make it local and appear in the actionBar or not.
    open var toolbarBinding: ToolbarBinding? = null

    /**
     * Only gates the portrait lock. The setup hooks always run.
     */
    open val isDefaultEnabled = true    // Set 'false' to turn off this default logic if need be

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isDefaultEnabled) {
            AndroidUiHelper.lockPortraitOrientation(this)
        }
        onBeforeCreate()
        // Subclasses must assign viewModel here. The navigation observer below reads it once, so a
        // later assignment means navigation events are never observed.
        onSetupViewModel()

        // Hook in the navigation events
        viewModel?.appRootChanges?.observe(this, EventObserver { newValue: Any ->
            when(newValue) {
                ProjectConstants.EnumApplicationRoot.Auth -> onAuthNavigation()
                ProjectConstants.EnumApplicationRoot.Nav -> onNavNavigation()
                else -> Unit
            }
        })

        // This reads toolbarBinding, so setToolbar must be called earlier, in onBeforeCreate or
        // onSetupViewModel.
        setupActionBar()
        onAfterSetup()
        onPostSetup()
    }

    override fun onResume() {
        super.onResume()
        val bulletin = AlertQueue.instance.firstAlert
        if (bulletin != null) {
            LibraryDialogsAlertCustom01Helper.showOkDialog(
                title = bulletin.bulletinHeading,
                message = bulletin.bulletinMessage,
                activity = this,
                hasTopImage = true,
                topImage = ProjectGeneralHelper.getDrawable(this, bulletin.bulletinImage)
            )
        }
    }

    open fun onBeforeCreate() {
    }

    open fun onSetupViewModel() {
    }

    open fun onAfterSetup() {
    }

    open fun onPostSetup() {
    }

    fun pauseMap() {
        mapFragment?.initLatestRenderer()
    }

    private var mapContainer: FrameLayout? = null
    private var mapContainerTag: String? = null
    private var mapFragment: LibraryMapsGoogleRetainMapFragment? = null
    private val mapFragmentTag = "Map-Retain-Frag-Tag"

    fun getMapFragment(): LibraryMapsGoogleRetainMapFragment? {
        return mapFragment
    }

    /**
     * Reuses any fragment already registered under mapFragmentTag, so the fragment manager holds
     * only one map fragment. The fragment is added by tag with no container, and attachMap places
     * its view by hand.
     */
    fun createMapFragment(): LibraryMapsGoogleRetainMapFragment {
        // Look for it first
        val pre = supportFragmentManager.findFragmentByTag(mapFragmentTag)
        if (pre != null) {
            // Any fragment registered under mapFragmentTag must be a
            // LibraryMapsGoogleRetainMapFragment, or this cast throws.
            return pre as LibraryMapsGoogleRetainMapFragment
        }
        // Create the support map fragment and make sure to use the LibraryMapsGoogleRetainMapFragment.
        val mapOptions = LibraryMapsGoogleMapOptions(false, false)
        val libraryMapsGoogleMapFragment =
            LibraryMapsGoogleRetainMapFragment.newInstance(
                withOptions = mapOptions,
                overlay = null,
                skipListeners = true
            )
        supportFragmentManager.beginTransaction()
            .add(libraryMapsGoogleMapFragment, mapFragmentTag)
            .commit()

        return libraryMapsGoogleMapFragment
    }

    fun moveToBack() {
        moveTaskToBack(false)
    }

    open fun onAuthNavigation() {
    }

    open fun onNavNavigation() {
    }

    protected open fun setupToolbar() {
        // This is a variation of binding data to the views so the Toolbar (here) can notify of title changes
        toolbarBinding?.viewModel = viewModel?.title
        toolbarBinding?.lifecycleOwner = this
    }

    fun removeMapFromContainer(theContainer: FrameLayout, containerTag: String) {
        // This is a no-op unless the tag matches the container that currently holds the map. When
        // it matches, the listener is cleared so the old screen stops receiving map events.
        if (mapContainerTag == containerTag) {
            // This removes every child of the container, not only the map view.
            theContainer.removeAllViews()
            mapFragment?.fragmentListener = null
        }
    }

    fun setActionBarVisible(theVisibleFlag: Boolean) {
        if (theVisibleFlag) {
            supportActionBar?.show()
        } else {
            supportActionBar?.hide()
        }
    }

    /**
     * Attaches the retained map view to the given container.
     */
    fun attachMap(
        theContainer: FrameLayout,
        theContainerTag: String,
        theListener: MapEventListener?,
        theOnMapReadyCallback: (() -> Unit)?
    ) {
        // Create the map fragment
        if (mapFragment == null) {
            mapFragment = createMapFragment()
        }

        // If already set then remove the map from the previous container
        if (mapContainer != null && mapContainerTag != null) {
            removeMapFromContainer(mapContainer!!, mapContainerTag!!)
            mapContainer = null
            mapContainerTag = null
        }

        // Make sure it is clean
        theContainer.removeAllViews()

        var mapViewAdded = false

        mapFragment?.resetCaches()

        // Attach the map
        val mapView = mapFragment?.mapView
        if (mapView != null) {
            // Set the tag on the map view
            mapView.tag = "LibMapViewTag"
            // Index 0 keeps the map behind any views added to the container later.
            theContainer.addView(mapView, 0)
            mapView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Drop any deferred attach left by an earlier call, so a late ready event cannot add
            // the view to a container that is no longer current.
            mapFragment?.readyListener = null
            mapViewAdded = true
        }

        // The closure captures this call's container. theOnMapReadyCallback below still runs at
        // once, before the map view is attached in this branch.
        if (!mapViewAdded) {
            // Map view is not yet created, attach it once it is ready
            mapFragment?.readyListener = {
                // Set the tag on the map view
                mapFragment?.mapView?.tag = "LibMapViewTag"
                theContainer.addView(mapFragment?.mapView, 0)
                mapFragment?.mapView?.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // Clear out the listener before last
                mapFragment?.readyListener = null
            }
        }

        // Set the listener to receive events
        mapFragment?.fragmentListener = theListener

        // Save last state
        mapContainer = theContainer
        // These record where the map now lives, so the next attachMap or removeMapFromContainer
        // can find it.
        mapContainerTag = theContainerTag

        // And finally call the onMapReady listener
        theOnMapReadyCallback?.invoke()
    }

    protected fun setToolbar(theToolbar: ToolbarBinding) {
        // Set the toolbar status
        toolbarBinding = theToolbar
    }

    protected open fun setupActionBar() {
        setSupportActionBar(toolbarBinding?.toolbar)
        supportActionBar?.let {
            // Don't show this by default - defer to later on
            it.setDisplayShowTitleEnabled(false)
        }
    }

    fun setActionBarTitle(theNewTitle: String) {
        viewModel?.setTitle(theNewTitle)
    }

    // The title the view model holds is shown in the toolbar's own title view, the action bar's
    // being turned off in setupActionBar
    fun observeBaseViewModel() {
        viewModel?.title?.observe(this) { toolbarBinding?.titleText?.text = it }
    }
}
