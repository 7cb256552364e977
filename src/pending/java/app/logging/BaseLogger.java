package app.logging;

import android.content.Context;

import J4.D_2;
import J4.J_2;
import J4.u0_2;
import J4.v_2;

import app.util2.j_2;

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase;
import za.co.elrebex.triplogbookandroid.data.entities.LocalLog;

/**
 * Lighter base class with no ioScope and no entitlement checks. Entries are written through
 * LocalLog on scope.
 */
public abstract class BaseLogger {

	public final Context context;
	public final ProjectDatabase db;
	public String tag;
	public D_2 scope;
	public v_2 job;

	public BaseLogger(ProjectDatabase db, Context context) {
		this.db = db;
		this.context = context;

		tag = BaseLogger.class.getSimpleName();

		// scope is built on this job.
		job = u0_2.b(null, 1, null);
		scope = kotlinx.coroutines.d_2.a(J_2.b().L(job));
	}

	public final D_2 getScope() {
		return scope;
	}

	public final void logEntry(String theComponent, String theHeading, String theInfo, boolean flagOne, boolean flagTwo) {
		j_2.k(theComponent, "theComponent");
		j_2.k(theHeading, "theHeading");
		j_2.k(theInfo, "theInfo");
		LocalLog.Companion.insertLogItem(theComponent, theHeading, theInfo, flagOne, flagTwo, db, getScope());
	}
}
