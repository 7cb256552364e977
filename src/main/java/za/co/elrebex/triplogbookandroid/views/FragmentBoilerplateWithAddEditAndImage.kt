/*
 * Adds an image slot to the parent add/edit fragment. It inflates an image layout into the
 * parent's view group and turns view-model events into a dialog offering Camera, Library, an
 * optional Remove, and Cancel. Each choice goes through a permission or picker step to an
 * activity-result launcher. Camera, picker, gallery and crop results come back through callbacks
 * and are passed to the image view model, which is the parent's view model cast. The binding is
 * valid only between createViewHierarchy and onDestroyView. The camera file is stored on the view
 * model before launch and read back when the camera returns.
 */
package za.co.elrebex.triplogbookandroid.views

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.android.material.floatingactionbutton.FloatingActionButton

import app.cropper.ImageCropperContract
import app.databinding2.BoilerplateImageBindingBase
import app.device.DeviceHelper
import app.event.EventObserver
import app.imagepicker.CameraResultHandler
import app.imagepicker.GalleryResultHandler
import app.imagepicker.LibraryImageHelperCalls as LibraryImageHelper
import app.model2.ViewHierarchy
import app.resources.AndroidUiHelper
import permissions.PermissionHandler
import permissions.PermissionHelper
import permissions.PermissionOptions
import permissions.RequestPermissionsContract

import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.libraryfilehelper.LibraryFileHelper
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionContractResult
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType
import za.co.brivevo.libraryimagecropper.models.LibraryImageCropperLaunchBundle
import za.co.brivevo.libraryimagecropper.models.LibraryImageCropperResult
import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewV2
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.localstorage.StoragePermissionHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModelWithAddEditAndImage

/**
 * Implements the permission, camera and gallery handler interfaces so the helper calls made below
 * (PermissionHelper, LibraryImageHelper, StoragePermissionHelper) can report back into this same
 * object.
 */
open class FragmentBoilerplateWithAddEditAndImage : FragmentBoilerplateWithAddEdit(), PermissionHandler, CameraResultHandler, GalleryResultHandler {

    // Captured before the camera permission request; decides whether a later denial shows the settings dialog
    @Volatile
    private var cameraPermissionRequested = false

    /**
     * Set in createViewHierarchy and cleared in onDestroyView, so the binding does not outlive the
     * fragment's view.
     */
    private var _binding: BoilerplateImageBindingBase? = null
    /**
     * Fails fast with IllegalStateException when read before the view is created or after it is
     * destroyed.
     */
    private val binding: BoilerplateImageBindingBase
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
    /**
     * Assigned only when the parent hierarchy has a view group; setupParentViewModel's observer
     * reads it, so that must run after createViewHierarchy.
     */
    private lateinit var recyclingImageView: LibraryImageDownloaderImageViewV2
    private lateinit var fabOnImageView: FloatingActionButton

    /**
     * The cast gives null when baseViewModel is null, but throws ClassCastException when it is
     * some other type. Every use below goes through ?., so a missing view model silently skips the
     * work.
     */
    val imageViewModel: BoilerplateViewModelWithAddEditAndImage?
        get() = baseViewModel as BoilerplateViewModelWithAddEditAndImage?

    open val addImageTitle: String = "Add Image"
    /**
     * Open text values let subclasses retitle the dialog and the permission messages without
     * overriding the methods that use them.
     */
    open val editImageTitle: String = "Edit Image"
    open val cameraRationaleText: String = "to use your Camera"
    open val storageRationaleText: String = "choose one of your images stored on disk"
    open val storageTitle: String
        get() = ProjectConstants.storagePermissionRationaleTitle()
    open val storageIconRes: Int = R.drawable.ic_storage
    open fun getStorageRationaleMessage(context: Context): String =
        ProjectConstants.storagePermissionRationaleMessage(storageRationaleText, context)

    /**
     * These labels are both the dialog items and the values onImageOptionSelected matches against,
     * so changing one text changes both sides together.
     */
    private val chooseFromLibraryLabel: String = "Choose from Library"
    private val cancelLabel: String = "Cancel"
    private val cameraLabel: String = "Camera"
    private val removeLabel: String = "Remove"
    private val selectImageTitle: String = "Select Image"

