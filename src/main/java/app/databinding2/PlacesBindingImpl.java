/*
 * Binds a Place and a places view model to a card. Place fields fill five text views and the
 * name's visibility; the view model decides whether the map snapshot shows and, together with the
 * place, drives the image loader. Setters record a dirty bit (0x1 place, 0x2 view model) and
 * request a rebind. invalidateAll sets 0x4, which also attaches the four click listeners. Taps
 * come back through onItemClick as ids 1 to 4 and go to the view model along with the current
 * place. No LiveData is observed, so onFieldChange never asks for a rebind.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import listeners.ItemClickAdapter;
import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewWithProgress;
import za.co.brivevo.librarymaps.ui.LibraryMapsRegenerateSnapshotView;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.Place;
import za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModelWithRecyclerView;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentPlacesViewModel;

public class PlacesBindingImpl extends PlacesBindingBase implements ItemClickAdapter.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * itemImageView and mapIcon are id-only views at indices 11 and 12, which is why mapBindings
     * is sized 13.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.itemImageView, 11);
        sViewsWithIds.put(R.id.mapIcon, 12);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x4.
     */
    public long dirtyFlags = -1L;

    /**
     * These four listeners carry callback ids 3, 1, 4 and 2 in declaration order. executeBindings
     * attaches them to the directions button, snapshot view, edit button and delete button.
     */
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;
    public final View.OnClickListener thirdClickListener;
    public final View.OnClickListener fourthClickListener;
    /**
     * bindings[0], the card root.
     */
    public final CardView cardView;

    public PlacesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 10 sets the place and id 15 the view model, the same ids their setters announce; any
        // other id returns false.
        if (10 == variableId) {
            setPlace((Place) variable);
        }
        else if (15 == variableId) {
            setViewModel((FragmentPlacesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlace(Place place) {
        this.mPlace = place;
        synchronized(this) {
            // 0x1 is in both the 0x5 and 0x7 masks, so a new place refreshes every text view, the
            // name visibility, the snapshot decision and the image.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(FragmentPlacesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 is outside the 0x5 mask, so a new view model re-runs only the snapshot decision
            // and the image load; the text views keep their values.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        // Each case copies the fields to locals first. Only the view model is null-checked; the
        // place may be null and is passed as it is. Case 4 calls onEditClick through the
        // BoilerplateViewModelWithRecyclerView type, which the field's value is assignable to.
        switch(callbackId) {
            case 1: {
                FragmentPlacesViewModel viewModel = mViewModel;
                Place place = mPlace;
                if (viewModel != null) {
                    viewModel.onSnapshotClick(place);
                }
                break;
            }
            case 2: {
                FragmentPlacesViewModel viewModel = mViewModel;
                Place place = mPlace;
                if (viewModel != null) {
                    viewModel.onDeleteClick(place);
                }
                break;
            }
            case 3: {
                FragmentPlacesViewModel viewModel = mViewModel;
                Place place = mPlace;
                if (viewModel != null) {
                    viewModel.onDirectionsClick(place);
                }
                break;
            }
            case 4: {
                BoilerplateViewModelWithRecyclerView viewModel = mViewModel;
                Place place = mPlace;
                if (viewModel != null) {
                    viewModel.onEditClick(place);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Place place = mPlace;
        FragmentPlacesViewModel viewModel = mViewModel;
        String placeAddress = null;
        String placeDescription;
        int nameVisibility;
        String address;
        SpannableStringBuilder placeCategory;
        String placeDistance;
        int snapshotVisibility;
        String name;
        if ((dirtyFlags & 0x7L) != 0) {
            // 0x5 is the place bit plus the full-invalidate bit; place fields are read only then.
            long placeDirtyFlags = dirtyFlags & 0x5L;
            String placeName;
            if (placeDirtyFlags != 0) {
                boolean isNameVisible;
                if (place != null) {
                    placeAddress = place.getAddress();
                    placeDescription = place.getDescription();
                    placeDistance = place.getDistance();
                    isNameVisible = place.isNameVisible();
                    // The category is built using the context of the view returned by getRoot().
                    placeCategory = place.getCategory(getRoot().getContext());
                    placeName = place.getName();
                } else {
                    placeCategory = null;
                    placeDescription = null;
                    placeDistance = null;
                    placeName = null;
                    isNameVisible = false;
                }
                if (placeDirtyFlags != 0) {
                    dirtyFlags |= isNameVisible ? 0x10L : 0x8L;
                }
                // 8 and 0 are View.GONE and View.VISIBLE. A null place counts as a hidden name.
                if (!isNameVisible) {
                    nameVisibility = 8;
                } else {
                    nameVisibility = 0;
                }
            } else {
                placeCategory = null;
                placeDescription = null;
                placeDistance = null;
                placeName = null;
                // Not applied when this branch is skipped, since the name visibility is set only
                // under 0x5.
                nameVisibility = 0;
            }
            boolean showSnapshotPlaceBoolean;
            if (viewModel != null) {
                // Asked on every pass through this block, even when only the place changed,
                // because the answer takes the place as input.
                showSnapshotPlaceBoolean = viewModel.shouldShowSnapshot(place);
            } else {
                showSnapshotPlaceBoolean = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= showSnapshotPlaceBoolean ? 0x40L : 0x20L;
            }
            address = placeAddress;
            name = placeName;
            // Example: with no view model the flag is false, so the snapshot view is set to GONE
            // (8).
            snapshotVisibility = showSnapshotPlaceBoolean ? 0 : 8;
        } else {
            address = null;
            placeDistance = null;
            placeCategory = null;
            placeDescription = null;
            nameVisibility = 0;
            snapshotVisibility = 0;
            name = null;
        }
        // Example: only setViewModel was called, so dirtyFlags is 0x2. This block is skipped, and
        // the null name and address computed above are never written.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
            this.nameText.setVisibility(nameVisibility);
            TextViewBindingAdapter.setText(this.addressText, address);
            TextViewBindingAdapter.setText(this.distanceText, placeDistance);
            TextViewBindingAdapter.setText(this.categoryText, placeCategory);
            TextViewBindingAdapter.setText(this.descriptionText, placeDescription);
        }
        // Attached once, on the constructor's full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            this.editButton.setOnClickListener(this.thirdClickListener);
            this.deleteButton.setOnClickListener(this.fourthClickListener);
            this.directionsButton.setOnClickListener(this.firstClickListener);
            this.snapshotView.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives both the view model and the place, either of which may be null.
            adapters.ViewBindingAdapters.loadImage(this.imageDownloader, viewModel, place);
            this.snapshotView.setVisibility(snapshotVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment: 0x4 is in both the 0x5 and 0x7 masks, so it alone rebinds everything and
            // attaches the listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public PlacesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base gets 0 observed slots. Indices 1 to 10 are tagged views; 11 and 12, the two
        // images, come from sViewsWithIds and are not tag-cleared below.
        super(bindingComponent, root, 0
            , (ImageView) bindings[11], (ImageView) bindings[12], (TextView) bindings[7]
            , (TextView) bindings[2], (FloatingActionButton) bindings[10], (FloatingActionButton) bindings[8]
            , (FloatingActionButton) bindings[9], (TextView) bindings[4], (TextView) bindings[1]
            , (LibraryImageDownloaderImageViewWithProgress) bindings[5], (LibraryMapsRegenerateSnapshotView) bindings[6], (TextView) bindings[3]
            );
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.editButton.setTag(null);
        this.deleteButton.setTag(null);
        this.directionsButton.setTag(null);
        this.distanceText.setTag(null);
        this.categoryText.setTag(null);
        this.imageDownloader.setTag(null);
        this.snapshotView.setTag(null);
        this.descriptionText.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // The ids are the cases in onItemClick: 3 directions, 1 snapshot, 4 edit, 2 delete.
        this.firstClickListener = new ItemClickAdapter(this, 3);
        this.secondClickListener = new ItemClickAdapter(this, 1);
        this.thirdClickListener = new ItemClickAdapter(this, 4);
        this.fourthClickListener = new ItemClickAdapter(this, 2);
        // Runs last, so the listeners exist when the first pass attaches them.
        invalidateAll();
    }
}
