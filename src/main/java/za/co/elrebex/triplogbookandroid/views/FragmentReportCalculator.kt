/*
 * Hosts a three-tab calculator in a pager whose swiping is turned off, so taps on the tab strip
 * are the only way to move between pages. Each tap goes through validateTab and through a check
 * that the page being left is enabled. Moving forward passes the finished page's data to the view
 * model through onTabCompleted, and the tabEnabled map records which tabs have been visited so
 * that later tabs can be gated. Child pages read shared state back through the
 * FinancialInformationSource methods, most of which forward to the view model. Export gathers
 * report sections from the pages after a storage-write permission flow, and the PermissionHandler
 * callbacks resume that export with the remembered format.
 */
package za.co.elrebex.triplogbookandroid.views

import adapters.ReportPagerAdapter
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import app.databinding2.ReportCalculatorBinding
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import app.filehelper.HelperFile
import app.resources.AndroidUiHelper
import report.calc.ReportView
import permissions.PermissionHandler
import permissions.PermissionHelper
import permissions.PermissionOptions
import permissions.RequestPermissionsContract
import app.model2.CalculationParameter
import app.model2.CalculationReportSection
import app.model2.CalculationsEnteredRpduInfo
import app.model2.TabValidation
import app.model2.VehicleFinancialInfoGlobal
import za.co.brivevo.libraryfilehelper.LibraryFileHelper
import za.co.brivevo.libraryfilehelper.LibraryFileHelperConstants.EnumFileMIMEType
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants.CalculationTabDescriptionPurpose
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants.CalculationViewSetupIdentifier
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialInformationSource
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialReportProvider
import za.co.elrebex.triplogbookandroid.localstorage.StoragePermissionHelper
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportCalculatorViewModel
import java.util.Locale
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper as Helper

/**
 * Serves as the FinancialInformationSource for its child pages and as the PermissionHandler for
 * its own storage requests. View state (binding and both listeners) lives from onCreateView to
 * onDestroyView, while tab progress is kept in lastSelectedTab and tabEnabled.
 */
class FragmentReportCalculator : FragmentBoilerplate(), FinancialInformationSource, PermissionHandler {

    /**
     * Simple class name, returned by getScreenName and written into the help log entry.
     */
    private val screenTag = FragmentReportCalculator::class.simpleName

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: ReportCalculatorBinding? = null
    /**
     * Non-null accessor for code that runs inside the view lifecycle; it throws
     * IllegalStateException before onCreateView sets binding or after onDestroyView clears it.
     */
    val requireBinding: ReportCalculatorBinding
        get() = binding
                ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
    /**
     * Casts the base fragment's view model. It yields null when that is null, so every use below
     * is null-guarded and quietly does nothing without a view model; a view model of another type
     * would make the cast throw.
     */
    val reportViewModel: FragmentReportCalculatorViewModel?
        get() = viewModel as FragmentReportCalculatorViewModel?

    private lateinit var calculationPages: ViewPager2

    /**
     * Created at most once per view in setupTabSelectionListener and dropped in onDestroyView, so
     * a recreated view registers a fresh listener on its new TabLayout.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Sends taps on the custom tab views to onTabClicked, which decides whether the tapped tab may
     * actually be shown.
     */
    private var tabClickListener: View.OnClickListener? = null

    /**
     * Position of the most recently selected tab, written by onTabSelected. It stays -1 until a
     * tab is selected, and onTabClicked compares against it to tell forward moves from backward
     * ones.
     */
    private var lastSelectedTab = -1

    /**
     * Maps a tab position to whether that tab has been selected. validateTab blocks only on an
     * explicit false, so a missing key never blocks.
     */
    private val tabEnabled = HashMap<Int, Boolean>()

