package app.installations;

import app.installations.PersistedInstallationEntry;

public class PersistedStateHandler implements StateHandler {
    public final ClockSource store;
    public final p2.i_2       callback;

    public PersistedStateHandler(ClockSource store, p2.i_2 callback) {
        this.store = store;
        this.callback = callback;
    }

    @Override
    public boolean handleError(Exception error) {
        // Every error goes to the callback and counts as handled.
        this.callback.d(error);
        return true;
    }

    @Override
    public boolean handleEntry(PersistedInstallationEntry persistedInstallationEntry) {
        // An entry failing k() or judged expired by the store returns false without touching the
        // callback.
        if (!persistedInstallationEntry.k() || this.store.isExpired(persistedInstallationEntry)) {
            return false;
        }
        this.callback.c(TokenResult.builder()
                .setAuthToken(persistedInstallationEntry.b())
                .setExpirationTime(persistedInstallationEntry.c())
                .setTokenCreationTime(persistedInstallationEntry.h())
                .build());
        return true;
    }
}
