package res;

import za.co.elrebex.triplogbookandroid.R;

/** Views of the image cropper's layout and menu. */
public abstract class IdResIds {
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarTitle = R.id.toolbarTitle;
    public static final int frameParent = R.id.frameParent;
    public static final int sizingImageView = R.id.sizingImageView;
    public static final int windowFrameOverlay = R.id.windowFrameOverlay;
    public static final int windowFrame = R.id.windowFrame;
    public static final int valueText = R.id.valueText;
    public static final int zoomButton = R.id.zoomButton;
    public static final int rotateButton = R.id.rotateButton;
    public static final int progressOverlay = R.id.progressOverlay;
    public static final int progressBar = R.id.progressBar;
    public static final int actionMenuImageSizingAndCroppingReset = R.id.actionMenuImageSizingAndCroppingReset;
    public static final int actionMenuImageSizingAndCroppingRotate = R.id.actionMenuImageSizingAndCroppingRotate;
    public static final int actionMenuImageSizingAndCroppingDone = R.id.actionMenuImageSizingAndCroppingDone;
}
