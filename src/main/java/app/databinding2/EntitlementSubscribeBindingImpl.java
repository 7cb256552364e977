/*
 * Binds the subscribe screen's views to its view model and routes their clicks back to it. A
 * changed observed LiveData value or a replaced view model sets a bit in mDirtyFlags;
 * requestRebind later runs executeBindings, which snapshots and clears the bits and updates only
 * the views whose bits are set. Five click listeners share onItemClick, which picks a view-model
 * method by the id each listener was built with. An included divider binding is kept in step: it
 * is invalidated, checked for pending work, given the lifecycle owner and rebound together with
 * this binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapters.ViewBindingAdapters;
import listeners.ItemClickAdapter;
import listeners.ItemClickAdapter.ClickHandler;
import za.co.elrebex.triplogbookandroid.R;

public class EntitlementSubscribeBindingImpl extends EntitlementSubscribeBinding implements ClickHandler {

    @NonNull
    public static final IncludedLayouts sIncludes;
    @NonNull
    public static final SparseIntArray sViewsWithIds;
    static {
        // sIncludes describes the one included layout: under the root (index 0) the divider layout
        // fills binding slot 11, which the constructor casts to dividerLayout. 16 is the total
        // slot count, also passed to mapBindings.
        sIncludes = new IncludedLayouts(16);
        sIncludes.setIncludes(0,
            new String[] {"library_general_helper_divider_line_padded"},
            new int[] {11},
            new int[] {R.layout.library_general_helper_divider_line_padded});
        // Views with no binding tag are found by id and placed in slots 12 to 15, which the
        // constructor reads as viewPager, tabLayout, buttonLayout and contentLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.valuePropositionViewPager, 12);
        sViewsWithIds.put(R.id.valuePropositionTabLayout, 13);
        sViewsWithIds.put(R.id.buttonLayout, 14);
        sViewsWithIds.put(R.id.subscribeContentLayout, 15);
    }
    /**
     * Bit map of pending work. 0x1 to 0x80 mirror local fields 0 to 7, 0x100 is a new view model
     * and 0x200 means bind everything. Starting at -1 sets every bit; the constructor's
     * invalidateAll then narrows it to 0x200.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    public final android.view.View.OnClickListener secondaryClickListener;
    @NonNull
    public final android.view.View.OnClickListener subscribeClickListener;
    @NonNull
    public final android.view.View.OnClickListener restoreClickListener;
    @NonNull
    public final android.view.View.OnClickListener closeClickListener;
    @NonNull
    public final android.view.View.OnClickListener priceClickListener;

    public EntitlementSubscribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 16-slot array of views and the included binding,
        // which the next constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public EntitlementSubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed up is the number of observed fields, matching cases 0 to 7 in
        // onFieldChange. Slot order does not follow parameter order, so any index changed here
        // must still agree with sIncludes, sViewsWithIds and the layout.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (app.databinding.AbstractLayoutBinding) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (android.widget.ProgressBar) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.Button) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            );
        // Clears the tags mapBindings used to locate these tagged views.
        this.headerText.setTag(null);
        this.iconImage.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        // Makes the included divider binding a child of this one.
        setContainedBinding(this.dividerLayout);
        this.subtitleText.setTag(null);
        this.progressBar.setTag(null);
        this.dividerView.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout.setTag(null);
        this.subscribeButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        secondaryClickListener = new ItemClickAdapter(this, 4);
        // Each adapter, like the one above, gets this binding and a fixed id that onItemClick
        // switches on: 1 calls onCloseClicked, 2 onRestoreClicked, 3 onPriceClicked, 4
        // onSecondaryClicked and 5 onSubscribeClicked.
        subscribeClickListener = new ItemClickAdapter(this, 5);
        restoreClickListener = new ItemClickAdapter(this, 2);
        closeClickListener = new ItemClickAdapter(this, 1);
        priceClickListener = new ItemClickAdapter(this, 3);
        // Schedules the first bind with the full bit set, which also attaches the five click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing them in. 0x200 alone makes every block in
        // executeBindings run, because each mask there includes it.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Also forces the included divider binding to rebind fully.
        dividerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding or the included divider binding still has
        // any.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dividerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is accepted. Any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (8 == variableId) {
            setViewModel((za.co.elrebex.triplogbookandroid.viewmodels.FragmentEntitlementSubscribeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable za.co.elrebex.triplogbookandroid.viewmodels.FragmentEntitlementSubscribeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x100 is part of every view-model mask, so all dependent blocks rerun;
            // notifyPropertyChanged(8) tells observers of this binding that the variable changed.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the included binding as well, so its LiveData observation follows
        // the same lifecycle.
        this.dividerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateLiveDataRegistration in executeBindings
        // (for example 3 for headerText) and picks which dirty bit to set. Returning true asks for
        // a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onRootVisibilityChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onStatusTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onSubscribeVisibilityChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onHeaderTextChanged((androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder>) object, fieldId);
            case 4 :
                return onDividerVisibilityChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onProgressVisibilityChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onDividerLayoutChanged((app.databinding.AbstractLayoutBinding) object, fieldId);
            case 7 :
                return onStatusVisibilityChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1 so the rootLayout visibility block runs on the next bind; any fieldId other than 0
     * is ignored.
     */
    public final boolean onRootVisibilityChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRootVisible, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole object changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x2, which reruns only the statusText text block.
     */
    public final boolean onStatusTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStatusText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x4 for the subscribeButton visibility.
     */
    public final boolean onSubscribeVisibilityChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSubscribeVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x8 for the spannable header text.
     */
    public final boolean onHeaderTextChanged(androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> ViewModelHeaderText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x20, the bit tested with mask 0x320 for progressBar visibility.
     */
    public final boolean onProgressVisibilityChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgressVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x10, tested with mask 0x310 for dividerView visibility.
     */
    public final boolean onDividerVisibilityChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDividerVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x40 when the included divider binding reports a whole-object change.
     */
    public final boolean onDividerLayoutChanged(app.databinding.AbstractLayoutBinding DividerLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x80 for statusText visibility; the text of the same view uses 0x2.
     */
    public final boolean onStatusVisibilityChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStatusVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int itemPosition, @NonNull android.view.View view) {
        // Reads viewModel at click time, so a model set after the listeners were attached is still
        // used. With no model a click does nothing, and ids without a case are ignored.
        switch(itemPosition) {
            case 4: {
                // viewModel
                za.co.elrebex.triplogbookandroid.viewmodels.FragmentEntitlementSubscribeViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from secondaryButton, wired to listener id 4.
                    viewModel.onSecondaryClicked();
                }
                break;
            }
            case 5: {
                // viewModel
                za.co.elrebex.triplogbookandroid.viewmodels.FragmentEntitlementSubscribeViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from primaryButton, wired to listener id 5.
                    viewModel.onSubscribeClicked();
                }
                break;
            }
            case 2: {
                // viewModel
                za.co.elrebex.triplogbookandroid.viewmodels.FragmentEntitlementSubscribeViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from subscribeButton, wired to listener id 2.
                    viewModel.onRestoreClicked();
                }
                break;
            }
            case 1: {
                // viewModel
                za.co.elrebex.triplogbookandroid.viewmodels.FragmentEntitlementSubscribeViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from iconImage, wired to listener id 1.
                    viewModel.onCloseClicked();
                }
                break;
            }
            case 3: {
                // viewModel
                za.co.elrebex.triplogbookandroid.viewmodels.FragmentEntitlementSubscribeViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from headerText, wired to listener id 3.
                    viewModel.onPriceClicked();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that lands while binding
        // therefore sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value below is assigned and applied under the same mask, so these starting values
        // are never written to a view on their own.
        int viewModelRootVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelSecondaryText = null;
        java.lang.String viewModelStatusText = null;
        java.lang.String viewModelSubtitleText = null;
        java.lang.String viewModelSubscribeText = null;
        java.lang.String viewModelPrimaryText = null;
        int viewModelSubscribeVisibleViewVISIBLEViewGONE = 0;
        android.text.SpannableStringBuilder viewModelHeaderText = null;
        int viewModelDividerVisibleViewVISIBLEViewGONE = 0;
        int viewModelProgressVisibleViewVISIBLEViewGONE = 0;
        int viewModelStatusVisibleViewVISIBLEViewGONE = 0;
        // viewModel
        za.co.elrebex.triplogbookandroid.viewmodels.FragmentEntitlementSubscribeViewModel viewModel = this.viewModel;
        // viewModel.rootVisible
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRootVisible = null;
        // viewModel.statusText
        androidx.lifecycle.LiveData<java.lang.String> viewModelStatusText1 = null;
        // viewModel.subscribeVisible
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSubscribeVisible = null;
        // viewModel.headerText
        androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> viewModelHeaderText1 = null;
        // viewModel.dividerVisible
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDividerVisible = null;
        // viewModel.progressVisible
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressVisible = null;
        // viewModel.statusVisible
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelStatusVisible = null;
        // viewModel.rootVisible.getValue()
        boolean viewModelRootVisibleGetValue = false;
        // viewModel.subscribeVisible.getValue()
        boolean viewModelSubscribeVisibleGetValue = false;
        // viewModel.dividerVisible.getValue()
        boolean viewModelDividerVisibleGetValue = false;
        // viewModel.progressVisible.getValue()
        boolean viewModelProgressVisibleGetValue = false;
        // viewModel.statusVisible.getValue()
        boolean viewModelStatusVisibleGetValue = false;

        // 0x3bf covers every bit that needs view-model reads: fields 0 to 5 and 7, the model bit
        // and the full bit.
        if ((dirtyFlags & 0x3bfL) != 0) {



            // 0x301 means rootVisible changed (0x1), the model was replaced (0x100) or a full bind
            // (0x200). For example, flags of 0x100 after setViewModel enter every block here,
            // since each mask holds 0x100.
            if ((dirtyFlags & 0x301L) != 0) {




                    if (viewModel != null) {
                        // read viewModel.rootVisible
                        viewModelRootVisible = viewModel.getRootVisible();
                    }


                    // Registers the current LiveData in slot 0 in place of any earlier one. A null
                    // here, as with no model, stops the observation.
                    updateLiveDataRegistration(0, viewModelRootVisible);


                    // read viewModel.rootVisible.getValue()
                    viewModelRootVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelRootVisible != null) ? (viewModelRootVisible.getValue()) : (null));


                    // safeUnbox above turns a null model, LiveData or value into false, which
                    // gives GONE. The bits set here only record in the local copy which branch was
                    // chosen: 0x8000 for visible, 0x4000 for gone.
                    if((dirtyFlags & 0x301L) != 0) {
                        if(viewModelRootVisibleGetValue) {
                            dirtyFlags |= 0x8000L;
                        }
                        else {
                            dirtyFlags |= 0x4000L;
                        }
                    }


                    // read viewModel.rootVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelRootVisibleViewVISIBLEViewGONE = viewModelRootVisibleGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x302L) != 0) {




                    if (viewModel != null) {
                        // read viewModel.statusText
                        viewModelStatusText1 = viewModel.getStatusText();
                    }


                    // Slot 1 follows statusText; with no model or no LiveData the text stays null.
                    updateLiveDataRegistration(1, viewModelStatusText1);


                    if (viewModelStatusText1 != null) {
                        // read viewModel.statusText.getValue()
                        viewModelStatusText = viewModelStatusText1.getValue();
                    }
            }
            // These four strings come from plain getters, not LiveData, so they are read only when
            // the model is set or on a full bind. Later changes to them are not shown until one of
            // those happens.
            if ((dirtyFlags & 0x300L) != 0) {

                if (viewModel != null) {
                    // read viewModel.secondaryText
                    viewModelSecondaryText = viewModel.getSecondaryText();
                    // read viewModel.subtitleText
                    viewModelSubtitleText = viewModel.getSubtitleText();
                    // read viewModel.subscribeText
                    viewModelSubscribeText = viewModel.getSubscribeText();
                    // read viewModel.primaryText
                    viewModelPrimaryText = viewModel.getPrimaryText();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {




                    if (viewModel != null) {
                        // read viewModel.subscribeVisible
                        viewModelSubscribeVisible = viewModel.getSubscribeVisible();
                    }


                    // Slot 2; a null value unboxes to false, so subscribeButton is GONE by
                    // default. 0x80000 and 0x40000 mark visible and gone in the local copy.
                    updateLiveDataRegistration(2, viewModelSubscribeVisible);


                    // read viewModel.subscribeVisible.getValue()
                    viewModelSubscribeVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelSubscribeVisible != null) ? (viewModelSubscribeVisible.getValue()) : (null));


                    if((dirtyFlags & 0x304L) != 0) {
                        if(viewModelSubscribeVisibleGetValue) {
                            dirtyFlags |= 0x80000L;
                        }
                        else {
                            dirtyFlags |= 0x40000L;
                        }
                    }


                    // read viewModel.subscribeVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelSubscribeVisibleViewVISIBLEViewGONE = viewModelSubscribeVisibleGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x308L) != 0) {




                    if (viewModel != null) {
                        // read viewModel.headerText
                        viewModelHeaderText1 = viewModel.getHeaderText();
                    }


                    // Slot 3 follows headerText, a SpannableStringBuilder passed on as it is.
                    updateLiveDataRegistration(3, viewModelHeaderText1);


                    if (viewModelHeaderText1 != null) {
                        // read viewModel.headerText.getValue()
                        viewModelHeaderText = viewModelHeaderText1.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {




                    if (viewModel != null) {
                        // read viewModel.dividerVisible
                        viewModelDividerVisible = viewModel.getDividerVisible();
                    }


                    // Slot 4; 0x20000 and 0x10000 mark visible and gone.
                    updateLiveDataRegistration(4, viewModelDividerVisible);


                    // read viewModel.dividerVisible.getValue()
                    viewModelDividerVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelDividerVisible != null) ? (viewModelDividerVisible.getValue()) : (null));


                    if((dirtyFlags & 0x310L) != 0) {
                        if(viewModelDividerVisibleGetValue) {
                            dirtyFlags |= 0x20000L;
                        }
                        else {
                            dirtyFlags |= 0x10000L;
                        }
                    }


                    // read viewModel.dividerVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelDividerVisibleViewVISIBLEViewGONE = viewModelDividerVisibleGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x320L) != 0) {




                    if (viewModel != null) {
                        // read viewModel.progressVisible
                        viewModelProgressVisible = viewModel.getProgressVisible();
                    }


                    // Slot 5; 0x800 and 0x400 mark visible and gone.
                    updateLiveDataRegistration(5, viewModelProgressVisible);


                    // read viewModel.progressVisible.getValue()
                    viewModelProgressVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelProgressVisible != null) ? (viewModelProgressVisible.getValue()) : (null));


                    if((dirtyFlags & 0x320L) != 0) {
                        if(viewModelProgressVisibleGetValue) {
                            dirtyFlags |= 0x800L;
                        }
                        else {
                            dirtyFlags |= 0x400L;
                        }
                    }


                    // read viewModel.progressVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelProgressVisibleViewVISIBLEViewGONE = viewModelProgressVisibleGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x380L) != 0) {




                    if (viewModel != null) {
                        // read viewModel.statusVisible
                        viewModelStatusVisible = viewModel.getStatusVisible();
                    }


                    // Slot 7, not 6: slot 6 belongs to the included divider binding in
                    // onFieldChange.
                    updateLiveDataRegistration(7, viewModelStatusVisible);


                    // read viewModel.statusVisible.getValue()
                    viewModelStatusVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelStatusVisible != null) ? (viewModelStatusVisible.getValue()) : (null));


                    if((dirtyFlags & 0x380L) != 0) {
                        if(viewModelStatusVisibleGetValue) {
                            dirtyFlags |= 0x2000L;
                        }
                        else {
                            dirtyFlags |= 0x1000L;
                        }
                    }


                    // read viewModel.statusVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelStatusVisibleViewVISIBLEViewGONE = viewModelStatusVisibleGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Listeners are attached only on a full bind and are never swapped, because onItemClick
        // reads the model itself. headerText gets the price listener, iconImage close,
        // primaryButton subscribe, secondaryButton the secondary one and subscribeButton restore.
        if ((dirtyFlags & 0x200L) != 0) {

            this.headerText.setOnClickListener(this.priceClickListener);
            this.iconImage.setOnClickListener(this.closeClickListener);
            this.primaryButton.setOnClickListener(this.subscribeClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
            this.subscribeButton.setOnClickListener(this.restoreClickListener);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            ViewBindingAdapters.setSpannableText(this.headerText, viewModelHeaderText);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged, so repeated
            // binds do not reset these views.
            TextViewBindingAdapter.setText(this.primaryButton, viewModelPrimaryText);
            TextViewBindingAdapter.setText(this.secondaryButton, viewModelSecondaryText);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleText);
            TextViewBindingAdapter.setText(this.subscribeButton, viewModelSubscribeText);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.progressBar.setVisibility(viewModelProgressVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.dividerView.setVisibility(viewModelDividerVisibleViewVISIBLEViewGONE);
        }
        // statusText takes its text from bit 0x2 and its visibility from 0x80 independently, so
        // either can update without the other.
        if ((dirtyFlags & 0x302L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, viewModelStatusText);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.statusText.setVisibility(viewModelStatusVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.rootLayout.setVisibility(viewModelRootVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.subscribeButton.setVisibility(viewModelSubscribeVisibleViewVISIBLEViewGONE);
        }
        // Runs the included divider binding's pending bindings after this one's, on every pass.
        executeBindingsOn(dividerLayout);
    }
}
