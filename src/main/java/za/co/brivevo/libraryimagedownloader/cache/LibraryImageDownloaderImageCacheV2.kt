/*
 * Keeps decoded images in a two-level cache: an in-memory LruCache of BitmapDrawables sized in
 * KiB, and a DiskLruCache that stores each image as one compressed file keyed by
 * BitmapUtils.hashKey of the request string. Every disk operation runs in a coroutine and holds
 * diskCacheLock, so opening, writing, reading, flushing, clearing and closing never overlap. The
 * initializing flag starts true and is cleared only at the end of initDiskCache, and disk reads
 * wait on it. Bitmaps evicted from memory can be kept as soft references in a reusable set that
 * getBitmapFromReusableSet hands back for decoding. close shuts the disk cache first and only then
 * cancels the shared job behind both internal scopes.
 */
package za.co.brivevo.libraryimagedownloader.cache

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.StatFs
import android.util.LruCache
import bitmaps.BitmapLogger
import bitmaps.BitmapUtils
import com.jakewharton.disklrucache.DiskLruCache
import app.device.DeviceHelper
import imagecache.ImageCacheParams
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import drawables.RecyclingBitmapDrawable

/**
 * Creates a memory and disk image cache. There is a cache params data class associated with this cache.
 */
class LibraryImageDownloaderImageCacheV2(val mCacheParams: ImageCacheParams) {
    /**
     * Held weakly so the cache does not keep the logger alive; every log call is skipped while it
     * is null or collected, including the messages in init, which runs before a caller can set it.
     */
    var logger: WeakReference<BitmapLogger?>? = null
    private val logTag = "LibImgDnlImgCache"
    /**
     * A SupervisorJob, so one failed child coroutine does not cancel the others; both scopes below
     * share it, so cancelling it in close stops work on both.
     */
    private var job: CompletableJob = SupervisorJob()
    private var cacheScope = CoroutineScope(Dispatchers.Default + job)
    private var ioScope = CoroutineScope(Dispatchers.IO + job)

    // Memory Cache - used to store image in memory
    @Volatile private var memoryCache: LruCache<String?, BitmapDrawable?>? = null

    // Disk Cache - used to store image on disk
    @Volatile private var diskCache: DiskLruCache? = null
    /**
     * Guards every read and write of diskCache and initializing; it is a coroutine Mutex, so
     * waiting for it suspends rather than blocking a thread.
     */
    @Volatile private var diskCacheLock: Mutex = Mutex()
    /**
     * Starts true so getBitmapFromDiskCacheAsync waits for the first initDiskCache to finish;
     * clearCache sets it true again while the cache is reopened.
     */
    @Volatile private var initializing = true

    // Reusable Bitmaps
    @Volatile private var reusableBitmaps: MutableSet<SoftReference<Bitmap>>? = null

