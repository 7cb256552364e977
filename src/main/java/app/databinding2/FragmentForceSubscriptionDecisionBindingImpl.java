/*
 * Binds a FragmentForceSubscriptionDecisionViewModel to the decision screen. setViewModel marks
 * bit 0x1 and requests a rebind, and executeBindings copies the view model's title, message and
 * two button labels into the views. The two buttons get their click listeners only on a full
 * rebind (bit 0x2); each click reads mViewModel at that moment and calls triggerSubscribe or
 * triggerExport when it is non-null. The dirtyFlags field is read and written only under
 * synchronized(this).
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import listeners.ItemClickAdapter;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentForceSubscriptionDecisionViewModel;

  /**
   * Serves as its own click handler: each ItemClickAdapter created in the constructor carries an
   * id that selects a case in onItemClick.
   */
  public class FragmentForceSubscriptionDecisionBindingImpl extends FragmentForceSubscriptionDecisionBinding implements ItemClickAdapter.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray   viewsWithIds
    = new SparseIntArray();
      static {
    // The icon has an id but no binding tag, so mapBindings locates it by id and stores it at slot
    // 5.
    viewsWithIds.put(za.co.elrebex.triplogbookandroid.R.id.icon_image, 5);
    }

    public final View.OnClickListener secondClickListener;
    public final View.OnClickListener firstClickListener;
    // 0x1: view model set, 0x2: full rebind
    public long   dirtyFlags = -1;

    /**
     * Six slots: 0 is the root ConstraintLayout, 1 to 4 hold the tagged texts and buttons, and 5
     * holds the icon.
     */
    public FragmentForceSubscriptionDecisionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    public FragmentForceSubscriptionDecisionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[4]
                , (MaterialButton) bindings[3]
                , (TextView) bindings[2]
                , (AppCompatImageView) bindings[5]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        // Clears the binding tags used for mapping; the icon is left alone because it was found by
        // id, not by tag.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Id 1 reaches triggerSubscribe and id 2 reaches triggerExport in onItemClick.
        this.secondClickListener = new ItemClickAdapter(this, 2);
        this.firstClickListener = new ItemClickAdapter(this, 1);
        // Replaces the initial mask of -1 with the full-rebind bit 0x2, so the first pass attaches
        // listeners and fills all four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any other id returns false without touching state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // same variable id that setViewModel notifies
        if (8 == variableId) {
            setViewModel((FragmentForceSubscriptionDecisionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before marking it dirty, then notifies property 8. A null view model clears
     * all four texts on the next pass, because every local stays null.
     */
    @Override
    public void setViewModel(@Nullable FragmentForceSubscriptionDecisionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * localFieldCount is 0, so no observed field can report a change here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Both cases read mViewModel at click time; a click before setViewModel, or after it was set
     * to null, does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                FragmentForceSubscriptionDecisionViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerSubscribe();
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                FragmentForceSubscriptionDecisionViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerExport();
                }
                break;
            }
        }
    }
    /**
     * Mask 0x3 covers a new view model or a full rebind, and either one refreshes all four texts;
     * listeners are attached only under 0x2.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelExportButtonLabel = null;
        FragmentForceSubscriptionDecisionViewModel viewModel = mViewModel;
        String viewModelTitle = null;
        String viewModelMessage = null;
        String viewModelSubscribeButtonLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    viewModelExportButtonLabel = viewModel.getExportButtonLabel();
                    viewModelTitle = viewModel.getTitle();
                    viewModelMessage = viewModel.getMessage();
                    viewModelSubscribeButtonLabel = viewModel.getSubscribeButtonLabel();
                }
        }

        if ((dirtyFlags & 0x2L) != 0) {
            // primaryButton shows the export label and gets listener 2 (triggerExport);
            // secondaryButton shows the subscribe label and gets listener 1 (triggerSubscribe).
            this.primaryButton.setOnClickListener(secondClickListener);
            this.secondaryButton.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, viewModelExportButtonLabel);
            TextViewBindingAdapter.setText(this.secondaryButton, viewModelSubscribeButtonLabel);
            TextViewBindingAdapter.setText(this.titleText, viewModelMessage);
            TextViewBindingAdapter.setText(this.messageText, viewModelTitle);
        }
    }
}
