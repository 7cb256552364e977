/*
 * Abstract contract for reading and clearing the stored last price-change-asked time.
 */
package app.data.dao;

public abstract class LastPriceChangeAskedDao implements EntityDao {

    public abstract long getLastAskedTime();

    public abstract void deleteAll();
}
