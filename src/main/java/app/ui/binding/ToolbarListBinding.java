/*
 * Abstract binding holder for a layout with a toolbar, a title, a content view and a RecyclerView
 * under a root ConstraintLayout. It has no variables and only exposes those views as final fields,
 * filled by the concrete binding's constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarListBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final View contentView;
    public final RecyclerView list;
    public final Toolbar toolbar;
    public final TextView title;

    public ToolbarListBinding(Object obj, View view, int localFieldCount, ConstraintLayout constraintLayout, View view2, RecyclerView recyclerView, Toolbar toolbar, TextView textView) {
        super(obj, view, localFieldCount);
        this.rootLayout = constraintLayout;
        this.contentView = view2;
        this.list = recyclerView;
        this.toolbar = toolbar;
        this.title = textView;
    }
}
