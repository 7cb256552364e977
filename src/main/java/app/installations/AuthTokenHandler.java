/*
 * Completes a task source with the installation id once a persisted entry is in any reportable
 * state. Errors are never passed on through this handler.
 */
package app.installations;

import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.google.android.gms.tasks.TaskCompletionSource;

public class AuthTokenHandler implements StateHandler {
    public final TaskCompletionSource status;

    public AuthTokenHandler(TaskCompletionSource status) {
        this.status = status;
    }

    @Override
    public boolean handleError(Exception error) {
        // Returning false leaves status untouched.
        return false;
    }

    @Override
    public boolean handleEntry(PersistedInstallationEntry installationEntry) {
        // Any one of isUnregistered(), isRegistered() or isErrored() is enough to report the installation id.
        if (installationEntry.isUnregistered() || installationEntry.isRegistered() || installationEntry.isErrored()) {
            // trySetResult does nothing if status is already complete, yet the method still
            // returns true.
            this.status.trySetResult(installationEntry.getFirebaseInstallationId());
            return true;
        }
        return false;
    }
}
