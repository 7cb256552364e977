/*
 * Turns a persisted entry holding a registered, unexpired token into a TokenResult for the
 * callback, and forwards any error to the same callback. The store decides whether the token has
 * expired.
 */
package app.installations;

import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.Utils;

public class PersistedStateHandler implements StateHandler {
    public final Utils store;
    public final TaskCompletionSource       callback;

    public PersistedStateHandler(Utils store, TaskCompletionSource callback) {
        this.store = store;
        this.callback = callback;
    }

    @Override
    public boolean handleError(Exception error) {
        // trySetException leaves an already completed callback as it is; returning true marks the
        // error as handled.
        this.callback.trySetException(error);
        return true;
    }

    @Override
    public boolean handleEntry(PersistedInstallationEntry persistedInstallationEntry) {
        // An entry failing isRegistered() or judged expired by the store returns false without touching the
        // callback.
        if (!persistedInstallationEntry.isRegistered() || this.store.isAuthTokenExpired(persistedInstallationEntry)) {
            return false;
        }
        // Unlike trySetException above, setResult throws if the callback is already complete, so
        // this path can succeed at most once per callback.
        this.callback.setResult(TokenResult.builder()
                .setAuthToken(persistedInstallationEntry.getAuthToken())
                .setExpirationTime(persistedInstallationEntry.getExpiresInSecs())
                .setTokenCreationTime(persistedInstallationEntry.getTokenCreationEpochInSecs())
                .build());
        return true;
    }
}
