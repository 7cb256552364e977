/*
 * Shows a SettingModel as a settings row with a switch and reports switch changes to a
 * ToggleListener. The constructor maps six views, with root_layout placed at index 5 through
 * sViewsWithIds, builds an IndexedCheckedListener with source id 1 and invalidates everything.
 * executeBindings sets the texts and the checked state when bit 0x1 or 0x4 is set, and attaches
 * the change listener only on a full pass (0x4). onItemChecked reads the current article and
 * listener when the switch changes, so a new listener needs no rebind to receive callbacks.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import za.co.elrebex.triplogbookandroid.BR;
import za.co.elrebex.triplogbookandroid.R;
import app.ui.library.SettingModel;
import app.ui.library.ToggleListener;
import ui.listener.IndexedCheckedListener;

public class ArticleSettingsBindingImpl extends ArticleSettingsBinding implements IndexedCheckedListener.IndexedCheckedCallback {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the view with id root_layout at slot 5 of the mapped array. The constructor reads
        // that slot as rootLayout.
        sViewsWithIds.put(R.id.root_layout, 5);
    }

    // views
    @NonNull
    public final CardView cardView;
    // listeners
    @Nullable
    public final CompoundButton.OnCheckedChangeListener checkedChangeListener;

    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public ArticleSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root card at 0 and five views at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ArticleSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional casts: 5 rootLayout, 2 titleView, 1 subtitleView, 4 toggleSwitch, 3
        // footerView. They must follow the superclass parameter order.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (SwitchCompat) bindings[4]
                , (TextView) bindings[3]

                );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.toggleSwitch.setTag(null);
        this.footerView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);

        setRootTag(root);
        // listeners
        this.checkedChangeListener = new IndexedCheckedListener(this, 1);
        invalidateAll();
    }

    /**
     * @return true if there are changes not yet applied by {@link #executeBindings()}.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags == 0)
                return false;
        }
        return true;
    }
    /**
     * Marks all bindings as changed and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object value, int status) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.article == variableId) {
            setArticle((SettingModel) variable);
        }
        else if (BR.listener == variableId) {
            // Only the article and listener ids are accepted; any other id returns false.
            setSettingsActions((ToggleListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArticle(@Nullable SettingModel Article) {
        this.article = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }
    @Override
    public void setSettingsActions(@Nullable ToggleListener SettingsActions) {
        this.settingsActions = SettingsActions;
        synchronized(this) {
            // Bit 0x2 drives no view in executeBindings, because onItemChecked reads this field at
            // callback time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public final void onItemChecked(int sourceId, CompoundButton buttonView, boolean checked) {
        // localize variables for thread safety
        // article
        SettingModel article = this.article;
        // settingsActions
        ToggleListener settingsActions = this.settingsActions;

        // Both values must be set, so a change made while either is null is dropped. The listener
        // receives the article's unique identifier and the new checked state.
        if (settingsActions != null && article != null) {
            settingsActions.onToggleChanged(article.getUniqueIdentifier(), checked);
        }
    }

    @Override
    public void executeBindings() {
        final long mDirtyFlagsLocal ;
        synchronized(this) {
            mDirtyFlagsLocal = mDirtyFlags;
            // The flags are taken and cleared in one locked step, so a concurrent setter's bits
            // are applied in the next pass.
            mDirtyFlags = 0L;
        }

        // localize variables for thread safety
        String articleDescriptionText = null;
        // article
        SettingModel article = this.article;
        SpannableStringBuilder descriptionAttributed = null;
        String articleHeading = null;
        String articleDescriptionTwoText = null;
        // article.isBooleanValue()
        boolean articleIsBooleanValue = false;

        // Example: setSettingsActions alone leaves 0x2, and 0x2 & 0x5 is 0, so neither the texts
        // nor the switch state change.
        if ((mDirtyFlagsLocal & 0x5L) != 0) {



                // With a null article, the texts stay null and the boolean stays false, so the
                // switch is set to unchecked.
                if (article != null) {
                    // read article.descriptionAttributed
                    descriptionAttributed = article.getDescriptionAttributed();
                    // read article.isBooleanValue()
                    articleIsBooleanValue = article.isBooleanValue();
                    // read article.getHeading()
                    articleHeading = article.getHeading();
                    // read article.descriptionText
                    articleDescriptionText = article.getDescriptionText();
                    // read article.getDescriptionTwoText()
                    articleDescriptionTwoText = article.getDescriptionTwoText();
                }
        }
        if ((mDirtyFlagsLocal & 0x5L) != 0) {

            // titleView gets the description text or spanned text, subtitleView the heading and
            // footerView the second description.
            app.ui.library.BindingAdaptersKt.setTextOrSpanned(this.titleView, articleDescriptionText, descriptionAttributed);
            TextViewBindingAdapter.setText(this.subtitleView, articleHeading);
            // The checked state is applied before the listener block below. On the first pass it
            // is set before the change listener is attached.
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, articleIsBooleanValue);
            TextViewBindingAdapter.setText(this.footerView, articleDescriptionTwoText);
        }
        if ((mDirtyFlagsLocal & 0x4L) != 0) {

            // Only checkedChangeListener is attached. The null InverseBindingListener means
            // nothing writes the switch state back into the article.
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, checkedChangeListener , (InverseBindingListener)null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): settingsActions
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
