/*
 * Binds a trip route screen to FragmentTripRouteViewModel. Fourteen LiveData values supply texts,
 * visibilities and an icon, two plain getters supply the start button text and the date, and five
 * click listeners forward taps back to the view model. Setting the view model, a LiveData change
 * reported through onFieldChange, or invalidateAll each mark bits in mDirtyFlags under the
 * instance lock and request a rebind. executeBindings takes and clears those bits, re-reads and
 * re-registers only the LiveData whose masks match, and writes only the views whose masks match.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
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
import adapters.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import listeners.ItemClickAdapter;
import androidx.lifecycle.MutableLiveData;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.custommap.CustomViewWithMapShowingRoute;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripRouteViewModel;

/**
 * Implementing the click handler lets each ItemClickAdapter created below call back into
 * onItemClick with its own source id.
 */
public class TripRouteBindingImpl extends TripRouteFragmentBinding implements ItemClickAdapter.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1 through 0x2000 stand for LiveData local fields 0 to 13 (bit = 1 shifted left by the
     * id). 0x4000 marks a new view model and 0x8000 a full refresh. The starting -1 is overwritten
     * when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    /**
     * Each listener wraps this binding with a source id that onItemClick switches on. They are
     * created once in the constructor and attached to views only on a full refresh.
     */
    public final View.OnClickListener mClick2;
    public final View.OnClickListener mClick3;
    public final View.OnClickListener mClick4;
    public final View.OnClickListener mClick1;
    public final View.OnClickListener mClick5;

    static  {
        // Null means the layout pulls in no included layouts that need their own bindings.
        sIncludes = null;
        // The two view ids are mapped to slots 14 and 15 of the bindings array. This is how
        // mapBindings places those views even though they carry no binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkmark, 14);
        sViewsWithIds.put(R.id.primary_layout, 15);
    }

    public TripRouteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 slots are used: the root at 0, bound views at 1 to 13, and the two id-mapped views at
        // 14 and 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16 , sIncludes, sViewsWithIds));
    }

    public TripRouteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observed LiveData local fields, ids 0 to 13. This is the same
        // numbering used by the onFieldChange switch and by every updateLiveDataRegistration call.
        // Slot order differs from parameter order; for example, slot 13 is passed first and slot
        // 0, the root, is passed last.
        super(bindingComponent, root, 14 , (Button) bindings[13], (CustomViewWithMapShowingRoute) bindings[1], (FloatingActionButton) bindings[2], (FloatingActionButton) bindings[4], (FloatingActionButton) bindings[3], (TextView) bindings[11], (TextView) bindings[9], (LinearLayoutCompat) bindings[15], (View) bindings[14], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (ConstraintLayout) bindings[0]);
        // Clearing the tags removes the layout markers mapBindings used to find these views, so
        // the tags are free for other use.
        this.startButton.setTag(null);
        this.routeMap.setTag(null);
        this.fabPrimary.setTag(null);
        this.fabSecondary.setTag(null);
        this.fabTertiary.setTag(null);
        this.labelStart.setTag(null);
        this.labelEnd.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        this.speedText.setTag(null);
        this.distanceText.setTag(null);
        this.durationText.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the data binding library can look it up from the
        // view.
        setRootTag(root);
        // listeners
        mClick2 = new ItemClickAdapter(this, 2);
        mClick3 = new ItemClickAdapter(this, 3);
        mClick4 = new ItemClickAdapter(this, 4);
        mClick1 = new ItemClickAdapter(this, 1);
        mClick5 = new ItemClickAdapter(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The assignment overwrites rather than ORs. 0x8000 is part of every mask in
            // executeBindings, so this single bit runs every branch, including the listener
            // attachment that only this bit reaches.
            mDirtyFlags = 32768L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending; executeBindings zeroes the field when it runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 8 is the variable id for the view model here, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false.
        if (8 == variableId) {
            setViewModel((FragmentTripRouteViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentTripRouteViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4000 is inside every 0xc... mask, so each LiveData is fetched again from the new
            // view model and re-registered. The click listeners are not attached again, because
            // that needs 0x8000; they read this.viewModel when clicked anyway.
            mDirtyFlags |= 16384L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings. Each case
        // sets the bit for that id, so local field 11 becomes 0x800. An unknown id returns false
        // and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLabelEndText((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelStartButtonVisible((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelTimeTextVisible((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelLabelStartText((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelDurationText((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelStatusTextVisible((MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelDistanceText((MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelTimeText((MutableLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelSpeedText((MutableLiveData) object, fieldId);
            case 9 :
                return onChangeViewModelFabSecondaryIcon((MutableLiveData) object, fieldId);
            case 10 :
                return onChangeViewModelLabelEndVisible((MutableLiveData) object, fieldId);
            case 11 :
                return onChangeViewModelStatusText((MutableLiveData) object, fieldId);
            case 12 :
                return onChangeViewModelDistanceTextVisible((MutableLiveData) object, fieldId);
            case 13 :
                return onChangeViewModelDurationTextVisible((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLabelEndText(MutableLiveData viewModelLabelEndText, int fieldId) {
        // Only fieldId 0 marks the bit. Any other id returns false and leaves the flags unchanged.
        // Bit 0x1 is read only through mask 0xc001, which refreshes the end label text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 matches only mask 0xc002, so a change here updates just the start button's
     * visibility.
     */
    private boolean onChangeViewModelStartButtonVisible(MutableLiveData viewModelStartButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 matches only mask 0xc004, the time text visibility.
     */
    private boolean onChangeViewModelTimeTextVisible(MutableLiveData viewModelTimeTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 matches only mask 0xc008, the start label text.
     */
    private boolean onChangeViewModelLabelStartText(MutableLiveData viewModelLabelStartText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 matches only mask 0xc010, the duration text.
     */
    private boolean onChangeViewModelDurationText(MutableLiveData viewModelDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 matches only mask 0xc020, the status text visibility.
     */
    private boolean onChangeViewModelStatusTextVisible(MutableLiveData viewModelStatusTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 matches only mask 0xc040, the distance text; the distance visibility has its own
     * bit, 0x1000.
     */
    public final boolean onChangeViewModelDistanceText(MutableLiveData viewModelDistanceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 matches only mask 0xc080, the time text.
     */
    private boolean onChangeViewModelTimeText(MutableLiveData viewModelTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 matches only mask 0xc100, the speed text.
     */
    private boolean onChangeViewModelSpeedText(MutableLiveData viewModelSpeedText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 matches only mask 0xc200, the secondary floating button icon.
     */
    private boolean onChangeViewModelFabSecondaryIcon(MutableLiveData viewModelFabSecondaryIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 matches only mask 0xc400, the end label visibility.
     */
    private boolean onChangeViewModelLabelEndVisible(MutableLiveData viewModelLabelEndVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 matches only mask 0xc800, the status text.
     */
    private boolean onChangeViewModelStatusText(MutableLiveData viewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 matches only mask 0xd000, the distance text visibility.
     */
    public final boolean onChangeViewModelDistanceTextVisible(MutableLiveData viewModelDistanceTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000 matches only mask 0xe000, the duration text visibility.
     */
    private boolean onChangeViewModelDurationTextVisible(MutableLiveData viewModelDurationTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change that arrives while binding
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reading the field once keeps every branch below working on the same view model instance.
        FragmentTripRouteViewModel viewModel = this.viewModel;
        int viewModelTimeTextVisibility;
        SpannableStringBuilder viewModelTimeText;
        SpannableStringBuilder viewModelSpeedText;
        int viewModelLabelEndVisibility;
        SpannableStringBuilder viewModelStatusText;
        SpannableStringBuilder viewModelLabelStartText;
        Integer viewModelFabSecondaryIcon;
        SpannableStringBuilder viewModelLabelEndText;
        String viewModelDateText;
        int viewModelDurationTextVisibility;
        int viewModelStartButtonVisibility;
        String viewModelStartButtonText;
        int viewModelStatusTextVisibility;
        SpannableStringBuilder viewModelDistanceText;
        SpannableStringBuilder viewModelDurationText;
        int viewModelDistanceTextVisibility;
        // 0xffff covers bits 0 to 15. If none is set, the else branch gives every value a default
        // and nothing is written to the views.
        if ((dirtyFlags & 0xffffL) != 0) {
            // Each LiveData block follows the same steps: fetch the LiveData from the view model,
            // re-register it under its local field id so later value changes come back through
            // onFieldChange, then read its current value. For example, after only the status text
            // changes (0x800), 0x800 & 0xc001 is 0 and this block is skipped.
            if ((dirtyFlags & 0xc001L) != 0) {
                LiveData labelEndTextData;
                if (viewModel != null) {
                    labelEndTextData = viewModel.getLabelEndText();
                } else {
                    labelEndTextData = null;
                }
                // When the view model is null, slot 0 is registered with null and the end label
                // text becomes null.
                updateLiveDataRegistration(0, labelEndTextData);
                if (labelEndTextData != null) {
                    viewModelLabelEndText = (SpannableStringBuilder) labelEndTextData.getValue();
                } else {
                    viewModelLabelEndText = null;
                }
            } else {
                viewModelLabelEndText = null;
            }
            long startButtonVisibleFlags = dirtyFlags & 0xc002L;
            if (startButtonVisibleFlags != 0) {
                LiveData startButtonVisibleData;
                if (viewModel != null) {
                    startButtonVisibleData = viewModel.getStartButtonVisible();
                } else {
                    startButtonVisibleData = null;
                }
                updateLiveDataRegistration(1, startButtonVisibleData);
                // safeUnbox turns a null Boolean into false. So a missing view model, a missing
                // LiveData or an unset value all hide the start button with GONE.
                boolean startButtonVisible = safeUnbox(startButtonVisibleData != null ? (Boolean) startButtonVisibleData.getValue() : null);
                if (startButtonVisibleFlags != 0) {
                    dirtyFlags |= startButtonVisible ? 524288L : 262144L;
                }
                if (!startButtonVisible) {
                    viewModelStartButtonVisibility = View.GONE;
                } else {
                    viewModelStartButtonVisibility = View.VISIBLE;
                }
            } else {
                // This placeholder is never written to a view, because setVisibility is gated by
                // the same 0xc002 mask.
                viewModelStartButtonVisibility = 0;
            }
            long timeTextVisibleFlags = dirtyFlags & 0xc004L;
            if (timeTextVisibleFlags != 0) {
                LiveData timeTextVisibleData;
                if (viewModel != null) {
                    timeTextVisibleData = viewModel.getTimeTextVisible();
                } else {
                    timeTextVisibleData = null;
                }
                updateLiveDataRegistration(2, timeTextVisibleData);
                // A null value again counts as false, which hides the time text.
                boolean timeTextVisible = safeUnbox(timeTextVisibleData != null ? (Boolean) timeTextVisibleData.getValue() : null);
                if (timeTextVisibleFlags != 0) {
                    dirtyFlags |= timeTextVisible ? 131072L : 65536L;
                }
                if (!timeTextVisible) {
                    viewModelTimeTextVisibility = View.GONE;
                } else {
                    viewModelTimeTextVisibility = View.VISIBLE;
                }
            } else {
                viewModelTimeTextVisibility = 0;
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                LiveData labelStartTextData;
                if (viewModel != null) {
                    labelStartTextData = viewModel.getLabelStartText();
                } else {
                    labelStartTextData = null;
                }
                updateLiveDataRegistration(3, labelStartTextData);
                if (labelStartTextData != null) {
                    viewModelLabelStartText = (SpannableStringBuilder) labelStartTextData.getValue();
                } else {
                    viewModelLabelStartText = null;
                }
            } else {
                viewModelLabelStartText = null;
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                LiveData durationTextData;
                if (viewModel != null) {
                    durationTextData = viewModel.getDurationText();
                } else {
                    durationTextData = null;
                }
                updateLiveDataRegistration(4, durationTextData);
                if (durationTextData != null) {
                    viewModelDurationText = (SpannableStringBuilder) durationTextData.getValue();
                } else {
                    viewModelDurationText = null;
                }
            } else {
                viewModelDurationText = null;
            }
            long statusTextVisibleFlags = dirtyFlags & 0xc020L;
            if (statusTextVisibleFlags != 0) {
                LiveData statusTextVisibleData;
                if (viewModel != null) {
                    statusTextVisibleData = viewModel.getStatusTextVisible();
                } else {
                    statusTextVisibleData = null;
                }
                updateLiveDataRegistration(5, statusTextVisibleData);
                // Same rule: a null or unset value hides the status text.
                boolean statusTextVisible = safeUnbox(statusTextVisibleData != null ? (Boolean) statusTextVisibleData.getValue() : null);
                if (statusTextVisibleFlags != 0) {
                    dirtyFlags |= statusTextVisible ? 33554432L : 16777216L;
                }
                if (!statusTextVisible) {
                    viewModelStatusTextVisibility = View.GONE;
                } else {
                    viewModelStatusTextVisibility = View.VISIBLE;
                }
            } else {
                viewModelStatusTextVisibility = 0;
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                LiveData distanceTextData;
                if (viewModel != null) {
                    distanceTextData = viewModel.getDistanceText();
                } else {
                    distanceTextData = null;
                }
                updateLiveDataRegistration(6, distanceTextData);
                if (distanceTextData != null) {
                    viewModelDistanceText = (SpannableStringBuilder) distanceTextData.getValue();
                } else {
                    viewModelDistanceText = null;
                }
            } else {
                viewModelDistanceText = null;
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                LiveData timeTextData;
                if (viewModel != null) {
                    timeTextData = viewModel.getTimeText();
                } else {
                    timeTextData = null;
                }
                updateLiveDataRegistration(7, timeTextData);
                if (timeTextData != null) {
                    viewModelTimeText = (SpannableStringBuilder) timeTextData.getValue();
                } else {
                    viewModelTimeText = null;
                }
            } else {
                viewModelTimeText = null;
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                LiveData speedTextData;
                if (viewModel != null) {
                    speedTextData = viewModel.getSpeedText();
                } else {
                    speedTextData = null;
                }
                updateLiveDataRegistration(8, speedTextData);
                if (speedTextData != null) {
                    viewModelSpeedText = (SpannableStringBuilder) speedTextData.getValue();
                } else {
                    viewModelSpeedText = null;
                }
            } else {
                viewModelSpeedText = null;
            }
            // The start button text and the date come from plain getters, not LiveData. They
            // refresh only when the view model is set (0x4000) or on a full refresh (0x8000),
            // never on a LiveData change.
            if ((dirtyFlags & 0xc000L) != 0 && viewModel != null) {
                viewModelStartButtonText = viewModel.getStartButtonText();
                viewModelDateText = viewModel.getDateText();
            } else {
                viewModelStartButtonText = null;
                viewModelDateText = null;
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                LiveData fabSecondaryIconData;
                if (viewModel != null) {
                    fabSecondaryIconData = viewModel.getFabSecondaryIcon();
                } else {
                    fabSecondaryIconData = null;
                }
                updateLiveDataRegistration(9, fabSecondaryIconData);
                if (fabSecondaryIconData != null) {
                    // The icon stays a boxed Integer and may be null; it is passed to the adapter
                    // as it is.
                    viewModelFabSecondaryIcon = (Integer) fabSecondaryIconData.getValue();
                } else {
                    viewModelFabSecondaryIcon = null;
                }
            } else {
                viewModelFabSecondaryIcon = null;
            }
            long labelEndVisibleFlags = dirtyFlags & 0xc400L;
            if (labelEndVisibleFlags != 0) {
                LiveData labelEndVisibleData;
                if (viewModel != null) {
                    labelEndVisibleData = viewModel.getLabelEndVisible();
                } else {
                    labelEndVisibleData = null;
                }
                updateLiveDataRegistration(10, labelEndVisibleData);
                // A null or unset value hides the end label.
                boolean labelEndVisible = safeUnbox(labelEndVisibleData != null ? (Boolean) labelEndVisibleData.getValue() : null);
                if (labelEndVisibleFlags != 0) {
                    dirtyFlags |= labelEndVisible ? 2097152L : 1048576L;
                }
                if (!labelEndVisible) {
                    viewModelLabelEndVisibility = View.GONE;
                } else {
                    viewModelLabelEndVisibility = View.VISIBLE;
                }
            } else {
                viewModelLabelEndVisibility = 0;
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                LiveData statusTextData;
                if (viewModel != null) {
                    statusTextData = viewModel.getStatusText();
                } else {
                    statusTextData = null;
                }
                updateLiveDataRegistration(11, statusTextData);
                if (statusTextData != null) {
                    viewModelStatusText = (SpannableStringBuilder) statusTextData.getValue();
                } else {
                    viewModelStatusText = null;
                }
            } else {
                viewModelStatusText = null;
            }
            // 0xd000 is 0x8000, 0x4000 and 0x1000 combined: a full refresh, a new view model, or a
            // change to local field 12.
            long distanceTextVisibleFlags = dirtyFlags & 0xd000L;
            if (distanceTextVisibleFlags != 0) {
                LiveData distanceTextVisibleData;
                if (viewModel != null) {
                    distanceTextVisibleData = viewModel.getDistanceTextVisible();
                } else {
                    distanceTextVisibleData = null;
                }
                updateLiveDataRegistration(12, distanceTextVisibleData);
                boolean distanceTextVisible = safeUnbox(distanceTextVisibleData != null ? (Boolean) distanceTextVisibleData.getValue() : null);
                if (distanceTextVisibleFlags != 0) {
                    dirtyFlags |= distanceTextVisible ? 8388608L : 4194304L;
                }
                if (!distanceTextVisible) {
                    viewModelDistanceTextVisibility = View.GONE;
                } else {
                    viewModelDistanceTextVisibility = View.VISIBLE;
                }
            } else {
                viewModelDistanceTextVisibility = 0;
            }
            // 0xe000 adds the bit for local field 13 to the full-refresh and view-model bits.
            long durationTextVisibleFlags = dirtyFlags & 0xe000L;
            if (durationTextVisibleFlags != 0) {
                LiveData durationTextVisibleData;
                if (viewModel != null) {
                    durationTextVisibleData = viewModel.getDurationTextVisible();
                } else {
                    durationTextVisibleData = null;
                }
                updateLiveDataRegistration(13, durationTextVisibleData);
                boolean durationTextVisible = safeUnbox(durationTextVisibleData != null ? (Boolean) durationTextVisibleData.getValue() : null);
                if (durationTextVisibleFlags != 0) {
                    dirtyFlags |= durationTextVisible ? 134217728L : 67108864L;
                }
                // Same mapping as the other visibility flags: true gives VISIBLE and false,
                // including null, gives GONE.
                viewModelDurationTextVisibility = durationTextVisible ? View.VISIBLE : View.GONE;
            } else {
                viewModelDurationTextVisibility = 0;
            }
        } else {
            // These defaults are never applied: each view update below uses the same mask as the
            // computation of its value, and none of those masks can match here.
            viewModelLabelEndVisibility = 0;
            viewModelDistanceTextVisibility = 0;
            viewModelDurationText = null;
            viewModelDateText = null;
            viewModelStartButtonVisibility = 0;
            viewModelStartButtonText = null;
            viewModelTimeTextVisibility = 0;
            viewModelFabSecondaryIcon = null;
            viewModelLabelStartText = null;
            viewModelDistanceText = null;
            viewModelLabelEndText = null;
            viewModelTimeText = null;
            viewModelSpeedText = null;
            viewModelStatusTextVisibility = 0;
            viewModelDurationTextVisibility = 0;
            viewModelStatusText = null;
        }
        // Only the full-refresh bit reaches this block. The listeners therefore stay in place
        // across view model changes, which works because onItemClick reads this.viewModel when a
        // click happens.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.startButton.setOnClickListener(mClick5);
            this.routeMap.setOnClickListener(mClick1);
            this.fabPrimary.setOnClickListener(mClick2);
            this.fabSecondary.setOnClickListener(mClick4);
            this.fabTertiary.setOnClickListener(mClick3);
        }
        // Each write below uses exactly the mask that computed its value above. A value left at
        // its null or 0 placeholder is therefore never written over a view's current state.
        if ((dirtyFlags & 0xc000L) != 0) {
            TextViewBindingAdapter.setText(this.startButton, viewModelStartButtonText);
            TextViewBindingAdapter.setText(this.dateText, viewModelDateText);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            this.startButton.setVisibility(viewModelStartButtonVisibility);
        }
        // A change to the icon LiveData (bit 0x200) reaches this block without touching any other
        // view.
        if ((dirtyFlags & 0xc200L) != 0) {
            ViewBindingAdapters.setImageResource(this.fabSecondary, viewModelFabSecondaryIcon);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            ViewBindingAdapters.setSpannableText(this.labelStart, viewModelLabelStartText);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            ViewBindingAdapters.setSpannableText(this.labelEnd, viewModelLabelEndText);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            this.labelEnd.setVisibility(viewModelLabelEndVisibility);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            ViewBindingAdapters.setSpannableText(this.timeText, viewModelTimeText);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            this.timeText.setVisibility(viewModelTimeTextVisibility);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            ViewBindingAdapters.setSpannableText(this.speedText, viewModelSpeedText);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            ViewBindingAdapters.setSpannableText(this.distanceText, viewModelDistanceText);
        }
        // The distance text's visibility (0x1000) and its text (0x40) use different bits, so a
        // change to one does not rewrite the other.
        if ((dirtyFlags & 0xd000L) != 0) {
            this.distanceText.setVisibility(viewModelDistanceTextVisibility);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            ViewBindingAdapters.setSpannableText(this.durationText, viewModelDurationText);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            this.durationText.setVisibility(viewModelDurationTextVisibility);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            ViewBindingAdapters.setSpannableText(this.statusText, viewModelStatusText);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            this.statusText.setVisibility(viewModelStatusTextVisibility);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            // Id 2, from the primary floating button, calls onMapClick, the same method as id 1
            // from the route map.
            case 2: {
                FragmentTripRouteViewModel viewModel = this.viewModel;
                if(viewModel != null) {
                    viewModel.onMapClick();
                }
                break;
            }
            case 3: {
                FragmentTripRouteViewModel viewModel = this.viewModel;
                if(viewModel != null) {
                    viewModel.onFabTertiaryClick();
                }
                break;
            }
            case 4: {
                FragmentTripRouteViewModel viewModel = this.viewModel;
                if(viewModel != null) {
                    viewModel.onFabSecondaryClick();
                }
                break;
            }
            case 1: {
                FragmentTripRouteViewModel viewModel = this.viewModel;
                if(viewModel != null) {
                    viewModel.onMapClick();
                }
                break;
            }
            case 5: {
                FragmentTripRouteViewModel viewModel = this.viewModel;
                if(viewModel != null) {
                    viewModel.onStartButtonClick();
                }
                break;
            }
        }
    }
}
