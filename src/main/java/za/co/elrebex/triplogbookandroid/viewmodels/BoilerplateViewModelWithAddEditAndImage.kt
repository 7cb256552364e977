/*
 * A base view model for add and edit screens that carry one image. It tracks whether the record
 * has an original image, a newly cropped one or none, and turns that into LiveData for the screen:
 * the image drawable, name text, fab icon and visibility, the progress spinner, and remove-enabled
 * and crop-request events. Picking an image runs onImageSelected, then launchCrop, which posts a
 * crop bundle. The result comes back through onDownloadComplete, onCropCancelled, onCropDismissed
 * or onProcessingFailed. Each state change funnels through updateFabState, which reads
 * imageCrudType, newSourcePair, originalUri and imageUrl to pick what to show.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import base.AddEditViewModel
import androidx.core.content.ContextCompat
import app.device.DeviceHelper
import app.resources.AndroidUiHelper
import app.event.Event
import app.filehelper.HelperFile
import androidx.lifecycle.LiveData
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.net.URL
import kotlin.Pair
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import za.co.brivevo.libraryfilehelper.LibraryFileHelper
import za.co.brivevo.libraryimagecropper.models.LibraryImageCropperAspectRatio
import za.co.brivevo.libraryimagecropper.models.LibraryImageCropperLaunchBundle
import za.co.brivevo.libraryimagecropper.util.LibraryImageCropperConstants
import za.co.brivevo.libraryimagedownloader.models.LibraryImageDownloaderMainThumbPair
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

open class BoilerplateViewModelWithAddEditAndImage(
    app: Application
) : AddEditViewModel(app) {

    var originalUri: Uri? = null
    var pendingUri: Uri? = null
    /**
     * Set to true by setNewSource and clearImage and never reset in this class, so once the user
     * picks or clears an image it stays true.
     */
    var hasPendingChange: Boolean = false
        protected set
    /**
     * Set from originalUri in onDataLoaded, or directly through setOriginalSet; nothing else in
     * this class changes it.
     */
    private var hasOriginalSource: Boolean = false
    var processedImage: HelperFile? = null
    /**
     * True only when the pending change leaves a new image in place; after clearImage the type is
     * None, so this is false even though a change is pending.
     */
    protected val hasNewSourceChange: Boolean
        get() = hasPendingChange &&
                imageCrudType == ProjectConstants.EnumImageCRUDType.NewSource
    fun isOriginalSet(): Boolean
        = hasOriginalSource
    protected var imageUrl: URL? = null
    /**
     * Incremented before each crop so each crop gets its own cache file names, e.g. with the
     * default prefix the second crop writes default2.jpg and default2-thumb.jpg.
     */
    protected var imageCounter: Int = 0
    protected open var imageName: String? = null
    protected open var placeholderResId: Int? = null
    /**
     * Only setNewSource fills this pair; cancel, dismiss, processing failure, a failed download
     * and clearImage all set it back to null.
     */
    var newSourcePair: LibraryImageDownloaderMainThumbPair? = null
        private set
    protected val hasNewSourcePair: Boolean
        get() = newSourcePair != null

    protected open var editFabIconRes: Int = R.drawable.ic_edit_24
    protected open var addFabIconRes: Int = R.drawable.ic_add_24
    protected open var loadingFabIconRes: Int = R.drawable.ic_loading_24

    protected val imageMutable = MutableLiveData<Any>()
    /**
     * The JVM getter name is changed because imageDrawableData below claims getImageData, which
     * this property's getter would otherwise also use.
     */
    @get:JvmName("getImageAny")
    val imageData: LiveData<Any> = imageMutable
    protected val nameMutable = MutableLiveData<String?>()
    val nameData: LiveData<String?> = nameMutable
    protected val fabIconMutable = MutableLiveData<Any>()
    @get:JvmName("getFabIconAny")
    val fabIconData: LiveData<Any> = fabIconMutable
    protected val fabVisibleMutable = MutableLiveData(true)
    val fabVisibleData: LiveData<Boolean> = fabVisibleMutable
    /** The image and fab icon as the drawables the image binding shows */
    @get:JvmName("getImageData")
    val imageDrawableData: LiveData<android.graphics.drawable.Drawable?> = imageMutable.map { it as? android.graphics.drawable.Drawable }
    @get:JvmName("getFabIconData")
    val fabIconDrawableData: LiveData<android.graphics.drawable.Drawable?> = fabIconMutable.map { it as? android.graphics.drawable.Drawable }
    protected val progressVisibleMutable = MutableLiveData(false)
    val progressVisibleData: LiveData<Boolean> = progressVisibleMutable
    protected val removeEnabledMutable = MutableLiveData<Event<Boolean>>()
    val removeEnabledData: LiveData<Event<Boolean>> = removeEnabledMutable
    protected val cropLaunchMutable = MutableLiveData<Event<LibraryImageCropperLaunchBundle>>()
    val cropLaunchData: LiveData<Event<LibraryImageCropperLaunchBundle>> = cropLaunchMutable

    /**
     * Drives updateFabState and updateRemoveEnabled: None means no image, OriginalSource means the
     * stored image and NewSource means a freshly cropped one.
     */
    protected var imageCrudType: ProjectConstants.EnumImageCRUDType =
        ProjectConstants.EnumImageCRUDType.None
    protected open var filePrefix: String = "default"
    protected open var aspectRatio: LibraryImageCropperAspectRatio =
        LibraryImageCropperAspectRatio(1f, 1f)
    private var fixedAspectEnabled: Boolean = true
    protected open val isFixedAspectEnabled: Boolean
        get() = fixedAspectEnabled
    protected open var outputSize: Int = 410
    private var createThumbnail: Boolean = true
    protected open val isCreateThumbnail: Boolean
        get() = createThumbnail
    protected open var jpegQuality: Int = 100
    private var allowRotation: Boolean = true
    protected open val isAllowRotation: Boolean
        get() = allowRotation
    protected open var compressionFormat: LibraryImageCropperConstants.EnumLibraryImageCropperCompressionFormat =
        LibraryImageCropperConstants.EnumLibraryImageCropperCompressionFormat.JPEG
    protected open var compressionQuality: LibraryImageCropperConstants.EnumLibraryImageCropperCompressionJPEGQuality =
        LibraryImageCropperConstants.EnumLibraryImageCropperCompressionJPEGQuality.Highest

    protected open var errorMessageRes: Int = R.string.error_image_load_failed

    /**
     * Posted once per launchCrop and wrapped in Event so an observer can tell a request it has
     * already handled from a new one.
     */
    protected val cropRequestMutable = MutableLiveData<Event<LibraryImageCropperLaunchBundle>>()
    val cropRequestData: LiveData<Event<LibraryImageCropperLaunchBundle>> = cropRequestMutable

    /**
     * The starting type comes from originalUri alone, so originalUri must be set before this runs
     * or the screen starts in the empty Add state.
     */
    override fun onDataLoaded() {
        if (originalUri != null) {
            hasOriginalSource = true
            imageCrudType = ProjectConstants.EnumImageCRUDType.OriginalSource
        } else {
            hasOriginalSource = false
            imageCrudType = ProjectConstants.EnumImageCRUDType.None
        }
        updateFabState()
        super.onDataLoaded()
    }

    /**
     * Both names share one timestamp reading so they pair up, e.g. prefix "default" and id "42"
     * give "default-42-T.jpg" and "default-42-T-thumb.jpg" for timestamp T.
     */
    fun createFileNames(uniqueIdentifierToUse: String): Pair<String, String> {
        val timestamp = DeviceHelper.timestampString()
        val mainFileName = "$filePrefix-$uniqueIdentifierToUse-$timestamp.jpg"
        val thumbFileName = "$filePrefix-$uniqueIdentifierToUse-$timestamp-thumb.jpg"
        return Pair(mainFileName, thumbFileName)
    }

    /**
     * Destinations sit in the app cache directory; the source Uri is passed through untouched and
     * the cropper settings come from the overridable properties.
     */
    fun launchCrop(uri: Uri) {
        imageCounter++
        val original = Uri.fromFile(
            File(
                getApplication<Application>().applicationContext.cacheDir,
                filePrefix + imageCounter + ".jpg"
            )
        )
        val thumbnail = Uri.fromFile(
            File(
                getApplication<Application>().applicationContext.cacheDir,
                filePrefix + imageCounter + "-thumb.jpg"
            )
        )
        // The constructor arguments are positional, so their order here must match the bundle's
        // parameter list.
        val bundle = LibraryImageCropperLaunchBundle(
            getApplication<Application>().getString(R.string.ab_title_crop_image),
            uri,
            original,
            aspectRatio,
            isFixedAspectEnabled,
            outputSize,
            isCreateThumbnail,
            jpegQuality,
            // A thumbnail destination is only handed over when thumbnails are wanted
            if (isCreateThumbnail) thumbnail else null,
            isAllowRotation,
            compressionFormat,
            compressionQuality,
            LibraryImageCropperConstants.EnumLibraryImageCropperScreenOrientation.Portrait
        )
        // Setting value needs the main thread; the bitmap path calls this from viewModelScope,
        // whose coroutines run on the main dispatcher by default.
        cropRequestMutable.value = Event(bundle)
    }

    /**
     * Only the new pair is dropped and imageCrudType is kept, so if the type was already NewSource
     * the screen falls back to the Add state with the placeholder.
     */
    fun onCropCancelled() {
        clearNewSourcePair()
    }

    fun onCropDismissed() {
        clearNewSourcePair()
    }

    /**
     * Removing is offered for any image state except None, the original image included.
     */
    fun updateRemoveEnabled() {
        if (imageCrudType == ProjectConstants.EnumImageCRUDType.None) {
            removeEnabledMutable.value = Event(false)
        } else {
            removeEnabledMutable.value = Event(true)
        }
    }

    open fun refreshRemoveState() {
        updateRemoveEnabled()
    }

    /**
     * The throwable's own message is shown when present; a null throwable or null message falls
     * back to errorMessageRes.
     */
    fun onProcessingFailed(throwable: Throwable?) {
        clearNewSourcePair()
        val message = throwable
            ?.message
        if (message != null) {
            showMessage(message)
        } else {
            showMessageRes(errorMessageRes)
        }
    }

    /**
     * Both Uris are required; if either is missing nothing is applied and the error resource is
     * shown.
     */
    fun onDownloadComplete(mainUri: Uri?, thumbnailUri: Uri?) {
        if (mainUri != null && thumbnailUri != null) {
            setNewSource(mainUri, thumbnailUri)
        } else {
            newSourcePair = null
            showMessageRes(errorMessageRes)
        }
    }

    /**
     * A Uri is preferred over a bitmap when both are given; with neither, only an error message is
     * shown.
     */
    fun onImageSelected(uri: Uri?, bitmap: Bitmap?) {
        if (uri != null) {
            launchCrop(uri)
        } else if (bitmap != null) {
            // The bitmap is written to a file first so the cropper can work from a Uri
            viewModelScope.launch {
                val context = getApplication<Application>().applicationContext
                val targetFile = LibraryFileHelper.saveBitmapImageReturnFile(
                    context,
                    bitmap,
                    DeviceHelper.timestampString(),
                    DeviceHelper.errorTag(20)
                )
                // The saved file is kept here while its Uri goes to the cropper.
                processedImage = targetFile
                launchCrop(targetFile.uri)
            }
        } else {
            showMessageRes(R.string.error_image_process_failed)
        }
    }

    /**
     * The change is marked pending even though nothing new is set, so a save can tell an explicit
     * removal apart from no change at all.
     */
    fun clearImage() {
        newSourcePair = null
        imageCrudType = ProjectConstants.EnumImageCRUDType.None
        hasPendingChange = true
        updateFabState()
    }

    /**
     * Changes only the flag; imageCrudType and the shown image stay as they are.
     */
    fun setOriginalSet(isSet: Boolean) {
        hasOriginalSource = isSet
    }

    /**
     * Every branch sets the progress, fab and name values together so the screen never shows a mix
     * of two states; the shown image is replaced only when there is a Uri to load or a placeholder
     * resource.
     */
    protected fun updateFabState() {
        when (imageCrudType) {
            ProjectConstants.EnumImageCRUDType.NewSource -> {
                if (newSourcePair != null) {
                    progressVisibleMutable.value = false
                    fabVisibleMutable.value = true
                    updateFabMode(ProjectConstants.EnumFabStateAddEditImage.Edit)
                    imageMutable.value = AndroidUiHelper.loadDrawableFromUri(
                        newSourcePair!!.mainUri, getApplication<Application>()
                    )
                    nameMutable.value = null
                } else {
                    progressVisibleMutable.value = false
                    fabVisibleMutable.value = true
                    updateFabMode(ProjectConstants.EnumFabStateAddEditImage.Add)
                    // With no placeholder resource set, the previous image stays on screen.
                    placeholderResId?.let {
                        imageMutable.value = ContextCompat.getDrawable(getApplication<Application>().applicationContext, it)
                    }
                    nameMutable.value = imageName
                }
            }

            ProjectConstants.EnumImageCRUDType.OriginalSource -> {
                // An original type with neither a URL nor a Uri is treated like an empty record.
                if (imageUrl == null && originalUri == null) {
                    progressVisibleMutable.value = false
                    fabVisibleMutable.value = true
                    updateFabMode(ProjectConstants.EnumFabStateAddEditImage.Add)
                    placeholderResId?.let {
                        imageMutable.value = ContextCompat.getDrawable(getApplication<Application>().applicationContext, it)
                    }
                    nameMutable.value = imageName
                } else if (originalUri != null) {
                    progressVisibleMutable.value = false
                    fabVisibleMutable.value = true
                    updateFabMode(ProjectConstants.EnumFabStateAddEditImage.Edit)
                    imageMutable.value = AndroidUiHelper.loadDrawableFromUri(
                        originalUri!!, getApplication<Application>()
                    )
                    nameMutable.value = null
                } else {
                    progressVisibleMutable.value = true
                    fabVisibleMutable.value = false
                    updateFabMode(ProjectConstants.EnumFabStateAddEditImage.Loading)
                    nameMutable.value = null
                }
            }

            ProjectConstants.EnumImageCRUDType.None -> {
                progressVisibleMutable.value = false
                fabVisibleMutable.value = true
                updateFabMode(ProjectConstants.EnumFabStateAddEditImage.Add)
                placeholderResId?.let {
                    imageMutable.value = ContextCompat.getDrawable(getApplication<Application>().applicationContext, it)
                }
                nameMutable.value = imageName
            }

            else -> {}
        }
    }

    /**
     * Loading hides the fab, which is why the loading branch in updateFabState also sets the fab
     * to hidden; the other modes make it visible.
     */
    protected fun updateFabMode(mode: ProjectConstants.EnumFabStateAddEditImage) {
        when (mode) {
            ProjectConstants.EnumFabStateAddEditImage.Add -> {
                fabVisibleMutable.value = true
                fabIconMutable.value = ContextCompat.getDrawable(getApplication<Application>().applicationContext, addFabIconRes)
            }

            ProjectConstants.EnumFabStateAddEditImage.Edit -> {
                fabVisibleMutable.value = true
                fabIconMutable.value = ContextCompat.getDrawable(getApplication<Application>().applicationContext, editFabIconRes)
            }

            ProjectConstants.EnumFabStateAddEditImage.Loading -> {
                fabVisibleMutable.value = false
                fabIconMutable.value = ContextCompat.getDrawable(getApplication<Application>().applicationContext, loadingFabIconRes)
            }

            else -> {}
        }
    }

    /**
     * The pair and type are stored before updateFabState because it reads both to choose the Edit
     * state and load the new main image.
     */
    protected fun setNewSource(mainUri: Uri, thumbnailUri: Uri) {
        newSourcePair = LibraryImageDownloaderMainThumbPair(mainUri, thumbnailUri)
        hasPendingChange = true
        imageCrudType = ProjectConstants.EnumImageCRUDType.NewSource
        updateFabState()
    }

    /**
     * updateFabState runs afterwards so the screen drops the new image in the same step.
     */
    protected fun clearNewSourcePair() {
        newSourcePair = null
        updateFabState()
    }

    /**
     * After super, the library's cache-directory clearing runs with the application context, the
     * same context whose cache directory launchCrop writes into.
     */
    override fun onCleared() {
        super.onCleared()
        LibraryFileHelper.clearCacheDir(getApplication<Application>().applicationContext)
    }

    /*
     * The image state under the names the screens' view models use.
     */
    fun isNewImageSet(): Boolean = hasNewSourcePair

    /**
     * Same flag as hasPendingChange, so it also reports true after clearImage.
     */
    fun isImageSourceChanged(): Boolean = hasPendingChange

    /**
     * The explicit JVM names are needed because the public var properties already generate
     * setOriginalUri and setPendingUri setters with the same signatures.
     */
    @JvmName("originalUriFrom")
    fun setOriginalUri(uri: Uri?) { originalUri = uri }

    @JvmName("pendingUriFrom")
    fun setPendingUri(uri: Uri?) { pendingUri = uri }
}
