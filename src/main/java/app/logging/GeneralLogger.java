/*
 * BaseDatabaseLogger whose getTag() returns "GeneralLogger", so logInfo and logDbError label
 * entries with that name; it also keeps its own copies of db and context.
 */
package app.logging;

import android.content.Context;

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase;

public class GeneralLogger extends BaseDatabaseLogger {

	public String tag3;
	public final Context context3;
	public final ProjectDatabase db3;

	public GeneralLogger(ProjectDatabase db, Context context) {
		super(db, context);
		this.db3 = db;
		this.context3 = context;
		tag3 = GeneralLogger.class.getSimpleName();
	}

	@Override
	public String getTag() {
		return tag3;
	}

}
