package bitmaps;

import app.device.DeviceHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.text.Charsets;

import za.co.brivevo.libraryimagedownloader.cache.LibraryImageDownloaderImageCacheV2;

/**
 * Bitmap utilities with sampling and reuse logic.
 *
 * Decodes bitmaps from Uri and FileDescriptor sources, computes an
 * `inSampleSize` for the requested dimensions and configures `inBitmap`
 * for reuse. Decoding failures are reported to the optional logger and
 * result in a null bitmap.
 */
public final class BitmapUtils {

    /**
     * Shared instance; the class has no fields, so results depend only on arguments and
     * DeviceHelper.
     */
    public static final BitmapUtils INSTANCE = new BitmapUtils();

    /**
     * Converts raw bytes to a lowercase hex string.
     *
     * @param bytes digest bytes to convert
     */
    final public String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF stops sign extension, so byte -1 yields "ff" rather than
            // "ffffffff".
            String hex = Integer.toHexString(b & 0xFF);
            // Pads single digits so each byte is exactly two characters, e.g. 0x0a gives "0a"; an
            // empty array gives "".
            if (hex.length() == 1) sb.append('0');
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Does nothing with its arguments.
     */
    final public void validateArgs(String who, String what) {
    }

    /**
     * Calculate an `inSampleSize` value that is a power of two based on a
     * target width and height.
     *
     * @param options BitmapFactory.Options populated with outHeight/outWidth
     * @param reqWidth required width in pixels
     * @param reqHeight required height in pixels
     * @return the calculated inSampleSize (power of two)
     */
    final public int calculateInSampleSize(
            BitmapFactory.Options options,
            int reqWidth,
            int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // A failed bounds decode leaves both dimensions at -1, so non-negative requests keep the
        // result at 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Doubles only while both halved sides still exceed the request, so the decoded size
            // stays at least the requested size where the source allows.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
            long totalPixels = (long) (width * height) / inSampleSize;
            // Second pass caps pixels at twice the requested area, halving the tracked count per
            // doubling. Example: 4000x3000 to 500x500 gives 4 after the first loop, then 3,000,000
            // pixels against a 500,000 cap doubles through 8 and 16 to 32.
            long totalReqPixelsCap = reqWidth * reqHeight * 2L;

            while (totalPixels > totalReqPixelsCap) {
                inSampleSize *= 2;
                totalPixels /= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Decode a bitmap from a FileDescriptor with sampling calculated from
     * the requested width and height.
     *
     * @param callingMethodForLogging name of the calling method, included in logged messages
     */
    final public Bitmap decodeSampledBitmapFromDescriptor(
            FileDescriptor fileDescriptor,
            int reqWidth,
            int reqHeight,
            LibraryImageDownloaderImageCacheV2 mMemoryCache,
            BitmapLogger bitmapLogger,
            String callingMethodForLogging) {
        final BitmapFactory.Options options;
        try {
            options = new BitmapFactory.Options();
            // Bounds-only pass fills outWidth and outHeight without allocating pixels, so sampling
            // is chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            // Must be cleared, or the second decode would again return null without pixels.
            options.inJustDecodeBounds = false;
            // Reuse is configured only after the sample size and source dimensions are on options;
            // canReuseBitmap reads both.
            if (DeviceHelper.INSTANCE.isTertiaryCheckPassed()) {
               configureReuse(options, mMemoryCache);
            }
            try {

                // Failures here are logged and fall through to the null return; only
                // IllegalArgumentException is caught from the bounds pass.
                return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            } catch (IllegalArgumentException e) {
                String msg = "decodeSampledBitmapFromDescriptor" + " Illegal argument exception on decode file descriptor.";
                if (e.getLocalizedMessage() != null) msg += " " + e.getLocalizedMessage();
                if (bitmapLogger != null) bitmapLogger.logError(callingMethodForLogging, msg, e);
            } catch (OutOfMemoryError e) {
                String msg = "decodeSampledBitmapFromDescriptor" + " Out of Memory error on decode file descriptor.";
                if (e.getLocalizedMessage() != null) msg += " " + e.getLocalizedMessage();
                if (bitmapLogger != null) bitmapLogger.logError(callingMethodForLogging, msg, e);
            } catch (Exception e) {
                String msg = "decodeSampledBitmapFromDescriptor" + " exception on decode file descriptor.";
                if (e.getLocalizedMessage() != null) msg += " " + e.getLocalizedMessage();
                if (bitmapLogger != null) bitmapLogger.logError(callingMethodForLogging, msg, e);
            }
        } catch (IllegalArgumentException e) {
            String msg = "decodeSampledBitmapFromDescriptor" + " Illegal argument exception while decoding bitmap with just decode bounds.";
            if (e.getLocalizedMessage() != null) msg += " " + e.getLocalizedMessage();
            if (bitmapLogger != null) bitmapLogger.logError(callingMethodForLogging, msg, e);
        }

        // Null means the decode failed or produced nothing; a null logger only skips logging.
        return null;
    }

    /**
     * Decode a scaled bitmap for a content Uri.
     *
     * @param context Android context for content resolver access
     * @param uri source URI
     * @param reqWidth target width
     * @param reqHeight target height
     */
    final public Bitmap decodeSampledBitmapFromUri(
            Context context,
            Uri uri,
            int reqWidth,
            int reqHeight,
            LibraryImageDownloaderImageCacheV2 mMemoryCache,
            BitmapLogger bitmapLogger,
            String callingMethodForLogging) {
        // Always holds the current stream, so the finally block also closes the reopened one.
        InputStream input = null;
        try {
            input = context.getContentResolver().openInputStream(uri);
            final BitmapFactory.Options options;
            try {
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(input, null, options);
                options.inSampleSize =
                        calculateInSampleSize(options, reqWidth, reqHeight);
                options.inJustDecodeBounds = false;
                if (DeviceHelper.INSTANCE.isTertiaryCheckPassed()) {
                    configureReuse(options, mMemoryCache);
                }
                try {
                    // The bounds pass consumed the stream, so a fresh one is opened.
                    if (input != null) {
                        input.close();
                    }
                    input = context.getContentResolver().openInputStream(uri);
                } catch (IOException e) {
                    String msg = "decodeSampledBitmapFromUri" + " exception on decode uri.";
                    if (e.getLocalizedMessage() != null)
                        msg += " " + e.getLocalizedMessage();

                    if (bitmapLogger != null) {
                        bitmapLogger.logError(
                                callingMethodForLogging,
                                msg,
                                e);
                    }
                    // Reopen failure returns null; the finally block still closes whatever input
                    // refers to.
                    return null;
                }
                try {
                    // Returning here still runs the finally block, which closes the second stream
                    // after decoding.
                    return BitmapFactory.decodeStream(input, null, options);
                } catch (IllegalArgumentException e) {
                    String msg = "decodeSampledBitmapFromUri" + " Illegal argument exception on decode uri.";
                    if (e.getLocalizedMessage() != null)
                        msg += " " + e.getLocalizedMessage();
                    if (bitmapLogger != null) {
                        bitmapLogger.logError(
                                callingMethodForLogging,
                                msg,
                                e);
                    }
                } catch (OutOfMemoryError e) {
                    String msg = "decodeSampledBitmapFromUri" + " Out of Memory error on decode uri.";
                    if (e.getLocalizedMessage() != null)
                        msg += " " + e.getLocalizedMessage();

                    if (bitmapLogger != null) {
                        bitmapLogger.logError(
                                callingMethodForLogging,
                                msg,
                                e);
                    }
                } catch (Exception e) {
                    String msg = "decodeSampledBitmapFromUri" + " exception on decode uri.";
                    if (e.getLocalizedMessage() != null)
                        msg += " " + e.getLocalizedMessage();

                    if (bitmapLogger != null) {
                        bitmapLogger.logError(
                                callingMethodForLogging,
                                msg,
                                e);
                    }
                }
            } catch (IllegalArgumentException e) {
                String msg = "decodeSampledBitmapFromUri" + " Illegal argument exception while decoding bitmap with just decode bounds.";
                if (e.getLocalizedMessage() != null) msg += " " + e.getLocalizedMessage();
                if (bitmapLogger != null) {
                    bitmapLogger.logError(
                            callingMethodForLogging,
                            msg,
                            e
                    );
                }
            }
        } catch (IOException e) {
            String msg = "decodeSampledBitmapFromUri" + " exception on decode uri.";
            if (e.getLocalizedMessage() != null) msg += " " + e.getLocalizedMessage();
            if (bitmapLogger != null) {
                bitmapLogger.logError(
                        callingMethodForLogging,
                        msg,
                        e);
            }
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    String msg = "decodeSampledBitmapFromUri" + " exception on decode uri while closing input stream.";
                    if (e.getLocalizedMessage() != null) msg += " " + e.getLocalizedMessage();
                    if (bitmapLogger != null) {
                        bitmapLogger.logError(
                                callingMethodForLogging,
                                msg,
                                e);
                    }
                }
            }
        }
        // Every caught failure ends here with null; uncaught errors propagate after the stream is
        // closed.
        return null;
    }

