/*
 * Abstract binding base for the trip logs screen that holds the trip-logs view model and exposes
 * the screen's views as final public fields. These are a floating action button menu with its
 * popup, an empty-state frame, a controls layout, two icons and an arc text view. A subclass
 * supplies the views through the constructor and implements setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.brivevo.libraryfabpopup.LibraryFabPopupBase;
import za.co.brivevo.librarythemehelper.textarc.LibraryThemeTextArcTextView;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel;

public abstract class FragmentTripLogsBinding extends ViewDataBinding {
    
    public FragmentTripLogsViewModel mViewModel;
    
    /**
     * Some views are renamed when stored: contentLayout becomes controlsLayout, fabMain becomes
     * mainFab and fabSecondary becomes secondaryFab. iconOne becomes badgeImageView, and iconTwo,
     * passed before iconOne, becomes iconImageView.
     */
    public FragmentTripLogsBinding(Object _bindingComponent,
        View _root, int _localFieldCount, FrameLayout fabMenuLayout, FloatingActionButton fabMain, LibraryFabPopupBase fabPopup, FrameLayout emptyStateLayout, RelativeLayout contentLayout, FloatingActionButton fabSecondary, ImageView iconTwo, ImageView iconOne, LibraryThemeTextArcTextView arcText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabMenuLayout = fabMenuLayout;
        this.mainFab = fabMain;
        this.fabPopup = fabPopup;
        this.emptyStateLayout = emptyStateLayout;
        this.controlsLayout = contentLayout;
        this.secondaryFab = fabSecondary;
        this.badgeImageView = iconOne;
        this.iconImageView = iconTwo;
        this.textArcView = arcText;
    }
    
    public abstract void setViewModel(FragmentTripLogsViewModel fragmentTripLogsViewModel);
    
    public final FrameLayout fabMenuLayout;
    public final FloatingActionButton mainFab;
    public final LibraryFabPopupBase fabPopup;
    public final FrameLayout emptyStateLayout;
    public final RelativeLayout controlsLayout;
    public final FloatingActionButton secondaryFab;
    public final ImageView iconImageView;
    public final ImageView badgeImageView;
    public final LibraryThemeTextArcTextView textArcView;
}
