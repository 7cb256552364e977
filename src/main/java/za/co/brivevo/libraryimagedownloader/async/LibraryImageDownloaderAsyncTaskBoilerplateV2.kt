/*
 * Loads one image for a custom image view. The load first waits while a signal manager's mutex is
 * locked, then tries the disk cache and then the memory cache, and otherwise decodes the image
 * through a subclass hook. The bitmap is wrapped in a drawable, added to the cache and applied on
 * the main thread, and a listener gets the result. execute() chains doInBackgroundDownloadAsync,
 * which produces the drawable, into doInBackgroundSetImageDrawable, which checks that the view
 * still wants this data before calling applyDrawableToView. Every collaborator is held weakly, so
 * each step re-reads its reference and tolerates it being gone. One Job parents both the Main and
 * IO scopes, so cancel() stops work in both.
 */
package za.co.brivevo.libraryimagedownloader.async

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import androidx.core.content.ContextCompat
import za.co.elrebex.triplogbookandroid.R
import app.device.DeviceHelper
import app.image.ImageLoadListener
import app.imageloader.ImageDownloaderParams
import bitmaps.BitmapLogger
import drawables.RecyclingBitmapDrawable
import drawables.RecyclingBitmapDrawableRound
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import za.co.brivevo.libraryimagedownloader.cache.LibraryImageDownloaderImageCacheV2
import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewV2
import za.co.brivevo.libraryimagedownloader.util.LibraryImageDownloaderSignalManagerV2

/**
 * Subclasses supply logTag, dataToLoad, the source decode and the two cache-skip flags; the
 * constructor only stores weak references, and nothing runs until execute() is called.
 */
