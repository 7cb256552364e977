/*
 * Binds a route-attributes card: five labels take their text from a RouteAttributes object, and
 * two floating action buttons forward clicks to the fragment's view model. Each setter stores its
 * value, ors in a dirty bit, notifies the property id and requests a rebind. executeBindings then
 * snapshots and clears the flags under the lock and rebinds only the parts those bits cover. The
 * constructor creates one ItemClickAdapter per button with ids 1 and 2, and onItemClick routes
 * those ids using the fields as they stand at click time.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import listeners.ItemClickAdapter;
import adapters.ViewBindingAdapters;
import za.co.elrebex.triplogbookandroid.models.RouteAttributes;
import za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModelWithRecyclerView;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRouteAttributesViewModel;
import za.co.elrebex.triplogbookandroid.R;

public class FragmentRouteAttributesBinding2 extends RouteAttributesBinding implements ItemClickAdapter.ClickHandler {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 8 is kept for R.id.iconImage, a view with an id but no expressions, so mapBindings
        // still captures it and the superclass receives it as the ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconImage, 8);
    }
    // views
    public final CardView cardView;
    // listeners
    public final View.OnClickListener attributesClickListener;
    public final View.OnClickListener modelClickListener;
    // dirty flag: bit 0 routeAttributes, bit 1 viewModel, bit 2 rebind all
    public long mDirtyFlags = -1L;
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 10 and 15 are the same ids the two setters pass to notifyPropertyChanged; any other
        // id returns false.
        if (10 == variableId) {
            setRouteAttributes((RouteAttributes) variable);
        }
        else if (15 == variableId) {
            setViewModel((FragmentRouteAttributesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRouteAttributes(RouteAttributes routeAttributes) {
        this.routeAttributes = routeAttributes;
        synchronized (this) {
            // Bit 0 is the bit that executeBindings masks with 5 to decide whether to refresh the
            // labels.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    
    @Override
    public void setViewModel(FragmentRouteAttributesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 drives no view update in executeBindings, because the view model is only read
            // inside onItemClick.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and the reset happen under one lock, so a setter running during the
            // pass sets its bit again for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RouteAttributes attributes = this.routeAttributes;
        // Mask 5 is bit 0 or bit 2. Flags of 1 (after setRouteAttributes) or 4 (after
        // invalidateAll) rebuild the labels, while flags of 2 (after setViewModel only) give 2 & 5
        // = 0 and leave them alone.
        long attributesDirty = dirtyFlags & 5L;
        SpannableStringBuilder labelFourText;
        SpannableStringBuilder labelFiveText;
        String labelThreeText;
        String labelTwoText;
        String labelOneText;
        if (attributesDirty != 0L && attributes != null) {
            // The fourth and fifth labels are built with the root view's Context and come back as
            // spannables; the first three are plain strings.
            labelFourText = attributes.getLabelFourText(this.getRoot().getContext());
            labelFiveText = attributes.getLabelFiveText(this.getRoot().getContext());
            labelThreeText = attributes.getLabelThreeText();
            labelTwoText = attributes.getLabelTwoText();
            labelOneText = attributes.getLabelOneText();
        } else {
            // A null routeAttributes on a dirty pass leaves every value null, and each label is
            // then handed null.
            labelFourText = null;
            labelOneText = null;
            labelFiveText = null;
            labelThreeText = null;
            labelTwoText = null;
        }
        
        // Listeners are installed only on a full rebind (bit 2), which invalidateAll sets once at
        // construction. Both listener fields are final, so they never need reinstalling.
        if ((dirtyFlags & 4L) != 0L) {
            this.fabPrimary.setOnClickListener(this.attributesClickListener);
            this.fabSecondary.setOnClickListener(this.modelClickListener);
        }
        
        if (attributesDirty != 0L) {
            TextViewBindingAdapter.setText(this.labelOne, labelOneText);
            TextViewBindingAdapter.setText(this.labelTwo, labelTwoText);
            TextViewBindingAdapter.setText(this.labelThree, labelThreeText);
            // The spannable labels go through ViewBindingAdapters.setSpannableText rather than
            // TextViewBindingAdapter.
            ViewBindingAdapters.setSpannableText(this.labelFour, labelFourText);
            ViewBindingAdapters.setSpannableText(this.labelFive, labelFiveText);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
    
    @Override
    public final void onItemClick(int callbackId, View view) {
        // Ids 1 and 2 are the ones given to attributesClickListener and modelClickListener; any
        // other id does nothing.
        if (callbackId != 1) {
            if (callbackId == 2) {
                RouteAttributes attributes = this.routeAttributes;
                FragmentRouteAttributesViewModel model = this.viewModel;
                // With no view model set the click is dropped, and a null routeAttributes is
                // passed on as it is.
                if (model != null) {
                    model.onItemSelected(attributes);
                }
            }
        } else {
            RouteAttributes attributes = this.routeAttributes;
            // Here the view model is held as a BoilerplateViewModelWithRecyclerView, whose
            // onItemClicked receives the current attributes.
            BoilerplateViewModelWithRecyclerView model = this.viewModel;
            if (model != null) {
                model.onItemClicked(attributes);
            }
        }
    }
    
    public FragmentRouteAttributesBinding2(DataBindingComponent bindingComponent, View root) {
        // Nine slots, indices 0 to 8: 0 is the card root, 1 to 5 are the TextViews, 6 and 7 the
        // two buttons, and 8 the id-only icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    
    public FragmentRouteAttributesBinding2(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (FloatingActionButton) bindings[6],
            (FloatingActionButton) bindings[7], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3],
            (TextView) bindings[1], (TextView) bindings[2]);
        this.fabPrimary.setTag((Object) null);
        this.fabSecondary.setTag((Object) null);
        this.labelOne.setTag((Object) null);
        this.labelTwo.setTag((Object) null);
        this.labelThree.setTag((Object) null);
        this.labelFour.setTag((Object) null);
        this.labelFive.setTag((Object) null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag((Object) null);
        this.setRootTag(root);
        // listeners
        this.attributesClickListener = new ItemClickAdapter(this, 1);
        this.modelClickListener = new ItemClickAdapter(this, 2);
        this.invalidateAll();
    }
}
