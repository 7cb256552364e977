/*
 * Abstract base for the recommendation category card. It holds the title text view, plus the view
 * model and title values that subclass setters write. Its inflate overloads delegate to
 * ViewDataBinding.inflateInternal with the given parent and attach flag, and cast the result to
 * this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRecommendationViewModel;

public abstract class RecommendationFragmentBinding extends ViewDataBinding {

    public FragmentRecommendationViewModel mViewModel;
    /**
     * Written by setTitle in the subclass and read by its executeBindings to fill titleView.
     */
    public String mTitle;
    // views
    @NonNull
    public final TextView titleView;

    public RecommendationFragmentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
    public abstract void setTitle(@Nullable String Title);

    public abstract void setViewModel(@Nullable FragmentRecommendationViewModel ViewModel);

    @NonNull
    public static RecommendationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Runs DataBindingUtil.getDefaultComponent() first, then inflates with no binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static RecommendationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Because attachToRoot is passed through, the inflated card is added to root only when it
        // is true.
        return (RecommendationFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_recommendation_category, root, attachToRoot, bindingComponent);
    }
}
