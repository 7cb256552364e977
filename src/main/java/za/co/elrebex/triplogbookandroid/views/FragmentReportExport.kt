/*
 * Lets the user choose a vehicle, trip type, date range and export format, then shares the files
 * the export produces. The fragment only relays between the screen and
 * FragmentReportExportViewModel. Taps go to the view model, which answers with one-shot events for
 * the date picker, a list popup or the files to share. The fragment shows the matching picker or
 * popup and hands the choice back through setVehicle, setTripType, setFormat or onDateSet. The
 * view model must be set in onSetupViewModel before onPreSetup reads the arguments, and
 * selectedDateField ties each open picker to the date it sets.
 */
package za.co.elrebex.triplogbookandroid.views

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding2.FragmentReportExportBinding
import app.device.DeviceHelper
import app.event.EventObserver
import app.filehelper.HelperFile
import app.listpopup.ItemLabelProvider
import app.listpopup.ListPopupHelper
import app.picker.DateTimePicker
import app.picker.PickerListener
import app.util.SavedStateCreatorFactory
import za.co.brivevo.libraryfilehelper.LibraryFileHelper
import za.co.brivevo.libraryfilehelper.LibraryFileHelperConstants.EnumFileMIMEType
import za.co.brivevo.librarydialogs.LibraryDialogsConstants
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.TripType
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumReportExportFormat
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportExportViewModel

/**
 * The export of a report from the report list (or of the trips to CSV from the forced
 * subscription decision): the vehicle, trip type, date range, format and options the report
 * offers, exported with the save button and shared as files.
 */
class FragmentReportExport : FragmentBoilerplateWithAddEdit(), PickerListener {

    /**
     * Non-null only between onCreateView and onDestroyView, so the inflated views are not held
     * once the view is gone.
     */
    private var _binding: FragmentReportExportBinding? = null
    private val binding: FragmentReportExportBinding
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    /**
     * Null until onSetupViewModel sets baseViewModel; the cast is to a nullable type, so an unset
     * view model gives null instead of an exception.
     */
    private val exportViewModel: FragmentReportExportViewModel?
        get() = viewModel as FragmentReportExportViewModel?

    /** Which date the open picker sets. */
    private var selectedDateField: FragmentReportExportViewModel.EnumDateField? = null

    /**
     * Built on first use, once the fragment is attached; with no activity it stays null and every
     * picker call on it is skipped.
     */
    private val dateTimeHelper by lazy { activity?.let { DateTimePicker(it) } }

    /**
     * Registered while the fragment is constructed, since result launchers must be registered
     * before it is created; the share sheet's result is not used.
     */
    private val shareFilesLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val hierarchy = super.createViewHierarchy(inflater, container, savedInstanceState)
        hierarchy.viewGroup?.let {
            // Inflated into the container the base class made and attached to it; if that
            // container is null the binding stays unset and later access throws.
            _binding = DataBindingUtil.inflate<FragmentReportExportBinding>(inflater, R.layout.fragment_report_export, it, true)
            binding.lifecycleOwner = viewLifecycleOwner
            // Each box says what it is
            binding.etTo.setEditTextHint("Vehicle")
            binding.labelTo.setEditTextHint("Trip Type")
            binding.etFrom.setEditTextHint("From")
            binding.etCurrencyRate.setEditTextHint("To")
            binding.etCurrencyOut.setEditTextHint("Format")
        }
        return hierarchy.root
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()
        // The factory builds the view model only on the first request, so one kept across
        // recreation comes back with its choices.
        baseViewModel = activity?.let { hostActivity ->
            ViewModelProvider(this, SavedStateCreatorFactory({ FragmentReportExportViewModel(hostActivity.application) }, this, null))
                .get(FragmentReportExportViewModel::class.java)
        }
        setupParentViewModel()
        // The binding gets the same instance the observers use, so layout expressions and events
        // share one state.
        binding.setViewModel(exportViewModel)
        exportViewModel?.fragmentDoneLive?.observe(viewLifecycleOwner, EventObserver { findNavController().popBackStack() })