    /**
     * Builds the memory cache and the reusable set only when the params enable memory caching;
     * otherwise memoryCache stays null and every memory lookup returns null.
     */
    init {
        // If memory cache enabled
        if (mCacheParams.isMemoryCacheEnabled) {

            // Output cache created
            logger?.get()?.logMessage(
                logTag,
                "Memory cache created (size = " + mCacheParams.memCacheSizeMax + ")",
                true
            )

            // Synchronized because entries are added from LruCache callbacks on worker threads
            // while getBitmapFromReusableSet iterates it elsewhere.
            if (DeviceHelper.isTertiaryCheckPassed()) {
                reusableBitmaps = Collections.synchronizedSet(HashSet())
            }

            // Create cache of maximum size specified in params
            memoryCache = object : LruCache<String?, BitmapDrawable?>(mCacheParams.memCacheSizeMax) {

                /**
                 * Notify the removed entry that is no longer being cached.
                 */
                override fun entryRemoved(
                    evicted: Boolean,
                    key: String?,
                    oldValue: BitmapDrawable?,
                    newValue: BitmapDrawable?
                ) {
                    // A recycling drawable is only told it is no longer cached and its bitmap is
                    // not offered for reuse; plain drawables give their bitmap to the reusable set
                    // instead.
                    if (oldValue is RecyclingBitmapDrawable) {
                        // The removed entry is a recycling drawable, so notify it
                        (oldValue)?.setCached(false)
                    } else {
                        // The removed entry is a standard BitmapDrawable
                        oldValue?.let {
                            // The bitmap is only soft-referenced, so it can still be collected
                            // before anyone reuses it.
                            if (DeviceHelper.isTertiaryCheckPassed()) {
                                reusableBitmaps?.add(
                                    SoftReference<Bitmap>(
                                        it.bitmap
                                    )
                                )
                            }
                        }
                    }
                }

                /**
                 * @return Size of entry based on the calculation (in Kibibytes instead of bytes)
                 */
                override fun sizeOf(key: String?, value: BitmapDrawable?): Int {
                    // A null value still counts as one unit, so it takes up some of the budget.
                    if (value == null) {
                        return 1
                    }

                    // The cache size will be Kibibytes instead of bytes according to the value returned
                    val sizeInKb = getBitmapByteCount(value) / 1024
                    // Sizes are in KiB, so memCacheSizeMax must be given in KiB too; a 100x100
                    // ARGB_8888 bitmap is 40000 bytes, giving 39, while anything under 1024 bytes
                    // would give 0 and is counted as 1.
                    return if (sizeInKb == 0) 1 else sizeInKb
                }
            }
        }

        // If specified, the disk cache is initialized here
        if (mCacheParams.isInitDiskCacheOnCreate) {
            initDiskCache()
        }
    }

    /**
     * Adds a bitmap to the memory cache and to the disk cache.
     */
    fun addBitmapToCache(data: String, value: BitmapDrawable, scope: CoroutineScope): Job {
        // Runs on the caller's scope rather than cacheScope, so the returned Job is cancelled with
        // the caller and the caller can await it.
        return scope.launch(Dispatchers.Default) {
            // The memory put happens outside the disk lock, so the image is available from memory
            // before the disk write finishes.
            memoryCache?.let { memCache ->
                if (value is RecyclingBitmapDrawable) {
                    // The added entry is a recycling drawable, so notify it that it's been added into the memory cache
                    value.setCached(true)
                }
                // Replacing an existing key makes LruCache call entryRemoved for the old value.
                memCache.put(data, value)
            }

            // Also add to disk cache
            diskCacheLock.withLock {
                // Returns quietly when the disk cache is disabled, failed to open, or is being
                // cleared or closed.
                val diskCache: DiskLruCache = diskCache ?: return@launch
                val key = BitmapUtils.INSTANCE.hashKey(data) ?: return@launch
                var out: OutputStream? = null
                var editor: DiskLruCache.Editor? = null
                try {
                    // An existing entry is never overwritten: its snapshot stream is just closed
                    // and the new bitmap is not written to disk.
                    val snapshot = diskCache.get(key)
                    if (snapshot != null) {
                        snapshot.getInputStream(0).close()
                    } else {
                        // DiskLruCache.edit returns null while another edit of the same key is
                        // still open, in which case the write is skipped.
                        editor =
                            diskCache.edit(key) ?: return@launch
                        // Index 0 is the only value slot, because the cache is opened with one
                        // value per entry.
                        out = editor.newOutputStream(0)
                        value.bitmap.compress(
                            mCacheParams.defaultCompressFormat,
                            mCacheParams.compressQuality,
                            out!!
                        )
                        editor.commit()
                        out?.close()
                    }
                } catch (e: Exception) {
                    // Drops a half-written entry so a failed compress or commit leaves no partial
                    // file behind.
                    editor?.abortUnlessCommitted()
                    var errMsg =
                        "addBitmapToCache Exception while adding bitmap to disk cache."
                    if (null != e.localizedMessage) {
                        errMsg += " " + e.localizedMessage
                    }
                    logger?.get()?.logError(logTag, errMsg, e)
                } finally {
                    try {
                        out?.close()
                    } catch (e: IOException) {
                        var errMsg =
                            "addBitmapToCache IO Exception while closing the output stream."
                        if (null != e.localizedMessage) {
                            errMsg += " " + e.localizedMessage
                        }
                        logger?.get()?.logError(logTag, errMsg, e)
                    }
                }
            }
        }
    }

