/*
 * Runs an image cropping screen. onCreate reads the launch options from the intent, builds the
 * toolbar and views, and then restores any saved state over them. Each time the frame parent
 * reports new bounds, the screen centres a crop window of the requested aspect ratio, draws it,
 * and passes the source, destination, size limit and window to the sizing image view. Two buttons
 * switch between zoom and rotate modes, which changes the icons, the rotate and reset menu items
 * and the value text. Done, failure and back all store a LibraryImageCropperResult under one
 * intent key with RESULT_OK; done and failure also finish the activity.
 */
package za.co.brivevo.libraryimagecropper.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.Locale;
import java.util.Objects;

import app.res.DimenResIds;
import za.co.elrebex.triplogbookandroid.R;
import app.res.LayoutResIds;

import callbacks.ProgressCallback;
import callbacks.UriCallback;

import helper.ActivityHelper;

import za.co.brivevo.libraryimagecropper.models.LibraryImageCropperAspectRatio;
import za.co.brivevo.libraryimagecropper.models.LibraryImageCropperLaunchBundle;
import za.co.brivevo.libraryimagecropper.models.LibraryImageCropperResult;
import za.co.brivevo.libraryimagecropper.util.LibraryImageCropperConstants;

public final class LibraryImageCropper extends AppCompatActivity {

    // region - vars - ui
    public Toolbar toolbar;
    public TextView titleView;
    public TextView valueText;
    public ImageView zoomButton;
    public ImageView rotateButton;
    public LibraryImageCropperSizingImageView sizingImageView;
    public LibraryImageCropperWindowFrameView framesView;
    public LibraryImageCropperWindowFrameOverlayView windowFrameOverlayView;
    public ProgressBar progressBar;
    public LibraryImageCropperProgressOverlayView overlay;

    public MenuItem resetMenuItem;
    public MenuItem rotateMenuItem;
    // endregion

    // region - vars - data
    public String title = "";
    public Uri sourceUri;
    public Uri destinationUri;
    /**
     * Width:height ratio of the crop window. The 1:1 default is replaced by the launch bundle and,
     * after recreation, by saved state.
     */
    public LibraryImageCropperAspectRatio aspectRatio = new LibraryImageCropperAspectRatio(1.0F, 1.0F);
    public Drawable zoomDrawable;
    public Drawable rotateDrawable;
    /**
     * Longest allowed edge of the output in pixels. startCropTask passes it to the sizing view
     * before the image is set.
     */
    public int maxImageSizePixels = 410;
    /**
     * Last bounds reported by the frame parent. It is null until the first layout, and
     * computeInitialCropRect relies on it being set.
     */
    public RectF frameRect;
    /**
     * Crop window in frame coordinates, derived from frameRect and aspectRatio. drawWindowFrames
     * and startCropTask skip it while it is null.
     */
    public RectF cropRect;
    /**
     * These three listeners are created in attachListeners (onResume) and set to null in
     * releaseListeners (onPause), so they exist only while the screen is resumed.
     */
    public ProgressCallback sizingImageListener;
    public View.OnClickListener zoomClickListener;
    public View.OnClickListener rotateClickListener;
    public boolean resizeImage = false;
    public boolean createThumbnail = false;
    public int thumbMaxSizePixels = 100;
    public Uri thumbDestination;
    public boolean compressImage = true;
    public LibraryImageCropperConstants.EnumLibraryImageCropperCompressionFormat compressionFormat =
            LibraryImageCropperConstants.EnumLibraryImageCropperCompressionFormat.JPEG;
    public LibraryImageCropperConstants.EnumLibraryImageCropperCompressionJPEGQuality compressionQuality =
            LibraryImageCropperConstants.EnumLibraryImageCropperCompressionJPEGQuality.Highest;

    /**
     * Starts as Zoom to match the selected zoom icon set in onCreate. switchMode is the only
     * method that changes it.
     */
    public LibraryImageCropperConstants.EnumLibraryImageCropperMode cropMode =
            LibraryImageCropperConstants.EnumLibraryImageCropperMode.Zoom;
    // endregion

    // region - companion
    public static final class Companion {
    }

    public static final Companion companion = new Companion();
    // endregion

    // region - getters
    public final Drawable getZoomIcon() {
        return ContextCompat.getDrawable(this, R.drawable.ic_cropper_zoom);
    }

