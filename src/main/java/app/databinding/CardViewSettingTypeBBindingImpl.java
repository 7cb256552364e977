/*
 * Copies a SettingModel's heading and description into the divider row's two text views.
 * setArticle records dirty bit 0x1 and requests a rebind; invalidateAll replaces the flags with
 * 0x4. executeBindings takes a snapshot of the flags under the lock and clears them, then writes
 * both texts only if the snapshot has either bit. The constructor finishes with invalidateAll, so
 * the first pass always fills the texts, with nulls if no article has been set yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.library.ItemActionListener;
import za.co.elrebex.triplogbookandroid.BR;
import za.co.elrebex.triplogbookandroid.R;
import app.ui.library.SettingModel;

/**
 * Binds a SettingModel to the divider row: the heading goes to the title, the description to the
 * text below it. The the listener is kept but no view of this layout uses it.
 */
public class CardViewSettingTypeBBindingImpl extends DividerBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot indices: 0 is the root, 1 the title, 2 the description, giving the 3 slots
        // requested from mapBindings.
        sViewsWithIds.put(R.id.settingTitle, 1);
        sViewsWithIds.put(R.id.settingDescription, 2);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;
    // runtime flags
    public long mDirtyFlags = -1L;

    public CardViewSettingTypeBBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * The base constructor takes the description before the title, hence slot 2 before slot 1 in
     * the call below.
     */
    public CardViewSettingTypeBBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Turns the all-ones start value into only bit 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1 or 0x4, counts as pending.
            if(mDirtyFlags == 0)
                return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object value, int status) {
        // With a local field count of 0 nothing is observed, so there is never a change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the article and listener ids are accepted; any other id returns false and leaves
        // the state unchanged, and a wrongly typed value for a known id fails its cast.
        boolean variableSet = true;
        if (BR.article == variableId) {
            setArticle((SettingModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((ItemActionListener) variable);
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
            // OR-ing 0x1 keeps a pending invalidate-all bit instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding, then asks for a pass that will read the
        // new article.
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable ItemActionListener listener) {
        // Nothing bound reads it, so no dirty bit is set and no rebind is requested.
        this.listener = listener;
    }

    @Override
    public void executeBindings() {
        final long mDirtyFlagsLocal;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a change made during the pass
            // is kept for the following one.
            mDirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SettingModel article = this.article;
        String articleHeading = null;
        String articleDescriptionText = null;

        // With a null article both texts are set to null.
        if ((mDirtyFlagsLocal & 0x5L) != 0 && article != null) {
            articleHeading = article.getSettingHeading();
            articleDescriptionText = article.getSettingDescriptionText();
        }
        // Example: a snapshot of 0x4 or 0x1 ANDed with 0x5 is nonzero and both texts are written;
        // a snapshot of 0 writes nothing.
        if ((mDirtyFlagsLocal & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.settingDescription, articleDescriptionText);
            TextViewBindingAdapter.setText(this.settingTitle, articleHeading);
        }
    }
    /* flag mapping
        flag 0 (0x1L): article
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