    /**
     * Clears entire bitmap cache (memory and disk).
     */
    fun clearCache() {
        // Clearing the memory cache calls entryRemoved for each entry, so plain bitmaps move into
        // the reusable set before the disk part is cleared.
        cacheScope.launch {
            memoryCache?.let { memCache ->
                memCache.evictAll()
                logger?.get()?.logMessage(logTag, "Memory cache cleared.", true)
            }
            diskCacheLock.withLock {
                // A missing cache is treated as closed.
                val closed: Boolean = diskCache?.isClosed() ?: true
                // Make sure disk cache is not null or closed
                if (diskCache == null || closed) {
                    // Nothing is reopened on this path, so a closed disk cache stays closed after
                    // clearCache.
                    return@launch
                }
                // Makes concurrent readers wait until the reopen below has finished.
                initializing = true
                try {
                    // DiskLruCache.delete closes the cache and removes its files.
                    diskCache?.delete()
                    logger?.get()?.logMessage(logTag, "Disk cache cleared.", true)
                } catch (e: IOException) {
                    var errMsg = "IO Exception when clearing disk cache"
                    if (e.localizedMessage != null) {
                        errMsg += " " + e.localizedMessage
                    }
                    logger?.get()?.logError(logTag, errMsg, e)
                } catch (e: Exception) {
                    var errMsg = "Exception when clearing disk cache"
                    if (e.localizedMessage != null) {
                        errMsg += " " + e.localizedMessage
                    }
                    logger?.get()?.logError(logTag, errMsg, e)
                }
                // Set to null even when delete threw, so initDiskCache will open a new cache.
                diskCache = null
                // This only queues another coroutine, which needs diskCacheLock and so starts
                // after this block releases it; readers keep waiting until it sets initializing to
                // false.
                initDiskCache()
            }
        }
    }

    /**
     * Closes the disk cache, then cancels the job.
     */
    fun close() {
        // The job is cancelled only from the callback, so the disk cache is closed before the
        // scopes stop accepting work.
        closeDiskCache {
            job.cancelChildren(CancellationException("Image Cache Closing"))
            job.cancel(CancellationException("Image Cache Closing"))
        }
    }

    /**
     * Closes the disk part of the cache.
     */
    fun closeDiskCache(onClosed: (() -> Unit)?) {
        // Closing takes the lock, so it waits for any disk write or read that is running.
        cacheScope.launch {
            diskCacheLock.withLock {
                if (diskCache != null) {
                    try {
                        // Only an open cache is closed and nulled; a closed but non-null reference
                        // is left in place.
                        if (diskCache?.isClosed() == false) {
                            diskCache?.close()
                            diskCache = null
                            logger?.get()?.logMessage(logTag, "Disk cache closed.", true)
                        }
                    } catch (e: IOException) {
                        var errMsg = "Exception while closing disk cache."
                        if (e.localizedMessage != null) {
                            errMsg += " " + e.localizedMessage
                        }
                        logger?.get()?.logError(logTag, errMsg, e)
                    }
                }
                // The callback runs even when there was no cache or closing failed; it is launched
                // on ioScope so it runs after this coroutine releases the lock.
                ioScope.launch {
                    onClosed?.invoke()
                }
            }
        }
    }

    /**
     * Flushes the disk part of the cache.
     */
    fun flushDiskCache() {
        // Flushing writes pending changes to the cache's journal; failures are only logged.
        cacheScope.launch {
            diskCacheLock.withLock {
                if (diskCache != null) {
                    try {
                        diskCache?.flush()
                        logger?.get()?.logMessage(logTag, "Disk cache flushed.", true)
                    } catch (e: IOException) {
                        var errMsg = "Exception while flushing disk cache."
                        if (e.localizedMessage != null) {
                            errMsg += " " + e.localizedMessage
                        }
                        logger?.get()?.logError(logTag, errMsg, e)
                    }
                }
            }
        }
    }

