/*
 * Renders popup list rows: each item is cast to ItemLabelProvider, its label fills the row's
 * TextView, and the row height is pinned to the text's measured height within maxWidth.
 */
package app.listpopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import za.co.elrebex.triplogbookandroid.R;


import kotlin.jvm.internal.Intrinsics;

/**
 * The resource id passed to ArrayAdapter is 0 because getView inflates R.layout.dialog_list_item itself.
 */
public final class ListItemAdapter extends ArrayAdapter {
    /**
     * Width cap in pixels used when measuring row text; it stays 0 until setMaxWidth is called.
     */
    public int maxWidth;

    public ListItemAdapter(Context context, ArrayList list) {
        super(context, 0, list);
    }

    public final void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // An item that does not implement ItemLabelProvider throws ClassCastException here, while
        // a null item leaves the row text null.
        ItemLabelProvider item = (ItemLabelProvider) getItem(position);
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_list_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        }
        TextView textView = (TextView) view.findViewById(R.id.itemText);
        textView.setText(item != null ? item.getLabel() : null);
        // setHeight below pins both height bounds, so a recycled row must have them cleared before
        // measuring or it keeps the earlier row's height.
        textView.setMinHeight(0);
        textView.setMaxHeight(Integer.MAX_VALUE);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST and 0 is UNSPECIFIED, so the width is held to
        // maxWidth and the height is left free, letting long labels wrap and grow taller.
        textView.measure(View.MeasureSpec.makeMeasureSpec(this.maxWidth, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(0, 0));
        textView.setHeight(textView.getMeasuredHeight());
        return view;
    }
}
