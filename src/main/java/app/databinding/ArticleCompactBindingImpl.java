/*
 * Binds a SettingModel to the compact card's four text views and routes taps on its two icons to
 * an ItemActionListener. The constructor maps 8 views, with root_layout placed at index 7 through
 * sViewsWithIds, then creates one IndexedClickListener per icon with source ids 1 and 2 and
 * invalidates everything. executeBindings refreshes the texts when the article bit (0x1) or the
 * full bit (0x4) is set, and attaches the icon listeners only on a full pass. onItemClick reads
 * the article and listener at tap time, so a changed listener takes effect without a rebind.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import za.co.elrebex.triplogbookandroid.BR;
import za.co.elrebex.triplogbookandroid.R;
import app.ui.library.ItemActionListener;
import app.ui.library.SettingModel;
import ui.listener.IndexedClickListener;

public class ArticleCompactBindingImpl extends ArticleCompactBinding implements IndexedClickListener.IndexedClickCallback  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the view with id root_layout at slot 7 of the array mapBindings builds. The
        // constructor reads that slot as rootLayout.
        sViewsWithIds.put(R.id.root_layout, 7);
    }

    // views
    @NonNull
    public final CardView cardView;
    // listeners
    @Nullable
    public final View.OnClickListener secondaryClickListener;
    /**
     * Built with source id 1, the case in onItemClick that calls onItemSelected. executeBindings
     * attaches it to leadingIcon, and secondaryClickListener (id 2, onItemPlay) goes to
     * trailingIcon.
     */
    @Nullable
    public final View.OnClickListener primaryClickListener;
    // runtime flags
    public long mDirtyFlags = -1L;

    public ArticleCompactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indexes 0 to 7: the root card plus seven views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ArticleCompactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional casts: 5 leadingIcon, 6 trailingIcon, 7 rootLayout, 2 titleView, 1
        // subtitleView, 4 captionView, 3 footerView. They must follow the superclass parameter
        // order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                );
        this.leadingIcon.setTag(null);
        this.trailingIcon.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.captionView.setTag(null);
        this.footerView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);

        setRootTag(root);
        // listeners
        this.secondaryClickListener = new IndexedClickListener(this, 2);
        this.primaryClickListener = new IndexedClickListener(this, 1);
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
        // The local field count is 0, so there are no observed fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the article and listener ids are accepted; any other id returns false.
        if (BR.article == variableId) {
            setArticle((SettingModel) variable);
        }
        else if (BR.listener == variableId) {
            setCardActions((ItemActionListener) variable);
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
            // Bit 0x1 makes the next pass reread every text from the article.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }
    @Override
    public void setCardActions(@Nullable ItemActionListener CardActions) {
        // Bit 0x2 is set, but executeBindings has no view for it: onItemClick reads this field
        // when a tap happens.
        this.actions = CardActions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int sourceId, View callbackView) {

        // Source id 1 calls onItemSelected and 2 calls onItemPlay. Any other id is ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // article
                SettingModel article = this.article;
                // cardActions
                ItemActionListener cardActions = this.actions;

                // With no listener set, the tap is dropped. The article is passed as is, even when
                // it is null.
                if (cardActions != null) {
                    cardActions.onItemSelected(article);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // article
                SettingModel article = this.article;
                // cardActions
                ItemActionListener cardActions = this.actions;

                if (cardActions != null) {
                    cardActions.onItemPlay(article);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        final long mDirtyFlagsLocal;
        synchronized(this) {
            // The flags are taken and cleared in one locked step, so bits set by a concurrent
            // setter survive for the next pass.
            mDirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // localize variables for thread safety
        String articleGetIntCurrentValueAsString = null;
        // article
        SettingModel article = this.article;
        String articleHeading = null;
        String articleDescriptionText = null;
        String articleDescriptionTwoText = null;
        SpannableStringBuilder descriptionAttributed = null;

        // Example: setCardActions alone leaves 0x2, and 0x2 & 0x5 is 0, so no text is read and no
        // view changes.
        if ((mDirtyFlagsLocal & 0x5L) != 0) {


                if (article != null) {
                    // read article.getIntCurrentValueAsString()
                    articleGetIntCurrentValueAsString = article.getIntCurrentValueAsString();
                    // read article.descriptionAttributed
                    descriptionAttributed = article.getDescriptionAttributed();
                    // read article.getHeading()
                    articleHeading = article.getHeading();
                    // read article.descriptionText
                    articleDescriptionText = article.getDescriptionText();
                    // read article.getDescriptionTwoText()
                    articleDescriptionTwoText = article.getDescriptionTwoText();
                }
        }
        // Only a full pass attaches the click listeners. They are final and read the variables on
        // each tap, so they never need replacing.
        if ((mDirtyFlagsLocal & 0x4L) != 0) {

            this.leadingIcon.setOnClickListener(primaryClickListener);
            this.trailingIcon.setOnClickListener(secondaryClickListener);
        }
        if ((mDirtyFlagsLocal & 0x5L) != 0) {

            // titleView gets the description text or spanned text, subtitleView the heading,
            // captionView the second description and footerView the current int value as a string.
            // With a null article, all four receive null.
            app.ui.library.BindingAdaptersKt.setTextOrSpanned(this.titleView, articleDescriptionText, descriptionAttributed);
            TextViewBindingAdapter.setText(this.subtitleView, articleHeading);
            TextViewBindingAdapter.setText(this.captionView, articleDescriptionTwoText);
            TextViewBindingAdapter.setText(this.footerView, articleGetIntCurrentValueAsString);
        }
    }
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): cardActions
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
