/*
 * Abstract base for the walkthrough activity layout: it stores nine views and the view model, and
 * offers inflate overloads plus getters under other names. The constructor assigns each view
 * argument to the field of the same name, and subclasses supply the views in that parameter order.
 * getViewModel reads whatever the subclass setViewModel wrote.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.ActivityWalkthroughParentViewModel;

public abstract class WalkthroughBinding extends ViewDataBinding {

    /**
     * Null until a subclass setViewModel stores a value; getViewModel returns it unchanged.
     */
    public ActivityWalkthroughParentViewModel mViewModel;
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat buttonLayout;
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * In the walkthrough subclass this is the layout's root view from bindings slot 0, not a
     * child.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat navLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

    /**
     * Parameter order differs from field declaration order. Three parameters share the
     * ConstraintLayout type and two share LinearLayoutCompat, so a swapped argument still
     * compiles.
     */
    public WalkthroughBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout topLayout
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , ScrollView scrollView
        , androidx.appcompat.widget.LinearLayoutCompat buttonLayout
        , TextView titleText
        , androidx.appcompat.widget.LinearLayoutCompat navLayout
        , ImageView imageView
        , FrameLayout frameLayout
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.scrollView = scrollView;
        this.buttonLayout = buttonLayout;
        this.titleText = titleText;
        this.navLayout = navLayout;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.footerLayout = footerLayout;
    }
    public abstract void setViewModel(@Nullable ActivityWalkthroughParentViewModel ViewModel);

    @NonNull
    public static WalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
        // Only this overload calls DataBindingUtil.getDefaultComponent() before delegating. Calling the two-argument overload
        // directly skips it.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @NonNull
    public static WalkthroughBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attach false, so the caller must attach the root itself; the
        // cast fails if the result is not a WalkthroughBinding.
        return (WalkthroughBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_walkthrough_parent, null, false, bindingComponent);
    }

    // The view model and the stacks under the names the walkthrough activity reads.
    public ActivityWalkthroughParentViewModel getViewModel() {
        return mViewModel;
    }

    public androidx.appcompat.widget.LinearLayoutCompat getLayoutWalkthroughStepStack() {
        // Returns navLayout, the view found under the navLayout id.
        return navLayout;
    }

    public androidx.appcompat.widget.LinearLayoutCompat getLayoutWalkthroughContentStack() {
        // Returns buttonLayout, the view found under the buttonLayout id.
        return buttonLayout;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getLayoutWalkthroughButtonStack() {
        // Returns bottomLayout, a ConstraintLayout, while the other two stack getters return
        // LinearLayoutCompat views.
        return bottomLayout;
    }
}