    /**
     * The launchers are registered as property initializers, during fragment construction, which
     * the Activity Result API requires before the fragment is created. Both permission flows in
     * this class launch through this one launcher.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(RequestPermissionsContract()) { result ->
            onCameraPermissionResult(result)
        }

    /**
     * The system picker returns null when nothing is chosen; that null is still forwarded to the
     * view model through onImageSelected.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            onPickedUri(uri)
        }

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCameraActivityResult(result)
        }

    private val libraryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onLibraryActivityResult(result)
        }

    private var cropLauncher = registerForActivityResult(ImageCropperContract()) { result ->
        onCropResult(result)
    }

    /**
     * A null result or a plain close is ignored. Otherwise an error goes to onProcessingFailed,
     * and a success passes the main and thumbnail URIs to onDownloadComplete.
     */
    private fun onCropResult(result: LibraryImageCropperResult?) {
        if ((result != null) && !result.imageCropperJustClose) {
            result.imageCropperError?.let { err -> imageViewModel?.onProcessingFailed(err) } ?: imageViewModel?.onDownloadComplete(result.mainUri, result.thumbnailUri)
        }
    }

    private fun onPickedUri(uri: Uri?) {
        onImageSelected(uri, null)
    }

    /**
     * The helper decodes the gallery result and reports through this fragment's
     * GalleryResultHandler callbacks.
     */
    private fun onLibraryActivityResult(it: ActivityResult) {
        LibraryImageHelper.handleGalleryResult(it.resultCode, it.data, this)
    }

    /**
     * When the fragment is detached (no activity), the permission result is dropped and no
     * callback fires.
     */
    private fun onCameraPermissionResult(it: LibraryGeneralHelperPermissionContractResult) {
        activity?.also { ctx ->
            PermissionHelper.onRequestPermissionsResult(it.permissionRequestCode, it.requestedPermissions,
                it.grantedResults, this, ctx)
        }
    }

    /**
     * The index i points into the same array the dialog was built from, so comparing that entry
     * with the labels identifies the choice. Every branch dismisses the dialog before acting.
     */
    fun onImageOptionSelected(imageOptions: Array<CharSequence>, di: DialogInterface, i: Int) {
        when {
            imageOptions[i] == cameraLabel -> {
                di.dismiss()
                requestCameraPermission()
            }
            imageOptions[i] == chooseFromLibraryLabel -> {
                di.dismiss()
                requestExternalStoragePermissionForCameraPicture(false)
            }
            imageOptions[i] == removeLabel -> {
                di.dismiss()
                imageViewModel?.clearImage()
            }
            imageOptions[i] == cancelLabel -> di.dismiss()
        }
    }

    /**
     * The file size is 0 when no camera file was stored. Otherwise the size and URI of the file
     * made in launchCamera let the camera helper inspect what was written.
     */
    private fun onCameraActivityResult(intentResult: ActivityResult) {
        val fileData = imageViewModel?.processedImage.let { if (it != null) LibraryFileHelper.getFileSize(it.file) else 0L }
        val resultCode = intentResult.resultCode
        val data = intentResult.data
        val uri = imageViewModel?.processedImage?.uri
        LibraryImageHelper.handleCameraResult(resultCode, data, this, true, fileData, uri)
    }

    /**
     * Adds each ancestor's top to the view's own top until rootLayout is reached, giving the
     * offset within rootLayout. For example, a view at top 10 inside a layout at top 40 directly
     * under rootLayout gives 50. If rootLayout is not an ancestor, the walk runs to the hierarchy
     * root and sums every view on the way.
     */
    fun getTopOffset(view: View): Int {
        val parent = binding.rootLayout
        var yOffset = view.top
        var currentView: ViewParent? = view.parent
        // Non-view ancestors are skipped, only views add their top offset
        while (currentView != null && currentView != parent) {
            if (currentView is View) {
                yOffset += currentView.top
            }
            currentView = currentView.parent
        }
        return yOffset
    }

    /**
     * The temp JPEG is stored on the view model before launch, because onCameraActivityResult
     * reads it back. If the file cannot be created, nothing is launched and no message is shown.
     * Any exception shows a generic message and is logged.
     */
    fun launchCamera() {
        try {
            activity?.also {
                val externalFile = LibraryFileHelper.createTempJpgInPictures(it, "za.co.elrebex.triplogbookandroid")
                if (externalFile != null) {
                    imageViewModel?.processedImage = externalFile
                    if (!LibraryImageHelper.launchCamera(DeviceHelper.errorTag(20), it, externalFile.uri, cameraLauncher)) {
                        imageViewModel?.showMessageRes(R.string.cant_find_camera)
                    }
                }
            }
        } catch (e: Exception) {
            imageViewModel?.showMessage("Something went wrong.")
            imageViewModel?.logRecord("Error", "Error launching camera intent", e.localizedMessage ?: e.toString(), false, false)
        }
    }

