/*
 * Abstract data binding base that passes its constructor arguments straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractLayoutBinding extends ViewDataBinding {

    public AbstractLayoutBinding(Object component, View root, int index) {
        super(component, root, index);
    }
}
