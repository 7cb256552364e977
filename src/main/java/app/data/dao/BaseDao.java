package app.data.dao;

/**
 * Writes shared by the hand-written DAOs: insert returns the new row id (insertAll one per entity),
 * update matches the row on its primary key.
 */
public interface BaseDao<T> {
    long insert(T entity);

    void update(T entity);

    @SuppressWarnings("unchecked")
    default long[] insertAll(T... entities) {
        long[] rowIds = new long[entities.length];
        for (int i = 0; i < entities.length; i++) {
            rowIds[i] = insert(entities[i]);
        }
        return rowIds;
    }
}
