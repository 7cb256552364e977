/*
 * Binds the video player layout by plain view lookup, without binding expressions or dirty flags.
 * inflate inflates the layout unattached, adds it to the parent if asked, and hands the root to
 * bind. bind looks up each of the 23 child views by id, throws on the first one missing, and
 * passes them all with the cast root to the constructor. The resulting object only holds final
 * references, so any change to the layout's views must be mirrored in the fields, the constructor
 * and bind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.bravavo.libraryyoutubeplayer.LibraryYouTubePlayerView;
import za.co.elrebex.triplogbookandroid.R;

public final class VideoPlayerBinding {

    /**
     * The inflated root itself, cast in bind; bind throws ClassCastException if the layout's root
     * is not a ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    /**
     * Each field is assigned once in the constructor, in the same order as its parameters, and
     * never changed.
     */
    public final ConstraintLayout actionLayout;
    public final ConstraintLayout chipLayout;
    public final TextView actionText;
    public final TextView captionText;
    public final ImageView fabIcon;
    public final TextView fabLabel;
    public final ConstraintLayout contentLayout;
    public final TextView footerText;
    public final ConstraintLayout footerLayout;
    public final ImageView shareIcon;
    public final TextView shareText;
    public final ConstraintLayout shareLayout;
    public final ImageView closeIcon;
    public final TextView subtitleText;
    public final ConstraintLayout headerLayout;
    public final LinearLayoutCompat tabsLayout;
    public final ConstraintLayout playerLayout;
    public final TextView playerTitle;
    public final FloatingActionButton fabButton;
    public final ImageView actionIcon;
    public final TextView titleText;
    public final ImageView previewImage;
    public final LibraryYouTubePlayerView youTubePlayerView;

    /**
     * Only stores the references and does no lookup or null check of its own, so callers other
     * than bind must pass views that are not null to honor the annotations.
     */
    public VideoPlayerBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ConstraintLayout actionLayout,
            @androidx.annotation.NonNull ConstraintLayout chipLayout,
            @androidx.annotation.NonNull TextView actionText,
            @androidx.annotation.NonNull TextView captionText,
            @androidx.annotation.NonNull ImageView fabIcon,
            @androidx.annotation.NonNull TextView fabLabel,
            @androidx.annotation.NonNull ConstraintLayout contentLayout,
            @androidx.annotation.NonNull TextView footerText,
            @androidx.annotation.NonNull ConstraintLayout footerLayout,
            @androidx.annotation.NonNull ImageView shareIcon,
            @androidx.annotation.NonNull TextView shareText,
            @androidx.annotation.NonNull ConstraintLayout shareLayout,
            @androidx.annotation.NonNull ImageView closeIcon,
            @androidx.annotation.NonNull TextView subtitleText,
            @androidx.annotation.NonNull ConstraintLayout headerLayout,
            @androidx.annotation.NonNull LinearLayoutCompat tabsLayout,
            @androidx.annotation.NonNull ConstraintLayout playerLayout,
            @androidx.annotation.NonNull TextView playerTitle,
            @androidx.annotation.NonNull FloatingActionButton fabButton,
            @androidx.annotation.NonNull ImageView actionIcon,
            @androidx.annotation.NonNull TextView titleText,
            @androidx.annotation.NonNull ImageView previewImage,
            @androidx.annotation.NonNull LibraryYouTubePlayerView youTubePlayerView) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.chipLayout = chipLayout;
        this.actionText = actionText;
        this.captionText = captionText;
        this.fabIcon = fabIcon;
        this.fabLabel = fabLabel;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.shareIcon = shareIcon;
        this.shareText = shareText;
        this.shareLayout = shareLayout;
        this.closeIcon = closeIcon;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.tabsLayout = tabsLayout;
        this.playerLayout = playerLayout;
        this.playerTitle = playerTitle;
        this.fabButton = fabButton;
        this.actionIcon = actionIcon;
        this.titleText = titleText;
        this.previewImage = previewImage;
        this.youTubePlayerView = youTubePlayerView;
    }

    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that was passed to bind, not any parent it was added to.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static VideoPlayerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Builds a detached tree: no parent, and attach is false.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static VideoPlayerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach false, so the returned view is the layout's
        // own root rather than the parent; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.video_player, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, because addView is called on it
            // directly.
            parent.addView(root);
        }
        // bind runs after attaching, so a missing child view throws while the root is already in
        // the parent.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static VideoPlayerBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is reused for every lookup so each error message can name the exact resource that was
        // missing. findChildViewById returns null when no child of rootView has that id.
        id = R.id.actionLayout;
        ConstraintLayout actionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (actionLayout == null) {
            // getResourceName gives the full package:type/entry name of the id, so the message
            // names the exact resource; lookups stop here and no binding is built.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        id = R.id.chipLayout;
        ConstraintLayout chipLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        // Example: if actionLayout is found but chipLayout is not, this throws naming the
        // chipLayout id, and the later lookups never run, so only the first missing view is ever
        // reported.
        if (chipLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        id = R.id.actionText;
        // Each cast relies on the id belonging to a view of the expected class; a mismatch throws
        // ClassCastException before the null check.
        TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (actionText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        id = R.id.captionText;
        TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (captionText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        id = R.id.fabIcon;
        ImageView fabIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (fabIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        id = R.id.fabLabel;
        TextView fabLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (fabLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        id = R.id.contentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        // The footer views are looked up under the underscore ids footer_text and footer_layout,
        // unlike the camel-case field names.
        id = R.id.footer_text;
        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        id = R.id.footer_layout;
        ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        id = R.id.shareIcon;
        // The share icon, text and layout are three separate required views; removing any one of
        // them from the layout makes bind throw, even if the others remain.
        ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (shareIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        id = R.id.shareText;
        TextView shareText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (shareText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        id = R.id.shareLayout;
        ConstraintLayout shareLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (shareLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        id = R.id.closeIcon;
        ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        // subtitleText is read from the subTitleText id; the two names differ only in case.
        id = R.id.subTitleText;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        id = R.id.headerLayout;
        // Every view here is required and no field is nullable, so a layout variant lacking any of
        // these ids cannot be bound with this class.
        ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        id = R.id.tabsLayout;
        // tabsLayout is the only LinearLayoutCompat here; the cast fails if the layout uses a
        // different container at this id.
        LinearLayoutCompat tabsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (tabsLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        // player_layout and player_title use the same underscore id style as the footer ids.
        id = R.id.player_layout;
        ConstraintLayout playerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (playerLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        id = R.id.player_title;
        TextView playerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (playerTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        id = R.id.fabButton;
        // fabButton is a Material FloatingActionButton; getLayoutFabBack returns this same view.
        FloatingActionButton fabButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
        if (fabButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        id = R.id.actionIcon;
        ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (actionIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        id = R.id.titleText;
        // titleText is a separate view from playerTitle, and the title getter below returns
        // playerTitle.
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        id = R.id.previewImage;
        ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (previewImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        id = R.id.youtubePlayerView;
        // The last lookup is the player view from the imported player library; a view of any other
        // class at this id fails the cast.
        LibraryYouTubePlayerView youTubePlayerView = (LibraryYouTubePlayerView) ViewBindings.findChildViewById(rootView, id);
        if (youTubePlayerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)))
            ;
        }
        // The argument order must match the constructor's parameter order; several neighbouring
        // parameters share a type, so a swap would still compile.
        return new VideoPlayerBinding((ConstraintLayout) rootView, actionLayout, chipLayout, actionText,
                captionText, fabIcon, fabLabel, contentLayout, footerText, footerLayout, shareIcon, shareText,
                shareLayout, closeIcon, subtitleText, headerLayout, tabsLayout, playerLayout, playerTitle,
                fabButton, actionIcon, titleText, previewImage, youTubePlayerView);
    }

    // The back button and the title under the names the video activity reads.
    public FloatingActionButton getLayoutFabBack() {
        // Returns the same object as the fabButton field, so changes made through either one reach
        // a single view.
        return fabButton;
    }

    public TextView getLayoutBlockObstructionViewVideoTitle() {
        // Returns playerTitle, the view found under the player_title id, not titleText.
        return playerTitle;
    }
}
