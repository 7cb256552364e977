/*
 * Drives the visibility of a button and five text views on a trip route screen from six Boolean
 * LiveData values of a route view model. Each LiveData is observed in its own slot, 0 to 5. A
 * change reaches onFieldChange, which sets that slot's bit (0x1 to 0x20) in mDirtyFlags and
 * schedules a rebind. executeBindings takes and clears the bits; for each view whose mask is hit,
 * it registers that LiveData again, reads the value and sets VISIBLE or GONE. The map, the
 * floating buttons and the place-selection views are held but never written here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.custommap.CustomViewWithMapShowingRoute;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripRouteViewModel;

public class TripRouteBinding extends TripRouteBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, with their index in the bindings array.
     * Indices 0 to 6 are left for the root and the six views with expressions, which are found by
     * binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.customViewWithMapShowingRoute, 7);
        sViewsWithIds.put(R.id.fab, 8);
        sViewsWithIds.put(R.id.fab_directions, 9);
        sViewsWithIds.put(R.id.fab_map, 10);
        sViewsWithIds.put(R.id.placeSelectionLayout, 11);
        sViewsWithIds.put(R.id.placeSelectionLayoutContent, 12);
        sViewsWithIds.put(R.id.placeSelectionLayoutRecyclerView, 13);
        sViewsWithIds.put(R.id.searchResultsGroup, 14);
        sViewsWithIds.put(R.id.shadow, 15);
    }
    /**
     * Every bit is set until the constructor's invalidateAll() narrows it to 0x80.
     */
    public long mDirtyFlags = -1;

    public TripRouteBinding(DataBindingComponent bindingComponent, View root) {
        // 16 is the array size, one entry for each index from 0 to 15 used by the other
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public TripRouteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are six observed fields, one per visibility LiveData registered in executeBindings().
        super(bindingComponent, root,  6
            , (Button) bindings[6]
            , (CustomViewWithMapShowingRoute) bindings[7]
            , (FloatingActionButton) bindings[8]
            , (FloatingActionButton) bindings[10]
            , (FloatingActionButton) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (LinearLayoutCompat) bindings[12]
            , (View) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[15]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the binding tags of the seven views found by tag: the button, the five bound text
        // views and the root.
        this.button.setTag(null);
        this.textSecond.setTag(null);
        this.textFifth.setTag(null);
        this.textSeventh.setTag(null);
        this.textEighth.setTag(null);
        this.textNinth.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs the first bind: invalidateAll sets 0x80, which every section's mask includes, so
        // all six views get their visibility.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout has an id, so none is set here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every section in this pass uses the same model. With no model every
        // LiveData is null and each view becomes GONE.
        FragmentTripRouteViewModel lViewModel = this.viewModel;
        int buttonVisibility;
        int textFifthVisibility;
        int textSecondVisibility;
        int textNinthVisibility;
        int textSeventhVisibility;
        int textEighthVisibility;

        // Each section's mask joins its own slot bit with 0x40 and 0x80, where 0x80 is the full
        // refresh from invalidateAll(). For example, 0xc1 = 0x80 | 0x40 | 0x1 for the button, and 0xc4 = 0x80
        // | 0x40 | 0x4 for textSecond.
        if ((dirtyFlags & 0xffL) != 0) {
            // A section reads its LiveData only when its mask is hit. For example, a change in
            // slot 0 sets 0x1, and 0x1 & 0xc1 is nonzero here. Meanwhile 0x1 & 0xc2, 0xc4, 0xc8,
            // 0xd0 and 0xe0 are all zero, so only the button is rebound.
            long buttonFlags = dirtyFlags & 0xc1L;
            if (buttonFlags != 0) {
                LiveData buttonVisible;
                if (lViewModel != null) {
                    buttonVisible = lViewModel.getButtonVisible();
                } else {
                    buttonVisible = null;
                }
                // Registers slot 0 again. The same LiveData keeps its observer, while a different
                // one or null replaces the old registration, so a new model's LiveData takes over.
                updateLiveDataRegistration(0, buttonVisible);
                // safeUnbox turns a null value, or a missing LiveData, into false, so the button
                // stays hidden until a true value arrives.
                boolean showButton = ViewDataBinding.safeUnbox(buttonVisible != null ? (Boolean) buttonVisible.getValue() : null);
                if (buttonFlags != 0) {
                    dirtyFlags |= showButton ? 0x800L : 0x400L;
                }
                // View.VISIBLE (0) when true; View.GONE (8) when false, which also removes the
                // view from layout.
                buttonVisibility = showButton ? View.VISIBLE : View.GONE;
            } else {
                // This placeholder is never applied, because the setter below is guarded by the
                // same 0xc1 mask that skipped this branch.
                buttonVisibility = 0;
            }
            long textFifthFlags = dirtyFlags & 0xc2L;
            if (textFifthFlags != 0) {
                LiveData textFifthVisible;
                if (lViewModel != null) {
                    textFifthVisible = lViewModel.getTextFifthVisible();
                } else {
                    textFifthVisible = null;
                }
                // Slot 1, whose change bit 0x2 is set by onChangeRouteField.
                updateLiveDataRegistration(1, textFifthVisible);
                boolean showTextFifth = ViewDataBinding.safeUnbox(textFifthVisible != null ? (Boolean) textFifthVisible.getValue() : null);
                if (textFifthFlags != 0) {
                    dirtyFlags |= showTextFifth ? 0x200L : 0x100L;
                }
                textFifthVisibility = showTextFifth ? View.VISIBLE : View.GONE;
            } else {
                textFifthVisibility = 0;
            }
            long textSecondFlags = dirtyFlags & 0xc4L;
            if (textSecondFlags != 0) {
                LiveData textSecondVisible;
                if (lViewModel != null) {
                    textSecondVisible = lViewModel.getTextSecondVisible();
                } else {
                    textSecondVisible = null;
                }
                // Slot 2, whose change bit 0x4 is set by onChangeEndField.
                updateLiveDataRegistration(2, textSecondVisible);
                boolean showTextSecond = ViewDataBinding.safeUnbox(textSecondVisible != null ? (Boolean) textSecondVisible.getValue() : null);
                if (textSecondFlags != 0) {
                    dirtyFlags |= showTextSecond ? 0x8000L : 0x4000L;
                }
                textSecondVisibility = showTextSecond ? View.VISIBLE : View.GONE;
            } else {
                textSecondVisibility = 0;
            }
            long textNinthFlags = dirtyFlags & 0xc8L;
            if (textNinthFlags != 0) {
                LiveData textNinthVisible;
                if (lViewModel != null) {
                    textNinthVisible = lViewModel.getTextNinthVisible();
                } else {
                    textNinthVisible = null;
                }
                // Slot 3, whose change bit 0x8 is set by onChangeFuelField.
                updateLiveDataRegistration(3, textNinthVisible);
                boolean showTextNinth = ViewDataBinding.safeUnbox(textNinthVisible != null ? (Boolean) textNinthVisible.getValue() : null);
                if (textNinthFlags != 0) {
                    dirtyFlags |= showTextNinth ? 0x80000L : 0x40000L;
                }
                textNinthVisibility = showTextNinth ? View.VISIBLE : View.GONE;
            } else {
                textNinthVisibility = 0;
            }
            long textSeventhFlags = dirtyFlags & 0xd0L;
            if (textSeventhFlags != 0) {
                LiveData textSeventhVisible;
                if (lViewModel != null) {
                    textSeventhVisible = lViewModel.getTextSeventhVisible();
                } else {
                    textSeventhVisible = null;
                }
                // Slot 4, whose change bit 0x10 is set by onChangeDistanceField.
                updateLiveDataRegistration(4, textSeventhVisible);
                boolean showTextSeventh = ViewDataBinding.safeUnbox(textSeventhVisible != null ? (Boolean) textSeventhVisible.getValue() : null);
                if (textSeventhFlags != 0) {
                    dirtyFlags |= showTextSeventh ? 0x20000L : 0x10000L;
                }
                textSeventhVisibility = showTextSeventh ? View.VISIBLE : View.GONE;
            } else {
                textSeventhVisibility = 0;
            }
            long textEighthFlags = dirtyFlags & 0xe0L;
            if (textEighthFlags != 0) {
                LiveData textEighthVisible;
                if (lViewModel != null) {
                    textEighthVisible = lViewModel.getTextEighthVisible();
                } else {
                    textEighthVisible = null;
                }
                // Slot 5, whose change bit 0x20 is set by onChangeNotesField.
                updateLiveDataRegistration(5, textEighthVisible);
                boolean showTextEighth = ViewDataBinding.safeUnbox(textEighthVisible != null ? (Boolean) textEighthVisible.getValue() : null);
                if (textEighthFlags != 0) {
                    dirtyFlags |= showTextEighth ? 0x2000L : 0x1000L;
                }
                textEighthVisibility = showTextEighth ? View.VISIBLE : View.GONE;
            } else {
                textEighthVisibility = 0;
            }
        } else {
            // Nothing in 0xff is dirty, so none of the setters below runs and these values are
            // never used.
            textFifthVisibility = 0;
            textEighthVisibility = 0;
            buttonVisibility = 0;
            textSecondVisibility = 0;
            textSeventhVisibility = 0;
            textNinthVisibility = 0;
        }
        // Each setter uses the same mask as its section, so a view is touched only in a pass that
        // computed its value. For example, a true value in slot 4 sets 0x10, which hits 0xd0, and
        // textSeventh gets setVisibility(0).
        if ((dirtyFlags & 0xc1L) != 0) {
            this.button.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.textSecond.setVisibility(textSecondVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.textFifth.setVisibility(textFifthVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.textSeventh.setVisibility(textSeventhVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.textEighth.setVisibility(textEighthVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.textNinth.setVisibility(textNinthVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a change until the pass that consumes it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object arg, int fieldId) {
        // Slot numbers match the ones passed to updateLiveDataRegistration: 0 button, 1 textFifth,
        // 2 textSecond, 3 textNinth, 4 textSeventh, 5 textEighth.
        switch (localFieldId) {
            case 0: {
                return onChangeStartField((MutableLiveData) arg, fieldId);
            }
            case 1: {
                return onChangeRouteField((MutableLiveData) arg, fieldId);
            }
            case 2: {
                return onChangeEndField((MutableLiveData) arg, fieldId);
            }
            case 3: {
                return onChangeFuelField((MutableLiveData) arg, fieldId);
            }
            case 4: {
                return onChangeDistanceField((MutableLiveData) arg, fieldId);
            }
            case 5: {
                return onChangeNotesField((MutableLiveData) arg, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeStartField(MutableLiveData StartField, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change that LiveData reports; any other id returns
            // false and schedules nothing.
            case 0: {
                synchronized(this) {
                    // 0x1 feeds the button's mask 0xc1.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEndField(MutableLiveData EndField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x4 feeds textSecond's mask 0xc4.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRouteField(MutableLiveData RouteField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x2 feeds textFifth's mask 0xc2.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDistanceField(MutableLiveData DistanceField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x10 feeds textSeventh's mask 0xd0.
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFuelField(MutableLiveData FuelField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x8 feeds textNinth's mask 0xc8.
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNotesField(MutableLiveData NotesField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x20 feeds textEighth's mask 0xe0.
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, because 0x80 alone reaches every section and other pending
            // bits add nothing.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
}
