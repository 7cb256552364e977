/*
 * Binds a SettingModel and an OptionSelectListener to a card that holds a title, a description and
 * a MaterialButtonToggleGroup. Each setter stores its variable, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and
 * refreshes only the views the bits touch. Bit 0x1 stands for the article, 0x2 for the listener
 * and 0x4 for a full invalidation, and the constructor's invalidateAll makes the first pass fill
 * every view.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButtonToggleGroup;

import za.co.elrebex.triplogbookandroid.BR;
import app.ui.library.BindingAdaptersKt;
import app.ui.library.OptionSelectListener;
import app.ui.library.SettingModel;

public class ArticleActionsBindingImpl extends ArticleActionsBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final CardView cardView;
    // runtime flags
    public long mDirtyFlags = -1L;


    public ArticleActionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 4 slots. No included layouts and no
        // extra id map are given, so each view lands at its own binding index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ArticleActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional: index 2 becomes descriptionView, 1 becomes titleView and 3
        // becomes toggleGroup, and bindings[0] is the root card. Their order must match the
        // superclass constructor's parameters, or views land in the wrong fields or the cast
        // throws ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (MaterialButtonToggleGroup) bindings[3]
                );
        // Clearing the tags removes the binding markers that mapBindings read from these views.
        this.descriptionView.setTag(null);
        this.titleView.setTag(null);
        this.toggleGroup.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);

        setRootTag(root);
        // Starts from the full-invalidation bit, so the first executeBindings refreshes every view
        // even before any variable is set.
        invalidateAll();
    }

    /**
     * @return true if there are changes not yet applied by {@link #executeBindings()}.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the full-invalidation bit.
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
            // This is an assignment, not an OR: the 0x4 bit alone satisfies every mask tested in
            // executeBindings (0x5 and 0x7), so the other bits are not needed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object value, int status) {
        // The superclass is given a local field count of 0, so no observable field is tracked and
        // there is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for the article and listener ids. A value for either id must match the
        // setter's type, or the cast throws ClassCastException.
        if (BR.article == variableId) {
            setArticle((SettingModel) variable);
        }
        else if (BR.listener == variableId) {
            setOptionListener((OptionSelectListener) variable);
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
            // The bit is set before notifyPropertyChanged and requestRebind, so the pass they
            // schedule sees the new article.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }
    @Override
    public void setOptionListener(@Nullable OptionSelectListener Writer) {
        // The listener is kept in the writer field and marked with bit 0x2.
        this.writer = Writer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        final long mDirtyFlagsLocal;
        synchronized(this) {
            // The flags are read and cleared under the same lock. A setter that runs during this
            // pass sets fresh bits, and the next pass applies them.
            mDirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // localize variables for thread safety
        // article
        SettingModel article = this.article;
        // writer
        OptionSelectListener writer = this.writer;

        String articleDescriptionText = null;
        SpannableStringBuilder descriptionAttributed = null;
        String articleHeading = null;

        // Example: after setArticle alone the flags are 0x1. Since 0x1 & 0x5 is nonzero, the texts
        // are read below, and since 0x1 & 0x7 is nonzero, the toggle group is rebound too.
        if ((mDirtyFlagsLocal & 0x7L) != 0) {



                // After setOptionListener alone the flags are 0x2, and 0x2 & 0x5 is 0, so no text
                // is read. With a null article the three values stay null.
                if ((mDirtyFlagsLocal & 0x5L) != 0 && article != null) {
                    // read article.descriptionAttributed
                    descriptionAttributed = article.getDescriptionAttributed();
                    // read article.getHeading()
                    articleHeading = article.getHeading();
                    // read article.descriptionText
                    articleDescriptionText = article.getDescriptionText();
                }
        }
        // Runs for the article bit or a full pass. With a null article both text views receive
        // nulls.
        if ((mDirtyFlagsLocal & 0x5L) != 0) {

            // Both the plain description and the spanned description are passed, and
            // setTextOrSpanned chooses between them.
            BindingAdaptersKt.setTextOrSpanned(this.descriptionView, articleDescriptionText, descriptionAttributed);
            TextViewBindingAdapter.setText(this.titleView, articleHeading);
        }
        if ((mDirtyFlagsLocal & 0x7L) != 0) {

            // Runs for any bit, including a listener change alone. It receives the article field
            // itself rather than guarded locals, so the article can be null here.
            BindingAdaptersKt.bindLibOptions(this.toggleGroup, writer, article);
        }
    }
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): writer
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
