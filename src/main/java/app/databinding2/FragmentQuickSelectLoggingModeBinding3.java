/*
 * Declares the fab and label views and two variables, a LoggingMode and a view model, for a layout
 * that presents one logging mode, plus static inflate() methods that build it. The subclass
 * implements both setters and does the binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText;
import za.co.elrebex.triplogbookandroid.models.LoggingMode;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickSelectLoggingModeViewModel;
import za.co.elrebex.triplogbookandroid.R;

abstract public class FragmentQuickSelectLoggingModeBinding3 extends ViewDataBinding {

    public final ViewFabMiniWithText fab;

    public final TextView label;

    /**
     * Set through setLoggingMode() in the subclass; it supplies the texts and icon shown and the
     * key sent on tap.
     */
    public LoggingMode loggingMode;

    public FragmentQuickSelectLoggingModeViewModel viewModel;

    public FragmentQuickSelectLoggingModeBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ViewFabMiniWithText fab
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.label = label;
    }

    public abstract void setViewModel(FragmentQuickSelectLoggingModeViewModel viewModel);

    public abstract void setLoggingMode(LoggingMode loggingMode);

    public static FragmentQuickSelectLoggingModeBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument form with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static FragmentQuickSelectLoggingModeBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                                 Object component) {
        // Inflates the card_view_logging_mode_text_button layout and returns its binding cast to
        // this type; attachToRoot decides whether the inflated view is added to root.
        return (FragmentQuickSelectLoggingModeBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_logging_mode_text_button, root, attachToRoot, component);
    }
}
