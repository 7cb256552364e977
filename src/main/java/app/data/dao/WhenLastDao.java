/*
 * Contract for clearing LocalWhenLast data and looking up an entry by key; getWhenLastByKey simply
 * forwards to getByKey.
 */
package app.data.dao;

import za.co.elrebex.triplogbookandroid.data.entities.LocalWhenLast;

public abstract class WhenLastDao implements BaseDao {
    public abstract void deleteAll();

    public abstract LocalWhenLast getByKey(String key);

    // The names callers use.
    public final LocalWhenLast getWhenLastByKey(String key) { return getByKey(key); }
}