@Suppress("KDocUnresolvedReference")
abstract class LibraryImageDownloaderAsyncTaskBoilerplateV2 protected constructor(
    private val context: Context,
    intoImageView: LibraryImageDownloaderImageViewV2,
    withParams: ImageDownloaderParams,
    cache: LibraryImageDownloaderImageCacheV2?,
    andSignalManager: LibraryImageDownloaderSignalManagerV2,
    logger: BitmapLogger?,
    listener: ImageLoadListener?
)
/** Constructor */
{
    
    /**
     * Weak, so a pending load does not keep a discarded view alive; getAttachedImageView() adds a
     * second check that the view is still bound to this task.
     */
    private val imageViewRef: WeakReference<LibraryImageDownloaderImageViewV2>
    val dataParamsRef: WeakReference<ImageDownloaderParams>
    val cacheRef: WeakReference<LibraryImageDownloaderImageCacheV2?>
    private val signalManagerRef: WeakReference<LibraryImageDownloaderSignalManagerV2>
    val loggerRef: WeakReference<BitmapLogger?>
    private val listenerRef: WeakReference<ImageLoadListener?>
    protected abstract val logTag: String
    /**
     * Shared parent of both scopes below. After cancel() the scopes stay tied to this cancelled
     * job, so a later execute() launches a coroutine that is cancelled before its body runs.
     */
    private var job = Job()
    private var uiScope = CoroutineScope(Dispatchers.Main + job)
    private var backgroundScope = CoroutineScope(Dispatchers.IO + job)
    
    /**
     * Key used for the cache lookups, the cache insert, log lines and the match against the view's
     * dataToLoadString.
     */
    abstract val dataToLoad: String
    
    /**
     * Gets the attached image view.
     *
     * @return Image View if still attached.
     */
    protected fun getAttachedImageView(): LibraryImageDownloaderImageViewV2? {
        // The view counts as attached only while its asyncTask is this very instance. If the view
        // has been handed to another task, this returns null, which blocks the cache and source
        // lookups below.
        val imageViewVal = imageViewRef.get()
        val bitmapDownloaderTask = imageViewVal?.asyncTask
        return if (this === bitmapDownloaderTask) imageViewVal else null
    }
    
    /** Constructor */
    init {
        this.imageViewRef = WeakReference(intoImageView)
        this.dataParamsRef = WeakReference(withParams)
        this.cacheRef = WeakReference(cache)
        this.signalManagerRef = WeakReference(andSignalManager)
        this.loggerRef = WeakReference(logger)
        this.listenerRef = WeakReference(listener)
    }
    
    /** Call to cancel Async Task */
    fun cancel(fromCallingProcedure: String, forReason: String) {
        // Children are cancelled first, then the parent, so the download and set-image coroutines
        // launched from execute() both stop; the signal manager is also asked to cancel its work.
        job.cancelChildren()
        job.cancel()
        signalManagerRef.get()?.cancelWork()
        logMessage("cancelCalled by $fromCallingProcedure because $forReason", true)
    }
    
    /** Do in background procedure */
    private suspend fun doInBackgroundDownloadAsync(scope: CoroutineScope) = scope.async {
        // Runs as a Deferred in the caller's scope, and its result is the drawable or null. If the
        // signal manager has already been collected, the result is null, and the set step then
        // reports "Bitmap null".
        logMessage("doInBackgroundDownload.", true)
        val signalManager = signalManagerRef.get() ?: return@async null
        
        // Polls once a second while the signal manager's mutex is locked. The loop ends as soon as
        // the mutex is unlocked or this coroutine is no longer active.
        while (true) {
            if (!signalManager.isMutexLocked() || !isActive) {
                break
            }
            try {
                logMessage("doInBackgroundDownloadAsync Holding For UnLock before proceed.....", true)
                delay(1000L)
            } catch (exception: InterruptedException) {
                // The handler only covers InterruptedException; the error is logged on the main
                // thread and polling carries on.
                uiScope.launch {
                    var message: String? = exception.localizedMessage
                    message = if (message == null) "Interrupt Exception Occurred in doInBackgroundDownloadAsync while executing wait on pause work lock."
                    else "Interrupt Exception Occurred in doInBackgroundDownloadAsync while executing wait on pause work lock. $message"
                    loggerRef.get()?.logError(logTag, "doInBackgroundDownloadAsync Exception: $message", exception)
                }
            }
        }
        
        
        var bitmapDrawableRet: BitmapDrawable? = null
        
        // First try the caches
        // --------------------------------------
        var bitmapRet: Bitmap? = null
        
        // Try to get bitmap image from disk cache;
        if (cacheRef.get() != null && isActive && getAttachedImageView() != null && !signalManager.getPauseRequested()) {
            // Not cancelled. Image view still in memory. Not exiting tasks early
            logMessage("Cache not null. Image view still in memory. Not exiting tasks early.", true)
            
            // Try Disk Cache. Will also check if available
            // -----------------
            if (shouldSkipDiskCache()) {
                logMessage("Skipping Disk Cache Check.", true)
            } else {
                logMessage("Attempting to get image from disk cache.", true)
                // Disk comes first and suspends on the cache's Deferred; a hit leaves bitmapRet
                // set, which skips the memory lookup and the source decode.
                bitmapRet = cacheRef.get()?.getBitmapFromDiskCacheAsync(dataToLoad, this)?.await()
                if (bitmapRet == null)
                    logMessage("Image Not Found in Disk Cache", true)
                else
                    logMessage("Image found in disk cache.", true)
            }
            
            // Disk Cache Gave Nothing: Try Memory Cache
            // -----------------------
            if (bitmapRet == null && !shouldSkipMemoryCache()) {
                logMessage("Attempting to get image from memory cache.", true)
                bitmapDrawableRet = cacheRef.get()?.getBitmapFromMemCache(dataToLoad)
                if (bitmapDrawableRet == null)
                    logMessage("Image Not Found in Memory Cache", true)
                else {
                    logMessage("Image found in memory cache.", true)
                    // A memory hit is returned at once without being re-cached. If the coroutine
                    // is no longer active, control falls through, the source step below is skipped
                    // because isActive is false, and this drawable is still returned at the end.
                    if(isActive) {
                        return@async bitmapDrawableRet
                    }
                }
            } else {
                logMessage("Skipping Memory Cache Check.", true)
            }
        }
        
        // Cancelled /GC'd/Cache not set: Get from Source
        // ----------------------------------------------
        if (bitmapRet == null && isActive && getAttachedImageView() != null && !signalManager.getPauseRequested()) {
            logMessage("Bitmap not in cache. Task not cancelled. Image view in memory. Not Exiting early. Need to load bitmap from source.", true)
            bitmapRet = decodeSourceBitmap()
        }
        
        // Found on source. Create corresponding bitmap drawable and also add to cache
        // ---------------------------------------------------------------------------
        if (bitmapRet != null) {
            logMessage("Retrieved from source.", true)
            // Both branches build the same rounded drawable; they differ only for straight
            // corners, where a plain BitmapDrawable is used in one case and a
            // RecyclingBitmapDrawable in the other.
            if (DeviceHelper.instance.isTertiaryCheckPassed()) // Honeycomb +
            {
                logMessage("Honeycomb+. Using standard drawables.", true)
                if (dataParamsRef.get() != null && dataParamsRef.get()!!.imageHasRoundedCorners) {
                    logMessage("Rounded Corners. Casting to LibraryImageDownloaderRecyclingBitmapDrawableRound", true)
                    // Each parameter re-reads the weak params reference, so if the params are
                    // collected midway the defaults apply: radius 0f, margin 0, no vignette.
                    bitmapDrawableRet = RecyclingBitmapDrawableRound(
                        context.applicationContext.resources,
                        bitmapRet,
                        dataParamsRef.get()?.imageCornerRadius?.toFloat() ?: 0f,
                        dataParamsRef.get()?.imageMargin ?: 0,
                        dataParamsRef.get()?.useVignette ?: false
                    )
                } else {
                    logMessage("Straight Corners. Casting to BitmapDrawable", true)
                    bitmapDrawableRet = BitmapDrawable(context.applicationContext.resources, bitmapRet)
                }
            } else // Gingerbread and below
            {
                logMessage("Gingerbread-. Using recycling drawables.", true)
                if (dataParamsRef.get() != null && dataParamsRef.get()!!.imageHasRoundedCorners) {
                    logMessage("Rounded Corners. Casting to LibraryImageDownloaderRecyclingBitmapDrawableRound", true)
                    bitmapDrawableRet = RecyclingBitmapDrawableRound(
                        context.applicationContext.resources,
                        bitmapRet,
                        dataParamsRef.get()?.imageCornerRadius?.toFloat() ?: 0f,
                        dataParamsRef.get()?.imageMargin ?: 0,
                        dataParamsRef.get()?.useVignette ?: false
                    )
                } else {
                    logMessage("Straight Corners. Casting to LibraryImageDownloaderRecyclingBitmapDrawable", true)
                    bitmapDrawableRet = RecyclingBitmapDrawable(context.applicationContext.resources, bitmapRet)
                }
            }
            
            // Add to Cache
            // ------------
            logMessage("Adding bitmap to image cache.", true)
            // Runs for disk hits as well as source decodes, since both leave bitmapRet non-null,
            // so a disk-cache bitmap is wrapped again and added back to the cache.
            cacheRef.get()?.addBitmapToCache(dataToLoad, bitmapDrawableRet, this)
        }
        
        logMessage("Finished work.", true)
        bitmapDrawableRet
    }
    
    /**
     * Set the image view
     *
     * @param bitmapDrawable Drawable
     */
    private fun doInBackgroundSetImageDrawable(bitmapDrawable: BitmapDrawable?, scope: CoroutineScope) = scope.launch {
        // Final stage of a load: it decides whether the drawable reaches the view and what the
        // listener is told. Every outcome ends with exactly one onImageResult call on the main
        // thread.
        logMessage("onPostExecute.", true)
        var bitmapDrawableVal = bitmapDrawable
        val signalManager = signalManagerRef.get()
        
        val isPauseRequested = signalManager?.getPauseRequested() ?: false
        // Cancellation or a pause request discards the drawable, so a view that is still present
        // gets the "Bitmap null" result rather than the image.
        if (!isActive || isPauseRequested) {
            bitmapDrawableVal = null
            logMessage("Task was cancelled or signalled to exit early.", true)
        }
        
        val imageView = imageViewRef.get()
        if (imageView == null) {
            // Image View no longer in memory
            uiScope.launch {
                listenerRef.get()?.onImageResult(dataToLoad, null, Exception("Data ${dataToLoad} Image View reference null"))
                loggerRef.get()?.logMessage(logTag, "Data ${dataToLoad} Image View reference null", true)
            }
        } else if (bitmapDrawableVal != null) {
            // Found image on source or in cache
            
            val currentDataToLoad = imageView.dataToLoadString
            // Protects views whose key has moved on since this task started. If the view now shows
            // other data, or none, the listener gets an Exception whose message is that current
            // value, or "Null" when it is unset.
            if(currentDataToLoad != null && currentDataToLoad == dataToLoad) {
                // Falls back to the library's loading resource and to no fade when the params
                // reference has been collected.
                val resourceId = dataParamsRef.get()?.imageLoadingDrawableResourceId ?: R.drawable.library_image_downloader_loading
                val shouldFadeIn = dataParamsRef.get()?.imageShouldFadeIn ?: false
                applyDrawableToView(imageView, bitmapDrawableVal, resourceId, shouldFadeIn)
                // Message
                uiScope.launch {
                    listenerRef.get()?.onImageResult(dataToLoad, bitmapDrawableVal, null)
                    loggerRef.get()?.logMessage(logTag, "Data ${dataToLoad} for Image View $imageView image set.", true)
                }
            } else {
                uiScope.launch {
                    val dataValue = currentDataToLoad ?: "Null"
                    listenerRef.get()?.onImageResult(dataToLoad, null, Exception(dataValue))
                    loggerRef.get()?.logMessage(logTag, "Data ${dataToLoad} does not match image view internal setting of ${dataValue}", true)
                }
            }
        } else {
            // Null drawable or association to image view removed
            uiScope.launch {
                listenerRef.get()?.onImageResult(dataToLoad, null, Exception("Data ${dataToLoad} Bitmap null"))
                loggerRef.get()?.logMessage(logTag, "Data ${dataToLoad} Bitmap null", true)
            }
        }
    }
    
    /** Decode source bitmap */
    protected abstract fun decodeSourceBitmap(): Bitmap?
    
    /** Execute task. Use this in case of running on new thread, executor service or just background thread */
    fun execute() {
        // Download and set-image run one after the other inside this IO coroutine. Both are
        // children of it, so cancelling the shared job reaches them.
        backgroundScope.launch {
            val bitmapDrawableVal = doInBackgroundDownloadAsync(this).await()
            val imageTask = doInBackgroundSetImageDrawable(bitmapDrawableVal, this)
            imageTask.join()
        }
    }
    
    /**
     * Log message for tuning
     * @param theOutput Message
     */
    protected fun logMessage(theOutput: String, printToConsole: Boolean) {
        // Each line is prefixed with the data key and the view reference, which is null once the
        // view has been collected.
        loggerRef.get()?.logMessage(logTag, "Data: $dataToLoad ImageView: ${imageViewRef.get()} - $theOutput", printToConsole)
    }
    
    /** Should skip disk cache */
    protected abstract fun shouldSkipDiskCache(): Boolean
    
    /** Should skip memory cache */
    protected abstract fun shouldSkipMemoryCache(): Boolean
    
    // Update
    // ------
    /**
     * Sets the drawable on the view passed in.
     *
     * @param view `ImageView` to set the drawable on.
     * @param drawable `Drawable` to add to the `ImageView`.
     * @param imageLoadingResourceId Resource Id of loading image
     * @param useFadeIn Use fade in
     */
    private fun applyDrawableToView(view: LibraryImageDownloaderImageViewV2, drawable: Drawable?, imageLoadingResourceId: Int, useFadeIn: Boolean) {
        // View changes must happen on the main thread, so the work is posted to uiScope even when
        // the caller already runs there.
        uiScope.launch {
            if (!useFadeIn) {
                view.setImageDrawable(drawable)
            } else {
                // Create transition drawable with empty color and passed in drawable
                val resourceId = ContextCompat.getColor(context.applicationContext, android.R.color.transparent)
                val colorDrawableEmpty = ColorDrawable(resourceId)
                // Cross-fades from transparent to the loaded drawable; startTransition(200) runs
                // the fade over 200 milliseconds.
                val transitionDrawable = TransitionDrawable(arrayOf(colorDrawableEmpty, drawable))
                
                // Decode options; not applied to the drawable
                val bmOptions = BitmapFactory.Options()
                bmOptions.inJustDecodeBounds = false
                bmOptions.inSampleSize = 5
                
                view.setImageDrawable(transitionDrawable)
                transitionDrawable.startTransition(200)
            }
        }
    }
}
