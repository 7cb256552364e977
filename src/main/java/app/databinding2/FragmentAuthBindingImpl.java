/*
 * Binds the auth screen's view model to its buttons and text views through a dirty-bit mask. The
 * setters and the observed LiveData only OR bits into mDirtyFlags and ask for a rebind. Later,
 * executeBindings() takes and clears the mask under the instance lock, reads only the view-model
 * values whose bits are set, and pushes them into the views. Clicks go through three
 * ItemClickAdapter instances. Each calls back into onItemClick with its own id, which forwards to
 * a method on whatever view model is current at click time.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import adapters.ViewBindingAdapters;
import listeners.ItemClickAdapter;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAuthViewModel;
import za.co.elrebex.triplogbookandroid.R;

public class FragmentAuthBindingImpl extends AbstractAuthBinding implements ItemClickAdapter.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to bindings-array slots for the five views that have no bound expression.
     * These views are found by id, at slots 5 to 9, so mapBindings is sized 10 to cover indices 0
     * to 9.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logoImage, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.contentLayout, 7);
        sViewsWithIds.put(R.id.bottomDivider, 8);
        sViewsWithIds.put(R.id.topDivider, 9);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The click listeners are built once in the constructor and reused on every pass. Each carries
     * the id that onItemClick switches on.
     */
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;
    /**
     * This is the inflation-time entry point. mapBindings walks the tree under root and returns a
     * 10-element array, which the other constructor casts into typed fields.
     */
    public FragmentAuthBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only slot 0, which onFieldChange handles, is observed.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.loginButton.setTag(null);
        this.registerButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        mCallback2 = new ItemClickAdapter(this, 2);
        mCallback3 = new ItemClickAdapter(this, 3);
        mCallback1 = new ItemClickAdapter(this, 1);
        // Runs after every field is assigned, because it sets the full-rebind bit that executeBindings() acts
        // on.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask rather than OR-ing into it, because 0x4 alone passes every mask in
        // executeBindings(): 0x4 & 0x7, 0x4 & 0x6 and 0x4 & 0x4 are all nonzero.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters and executeBindings() use, so a bit set on
            // another thread is seen. The initial -1 also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is taken. Any other id returns false, so the caller knows the value
        // was not consumed. A non-null value of the wrong type fails the cast with
        // ClassCastException.
        if (8 == variableId) {
            setViewModel((FragmentAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentAuthViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the prompts, the features title and the
            // verification LiveData without reattaching click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the verification-message LiveData registered in executeBindings(). No
                // other slot is registered, so every other id returns false.
                return onChangeViewModel((MutableLiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(MutableLiveData ViewModel, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Returning true lets ViewDataBinding schedule a rebind,
        // while false leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View root) {
        // Cases 1 to 3 are the ids given to the adapters in the constructor: 1 is register, 2 is
        // login and 3 is the title, per the listeners set in executeBindings().
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                FragmentAuthViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateToRegisterAgain();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                FragmentAuthViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateToSignInDefault();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                FragmentAuthViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateToVerifyEmailBlank();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // The mask is read and zeroed in one locked step. A change arriving while views are being
        // set therefore adds fresh bits and causes another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelP1 = null;
        java.lang.String viewModelO1 = null;
        androidx.lifecycle.LiveData viewModelQ1 = null;
        FragmentAuthViewModel viewModel = this.viewModel;
        SpannableStringBuilder viewModelQ1E = null;
        java.lang.String viewModelZ1 = null;

        // dirty bits: 0x1 observed text changed, 0x2 view model set, 0x4 full rebind
        if ((dirtyFlags & 0x7L) != 0) {
                // Example: after only a LiveData change the mask is 0x1, and 0x1 & 0x6 is 0. The
                // three prompt strings stay null here, and the block below that sets them is
                // skipped.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        viewModelP1 = viewModel.getCreateAccountPrompt();
                        viewModelO1 = viewModel.getSignInPrompt();
                        viewModelZ1 = viewModel.getFeaturesTitle();
                    }
                }

                if (viewModel != null) {
                    viewModelQ1 = viewModel.getVerificationMessage();
                }
                // Runs on every pass through this block, even with null, using the same index 0
                // that onFieldChange dispatches on.
                updateLiveDataRegistration(0, viewModelQ1);

                // A null view model or null LiveData leaves the title value null. The cast expects
                // a SpannableStringBuilder, and any other non-null value type throws
                // ClassCastException.
                if (viewModelQ1 != null) {
                    viewModelQ1E = (SpannableStringBuilder) viewModelQ1.getValue();
                }
        }
        // Only a full rebind (0x4) attaches the listeners, since the callbacks are fixed objects.
        // A later setViewModel (0x2) leaves them in place, and onItemClick reads the new view
        // model when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.loginButton.setOnClickListener(mCallback2);
            this.registerButton.setOnClickListener(mCallback1);
            this.titleText.setOnClickListener(mCallback3);
        }
        // With a null view model this block still runs on 0x2 or 0x4, so null strings are passed
        // to the three views rather than skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.loginButton, viewModelO1);
            TextViewBindingAdapter.setText(this.registerButton, viewModelP1);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelZ1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any of the three bits refreshes the title, because it depends on both the view model
            // and the LiveData's current value. The spannable adapter runs after the plain setText
            // on the same view.
            TextViewBindingAdapter.setText(this.titleText, viewModelQ1E);
            ViewBindingAdapters.setSpannableText(this.titleText, viewModelQ1E);
        }
    }
}
