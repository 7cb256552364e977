/*
 * Launches camera capture and gallery picking through an ActivityResultLauncher, then turns the
 * returned result code and Intent into calls on a CameraResultHandler or GalleryResultHandler. A
 * caller launches with launchCamera or launchGallery and later passes the launcher's result to the
 * matching handle method. The helper keeps no state between the two calls, so the caller must
 * carry the output URI and its flags across. One shared instance is created when the class loads.
 */
package app.imagepicker;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class LibraryImageHelper {
    public static final LibraryImageHelper instance;

    public final boolean hasCamera(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // "android.hardware.camera.any" is reported when the device has a camera facing in any
        // direction.
        return context.getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.camera.any");
    }

    public final boolean launchCamera(String callingMethodName, Activity activity, Uri uriForFileOutput, ActivityResultLauncher libraryActivityForResultLauncher) throws Exception {
        Intrinsics.checkNotNullParameter(callingMethodName, "callingMethodName");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(uriForFileOutput, "uriForFileOutput");
        Intrinsics.checkNotNullParameter(libraryActivityForResultLauncher, "libraryActivityForResultLauncher");
        boolean ret = false;

        try {
            // With no camera, the method returns false without launching and without throwing.
            if (this.hasCamera(activity)) {
                Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                ComponentName resolvedActivity = takePictureIntent.resolveActivity(activity.getApplicationContext().getPackageManager());
                if (resolvedActivity != null) {
                    // "output" is the standard capture extra that asks the camera app to write the
                    // full image to uriForFileOutput.
                    takePictureIntent.putExtra("output", uriForFileOutput);
                    libraryActivityForResultLauncher.launch(takePictureIntent);
                    ret = true;
                } else {
                    throw new Exception("LibraryImageHelper exception: No Activity to handle the intent - called from " + callingMethodName);
                }
            }

        } catch (Exception e) {
            // Every failure, including the missing-handler case above, is rethrown as a plain
            // Exception whose message ends with callingMethodName.
            throw new Exception("LibraryImageHelper exception: " + e.getLocalizedMessage() + " - called from " + callingMethodName);
        }

        return ret;
    }

    public final boolean launchGallery(String callingMethodName, String withHeading, Activity activity, ActivityResultLauncher libraryActivityForResultLauncher) throws Exception {
        Intrinsics.checkNotNullParameter(callingMethodName, "callingMethodName");
        Intrinsics.checkNotNullParameter(withHeading, "withHeading");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(libraryActivityForResultLauncher, "libraryActivityForResultLauncher");
        boolean ret = false;

        try {
            Intent getPhotoIntent = new Intent("android.intent.action.GET_CONTENT");
            getPhotoIntent.setType("image/*");
            ComponentName resolvedActivity = getPhotoIntent.resolveActivity(activity.getApplicationContext().getPackageManager());
            // Unlike launchCamera, having no app that can resolve the picker gives false rather
            // than an exception.
            if (resolvedActivity != null) {
                Intent chooserIntent = Intent.createChooser(getPhotoIntent, withHeading);
                libraryActivityForResultLauncher.launch(chooserIntent);
                ret = true;
            }
        } catch (Exception e) {
            throw new Exception("LibraryImageHelper exception: " + e.getLocalizedMessage() + " - called from " + callingMethodName);
        }

        return ret;
    }

    public final boolean handleCameraResult(int resultCode, Intent data, CameraResultHandler handler, boolean usedOutputUri, long outputUriAllowedSize, Uri outputUri) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        // -1 is Activity.RESULT_OK; any other code, such as 0 for a backed-out capture, calls
        // onCancel and still returns true.
        if (resultCode != -1) {
            handler.onCancel();
            return true;
        }

        // The output URI wins only when the caller says it was used, the allowed size is positive
        // and the URI is not null; for example, usedOutputUri true with a size of 0 falls through
        // to the returned Intent.
        if (usedOutputUri && outputUriAllowedSize > 0L && outputUri != null) {
            handler.onImageResult(outputUri, true, (Bitmap)null);
        } else {
            Uri uri;
            Bitmap bitmap;
            if (data != null) {
                uri = data.getData();
                if (uri != null) {
                    handler.onImageResult(uri, false, (Bitmap)null);
                } else {
                    // From API 33 the typed getParcelable is used; older versions fetch the value
                    // untyped and drop anything that is not a Bitmap, so both paths yield a Bitmap
                    // or null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Bundle extras = data.getExtras();
                        bitmap = extras != null ? extras.getParcelable("data", Bitmap.class) : null;
                    } else {
                        Bundle extras = data.getExtras();
                        Object parcelable = extras != null ? extras.getParcelable("data") : null;
                        if (!(parcelable instanceof Bitmap)) {
                            parcelable = null;
                        }

                        bitmap = (Bitmap)parcelable;
                    }

                    // This is reached only when the Intent has no data URI, so the bitmap from the
                    // "data" extra, possibly null, is the only image passed on.
                    handler.onImageResult((Uri)null, false, bitmap);
                }
            } else {
                // A success with no Intent still reports a result, with both URI and bitmap null,
                // so handlers must accept that.
                handler.onImageResult((Uri)null, false, (Bitmap)null);
            }
        }

        // Each call invokes exactly one handler method and returns true on every path.
        return true;
    }

    public final boolean handleGalleryResult(int resultCode, Intent data, GalleryResultHandler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        if (resultCode != -1) {
            handler.onSelectionCancelled();
            return true;
        }

        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // A picked URI is passed on without a bitmap; the extra is read only when the URI
                // is missing.
                handler.onImageSelected(uri, (Bitmap)null);
            } else {
                Bitmap bitmap;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Bundle extras = data.getExtras();
                    bitmap = extras != null ? extras.getParcelable("data", Bitmap.class) : null;
                } else {
                    Bundle extras = data.getExtras();
                    Object parcelable = extras != null ? extras.getParcelable("data") : null;
                    if (!(parcelable instanceof Bitmap)) {
                        parcelable = null;
                    }

                    bitmap = (Bitmap)parcelable;
                }

                handler.onImageSelected((Uri)null, bitmap);
            }
        } else {
            handler.onImageSelected((Uri)null, (Bitmap)null);
        }

        return true;
    }

    static {
        LibraryImageHelper helper = new LibraryImageHelper();
        instance = helper;
    }
}