    /**
     * Try to reuse an existing bitmap to avoid allocation for the supplied options.
     */
    final public void configureReuse(BitmapFactory.Options options, LibraryImageDownloaderImageCacheV2 provider) {
        // Set even without a candidate, so bitmaps decoded with these options are mutable; a null
        // provider skips reuse.
        options.inMutable = true;
        Bitmap inBitmap = provider != null ? provider.getBitmapFromReusableSet(options) : null;
        // With no candidate inBitmap is left untouched and the decoder allocates a new bitmap.
        if (inBitmap != null) {
            options.inBitmap = inBitmap;
        }
    }

    /**
     * Produce an MD5 hex string for the requested cache key.
     *
     * @param key logical cache key to hash
     * @return hexadecimal MD5 digest string, or the key's hash code if MD5 is unavailable
     */
    final public String hashKey(String key) {
        String cacheKey;
        try {
            // MD5 yields 16 bytes, so on this path the key is always 32 lowercase hex characters.
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] keyBytes = key.getBytes(Charsets.UTF_8);
            digest.update(keyBytes);
            byte[] digestBytes = digest.digest();
            cacheKey = toHex(digestBytes);
        } catch (NoSuchAlgorithmException e) {
            // Fallback is a decimal string, possibly with a leading minus, so keys differ in form
            // between the two paths.
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /**
     * Convert an existing drawable to a bitmap, drawing it into a new Bitmap
     * when necessary.
     *
     * @param theDrawable drawable to convert
     * @return resulting bitmap
     */
    final public Bitmap drawableToBitmap(Drawable theDrawable) {
        // Returns the drawable's own bitmap, so changes to the result show in the drawable.
        if (theDrawable instanceof BitmapDrawable && ((BitmapDrawable) theDrawable).getBitmap() != null) {
            return ((BitmapDrawable) theDrawable).getBitmap();
        }
        Bitmap bitmap;
        // Drawables without an intrinsic size report -1, and zero sizes too fall back to a 1x1
        // bitmap.
        if (theDrawable.getIntrinsicWidth() > 0 && theDrawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(theDrawable.getIntrinsicWidth(), theDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Resets the drawable's bounds to the bitmap size as a side effect.
        theDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        theDrawable.draw(canvas);

        return bitmap;
    }

    /**
     * Determine if an existing bitmap can be reused for new options.
     * Without the quinary check only an exact size match with no sampling
     * qualifies; otherwise the candidate's allocation must hold the decoded bytes.
     *
     * @param candidate existing bitmap candidate
     * @param targetOptions options that would be used to decode the new bitmap
     * @return true if the candidate can be safely reused
     */
    final public boolean canReuseBitmap(Bitmap candidate, BitmapFactory.Options targetOptions) {
        if (!DeviceHelper.INSTANCE.isQuinaryCheckPassed()) {
            return (candidate.getWidth() == targetOptions.outWidth
                    && candidate.getHeight() == targetOptions.outHeight
                    && targetOptions.inSampleSize == 1);
        }
        // Sampled size, e.g. 4000x3000 at inSampleSize 4 is 1000x750; in ARGB_8888 that needs
        // 3,000,000 bytes.
        int targetWidth = targetOptions.outWidth / targetOptions.inSampleSize;
        int targetHeight = targetOptions.outHeight / targetOptions.inSampleSize;
        // The candidate's config sizes the target, as decoding into inBitmap takes that bitmap's
        // config.
        int bytesPerPixel = bytesPerPixel(candidate.getConfig());
        int targetByteCount = targetWidth * targetHeight * bytesPerPixel;
        // Compared against the allocation, not the current byte count, so a larger buffer can hold
        // a smaller image.
        int candidateByteCount = candidate.getAllocationByteCount();
        return targetByteCount <= candidateByteCount;
    }

    /**
     * Calculate bytes per pixel for the bitmap config.
     *
     * @param config bitmap config enum
     * @return bytes per pixel value
     */
    final public int bytesPerPixel(Bitmap.Config config) {
        return switch (config) {
            case ARGB_8888 -> 4;
            case RGB_565, ARGB_4444 -> 2;
            // Any config not listed counts as one byte per pixel; a null config throws.
            default -> 1;
        };
    }
}
