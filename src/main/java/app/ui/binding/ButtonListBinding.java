/*
 * Abstract binding holder for a layout with a title, a button and a list, exposing the root
 * ConstraintLayout, the LinearLayout container, the title TextView, the AppCompatButton and the
 * RecyclerView as final fields. It declares no variables, so it only gives typed access to these
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonListBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public final LinearLayout container;
    public final TextView title;
    public final ConstraintLayout rootLayout;
    public final RecyclerView list;

    public ButtonListBinding(Object obj, View view, int localFieldCount, AppCompatButton appCompatButton,
            LinearLayout linearLayout, TextView textView, ConstraintLayout constraintLayout,
            RecyclerView recyclerView) {
        super(obj, view, localFieldCount);
        this.button = appCompatButton;
        this.container = linearLayout;
        this.title = textView;
        this.rootLayout = constraintLayout;
        this.list = recyclerView;
    }
}
