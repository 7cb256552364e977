/*
 * Abstract CursorAdapter base that makes each row and drop-down view by inflating a layout
 * resource given at construction. Binding cursor data into those views is left to subclasses. The
 * drop-down layout starts equal to the row layout and, as a public field, can be replaced.
 */
package app.cursor;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutCursorAdapter extends androidx.cursoradapter.widget.CursorAdapter {
    public int layoutResId;
    public int dropDownLayoutResId;
    public LayoutInflater inflater;

    public LayoutCursorAdapter(Context context, int layoutResId, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        this.layoutResId = layoutResId;
        this.dropDownLayoutResId = layoutResId;
        // The inflater is fetched once here and reused by every inflate call below.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Passes false for attaching, so the view is returned unattached and the list itself adds
        // it to the parent.
        return inflater.inflate(layoutResId, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(dropDownLayoutResId, parent, false);
    }
}
