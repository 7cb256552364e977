package app.data.dao;

/**
 * Writes shared by the hand-written DAOs: insert returns the new row id, update matches the row on
 * its primary key.
 */
public interface BaseDao<T> {
    long insert(T entity);

    void update(T entity);
}
