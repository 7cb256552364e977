/*
 * Declares the queries over the LocalAuthentication table and the names callers use for them, and
 * LocalAuthenticationDao supplies their bodies.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Query;

import androidx.lifecycle.Transformations;
import app.model.LocalAuthentication;

public abstract class AuthenticationBaseDao implements BaseDao<LocalAuthentication> {
    @Query("SELECT * FROM LocalAuthentication LIMIT 1")
    public abstract LocalAuthentication fetchAuthentication();

    @Query("SELECT * FROM LocalAuthentication LIMIT 1")
    public abstract LiveData<LocalAuthentication> queryAuthenticationLiveData();

    public final LiveData<LocalAuthentication> observeAuthentication() {
        // Drops any value equal by equals to the last one, so writes that leave the row unchanged
        // wake no observer.
        return Transformations.distinctUntilChanged(queryAuthenticationLiveData());
    }

    @Query("DELETE FROM LocalAuthentication")
    public abstract void deleteAll();

    // The names callers use.
    public final LocalAuthentication getLatest() { return fetchAuthentication(); }

    public final LocalAuthentication get() { return fetchAuthentication(); }
}
