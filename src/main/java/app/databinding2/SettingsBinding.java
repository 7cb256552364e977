/*
 * Abstract base for a settings layout. It holds a ViewFabMiniWithText view, a label text view, and
 * a view model field that subclasses set through setViewModel. The constructor only passes its
 * first three arguments to ViewDataBinding and stores the two views.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentSettingsViewModel;

public abstract class SettingsBinding extends ViewDataBinding {

    public FragmentSettingsViewModel viewModel;
    // views
    @NonNull
    public final za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText fabMini;
    @NonNull
    public final TextView labelView;

    public SettingsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText fabMini
        , TextView labelView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fabMini = fabMini;
        this.labelView = labelView;
    }
    public abstract void setViewModel(@Nullable FragmentSettingsViewModel ViewModel);
}
