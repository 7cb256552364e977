/*
 * Screen that drives backup and restore of app data through FragmentBackupsViewModel. It builds
 * the view model in onSetupViewModel, observes its one-shot events and answers each with a dialog,
 * a file picker or a share sheet, then passes the user's choices back to the view model. A restore
 * starts when a URI arrives from the picker launcher or from navigation arguments: its text goes
 * to loadBackupFile, and the view model then emits restoreFileDate for confirmation. A backup
 * starts from backupPrompt, calls createBackup with the signed-in user id, and ends when saveFile
 * hands over a file to share through saveDocumentLauncher. The binding exists only between
 * onCreateView and onDestroyView.
 */
package za.co.elrebex.triplogbookandroid.views

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding2.BackupsBindingBase
import app.device.DeviceHelper
import app.event.EventObserver
import app.filehelper.HelperFile
import app.resources.AndroidUiHelper
import app.ui.library.BaseListAdapter
import app.util.SavedStateCreatorFactory
import adapters.BackupsAdapter
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.libraryfilehelper.LibraryFileHelper
import za.co.brivevo.libraryfilehelper.LibraryFileHelperConstants.EnumFileMIMEType
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel.BackupRestoreAction

class FragmentBackups : FragmentBoilerplateWithRecyclerView() {
    /**
     * Holds a value only between onCreateView and onDestroyView, so reading binding outside that
     * window throws.
     */
    private var _binding: BackupsBindingBase? = null

    override var fragmentTag = FragmentBackups::class.simpleName
    private val title = "Profile Information"