    /**
     * Open so subclasses can change how the crop screen is started; crop requests from the view
     * model arrive here.
     */
    open fun launchCrop(withBundle: LibraryImageCropperLaunchBundle) {
        cropLauncher.launch(withBundle)
    }

    fun launchLibrary() {
        try {
            activity?.also {
                if (!LibraryImageHelper.launchGallery(DeviceHelper.errorTag(20), selectImageTitle, it, libraryLauncher)) {
                    imageViewModel?.showMessageRes(R.string.cant_find_library)
                }
            }
        } catch (e: Exception) {
            imageViewModel?.showMessage("Something went wrong.")
            imageViewModel?.logRecord("Error", "Error launching library intent", e.localizedMessage ?: e.toString(), false, false)
        }
    }

    /**
     * Shows a two-button dialog whose SETTINGS action opens the app's details screen. For a type
     * other than Camera or StorageReadImages, the dialog still appears, with empty title and
     * message and no icon.
     */
    override fun onLibraryGeneralHelperPermissionsBlocked(forType: LibraryGeneralHelperPermissionType) {
        // User has blocked - user needs to go into app settings to allow
        try {
            activity?.also {
                val settingsAction: () -> Unit = {
                    AndroidUiHelper.openAppDetailsSettings(requireActivity(), null)
                }
                var title = ""
                var message = ""
                val icon = when (forType) {
                    LibraryGeneralHelperPermissionType.Camera -> {
                        title = "Insufficient Camera Permission"
                        message = ProjectConstants.cameraPermissionBlockedMessage(cameraRationaleText, it)
                        ContextCompat.getDrawable(requireActivity(), R.drawable.camerafront)
                    }
                    LibraryGeneralHelperPermissionType.StorageReadImages -> {
                        title = ProjectConstants.storagePermissionBlockedTitle()
                        message = ProjectConstants.storagePermissionBlockedMessage(storageRationaleText, it)
                        ContextCompat.getDrawable(requireActivity(), R.drawable.photo_library)
                    }
                    else -> null
                }
                LibraryDialogsAlertCustom01Helper.showTwoButtonAlert(title, message,
                    this, true, icon, "CANCEL", null,
                    secondButtonText = "SETTINGS", secondButtonAction = settingsAction)
            }
        } catch (e: Exception) {
            Log.e(fragmentTag, "Exception in onLibraryGeneralHelperPermissionsBlocked", e)
        }
    }

    /**
     * Records whether the camera permission had already been requested before this attempt.
     * onPermissionStillDenied uses that flag to tell a repeat denial from a first one. The helper
     * may show its own rationale before running the lambda that starts the real request.
     */
    fun requestCameraPermission() {
        val context = this.context ?: return
        val type = LibraryGeneralHelperPermissionType.Camera
        cameraPermissionRequested = PermissionHelper.getStatus(type, context.applicationContext).wasRequested
        StoragePermissionHelper.askCameraPermission(context, cameraRationaleText, null, this) { launchCameraPermissionRequest() }
    }

    private fun launchCameraPermissionRequest() {
        val type = LibraryGeneralHelperPermissionType.Camera
        val options = PermissionOptions(type, true, true)
        try {
            activity?.also {
                PermissionHelper.requestPermission(it, type, options, this, cameraPermissionLauncher)
            }
        } catch (e: Exception) {
            Log.e(fragmentTag, "Exception in requestCameraPermission", e)
        }
    }

