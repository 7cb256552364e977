package app.data.dao;

import java.util.List;

/**
 * Contract only. getByKeys and updateByKeys take the same three keys in the same order.
 */
public abstract class LocalDataDaoBase implements EntityDao {
  public abstract List getCoastTo();

  public abstract void deleteAll();

  public abstract List getByKeys(String keyOne, String keyTwo, String keyThree);

  public abstract void updateByKeys(String keyOne, String keyTwo, String keyThree);

  public abstract void deleteByName(String name);

  public abstract void deleteByKey(String key);

  public abstract void deleteByPlace(String place);

  public abstract void deleteByType(String type);
}
