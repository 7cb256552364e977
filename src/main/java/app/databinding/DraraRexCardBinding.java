/*
 * Binds a settings card: a SettingModel fills a title, a subtitle, a footer and an on/off switch,
 * and flips of the switch go back to a ToggleListener. setArticle and setSettingsActions store
 * their value, set a dirty bit and call requestRebind, which leads to executeBindings.
 * executeBindings takes and clears the bits under the object lock and pushes model values into the
 * views. The switch listener is an IndexedCheckedListener built with this object as its callback,
 * so each flip reaches onItemChecked. onItemChecked reads whichever article and listener are set
 * at that moment.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import za.co.elrebex.triplogbookandroid.BR;
import za.co.elrebex.triplogbookandroid.R;
import app.ui.library.SettingModel;
import app.ui.library.ToggleListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import ui.listener.IndexedCheckedListener;

public class DraraRexCardBinding extends ArticleSettingsCompactBinding implements IndexedCheckedListener.IndexedCheckedCallback {

    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps the content layout's id to slot 5 of the six-slot bindings array, so mapBindings can
     * find that view by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.contentLayout, 5);
    }

    public final CardView cardView;
    public final CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Bit 1 means the article changed, bit 2 means the actions listener changed and bit 4 means a
     * full rebind; the all-ones start value is replaced by invalidateAll in the constructor.
     */
    public long dirtyFlags = ~0L;

    public DraraRexCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int id, Object obj, int flags) {
        // Returning false means no observed field change ever triggers a rebind.
        return false;
    }

    /**
     * Returns true only for the two known variable ids; any other id is ignored and reported as
     * not set, and a value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.article == variableId) {
            setArticle((SettingModel) variable);
        }
        else if (BR.settingsActions == variableId) {
            setSettingsActions((ToggleListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArticle(SettingModel aValue) {
        this.article = aValue;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }

    @Override
    public void setSettingsActions(ToggleListener aValue) {
        // Bit 2 alone matches neither mask in executeBindings, so setting the listener redraws
        // nothing; onItemChecked reads the field directly when the switch flips.
        this.settingsActions = aValue;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.settingsActions);
        super.requestRebind();
    }

    /**
     * uniqueId is not used here. The toggle is forwarded only when both a listener and an article
     * are present, otherwise the flip is dropped.
     */
    @Override
    public final void onItemChecked(int uniqueId, CompoundButton view, boolean isChecked) {
        SettingModel model = this.article;
        boolean hasSettingsActions;
        ToggleListener settingsActions = this.settingsActions;
        hasSettingsActions = settingsActions != null;
        if (hasSettingsActions && model != null) {
            settingsActions.onToggleChanged(model.getUniqueIdentifier(), isChecked);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLong;
        boolean booleanValue;
        SpannableStringBuilder titleAttributed;
        String subtitle;
        String title;
        String footer;
        synchronized (this) {
            // Taking and clearing the bits inside one lock means a setter that runs during binding
            // sets fresh bits, which the next pass picks up.
            dirtyFlagsLong = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingModel model = this.article;
        // Mask 5 is bit 1 or bit 4: an article change or a full rebind refreshes all four views.
        // With a null article the texts become null and the switch is unchecked.
        if ((dirtyFlagsLong & 5) != 0) {
            if (model != null) {
                titleAttributed = model.getDescriptionAttributed();
                booleanValue = model.isBooleanValue();
                subtitle = model.getHeading();
                title = model.getDescriptionText();
                footer = model.getDescriptionTwoText();
            } else {
                booleanValue = false;
                titleAttributed = null;
                subtitle = null;
                title = null;
                footer = null;
            }

            app.ui.library.BindingAdaptersKt.setTextOrSpanned(this.titleView, title, titleAttributed);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, booleanValue);
            TextViewBindingAdapter.setText(this.footerView, footer);
        }
        // The listener is attached only on a full rebind (bit 4), which the constructor's
        // invalidateAll guarantees at least once.
        if ((dirtyFlagsLong & 4) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, (CompoundButton.OnCheckedChangeListener)this.checkedChangeListener, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 4 satisfies both masks in executeBindings, because 4 & 5 is
            // nonzero, so one pass rebinds texts and the listener.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    public DraraRexCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[5], (TextView)bindings[2], (TextView)bindings[1], (SwitchCompat)bindings[4], (TextView)bindings[3]);

        // Clears the tags on the bound views once the views are mapped.
        this.titleView.setTag((Object)null);
        this.subtitleView.setTag((Object)null);
        this.toggleSwitch.setTag((Object)null);
        this.footerView.setTag((Object)null);
        this.cardView = (CardView)bindings[0];
        this.cardView.setTag((Object)null);

        setRootTag(root);
        // The listener must exist before invalidateAll, because the first binding pass attaches it
        // to the switch.
        this.checkedChangeListener = new IndexedCheckedListener(this, 1);
        invalidateAll();
    }
}
