/*
 * Shows a searchable list of route attributes in a RecyclerView supplied by the base fragment,
 * backed by a FragmentRouteAttributesViewModel scoped to this fragment. onCreateView inflates the
 * data-bound layout into the base view hierarchy and registers a menu provider for help and
 * search. onSetupViewModel reads binding, so it relies on onCreateView having set it. It then
 * observes the view model's items, navigation events and attribute-selection events. Search text
 * flows from the SearchView into the view model, and new item lists flow back into the adapter and
 * end the loading state.
 */
package za.co.elrebex.triplogbookandroid.views

import app.ui.library.BaseListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding2.FragmentRouteAttributesBinding
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import androidx.navigation.Navigation
import app.navigation.LabelTarget
import app.resources.AndroidUiHelper
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentRouteAttributesAddEdit
import za.co.elrebex.triplogbookandroid.communication.EnumRouteAttributesAddEditCalledFromProcess
import adapters.RouteAttributesAdapter
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRouteAttributesViewModel

class FragmentRouteAttributes : FragmentBoilerplateWithRecyclerView() {
    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws outside that window instead
     * of returning a stale view.
     */
    private var _binding: FragmentRouteAttributesBinding? = null
    val binding: FragmentRouteAttributesBinding
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
    /**
     * Null until setViewModel has run or when it was given null; a non-null view model of another
     * type makes this cast throw.
     */
    val routeAttributesViewModel: FragmentRouteAttributesViewModel?
        get() = this.viewModel as FragmentRouteAttributesViewModel?
    private var tagName: String? = FragmentRouteAttributes::class.simpleName
    override val fragmentTag: String? get() {
        return tagName
    }

    private lateinit var searchView: SearchView

    /**
     * Shared with the add/edit screen, which reads the values configured here in
     * navigateToAddEdit.
     */
    private val communication = CommunicationFragmentRouteAttributesAddEdit.instance

    /**
     * Returns null while no view model is set, so the adapter can only be built after
     * setViewModel.
     */
    override fun createDefaultAdapter(): BaseListAdapter? {
        return routeAttributesViewModel?.let { RouteAttributesAdapter(it) }
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // Paired with doneLoading in the items observer, so the loading state lasts until the
        // first list arrives.
        routeAttributesViewModel?.showLoading()
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()
        
        // The provider owner is the fragment, so the view model lives with this fragment; if the
        // activity is null, setViewModel receives null.
        setViewModel(activity?.run {
            ViewModelProvider(this@FragmentRouteAttributes, SavedStateCreatorFactory({ FragmentRouteAttributesViewModel(application) }, this@FragmentRouteAttributes, null)).get(FragmentRouteAttributesViewModel::class.java)
        })
        setupParentViewModel()
        // Lets the layout's binding expressions read the view model.
        binding.viewModel = routeAttributesViewModel
        routeAttributesViewModel?.items?.observe(viewLifecycleOwner) {
            (recyclerView.adapter as RouteAttributesAdapter).submitItems(it)
            routeAttributesViewModel?.doneLoading()
        }
        // EventObserver wraps the handler for one-shot events. It navigates only for a true value
        // and only when the activity is an ActivityNavigationManager.
        routeAttributesViewModel?.placesNavigation?.observe(viewLifecycleOwner, EventObserver { if (it) {
            (activity as? ActivityNavigationManager)?.navigateToPlaces()
        } })
        
        routeAttributesViewModel?.attributesEvent?.observe(viewLifecycleOwner, EventObserver {
            navigateToAddEdit(it)
        })
        routeAttributesViewModel?.emptyTextLiveData?.observe(viewLifecycleOwner, EventObserver {
        })
    }
    
