/*
 * Declares the LocalDVI data-access contract: read one ident and delete all rows, with findIdent
 * forwarding to getIdent.
 */
package app.data.dao;

import za.co.elrebex.triplogbookandroid.data.entities.LocalDVI;

public abstract class LocalDviDao implements BaseDao<LocalDVI> {
    public abstract String getIdent();

    public abstract void deleteAll();

    // The names callers use.
    public final String findIdent() { return getIdent(); }
}
