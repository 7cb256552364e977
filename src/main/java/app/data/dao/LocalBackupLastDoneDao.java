/*
 * Abstract DAO for the last-backup record: subclasses supply the live read and the delete, and the
 * final methods forward callers' names to them.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.model.LocalBackupLastDone;

public abstract class LocalBackupLastDoneDao implements BaseDao {

    public abstract LiveData<LocalBackupLastDone> getLastBackupDone();

    public abstract void deleteAll();


    // The names callers use.
    public final LiveData<LocalBackupLastDone> liveLastDone() { return getLastBackupDone(); }

    public final void clear() { deleteAll(); }
}
