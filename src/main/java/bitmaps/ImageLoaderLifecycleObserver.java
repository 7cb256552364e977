/*
 * Loads Uri images into downloader image views and ties an image cache and a pause flag to an
 * Android lifecycle. A caller runs init, often with the result of createParams, to build the cache
 * and set up its disk side; until then mImageCache is null, so both load methods skip the memory
 * lookup and pass a null cache to the task. Each load either sets a memory-cache hit at once, or
 * asks isTaskAlreadyLoading whether the view's current task already covers the Uri and, if not,
 * starts a UriImageDownloadTask behind a placeholder AsyncImageDrawable. onPause and onResume
 * toggle the one signal manager every task shares.
 */
package bitmaps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.image.ImageLoadListener;
import app.imagedownloader.UriImageDownloadTask;
import app.imageloader.ImageDownloaderParams;
import imagecache.ImageCacheParams;
import drawables.AsyncImageDrawable;

import za.co.brivevo.libraryimagedownloader.async.LibraryImageDownloaderAsyncTaskBoilerplateV2;
import za.co.brivevo.libraryimagedownloader.cache.LibraryImageDownloaderImageCacheV2;
import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewV2;
import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewWithProgress;
import za.co.brivevo.libraryimagedownloader.util.LibraryImageDownloaderSignalManagerV2;

public final class ImageLoaderLifecycleObserver implements DefaultLifecycleObserver {
    public final Context mContext;
    public final String mLogTag;
    /**
     * The same signal manager goes to every download task this observer starts, so the pause flag
     * set in onPause and onResume reaches all of them.
     */
    public final LibraryImageDownloaderSignalManagerV2 mSignalManager;
    /**
     * Null until init runs; each use in this class checks for null, and the value is handed to new
     * tasks as it stands, null included.
     */
    public LibraryImageDownloaderImageCacheV2 mImageCache;

    /**
     * The parameters the current cache was built from, replaced on each init call.
     */
    public ImageCacheParams mParams;

    /**
     * Held weakly so the observer does not keep the logger alive; it stays null when no logger was
     * given, so every log site checks both the reference and its target.
     */
    public WeakReference<BitmapLogger> mLoggerWeakReference;

    public ImageLoaderLifecycleObserver(Context context, BitmapLogger logger) {
        // Tag passed to each log message and to the validateArgs calls in the lifecycle callbacks.
        mLogTag = "LibImageDownloaderV2";
        mSignalManager = new LibraryImageDownloaderSignalManagerV2();
        mContext = context;
        if (logger != null) {
            mLoggerWeakReference = new WeakReference<BitmapLogger>(logger);
        }
    }

    /**
     * Calling this again builds a fresh cache from the new params and replaces the mImageCache
     * reference.
     */
    public final void init(ImageCacheParams withParams) {
        mParams = withParams;
        mImageCache = new LibraryImageDownloaderImageCacheV2(mParams);
        // The disk side is set up straight after construction, before any task is given this cache
        // or onPause flushes it.
        mImageCache.initDiskCache();
    }

