/*
 * Drives the places message text from two LiveData values on the view model: a Boolean that
 * switches the text between VISIBLE and GONE, and a spannable that holds its content. Each
 * LiveData is observed in its own local field slot. A change reaches onFieldChange, which marks a
 * dirty bit, and executeBindings then rereads only the affected value. Bit 0x1 marks the
 * visibility data, 0x2 the text data, 0x4 the view model and 0x8 a full refresh.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentPlacesViewModel;

public class PlacesFragmentBindingImpl extends PlacesFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PlacesFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public PlacesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for infoVisibleLive and 1 for infoTextLive, matching the
        // registration ids in executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            );
        this.messageText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that the change needs a rebind; slot ids other than
        // 0 and 1 are ignored.
        switch (localFieldId) {
        case 0: {
            return onChangeViewModelInfoVisibleLive((MutableLiveData) object, fieldId);
        }
        case 1: {
            return onChangeViewModelInfoTextLive((MutableLiveData) object, fieldId);
        }
        }
        return false;
    }
    public final boolean onChangeViewModelInfoVisibleLive(MutableLiveData ViewModelInfoVisibleLive, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelInfoTextLive(MutableLiveData ViewModelInfoTextLive, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // This layout uses variable id 8 for the view model; any other id returns false.
        if (8 == variableId) {
            setViewModel((FragmentPlacesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentPlacesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelInfoVisibleLiveGetValue = false;
        int viewModelInfoVisibleLiveGetValueViewGONEViewVISIBLE = 0;
        android.text.SpannableStringBuilder viewModelInfoTextLiveGetValue = null;
        // viewModel
        FragmentPlacesViewModel viewModel = mViewModel;
        // viewModel.infoVisibleLive
        LiveData viewModelInfoVisibleLive = null;
        // viewModel.infoTextLive
        LiveData viewModelInfoTextLive = null;
        // viewModel.infoVisibleLive.getValue()
        java.lang.Boolean viewModelInfoVisibleLiveGetValueJavaLangBooleanViewModelInfoVisibleLiveGetValue = null;

        // 0xf is the union of all four input bits; when none of them is set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 or 0x8: the visibility data changed, the view model was replaced, or
            // everything is refreshed. Example: a new text value sets only 0x2, so 0x2 & 0xd is 0
            // and the visibility is left untouched, while the 0xe branch rereads the text.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.infoVisibleLive
                        viewModelInfoVisibleLive = viewModel.getInfoVisibleLive();
                    }
                    // Called even when the LiveData is null, so the LiveData of a replaced or
                    // removed view model stops being observed in slot 0, and the new one, if any,
                    // starts.
                    updateLiveDataRegistration(0, viewModelInfoVisibleLive);
                    if (viewModelInfoVisibleLive != null) {
                        // read viewModel.infoVisibleLive.getValue()
                        viewModelInfoVisibleLiveGetValueJavaLangBooleanViewModelInfoVisibleLiveGetValue = (java.lang.Boolean) viewModelInfoVisibleLive.getValue();
                    }


                    // A null view model, a null LiveData or a null value all unbox to false, which
                    // hides the message.
                    viewModelInfoVisibleLiveGetValue = ViewDataBinding.safeUnbox(viewModelInfoVisibleLiveGetValueJavaLangBooleanViewModelInfoVisibleLiveGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelInfoVisibleLiveGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.infoVisibleLive.getValue() ? View.VISIBLE : View.GONE
                    viewModelInfoVisibleLiveGetValueViewGONEViewVISIBLE = ((viewModelInfoVisibleLiveGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe is 0x2, 0x4 or 0x8. The value is cast to SpannableStringBuilder, so the LiveData
            // must hold that type or null.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.infoTextLive
                    viewModelInfoTextLive = viewModel.getInfoTextLive();
                }
                // Same slot swap as above, for slot 1; with no LiveData the text is cleared to
                // null.
                updateLiveDataRegistration(1, viewModelInfoTextLive);
                if (viewModelInfoTextLive != null) {
                    // read viewModel.infoTextLive.getValue()
                    viewModelInfoTextLiveGetValue = (android.text.SpannableStringBuilder) viewModelInfoTextLive.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.messageText.setVisibility(viewModelInfoVisibleLiveGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.messageText, viewModelInfoTextLiveGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 is enough, because both 0xd and 0xe include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
