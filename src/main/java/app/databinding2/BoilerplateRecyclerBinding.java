/*
 * Binds a layout with a container, an empty-state text and a progress bar to a view model, and
 * shows that model's title LiveData in the empty-state text. Setting the view model, or a change
 * to the title, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits, observes the title again and writes its current value. The text view is the
 * only view this class writes; the container and progress bar are just held for other code.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModelWithRecyclerView;

public class BoilerplateRecyclerBinding extends BoilerplateBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The progress bar has an id but no binding expression, so mapBindings finds it by id and
     * stores it at index 2. The root (0) and the empty text (1) are found through their binding
     * tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress, 2);
    }
    public long mDirtyFlags = -1;

    public BoilerplateRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of three views, which the other constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public BoilerplateRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observer slot 0, the slot executeBindings uses for the title
        // LiveData.
        super(bindingComponent, root,  1
            , (RelativeLayout) bindings[0]
            , (ProgressBar) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.container.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // Runs the first bind: invalidateAll sets 0x4, which the 0x7 mask includes.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.title
        LiveData viewModelTitle = null;
        BoilerplateViewModelWithRecyclerView viewModel = this.viewModel;
        // viewModel.title.getValue()
        CharSequence viewModelTitleGetValue = null;

        // 0x1 is a title change, 0x2 a new view model, and 0x4 the full refresh from invalidateAll(). Any of
        // them resets the text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Registers slot 0 again on each qualifying pass. Passing null drops the observer,
                // so switching view models stops updates from the old title LiveData.
                updateLiveDataRegistration(0, viewModelTitle);


                // The LiveData holds the title text (a String or spanned text) or null.
                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = (CharSequence) viewModelTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.emptyText, viewModelTitleGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object arg, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the only observed field, so every other id returns false.
                return onChangeTitle((LiveData) arg, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 9 is the only variable id this binding accepts; any other id is left unset and returns
        // false.
        if (9 == variableId) {
            setViewModel((BoilerplateViewModelWithRecyclerView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BoilerplateViewModelWithRecyclerView ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row share one pass.
        super.requestRebind();
    }
    public final boolean onChangeTitle(LiveData Title, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change that LiveData reports. Setting 0x1 makes the
            // next pass read the title again.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, because the full-refresh bit alone already reaches every
            // expression.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
