/*
 * Shows the trip reasons in a recycler view backed by a FragmentTripReasonsViewModel, with an
 * app-bar search box that writes its text into the view model's searchQuery. The overridden
 * base-class hooks build and bind the view model, ask it to fetch reasons when needed, refill the
 * adapter from tripReasonsNoFuel, and listen for add/edit events. A chosen reason is handed to the
 * shared communication singleton before navigating to the add/edit screen. The binding is only
 * valid between onCreateView and onDestroyView.
 */
package za.co.elrebex.triplogbookandroid.views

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
import androidx.navigation.Navigation
import app.ui.library.BaseListAdapter
import app.databinding2.FragmentTripReasonsBinding
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import app.resources.AndroidUiHelper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentTripReasonAddEdit
import za.co.elrebex.triplogbookandroid.communication.EnumTripReasonAddEditCalledFromProcess
import adapters.TripReasonsAdapter
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripReasonsViewModel

/**
 * Fragment to display all trip reasons
 */
class FragmentTripReasons : FragmentBoilerplateWithRecyclerView() {

    var screenTitle: String? = FragmentTripReasons::class.simpleName

    /**
     * Shared with the add/edit screen, which reads the fields sent here after navigation.
     */
    private val communication: CommunicationFragmentTripReasonAddEdit = CommunicationFragmentTripReasonAddEdit.instance

    private var _binding: FragmentTripReasonsBinding? = null

    /**
     * Throws before onCreateView, after onDestroyView, and also when root.viewGroup was null,
     * because the layout is then never inflated.
     */
    private val binding: FragmentTripReasonsBinding
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    private lateinit var searchView: SearchView

    /**
     * Null when baseViewModel is null, for example when no activity was attached while the view
     * model was being set up.
     */
    override val viewModel: FragmentTripReasonsViewModel? get() = baseViewModel as FragmentTripReasonsViewModel?

    override fun createDefaultAdapter(): BaseListAdapter? {
        // No adapter is created until the view model exists.
        return viewModel?.let { TripReasonsAdapter(it) }
    }

    override fun onPreSetup() {
        super.onPreSetup()
        viewModel?.fetchTripReasonsDatabaseIfNecessary()
    }

    override fun onSetupNavigation() {
        // The second element of each event's pair is the reason passed on to the add/edit screen.
        super.onSetupNavigation()
        (baseViewModel as FragmentTripReasonsViewModel).navigateToTripReasonAddEditFragment.observe(viewLifecycleOwner, EventObserver { pair ->
            val tag = pair.second as String?
            navigateToTripReasonAddEdit(tag)
        })
    }

    /**
     * Passes the selected trip reason on to the add/edit screen and navigates there
     */
    private fun navigateToTripReasonAddEdit(reason: String?) {
        // Sent before navigating so the fields are in place when the add/edit screen starts,
        // marked as called from the trip reasons list.
        communication.sendTripReasonAddEditFields(reason, EnumTripReasonAddEditCalledFromProcess.TripReasons)
        val view = view
        // Without a view the navigation is skipped, but the fields above have already been sent.
        if (view != null) {
            val navController = Navigation.findNavController(view)
            navController?.navigate(FragmentTripReasonsDirections.actionFragmentTripReasonsToFragmentTripReasonAddEdit())
        }
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()
        val parent = this.activity
        // ViewModelProvider is scoped to this fragment and only calls the factory when it holds no
        // instance, so the same view model survives view recreation.
        baseViewModel = (if (parent != null) ViewModelProvider(
            this,
            SavedStateCreatorFactory({ FragmentTripReasonsViewModel(parent.application) }, this, null)
        )[FragmentTripReasonsViewModel::class.java] else null)
        setupParentViewModel()
        // Needs the binding, so this must run after onCreateView has inflated the layout.
        binding.viewModel = viewModel
        // update the recyclerview
        viewModel?.tripReasonsNoFuel?.observe(
            viewLifecycleOwner
        ) { items -> (recyclerView.adapter as TripReasonsAdapter).submitItems(items) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The trip reasons layout is inflated into the base class's view group and attached to it.
        val root = super.createViewHierarchy(inflater, container, savedInstanceState)
        if (root.viewGroup != null) {
            _binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_trip_reasons,
                root.viewGroup, /* attach to root */
                true
            )
            // Lets data-bound LiveData values update only while the view exists.
            binding.lifecycleOwner = viewLifecycleOwner
        }

        (requireActivity() as? MenuHost)?.addMenuProvider(object : MenuProvider {
            // The provider is tied to viewLifecycleOwner, so it is removed with the view; a
            // non-empty saved query reopens the search box with that text.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_search, menu)
                val searchItem = menu.findItem(R.id.action_search)
                searchView = searchItem.actionView as SearchView
                val queryText = viewModel?.searchQuery
                if (!queryText.isNullOrEmpty()) {
                    searchItem.expandActionView()
                    // Passing false sets the text without submitting, and the listener is attached
                    // only afterwards, so restoring does not write the query back.
                    searchView.setQuery(queryText, false)
                }
                searchView.setOnQueryTextListener(SearchQueryListener(this@FragmentTripReasons))
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false leaves menu item handling to other handlers.
                return false
            }
        }, viewLifecycleOwner)

        return root.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the listener, which holds a reference to this fragment. Skipped when onCreateMenu
        // has not run, because searchView is lateinit.
        if (this::searchView.isInitialized) {
            searchView.setOnQueryTextListener(null)
        }
        _binding = null
    }

    /**
     * Holds a strong reference to the fragment until onDestroyView clears the listener.
     */
    private class SearchQueryListener(tripReasonsFragment: FragmentTripReasons) :
        SearchView.OnQueryTextListener {
        private val tripReasonsFragment: FragmentTripReasons = tripReasonsFragment

        override fun onQueryTextSubmit(query: String?): Boolean {
            tripReasonsFragment.searchView.clearFocus()
            AndroidUiHelper
                .focusAndShowKeyboard(tripReasonsFragment.searchView, tripReasonsFragment.activity)
            // Returning true marks the submit as handled.
            return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // A null text is stored as an empty string, and onCreateMenu reads this value to
            // restore the search.
            tripReasonsFragment.viewModel?.searchQuery = newText ?: ""
            return true
        }
    }
}
