/*
 * Fills the detailed card from a SettingModel and wires its four image views and its option group
 * to a SettingsListener. The setters set bit 0x1 (article) or 0x2 (author) and request a rebind,
 * and invalidateAll sets 0x4. executeBindings reads texts and has* flags when 0x1 or 0x4 is set,
 * turning each flag into VISIBLE or GONE for one container. It reads the four SettingSoundModel
 * values whenever any bit is set, so a new listener alone rebinds the icons and the toggle group
 * but leaves the texts untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import app.ui.library.SettingModel;
import app.ui.library.SettingSoundModel;
import app.ui.library.SettingsListener;

public class ArticleDetailBindingImpl extends ArticleDetailBinding  {
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final CardView cardView;
    // runtime flags
    public long mDirtyFlags = -1L;
    public ArticleDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root card at 0 plus 17 views at 1 to 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ArticleDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional casts in superclass order: title 2, subtitle 16, description 6, date 1,
        // dateContainer 7, avatar 9, name 8, nameContainer 10, avatarTwo 12, handle 11,
        // handleContainer 13, badge 15, count 14, countContainer 3, icon 5, label 4, toggle group
        // 17. Reordering any of them puts a view in the wrong field or throws ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[16]
                , (TextView) bindings[6]
                , (TextView) bindings[1]

                , (LinearLayout) bindings[7]
                , (ImageView) bindings[9]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[10]
                , (ImageView) bindings[12]
                , (TextView) bindings[11]

                , (LinearLayout) bindings[13]
                , (ImageView) bindings[15]
                , (TextView) bindings[14]
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[5]
                , (TextView) bindings[4]

                , (MaterialButtonToggleGroup) bindings[17]
                );

        // Clearing each view's tag removes the binding marker that mapBindings already consumed.
        this.avatarTwo.setTag(null);
        this.avatarView.setTag(null);
        this.badgeView.setTag(null);
        this.countContainer.setTag(null);
        this.countView.setTag(null);
        this.dateContainer.setTag(null);

        this.dateView.setTag(null);
        this.descriptionView.setTag(null);
        this.handleContainer.setTag(null);
        this.handleView.setTag(null);
        this.iconView.setTag(null);
        this.labelView.setTag(null);

        this.nameContainer.setTag(null);
        this.nameView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.toggleGroup.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);

        setRootTag(root);
        // The full-invalidation bit makes the first pass fill every text, visibility and click
        // binding.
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
        // The local field count is 0, so no field change is ever observed.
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
            setAuthor((SettingsListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArticle(@Nullable SettingModel Article) {
        // Bit 0x1 makes the next pass reread texts, flags and sound models.
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }
    @Override
    public void setAuthor(@Nullable SettingsListener Author) {
        // Bit 0x2 alone only triggers the block that rebinds the icons and the toggle group.
        this.author = Author;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlagsLocal;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so bits set meanwhile by a setter
            // carry over to the next pass.
            mDirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // localize variables for thread safety
        // article
        SettingModel article = this.mArticle;
        // author
        SettingsListener author = this.author;

        // article.getFirstSoundB()
        SettingSoundModel articleGetFirstSoundB = null;
        // article != null ? article.hasSoundsA() : false
        boolean articleHasSoundsA = false;
        // article.getThirdSoundA()
        SettingSoundModel articleGetThirdSoundA = null;
        // article != null ? (article.hasSoundsB() ? View.VISIBLE : View.GONE) : View.GONE
        int articleD2 = 0;
        // article.getSecondSoundA()
        SettingSoundModel articleGetSecondSoundA = null;
        // article != null ? (article.hasSecondSoundA() ? View.VISIBLE : View.GONE) : View.GONE
        int articleD3 = 0;
        // article != null ? article.getCountText() : null
        String articleCountText = null;
        // article.getFirstSoundA()
        SettingSoundModel articleGetFirstSoundA = null;
        // article != null ? (article.hasThirdSoundA() ? View.VISIBLE : View.GONE) : View.GONE
        int articleD4 = 0;
        // article != null ? article.getThirdSoundAText() : null
        String articleGetThirdSoundAThirdSoundA = null;
        // article != null ? article.hasSoundsB() : false
        boolean articleHasSoundsB = false;
        // article != null ? article.hasSecondSoundA() : false
        boolean articleHasSecondSoundA = false;
        // article != null ? article.hasThirdSoundA() : false
        boolean articleHasThirdSoundA = false;
        // article != null ? article.getFirstSoundAText() : null
        String articleGetFirstSoundAFirstSoundA = null;
        // article != null ? (article.hasSoundsA() ? View.VISIBLE : View.GONE) : View.GONE
        int articleD5 = 0;
        // article != null ? article.getFirstSoundBText() : null
        String articleFirstSoundB = null;
        // article != null ? article.getDescriptionTwoText() : null
        String articleDescriptionTwoText = null;
        // article != null ? article.getDescriptionThreeText() : null
        String articleDescriptionThreeText = null;
        // article != null ? article.getHeading() : null
        String articleHeading = null;
        // article != null ? article.descriptionText : null
        String articleDescriptionText = null;

        // Example: setAuthor alone leaves 0x2, and 0x2 & 0x5 is 0, so this block is skipped and no
        // text or visibility changes. The sound block below still runs.
        if ((mDirtyFlagsLocal & 0x7L) != 0) {
            if ((mDirtyFlagsLocal & 0x5L) != 0) {

                // With a null article, every has* local stays false and every text stays null, so
                // each container later resolves to View.GONE.
                if (article != null) {
                    // read article.hasSoundsB()
                    articleHasSoundsB = article.hasSoundsB();
                    // read article.getFirstSoundBText()
                    articleFirstSoundB = article.getFirstSoundBText();
                    // read article.getThirdSoundAText()
                    articleGetThirdSoundAThirdSoundA = article.getThirdSoundAText();
                    // read article.getCountText()
                    articleCountText = article.getCountText();
                    // read article.getFirstSoundAText()
                    articleGetFirstSoundAFirstSoundA = article.getFirstSoundAText();
                    // read article.hasSecondSoundA()
                    articleHasSecondSoundA = article.hasSecondSoundA();
                    // read article.getDescriptionTwoText()
                    articleDescriptionTwoText = article.getDescriptionTwoText();
                    // read article.getDescriptionThreeText()
                    articleDescriptionThreeText = article.getDescriptionThreeText();
                    // read article.getHeading()
                    articleHeading = article.getHeading();
                    // read article.descriptionText
                    articleDescriptionText = article.getDescriptionText();
                    // read article.hasThirdSoundA()
                    articleHasThirdSoundA = article.hasThirdSoundA();
                    // read article.hasSoundsA()
                    articleHasSoundsA = article.hasSoundsA();
                }
                    if((mDirtyFlagsLocal & 0x5L) != 0) {
                        if(articleHasSoundsB) {
                                mDirtyFlagsLocal |= 0x400L;
                        }
                        else {
                                mDirtyFlagsLocal |= 0x200L;
                        }
                    }
                    if((mDirtyFlagsLocal & 0x5L) != 0) {
                        if(articleHasSecondSoundA) {
                                mDirtyFlagsLocal |= 0x100L;
                        }
                        else {
                                mDirtyFlagsLocal |= 0x80L;
                        }
                    }
                    if((mDirtyFlagsLocal & 0x5L) != 0) {
                        if(articleHasThirdSoundA) {
                                mDirtyFlagsLocal |= 0x40L;
                        }
                        else {
                                mDirtyFlagsLocal |= 0x20L;
                        }
                    }
                    if((mDirtyFlagsLocal & 0x5L) != 0) {
                        if(articleHasSoundsA) {
                                mDirtyFlagsLocal |= 0x10L;
                        }
                        else {
                                mDirtyFlagsLocal |= 0x8L;
                        }
                    }

                        // read article != null ? (article.hasSoundsB() ? View.VISIBLE : View.GONE) : View.GONE
                        articleD2 = articleHasSoundsB ?
                            View.VISIBLE :
                            View.GONE;
                        // read article != null ? (article.hasSecondSoundA() ? View.VISIBLE : View.GONE) : View.GONE
                        articleD3 = articleHasSecondSoundA ?
                            View.VISIBLE :
                            View.GONE;
                        // read article != null ? (article.hasThirdSoundA() ? View.VISIBLE : View.GONE) : View.GONE
                        articleD4 = articleHasThirdSoundA ?
                            View.VISIBLE :
                            View.GONE;
                        // read article != null ? (article.hasSoundsA() ? View.VISIBLE : View.GONE) : View.GONE
                        articleD5 = articleHasSoundsA ?
                            View.VISIBLE :
                            View.GONE;
            }
        }
        // Runs for any set bit, so the models handed to setOnSoundClick come from the current
        // article even when only the listener changed.
        if ((mDirtyFlagsLocal & 0x7L) != 0) {

                // With a null article, all four sound models stay null.
                if(article != null) {
                    // read article.getThirdSoundA()
                    articleGetThirdSoundA = article.getThirdSoundA();
                    // read article.getSecondSoundA()
                    articleGetSecondSoundA = article.getSecondSoundA();
                    // read article.getFirstSoundA()
                    articleGetFirstSoundA = article.getFirstSoundA();
                    // read article.getFirstSoundB()
                    articleGetFirstSoundB = article.getFirstSoundB();
                }
        }
        // The visibility values applied here were computed in the same 0x5 branch above, so they
        // never keep their initial 0.
        if ((mDirtyFlagsLocal & 0x5L) != 0) {

            // descriptionView shows the second description text. descriptionText goes to titleView
            // instead.
            TextViewBindingAdapter.setText(this.descriptionView, articleDescriptionTwoText);
            // Example: hasSoundsA true gives View.VISIBLE for dateContainer. false, or a null
            // article, gives View.GONE, which also frees its space in the layout. dateView itself
            // shows the heading.
            this.dateContainer.setVisibility(articleD5);
            TextViewBindingAdapter.setText(this.dateView, articleHeading);
            // handleContainer follows hasThirdSoundA, and handleView shows the third sound A text.
            this.handleContainer.setVisibility(articleD4);
            TextViewBindingAdapter.setText(this.handleView, articleGetThirdSoundAThirdSoundA);
            // labelView shows the first sound B text. The matching model goes to iconView in the
            // block below.
            TextViewBindingAdapter.setText(this.labelView, articleFirstSoundB);
            // nameContainer follows hasSecondSoundA, while nameView shows the first sound A text.
            this.nameContainer.setVisibility(articleD3);
            TextViewBindingAdapter.setText(this.nameView, articleGetFirstSoundAFirstSoundA);
            TextViewBindingAdapter.setText(this.subtitleView, articleDescriptionThreeText);
            TextViewBindingAdapter.setText(this.titleView, articleDescriptionText);
            // countContainer follows hasSoundsB, and countView shows the count text.
            this.countContainer.setVisibility(articleD2);
            TextViewBindingAdapter.setText(this.countView, articleCountText);
        }
        if ((mDirtyFlagsLocal & 0x7L) != 0) {

            // Pairs: avatarTwo gets first sound A, avatarView second sound A, badgeView third
            // sound A and iconView first sound B. Each call gets the current author, which may be
            // null.
            BindingAdaptersKt.setOnSoundClick(this.avatarTwo, author, articleGetFirstSoundA);
            BindingAdaptersKt.setOnSoundClick(this.avatarView, author, articleGetSecondSoundA);
            BindingAdaptersKt.setOnSoundClick(this.badgeView, author, articleGetThirdSoundA);
            BindingAdaptersKt.setOnSoundClick(this.iconView, author, articleGetFirstSoundB);
            // bindOptionGroup receives the article field itself, which may be null.
            BindingAdaptersKt.bindOptionGroup(this.toggleGroup, author, article);
        }
    }
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): author
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
