/*
 * Binds one FAQ card: the item's title goes into the title view, and a tap on the card passes the
 * current item to the view model. setItem and setViewModel store their value, set 0x1 or 0x2 in
 * mDirtyFlags and ask for a rebind. executeBindings takes and clears the bits and rewrites the
 * title when the item changed or on a full refresh. It attaches the click listener only on the
 * full refresh. The view model is read at click time, not during binding, so a model change needs
 * no view update.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import adapters.ViewBindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import listeners.ItemClickAdapter;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.FAQItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQViewModel;

public class FaqItemBinding extends FaqBinding implements ItemClickAdapter.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The icon has an id but no binding expression, so it is found by id and stored at index
        // 2. The card (0) and title (1) come from their binding tags.
        sViewsWithIds.put(R.id.icon, 2);
    }
    public final View.OnClickListener clickListener;
    public long mDirtyFlags = -1;

    public FaqItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FaqItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: nothing here is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root,  0
            , (ImageView) bindings[2]
            , (CardView) bindings[0]
            , (TextView) bindings[1]
            );
        this.card.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Must be assigned before invalidateAll() requests the full refresh that attaches it to the card.
        clickListener = new ItemClickAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FAQItem item = this.item;
        // item.title
        String itemTitle = null;
        // item.getTitleSpannable()
        SpannableStringBuilder itemTitleSpannable = null;
        // 0x5 covers a new item (0x1) and the full refresh (0x4). A view model change alone (0x2)
        // skips this block.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item passes null for both texts to the adapter.
                if (item != null) {
                    // read item.titleSpannable
                    itemTitleSpannable = item.getTitleSpannable();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so attaching it once at the full refresh is
            // enough.
            this.card.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapters.setSpannableText(this.title, itemTitleSpannable, itemTitle);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 10 is the item variable and 15 the view model; any other id is left unset and returns
        // false.
        if (10 == variableId) {
            setItem((FAQItem) variable);
        }
        else if (15 == variableId) {
            setViewModel((FragmentFAQViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(FAQItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FragmentFAQViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public final void onItemClick(int position, View clickListener) {
        FAQItem item = this.item;
        FragmentFAQViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.selectItem(item);
        }
    }
}
