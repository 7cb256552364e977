/*
 * Static helper that hands a list of errors and one selected error to a detail view, which does
 * all the rendering itself through populate.
 */
package app.dordavik.ui;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.customviews.ViewAutoLoggingErrorDetail;
import za.co.elrebex.triplogbookandroid.models.AutoLoggingError;

public abstract class AutoLoggingErrorBindingKt {
    public static final void bindErrorDetail(ViewAutoLoggingErrorDetail target, List errors, AutoLoggingError error) {
        Intrinsics.checkNotNullParameter(target, "target");
        // Only the view and the single error are checked; the list may be null and is passed
        // through unchanged.
        Intrinsics.checkNotNullParameter(error, "withError");
        target.populate(errors, error);
    }
}
