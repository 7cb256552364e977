/*
 * Abstract data binding base that passes its constructor arguments straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardBinding extends ViewDataBinding {

    public AbstractCardBinding(Object component, View view, int index) {
        super(component, view, index);
    }
}
