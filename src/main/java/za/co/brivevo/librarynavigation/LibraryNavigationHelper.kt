package za.co.brivevo.librarynavigation

import android.content.Intent
import android.util.SparseArray
import android.view.MenuItem
import androidx.annotation.NavigationRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import model.DestinationModel
import model.DestinationPendingDeepLink
import nav.deeplink.DeepLinkHelper

internal object LibraryNavigationHelper {

    /**
     * Switches to the nav host of the selected menu item.
     * Returns true only when the selected destination changed.
     */
    internal fun handleMenuItemSelected(
        fragmentManager: FragmentManager,
        selectedListener: ((item : MenuItem, destinationModel : DestinationModel?) -> Unit)?,
        selectedDestinationIdToModelMap: SparseArray<DestinationModel>,
        currentSelectedDestination: Ref.ObjectRef<DestinationModel?>,
        selectedNavController : MutableLiveData<NavController?>,
        selectedMenuItem: MenuItem): Boolean {

        // This is the menu listener's return value, and true marks the item as selected in the
        // NavigationView.
        var isDestinationChanged = false
        // Fragment transactions are not allowed once state is saved, so the listener gets a null
        // model and nothing changes.
        if (fragmentManager.isStateSaved) {
            selectedListener?.invoke(selectedMenuItem, null) // Illegal state
        } else if (selectedDestinationIdToModelMap.indexOfKey(selectedMenuItem.itemId) >= 0) {
            // Reselecting the current item changes nothing, and the listener gets null.
            if (selectedMenuItem.itemId != currentSelectedDestination.element?.itemId) {

                // Pop the back stack of the current destination, including its own entry
                fragmentManager.popBackStack(currentSelectedDestination.element?.fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)

                val hostName = selectedDestinationIdToModelMap.get(selectedMenuItem.itemId).fragmentTag
                // The cast throws if no fragment has this tag. Setup adds one per destination
                // through findOrAddNavHost.
                val newlySelectedDestination = fragmentManager.findFragmentByTag(hostName) as NavHostFragment

                // Fragments move in the order of the operations: hiding everything in our list of
                // views apart from our selected one comes first, so the screens put away leave the
                // activity's toolbar (title, tabs, menu) before the shown one acts on it
                val transaction = fragmentManager.beginTransaction()
                for (i in 0 until selectedDestinationIdToModelMap.size()) {
                    selectedDestinationIdToModelMap.keyAt(i)
                    val otherNavHostModel = selectedDestinationIdToModelMap.valueAt(i)
                    if (hostName != otherNavHostModel.fragmentTag
                        && fragmentManager.findFragmentByTag(otherNavHostModel.fragmentTag) != null
                    ) {
                        // Held at CREATED: its screen's view goes, its back stack stays
                        fragmentManager.findFragmentByTag(otherNavHostModel.fragmentTag)!!.let { transaction.hide(it).setMaxLifecycle(it, Lifecycle.State.CREATED) }
                    }
                }

                // Then we show our fragment, the only host that is resumed
                transaction.show(newlySelectedDestination)
                    .setMaxLifecycle(newlySelectedDestination, Lifecycle.State.RESUMED)
                    .setPrimaryNavigationFragment(newlySelectedDestination)

                // commitNow runs synchronously, so the fragment is shown before its navController
                // is published and the listener runs.
                transaction.setReorderingAllowed(true).commitNow()

                currentSelectedDestination.element = selectedDestinationIdToModelMap.get(selectedMenuItem.itemId)
                selectedNavController.value = newlySelectedDestination.navController
                selectedListener?.invoke(selectedMenuItem, currentSelectedDestination.element)
                isDestinationChanged = true
            } else {
                selectedListener?.invoke(selectedMenuItem, null)
            }
        } else {
            // Items with no mapped destination report null.
            selectedListener?.invoke(selectedMenuItem, null)
        }
        return isDestinationChanged
    }


     /**
     * Navigates to the start destination when the selected nav controller has no current destination.
     */
    internal fun ensureStartDestination(selectedNavController: MutableLiveData<NavController?>) {
        // Does nothing while no controller is selected.
        selectedNavController.value?.let {navController ->
            if (navController.currentDestination == null) {
                navController.navigate(navController.graph.startDestinationId)
            }
        }
    }

