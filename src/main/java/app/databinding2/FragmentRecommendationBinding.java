/*
 * Base for a binding whose layout holds no views beyond the root, with a
 * FragmentRecommendationViewModel field that subclasses fill through setViewModel();
 * _localFieldCount passes straight to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRecommendationViewModel;

abstract public class FragmentRecommendationBinding extends ViewDataBinding {

    public FragmentRecommendationViewModel viewModel;

    public FragmentRecommendationBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(FragmentRecommendationViewModel viewModel);

}
