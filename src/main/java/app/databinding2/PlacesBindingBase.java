/*
 * Abstract binding base for a place card. It holds the twelve views a subclass binds, the current
 * Place and view model, and static inflate helpers that load the card_view_place layout through
 * ViewDataBinding. Subclasses implement setPlace and setViewModel and do the actual binding; this
 * class only stores the references passed to its constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewWithProgress;
import za.co.brivevo.librarymaps.ui.LibraryMapsRegenerateSnapshotView;
import za.co.elrebex.triplogbookandroid.models.Place;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentPlacesViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class PlacesBindingBase extends ViewDataBinding {
    /**
     * Read by subclasses on each pass and each tap; null until setViewModel is called.
     */
    public FragmentPlacesViewModel mViewModel;
    public Place mPlace;
    public final FloatingActionButton deleteButton;
    public final TextView descriptionText;
    public final ImageView firstImage;
    public final LibraryImageDownloaderImageViewWithProgress imageDownloader;
    public final LibraryMapsRegenerateSnapshotView snapshotView;
    public final TextView addressText;
    public final FloatingActionButton editButton;
    public final TextView nameText;
    public final TextView distanceText;
    public final FloatingActionButton directionsButton;
    public final ImageView secondImage;
    public final TextView categoryText;
    /**
     * Parameters arrive in the order the subclass pulls them from its bindings array, not the
     * order of the fields. mRouteButton becomes directionsButton and mImageViewProgress becomes
     * imageDownloader.
     */
    public PlacesBindingBase(Object component, View root, int localFields, ImageView mFirstImage, ImageView mSecondImage, TextView mNameText, TextView mAddressText, FloatingActionButton mEditButton, FloatingActionButton mDeleteButton, FloatingActionButton mRouteButton, TextView mDistanceText, TextView mCategoryText, LibraryImageDownloaderImageViewWithProgress mImageViewProgress, LibraryMapsRegenerateSnapshotView mSnapshotView, TextView mDescriptionText) {
        super(component, root, localFields);
        this.firstImage = mFirstImage;
        this.secondImage = mSecondImage;
        this.nameText = mNameText;
        this.addressText = mAddressText;
        this.editButton = mEditButton;
        this.deleteButton = mDeleteButton;
        this.directionsButton = mRouteButton;
        this.distanceText = mDistanceText;
        this.categoryText = mCategoryText;
        this.imageDownloader = mImageViewProgress;
        this.snapshotView = mSnapshotView;
        this.descriptionText = mDescriptionText;
    }

    public abstract void setPlace(Place place);

    public abstract void setViewModel(FragmentPlacesViewModel viewModel);

    /**
     * Calls DataBindingUtil.getDefaultComponent() before delegating with no component; the four-argument overload skips that
     * call.
     */
    public static PlacesBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates card_view_place under the given parent, attaching only if attachToRoot is true. The
     * result is cast to this type, so the layout must resolve to a PlacesBindingBase subclass.
     */
    public static PlacesBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (PlacesBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_place, root, attachToRoot, component);
    }
}
