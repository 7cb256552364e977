/*
 * Callback used while starting background work for activity transitions. Status messages become
 * repository log entries, and exceptions go to Crashlytics and to logcat under the "Service" tag.
 */
package app.activity2;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import callbacks.ServiceCallback;

import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryLocationHelper;

public final class ActivityTransitionListener implements ServiceCallback {
    /**
     * May be null, in which case onStatus writes nothing.
     */
    public final RepositoryLocationHelper mRepository;

    public ActivityTransitionListener(RepositoryLocationHelper helper) {
        this.mRepository = helper;
    }

    @Override
    public void onError(Exception theException) {
        Intrinsics.checkNotNullParameter(theException, "theException");
        FirebaseCrashlytics.getInstance().recordException(theException);
        String localizedMessage = theException.getLocalizedMessage();
        Log.e("Service", localizedMessage != null ? localizedMessage : theException.toString(), theException);
    }

    /**
     * Joins the parts as "fromWhere - what" and logs them under a fixed function name. For
     * example, ("LibraryBackgroundWorkHelper", "Work Enqueued") is logged as
     * "LibraryBackgroundWorkHelper - Work Enqueued".
     */
    @Override
    public void onStatus(String fromWhere, String what) {
        Intrinsics.checkNotNullParameter(fromWhere, "fromWhere");
        Intrinsics.checkNotNullParameter(what, "what");
        ActivityTransitionHelper.accessLogActivityRecognition(ActivityTransitionHelper.INSTANCE, this.mRepository, "onLibraryBackgroundWorkHelperOutput", fromWhere + " - " + what);
    }
}
