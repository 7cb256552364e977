/*
 * Contract for clearing stored LocalMotionActivity rows and reading all of them as a list.
 */
package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalMotionActivity;

public abstract class DeleteAllGetAllDao implements BaseDao {
    public abstract void deleteAll();

    public abstract List<LocalMotionActivity> getAll();
}
