/*
 * Declares reading one stored last-rating row and deleting all rows.
 */
package app.data.dao;

import za.co.elrebex.triplogbookandroid.data.entities.LocalLastRating;

public abstract class LastRatingDao implements EntityDao {

    public abstract LocalLastRating getLastRating();

    public abstract void deleteAll();
}
