package app.logging;

import android.content.Context;
import android.util.Log;

import J4.D_2;
import J4.J_2;
import J4.u0_2;
import J4.v_2;

import e3.g_2;

import app.util2.j_2;

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase;
import za.co.elrebex.triplogbookandroid.data.api.DataApi;
import za.co.elrebex.triplogbookandroid.data.entities.LocalLog;

/**
 * Base for loggers that write LocalLog rows through db on scope. When such a write throws, it
 * falls back to Log.e and the crash reporter.
 */
public abstract class BaseDatabaseLogger {

	public final Context context;
	public final ProjectDatabase db;
	public String tag;
	public D_2 scope;
	public v_2 job;
	public D_2 ioScope;

	public BaseDatabaseLogger(ProjectDatabase db, Context context) {
		this.db = db;
		this.context = context;

		// Only the default; subclasses override getTag() instead of changing this field.
		tag = BaseDatabaseLogger.class.getSimpleName();

		// scope and ioScope are both built on this single job.
		job = u0_2.b(null, 1, null);
		scope = kotlinx.coroutines.d_2.a(J_2.b().L(job));
		ioScope = kotlinx.coroutines.d_2.a(J_2.c().L(job));
	}

	public final DataApi getDataApi() {
		// Looked up again on every call; nothing is cached here.
		return DataApi.Companion.getInstance(context);
	}

	public final D_2 getScope() {
		return scope;
	}

	public final D_2 getIoScope() {
		return ioScope;
	}

	// Override if your log uses a different component name
	public String getTag() {
		return tag;
	}

	public void logInfo(String theInfo) {

		j_2.k(theInfo, "theInfo");

		// The tag serves as both the component and the heading.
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
		j_2.k(theComponent, "theComponent");
		j_2.k(theHeading, "theHeading");
		j_2.k(theInfo, "theInfo");
		LocalLog.Companion.insertLogItem(theComponent, theHeading, theInfo, flagOne, flagTwo, db, getScope());
	}

	public final boolean isStorageReady() {
		return getDataApi().isEntitled();
	}

	public final boolean isSyncEnabled() {
		return getDataApi().isFullyEntitled();
	}

	public final void logDbError(String fromMethod, Exception exception) {
		j_2.k(fromMethod, "fromMethod");
		j_2.k(exception, "e");
		// A failing log write must never escape this method. It is reported to Log.e and the crash
		// reporter instead.
		try {
			String heading = getTag();
			String extraInfo = exception.getLocalizedMessage();
			// getLocalizedMessage may be null, so fall back to toString.
			if (extraInfo == null) {
				extraInfo = exception.toString();
			}
			// Stored under component "Local Data", with the subclass tag as the heading.
			logEntry("Local Data", heading, "DB Operation Error in " + fromMethod + ": " + extraInfo, true, false);
		} catch (Exception logException) {
			Log.e(getTag(), "logDBOperationError in " + fromMethod, logException);
			g_2 crashReporter = g_2.a();
			String extraInfo = logException.getLocalizedMessage();
			if (extraInfo == null) {
				extraInfo = logException.toString();
			}
			crashReporter.c("logDBOperationError from " + fromMethod + " insertLogItem Exception: " + extraInfo);
		}
	}

}