    /**
     * Tags depend only on list position, so changing the destination order maps already added
     * hosts to different destinations.
     */
    internal fun fragmentTagForIndex(index: Int): String {
        return "navigationViewFragmentHostTagNameForDestinationAtIndex#$index"
    }


     // Show a fragment and (optionally) mark it as primary.
    private fun showFragment(
        fragmentManager: FragmentManager,
        fragment: NavHostFragment,
        isPrimaryNavFragment: Boolean
    ) {
        // Applied at once, before the activity starts, so no hidden host makes a view at all.
        fragmentManager.beginTransaction()
            .show(fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .apply {
                if (isPrimaryNavFragment) {
                    setPrimaryNavigationFragment(fragment)
                }
            }
            .commitNow()
    }

    // Hide a fragment, held at CREATED so that its screen has no view that acts on the toolbar.
    private fun hideFragment(fragmentManager: FragmentManager, fragment: NavHostFragment) {
        fragmentManager.beginTransaction().hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow()
    }

     // Find the NavHostFragment with the given tag, or create and add it if it doesn't exist.
    internal fun findOrAddNavHost(
        fragmentManager: FragmentManager,
        tag: String,
        @NavigationRes graphResId: Int,
        containerId: Int
    ): NavHostFragment {

        // First check if the NavHostFragment has already been attached to the
        // FragmentManager by this method being called previously.
        val existingFragment = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
        if (existingFragment != null) return existingFragment

        // Create the NavHostFragment.
        val navHostFragment = NavHostFragment.create(graphResId)

        // Attach the NavHostFragment to the FragmentManager.
        fragmentManager.beginTransaction()
            .add(containerId, navHostFragment, tag)
            .commitNow()

        // The add is committed at once, so the host is created and its navController can be read
        // as soon as it is returned.
        return navHostFragment
    }

    /**
     * Builds one nav host per destination, shows the selected one, hides the rest and returns
     * LiveData of the selected host's controller. navGraphDestinationIds must not be empty.
     */
    internal fun NavigationView.setupStartDestinationGraphsWithNavController(
        navGraphDestinationIds: List<DestinationModel>,
        fragmentManager: FragmentManager,
        containerId: Int,
        destinationIdRequiredPriority: Int?,
        deepLinkIntent: Intent?,
        destinationPendingDeepLink: DestinationPendingDeepLink?,
        selectionListener: ((item : MenuItem, destinationModel : DestinationModel? ) -> Unit)?,
        destinationChangedListener: ((destinationId : Int) -> Unit)?,
    ): LiveData<NavController?> {
        val selectedNavController: MutableLiveData<NavController?> = MutableLiveData()

        // Map of item IDs to destination models
        val selectedDestinationIdToModelMap = SparseArray<DestinationModel>()
        val currentSelectedDestination = Ref.ObjectRef<DestinationModel?>()

        var deepLinksIntent = deepLinkIntent
        // If we are not a deep link intent we are a standard one or null
        val deepLinkIntentIgnore = deepLinkIntent == null || !DeepLinkHelper.instance.hasNavigationDeepLinkIds(deepLinkIntent)

        // An intent without navigation deep link ids is dropped so that no host tries to handle
        // it.
        if (deepLinkIntentIgnore) {
            deepLinksIntent = null
        }

        // Create a NavHostFragment for each destination, then show the selected one and hide the rest
        navGraphDestinationIds.let {

            val mutableList = mutableListOf<Pair<Int, NavHostFragment>>()
            var deepLinkedFragmentNavigationId = -1

            // 1. Create/get the fragment for each item
            it.forEachIndexed { index, destination ->

                val fragmentTag = fragmentTagForIndex(index)
                destination.fragmentTag = fragmentTag

                // Selection starts at the first destination. A matching priority id, a handled
                // deep link or a pending deep link can override it, and later destinations win.
                if (index == 0) {
                    currentSelectedDestination.element = destination
                }

                // Map the item id to its destination
                selectedDestinationIdToModelMap.put(destination.itemId, destination)

                // Find or add the current nav host
                if (destinationIdRequiredPriority != null && destinationIdRequiredPriority != 0) { // Prioritise the passed ID if there is one
                    // A null or 0 priority means no destination is requested.
                    val passedNavigationFragID = destination.itemId
                    if (destinationIdRequiredPriority == passedNavigationFragID) {
                        currentSelectedDestination.element = destination
                    }
                }
                val navHostFragment = findOrAddNavHost(
                    fragmentManager = fragmentManager,
                    tag = fragmentTag,
                    graphResId = destination.graphId,
                    containerId
                )
                mutableList += (destination.itemId to navHostFragment)

                // If we have a deep link we should route correctly to it if possible
                if (deepLinksIntent != null) {
                    val navHostFragmentNavController = navHostFragment.navController.handleDeepLink(
                        deepLinksIntent,
                    )
                    // True when this host's graph consumed the intent. If several hosts do, the
                    // last one in the list is selected.
                    if (navHostFragmentNavController) {
                        if (currentSelectedDestination.element != destination) {
                            currentSelectedDestination.element = destination

                            // Fires only when the selection actually moves to this destination.
                            destinationChangedListener?.invoke(destination.itemId)
                        }

                        deepLinkedFragmentNavigationId = destination.itemId
                    }
                }

                // Handle pending deep links
                val pendingDeepLinkData = destinationPendingDeepLink?.deepLink
                // A pending link is used only if it is valid, has data and a non-zero
                // destinationId, and this host's graph declares the deep link.
                if (destinationPendingDeepLink != null
                    && destinationPendingDeepLink.isValid
                    && pendingDeepLinkData != null
                    && destinationPendingDeepLink.destinationId != 0
                    && navHostFragment.navController.graph.hasDeepLink(pendingDeepLinkData)
                ) {
                    if (currentSelectedDestination.element != destination) {
                        currentSelectedDestination.element = destination

                        destinationChangedListener?.invoke(destination.itemId)
                    }

                    deepLinkedFragmentNavigationId = destination.itemId

                    // Navigate to the pending destination once the nav host is resumed
                    navHostFragment.lifecycleScope.launch {
                        // Waits until the host reaches RESUMED. The coroutine belongs to the
                        // host's lifecycleScope, so it is cancelled if the host is destroyed
                        // first.
                        navHostFragment.lifecycle.withResumed {
                            try {
                                navHostFragment.navController.navigate(
                                    destinationPendingDeepLink.destinationId,
                                    destinationPendingDeepLink.args,
                                )
                            } catch (e : Exception) {

                            }
                        }
                    }
                }
            }

            // If not set by deep link we set the selected id as default
            if (deepLinkedFragmentNavigationId == -1) {
                // -1 means no deep link matched. The !! throws if navGraphDestinationIds was
                // empty, since nothing was selected.
                deepLinkedFragmentNavigationId = currentSelectedDestination.element!!.itemId
            }

            // 2. Show only the selected item fragment and hide the rest
            mutableList.forEachIndexed { index, (itemId, fragment) ->
                if (itemId == deepLinkedFragmentNavigationId) {
                    // Update livedata with the selected graph
                    selectedNavController.value = fragment.navController

                    showFragment(
                        fragmentManager = fragmentManager,
                        fragment = fragment,

                        // The shown fragment becomes the primary navigation fragment
                        isPrimaryNavFragment = true,
                    )
                } else {
                    hideFragment(fragmentManager, fragment)
                }
            }
        }


        // Finally we will assign our new on item click listener
        setNavigationItemSelectedListener { menuItem ->
            handleMenuItemSelected(fragmentManager, selectionListener, selectedDestinationIdToModelMap, currentSelectedDestination, selectedNavController, menuItem)
        }

        // On back stack changes, return to the start destination if there is no current destination
        fragmentManager.addOnBackStackChangedListener {
            // Navigates to the start destination when a back stack change leaves the selected
            // controller without a current destination.
            ensureStartDestination(selectedNavController)
        }

        return selectedNavController
    }
}
