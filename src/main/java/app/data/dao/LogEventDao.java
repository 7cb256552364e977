/*
 * Declares the LocalLogEvent queries built around an upload key and adds two final methods that
 * forward to them under other names.
 */
package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalLogEvent;

public abstract class LogEventDao implements EntityDao<LocalLogEvent> {
    public abstract void deleteOlderThan(long endTime);

    /**
     * Removes the events whose upload key equals key.
     */
    public abstract void deleteByUploadKey(long key);

    public abstract List<LocalLogEvent> getByUploadKey(long key);

    /**
     * Tags rows with key; LogEventDaoImpl limits this to the newest 5000.
     */
    public abstract void setUploadKey(long key);

    public abstract void clearUploadKeys();

    // The names callers use.
    public final List<LocalLogEvent> getSortedByUpdateKey(long uploadKey) { return getByUploadKey(uploadKey); }

    public final void updateUploadKey(long uploadKey) { setUploadKey(uploadKey); }
}
