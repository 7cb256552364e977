package app.data.dao;

/**
 * Contract for DAOs that can clear their table and count its rows.
 */
public abstract class DeleteAllCountDao implements BaseDao {
    public abstract void deleteAll();

    public abstract long count();

    // The names callers use: count reads the time a notification last sounded.
    public final long getLastSounded() { return count(); }
}
