/*
 * Abstract data binding for an add-or-edit place screen: a list of final view references plus a
 * FragmentPlaceAddEditViewModel variable that a subclass assigns through setViewModel. It has no
 * inflate helpers, so instances come only from a subclass constructor that passes every view in
 * the parameter order below. The class itself holds state only and runs no binding logic.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import za.co.brivevo.librarygeneralhelper.progress.LibraryGeneralHelperHorizontalProgressSemiTransparentBackground;
import za.co.brivevo.librarygeneralhelper.viewslidertab.LibraryGeneralHelperViewSliderTab;
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithDropdownLeft;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentPlaceAddEditViewModel;

public abstract class PlaceAddEditFragmentBinding extends ViewDataBinding {
    public final TextInputLayout emailLayout;

    public final FrameLayout containerLayout;

    public final ImageView iconEnd;

    /**
     * A plain View, typed no more narrowly than View, unlike the other ImageView and TextView
     * references.
     */
    public final View divider;

    public final ImageView iconDropdown;

    public final ConstraintLayout inputLayoutRoot;

    public final CustomInputLayoutEditTextWithDropdownLeft dropdownInput;

    public final Button saveButton;

    public final TextView labelTop;

    public final ImageView iconStart;

    public final TextView footerText;

    public final TextView errorText;

    public final TextView labelBottom;

    public final LibraryGeneralHelperViewSliderTab sliderTab;

    public final TextInputLayout phoneLayout;

    public final TextInputEditTextValidated nameInput;

    public final View footerDivider;

    public final ConstraintLayout footerLayout;

    public final LibraryGeneralHelperHorizontalProgressSemiTransparentBackground progressView;

    public final ImageView closeIcon;

    public final TextInputEditTextValidated addressInput;

    /**
     * Mutable and null until a subclass's setViewModel stores a value; every other field is final
     * and set once in the constructor.
     */
    public FragmentPlaceAddEditViewModel viewModel;

    /**
     * The parameter order differs from the field declaration order (containerLayout comes first
     * here), so a subclass must pass views positionally in exactly this order. A swap between two
     * arguments of the same type, such as the three ImageViews or the two
     * TextInputEditTextValidated inputs, would still compile but would bind the wrong view.
     */
    public PlaceAddEditFragmentBinding(Object ignoredComponent, View root, int ignoredFieldCount, FrameLayout containerLayout, ImageView iconStart, ImageView iconEnd, View divider, ImageView iconDropdown, ConstraintLayout inputLayoutRoot, CustomInputLayoutEditTextWithDropdownLeft dropdownInput, TextView labelTop, TextView labelBottom, TextInputLayout emailLayout, TextInputLayout phoneLayout, Button saveButton, TextView errorText, ConstraintLayout footerLayout, TextView footerText, View footerDivider, TextInputEditTextValidated nameInput, LibraryGeneralHelperHorizontalProgressSemiTransparentBackground progressBar, LibraryGeneralHelperViewSliderTab sliderTab, TextInputEditTextValidated addressInput, ImageView closeIcon) {
        super(ignoredComponent, root, ignoredFieldCount);
        this.containerLayout = containerLayout;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.divider = divider;
        this.iconDropdown = iconDropdown;
        this.inputLayoutRoot = inputLayoutRoot;
        this.dropdownInput = dropdownInput;
        this.labelTop = labelTop;
        this.labelBottom = labelBottom;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.saveButton = saveButton;
        this.errorText = errorText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.footerDivider = footerDivider;
        this.nameInput = nameInput;
        // The argument named progressBar is stored in the field progressView, so the names differ
        // between parameter and field.
        this.progressView = progressBar;
        this.sliderTab = sliderTab;
        this.addressInput = addressInput;
        this.closeIcon = closeIcon;
    }

    /**
     * Subclasses decide which bindings a new view model marks dirty; the base class only declares
     * the field.
     */
    public abstract void setViewModel(FragmentPlaceAddEditViewModel viewModel);
}
