/*
 * Shows the user's reports in a RecyclerView driven by FragmentReportsViewModel. onCreateView
 * inflates the data-binding layout into the base view hierarchy and registers a menu provider.
 * onSetupViewModel creates and binds the view model, then observes item lists and events for video
 * playback, URLs and currency warnings, while onSetupNavigation turns open events into navigation.
 * The binding exists only from onCreateView until onDestroyView, and onSetupViewModel reads it.
 * After each item list arrives, a report item id held by the activity is read once, cleared and
 * scrolled to.
 */
package za.co.elrebex.triplogbookandroid.views

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearSmoothScroller
import app.databinding2.ReportsBinding
import app.device.DeviceHelper
import app.event.EventObserver
import contracts.ReportDetailsNavigation
import app.navigation.ReportExport
import contracts.VideoActivityContract
import app.navigation.VideoNavigation
import app.ui.library.BaseListAdapter
import app.alerts.AlertConfigHolder as AlertConfig
import app.util.SavedStateCreatorFactory
import adapters.ReportsAdapter
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.SpannableTextBuilder
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportsViewModel

class FragmentReports : FragmentBoilerplateWithRecyclerView() {

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private var _binding: ReportsBinding? = null

    override val fragmentTag: String? = FragmentReports::class.simpleName

    /**
     * Null until onSetupViewModel assigns baseViewModel, so every use below goes through a safe
     * call.
     */
    private val reportsViewModel: FragmentReportsViewModel?
        get() = (baseViewModel as FragmentReportsViewModel?)

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts; a
     * null result is ignored.
     */
    private val videoLauncher = registerForActivityResult(VideoActivityContract()) { result ->
        result ?: return@registerForActivityResult
        reportsViewModel?.onVideoActivityResult(result)
    }

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: ReportsBinding
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    override fun onPreSetup() {
        super.onPreSetup()

        // Does nothing while no view model has been assigned.
        reportsViewModel?.refreshReports()
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // With no activity the view model stays null, and every observer below is skipped by the
        // safe calls.
        val viewModel = activity?.let { currentActivity ->
            val factory = SavedStateCreatorFactory({ FragmentReportsViewModel(currentActivity.application) }, this, null)
            ViewModelProvider(this, factory)
                .get(FragmentReportsViewModel::class.java)
        }
        baseViewModel = viewModel
        setupParentViewModel()

        binding.viewModel = reportsViewModel

        reportsViewModel?.getItems()?.observe(viewLifecycleOwner) { items ->
            (recyclerView.adapter as ReportsAdapter).submitItems(items)
            smoothScrollToReportItemIfNecessary()
        }

        reportsViewModel?.getVideoEvents()?.observe(viewLifecycleOwner, EventObserver { video ->
            videoLauncher.launch(VideoNavigation(video, null))
        })

        reportsViewModel?.getVideoUrlEvents()?.observe(viewLifecycleOwner, EventObserver { url ->
            val activityManager = (activity as? ActivityNavigationManager) ?: return@EventObserver
            activityManager.openUrl(url)
        })

        reportsViewModel?.getCurrencyHighlightEvents()?.observe(viewLifecycleOwner, EventObserver {
            showCanForceCurrencyDialog()
        })
    }

    private fun smoothScrollToReportItemIfNecessary() {
        val activityManager = (activity as? ActivityNavigationManager) ?: return
        val reportItemId = activityManager.getReportItemIdentifier() ?: return
        // Clearing the id first makes the scroll happen once, not on every later list emission.
        activityManager.setReportItemIdentifier(null)

        DeviceHelper.runDelayed(500) {
            // The index is looked up when the delayed block runs, and falls back to the top row if
            // there is no view model.
            val index = reportsViewModel?.indexOfReportItem(reportItemId) ?: 0
            // With a context the list animates at 100 ms per inch; without one it jumps straight
            // to the row with no offset.
            context?.let { context ->
                val smoothScroller =
                    ReportItemSmoothScroller(
                        context,
                        100f
                    )
                smoothScroller.targetPosition = index
                layoutManager?.startSmoothScroll(smoothScroller)
            } ?: run {
                layoutManager?.scrollToPositionWithOffset(index, 0)
            }
        }
    }

