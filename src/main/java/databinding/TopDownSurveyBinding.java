/*
 * Holds the top-down survey layout's root, question stack and submit button, and runs data
 * binding's pending-work cycle with no expressions to evaluate. The three-argument constructor
 * reads the root and two id views from a three-slot array, tags the root with this binding and
 * marks one pending pass. invalidateAll sets the dirty flag and requests a rebind; executeBindings
 * clears it and hasPendingBindings reads it, both under the binding's lock. The static inflate
 * methods create the binding from the survey layout resource.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.R;

/**
 * Binding of the top-down survey layout: the stack the question views are added to and the submit
 * button. The layout has no variables, so a pass only clears the pending flag.
 */
public class TopDownSurveyBinding extends ViewDataBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutSurveyTopDownQuestionStack, 1);
        sViewsWithIds.put(R.id.buttonSubmit, 2);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayoutCompat layoutSurveyTopDownQuestionStack;
    @NonNull
    public final Button buttonSubmit;
    /**
     * Starts with every bit set, so the binding counts as pending from construction until the
     * first executeBindings, even before invalidateAll narrows it to 1.
     */
    public long dirtyFlags = ~0L;

    public TopDownSurveyBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    public TopDownSurveyBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutSurveyTopDownQuestionStack = (LinearLayoutCompat) bindings[1];
        this.buttonSubmit = (Button) bindings[2];

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int id, Object obj, int flags) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id, since the layout has none to accept.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @NonNull
    public static TopDownSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component and no parent, so the root is not attached and gets
        // no parent layout parameters.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TopDownSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when the binding created for this layout resource is this class;
        // otherwise it throws ClassCastException.
        return (TopDownSurveyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_library_survey_custom_top_down, root, attachToRoot, bindingComponent);
    }
}
