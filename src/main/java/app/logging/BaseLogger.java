/*
 * Minimal base for writing log entries: logEntry checks its three strings for null and passes
 * them, the two flags, the database and an IO scope to LocalLog.insertLogItem. The scope runs on a
 * SupervisorJob, so one failed insert does not cancel others on it. Unlike BaseDatabaseLogger it
 * has no entitlement checks, no error fallback and no overridable tag getter; tag is set here but
 * nothing in this class reads it.
 */
package app.logging;

import android.content.Context;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase;
import za.co.elrebex.triplogbookandroid.data.entities.LocalLog;

public abstract class BaseLogger {

	public final Context context;
	public final ProjectDatabase db;
	public String tag;
	public CoroutineScope scope;
	public CompletableJob job;

	public BaseLogger(ProjectDatabase db, Context context) {
		this.db = db;
		this.context = context;

		tag = BaseLogger.class.getSimpleName();

		job = SupervisorKt.SupervisorJob(null);
		scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(job));
	}

	public final CoroutineScope getScope() {
		return scope;
	}

	public final void logEntry(String theComponent, String theHeading, String theInfo, boolean flagOne, boolean flagTwo) {
		Intrinsics.checkNotNullParameter(theComponent, "theComponent");
		Intrinsics.checkNotNullParameter(theHeading, "theHeading");
		Intrinsics.checkNotNullParameter(theInfo, "theInfo");
		LocalLog.Companion.insertLogItem(theComponent, theHeading, theInfo, flagOne, flagTwo, db, getScope());
	}
}
