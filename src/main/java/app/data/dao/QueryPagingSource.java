/*
 * Wraps a Room query so the paging library can read it a page at a time. The constructor adds an
 * invalidation observer on one table, and a callback removes that observer once the source has
 * been invalidated. load moves onto the IO dispatcher and calls loadPage. loadPage turns the key
 * into a LIMIT and OFFSET, wraps the caller's SQL and binds the original arguments first, then the
 * two paging numbers.
 */
package app.data.dao;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;

/**
 * Pages the rows of a query by LIMIT and OFFSET, keyed by the offset. A change to the table
 * invalidates the source, so the pager loads afresh.
 */
final class QueryPagingSource<T> extends PagingSource<Integer, T> {
    private final RoomDatabase database;
    private final SupportSQLiteQuery query;
    private final DaoSupport.Row<T> row;

    QueryPagingSource(RoomDatabase database, String table, SupportSQLiteQuery query, DaoSupport.Row<T> row) {
        this.database = database;
        this.query = query;
        this.row = row;
        // The observer is built for the one named table, and it invalidates this source on any
        // change reported for it.
        InvalidationTracker.Observer observer = new InvalidationTracker.Observer(table) {
            @Override
            public void onInvalidated(Set<String> tables) {
                invalidate();
            }
        };
        database.getInvalidationTracker().addObserver(observer);
        // This runs once the source is invalidated. It unhooks the observer so a dead source is no
        // longer notified. The lambda returns Unit because the callback is a Kotlin function type.
        registerInvalidatedCallback(() -> {
            database.getInvalidationTracker().removeObserver(observer);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public Integer getRefreshKey(PagingState<Integer, T> state) {
        Integer anchor = state.getAnchorPosition();
        // Centres the reload on the anchor and clamps it at zero. For example, anchor 50 with
        // initialLoadSize 30 gives 35, and anchor 10 gives 0.
        return anchor == null ? null : Math.max(0, anchor - state.getConfig().initialLoadSize / 2);
    }

    @Override
    public Object load(LoadParams<Integer> params, Continuation<? super LoadResult<Integer, T>> continuation) {
        // Room refuses the main thread: the page is read on the IO dispatcher
        return kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), (scope, inner) -> loadPage(params), continuation);
    }

    private LoadResult<Integer, T> loadPage(LoadParams<Integer> params) {
        // The first load has no key, so it starts at row 0.
        int key = params.getKey() == null ? 0 : params.getKey();
        boolean prepend = params instanceof LoadParams.Prepend;
        // A prepend reads the rows just before the key. The limit is clamped so the offset never
        // goes below zero: key 10 with load size 20 gives limit 10 and offset 0.
        int limit = prepend ? Math.min(key, params.getLoadSize()) : params.getLoadSize();
        int offset = prepend ? key - limit : key;
        List<T> rows = DaoSupport.list(database, row, new SupportSQLiteQuery() {
            @Override
            public String getSql() {
                return "SELECT * FROM (" + query.getSql() + ") LIMIT ? OFFSET ?";
            }

            @Override
            public int getArgCount() {
                return query.getArgCount() + 2;
            }

            @Override
            public void bindTo(SupportSQLiteProgram statement) {
                query.bindTo(statement);
                // Bind indexes are 1-based and follow the query's own arguments, so the limit and
                // offset take the last two slots.
                statement.bindLong(query.getArgCount() + 1, limit);
                statement.bindLong(query.getArgCount() + 2, offset);
            }
        });
        // prevKey is this page's offset, and a prepend from it reads the rows ending there; there
        // is none at offset 0. A short page ends the list. For example, offset 40 and limit 20
        // give nextKey 60 with 20 rows, but null with 15.
        return new LoadResult.Page<>(rows, offset == 0 ? null : offset, rows.size() < limit ? null : offset + rows.size());
    }
}
