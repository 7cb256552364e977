/*
 * Abstract DAO for the backup reminder: subclasses supply the one-shot read, the live read, the
 * timestamp update and the delete, and the final methods forward callers' names to them unchanged.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import za.co.elrebex.triplogbookandroid.data.entities.LocalBackupReminder;

public abstract class LocalBackupReminderDao implements BaseDao {

    public abstract LocalBackupReminder getBackupReminder();

    public abstract LiveData<LocalBackupReminder> getBackupReminderLive();

    public abstract void setLastDone(long lastDone);

    public abstract void deleteAll();


    // The names callers use.
    public final LocalBackupReminder getLatest() { return getBackupReminder(); }

    public final LocalBackupReminder backupReminder() { return getBackupReminder(); }

    public final LiveData<LocalBackupReminder> backupReminderLiveData() { return getBackupReminderLive(); }

    public final void updateLastDoneDateTime(long lastDoneUTCLong) { setLastDone(lastDoneUTCLong); }
}
