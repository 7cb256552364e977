/*
 * Abstract binding base for the tracking-accuracy setting card,
 * R.layout.card_view_setting_type_e_tracking_accuracy. It holds a SettingModel and an
 * OptionSelectListener, which a subclass stores through the abstract setters. It exposes a
 * heading, a description, two detail rows (each an icon, a name and a value) and a
 * MaterialButtonToggleGroup of options as final fields. Both inflate overloads reach
 * ViewDataBinding.inflateInternal, the shorter one with a null component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.ui.library.OptionSelectListener;
import app.ui.library.SettingModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class ItemLogSummaryBinding extends ViewDataBinding {
    
    public OptionSelectListener listener;
    public SettingModel model;
    
    public ItemLogSummaryBinding(Object _bindingComponent,
        View _root, int _localFieldCount, TextView descriptionView, TextView detailTwoView, TextView detailOneView, TextView headingView, TextView detailTwoNameView, TextView detailOneNameView, ImageView detailTwoImageView, ImageView detailOneImageView, MaterialButtonToggleGroup optionGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionView = descriptionView;
        this.detailTwoView = detailTwoView;
        this.detailOneView = detailOneView;
        this.headingView = headingView;
        this.detailTwoNameView = detailTwoNameView;
        this.detailOneNameView = detailOneNameView;
        this.detailTwoImageView = detailTwoImageView;
        this.detailOneImageView = detailOneImageView;
        this.optionGroup = optionGroup;
    }
    
    public static ItemLogSummaryBinding inflate(LayoutInflater inflater,
                                           ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return ItemLogSummaryBinding.inflate(inflater, root, attachToRoot, null);
    }
    
    public static ItemLogSummaryBinding inflate(LayoutInflater inflater,
                                           ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding generated for this layout does not
        // extend this type.
        return (ItemLogSummaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_setting_type_e_tracking_accuracy,
                root, attachToRoot, component);
    }
    
    public abstract void setModel(SettingModel settingModel);
    
    public abstract void setListener(OptionSelectListener optionSelectListener);
    
    public final TextView descriptionView;
    public final TextView detailTwoView;
    public final TextView detailOneView;
    public final TextView headingView;
    public final TextView detailTwoNameView;
    public final TextView detailOneNameView;
    public final ImageView detailTwoImageView;
    public final ImageView detailOneImageView;
    public final MaterialButtonToggleGroup optionGroup;
}
