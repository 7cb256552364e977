/*
 * Receives an error or a persisted entry; the handlers shown return true once they act.
 */
package app.installations;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public interface StateHandler {
    boolean handleError(Exception error);
    boolean handleEntry(PersistedInstallationEntry entry);
}
