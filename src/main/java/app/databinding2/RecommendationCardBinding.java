/*
 * Binds one recommendation card: the item's heading goes into the text view, and a click on the
 * card is routed to the view model. The setters for item (id 10) and view model (id 15) store the
 * value, set their dirty bit, notify listeners and request a rebind. executeBindings then
 * snapshots and clears the flags under the lock and applies only the parts whose bits were set.
 * The card's click listener is an ItemClickAdapter built with this binding as its ClickHandler and
 * the number 1.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ViewBindingAdapters;
import listeners.ItemClickAdapter;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.Recommendation;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRecommendationViewModel;

public class RecommendationCardBinding extends RecommendationItemBinding implements ItemClickAdapter.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon is found by id, in slot 2; the constructor casts slot 0 to the card root
        // and slot 1 to the text view.
        sViewsWithIds.put(R.id.icon, 2);
    }
    // views
    @NonNull
    public final CardView cardView;
    @NonNull
    public final android.view.View.OnClickListener clickListener;

    public RecommendationCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public RecommendationCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
        );
        this.textView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickAdapter(this, 1);
        // Runs after clickListener is built because the 0x4 bit it sets makes executeBindings
        // attach that listener to the card. The listener is created once per binding and reused on
        // every full rebind.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter that runs during the view
            // updates sets its bit afresh and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Recommendation item = mItem;
        java.lang.String itemHeading = null;
        SpannableStringBuilder itemHeadingAttributed = null;

        // Mask 0x5 is item (0x1) or full rebind (0x4), so a view model change alone (0x2) reads
        // nothing. Example: after invalidateAll the flags are 0x4, and 0x4 & 0x5 = 0x4, so the
        // heading is read and applied, and the click listener is also set.
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null item both strings stay null, and they are still passed to
            // setSpannableText.
            if (item != null) {
                // read item.heading
                itemHeading = item.getHeading();
                // read item.headingAttributed
                itemHeadingAttributed = item.getHeadingAttributed();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapters.setSpannableText(this.textView, itemHeadingAttributed, itemHeading);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardView.setOnClickListener(clickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, @Nullable Object variable, int fieldId) {
        return false ;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setItem((Recommendation) variable);
        }
        else if (15 == variableId) {
            setViewModel((FragmentRecommendationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable Recommendation Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FragmentRecommendationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int pos, View view) {
        Recommendation item = mItem;
        FragmentRecommendationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // With no view model the click is ignored; the item is passed as is, even when null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.selectRecommendation(item);
        }
    }
    // dirty flags: 0x1L item, 0x2L viewModel, 0x4L full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
