/*
 * Abstract binding type for R.layout.fragment_logging_dependencies that holds the
 * logging-dependencies view model and leaves setViewModel to a subclass. inflate passes a null
 * component to ViewDataBinding.inflateInternal and casts the result, which throws
 * ClassCastException if the binding made for that layout does not extend this type.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentLoggingDependenciesViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import za.co.elrebex.triplogbookandroid.R;

public abstract class FragmentLoggingDependenciesBinding2 extends ViewDataBinding {
    
    public FragmentLoggingDependenciesViewModel viewModel;
    
    public FragmentLoggingDependenciesBinding2(Object _bindingComponent,
        View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    
    public abstract void setViewModel(FragmentLoggingDependenciesViewModel fragmentLoggingDependenciesViewModel);

    public static FragmentLoggingDependenciesBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FragmentLoggingDependenciesBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_logging_dependencies, root, attachToRoot, null);
    }
}