    override fun onSetupNavigation() {
        super.onSetupNavigation()

        reportsViewModel?.getOpenReportEvents()?.observe(viewLifecycleOwner, EventObserver { export ->
            navigateToItem(export)
        })

        reportsViewModel?.getOpenCalculatorEvents()?.observe(viewLifecycleOwner, EventObserver { navigation ->
            navigateToDetails(navigation)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The reports layout is attached to this hierarchy's viewGroup; if that group is null,
        // _binding stays null and the binding getter throws later.
        val viewHierarchy = super.createViewHierarchy(inflater,
            container,
            savedInstanceState
        )
        viewHierarchy.viewGroup?.let { vieGroup ->
            _binding = DataBindingUtil.inflate<ReportsBinding>(
                inflater,
                R.layout.fragment_reports,
                vieGroup,
                true
            ).also {
                // Lets LiveData used in layout expressions update the views.
                it.lifecycleOwner = viewLifecycleOwner
            }
        }

        (requireActivity() as? MenuHost)?.addMenuProvider(object : MenuProvider {
            // Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_reports_provider, menu)
                val highlightMenu = menu.findItem(R.id.forceCurrencyAction)
                // Shown only when isCurrencyInconsistent returns true; a missing view model hides
                // it.
                highlightMenu.isVisible = reportsViewModel?.isCurrencyInconsistent() == true
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // Returning true marks the item as handled; false leaves other items to other
                    // providers.
                    R.id.forceCurrencyAction -> {
                        showCanForceCurrencyDialog()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }, viewLifecycleOwner)

        return viewHierarchy.root
    }

    private fun showCanForceCurrencyDialog() {
        val context = context ?: return
        // The styled text is the app name with the bold typeface applied from index 0, built on
        // the application context.
        val spannable = SpannableTextBuilder(context.applicationContext).setText(ProjectConstants.getAppName(context.applicationContext))
            .applyAttributes(AlertConfig.DEFAULT_CONFIG)
            .addTypeface(
                R.font.app_typeface_bold,
                0,
                ProjectConstants.getTypefaceStyles(context.applicationContext), false
            )
            .build()
        val icon = ProjectGeneralHelper.getDrawable(activity, R.drawable.drag_handle)
        LibraryDialogsAlertCustom01Helper.showTwoActionScrollSpannableFragmentDialog(
            "Trip Logbook Currency", spannable, this, true, icon,
            ContextCompat.getString(context, R.string.okay).uppercase(), {
                // The first action dismisses the warning and opens the currency setting; the
                // second only dismisses it.
                reportsViewModel?.dismissCurrencyWarning()
                (activity as ActivityNavigationManager?)?.navigateToSettingIdentifier(ProjectConstants.EnumSettingIdentifier.FinancialReportingCurrencyIsCountry)
            }, actionTwoText = "OK", actionTwoListener = {
                reportsViewModel?.dismissCurrencyWarning()
            }, messageGravity = android.view.Gravity.START
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed views.
        _binding = null
    }

    override fun createDefaultAdapter(): BaseListAdapter? {
        // Returns null while no view model has been assigned.
        return reportsViewModel?.let { viewModel ->
            ReportsAdapter(viewModel)
        }
    }

    /**
     * Sets scroll speed through a fixed milliseconds-per-inch value instead of
     * LinearSmoothScroller's default.
     */
    class ReportItemSmoothScroller(context: Context, private val MILLISECONDS_PER_INCH: Float) :
        LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START // snap to top first-visible item

        /**
         * Time per pixel is ms per inch divided by screen dpi, so 100 at 400 dpi gives 0.25 ms per
         * pixel; with no metrics the default speed is used.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float =
            displayMetrics?.let { MILLISECONDS_PER_INCH / it.densityDpi } ?: super.calculateSpeedPerPixel(displayMetrics)
    }

    private fun navigateToDetails(navigation: ReportDetailsNavigation) {
        // Does nothing when the fragment has no view.
        view?.findNavController()?.navigate(ReportDirections.Factory.toDetails(navigation.reportItem))
    }

    private fun navigateToItem(navigation: ReportExport) {
        view?.findNavController()?.navigate(ReportDirections.Factory.toItem(navigation.reportItem))
    }
}
