/*
 * Binding whose only mapped view is the root ConstraintLayout. It stores an article but puts
 * nothing on screen, and executeBindings just clears the dirty flags. setVariable accepts only the
 * article id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.library.SettingModel;
import app.ui.library.Thumbnail;

public class ArticleMinimalBindingImpl extends ArticleMinimalBinding  {
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // runtime flags
    public long mDirtyFlags = -1L;

    public ArticleMinimalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: bindings[0] is the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ArticleMinimalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets 0x4, so hasPendingBindings reports true until the first executeBindings clears it.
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
        // Every other id returns false, so setVariable never reaches setThumbnail.
        if (za.co.elrebex.triplogbookandroid.BR.article == variableId) {
            setArticle((SettingModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArticle(@Nullable SettingModel Article) {
        // Only the reference is stored: no flag is set and no rebind is requested, because
        // executeBindings reads nothing from it.
        this.article = Article;
    }
    @Override
    public void setThumbnail(@Nullable Thumbnail Thumbnail) {
    }

    @Override
    public void executeBindings() {
        // nothing is bound in this layout; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