    /**
     * When the system photo picker exists, no storage permission is needed and it is launched
     * directly, so singleSelect is not used on that path. Otherwise, once the storage prompt is
     * accepted, the runtime permission is requested; a grant reaches onPermissionGranted, which
     * opens the gallery through launchLibrary.
     */
    private fun requestExternalStoragePermissionForCameraPicture(singleSelect: Boolean) {
        activity?.let { ctx ->
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(ctx)) {
                pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                val appContext = ctx.applicationContext
                StoragePermissionHelper.askStoragePermissionForImages(appContext, ctx, this, storageRationaleText) {
                    val type = LibraryGeneralHelperPermissionType.StorageReadImages
                    val options = PermissionOptions(type, true, singleSelect)
                    try {
                        // Launch the runtime permission here.
                        activity?.also {
                            PermissionHelper.requestPermission(it, type, options, this, cameraPermissionLauncher)
                        }
                    } catch (e: Exception) {
                        Log.e(fragmentTag, "Exception in requestExternalStoragePermissionForCameraPicture", e)
                    }
                }
            }
        }
    }

    /**
     * Remove is offered only when forWiping is true, and that case also uses the edit title
     * instead of the add title.
     */
    private fun showImageOptionsDialog(forWiping: Boolean) {
        val ctx = context ?: return
        val imageOptions =
            if (forWiping)
                arrayOf<CharSequence>(cameraLabel, chooseFromLibraryLabel, removeLabel, cancelLabel)
            else
                arrayOf<CharSequence>(cameraLabel, chooseFromLibraryLabel, cancelLabel)
        val builder = AlertDialog.Builder(ctx)
        if (forWiping) {
            builder.setTitle(editImageTitle)
        } else {
            builder.setTitle(addImageTitle)
        }
        builder.setItems(imageOptions) { di, i ->
            onImageOptionSelected(imageOptions, di, i)
        }
        builder.show()
    }

    /**
     * Copies the picked URI into a cache file named with a timestamp, so the view model gets a
     * file URI owned by the app. With no context, a null URI, or a failed copy, the original URI
     * is passed on unchanged.
     */
    override fun onImageSelected(uri: Uri?, bitmap: Bitmap?) {
        try {
            if (uri != null && context != null) {
                val extFile = LibraryFileHelper.copyUriToCacheFile(uri, requireContext().applicationContext, "za.co.elrebex.triplogbookandroid", DeviceHelper.timestampString())
                imageViewModel?.onImageSelected(extFile.uri, bitmap)
            } else {
                imageViewModel?.onImageSelected(uri, bitmap)
            }
        } catch (e: Exception) {
            imageViewModel?.onImageSelected(uri, bitmap)
        }
    }

    /**
     * The CONTINUE button restarts the matching request. For storage, that goes back through the
     * photo-picker check with singleSelect set to true.
     */
    override fun onLibraryGeneralHelperPermissionsShowRationale(forType: LibraryGeneralHelperPermissionType) {
        when (forType) {
            LibraryGeneralHelperPermissionType.Camera -> context?.let { ctx ->
                val continueAction: () -> Unit = { launchCameraPermissionRequest() }
                LibraryDialogsAlertCustom01Helper.showOneButtonAlert("Camera Permission",
                    ProjectConstants.cameraPermissionRationaleMessage(cameraRationaleText, ctx), this, true,
                    ProjectGeneralHelper.getDrawable(context, R.drawable.camerafront), "CONTINUE", continueAction)
            }
            LibraryGeneralHelperPermissionType.StorageReadImages -> context?.let { ctx ->
                val continueAction: () -> Unit = { requestExternalStoragePermissionForCameraPicture(true) }
                LibraryDialogsAlertCustom01Helper.showOneButtonImageAlert(storageTitle,
                    getStorageRationaleMessage(ctx), this, true, ProjectGeneralHelper.getDrawable(context, storageIconRes), "CONTINUE", continueAction,
                    imageSizeDp = 25)
            }
            else -> {
            }
        }
    }

    /**
     * clearImage is not used here; the URI and bitmap go straight to the view model.
     */
    override fun onImageResult(uri: Uri?, clearImage: Boolean, bitmap: Bitmap?) {
        imageViewModel?.onImageSelected(uri, bitmap)
    }

    /**
     * A granted permission leads straight to its launcher: the camera for Camera, the gallery for
     * StorageReadImages; other types do nothing.
     */
    override fun onPermissionGranted(forType: LibraryGeneralHelperPermissionType) {
        when (forType) {
            LibraryGeneralHelperPermissionType.Camera -> launchCamera()
            LibraryGeneralHelperPermissionType.StorageReadImages -> launchLibrary()
            else -> {
            }
        }
    }

    override fun onLibraryGeneralHelperPermissionsProblemWithImplementation(forType: LibraryGeneralHelperPermissionType) {
        imageViewModel?.logRecord("Permissions", "onLibraryGeneralHelperPermissionsProblemWithImplementation",
            "Problem With Implementation with permission for type: ${forType.displayName}", true, true)
    }

    /**
     * For the camera, the blocked dialog appears only when the permission had been requested
     * before this attempt. A first denial calls onCropCancelled instead. A storage denial calls
     * onCropDismissed.
     */
    override fun onPermissionStillDenied(forType: LibraryGeneralHelperPermissionType) {
        when (forType) {
            LibraryGeneralHelperPermissionType.Camera -> {
                if (cameraPermissionRequested) {
                    onLibraryGeneralHelperPermissionsBlocked(forType)
                } else {
                    imageViewModel?.onCropCancelled()
                }
            }
            LibraryGeneralHelperPermissionType.StorageReadImages -> {
                imageViewModel?.onCropDismissed()
            }
            else -> {
            }
        }
    }

    override fun onRequestRequired(forType: LibraryGeneralHelperPermissionType, options: PermissionOptions) {
    }

    /**
     * Both cancel callbacks show the same cant_find_library message.
     */
    override fun onCancel() {
        imageViewModel?.showMessageRes(R.string.cant_find_library)
    }

    override fun onSelectionCancelled() {
        imageViewModel?.showMessageRes(R.string.cant_find_library)
    }

    /**
     * Inflates the image layout into the parent's view group, attached to it. The returned
     * hierarchy keeps the parent's root but exposes rootLayout as the view group for the next
     * layer. If the parent gives no view group, the binding read here throws
     * IllegalStateException.
     */
    override fun createViewHierarchy(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewHierarchy {
        val hierarchy = super.createViewHierarchy(inflater, container, savedInstanceState)
        hierarchy.viewGroup?.let {
            _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boilerplate_with_add_edit_and_image, it, true)
            binding.apply {
                setLifecycleOwner(viewLifecycleOwner)
                recyclingImageView = imageView.theImageView
                fabOnImageView = fab
            }
        }
        return ViewHierarchy(hierarchy.root, binding.rootLayout)
    }

    /**
     * The binding is cleared after the parent's teardown, so any binding use during
     * super.onDestroyView still works.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Needs the binding, so it must follow createViewHierarchy. The fab observer uses !!, which
     * throws if a null value is posted. The three event observers open the options dialog, the
     * picker or permission flow, and the crop screen.
     */
    override fun setupParentViewModel() {
        super.setupParentViewModel()
        binding.apply {
            setViewModel(imageViewModel)
            setLifecycleOwner(viewLifecycleOwner)
            imageViewModel?.fabVisibleData?.observe(viewLifecycleOwner) { enabled ->
                recyclingImageView.isEnabled = enabled!!
                fabOnImageView.isEnabled = enabled
            }
            imageViewModel?.removeEnabledData?.observe(viewLifecycleOwner, EventObserver { showImageOptionsDialog(it) })
            imageViewModel?.cropLaunchData?.observe(viewLifecycleOwner, EventObserver { requestExternalStoragePermissionForCameraPicture(false) })
            imageViewModel?.cropRequestData?.observe(viewLifecycleOwner, EventObserver { launchCrop(it) })
        }
    }

    /**
     * For a new record, a newly chosen image counts as unsaved even when the form fields are
     * unchanged. For an existing record, a new image counts in both cases, and a pending change
     * counts only when an original image is set. For example, an existing record with no original
     * image and only hasPendingChange true falls back to the parent's result. Without an image
     * view model, only the parent's check applies.
     */
    override fun hasUnsavedChanges(): Boolean {
        val imgVmodel = imageViewModel ?: return super.hasUnsavedChanges()
        return if (imgVmodel.isNewRecord()) {
            // If there is an image changed then we should save - otherwise check the other properties
            super.hasUnsavedChanges() || imgVmodel.newSourcePair != null
        } else {
            var unsaved: Boolean = super.hasUnsavedChanges()
            if (imgVmodel.isOriginalSet()) {
                if (imgVmodel.newSourcePair != null)
                    unsaved = true
                else if (imgVmodel.hasPendingChange)
                    unsaved = true
            } else if (imgVmodel.newSourcePair != null) {
                unsaved = true
            }
            unsaved
        }
    }

}