    /**
     * @return Bitmap from disk cache or null if not found.
     */
    fun getBitmapFromDiskCacheAsync(data: String, scope: CoroutineScope): Deferred<Bitmap?> {
        // Runs on the caller's scope, and the Deferred yields null on a miss, on a read error, or
        // when no disk cache is open.
        return scope.async(Dispatchers.Default) {
            val hashKey = BitmapUtils.INSTANCE.hashKey(data)
            var bitmap: Bitmap? = null
            // While initializing is true, the loop gives up the lock, yields so initDiskCache can
            // take it, then locks it again; it repeats until initialization sets the flag to
            // false.
            diskCacheLock.withLock {
                // Wait while cache is still initializing
                while (initializing) {
                    try {
                        (diskCacheLock)?.let {
                            it.unlock()
                            try {
                                yield()
                            } finally {
                                // The relock is NonCancellable so the lock is held again when
                                // withLock unlocks on exit, even if this coroutine was cancelled
                                // during yield.
                                withContext(NonCancellable) { it.lock() }
                            }
                        }
                    } catch (e: InterruptedException) {
                        var errMsg = "getBitmapFromDiskCache interrupted Exception while executing wait on disk cache lock."
                        if (e.localizedMessage != null) {
                            errMsg += " " + e.localizedMessage
                        }
                        logger?.get()?.logError(logTag, errMsg, e)
                    }
                }

                // Make sure disk cache and key are not null
                if (diskCache != null && hashKey != null) {
                    var inputStream: InputStream? = null
                    try {
                        val snapshot = diskCache?.get(hashKey)
                        if (snapshot != null) {
                            logger?.get()?.logMessage(logTag, "Disk Cache hit for " + data, true)

                            // The snapshot's value 0 stream is read through its file descriptor,
                            // so the cast requires the stream to be a FileInputStream.
                            inputStream = snapshot.getInputStream(0)
                            // Read FileInputStream(inputStream) to get FileDescriptor
                            // Get Bitmap of correct sample size
                            val descr: FileDescriptor =
                                (inputStream as FileInputStream?)!!.fd

                            // Int.MAX_VALUE for both requested dimensions puts no size limit on
                            // the decode; this cache is passed along with the logger.
                            bitmap = BitmapUtils.INSTANCE.decodeSampledBitmapFromDescriptor(
                                descr,
                                Int.MAX_VALUE,
                                Int.MAX_VALUE,
                                this@LibraryImageDownloaderImageCacheV2,
                                logger?.get(),
                                "$logTag:getBitmapFromDiskCache"
                            )
                        }
                    } catch (e: IOException) {
                        var errMsg = "getBitmapFromDiskCache IO Exception while reading from disk."
                        if (e.localizedMessage != null) {
                            errMsg += " " + e.localizedMessage
                        }
                        logger?.get()?.logError(logTag, errMsg, e)
                    } finally {
                        try {
                            // Closes the stream even when decoding threw, so the entry's file is
                            // not left open.
                            if (null != inputStream) {
                                inputStream.close()
                            }
                        } catch (e: IOException) {
                            var errMsg = "getBitmapFromDiskCache IO Exception while closing input stream."
                            if (e.localizedMessage != null) {
                                errMsg += " " + e.localizedMessage
                            }
                            logger?.get()?.logError(logTag, errMsg, e)
                        }
                    }
                }
            }
            bitmap
        }
    }

    /**
     * @return BitmapDrawable from memory cache or null if not contained.
     */
    fun getBitmapFromMemCache(data: String): BitmapDrawable? {
        // LruCache.get also marks the entry as most recently used.
        val memValue = memoryCache?.get(data)
        if (memValue != null) {
            logger?.get()?.logMessage(logTag, "Memory cache hit for data " + data, true)
        }
        return memValue
    }