    private fun navigateToAddEdit(target: LabelTarget) {
        // Must be configured before navigating, because the destination reads the route id and
        // caller from this shared instance; the target's label is passed as the route id.
        communication.configure(
            routeId = target.label,
            calledFromProcess = EnumRouteAttributesAddEditCalledFromProcess.RouteAttributes
        )
        // After the view is destroyed, view is null and no navigation happens.
        view?.let { view ->
            Navigation.findNavController(view)?.navigate(
                ReportSingleActionDirections.actionGlobalReportFragmentRouteAttributesAddEdit()
            )
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewHierarchy = super.createViewHierarchy(inflater, container, savedInstanceState)

        viewHierarchy.viewGroup?.let {
            // Attaches to the base hierarchy's container; if that container is null, _binding
            // stays null and any later binding access throws.
            _binding = DataBindingUtil.inflate<FragmentRouteAttributesBinding>(inflater, R.layout.fragment_route_attributes, it, true).apply {
                lifecycleOwner = viewLifecycleOwner
            }
        }

        (requireActivity() as? MenuHost)?.addMenuProvider(object : MenuProvider {
            // Returns true only for the help item, leaving other menu items to other handlers.
            override fun onMenuItemSelected(item: MenuItem): Boolean =
                if (item.itemId == R.id.button_help_for_this_page) {
                    showHelp()
                    true
                } else {
                    false
                }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.help_menu, menu)

                val searchItem: MenuItem = menu.findItem(R.id.title_appbar_search_main_menu)
                // Kept in a field so onDestroyView can detach its listener.
                searchView = searchItem.actionView as SearchView

                val currentSearchText = routeAttributesViewModel?.getCurrentSearchText()

                // Restores a search after recreation. For example, saved text "abc" expands the
                // search item and refills the query without submitting it.
                if (currentSearchText?.isNotEmpty() == true) {
                    searchItem.expandActionView()
                    searchView.setQuery(currentSearchText, false)
                }

                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(query: String?): Boolean {
                        // Filters on every keystroke; a null query is sent as an empty string.
                        routeAttributesViewModel?.setSearchText(query?:"")
                        return true
                    }

                    // Filtering is already applied by onQueryTextChange, so submit only drops
                    // focus and hides the keyboard.
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        searchView.clearFocus()
                        AndroidUiHelper.hideKeyboard(searchView, activity)
                        return true
                    }
                })
            }
        }, viewLifecycleOwner)

        return viewHierarchy.root
    }

    private fun showHelp() {
        // Records the help request before showing the full-screen guidance dialog.
        routeAttributesViewModel?.saveDeed(ProjectConstants.EnumDEED.UTO, "Help in Route Attributes")
        LibraryDialogsAlertCustom01Helper.showAlert(
            message = "Guidance: Why add Route Attributes?",
            helpMessage = "There's a high probability that you regularly drive the same route between places. For each of these frequently driven routes, you have: your place of departure (from), your destination (to), the distance, the travel reason, and the trip type (business or private). These are your Route Attributes. They remain the same, most of the time, and apply to your return trip as well.\n" +
                    "\n" +
                    "If you add these Attributes to Trip Logbook, they will be used every time you drive the route and a trip is logged. This will save you time and enhance your logged trip accuracy.  If there is an exception, such as a longer distance travelled or a different reason for the trip, you can simply edit the logged trip to reflect the anomaly.\n" +
                    "\n" +
                    "Trips logged with OPTIMISED Tracking Accuracy will use all the Route Attributes for the logged trip, including the distance.\n" +
                    "\n" +
                    "Trips logged with LIVE Tracking Accuracy will use all the Route Attributes for the logged trip, with the exception of the distance. LIVE Tracking calculates the trip distance via satellite.\n" +
                    "\n" +
                    "When you travel between two of your Places, and you don’t have the associated Route Attributes entry, Trip Logbook will automatically add the Route Attributes for you the first time you ADD, EDIT or CONFIRM the trip.\n" +
                    "\n" +
                    "Important: If you have not created Places for the Travel From and Travel To locations used in the logged trip, Trip Logbook extracts address information using GPS coordinates. Route Attributes can only be created using your Places, not from dynamically extracted address information.\n" +
                    "\n" +
                    "Although the aim is to add the attributes for all the routes you regularly travel, you can do so over time.",
            activity = this,
            isFullscreen = true,
            image = ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_guide_route_attributes_crop),
            imageSize = 25,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onCreateMenu may never have run, so the lateinit field is checked before its listener is
        // cleared.
        if (this::searchView.isInitialized) searchView.setOnQueryTextListener(null)
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }
}
