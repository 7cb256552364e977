/*
 * Abstract data binding for a notice-style panel with an image, a title, a message in a scroll
 * view and positive and negative MaterialButtons, driven by a PanelViewModel. inflate builds the
 * layout through ViewDataBinding.inflateInternal with no parent and casts the result to this type.
 * SettingsPanelBindingImpl supplies the dirty-flag logic that fills the title and routes the
 * button clicks to the view model. Two accessor methods expose the root layout and the scroll view
 * under other names.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import panels.PanelViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class SettingsPanelBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;

    public final MaterialButton negativeButton;

    public final MaterialButton positiveButton;

    public final ConstraintLayout rootLayout;

    public final ScrollView scrollView;

    public final TextView messageText;

    public final TextView titleText;

    /**
     * Null until setViewModel in the implementation stores it; click handling there does nothing
     * while it is null.
     */
    public PanelViewModel viewModel;

    /**
     * Views are passed positionally in this order (image, positive, negative, scroll, root, title,
     * message), which the implementation's constructor matches by array slot.
     */
    public SettingsPanelBinding(Object ignoredComponent, View root, int ignoredFieldCount, AppCompatImageView imageView, MaterialButton positiveButton, MaterialButton negativeButton, ScrollView scrollView, ConstraintLayout rootLayout, TextView titleText, TextView messageText) {
        super(ignoredComponent, root, ignoredFieldCount);
        this.imageView = imageView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.scrollView = scrollView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public abstract void setViewModel(PanelViewModel viewModel);

    public static SettingsPanelBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component, so no custom DataBindingComponent reaches
        // inflateInternal.
        return inflateWithComponent(inflater, null);
    }

    public static SettingsPanelBinding inflateWithComponent(LayoutInflater inflater,
            Object ignoredComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
        // view hierarchy itself. The cast fails if the binding made for this layout is not a
        // SettingsPanelBinding.
        return (SettingsPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notice, null, false, ignoredComponent);
    }

    // The views under the names the fragment reads.
    public ConstraintLayout getLayoutEntireView() {
        return rootLayout;
    }

    public ScrollView getLayoutDetail() {
        return scrollView;
    }
}
