/*
 * Base for background workers that opens the project database from the application context and
 * builds a GeneralLogger on it at construction. logMessage asks shouldLog, which accepts
 * everything unless overridden, and then records "fromWhere: what" tagged with getSourceName and
 * getWorkerName. Subclasses set sourceName and workerName; otherwise the defaults "NotSet" and
 * "BoilerplateBackgroundWorker" appear in every log entry.
 */
package worker2;

import android.content.Context;

import worker3.BackgroundWorker;

import java.util.ArrayList;

import app.logging.GeneralLogger;
import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase;

public abstract class BaseBackgroundWorker extends BackgroundWorker {
    public final ProjectDatabase database;
    public String sourceName;
    public String workerName;
    public final GeneralLogger logger;

    public BaseBackgroundWorker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.sourceName = "NotSet";
        this.workerName = "BoilerplateBackgroundWorker";
        ProjectDatabase.Companion companion = ProjectDatabase.Companion;
        // The application context is used for both the database and the logger, so the worker
        // holds no reference to a shorter-lived context such as an Activity.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.database = companion.getDatabase(applicationContext);
        Context loggerContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(loggerContext, "getApplicationContext(...)");
        this.logger = new GeneralLogger(this.database, loggerContext);
    }

    public final GeneralLogger getLogger() {
        return this.logger;
    }

    /**
     * Override hook for filtering log messages; returning false skips the logger call in
     * logMessage entirely.
     */
    public boolean shouldLog(String fromWhere, String what) {
        Intrinsics.checkNotNullParameter(fromWhere, "fromWhere");
        Intrinsics.checkNotNullParameter(what, "what");
        return true;
    }

    @Override
    public String getWorkerName() {
        return this.workerName;
    }

    @Override
    public void processData(ArrayList arguments, Context applicationContext) {
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        throw sneakyThrow(new Exception("stub"));
    }

    @Override
    public void logMessage(String fromWhere, String what) {
        Intrinsics.checkNotNullParameter(fromWhere, "fromWhere");
        Intrinsics.checkNotNullParameter(what, "what");
        if (shouldLog(fromWhere, what)) {
            // Goes through the getters, so a subclass that overrides getSourceName or
            // getWorkerName changes the tags without touching the fields.
            this.logger.log(getSourceName(), getWorkerName(), fromWhere + ": " + what, true, false);
        }
    }

    public final ProjectDatabase getDatabase() {
        return this.database;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