    /**
     * Only the memory-cache size percent is changed from what the ImageCacheParams constructor
     * sets; the result can be passed to init.
     */
    public final ImageCacheParams createParams(@NonNull Context context, @NonNull String withCacheDirectoryName, float withMemCacheSizePercent) {
        // All other cache settings keep their defaults
        ImageCacheParams imageCacheParams = new ImageCacheParams(
                context,
                withCacheDirectoryName
        );
        imageCacheParams.setMemCacheSizePercent(withMemCacheSizePercent);
        return imageCacheParams;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        BitmapUtils.INSTANCE.validateArgs(mLogTag, "onDestroy");
        // The cache is cleared first and only then closed, so the clear runs on a cache that is
        // still open.
        if (mImageCache != null) {
            mImageCache.clearCache();
        }
        if (mImageCache != null) {
            mImageCache.close();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        BitmapUtils.INSTANCE.validateArgs(mLogTag, "onPause");
        // Disk writes are flushed before the running tasks are told to pause.
        if (mImageCache != null) {
            mImageCache.flushDiskCache();
        }
        // Every task started here holds this same manager, so they all see the flag; onResume sets
        // it back to false.
        mSignalManager.setPauseRequested(true);

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        BitmapUtils.INSTANCE.validateArgs(mLogTag, "onResume");
        mSignalManager.setPauseRequested(false);
    }

    //region loadImage

    /**
     * Sets the image for theUri on theImageView, from the memory cache if present, else loads it in the background.
     */
    public final void loadImage(
            @NonNull LibraryImageDownloaderImageViewV2 theImageView,
            @NonNull Uri theUri,
            @NonNull ImageDownloaderParams usingParams,
            @Nullable ImageLoadListener imageLoadListener
    ) {
        // The view's own Uri from setImageData is only checked for null here; the theUri argument
        // is what gets looked up and loaded.
        if (theImageView.getMInternalUri() == null) {
            throw new IllegalStateException("Uri not set - call setImageData()");
        }

        if (mLoggerWeakReference != null) {
            BitmapLogger logger = mLoggerWeakReference.get();
            if (logger != null) logger.logMessage(mLogTag, "Load Uri " + theUri
                    + " for Image View " + this,
                    true
            );
        }

        // First, check the memory cache to see if there is something better than the working image.
        BitmapDrawable cachedBitmapDrawable = null;
        if (mImageCache != null) {
            // Keyed by theUri.toString(), the same string given to isTaskAlreadyLoading and the
            // listener, so a hit needs the same string form of the Uri.
            cachedBitmapDrawable = mImageCache.getBitmapFromMemCache(theUri.toString());
            if (cachedBitmapDrawable != null) {
                theImageView.setImageDrawable(cachedBitmapDrawable);
                if (mLoggerWeakReference != null) {
                    BitmapLogger logger = mLoggerWeakReference.get();
                    if (logger != null) logger.logMessage(mLogTag, "Uri " + theUri
                            + " loaded from memory cache and image set for Image View " + this,
                            true
                    );
                }
                // On a hit the listener is called synchronously on the caller's thread, with the
                // cached drawable and null as its third argument, and no task is created.
                if (imageLoadListener != null) {
                    imageLoadListener.onImageResult(theUri.toString(), cachedBitmapDrawable, null);
                }

                // Returning here means isTaskAlreadyLoading is not called, so any task already
                // attached to the view keeps running.
                return;
            }
        }

        // If we get here, cachedBitmapDrawable was NOT found in mImageCache, or mImageCache was null.
        // Continue and load in the background.

        if (!isTaskAlreadyLoading(theImageView, theUri.toString())) {
            // The logger is resolved now, so a task gets null if the logger has already been
            // collected.
            final LibraryImageDownloaderAsyncTaskBoilerplateV2 task =
                    new UriImageDownloadTask(
                            mContext.getApplicationContext(),
                            theUri,
                            true,
                            theImageView,
                            usingParams,
                            mImageCache,
                            mSignalManager,
                            mLoggerWeakReference != null ? mLoggerWeakReference.get() : null,
                            imageLoadListener
                    );

            // Decide which loading bitmap to use
            Bitmap bitmapDrawableToUse = null;
            // A null resource id or a drawable that cannot be loaded leaves the bitmap null, and
            // the AsyncImageDrawable is then built with a null bitmap.
            if (usingParams.getImageLoadingDrawableResourceId() != null) {
                Drawable maybeLoadingDrawable = ContextCompat.getDrawable(mContext.getApplicationContext(), usingParams.getImageLoadingDrawableResourceId());
                if (maybeLoadingDrawable != null)
                    bitmapDrawableToUse = BitmapUtils.INSTANCE.drawableToBitmap(maybeLoadingDrawable);

            }


            // The drawable wraps the new task and is set on the view before execute, so the view
            // already shows the placeholder when the task begins.
            final AsyncImageDrawable asyncDrawable = new AsyncImageDrawable(
                    mContext.getApplicationContext().getResources(),
                    bitmapDrawableToUse,
                    task);
            theImageView.setImageDrawable(asyncDrawable);

            // Run the task we have just now created.
            task.execute();
        }
    }
    //endregion

    //region loadImageWithProgress

    /**
     * Sets the image for theUri on theImageViewWithProgress, from the memory cache if present, else loads it in the background.
     */
    public final void loadImageWithProgress(
            @NonNull LibraryImageDownloaderImageViewWithProgress theImageViewWithProgress,
            @NonNull Uri theUri,
            @NonNull ImageDownloaderParams usingParams,
            boolean fadeIn,
            @Nullable ImageLoadListener imageLoadListener
    ) {
        // Same flow as loadImage, but the Uri check and the task use the wrapped image view, and
        // images are set through setImageAndProgress.
        if (theImageViewWithProgress.getTheImageView().getMInternalUri() == null) {
            throw new IllegalStateException("Uri not set - call setImageData()");
        }

        if (mLoggerWeakReference != null) {
            BitmapLogger logger = mLoggerWeakReference.get();
            if (logger != null) logger.logMessage(mLogTag, "Load Uri " + theUri
                            + " for Image View " + this,
                    true
            );
        }

        // First, check the memory cache to see if there is something better than the working image.
        BitmapDrawable cachedBitmapDrawable = null;
        if (mImageCache != null) {
            cachedBitmapDrawable = mImageCache.getBitmapFromMemCache(theUri.toString());
            if (cachedBitmapDrawable != null) {
                // A memory hit is always set with fadeIn false, whatever the caller passed; only
                // the placeholder path uses the caller's fadeIn.
                theImageViewWithProgress.setImageAndProgress(cachedBitmapDrawable, false);

                if (mLoggerWeakReference != null) {
                    BitmapLogger logger = mLoggerWeakReference.get();
                    if (logger != null) logger.logMessage(mLogTag, "Uri " + theUri
                                    + " loaded from memory cache and image set for Image View " + this,
                            true);
                }
                if (imageLoadListener != null) {
                    imageLoadListener.onImageResult(theUri.toString(), cachedBitmapDrawable, null);
                }

                return;
            }
        }

        // If we get here, cachedBitmapDrawable was NOT found in mImageCache, or mImageCache was null.
        // Continue and load in the background.

        LibraryImageDownloaderImageViewV2 theImageView = theImageViewWithProgress.getTheImageView();

        // Using the inner image view means the progress wrapper and the plain view it wraps are
        // checked against the same task.
        if (!isTaskAlreadyLoading(theImageView, theUri.toString())) {
            final LibraryImageDownloaderAsyncTaskBoilerplateV2 task =
                    new UriImageDownloadTask(
                            mContext.getApplicationContext(),
                            theUri,
                            true,
                            theImageViewWithProgress.getTheImageView(),
                            usingParams,
                            mImageCache,
                            mSignalManager,
                            mLoggerWeakReference != null ? mLoggerWeakReference.get() : null,
                            imageLoadListener
                    );

            // Decide which loading bitmap to use
            Bitmap bitmapDrawableToUse = null;
            if (usingParams.getImageLoadingDrawableResourceId() != null) {
                Drawable maybeLoadingDrawable = ContextCompat.getDrawable(mContext.getApplicationContext(), usingParams.getImageLoadingDrawableResourceId());
                if (maybeLoadingDrawable != null)
                    bitmapDrawableToUse = BitmapUtils.INSTANCE.drawableToBitmap(maybeLoadingDrawable);
            }


            final AsyncImageDrawable asyncDrawable = new AsyncImageDrawable(
                    mContext.getApplicationContext().getResources(),
                    bitmapDrawableToUse,
                    task);

            // The caller's fadeIn is applied to the placeholder here.
            theImageViewWithProgress.setImageAndProgress(asyncDrawable, fadeIn);

            // Run the task we have just now created.
            task.execute();
        }
    }
    //endregion

    //region support
    public final boolean isTaskAlreadyLoading(@NonNull LibraryImageDownloaderImageViewV2 theView, @NonNull String data) {
        // Stays false unless the existing task's data matches, which tells the caller to start a
        // new task.
        boolean result = false;

        // Check if theView is already linked to a download task.
        final LibraryImageDownloaderAsyncTaskBoilerplateV2 downloaderTask = theView.getAsyncTask();
        if (downloaderTask != null) {
            // Objects.equals lets a null data value on the existing task match only a null
            // argument; any other difference, such as a different Uri string, leads to the cancel
            // branch.
            if (Objects.equals(downloaderTask.getDataToLoad(), data)) {
                // Another task is already loading the data to be handled.
                //   Leave the task be.
                result = true;
                if (mLoggerWeakReference != null) {
                    BitmapLogger logger = mLoggerWeakReference.get();
                    if (logger != null) {
                        logger.logMessage(mLogTag, "Existing task already loading this data for this image view. Leave it be.", true);
                    }
                }
            } else {
                // Another task is loading some other data.
                //   Cancel the task.
                downloaderTask.cancel("taskAlreadyRunningForThisData() in ImageDownloader",
                        "Existing Data Doesn't match the new data.");
                if (mLoggerWeakReference != null) {
                    BitmapLogger logger = mLoggerWeakReference.get();
                    if (logger != null) {
                        logger.logMessage(mLogTag, "Existing task loading data but data doesn't match. Cancelling task.", true);
                    }
                }
            }
        } else {
            // With no task attached there is nothing to cancel, and result stays false.
            if (mLoggerWeakReference != null) {
                BitmapLogger logger = mLoggerWeakReference.get();
                if (logger != null) {
                    logger.logMessage(mLogTag, "No task loading data for this image view at the moment.", true);
                }
            }
        }

        return result;
    }

    //endregion
}
