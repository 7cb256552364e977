package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewWithProgress;
import za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModelWithAddEditAndImage;

/**
 * Base type for the add/edit layout with an image: the root, the floating action button on the
 * image, the title and the image view with progress, and the bound view model.
 */
public abstract class BoilerplateImageBindingBase extends ViewDataBinding {
    public final ConstraintLayout layoutRoot;
    public final FloatingActionButton fab;
    public final TextView titleView;
    public final LibraryImageDownloaderImageViewWithProgress uploaderView;
    public BoilerplateViewModelWithAddEditAndImage viewModel;

    public BoilerplateImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout layoutRoot, FloatingActionButton fab, TextView titleView,
            LibraryImageDownloaderImageViewWithProgress uploaderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.fab = fab;
        this.titleView = titleView;
        this.uploaderView = uploaderView;
    }

    // The root and the image view under the names the fragment reads.
    public ConstraintLayout getRootLayout() {
        return layoutRoot;
    }

    public LibraryImageDownloaderImageViewWithProgress getImageView() {
        return uploaderView;
    }

    public abstract void setViewModel(BoilerplateViewModelWithAddEditAndImage viewModel);
}