    public final Drawable getZoomSelectedIcon() {
        return ContextCompat.getDrawable(this, R.drawable.ic_cropper_zoom_selected);
    }

    public final Drawable getRotateIcon() {
        return ContextCompat.getDrawable(this, R.drawable.ic_cropper_rotate);
    }

    public final Drawable getRotateSelectedIcon() {
        return ContextCompat.getDrawable(this, R.drawable.ic_cropper_rotate_selected);
    }
    // endregion

    // region - private helpers
    public final void setProgressBarBackground() {
        if (progressBar != null) {
            progressBar.setBackgroundColor(ContextCompat.getColor(this, R.color.library_image_cropper_progress_background));
        }
    }

    /**
     * Formats the angle to one decimal in the device locale. For example, 12.34 shows as "12.3°",
     * and some locales use a comma instead of a point.
     */
    public final void showRotationAngle(float rotationAngle) {
        if (valueText != null) {
            valueText.setText(
                    String.format(Locale.getDefault(), "%.1f°", rotationAngle)
            );
        }
    }

    /**
     * All three outcome methods use the same extra key and RESULT_OK. Callers tell the outcomes
     * apart by the result's cancelled flag, its throwable and its URIs, not by the result code.
     */
    public final void onCropSuccess(Uri fileSource, Uri fileCropped) {
        Intent intent = new Intent().putExtra("LibraryImageCropper-cross-key-image-cropper-result",
                new LibraryImageCropperResult(false, null, fileSource, fileCropped));
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Reports a failure with cancelled false and both URIs null. Every caller in this class also
     * calls finish.
     */
    public final void onCropFailure(Throwable failure) {
        Intent intent = new Intent().putExtra("LibraryImageCropper-cross-key-image-cropper-result",
                new LibraryImageCropperResult(false, failure, null, null));
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Called from onKeyDown on the back key. The activity is then closed by the normal back
     * handling, not here.
     */
    public final void onCropCancelled() {
        Intent intent = new Intent().putExtra("LibraryImageCropper-cross-key-image-cropper-result",
                new LibraryImageCropperResult(true, null, null, null));
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Truncates instead of rounding. A scale of 1.257 gives (int) 125.7 = 125, shown as "125%".
     * The doubled percent sign in the format prints one literal percent sign.
     */
    public final void showZoomPercent(float zoom) {
        if (valueText != null) {
            valueText.setText(
                    String.format(Locale.getDefault(), "%d%%", (int) (zoom * 100))
            );
        }
    }

    /**
     * Centres a window that fills 80% of the frame along the axis the ratio favours, and derives
     * the other side from the ratio. Coordinates are truncated to int before the RectF is built.
     */
    public final void computeInitialCropRect() {
        float frameWidth = frameRect.width();
        float frameHeight = frameRect.height();

        // Height per unit of width. For 16:9 it is 0.5625, and for 3:4 it is about 1.333.
        double aspectRatioMultiplier = (this.aspectRatio.getHeight() / this.aspectRatio.getWidth());

        int initialCropWindowLeft;
        int initialCropWindowRight;
        int initialCropWindowTop;
        int initialCropWindowBottom;

        /*
        When aspectRatio.width >= aspectRatio.height (landscape or square)
         */
        if (this.aspectRatio.getWidth() > this.aspectRatio.getHeight()
                || !(this.aspectRatio.getWidth() < this.aspectRatio.getHeight())) {
            // This branch runs for square or wider ratios. Example: a frame 1000 wide and 800 high
            // with 16:9 gives a width of 800 and a padding of 100, so left is 100 and right is
            // 900. The height is 800 × 0.5625 = 450, so top is 400 − 225 = 175 and bottom is 625.
            double nHorizontalPadding = (frameWidth - (frameWidth * 0.8d)) / 2;
            double nVerticalPadding = (frameHeight / 2)
                    - ((frameWidth * 0.8d) * aspectRatioMultiplier) / 2;

            initialCropWindowLeft = (int) nHorizontalPadding;
            initialCropWindowRight = (int) (initialCropWindowLeft + (frameWidth * 0.8d));
            initialCropWindowTop = (int) nVerticalPadding;
            initialCropWindowBottom = (int) ((frameHeight / 2) + ((frameWidth * 0.8d) * aspectRatioMultiplier) / 2);
        }
        /*
        When aspectRatio.width < aspectRatio.height (portrait)
         */
        else {
            // This branch runs for taller ratios. Example: a frame 1000 × 800 with 3:4 gives a
            // height of 640 and a padding of 80, so top is 80 and bottom is 720. The width is 640
            // / 1.333 = 480, so left is 500 − 240 = 260 and right is 740.
            double nVerticalPadding = (frameHeight - (frameHeight * 0.8d)) / 2;
            double nHorizontalPadding = (frameWidth / 2)
                    - (frameHeight * 0.8d) / aspectRatioMultiplier / 2;

            initialCropWindowLeft = (int) nHorizontalPadding;
            initialCropWindowRight = (int) ((frameWidth / 2) + (frameHeight * 0.8d) / aspectRatioMultiplier / 2);
            initialCropWindowTop = (int) nVerticalPadding;
            initialCropWindowBottom = (int) (initialCropWindowTop + (frameHeight * 0.8d));
        }

        this.cropRect = new RectF(initialCropWindowLeft, initialCropWindowTop, initialCropWindowRight, initialCropWindowBottom);
    }

    /**
     * Sends the same crop window to the overlay and to the frame view so that both draw the same
     * rectangle. Nothing happens until computeInitialCropRect has run.
     */
    public final void drawWindowFrames() {
        if (this.cropRect != null) {
            if (this.windowFrameOverlayView != null) {
                windowFrameOverlayView.setDrawingWindowRect(this.cropRect);
            }
            framesView.setDrawingWindowRect(this.cropRect);
        }
    }

    /**
     * The size limit and the crop rect are applied before setImage, so they are already in place
     * when the image is set. If either URI is missing, or any step throws, a failure result is
     * stored and the activity closes.
     */
    public final void startCropTask() {
        if (this.sourceUri != null && this.destinationUri != null) {
            try {
                if (this.sizingImageView != null) {
                    this.sizingImageView.setMaxImageSizePixels(this.maxImageSizePixels);
                }
                if (this.cropRect != null && this.sizingImageView != null) {
                    this.sizingImageView.setCropRect(this.cropRect);
                }
                if (this.sizingImageView != null) {
                    this.sizingImageView.setImage(this.sourceUri, this.destinationUri);
                }
            } catch (Exception e) {
                this.onCropFailure(e);
                this.finish();
            }
        } else {
            this.onCropFailure(new NullPointerException("Source and Destination URI cannot be null."));
            this.finish();
        }
    }

    /**
     * Any view other than zoomButton selects Rotate mode. The menu is updated before the value
     * text, so the text shows the reading (angle or scale) for the new mode.
     */
    public final void switchMode(ImageView iVAction) {
        if (iVAction == zoomButton) {
            zoomButton.setImageDrawable(getZoomSelectedIcon());
            rotateButton.setImageDrawable(getRotateIcon());
            this.cropMode = LibraryImageCropperConstants.EnumLibraryImageCropperMode.Zoom;
        } else {
            zoomButton.setImageDrawable(getZoomIcon());
            rotateButton.setImageDrawable(getRotateSelectedIcon());
            this.cropMode = LibraryImageCropperConstants.EnumLibraryImageCropperMode.Rotate;
        }

        updateMenuForMode();
        updateValueText();
    }

    /**
     * Calls initRotationDetector on the sizing view, then shows and enables the rotate and reset
     * menu items. The null checks cover calls that happen before onCreateOptionsMenu has stored
     * the items.
     */
    private void enableMenuItems() {
        if (sizingImageView != null) {
            sizingImageView.initRotationDetector();
        }

        if (rotateMenuItem != null) rotateMenuItem.setEnabled(true);
        if (rotateMenuItem != null) rotateMenuItem.setVisible(true);
        if (resetMenuItem != null) resetMenuItem.setEnabled(true);
        if (resetMenuItem != null) resetMenuItem.setVisible(true);
    }

    /**
     * This has the same detector call as enableMenuItems but hides and disables the two items, so
     * they appear only in Rotate mode.
     */
    public final void disableMenuItems() {
        if (sizingImageView != null) {
            sizingImageView.initRotationDetector();
        }

        if (rotateMenuItem != null) rotateMenuItem.setEnabled(false);
        if (rotateMenuItem != null) rotateMenuItem.setVisible(false);
        if (resetMenuItem != null) resetMenuItem.setEnabled(false);
        if (resetMenuItem != null) resetMenuItem.setVisible(false);
    }

    /**
     * Reads the current angle or scale straight from the sizing view for the active mode. An
     * unknown mode is shown as zoom.
     */
    public final void updateValueText() {
        if (sizingImageView == null) return;
        switch (cropMode) {
            case Rotate:
                showRotationAngle(sizingImageView.getCurrentAngle());
                break;
            case Zoom:
            default:
                showZoomPercent(sizingImageView.getCurrentScale());
                break;
        }
    }

    /**
     * In Rotate mode the rotation listeners are cleared first, and enableMenuItems then calls
     * initRotationDetector. In Zoom mode the gesture detectors are reinitialised and the items
     * hidden. This method runs from onCreateOptionsMenu, from switchMode and after each frame
     * layout change, whichever comes first.
     */
    public final void updateMenuForMode() {
        switch (cropMode) {
            case Rotate:
                if (sizingImageView != null) {
                    sizingImageView.clearRotationListeners();
                }
                enableMenuItems();
                break;
            case Zoom:
            default:
                sizingImageView.initGestureDetectors();
                disableMenuItems();
                break;
        }
    }

    /**
     * Registers the mode buttons and the sizing view callback. The lambdas call the static
     * handlers with this activity.
     */
    public final void attachListeners() {
        this.zoomClickListener = v -> LibraryImageCropper.onZoomClick(LibraryImageCropper.this, v);
        this.zoomButton.setOnClickListener(zoomClickListener);

        this.rotateClickListener = v -> LibraryImageCropper.onRotateClick(LibraryImageCropper.this, v);
        this.rotateButton.setOnClickListener(rotateClickListener);

        this.sizingImageListener = new ProgressCallback() {
            @Override
            public void onError(Exception e) {
                // An error from the sizing view ends the screen with a failure result.
                onCropFailure(e);
                LibraryImageCropper.this.finish();
            }

            @Override
            public void onZoom(float scale) {
                showZoomPercent(scale);
            }

            @Override
            public void onRotate(float angle) {
                showRotationAngle(angle);
            }

            // Once the sizing view reports completion, both frame views stop taking clicks.
            @Override
            public void onComplete() {
                framesView.setClickable(false);
                windowFrameOverlayView.setClickable(false);
            }
        };

        if (sizingImageView != null) {
            sizingImageView.setLibraryImageCropperSizingImageViewListener(this.sizingImageListener);
        }
    }

    /**
     * Unhooks every listener that attachListeners set and clears the stored references. The null
     * checks allow this to run when views were not found.
     */
    public final void releaseListeners() {
        if (zoomButton != null) {
            zoomButton.setOnClickListener(null);
        }
        this.zoomClickListener = null;
        if (rotateButton != null) {
            rotateButton.setOnClickListener(null);
        }
        this.rotateClickListener = null;
        if (sizingImageView != null) {
            sizingImageView.setLibraryImageCropperSizingImageViewListener(null);
        }
        this.sizingImageListener = null;
    }
    // endregion

    // region - public helpers
    public final void showProgress() {
        // The overlay visibility is what shows progress. hideProgress reverses both calls.
        if (this.overlay != null) this.overlay.setVisibility(View.VISIBLE);
        if (this.progressBar != null) this.progressBar.animate();
    }

    public final void hideProgress() {
        if (this.overlay != null) this.overlay.setVisibility(View.GONE);
        if (this.progressBar != null) this.progressBar.clearAnimation();
    }
    // endregion

    // region - event handlers
    public static void onZoomClick(LibraryImageCropper cropper, View sender) {
        cropper.switchMode(cropper.zoomButton);
    }

    public static void onRotateClick(LibraryImageCropper cropper, View sender) {
        cropper.switchMode(cropper.rotateButton);
    }

    /**
     * Shows progress, maps the chosen format (PNG stays PNG, anything else becomes JPEG), and asks
     * the sizing view to crop and save with the quality value and thumbnail settings.
     * Objects.requireNonNull throws NullPointerException if compressionFormat is null.
     */
    public final void saveCroppedImage() {
        this.showProgress();

        Bitmap.CompressFormat f;
        if (Objects.requireNonNull(this.compressionFormat) == LibraryImageCropperConstants.EnumLibraryImageCropperCompressionFormat.PNG) {
            f = Bitmap.CompressFormat.PNG;
        } else {
            f = Bitmap.CompressFormat.JPEG;
        }

        if (this.sizingImageView != null) {
            this.sizingImageView.cropAndSave(f, this.compressionQuality.getQualityValue(),
                    this.createThumbnail, this.thumbDestination, this.thumbMaxSizePixels,
                    new UriCallback() {
                        @Override
                        public void onSuccess(Uri resultUri, Uri thumbnailUri) {
                            // On success, progress is hidden, the two URIs from the callback are
                            // stored as the success result, and the activity closes.
                            hideProgress();
                            onCropSuccess(resultUri, thumbnailUri);
                            LibraryImageCropper.this.finish();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // On error, progress is hidden, the throwable is stored as a failure
                            // result, and the activity closes.
                            hideProgress();
                            onCropFailure(throwable);
                            LibraryImageCropper.this.finish();
                        }
                    });
        }
    }
    // endregion

    // region - lifecycle
    @Override
    public void onResume() {
        // Listeners are attached after super.onResume and removed in onPause, so callbacks only
        // reach a resumed activity.
        super.onResume();
        this.attachListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.releaseListeners();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves only the settings; the title, crop mode, rects and view state are not saved. Null
        // URIs are left out, and restoreState then keeps whatever onCreate set for them.
        super.onSaveInstanceState(outState);

        if (this.sourceUri != null)
            outState.putParcelable("image-cropper-state-uri-source", this.sourceUri);
        if (this.destinationUri != null)
            outState.putParcelable("image-cropper-state-uri-destination", this.destinationUri);
        outState.putParcelable("image-cropper-state-aspect-ratio", this.aspectRatio);
        outState.putBoolean("image-cropper-state-resize-image", this.resizeImage);
        outState.putInt("image-cropper-state-max-pix-width-height", this.maxImageSizePixels);
        outState.putBoolean("image-cropper-state-create-thumbnail", this.createThumbnail);
        outState.putInt("image-cropper-state-thumb-max-pix-width-height", this.thumbMaxSizePixels);
        if (this.thumbDestination != null)
            outState.putParcelable("image-cropper-state-thumb-destination", this.thumbDestination);
        outState.putBoolean("image-cropper-state-compress-image", this.compressImage);
        // Enums are stored as ordinals, and restoreState indexes values() with them. Reordering
        // either enum changes what a saved index means.
        outState.putInt("image-cropper-state-compression-format", this.compressionFormat.ordinal());
        outState.putInt("image-cropper-state-compression-quality", this.compressionQuality.ordinal());
    }

    /**
     * Each key is applied only when present, so a missing key keeps the value onCreate took from
     * the launch bundle. On Android 13 (TIRAMISU) and later the typed getParcelable overload is
     * used, and on earlier versions the untyped one.
     */
    private void restoreState(@NonNull Bundle savedInstanceState) {
        if (savedInstanceState.keySet().contains("image-cropper-state-uri-source") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.sourceUri = savedInstanceState.getParcelable("image-cropper-state-uri-source", Uri.class);
        } else if (savedInstanceState.keySet().contains("image-cropper-state-uri-source") && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            this.sourceUri = savedInstanceState.getParcelable("image-cropper-state-uri-source");
        }

        if (savedInstanceState.keySet().contains("image-cropper-state-uri-destination") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.destinationUri = savedInstanceState.getParcelable("image-cropper-state-uri-destination", Uri.class);
        } else if (savedInstanceState.keySet().contains("image-cropper-state-uri-destination") && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            this.destinationUri = savedInstanceState.getParcelable("image-cropper-state-uri-destination");
        }

        // A null aspect ratio is ignored so that computeInitialCropRect keeps a usable ratio.
        if (savedInstanceState.keySet().contains("image-cropper-state-aspect-ratio") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            LibraryImageCropperAspectRatio config = savedInstanceState.getParcelable("image-cropper-state-aspect-ratio", LibraryImageCropperAspectRatio.class);
            if (config != null) this.aspectRatio = config;
        } else if (savedInstanceState.keySet().contains("image-cropper-state-aspect-ratio") && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            LibraryImageCropperAspectRatio config = savedInstanceState.getParcelable("image-cropper-state-aspect-ratio");
            if (config != null) this.aspectRatio = config;
        }

        if (savedInstanceState.keySet().contains("image-cropper-state-resize-image"))
            this.resizeImage = savedInstanceState.getBoolean("image-cropper-state-resize-image");
        if (savedInstanceState.keySet().contains("image-cropper-state-max-pix-width-height"))
            this.maxImageSizePixels = savedInstanceState.getInt("image-cropper-state-max-pix-width-height");
        if (savedInstanceState.keySet().contains("image-cropper-state-create-thumbnail"))
            this.createThumbnail = savedInstanceState.getBoolean("image-cropper-state-create-thumbnail");
        if (savedInstanceState.keySet().contains("image-cropper-state-thumb-max-pix-width-height"))
            this.thumbMaxSizePixels = savedInstanceState.getInt("image-cropper-state-thumb-max-pix-width-height");

        if (savedInstanceState.keySet().contains("image-cropper-state-thumb-destination") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.thumbDestination = savedInstanceState.getParcelable("image-cropper-state-thumb-destination", Uri.class);
        } else if (savedInstanceState.keySet().contains("image-cropper-state-thumb-destination") && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            this.thumbDestination = savedInstanceState.getParcelable("image-cropper-state-thumb-destination");
        }

        if (savedInstanceState.keySet().contains("image-cropper-state-compress-image"))
            this.compressImage = savedInstanceState.getBoolean("image-cropper-state-compress-image");
        if (savedInstanceState.keySet().contains("image-cropper-state-compression-format"))
            this.compressionFormat = LibraryImageCropperConstants.EnumLibraryImageCropperCompressionFormat.values()[savedInstanceState.getInt("image-cropper-state-compression-format")];
        if (savedInstanceState.keySet().contains("image-cropper-state-compression-quality"))
            this.compressionQuality = LibraryImageCropperConstants.EnumLibraryImageCropperCompressionJPEGQuality.values()[savedInstanceState.getInt("image-cropper-state-compression-quality")];
    }
    // endregion

    // region - create/destroy
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stays NotFixed unless the launch bundle supplies an orientation, and is passed to
        // lockOrientation later.
        LibraryImageCropperConstants.EnumLibraryImageCropperScreenOrientation prevScreenOrientation =
                LibraryImageCropperConstants.EnumLibraryImageCropperScreenOrientation.NotFixed;

        // Launch arguments are read before super.onCreate. The arguments object is nested in a
        // bundle extra, so both levels must be present or the field defaults stay.
        if (getIntent().hasExtra("LibraryImageCropper-cross-key-image-cropper-bundle")) {
            Bundle extras = getIntent().getBundleExtra("LibraryImageCropper-cross-key-image-cropper-bundle");

            if (extras != null && extras.keySet().contains("LibraryImageCropper-cross-key-image-cropper-bundle-arguments")) {
                LibraryImageCropperLaunchBundle args = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args = extras.getParcelable("LibraryImageCropper-cross-key-image-cropper-bundle-arguments", LibraryImageCropperLaunchBundle.class);
                } else {
                    args = extras.getParcelable("LibraryImageCropper-cross-key-image-cropper-bundle-arguments");
                }
                if (args != null) {
                    this.title = args.getToolbarHeading();
                    this.sourceUri = args.getFileSource();
                    this.destinationUri = args.getFileCroppedDestination();
                    this.aspectRatio = args.getDesiredAspectRatio();
                    this.resizeImage = args.isResizeImage();
                    this.maxImageSizePixels = args.getDesiredImageMaxPixelSizeWidthHeight();
                    this.createThumbnail = args.isCreateThumbnailOfImage();
                    this.thumbMaxSizePixels = args.getDesiredThumbnailImageMaxPixelSizeWidthHeight();
                    this.thumbDestination = args.getFileThumbnailDestination();
                    this.compressImage = args.isCompressImage();
                    this.compressionFormat = args.getDesiredCompressionFormat();
                    this.compressionQuality = args.getDesiredCompressionJPEGQuality();
                    prevScreenOrientation = args.getScreenOrientation();
                }
            }
        }

        // super.onCreate runs after the launch values are copied and before the layout is set.
        // Saved state is applied at the end of this method, so it overrides the launch values.
        super.onCreate(savedInstanceState);

        this.setContentView(LayoutResIds.layoutId);

        this.toolbar = findViewById(R.id.toolbar);
        this.titleView = findViewById(R.id.toolbarTitle);
        this.setSupportActionBar(this.toolbar);
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        if (this.toolbar != null) {
            // The toolbar's elevation is set from this dimension resource, despite the variable's
            // name.
            float toolbarHeight = this.getResources().getDimension(DimenResIds.dimenId);
            this.toolbar.setElevation(toolbarHeight);
        }
        if (this.titleView != null) {
            this.titleView.setText(this.title);
        }

        this.overlay = findViewById(R.id.progressOverlay);
        this.progressBar = findViewById(R.id.progressBar);

        LibraryImageCropperFrameParentView frameParent = findViewById(R.id.frameParent);
        this.sizingImageView = findViewById(R.id.sizingImageView);
        this.windowFrameOverlayView = findViewById(R.id.windowFrameOverlay);
        this.framesView = findViewById(R.id.windowFrame);

        this.valueText = findViewById(R.id.valueText);
        this.zoomButton = findViewById(R.id.zoomButton);
        this.rotateButton = findViewById(R.id.rotateButton);

        zoomDrawable = ActivityHelper.INSTANCE.getDrawable(this, R.drawable.ic_cropper_zoom, null);
        rotateDrawable = ActivityHelper.INSTANCE.getDrawable(this, R.drawable.ic_cropper_rotate, null);
        // zoom mode is selected at start
        if (zoomButton != null) {
            zoomButton.setImageDrawable(getZoomSelectedIcon());
        }
        if (rotateButton != null) {
            rotateButton.setImageDrawable(getRotateIcon());
        }

        // The first layout and every later change in frame bounds rebuild the crop window, redraw
        // it, restart the crop task and refresh the menu. Bounds equal to frameRect are ignored,
        // so an unchanged layout does not reload the image.
        frameParent.setLayoutChangedHandler((oldLeft, oldTop, oldRight, oldBottom, left, top, right, bottom) -> {
            if (frameRect == null || left != frameRect.left || top != frameRect.top || right != frameRect.right || bottom != frameRect.bottom) {
                frameRect = new RectF(left, top, right, bottom);
                computeInitialCropRect();
                drawWindowFrames();
                startCropTask();
                updateMenuForMode();
            }
        });

        setProgressBarBackground();

        ActivityHelper.INSTANCE.lockOrientation(this, prevScreenOrientation);

        // Restored values take effect for the crop task because the layout handler runs only after
        // onCreate returns.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }
    // endregion

    // region - menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu items are looked up after inflation and then passed through updateMenuForMode,
        // so their visibility matches the current mode from the start.
        MenuInflater inflate = getMenuInflater();
        inflate.inflate(R.menu.image_cropper_menu, menu);
        this.resetMenuItem = menu != null ? menu.findItem(R.id.actionMenuImageSizingAndCroppingReset) : null;
        this.rotateMenuItem = menu != null ? menu.findItem(R.id.actionMenuImageSizingAndCroppingRotate) : null;

        this.updateMenuForMode();

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stores a cancelled result before the event goes to super, so the result is set before
        // the default back handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onCropCancelled();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled;

        // Reset clears the sizing view's gesture listeners and consumes the event.
        if (item.getItemId() == R.id.actionMenuImageSizingAndCroppingReset) {
            if (sizingImageView != null) {
                sizingImageView.clearGestureListeners();
            }

            isHandled = true;
        } else if (item.getItemId() == R.id.actionMenuImageSizingAndCroppingRotate) {
            // Pending animations are cancelled before the fixed 90 degree turn, and wrapCropBounds
            // runs after it so the image bounds are adjusted to the crop window once the rotation
            // is applied.
            if (sizingImageView != null) {
                sizingImageView.cancelAllAnimations();
            }

            if (sizingImageView != null) {
                sizingImageView.rotateAroundCenter(90f);
            }
            if (sizingImageView != null) {
                sizingImageView.wrapCropBounds();
            }

            isHandled = true;
        } else if (item.getItemId() == R.id.actionMenuImageSizingAndCroppingDone) {
            // Done starts the save. The activity closes from the save callback, not here.
            this.saveCroppedImage();

            isHandled = true;
        } else {
            isHandled = super.onOptionsItemSelected(item);
        }

        return isHandled;
    }
    // endregion
}
