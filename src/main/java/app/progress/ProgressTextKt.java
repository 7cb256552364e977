/*
 * Passes new text to a horizontal progress view; a null view fails the not-null check, while the
 * text may be null.
 */
package app.progress;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarygeneralhelper.progress.LibraryGeneralHelperHorizontalProgressSemiTransparentBackground;

public abstract class ProgressTextKt {
    public static final void setProgressText(LibraryGeneralHelperHorizontalProgressSemiTransparentBackground progressView, String newProgressText) {
        Intrinsics.checkNotNullParameter(progressView, "target");
        progressView.setProgressText(newProgressText);
    }
}