    /**
     * @return A reusable bitmap that fits the given decode options, or null if none is available.
     */
    fun getBitmapFromReusableSet(options: BitmapFactory.Options): Bitmap? {
        // Returns null when memory caching is off, when the set was never created, or when it is
        // empty.
        var bitmap: Bitmap? = null
        if (null != reusableBitmaps && reusableBitmaps!!.isNotEmpty()) {
            // Iterating a synchronizedSet needs its monitor held explicitly; the add in
            // entryRemoved locks the same monitor.
            synchronized((reusableBitmaps!!)) {
                val iterator = reusableBitmaps!!.iterator()
                var item: Bitmap?
                var candidate: Bitmap? = null

                while (iterator.hasNext()) {
                    // A SoftReference may have been cleared, giving null.
                    item = iterator.next().get()

                    // Only mutable bitmaps can be reused; cleared references and immutable bitmaps
                    // are removed from the set as the loop passes them.
                    if (null != item && item.isMutable) {
                        // The first bitmap that BitmapUtils.canReuseBitmap accepts for these
                        // options is taken; the loop stops there, so later entries are not
                        // checked.
                        if (BitmapUtils.INSTANCE.canReuseBitmap(item, options)) {
                            candidate = item
                            // Remove from reusable set so it can't be used again
                            iterator.remove()
                            break
                        }
                    } else {
                        // Remove from the set if the reference has been cleared
                        iterator.remove()
                    }
                }
                bitmap = candidate
            }
        }
        return bitmap
    }

    /**
     * Picks the byte count by the DeviceHelper checks: allocationByteCount when the quinary check
     * passes, byteCount when the quaternary one passes, otherwise row bytes times height, such as
     * 400 by 100 giving 40000.
     */
    private fun getBitmapByteCount(drawable: BitmapDrawable): Int {
        val bitmap = drawable.bitmap

        if (DeviceHelper.isQuinaryCheckPassed()) {
            return bitmap.allocationByteCount
        } else if (DeviceHelper.isQuaternaryCheckPassed()) {
            return bitmap.byteCount
        } else {
            return bitmap.rowBytes * bitmap.height
        }
    }

    /**
     * Uses File.usableSpace when DeviceHelper.isSecondaryCheckPassed returns true; otherwise it
     * multiplies StatFs block size by available blocks, in Long arithmetic.
     */
    fun getUsableSpace(path: File): Long {
        return if (DeviceHelper.isSecondaryCheckPassed()) {
            path.usableSpace
        } else {
             val stats: StatFs = StatFs(path.path)
                stats.blockSize * stats.availableBlocks.toLong()
        }
    }

    /**
     * Initializes the disk cache.
     */
    fun initDiskCache() {
        // Opens the cache only when none exists or the current one is closed, so calling this
        // twice does not open a second cache.
        cacheScope.launch {
            diskCacheLock.withLock {
                if (diskCache == null || diskCache?.isClosed() == true) {
                    val diskCacheDir: File? = mCacheParams?.run { this.diskCacheDir }

                    // Creates the directory when it does not exist; the result of mkdirs is not
                    // checked.
                    if (mCacheParams.isDiskCacheEnabled && diskCacheDir != null) {
                        if (!diskCacheDir.exists()) {
                            diskCacheDir.mkdirs()
                        }

                        // The cache is opened only when free space exceeds diskCacheSizeMax;
                        // otherwise diskCache stays null and all disk operations become no-ops.
                        if (getUsableSpace(diskCacheDir) > mCacheParams.diskCacheSizeMax) {
                            try {
                                // Opened with version 1 and one value per entry; the version is
                                // part of the cache's journal and must match what is on disk.
                                diskCache = DiskLruCache.open(
                                    diskCacheDir,
                                    1,
                                    1,
                                    mCacheParams.diskCacheSizeMax.toLong()
                                )
                                logger?.get()?.logMessage(logTag, "Disk cache initialized", true)
                            } catch (e: IOException) {
                                // Clearing diskCacheDir in the shared params makes any later
                                // initDiskCache call skip opening.
                                mCacheParams.diskCacheDir = null
                                logger?.get()?.logError(logTag, "initDiskCache - $e", e)
                            }
                        }
                    }
                }
                // Cleared on every path, including a skipped or failed open, so waiting readers
                // continue and see a null cache.
                initializing = false
            }
        }
    }
}
