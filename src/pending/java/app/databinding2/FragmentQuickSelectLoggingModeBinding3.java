package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText;
import za.co.elrebex.triplogbookandroid.models.LoggingMode;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickSelectLoggingModeViewModel;

/**
 * Abstract holder for the quick-select logging mode layout. The fab and label are final and fixed
 * at construction; loggingMode and viewModel come in through the abstract setters.
 */
abstract public class FragmentQuickSelectLoggingModeBinding3 extends c0.n_2 {

    public final ViewFabMiniWithText fab;

    public final TextView label;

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
        c0.f_2.d();
        // This overload passes null as the component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static FragmentQuickSelectLoggingModeBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                                 Object component) {
        // The cast throws ClassCastException if the inflated layout yields another binding type.
        return (FragmentQuickSelectLoggingModeBinding3) c0.n_2.y(inflater, 2131492920, root, attachToRoot, component);
    }
}
