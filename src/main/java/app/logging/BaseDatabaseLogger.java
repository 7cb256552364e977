/*
 * Base for loggers that write entries to the local database by passing them to
 * LocalLog.insertLogItem with the database and a background IO coroutine scope. Subclasses
 * override getTag(), and logInfo and logDbError read it, so each entry carries the subclass's own
 * name. logDbError turns a database exception into a "Local Data" entry, and if building or
 * submitting that entry throws, it falls back to Logcat and Crashlytics. DataApi is consulted only
 * for the two entitlement checks.
 */
package app.logging;

import android.content.Context;
import android.util.Log;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase;
import za.co.elrebex.triplogbookandroid.data.api.DataApi;
import za.co.elrebex.triplogbookandroid.data.entities.LocalLog;

public abstract class BaseDatabaseLogger {

	public final Context context;
	public final ProjectDatabase db;
	public String tag;
	public CoroutineScope scope;
	public CompletableJob job;
	public CoroutineScope ioScope;

	public BaseDatabaseLogger(ProjectDatabase db, Context context) {
		this.db = db;
		this.context = context;

		// Subclasses here return their own tag field from getTag() instead of reassigning this
		// one, so this value is used only when getTag() is not overridden.
		tag = BaseDatabaseLogger.class.getSimpleName();

		// One SupervisorJob backs both scopes, so a failing child coroutine does not cancel its
		// siblings, and cancelling job stops work launched on scope and ioScope alike.
		job = SupervisorKt.SupervisorJob(null);
		scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(job));
		ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(job));
	}

	public final DataApi getDataApi() {
		// Looks the DataApi instance up for this context on every call instead of keeping it in a
		// field.
		return DataApi.Companion.getInstance(context);
	}

	public final CoroutineScope getScope() {
		return scope;
	}

	public final CoroutineScope getIoScope() {
		return ioScope;
	}

	// Override if your log uses a different component name
	public String getTag() {
		return tag;
	}

	public void logInfo(String theInfo) {

		Intrinsics.checkNotNullParameter(theInfo, "theInfo");

		// Component and heading are both the current tag, and both flags are set to true.
		LocalLog.Companion.insertLogItem(
			getTag(),
			getTag(),
			theInfo,
			true,
			true,
			db,
			getScope()
		);
	}

	public final void logEntry(String theComponent, String theHeading, String theInfo, boolean flagOne, boolean flagTwo) {
		Intrinsics.checkNotNullParameter(theComponent, "theComponent");
		Intrinsics.checkNotNullParameter(theHeading, "theHeading");
		Intrinsics.checkNotNullParameter(theInfo, "theInfo");
		LocalLog.Companion.insertLogItem(theComponent, theHeading, theInfo, flagOne, flagTwo, db, getScope());
	}

	public final boolean isStorageReady() {
		return getDataApi().isEntitled();
	}

	/**
	 * Sync needs full entitlement, while isStorageReady accepts plain entitlement.
	 */
	public final boolean isSyncEnabled() {
		return getDataApi().isFullyEntitled();
	}

	public final void logDbError(String fromMethod, Exception exception) {
		Intrinsics.checkNotNullParameter(fromMethod, "fromMethod");
		Intrinsics.checkNotNullParameter(exception, "e");
		try {
			String heading = getTag();
			// The localized message can be null, so toString() is used instead, which also
			// includes the exception class name.
			String extraInfo = exception.getLocalizedMessage();
			if (extraInfo == null) {
				extraInfo = exception.toString();
			}
			// For a call from method "save", the info text reads "DB Operation Error in save: "
			// followed by that text, with flags true and false.
			logEntry("Local Data", heading, "DB Operation Error in " + fromMethod + ": " + extraInfo, true, false);
		} catch (Exception logException) {
			// Reached only when the entry cannot be submitted; only exceptions thrown
			// synchronously by insertLogItem land here.
			Log.e(getTag(), "logDBOperationError in " + fromMethod, logException);
			FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
			String extraInfo = logException.getLocalizedMessage();
			if (extraInfo == null) {
				extraInfo = logException.toString();
			}
			crashReporter.log("logDBOperationError from " + fromMethod + " insertLogItem Exception: " + extraInfo);
		}
	}

	// The name the location and geofence receivers write entries under.
	public final void log(String theComponent, String theHeading, String theInfo, boolean flagOne, boolean flagTwo) {
		// Pure delegate to logEntry, kept under the name those receivers call.
		logEntry(theComponent, theHeading, theInfo, flagOne, flagTwo);
	}

}
