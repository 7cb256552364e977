/*
 * Holds references to the six views of the card_view_local_log_item layout and two bound
 * variables, a LocalLogItem and a FragmentLocalLogViewModel. The setters stay abstract, so writing
 * values into those views is left to a concrete subclass. The inflate methods build the view tree
 * through ViewDataBinding.inflateInternal and cast the result, so callers get the binding there
 * rather than from the constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import app.model2.LocalLogItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentLocalLogViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class FragmentLocalLogBinding extends ViewDataBinding {
    @NonNull
    public final TextView dateText;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView componentText;
    public LocalLogItem mDataBinding;
    public FragmentLocalLogViewModel mViewModel;
    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
     * Each view argument is stored as given, in the order listed.
     */
    public FragmentLocalLogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView dateText
        , LinearLayout headerLayout
        , TextView timeText
        , TextView infoText
        , LinearLayout infoLayout
        , TextView componentText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
        this.headerLayout = headerLayout;
        this.timeText = timeText;
        this.infoText = infoText;
        this.infoLayout = infoLayout;
        this.componentText = componentText;
    }
    public abstract void setDataBinding(@Nullable LocalLogItem dataBinding);
    public abstract void setViewModel(@Nullable FragmentLocalLogViewModel viewModel);
    /**
     * The three-argument form calls DataBindingUtil.getDefaultComponent first, then passes a null
     * binding component.
     */
    @NonNull
    public static FragmentLocalLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Initializes DataBindingUtil before inflating, then delegates with no binding component.
        DataBindingUtil.getDefaultComponent();    return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentLocalLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the binding class registered for card_view_local_log_item extends
        // this one; otherwise ClassCastException is thrown here.
        return (FragmentLocalLogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_local_log_item, root, attachToRoot, bindingComponent);
    }
}
