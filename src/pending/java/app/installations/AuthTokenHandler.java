package app.installations;

import app.installations.PersistedInstallationEntry;

public class AuthTokenHandler implements StateHandler {
    public final p2.i_2 status;

    public AuthTokenHandler(p2.i_2 status) {
        this.status = status;
    }

    @Override
    public boolean handleError(Exception error) {
        // Errors are never consumed here.
        return false;
    }

    @Override
    public boolean handleEntry(PersistedInstallationEntry installationEntry) {
        // Any one of l(), k() or i() is enough to report d().
        if (installationEntry.l() || installationEntry.k() || installationEntry.i()) {
            this.status.e(installationEntry.d());
            return true;
        }
        return false;
    }
}
