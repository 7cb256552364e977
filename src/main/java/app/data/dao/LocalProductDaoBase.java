/*
 * Abstract product storage: subclasses list every row and delete all.
 */
package app.data.dao;

import java.util.List;

public abstract class LocalProductDaoBase implements EntityDao {
  public abstract List getAll();

  public abstract void deleteAll();
}