    /**
     * Remembers the format asked for in setExportFormat so that onPermissionGranted can export in
     * that format after the permission round trip; defaults to CSV.
     */
    @Volatile
    private var exportFormat = ProjectConstants.EnumReportExportFormat.CSV

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is started. Whatever the share target returns, the view model is told to
     * refresh.
     */
    private val shareFilesLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        reportViewModel?.refreshAfterShare()
    }

    /**
     * Receives the outcome of the request launched in requestExternalStoragePermissionForSaveFiles
     * and hands it to PermissionHelper with this fragment as the handler. The result is dropped if
     * the fragment is no longer attached to an activity.
     */
    private val permissionLauncher = registerForActivityResult(
        RequestPermissionsContract()
    ) { result ->
        activity?.let {
            PermissionHelper.onRequestPermissionsResult(
                result.permissionRequestCode, result.requestedPermissions,
                result.grantedResults, this, it
            )
        }
    }

    /**
     * Nullable only because KClass.simpleName is nullable.
     */
    fun getScreenName(): String? {
        return screenTag
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.createViewHierarchy(
            inflater, container,
            savedInstanceState,
        )

        // Inflated without a parent; its root is the view this method returns.
        binding = ReportCalculatorBinding.inflate(inflater)
        // Lets LiveData bindings in the layout follow the view's lifecycle rather than the
        // fragment's.
        requireBinding.lifecycleOwner = viewLifecycleOwner

        calculationPages = requireBinding.layoutViewPager
        // Turning off swipes keeps validateTab and the page-enabled check in onTabClicked from
        // being bypassed.
        calculationPages.isUserInputEnabled = false // we control who sees what bit !

        // Created before onViewCreated builds the tabs, because that code attaches this one
        // listener to each custom tab view.
        tabClickListener = View.OnClickListener {
            onTabClicked(it)
        }

        // Registered before onViewCreated adds any tabs, so a selection made while the tabs are
        // being added already reaches onTabSelected.
        setupTabSelectionListener()

        (requireActivity() as? MenuHost)?.addMenuProvider(object : MenuProvider {
            // Menu entries come from calculator_menu. The provider is tied to viewLifecycleOwner,
            // so it is removed when the view is destroyed.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(
                    R.menu.calculator_menu, menu
                )
            }

            // Only the help item is handled here. Returning false for any other id leaves that
            // item to other menu handlers.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                val id = menuItem.itemId
                if (id == R.id.menuHelp) {
                    showHelpDialog()
                    return true // element handled
                }
                return false
            }
        }, viewLifecycleOwner)

        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onPreSetup installs the pager adapter and stores the report item. The tab-building code
        // below reads both, through getAllItems and getReportItem.
        onPreSetup()

        // Clears progress left from an earlier view, so a recreated view starts with every tab
        // locked again.
        tabEnabled.clear()

        reportViewModel?.getReportItem()?.let { item ->
            when (item.identifier) {
                // Only these four calculators get tabs. For any other report item the tab strip
                // stays empty and validateTab answers not catered for.
                ProjectConstants.EnumReportItemIdentifier.CalculatorSARSTravelClaimEmployeeAllowance,
                ProjectConstants.EnumReportItemIdentifier.CalculatorSARSTravelDeductionSelfEmployed,
                ProjectConstants.EnumReportItemIdentifier.CalculatorTotalCostOfOwnership,
                ProjectConstants.EnumReportItemIdentifier.CalculatorRatePerDistanceUnit -> {
                    // Tabs are built only while the fragment is attached to an activity, which
                    // also serves as the Context for the tab views.
                    activity?.let { context ->
                        requireBinding.tabLayout.tabMode = TabLayout.MODE_FIXED
                        requireBinding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL

                        // Tabs 0 to 2 start as false; each one turns true when onTabSelected runs
                        // for it, and validateTab reads these flags before it allows a later tab.
                        for (i in 0 until 3) {
                            tabEnabled[i] = false
                        }

                        // Captions are worked out from the current parameters and provider, so
                        // their text reflects whatever the pages report at this moment.
                        val items = getAllItems()
                        val provider = getCalculations()
                        val purpose = CalculationTabDescriptionPurpose.TabText

                        // All three tabs follow one pattern: a caption for the index, the shared
                        // click listener on the custom view, and insertion at that index.
                        // onTabClicked expects the view's tag to hold this index.
                        val firstTab = requireBinding.tabLayout.newTab()
                        val firstView = CalculationConstants.buildTabView(
                            context,
                            CalculationConstants.getTabDescription(0, purpose, item.identifier, items, provider),
                            0
                        )
                        firstView.setOnClickListener(tabClickListener)
                        firstTab.customView = firstView
                        // Adding the first tab to an empty TabLayout selects it, which runs
                        // onTabSelected and marks tab 0 as enabled.
                        requireBinding.tabLayout.addTab(firstTab, 0)

                        val secondTab = requireBinding.tabLayout.newTab()
                        val secondView = CalculationConstants.buildTabView(
                            context,
                            CalculationConstants.getTabDescription(1, purpose, item.identifier, items, provider),
                            1
                        )
                        secondView.setOnClickListener(tabClickListener)
                        secondTab.customView = secondView
                        requireBinding.tabLayout.addTab(secondTab, 1)

                        val thirdTab = requireBinding.tabLayout.newTab()
                        val thirdView = CalculationConstants.buildTabView(
                            context,
                            CalculationConstants.getTabDescription(2, purpose, item.identifier, items, provider),
                            2
                        )
                        thirdView.setOnClickListener(tabClickListener)
                        thirdTab.customView = thirdView
                        requireBinding.tabLayout.addTab(thirdTab, 2)
                    }
                }
                else -> {}
            }
        }

        // Clears any selection index left in the view model from earlier use.
        reportViewModel?.setCurrentSelection(null)
    }

    /**
     * Falls back to a fixed label when there is no view model or report item; exportReport uses
     * this value as the report title.
     */
    fun getCalculatorTitle(): String {
        return reportViewModel?.getReportItem()?.title ?: "Unknown Calculator"
    }

    /**
     * Logs a help event naming this screen, then shows the provider's document for the current
     * report item in a dialog. Nothing is shown if there is no context or if the document lacks a
     * heading or a body.
     */
    private fun showHelpDialog() {
        // Show the info popup
        reportViewModel?.saveDeed(ProjectConstants.EnumDEED.UTO, "Help in " + getScreenName())

        context?.let { context ->
            reportViewModel?.getReportItem()?.let { data ->
                val info = reportViewModel?.calculationsProvider
                    ?.buildItemDocument(context, data)
                val title = info?.heading
                val text = info?.htmlBody
                if (title != null && text != null) {
                    Helper.showSpannableFragmentDialog(title, text, this, true,
                        ProjectGeneralHelper.getDrawable(activity, R.drawable.info_figure),
                        iconPaddingDp = 25
                    )
                }
            }
        }
    }

    /**
     * The tab index is read from the view's tag, so a tag that is not an Int makes the cast throw.
     */
    private fun onTabClicked(view: View) {
        val tab = view.tag as Int
        var canShift = false

        // Check that the current index tab is selected (moving forward or back) or
        // that the last one is enabled

        val userInfo = validateTab(tab)
        // On a failed dependency the user sees the reason from validateTab, or a generic hint if
        // it gave none, and the current tab stays as it is.
        if (!userInfo.dependenciesOK) {
            Toast.makeText(
                activity,
                userInfo.reasonWhyNot ?: "Choose Next Step First",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Moving forward needs the page currently shown to be enabled, and onTabCompleted then
            // pushes that page's data to the view model before the switch. Moving back, or tapping
            // the current tab again, is always allowed. Example: on tab 0 with its page enabled,
            // tapping tab 1 runs onTabCompleted(0) and then shows page 1.
            if (tab > lastSelectedTab) {
                // check the current page is enabled

                var child : ReportView? = null
                val adapter = calculationPages.adapter

                if (adapter is ReportPagerAdapter) {
                    child = adapter.findChildPage(
                        childFragmentManager,
                        lastSelectedTab
                    )
                }

                // If no page is found for lastSelectedTab, for instance while it is still -1,
                // canShift stays false and the tap does nothing.
                child?.let {
                    if (it.isEnabled) {
                        canShift = true
                        onTabCompleted(lastSelectedTab)
                    }
                }
            } else {
                canShift = true
            }

            if (canShift) {
                // Selecting the tab runs onTabSelected, which updates lastSelectedTab and
                // tabEnabled. The pager is then moved explicitly, with a smooth scroll.
                requireBinding.tabLayout.getTabAt(tab)?.select() // Set the tab
                requireBinding.layoutViewPager.setCurrentItem(tab, true)
            }
        }
    }

    /**
     * Decides whether a tab may be opened: tabs 0 and 1 must have been visited before any later
     * tab. Example: for total cost of ownership with tabEnabled {0: true, 1: false}, asking for
     * tab 2 passes the first check, fails the second and returns Complete plus tab 1's
     * description. With no view model or report item, every tab is allowed.
     */
    fun validateTab(tab: Int) : TabValidation {
        val items = getAllItems()
        val provider = getCalculations()
        reportViewModel?.getReportItem()?.let { item ->
            when (item.identifier) {
                ProjectConstants.EnumReportItemIdentifier.CalculatorSARSTravelDeductionSelfEmployed,
                ProjectConstants.EnumReportItemIdentifier.CalculatorSARSTravelClaimEmployeeAllowance,
                ProjectConstants.EnumReportItemIdentifier.CalculatorTotalCostOfOwnership -> {
                    // Only an explicit false blocks here; a missing entry compares as null and
                    // lets the tab through.
                    if (tab > 0 && (tabEnabled[0] == false)) {
                        return TabValidation(false,
                            "Complete " + CalculationConstants.getTabDescription(
                                0,
                                CalculationTabDescriptionPurpose.UserCommunication,
                                item.identifier,
                                items,
                                provider
                            )
                        )
                    } else if (tab > 1 && (tabEnabled[1] == false)) {
                        return TabValidation(false,
                            "Complete " + CalculationConstants.getTabDescription(
                                1,
                                CalculationTabDescriptionPurpose.UserCommunication,
                                item.identifier,
                                items,
                                provider
                            )
                        )
                    }
                }
                // Applies the same two checks as the branch above, with captions built for this
                // calculator's identifier.
                ProjectConstants.EnumReportItemIdentifier.CalculatorRatePerDistanceUnit -> {
                    if (tab > 0 && (tabEnabled[0] == false)) {
                        return TabValidation(false,
                            "Complete " + CalculationConstants.getTabDescription(
                                0,
                                CalculationTabDescriptionPurpose.UserCommunication,
                                item.identifier,
                                items,
                                provider
                            )
                        )
                    } else if (tab > 1 && (tabEnabled[1] == false)) {
                        return TabValidation(false,
                            "Complete " + CalculationConstants.getTabDescription(
                                1,
                                CalculationTabDescriptionPurpose.UserCommunication,
                                item.identifier,
                                items,
                                provider
                            )
                        )
                    }
                }
                else -> {
                    // Report items other than these four calculators can never change tab.
                    return TabValidation(false, "not catered for")
                }
            }
        }

        return TabValidation(true, null)
    }

    /**
     * Creates the selection listener only if none exists, then attaches it to the current
     * TabLayout. It is called once per view, from onCreateView.
     */
    private fun setupTabSelectionListener () {
        if (tabSelectedListener == null) {
            tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                // On selection the tab text turns gold, lastSelectedTab takes the TabLayout's
                // selected position, the page at that position is refreshed according to its type,
                // and the tab is marked enabled.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        activity?.let { context ->
                            val currentTab = requireBinding.tabLayout.selectedTabPosition
                            // update the tab color to indicate selected
                            (tab.customView as? TextView)?.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.gold
                                )
                            )

                            lastSelectedTab = currentTab

                            var child : FragmentReportCalculatorPageChild? = null
                            val adapter = calculationPages.adapter

                            if (adapter is ReportPagerAdapter) {
                                child = adapter.findChildPage(
                                    childFragmentManager,
                                    currentTab
                                )
                            }

                            // A calculation page rebuilds its sections from the latest data, and
                            // an actuals page pushes its values to the view model; other page
                            // types need nothing here.
                            if (child is FragmentReportCalculatorCalculation) {
                                child.rebuildSections()
                            }
                            if (child is FragmentReportCalculatorFinancialActualsAddEdit) {
                                child.updateViewModel()
                            }

                            // The tab is marked when it is selected, not when it is completed, so
                            // validateTab unlocks the next tab as soon as this one has been
                            // visited.
                            tabEnabled.put(currentTab, true)
                        }
                    }
                }

                // Restores white text. Only custom views that are TextViews are recoloured.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        activity?.let { context ->
                            // update the tab color to indicate unselected
                            (tab.customView as? TextView)?.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                )
                            )
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) { }
            }
        }
        // The binding check skips registration when there is no view, where requireBinding would
        // throw.
        tabSelectedListener?.let { listener ->
            binding?.let {
                requireBinding.tabLayout.addOnTabSelectedListener(listener)
            }
        }
    }

    /**
     * Stores the format first so that, if permission has to be requested, onPermissionGranted can
     * still export the chosen format. Without a context nothing happens.
     */
    override fun setExportFormat(forFormat : ProjectConstants.EnumReportExportFormat) {
        exportFormat = forFormat

        context?.let { context ->
            if (PermissionHelper.isGranted(
                    LibraryGeneralHelperPermissionType.StorageWrite,
                    context.applicationContext
                )
            ) {
                exportReport(forFormat)
            } else {
                // false means no rationale has been shown yet for this request.
                requestExternalStoragePermissionForSaveFiles(false)
            }
        }
    }

    /**
     * Resumes the export deferred in setExportFormat once storage write is granted; other
     * permission types are ignored.
     */
    override fun onPermissionGranted(forType : LibraryGeneralHelperPermissionType) {
        when (forType) {
            LibraryGeneralHelperPermissionType.StorageWrite -> {
                exportReport(exportFormat)
            }
            else -> { }
        }
    }

    override fun onPermissionRequested(forType : LibraryGeneralHelperPermissionType, options: PermissionOptions) { }

    /**
     * For a blocked storage-write permission this shows a dialog with CANCEL and SETTINGS, and
     * SETTINGS opens this app's details screen. For any other type the dialog has empty texts and
     * no icon.
     */
    override fun onLibraryGeneralHelperPermissionsBlocked(forType : LibraryGeneralHelperPermissionType) {
        activity?.let { hostActivity ->
            val settingsAction = {
                AndroidUiHelper.openAppDetailsSettings(hostActivity, null)
            }
            val title: String
            val message: String
            val icon: Drawable?
            when (forType) {
                LibraryGeneralHelperPermissionType.StorageWrite -> {
                    title = ProjectConstants.getStorageWriteTitle()
                    message = ProjectConstants.getStorageWriteMessage()
                    icon = ContextCompat.getDrawable(hostActivity, R.drawable.drararex_icon_monochrome)
                }
                else -> {
                    title = ""
                    message = ""
                    icon = null
                }
            }
            Helper.showPermissionBlockedDialog(
                title,
                message,
                this,
                true,
                icon,
                "CANCEL",
                null,
                positiveButtonText = "SETTINGS",
                positiveAction = settingsAction
            )
        }
    }

    /**
     * Only logs the problem through the view model, naming the permission type; this fragment
     * shows the user nothing.
     */
    override fun onLibraryGeneralHelperPermissionsProblemWithImplementation(forType : LibraryGeneralHelperPermissionType) {
        reportViewModel?.logRecord("Permissions",
            "onLibraryGeneralHelperPermissionsProblemWithImplementation",
            "Problem With Implementation with permission for type: " + forType.displayName,
            true,
            true)
    }

    /**
     * For storage write this explains why the permission is needed, and CONTINUE asks again with
     * rationaleAlreadyShown set to true. Other types are ignored.
     */
    override fun onLibraryGeneralHelperPermissionsShowRationale(forType : LibraryGeneralHelperPermissionType) {
        when (forType) {
            LibraryGeneralHelperPermissionType.StorageWrite -> {
                val continueAction = {
                    requestExternalStoragePermissionForSaveFiles(true)
                }
                Helper.showRationaleDialog(
                    ProjectConstants.getRationaleTitle(),
                    ProjectConstants.getRationaleMessage(),
                    this,
                    true,
                    ProjectGeneralHelper.getDrawable(context, R.drawable.warning_figure),
                    "CONTINUE",
                    continueAction,
                    iconPaddingDp = 25
                )
            }
            else -> { }
        }
    }

    /**
     * When storage write is required, the view model is told through onStorageDenied; other types
     * are ignored.
     */
    override fun onPermissionRequired(forType : LibraryGeneralHelperPermissionType) {
        when (forType) {
            LibraryGeneralHelperPermissionType.StorageWrite -> {
                reportViewModel?.onStorageDenied()
            }
            else -> { }
        }
    }

    /**
     * Reads the report item from the navigation arguments, builds the pager adapter for it and
     * stores the item in the view model. It must run after onCreateView, which sets the lateinit
     * calculationPages. With no arguments the pager gets no adapter, and every page loop below
     * finds zero pages.
     */
    override fun onPreSetup() {
        super.onPreSetup()

        arguments?.let { bundle ->
            val item = FragmentReportCalculatorArgs.fromBundle(bundle).passedInReportItem

            calculationPages.adapter = ReportPagerAdapter(
                this,
                item,
                this
            )

            reportViewModel?.setReportItem(item)
        }
    }

    /**
     * Creates the fragment-scoped view model through a factory that builds it from the host
     * application; with no activity it stays null. Events are then observed with
     * viewLifecycleOwner, so the observers end with the view.
     */
    override fun onSetupViewModel() {
        super.onSetupViewModel()

        baseViewModel = activity?.let { hostActivity ->
            ViewModelProvider(this,
                SavedStateCreatorFactory({ FragmentReportCalculatorViewModel(hostActivity.application) }, this, null)
            )[FragmentReportCalculatorViewModel::class.java]
        }
        setupParentViewModel()

        // Uses requireBinding, so this must run while the view exists.
        requireBinding.viewModel = reportViewModel

        // A done event pops this screen off the navigation back stack; its Boolean value is
        // ignored.
        reportViewModel?.fragmentDoneLive?.observe(
            viewLifecycleOwner, EventObserver { _: Boolean ->
                view?.let {
                    Navigation.findNavController(it).popBackStack()
                }
            })
        // A financial list event shares the files it carries.
        reportViewModel?.financialListLive?.observe(
            viewLifecycleOwner, EventObserver {
                shareSelectedFiles(it.files)
            })
    }

    /**
     * Collects each file's Uri in list order, nulls included, and passes them to the share helper
     * with no specific MIME type. shareFilesLauncher refreshes the view model when the share
     * screen returns.
     */
    private fun shareSelectedFiles(filesList: ArrayList<HelperFile>) {
        val fileUris = arrayListOf<Uri?>()
        for (item in filesList) {
            fileUris.add(item.uri)
        }

        LibraryFileHelper.shareFiles(activity, fileUris, EnumFileMIMEType.None, shareFilesLauncher)
    }

    /**
     * Asks StoragePermissionHelper about storage access for export. The block it receives builds a
     * StorageWrite request and launches it through permissionLauncher.
     */
    private fun requestExternalStoragePermissionForSaveFiles(rationaleAlreadyShown : Boolean) {
        activity?.let { context ->
            StoragePermissionHelper.askStoragePermissionForExport(
                context.applicationContext, context, this
            ) {
                val request = LibraryGeneralHelperPermissionType.StorageWrite

                val options = PermissionOptions (
                    request, true, rationaleAlreadyShown
                )
                // activity is checked again when the block runs, so the request is made only while
                // the fragment is attached.
                activity?.let {
                    PermissionHelper.requestPermission(
                        it,
                        request, options, this, permissionLauncher
                    )
                }
            }
        }
    }

    /**
     * Builds the export in a fixed order: first a MainReportDescription section from the report
     * item's description, then each page's sections in page order. The whole list then goes to the
     * view model along with the format and the calculator title.
     */
    override fun exportReport(format: ProjectConstants.EnumReportExportFormat) {
        val sections = arrayListOf<CalculationReportSection>()

        reportViewModel?.getReportItem()?.let { item ->
            sections.add(CalculationReportSection("MainReportDescription", item.description, ArrayList()))
        }

        // collect the report sections of every page
        val itemCount = calculationPages.adapter?.itemCount ?: 0
        // Each index is looked up through the adapter; an index with no page found, or a page that
        // returns no sections, adds nothing.
        for (i in 0..itemCount) {
            var child: ReportView? = null
            val adapter = calculationPages.adapter

            if (adapter is ReportPagerAdapter) {
                child = adapter.findChildPage(
                    childFragmentManager,
                    i
                )
            }

            val childSections = child?.getReportSections()
            if (!childSections.isNullOrEmpty()) {
                sections.addAll(childSections)
            }
        }

        reportViewModel?.exportCalculationReport(sections, format, getCalculatorTitle())
    }

    /** The page the user last completed. */
    override fun setSelectedIndex(index: Int) {
        reportViewModel?.setCurrentSelection(index)
    }

    /**
     * Returns 0 when there is no view model or no stored selection.
     */
    override fun getSelectedIndex(): Int = reportViewModel?.getCurrentSelection() ?: 0

    override fun getReportForVehicle(theVehicle: Vehicle): VehicleFinancialInfoGlobal? {
        return reportViewModel?.buildVehicleFinancialInfo(
            theVehicle
        )
    }

    override fun getCurrentReport(): VehicleFinancialInfoGlobal? {
        return reportViewModel?.currentReportInfo
    }

    override fun getCurrentLocale(): Locale? {
        return reportViewModel?.getCurrentLocale()
    }

    override fun getItemsForYear(theYear: FinancialYear): List<Any>? {
        return reportViewModel?.getItemsForYear(theYear)
    }

    override fun getSelections(): List<Any>? {
        return reportViewModel?.getSelections()
    }

    override fun getSelectedIdentifier(): ProjectConstants.EnumReportItemIdentifier? {
        return reportViewModel?.getReportItem()?.identifier
    }

    override fun getFormatter(): CalculationsEnteredRpduInfo? {
        return reportViewModel?.getCalculationsEntered()
    }

    /**
     * Refreshing this source means leaving the screen: it pops the back stack rather than
     * reloading the pages.
     */
    override fun refresh() {
        view?.let {
            Navigation.findNavController(it).popBackStack()
        }
    }

    override fun getRows(): List<Any>? {
        return reportViewModel?.getReportRows()
    }

    /**
     * Returns the distance unit, or KM when there is no view model; getAllItems passes it as the
     * distanceUnit parameter.
     */
    override fun getTitle(): String {
        return reportViewModel?.getDistanceUnit() ?: "KM"
    }

    override fun getVehicle(): Vehicle? {
        return reportViewModel?.getVehicle()
    }

    override fun getEntries(): List<Any>? {
        return reportViewModel?.getEntries()
    }

    override fun getReportItems(theYear: FinancialYear): List<Any>? {
        return reportViewModel?.getReportItemsForYear(theYear)
    }

    /**
     * Never null: returns an empty list when there is no view model.
     */
    override fun getHeaders(): List<Any> {
        return reportViewModel?.getHeaders() ?: emptyList()
    }

    override fun getYear(): FinancialYear? {
        return reportViewModel?.getYear()
    }

    /**
     * The tab captions and validation messages take this provider together with getAllItems.
     */
    override fun getCalculations(): FinancialReportProvider? {
        return reportViewModel?.calculationsProvider
    }

    override fun getSummaryRows(): List<Any>? {
        return reportViewModel?.getSummaryRows()
    }

    override fun setThreshold(threshold: Double?) {
        reportViewModel?.setThreshold(threshold)
    }

    /**
     * Called from onTabClicked when moving forward from a page. It reads the finished page's
     * inputs and stores them in the view model, and what it stores depends on the page index and
     * the calculator. If the page found is not of the expected type, nothing is stored.
     */
    override fun onTabCompleted(tab: Int) {
        reportViewModel?.getReportItem()?.let { item ->
            when (tab) {
                // Page 0 yields vehicle details only for the two travel calculators and total cost
                // of ownership; rate per distance unit stores nothing here.
                0 -> {
                    when (item.identifier) {
                        ProjectConstants.EnumReportItemIdentifier.CalculatorSARSTravelClaimEmployeeAllowance,
                        ProjectConstants.EnumReportItemIdentifier.CalculatorSARSTravelDeductionSelfEmployed,
                        ProjectConstants.EnumReportItemIdentifier.CalculatorTotalCostOfOwnership -> {
                            var child: FragmentReportCalculatorPageChild? = null
                            val adapter = calculationPages.adapter

                            if (adapter is ReportPagerAdapter) {
                                child = adapter.findChildPage(
                                    childFragmentManager,
                                    0
                                )
                            }

                            (child as? FragmentReportCalculatorVehicleAddEdit)?.let { edit ->
                                reportViewModel?.setVehicleDetails(edit.buildVehicleDetails())
                            }
                        }
                        else -> {}
                    }
                }
                // Example: for rate per distance unit, leaving page 1 stores both the financial
                // actuals and the rate details built from that page. The travel calculators pass
                // true with their actuals, and total cost of ownership stores actuals and
                // ownership costs together.
                1 -> {
                    when (item.identifier) {
                        ProjectConstants.EnumReportItemIdentifier.CalculatorSARSTravelClaimEmployeeAllowance,
                        ProjectConstants.EnumReportItemIdentifier.CalculatorSARSTravelDeductionSelfEmployed -> {
                            var child: FragmentReportCalculatorPageChild? = null
                            val adapter = calculationPages.adapter

                            if (adapter is ReportPagerAdapter) {
                                child = adapter.findChildPage(
                                    childFragmentManager,
                                    1
                                )
                            }

                            (child as? FragmentReportCalculatorFinancialActualsAddEdit)?.let { edit ->
                                reportViewModel?.setFinancialActuals(edit.buildFinancialActuals(), true)
                            }
                        }
                        ProjectConstants.EnumReportItemIdentifier.CalculatorTotalCostOfOwnership -> {
                            var child: FragmentReportCalculatorPageChild? = null
                            val adapter = calculationPages.adapter

                            if (adapter is ReportPagerAdapter) {
                                child = adapter.findChildPage(
                                    childFragmentManager,
                                    1
                                )
                            }

                            (child as? FragmentReportCalculatorFinancialActualsAddEdit)?.let { edit ->
                                reportViewModel?.setOwnershipFinancials(
                                    edit.buildFinancialActuals(),
                                    edit.buildOwnershipCosts(),
                                    true
                                )
                            }
                        }
                        ProjectConstants.EnumReportItemIdentifier.CalculatorRatePerDistanceUnit -> {
                            var child: FragmentReportCalculatorPageChild? = null
                            val adapter = calculationPages.adapter

                            if (adapter is ReportPagerAdapter) {
                                child = adapter.findChildPage(
                                    childFragmentManager,
                                    1
                                )
                            }

                            (child as? FragmentReportCalculatorFinancialActualsAddEdit)?.let { edit ->
                                reportViewModel?.setFinancialActuals(edit.buildFinancialActuals())
                                reportViewModel?.setRateDetails(edit.buildRateDetails())
                            }
                        }
                        else -> {}
                    }
                }
                // The last page has nothing to hand on for any calculator.
                2 -> {
                    when (item.identifier) {
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Gathers the parameters used by tab captions, validation messages and calculation views: two
     * fixed entries first (calculationPurposes true and distanceUnit from getTitle), then rate
     * items from the pages. Example: for total cost of ownership, if page 0 returns 2 items and
     * page 1 returns 3, the list holds 7 entries.
     */
    override fun getAllItems(): List<Any> {
        val items = mutableListOf<CalculationParameter>()

        items.add(CalculationParameter("calculationPurposes", true))

        items.add(CalculationParameter("distanceUnit", getTitle()))

        reportViewModel?.getReportItem()?.let { item ->
            when (item.identifier) {
                ProjectConstants.EnumReportItemIdentifier.CalculatorSARSTravelClaimEmployeeAllowance,
                ProjectConstants.EnumReportItemIdentifier.CalculatorSARSTravelDeductionSelfEmployed,
                ProjectConstants.EnumReportItemIdentifier.CalculatorTotalCostOfOwnership -> {
                    val itemCount = calculationPages.adapter?.itemCount ?: 0
                    // Pages are read only when the adapter reports at least two pages; otherwise,
                    // or with no adapter, only the two fixed entries are returned.
                    if (itemCount >= 2) {

                        var child: ReportView? = null
                        val adapter = calculationPages.adapter

                        if (adapter is ReportPagerAdapter) {
                            child = adapter.findChildPage(
                                childFragmentManager,
                                0
                            )
                        }

                        val rateItems = child?.getRateItems()
                        if (rateItems != null) {
                            items.addAll(
                                rateItems
                            )
                        }

                        var child2: ReportView? = null

                        if (adapter is ReportPagerAdapter) {
                            child2 = adapter.findChildPage(
                                childFragmentManager,
                                1
                            )
                        }

                        val rateItems2 = child2?.getRateItems()
                        if (rateItems2 != null) {
                            items.addAll(
                                rateItems2
                            )
                        }
                    }
                }
                // This calculator takes rate items from page 1 only.
                ProjectConstants.EnumReportItemIdentifier.CalculatorRatePerDistanceUnit -> {
                    val itemCount = calculationPages.adapter?.itemCount ?: 0
                    if (itemCount >= 2) {
                        var child2: ReportView? = null
                        val adapter = calculationPages.adapter

                        if (adapter is ReportPagerAdapter) {
                            child2 = adapter.findChildPage(
                                childFragmentManager,
                                1
                            )
                        }

                        val rateItems2 = child2?.getRateItems()
                        if (rateItems2 != null) {
                            items.addAll(
                                rateItems2
                            )
                        }
                    }
                }
                else -> {}
            }
        }
        return items
    }

    /**
     * Rebuilds the calculation views from the current parameters, using the setup identifier for
     * this calculator, and stores them in the view model. It then asks every page found to
     * refresh. The two travel calculators share the TravelClaim setup, and other report items pass
     * a null identifier.
     */
    override fun clearSelections() {
        val items = getAllItems()

        val identifier = reportViewModel?.getReportItem()?.let { item ->
            when (item.identifier) {
                ProjectConstants.EnumReportItemIdentifier.CalculatorSARSTravelDeductionSelfEmployed,
                ProjectConstants.EnumReportItemIdentifier.CalculatorSARSTravelClaimEmployeeAllowance -> {
                    CalculationViewSetupIdentifier.TravelClaim
                }

                ProjectConstants.EnumReportItemIdentifier.CalculatorTotalCostOfOwnership -> {
                    CalculationViewSetupIdentifier.TCO
                }

                ProjectConstants.EnumReportItemIdentifier.CalculatorRatePerDistanceUnit -> {
                    CalculationViewSetupIdentifier.RPDU
                }
                else -> null
            }
        }

        // Skipped when there is no provider, but the pages are still refreshed.
        reportViewModel?.calculationsProvider?.let { provider ->
            reportViewModel?.setCalculationViews(
                provider.buildCalculationViews(items, identifier)
            )
        }

        // refresh active / existing pages with changes (if any)

        val itemCount = calculationPages.adapter?.itemCount ?: 0
        for (i in 0..itemCount) {
            var child: ReportView? = null
            val adapter = calculationPages.adapter

            if (adapter is ReportPagerAdapter) {
                child = adapter.findChildPage(
                    childFragmentManager,
                    i
                )
            }

            child?.refresh()
        }
    }

    /**
     * Drops the binding and both listeners along with the view, and setupTabSelectionListener
     * creates a new listener for the next view. After this, requireBinding throws until
     * onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null

        tabClickListener = null
        tabSelectedListener = null
    }
}