        // The field is stored before the picker opens, because onDateSet receives only the date
        // and must know whether it is the range's start or end.
        exportViewModel?.getShowDatePickerLive()?.observe(viewLifecycleOwner, EventObserver { field ->
            selectedDateField = field
            showDatePicker(field)
        })
        exportViewModel?.getShowPopupLive()?.observe(viewLifecycleOwner, EventObserver { popup ->
            val model = exportViewModel ?: return@EventObserver
            when (popup) {
                FragmentReportExportViewModel.EnumExportPopup.Vehicle ->
                    ListPopupHelper.showListPopupFromFragment(this, model.vehicles, binding.etTo, ::vehicleChosen, viewLifecycleOwner)
                FragmentReportExportViewModel.EnumExportPopup.TripType ->
                    ListPopupHelper.showListPopupFromFragment(this, model.tripTypes, binding.labelTo, ::tripTypeChosen, viewLifecycleOwner)
                FragmentReportExportViewModel.EnumExportPopup.Format -> {
                    // The popup lists labels; the format tapped is found again by its position
                    val formats = model.formats()
                    // Tapping the second row calls setFormat(formats[1]); a position outside the
                    // list does nothing.
                    ListPopupHelper.showListPopupFromFragment(this, formats.map { ItemLabelProvider { it.value } }, binding.etCurrencyOut,
                        { _: Any, position: Int -> formats.getOrNull(position)?.let { model.setFormat(it) } }, viewLifecycleOwner)
                }
            }
        })
        exportViewModel?.getShareFilesLive()?.observe(viewLifecycleOwner, EventObserver { files -> shareFiles(files) })
        // The vehicle box opens its popup only once the vehicles are Loaded; in any other state
        // the listener is removed and a tap does nothing.
        exportViewModel?.vehiclePopupState?.observe(viewLifecycleOwner) { state ->
            binding.etTo.setDropDownOnClickListener(if (state == LibraryDialogsListPopupDataState.Loaded) View.OnClickListener { exportViewModel?.onVehicleClick() } else null)
        }
        exportViewModel?.tripTypePopupState?.observe(viewLifecycleOwner) { state ->
            binding.labelTo.setDropDownOnClickListener(if (state == LibraryDialogsListPopupDataState.Loaded) View.OnClickListener { exportViewModel?.onTripTypeClick() } else null)
        }
        // The formats need no loading, so their box is always clickable.
        binding.etCurrencyOut.setDropDownOnClickListener(View.OnClickListener { exportViewModel?.onFormatClick() })
    }

    override fun onPreSetup() {
        super.onPreSetup()
        arguments?.let { bundle ->
            val item = FragmentReportExportArgs.Companion().fromBundle(bundle).reportItem
            // Opened from the forced subscription decision, the export starts in the format it asks for.
            val format = bundle.getSerializable("reportFormat") as? EnumReportExportFormat
            // Initialises only when the report differs from the one the view model already holds,
            // so a kept view model keeps the user's choices; the format is null when the key is
            // missing or holds another type.
            if (exportViewModel?.reportItem?.identifier != item.identifier) exportViewModel?.initWithArguments(item, format)
        }
    }

    private fun vehicleChosen(item: Any, position: Int) {
        (item as? Vehicle)?.let { exportViewModel?.setVehicle(it) }
    }

    private fun tripTypeChosen(item: Any, position: Int) {
        (item as? TripType)?.let { exportViewModel?.setTripType(it) }
    }

    /** The date picker for the range's start or end; no date after today. */
    private fun showDatePicker(field: FragmentReportExportViewModel.EnumDateField) {
        val model = exportViewModel ?: return
        val current = if (field == FragmentReportExportViewModel.EnumDateField.From) model.fromDate() else model.toDate()
        // The picker opens on the date already chosen for that end of the range, or is reset to
        // now when none is set.
        current?.let { dateTimeHelper?.setDate(it.year, it.month, it.day) } ?: dateTimeHelper?.resetToNow()
        dateTimeHelper?.showDatePicker(
            LibraryDialogsConstants.EnumDatePickerStyle.MaterialDesign, null, DeviceHelper.currentLocalMillis(), "CHOOSE",
            if (field == FragmentReportExportViewModel.EnumDateField.From) "FROM" else "TO", this, true
        )
    }

    override fun onDateSet(year: Int, month: Int, day: Int) {
        // A date that arrives with no stored field is dropped.
        selectedDateField?.let { exportViewModel?.onDateSet(it, year, month, day) }
    }

    private fun shareFiles(files: ArrayList<HelperFile>) {
        // Files without a URI are left out of the share.
        val uris = ArrayList<Uri>(files.mapNotNull { it.uri })
        // An export is one CSV or a PDF per vehicle: shared under the type its files have
        val type = EnumFileMIMEType.entries.firstOrNull { type -> files.all { it.file?.extension.equals(type.name, true) } }
        // Two files a.pdf and b.pdf give the entry whose name is pdf, ignoring case, if one
        // exists; a.pdf with b.csv matches no single entry, so None is used. With no files all()
        // is true and the first entry is taken.
        LibraryFileHelper.shareFiles(activity, uris, type ?: EnumFileMIMEType.None, shareFilesLauncher)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not keep the destroyed views alive.
        _binding = null
    }
}
