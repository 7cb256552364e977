/*
 * Abstract DAO contract: clear every row, or read one value by key.
 */
package app.data.dao;

public abstract class ConstantDaoBase implements EntityDao {
    public abstract void deleteAll();

    public abstract String getValue(String key);
}
