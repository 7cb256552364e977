package app.data.dao;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.Transformations;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import za.co.elrebex.triplogbookandroid.data.entities.LocalSetting;

/**
 * DAO for LocalSetting rows, which are looked up by key.
 */
public abstract class LocalSettingDao implements BaseDao<LocalSetting> {

    public abstract LocalSetting getByKey(String key);

    public abstract LiveData<LocalSetting> observeByKey(String key);

    public abstract LiveData<List<LocalSetting>> observeByKeys(List<String> keys);

    public abstract Flow<List<LocalSetting>> flowByKeys(List<String> keys);

    public abstract List<LocalSetting> getAll();

    public abstract LiveData<List<LocalSetting>> observeSettings();

    /**
     * Final, so this always passes observeSettings through Transformations.distinctUntilChanged.
     */
    public final LiveData<List<LocalSetting>> observeAll() {
        return Transformations.distinctUntilChanged(observeSettings());
    }

    public abstract void deleteAll();

    // The names callers use.
    public final LiveData<List<LocalSetting>> observeForKeys(List<String> keys) {
        return observeByKeys(keys);
    }

    public final Flow<List<LocalSetting>> flowForKeys(List<String> keys) {
        return flowByKeys(keys);
    }

    /** Sets the value of an existing key; the number of rows changed, 0 when the key is not stored. */
    public abstract int updateValue(String key, String value);

    // The names callers use.
    public final LocalSetting getSetting(String key) { return getByKey(key); }
}
