/*
 * Concrete binding for the setting card: a SettingModel fills the heading, description and two
 * detail rows, and the listener together with the model configures the toggle group of options.
 * Each setter stores a value, sets a dirty bit, notifies its id and requests a rebind.
 * executeBindings snapshots and clears the bits, rebuilds text and icons when the model bit or the
 * full-rebind bit is set, and reruns bindLibOptions for any set bit. The constructor maps ten
 * views, tags them and calls invalidateAll to force the first full pass.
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

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.ui.library.BindingAdaptersKt;
import app.ui.library.OptionSelectListener;
import app.ui.library.SettingModel;
import adapters.ViewBindingAdapters;

public class ItemLogSummaryCardBinding extends ItemLogSummaryBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final CardView cardView;
    // dirty flag: bit 0 model, bit 1 listener, bit 2 rebind all
    public long mDirtyFlags = -1L;
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 15 goes to the listener and 10 to the model, the same ids each setter passes to
        // notifyPropertyChanged; other ids return false.
        if (15 == variableId) {
            setListener((OptionSelectListener) variable);
        }
        else if (10 == variableId) {
            setModel((SettingModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(OptionSelectListener optionSelectListener) {
        this.listener = optionSelectListener;
        synchronized (this) {
            // Bit 1 alone skips the text block but still reruns bindLibOptions with the current
            // model.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    
    @Override
    public void setModel(SettingModel settingModel) {
        this.model = settingModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The read and the reset happen under one lock, so bits a setter sets during the pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingModel settingModel = this.model;
        OptionSelectListener optionListener = this.listener;
        // Mask 7 is any of the three bits, and mask 5 is the model bit or the full-rebind bit.
        // After setListener only, the flags are 2, so 2 & 5 = 0 and the texts stay while 2 & 7 = 2
        // and the options rebind. After invalidateAll the flags are 4, and both blocks run.
        long anyDirty = dirtyFlags & 7L;
        SpannableStringBuilder descriptionSpannable;
        String detailNameOne;
        SpannableStringBuilder detailTextTwo;
        Integer detailIconTwo;
        SpannableStringBuilder detailTextOne;
        String detailNameTwo;
        Integer detailIconOne;
        String heading;
        String description;
        if (anyDirty != 0L && (dirtyFlags & 5L) != 0L && settingModel != null) {
            descriptionSpannable = settingModel.getDescriptionSpannable();
            detailNameOne = settingModel.getDetailName(1);
            detailTextTwo = settingModel.getDetailText(2);
            detailIconTwo = settingModel.getDetailIcon(2);
            detailIconOne = settingModel.getDetailIcon(1);
            detailTextOne = settingModel.getDetailText(1);
            detailNameTwo = settingModel.getDetailName(2);
            heading = settingModel.getHeading();
            description = settingModel.getDescription();
        } else {
            // With a null model on a dirty pass every value stays null, and each view is handed
            // null.
            descriptionSpannable = null;
            detailIconOne = null;
            heading = null;
            description = null;
            detailTextOne = null;
            detailNameOne = null;
            detailNameTwo = null;
            detailTextTwo = null;
            detailIconTwo = null;
        }
        
        if ((dirtyFlags & 5L) != 0L) {
            // The description view receives both the plain and the spannable description at once.
            BindingAdaptersKt.setTextOrSpanned(this.descriptionView, description, descriptionSpannable);
            // Detail index 1 feeds the views named Two (text, name, icon) and index 2 the views
            // named One, in line with the constructor, where slots 3 to 5 hold the Two row and 6
            // to 8 the One row.
            ViewBindingAdapters.setSpannableText(this.detailTwoView, detailTextOne);
            ViewBindingAdapters.setSpannableText(this.detailOneView, detailTextTwo);
            TextViewBindingAdapter.setText(this.headingView, heading);
            TextViewBindingAdapter.setText(this.detailTwoNameView, detailNameOne);
            TextViewBindingAdapter.setText(this.detailOneNameView, detailNameTwo);
            ViewBindingAdapters.setImageResource(this.detailTwoImageView, detailIconOne);
            ViewBindingAdapters.setImageResource(this.detailOneImageView, detailIconTwo);
        }
        
        if (anyDirty != 0L) {
            // Runs for any set bit, so a listener change alone still rebinds the options, and the
            // model passed may be null.
            BindingAdaptersKt.bindLibOptions(this.optionGroup, optionListener, settingModel);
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
    
    public ItemLogSummaryCardBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots, 0 to 9: 0 is the card, 1 the heading, 2 the description, 3 to 5 the Two row's
        // icon, name and text, 6 to 8 the One row's, and 9 the toggle group.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    
    public ItemLogSummaryCardBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // A local field count of 0 means no observed fields, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[8],
            (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[7], (ImageView) bindings[3],
            (ImageView) bindings[6], (MaterialButtonToggleGroup) bindings[9]);
        this.descriptionView.setTag((Object) null);
        this.detailOneView.setTag((Object) null);
        this.detailTwoView.setTag((Object) null);
        this.headingView.setTag((Object) null);
        this.detailOneNameView.setTag((Object) null);
        this.detailTwoNameView.setTag((Object) null);
        this.detailOneImageView.setTag((Object) null);
        this.detailTwoImageView.setTag((Object) null);
        this.optionGroup.setTag((Object) null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag((Object) null);
        this.setRootTag(root);
        // Replaces the initial -1 in mDirtyFlags with bit 2 only and requests the first full pass.
        this.invalidateAll();
    }
}
