/*
 * Shows a searchable FAQ list through a view model: its filtered items feed a grouped adapter, and
 * its selection events navigate to a detail screen. onCreateView inflates the data-binding layout
 * into the base view and adds a search menu tied to the view lifecycle. onSetupViewModel then
 * creates the view model, binds it and observes its live data. Each time a filtered list arrives,
 * a pending item identifier held by the activity is used up: the list scrolls to that item, and
 * once scrolling is idle the item is flashed and clicked so that it opens.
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
import app.databinding2.FragmentFaqBinding
import app.device.DeviceHelper
import app.event.EventObserver
import app.ui.library.BaseListAdapter
import app.util.SavedStateCreatorFactory
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.FAQItem
import adapters.FaqAdapter
import za.co.elrebex.triplogbookandroid.recyclers.viewholders.FAQItemViewHolder
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQViewModel

class FragmentFAQ : FragmentBoilerplateWithRecyclerView() {

    lateinit var searchView: SearchView
    private var binding: FragmentFaqBinding? = null

    /**
     * Only valid while binding is set, which is from onCreateView until onDestroyView; any caller
     * outside that window throws.
     */
    private fun getBinding() = binding
        ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    /**
     * Falls back to an empty tag when the class has no simple name.
     */
    override val fragmentTag: String = this::class.simpleName ?: ""

    override val viewModel: FragmentFAQViewModel?
        get() = baseViewModel as FragmentFAQViewModel?

    override fun createDefaultAdapter(): BaseListAdapter? {
        // Gives no adapter while no view model is set, so the view model must exist first.
        return viewModel?.let{ viewModel ->
            FaqAdapter(viewModel)
        }
    }

    private fun openFaqItem(item: FAQItem) {
        view?.let { _view -> Navigation.findNavController(_view).navigate(FaqNavigationDirections.factory.faqDetail(itemIdentifier = item.identifier)) }
    }

    private fun smoothScrollToFAQItemAndOpenIfNecessary() {
        val act = activity as? ActivityNavigationManager
        // The identifier is cleared before the delayed work runs, so a later delivery of the
        // filtered list does not scroll and open the same item again.
        act?.faqItemIdentifier?.let { faqItemIdentifier ->
            act.faqItemIdentifier = null
            DeviceHelper.runDelayed(1000) {
                // An identifier that is not found falls back to index 0, the top of the list.
                val index = (recyclerView.adapter as FaqAdapter).indexOfItem(faqItemIdentifier) ?: 0
                var didScroll = false
                context?.let { _context ->
                    val scroller = CenteringSmoothScroller(_context, 200F).apply {
                        targetPosition = index
                    }
                    // When scrolling becomes idle, this listener opens the item at index and then
                    // removes itself.
                    recyclerView.addOnScrollListener(ScrollStateListener(this, index))

                    layoutManager?.let { _layoutManager ->
                        _layoutManager.startSmoothScroll(scroller)
                        didScroll = true
                    }
                }

                // Without a context or layout manager, the list jumps straight to the item with
                // offset 0 and opens it directly, because no idle scroll event will come.
                if (!didScroll) {
                    layoutManager?.scrollToPositionWithOffset(index, 0)

                    smoothScrollToFAQItemAndOpenItem(index)
                }
            }
        }
    }

    /**
     * After 500 ms it looks up the row at forIndex. An FAQItemViewHolder is flashed first when an
     * activity exists, and any row is clicked 500 ms later, so the item opens about a second after
     * the call. A position with no view holder gets no click.
     */
    fun smoothScrollToFAQItemAndOpenItem(forIndex: Int) {
        DeviceHelper.runDelayed(500) {
            val child = recyclerView.findViewHolderForAdapterPosition(forIndex)
            if (child is FAQItemViewHolder) {
                activity?.let { _activity ->
                    child.flashSelect(_activity)
                    DeviceHelper.runDelayed(500) {
                        child.itemView.performClick()
                    }
                } ?: run {
                    DeviceHelper.runDelayed(500) {
                        child.itemView.performClick()
                    }
                }
            } else {
                DeviceHelper.runDelayed(500) {
                    child?.itemView?.performClick()
                }
            }
        }
    }

    override fun onPreSetup() {
        super.onPreSetup()

        // Does nothing if no view model is set at this point.
        viewModel?.loadItems()
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // With no activity the factory is null, so a null view model is set and every later
        // viewModel call is skipped.
        val factory = activity?.let { act ->
            SavedStateCreatorFactory({ FragmentFAQViewModel(act.application) }, this, null)
        }
        setViewModel(factory?.let { ViewModelProvider(this, it).get(
            FragmentFAQViewModel::class.java) })

        setupParentViewModel()

        getBinding().viewModel = viewModel

        // Each new filtered list replaces the adapter contents and then checks for a pending item
        // to scroll to and open.
        viewModel?.filteredItemsLive?.observe(viewLifecycleOwner) {
            (recyclerView.adapter as FaqAdapter).submitGrouped(it as List<FAQItem>)
            smoothScrollToFAQItemAndOpenIfNecessary()
        }

        // Each selection navigates to the detail screen for that item's identifier.
        viewModel?.selectionLive?.observe(viewLifecycleOwner, EventObserver { item ->
            openFaqItem(item)
        })

        // Each debounced query makes the view model log a search.
        viewModel?.debouncedSearchLive?.observe(viewLifecycleOwner) { query ->
            viewModel?.logSearch()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.createBaseView(inflater, container, savedInstanceState)
        // If the base view has no container, binding stays null and getBinding throws during
        // setup.
        view.viewGroup?.let {  viewGroup ->
            binding = DataBindingUtil.inflate<FragmentFaqBinding>(
                inflater,
                R.layout.fragment_faq,
                viewGroup,
                true
            ).also { _binding ->
                _binding.lifecycleOwner = viewLifecycleOwner
            }
        }

        (requireActivity() as? MenuHost)?.let {
            it.addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.menu_search, menu)
                    val item = menu.findItem(R.id.action_search)
                    searchView = item.actionView as SearchView
                    // A saved non-empty query reopens the search field with its text when the menu
                    // is recreated; false sets the text without submitting it.
                    val savedQuery = viewModel?.getSearchText()
                    if (!savedQuery.isNullOrEmpty()) {
                        item.expandActionView()
                        searchView.setQuery(savedQuery, false)
                    }
                    searchView.setOnQueryTextListener(SearchQueryListener(this@FragmentFAQ))
                }

                // Returning false leaves item clicks to other handlers.
                override fun onMenuItemSelected(item: MenuItem): Boolean = false
            }, viewLifecycleOwner)
        }

        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Remove listener
        if (::searchView.isInitialized) searchView.setOnQueryTextListener(null)
        // After this, getBinding throws until the next onCreateView.
        binding = null
    }
}