    /**
     * The launchers are property initializers, so registration happens before the fragment is
     * created, as the Activity Result API requires. A non-OK result is ignored; an OK result with
     * no data reaches handleSelectedUri as null and shows the invalid-file error.
     */
    private val openDocumentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) handleSelectedUri(result.data?.data)
        }

    /**
     * Any result, OK or not, calls completeBackup, so the view model finishes the backup even if
     * the share sheet is dismissed. Only an OK result shows the success dialog, because
     * showActionResult does nothing when success is false.
     */
    private val saveDocumentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val saved = result.resultCode == Activity.RESULT_OK
            backupsViewModel?.completeBackup()
            showActionResult(BackupRestoreAction.Backup, saved)
        }

    /**
     * Yields null while there is no view model, so creating the adapter relies on the view model
     * already being available.
     */
    override fun createDefaultAdapter(): BaseListAdapter? = backupsViewModel?.let(::BackupsAdapter)

    private val binding: BackupsBindingBase
        get() = _binding
            ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    /**
     * Example: backupWarningText reads "Before you create a backup, ensure you are Signed In. Tap
     * '<sign_in string>' on the Main Menu".
     */
    private val backupWarningText
        get() = "Before you create a backup" + signInHint

    private val restoreWarningText
        get() = "Before you restore your data" + signInHint

    /**
     * getString needs an attached context; these getters are read only inside dialog callbacks.
     */
    private val signInHint
        get() = ", ensure you are Signed In. Tap '${getString(R.string.sign_in)}' on the Main Menu"

    /**
     * Every use goes through ?., so while this is null the calls are skipped rather than failing.
     */
    private val backupsViewModel: FragmentBackupsViewModel?
        get() = viewModel as FragmentBackupsViewModel?

    override fun onPreSetup() {
        super.onPreSetup()
        // If the view model is not yet available here, both load and any argument-driven restore
        // are skipped by the null-safe calls.
        backupsViewModel?.load()

        // A restore may be requested with a backup file opened from outside the app
        arguments?.let {
            val args = BackupsFragmentArgs.fromBundle(it)
            val backupFromExternalSource = args.backupFromExternalSource
            val backupFromExternalSourceFileUri = args.backupFromExternalSourceFileUri
            // Clearing the arguments after reading them keeps a later onPreSetup on this fragment
            // from starting the same external restore again.
            arguments?.clear()

            if (backupFromExternalSource) handleSelectedUri(backupFromExternalSourceFileUri)
        }
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // Scoped to this fragment, ViewModelProvider returns the existing instance on later calls,
        // and the factory lambda runs only when none exists. With no host activity, baseViewModel
        // becomes null and every observer below is skipped.
        baseViewModel = activity?.let { hostActivity ->
            ViewModelProvider(this, SavedStateCreatorFactory(
                { FragmentBackupsViewModel(hostActivity.application) },
                this,
                null
            ))[FragmentBackupsViewModel::class.java]
        }

        setupParentViewModel()
        // Needs the layout already inflated by onCreateView, or binding throws.
        binding.viewModel = backupsViewModel

        // Each emitted list is submitted whole to the adapter, which must be the BackupsAdapter
        // from createDefaultAdapter for the cast to succeed.
        backupsViewModel?.items?.observe(viewLifecycleOwner, Observer { items ->
            (recyclerView.adapter as BackupsAdapter).submitItems(items)
        })

        backupsViewModel?.backupPrompt?.observe(viewLifecycleOwner, EventObserver {
            LibraryDialogsAlertCustom01Helper.showTwoActionFragmentDialog(
                "Back up your Road Ledger data?",
                "Do not close the application until the process completes.",
                this,
                true,
                ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_alert_backup),
                "CANCEL",
                null,
                false,
                "BACKUP",
                {
                    val userId = DataApi.getAuthInfo()?.userId
                    // With a user id, createBackup starts. With no auth info or no id, the sign-in
                    // dialog showing backupWarningText appears instead and nothing is backed up.
                    userId?.let { backupsViewModel?.createBackup(it) } ?: LibraryDialogsAlertCustom01Helper.showOkFragmentDialog(title, backupWarningText, this, true, ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_alert_account))
                }
            )
        })

        // Reopens the picker directly, without the "Choose File Again" dialog.
        backupsViewModel?.retryPicker?.observe(viewLifecycleOwner, EventObserver { launchDocumentPicker(false) })

        backupsViewModel?.restoreFileDate?.observe(viewLifecycleOwner, EventObserver { selectedFileDate ->
            val restoreAction: () -> Unit = { DataApi.getAuthInfo()?.userId?.let { backupsViewModel?.restoreFromFile(it) } ?: LibraryDialogsAlertCustom01Helper.showOkFragmentDialog(title, restoreWarningText, this, true, ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_alert_account)) }
            // CANCEL routes here so the view model learns the confirmed restore was declined.
            val cancelAction: () -> Unit = { backupsViewModel?.cancelRestore() }

            LibraryDialogsAlertCustom01Helper.showThreeActionFragmentDialog(
                "Restore your Road Ledger data?",
                "This will overwrite all your data with the information contained in this file created on $selectedFileDate" +
                        ".\n\nThis CANNOT be undone.\n\n Do not close the application until the process completes.",
                this, true,
                ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_alert_restore),
                "I understand", "CANCEL", cancelAction, false, false,
                "RESTORE", restoreAction, false, true
            )
        })

        // saveBackupFile shares the supplied file; the share result arrives in
        // saveDocumentLauncher.
        backupsViewModel?.saveFile?.observe(viewLifecycleOwner, EventObserver(::saveBackupFile))

        backupsViewModel?.restoreError?.observe(viewLifecycleOwner, EventObserver { message ->
            LibraryDialogsAlertCustom01Helper.showOkFragmentDialog(
                "Failed To Restore",
                message,
                this,
                true,
                ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_alert_restore)
            )
        })

        backupsViewModel?.restoreDone?.observe(viewLifecycleOwner, EventObserver {
            // A restore is always reported as successful here; the message then depends on
            // hasBackupFile.
            showActionResult(BackupRestoreAction.Restore, true)
        })

        backupsViewModel?.reminderOptions?.observe(viewLifecycleOwner, EventObserver { dialogData ->
            LibraryDialogsAlertCustom01Helper.showPickerFragmentDialog(
                "Reminder Interval",
                "Select your backup reminder interval.",
                this,
                true,
                ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_alert_backup_reminder),
                dialogData.theItemsToChooseFrom, dialogData.theSelectedItem, "SET",
                { item ->
                    val now = DeviceHelper.utcNowMillis()
                    // If the picker returns no item, "N" is passed as the value, together with the
                    // current UTC time in milliseconds.
                    backupsViewModel?.applyReminder(item?.value ?: "N", now)
                }, false, false
            )
        })

        backupsViewModel?.appDetailsRequest?.observe(viewLifecycleOwner, EventObserver {
            AndroidUiHelper.openAppDetailsSettings(activity, null)
        })
    }

    private fun launchDocumentPicker(failedLoadMessage: Boolean) {
        // true shows an explanation first and opens the picker only after OK. This path is used
        // after a read failure, so the user knows why the picker reappears.
        if (failedLoadMessage) {
            LibraryDialogsAlertCustom01Helper.showOneActionPositionFragmentDialog(
                "Choose File Again",
                "There was a problem loading the file. Please choose the file again.",
                this,
                true,
                ProjectGeneralHelper.getDrawable(context, R.drawable.ic_alert_backup),
                "OK",
                { openDocumentPicker() }
            )
        } else {
            openDocumentPicker()
        }
    }

    private fun openDocumentPicker() {
        try {
            // Any exception from launching is caught and shown in a dialog with its localized
            // message, or with the exception itself when that message is null.
            LibraryFileHelper.launchFilePicker("*/*", openDocumentLauncher)
        } catch (e: Exception) {
            LibraryDialogsAlertCustom01Helper.showOkFragmentDialog(
                "Choosing File",
                "Unable to choose file:  ${e.localizedMessage ?: e}",
                this,
                true,
                ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_alert_warning)
            )
        }
    }

    private fun handleSelectedUri(uri: Uri?) {
        // Returns silently when detached, since reading the URI needs a Context.
        val context = context ?: return

        if (uri != null) {
            try {
                // Reads the whole file as text for loadBackupFile. Any exception while reading
                // leads to the "Choose File Again" dialog and a fresh picker.
                backupsViewModel?.loadBackupFile(LibraryFileHelper.readTextFromUri(uri, context))
            } catch (_: Exception) {
                launchDocumentPicker(true)
            }
        } else {
            // Falls back to "Support" when there is no activity to resolve the string.
            val contactUsOption = activity?.applicationContext?.getString(R.string.contact_us) ?: "Support"
            val message =
                "There is a problem with the file you've chosen.  Please ensure that it is a valid backup file that was created with Road Ledger.\n\n" +
                        "If you are selecting the correct file, please let us know about this issue via '$contactUsOption' on the Main Menu."

            // A null URI is reported through the view model rather than by a dialog shown here.
            backupsViewModel?.showInvalidFileError(message)
        }
    }

    private fun saveBackupFile(file: HelperFile) {
        // Wraps the single file URI in a list with MIME type None and passes saveDocumentLauncher,
        // so the outcome is handled in that launcher's callback.
        LibraryFileHelper.shareFiles(
            activity,
            ArrayList<Uri>().apply { add(file.uri) },
            EnumFileMIMEType.None,
            saveDocumentLauncher
        )
    }

    private fun showActionResult(action: BackupRestoreAction, success: Boolean) {
        // Failures show nothing here; restore failures reach the user through the restoreError
        // observer instead.
        if (success) {
            LibraryDialogsAlertCustom01Helper.showOkFragmentDialog(
                when (action) {
                    BackupRestoreAction.Backup -> "Success"
                    BackupRestoreAction.Restore -> "Restore Complete"
                },
                when (action) {
                    BackupRestoreAction.Backup -> "The date and file name of the this backup is saved for your reference."
                    // When the view model is null, hasBackupFile is treated as false.
                    BackupRestoreAction.Restore -> ProjectConstants.restoreCompleteMessage(backupsViewModel?.hasBackupFile() ?: false)
                },
                this,
                true,
                ProjectGeneralHelper.getDrawable(
                    activity,
                    when (action) {
                        BackupRestoreAction.Backup -> R.drawable.ic_alert_backup
                        BackupRestoreAction.Restore -> R.drawable.ic_alert_restore
                    }
                )
            )
        }
    }

    // The backups layout is inflated into the content container created by the base fragment
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = super.createViewHierarchy(inflater, container, savedInstanceState).run {
        // If the base hierarchy has no viewGroup, no binding is created and the later binding
        // access in onSetupViewModel throws. Passing true attaches the inflated layout to that
        // container.
        viewGroup?.let {
            _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_backups, it, true)
            // Uses the view's lifecycle so LiveData in layout expressions stops updating once the
            // view is destroyed, even though the fragment lives on.
            binding.lifecycleOwner = viewLifecycleOwner
        }

        root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // remains.
        _binding = null
    }
}
