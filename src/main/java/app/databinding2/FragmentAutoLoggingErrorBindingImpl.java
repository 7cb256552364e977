/*
 * Binds an auto-logging error and its view model to the error card. Setters record which input
 * changed as bits in dirtyFlags and request a rebind; executeBindings later snapshots and clears
 * the mask, then pushes the error's texts, icons, colour and button visibilities into the views.
 * No view's bound value is read from the view model. The three click listeners are attached on a
 * full rebind; they read mAutoLoggingError and mViewModel at click time and forward to
 * onButtonActionClicked or onFabClicked. The dirtyFlags field is only touched inside
 * synchronized(this), so bits set by a setter during a binding pass are kept for the next pass.
 */
package app.databinding2;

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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import adapters.ViewBindingAdapters;
import app.dordavik.ui.AutoLoggingErrorBindingKt;
import app.dordavik.ui.ViewFabBindingsKt;
import listeners.ItemClickAdapter;
import za.co.elrebex.triplogbookandroid.customviews.ViewAutoLoggingErrorDetail;
import za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText;
import za.co.elrebex.triplogbookandroid.models.AutoLoggingError;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAutoLoggingErrorViewModel;

  /**
   * Acts as the click handler for its own ItemClickAdapter listeners; the number each listener is
   * created with selects the matching case in onItemClick.
   */
  public class FragmentAutoLoggingErrorBindingImpl extends FragmentAutoLoggingErrorBinding implements ItemClickAdapter.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray   viewsWithIds
    = new SparseIntArray();
      static {
    // The view with id text_message has no binding tag, so mapBindings finds it by id and stores
    // it at index 11 of the bindings array; that slot is cast to ConstraintLayout and becomes
    // rootLayout.
    viewsWithIds.put(za.co.elrebex.triplogbookandroid.R.id.text_message, 11);
    }

    /**
     * Taken from bindings index 0 and kept here instead of in the base class.
     */
    public final CardView cardView;
    /**
     * Created once in the constructor and never replaced; executeBindings attaches them only on a
     * full rebind.
     */
    public final View.OnClickListener fabClickListener;
    public final View.OnClickListener firstFabListener;
    public final View.OnClickListener secondFabListener;
    // 0x1: error set, 0x2: view model set, 0x4: full rebind
    public long   dirtyFlags = -1;

    /**
     * mapBindings walks the inflated tree and returns a 12-slot array indexed as in the casts of
     * the next constructor.
     */
    public FragmentAutoLoggingErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    /**
     * The slot indices do not follow field order: for example, miniFabOne is slot 9 and miniFabTwo
     * is slot 8.
     */
    public FragmentAutoLoggingErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[11]
                , (TextView) bindings[6]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (ViewFabMiniWithText) bindings[9]
                , (ViewFabMiniWithText) bindings[8]
                , (FloatingActionButton) bindings[10]
                , (TextView) bindings[5]
                , (ViewAutoLoggingErrorDetail) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // Clearing each mapped view's tag removes the binding marker mapBindings used to find it,
        // leaving the tag free for other use.
        this.primaryText.setTag(null);
        this.iconImage.setTag(null);
        this.secondaryText.setTag(null);
        this.miniFabOne.setTag(null);
        this.miniFabTwo.setTag(null);
        this.fab.setTag(null);
        this.headerText.setTag(null);
        this.detailView.setTag(null);
        this.timeText.setTag(null);
        this.messageText.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Ids pick cases in onItemClick: 3 is the main fab, 1 forwards the second button action
        // and 2 the first.
        this.fabClickListener = new ItemClickAdapter(this, 3);
        this.firstFabListener = new ItemClickAdapter(this, 1);
        this.secondFabListener = new ItemClickAdapter(this, 2);
        // Replaces the initial mask of -1 with only the full-rebind bit, so the first
        // executeBindings binds every view and attaches the listeners.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the mask, because 0x4 alone satisfies both masks tested in
     * executeBindings (0x5 and 0x4).
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from any setter call or invalidateAll until executeBindings takes and clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any other id returns false and leaves state unchanged; a value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // same variable ids that the setters notify
        if (10 == variableId) {
            setAutoLoggingError((AutoLoggingError) variable);
        }
        else if (15 == variableId) {
            setViewModel((FragmentAutoLoggingErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before bit 0x1 is raised, so a pass that sees the bit also sees the new
     * error; then property 10 is notified and a rebind is scheduled.
     */
    @Override
    public void setAutoLoggingError(@Nullable AutoLoggingError AutoLoggingError) {
        this.mAutoLoggingError = AutoLoggingError;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is set, but executeBindings updates views only under 0x5 and 0x4. A new view model
     * therefore changes no view and takes effect through the click handlers, which read mViewModel
     * on each click.
     */
    @Override
    public void setViewModel(@Nullable FragmentAutoLoggingErrorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * This binding observes no fields (localFieldCount 0), so every change is reported as
     * unhandled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Both variables are copied into locals at click time. A click before setViewModel, or after
     * the error is set to null, does nothing in cases 1 and 2.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // Listener 1 sits on miniFabTwo and forwards the error's second button action; it
            // needs both a view model and an error.
            case 1: {
                AutoLoggingError autoLoggingError = mAutoLoggingError;
                FragmentAutoLoggingErrorViewModel viewModel = mViewModel;
                boolean autoLoggingErrorJavaLangObjectNull = false;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    autoLoggingErrorJavaLangObjectNull = (autoLoggingError) != (null);
                    if (autoLoggingErrorJavaLangObjectNull) {

                        viewModel.onButtonActionClicked(autoLoggingError, autoLoggingError.getSecondButtonAction());
                    }
                }
                break;
            }
            // Listener 2 sits on miniFabOne and forwards the first button action under the same
            // two null checks.
            case 2: {
                AutoLoggingError autoLoggingError = mAutoLoggingError;
                FragmentAutoLoggingErrorViewModel viewModel = mViewModel;
                boolean autoLoggingErrorJavaLangObjectNull = false;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    autoLoggingErrorJavaLangObjectNull = (autoLoggingError) != (null);
                    if (autoLoggingErrorJavaLangObjectNull) {

                        viewModel.onButtonActionClicked(autoLoggingError, autoLoggingError.getFirstButtonAction());
                    }
                }
                break;
            }
            // The main fab only needs a view model; the error is passed even when it is null.
            case 3: {
                AutoLoggingError autoLoggingError = mAutoLoggingError;
                FragmentAutoLoggingErrorViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onFabClicked(autoLoggingError);
                }
                break;
            }
        }
    }
    /**
     * Snapshot-and-clear under the lock. A setter that runs while views are being updated sets its
     * bit in the cleared field, which triggers another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AutoLoggingError autoLoggingError = mAutoLoggingError;
        int autoLoggingErrorCategoryColorRes = 0;
        int categoryColor = 0;
        String autoLoggingErrorDateTimeInParentheses = null;
        String autoLoggingErrorHeadingText = null;
        String autoLoggingErrorFormattedDateTime = null;
        SpannableStringBuilder autoLoggingErrorHighlightedText = null;
        boolean autoLoggingErrorSeenLongAgo = false;
        List autoLoggingErrorItems = null;
        Integer autoLoggingErrorCategoryIconRes = null;
        String autoLoggingErrorFirstButtonText = null;
        boolean autoLoggingErrorHasFirstButton = false;
        boolean autoLoggingErrorHasSecondButton = false;
        Integer autoLoggingErrorSecondButtonIcon = null;
        Integer autoLoggingErrorFirstButtonIcon = null;
        String autoLoggingErrorSecondButtonText = null;
        int seenLongAgoViewGONEViewVISIBLE = 0;
        int autoLoggingErrorHasFirstButtonViewVISIBLEViewGONE = 0;
        int autoLoggingErrorHasSecondButtonViewVISIBLEViewGONE = 0;

        // 0x5 means the error changed (0x1) or a full rebind is due (0x4). With a null error every
        // local keeps its default, so texts and icons become null, the colour becomes 0, both mini
        // fabs become GONE and messageText becomes VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

            if (autoLoggingError != null) {
                autoLoggingErrorDateTimeInParentheses = autoLoggingError.getDateTimeInParentheses();
                autoLoggingErrorHeadingText = autoLoggingError.getHeadingText();
                autoLoggingErrorCategoryColorRes = autoLoggingError.getCategoryColorRes();
                autoLoggingErrorCategoryIconRes = autoLoggingError.getCategoryIconRes();
                // Context-dependent values such as the highlighted text, button texts and icons
                // are resolved against the root view's context.
                autoLoggingErrorHighlightedText = autoLoggingError.buildHighlightedText(getRoot().getContext());
                autoLoggingErrorHasFirstButton = autoLoggingError.hasFirstButton();
                autoLoggingErrorFirstButtonText = autoLoggingError.getFirstButtonText(getRoot().getContext());
                autoLoggingErrorHasSecondButton = autoLoggingError.hasSecondButton();
                autoLoggingErrorSecondButtonText = autoLoggingError.getSecondButtonText(getRoot().getContext());
                autoLoggingErrorItems = autoLoggingError.getItems();
                autoLoggingErrorFormattedDateTime = autoLoggingError.getFormattedDateTime();
                autoLoggingErrorSecondButtonIcon = autoLoggingError.getSecondButtonIcon(getRoot().getContext());
                autoLoggingErrorFirstButtonIcon = autoLoggingError.getFirstButtonIcon(getRoot().getContext());
                autoLoggingErrorSeenLongAgo = autoLoggingError.isSeenLongAgo();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(autoLoggingErrorHasFirstButton) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(autoLoggingErrorHasSecondButton) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(autoLoggingErrorSeenLongAgo) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // A colour resource of 0 yields colour 0 instead of calling getColor, which throws
                // Resources.NotFoundException for id 0. For example, res 0 gives a text colour of
                // 0x00000000.
                categoryColor = (autoLoggingErrorCategoryColorRes != 0) ? getRoot().getContext().getColor(autoLoggingErrorCategoryColorRes) : 0;
                autoLoggingErrorHasFirstButtonViewVISIBLEViewGONE = ((autoLoggingErrorHasFirstButton) ? (View.VISIBLE) : (View.GONE));
                autoLoggingErrorHasSecondButtonViewVISIBLEViewGONE = ((autoLoggingErrorHasSecondButton) ? (View.VISIBLE) : (View.GONE));
                // For messageText, seenLongAgo true gives GONE and false gives VISIBLE.
                seenLongAgoViewGONEViewVISIBLE = ((autoLoggingErrorSeenLongAgo) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, autoLoggingErrorHeadingText);
            ViewBindingAdapters.setImageResource(this.iconImage, autoLoggingErrorCategoryIconRes);
            ViewBindingAdapters.setTextColor(this.secondaryText, categoryColor);
            ViewBindingAdapters.setSpannableText(this.secondaryText, autoLoggingErrorHighlightedText);
            ViewFabBindingsKt.bindButtonImage(this.miniFabOne, autoLoggingErrorFirstButtonIcon);
            ViewFabBindingsKt.bindButtonText(this.miniFabOne, autoLoggingErrorFirstButtonText);
            this.miniFabOne.setVisibility(autoLoggingErrorHasFirstButtonViewVISIBLEViewGONE);
            ViewFabBindingsKt.bindButtonImage(this.miniFabTwo, autoLoggingErrorSecondButtonIcon);
            ViewFabBindingsKt.bindButtonText(this.miniFabTwo, autoLoggingErrorSecondButtonText);
            this.miniFabTwo.setVisibility(autoLoggingErrorHasSecondButtonViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.headerText, autoLoggingErrorFormattedDateTime);
            // The detail view receives both the item list and the whole error, and is rebound on
            // every error change or full rebind.
            AutoLoggingErrorBindingKt.bindErrorDetail(this.detailView, autoLoggingErrorItems, autoLoggingError);
            TextViewBindingAdapter.setText(this.timeText, autoLoggingErrorDateTimeInParentheses);
            this.messageText.setVisibility(seenLongAgoViewGONEViewVISIBLE);
        }
        // Listeners are attached only on a full rebind, i.e. the first pass after construction or
        // invalidateAll. They need no refresh when the variables change, because they read them
        // when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            // miniFabOne gets listener id 2 (first button action) and miniFabTwo gets id 1 (second
            // button action), matching the text and icon bound to each above.
            this.miniFabOne.setOnClickListener(secondFabListener);
            this.miniFabTwo.setOnClickListener(firstFabListener);
            this.fab.setOnClickListener(fabClickListener);
        }
    }
}
