/*
 * Abstract binding holder whose only view is the root ConstraintLayout of
 * library_choose_activity_boilerplate. Its inflate methods create that layout with no parent and
 * without attaching it, so the caller has to place the root into a view hierarchy itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import za.co.elrebex.triplogbookandroid.R;

public abstract class ConstraintBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public ConstraintBinding(Object obj, View view, int localFieldCount, ConstraintLayout constraintLayout) {
        super(obj, view, localFieldCount);
        this.rootLayout = constraintLayout;
    }

    public static ConstraintBinding inflate(LayoutInflater layoutInflater) {
        DataBindingUtil.getDefaultComponent();
        // The component passed on is null.
        return inflateInternal(layoutInflater, null);
    }

    public static ConstraintBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
        return (ConstraintBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.library_choose_activity_boilerplate, null, false, obj);
    }
}
