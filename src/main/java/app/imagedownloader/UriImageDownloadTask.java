/*
 * Supplies the URI-specific parts of an image download task. The base class drives the work, and
 * this class decodes a bitmap from the URI, sized to the requested dimensions. The URI string is
 * what the task reports it loads, and the answers to the skip-cache questions come from the
 * instance's boolean fields.
 */
package app.imagedownloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import bitmaps.BitmapLogger;
import bitmaps.BitmapUtils;

import app.image.ImageLoadListener;

import app.imageloader.ImageDownloaderParams;

import za.co.brivevo.libraryimagedownloader.async.LibraryImageDownloaderAsyncTaskBoilerplateV2;
import za.co.brivevo.libraryimagedownloader.cache.LibraryImageDownloaderImageCacheV2;
import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewV2;
import za.co.brivevo.libraryimagedownloader.util.LibraryImageDownloaderSignalManagerV2;

public final class UriImageDownloadTask extends LibraryImageDownloaderAsyncTaskBoilerplateV2 {
   public final Context context;
   public final Uri uri;
   public boolean cacheEnabled;
   public String logTag = "LibraryImageDownloaderAsyncTaskUriV2";
   public boolean loggingEnabled;

   public UriImageDownloadTask(
      Context context,
      Uri theUri,
      boolean cacheEnabled,
      LibraryImageDownloaderImageViewV2 intoImageView,
      ImageDownloaderParams withParams,
      LibraryImageDownloaderImageCacheV2 imageCache,
      LibraryImageDownloaderSignalManagerV2 andSignalManager,
      BitmapLogger logger,
      ImageLoadListener listener
   ) {
      super(context, intoImageView, withParams, imageCache, andSignalManager, logger, listener);
      this.context = context;
      this.uri = theUri;
      this.cacheEnabled = cacheEnabled;
      this.loggingEnabled = true;
   }

   @Override
   public Bitmap decodeSourceBitmap() {
      Context context = this.context;
      Uri uri = this.uri;
      // Parameters are read through a reference that may be empty. In that case width and height
      // fall to 0, which BitmapUtils receives as the requested size.
      int width = this.getDataParamsRef().get() != null ? this.getDataParamsRef().get().getImageRequiredWidth() : 0;
      ImageDownloaderParams params = this.getDataParamsRef().get();
      return BitmapUtils.INSTANCE
         .decodeSampledBitmapFromUri(
            context,
            uri,
            width,
            params != null ? params.getImageRequiredHeight() : 0,
            this.getCacheRef().get(),
            this.getLoggerRef().get(),
            this.getLogTag()
         );
   }

   @Override
   public String getDataToLoad() {
      // The full URI string, as produced by Uri.toString, identifies what this task loads.
      String data = this.uri.toString();
      return data;
   }

   @Override
   public boolean shouldSkipDiskCache() {
      return this.loggingEnabled;
   }

   @Override
   public boolean shouldSkipMemoryCache() {
      return this.cacheEnabled;
   }

   /**
    * The tag this task logs under; it is also passed into decoding.
    */
   @Override
   public String getLogTag() {
      return this.logTag;
   }
}
