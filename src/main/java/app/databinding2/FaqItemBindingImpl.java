/*
 * Concrete binding for the FAQ category card: it finds the card, image and title views and copies
 * the bound FAQCategory's image resource and title into them. setItem marks a dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the instance lock, and
 * updates the views only when the item bit or the full-refresh bit is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import adapters.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import za.co.elrebex.triplogbookandroid.models.FAQCategory;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQViewModel;

public class FaqItemBindingImpl extends FaqItemBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks the item as changed and 0x4 marks a full refresh. The starting -1 is replaced
     * when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final CardView cardView;

    static  {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FaqItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are used: the card root at 0, the image at 1 and the title at 2, matching
        // the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3 , sIncludes, sViewsWithIds));
    }

    public FaqItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0 , (ImageView) bindings[1], (TextView) bindings[2]);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 falls inside the 0x5 mask checked in executeBindings, so the first bind after
            // construction still applies the item.
            mDirtyFlags = 4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 10 is the same id that setItem passes to notifyPropertyChanged. Any id not matched here
        // returns false, so the caller knows the variable is not bound by this class.
        if (10 == variableId) {
            setItem((FAQCategory) variable);
        }
        else if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((FragmentFAQViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(FAQCategory category) {
        this.item = category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FragmentFAQViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int categoryImage = 0;
        String categoryTitle = null;
        FAQCategory category = item;

        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setItem that arrives during
            // binding sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null item, the image stays 0 and the title stays null, and both are still
                // passed to the adapters below.
                if (category != null) {
                    categoryImage = category.getImage();
                    categoryTitle = category.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.setImageResource(this.imageView, categoryImage);
            TextViewBindingAdapter.setText(this.titleView, categoryTitle);
        }
    }
}
