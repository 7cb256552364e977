/*
 * Data-binding adapters for the FAB popup. Entries are numbered 1 to 5 and matched to the popup's
 * views and click slots by switch, and any number other than 1 to 4 falls to the fifth. The
 * auto-close flag and the main, open and close drawables are kept as view tags on the popup, so
 * later calls such as clicks, colour changes and state changes can read them back. A weak map
 * remembers the latest shown value for each popup, so an opening deferred until first layout can
 * be dropped when a later call asks for closed.
 */
package fabpopup;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import za.co.brivevo.libraryfabpopup.LibraryFabPopupBase;
import za.co.elrebex.triplogbookandroid.R;

/**
 * Data-binding adapters of the FAB popup: its menu entries (label, icon, click) numbered from the
 * one right above the base, the base's look, and whether the menu is open, shown or enabled.
 */
public abstract class FabPopupBindingAdapters {

    /**
     * Weak keys keep this map from holding on to a popup that is no longer referenced elsewhere.
     */
    private static final Map<View, Boolean> LATEST_SHOWN = new WeakHashMap<>();

    /**
     * Entry 5, and any number below 1 or above 5, gets the fifth label.
     */
    private static TextView label(LibraryFabPopupBase popup, int entry) {
        switch (entry) {
            case 1: return popup.getFabTextViewBottomUpOne();
            case 2: return popup.getFabTextViewBottomUpTwo();
            case 3: return popup.getFabTextViewBottomUpThree();
            case 4: return popup.getFabTextViewBottomUpFour();
            default: return popup.getFabTextViewBottomUpFive();
        }
    }

    /**
     * Entry 5, and any number below 1 or above 5, gets the fifth icon.
     */
    private static ImageView icon(LibraryFabPopupBase popup, int entry) {
        switch (entry) {
            case 1: return popup.getFabButtonBottomUpOneImageView();
            case 2: return popup.getFabButtonBottomUpTwoImageView();
            case 3: return popup.getFabButtonBottomUpThreeImageView();
            case 4: return popup.getFabButtonBottomUpFourImageView();
            default: return popup.getFabButtonBottomUpFiveImageView();
        }
    }

    /** The entry's click, attached when the menu opens (a closed menu's entries stay hidden); with auto close on, the menu closes first. */
    private static void setClick(LibraryFabPopupBase popup, int entry, View.OnClickListener listener) {
        // A null listener clears the slot. The wrapper reads the auto-close tag at click time, so
        // a later setAutoClose also applies to clicks bound earlier, and only an explicit true
        // closes the menu.
        View.OnClickListener click = listener == null ? null : view -> {
            if (Boolean.TRUE.equals(popup.getTag(R.id.fabPopupAutoClose))) {
                popup.closeFabMenu();
            }
            listener.onClick(view);
        };
        switch (entry) {
            case 1: popup.setMFabClickListenerBottomUpOne(click); break;
            case 2: popup.setMFabClickListenerBottomUpTwo(click); break;
            case 3: popup.setMFabClickListenerBottomUpThree(click); break;
            case 4: popup.setMFabClickListenerBottomUpFour(click); break;
            default: popup.setMFabClickListenerBottomUpFive(click); break;
        }
    }

    private static void setLabel(LibraryFabPopupBase popup, int entry, String text) {
        TextView view = label(popup, entry);
        // A popup that gives no view for the entry is left unchanged.
        if (view != null) {
            view.setText(text);
        }
    }

    private static void setIcon(LibraryFabPopupBase popup, int entry, Integer drawableRes) {
        ImageView view = icon(popup, entry);
        // A null resource leaves whatever image the entry already had.
        if (view != null && drawableRes != null) {
            view.setImageResource(drawableRes);
        }
    }

    public static void setAutoClose(LibraryFabPopupBase popup, Boolean autoClose) {
        // Only stored here; each click wrapper reads it when an entry is tapped.
        popup.setTag(R.id.fabPopupAutoClose, autoClose);
    }

    /**
     * Option and Action setters write the same slot, so whichever binding runs last wins.
     */
    public static void setFirstOptionClickListener(LibraryFabPopupBase popup, View.OnClickListener listener) { setClick(popup, 1, listener); }
    public static void setSecondOptionClickListener(LibraryFabPopupBase popup, View.OnClickListener listener) { setClick(popup, 2, listener); }
    public static void setThirdOptionClickListener(LibraryFabPopupBase popup, View.OnClickListener listener) { setClick(popup, 3, listener); }
    public static void setFourthOptionClickListener(LibraryFabPopupBase popup, View.OnClickListener listener) { setClick(popup, 4, listener); }
    public static void setFifthOptionClickListener(LibraryFabPopupBase popup, View.OnClickListener listener) { setClick(popup, 5, listener); }

    public static void setFirstActionClickListener(LibraryFabPopupBase popup, View.OnClickListener listener) { setClick(popup, 1, listener); }
    public static void setSecondActionClickListener(LibraryFabPopupBase popup, View.OnClickListener listener) { setClick(popup, 2, listener); }
    public static void setThirdActionClickListener(LibraryFabPopupBase popup, View.OnClickListener listener) { setClick(popup, 3, listener); }
    public static void setFourthActionClickListener(LibraryFabPopupBase popup, View.OnClickListener listener) { setClick(popup, 4, listener); }
    public static void setFifthActionClickListener(LibraryFabPopupBase popup, View.OnClickListener listener) { setClick(popup, 5, listener); }

    /** The sixth action is the base's own: it runs after the base opens or closes the menu. */
    public static void setSixthActionClickListener(LibraryFabPopupBase popup, View.OnClickListener listener) {
        // Set directly, without the auto-close wrapper that entries 1 to 5 get.
        popup.setMFabClickListenerBaseExternal(listener);
    }

    public static void setFirstOptionLabel(LibraryFabPopupBase popup, String text) { setLabel(popup, 1, text); }
    public static void setSecondOptionLabel(LibraryFabPopupBase popup, String text) { setLabel(popup, 2, text); }
    public static void setThirdOptionLabel(LibraryFabPopupBase popup, String text) { setLabel(popup, 3, text); }
    public static void setFourthOptionLabel(LibraryFabPopupBase popup, String text) { setLabel(popup, 4, text); }
    public static void setFifthOptionLabel(LibraryFabPopupBase popup, String text) { setLabel(popup, 5, text); }

    public static void setFirstOptionIcon(LibraryFabPopupBase popup, Integer drawableRes) { setIcon(popup, 1, drawableRes); }
    public static void setSecondOptionIcon(LibraryFabPopupBase popup, Integer drawableRes) { setIcon(popup, 2, drawableRes); }
    public static void setThirdOptionIcon(LibraryFabPopupBase popup, Integer drawableRes) { setIcon(popup, 3, drawableRes); }
    public static void setFourthOptionIcon(LibraryFabPopupBase popup, Integer drawableRes) { setIcon(popup, 4, drawableRes); }
    public static void setFifthOptionIcon(LibraryFabPopupBase popup, Integer drawableRes) { setIcon(popup, 5, drawableRes); }

    /** The menu's entries in one go: as many show as there are labels. */
    public static void setEntryData(LibraryFabPopupBase popup, FormEntryData entries) {
        if (entries == null) {
            return;
        }
        List<String> labels = entries.getLabels();
        List<Integer> icons = entries.getIcons();
        // With 7 labels and 2 icons, entries 1 to 5 get labels, entries 1 and 2 get icons, and
        // entries 3 to 5 keep their images. With no labels the loop is skipped.
        for (int entry = 1; entry <= Math.min(5, labels.size()); entry++) {
            setLabel(popup, entry, labels.get(entry - 1));
            setIcon(popup, entry, entry <= icons.size() ? icons.get(entry - 1) : null);
        }
        // The count is the full label list size (7 in that example), not the number of entries
        // filled.
        setFabPopupValue(popup, labels.size());
    }

    /** How many entries the menu shows when it opens. */
    public static void setFabPopupValue(LibraryFabPopupBase popup, Integer visibleEntries) {
        // Null keeps the count the popup already has.
        if (visibleEntries != null) {
            popup.setNumberOfVisibleFabs(visibleEntries);
        }
    }

    public static void setFabPopupEnabled(LibraryFabPopupBase popup, Boolean enabled) {
        // Only an explicit false disables the base; null counts as enabled.
        popup.setFabBaseIsEnabled(!Boolean.FALSE.equals(enabled));
    }

    /** Opening shows the open image on the base, closing the close image. */
    public static void setPopupState(LibraryFabPopupBase popup, FabPopupState state) {
        // Null or any other value does nothing.
        if (state == FabPopupState.Open) {
            popup.openFabMenu();
            // If no open drawable tag has been set, the base keeps its current image.
            showImage(popup, R.id.fabPopupOpenDrawable);
        } else if (state == FabPopupState.Closed) {
            popup.closeFabMenu();
            showImage(popup, R.id.fabPopupCloseDrawable);
        }
    }

    private static void showImage(LibraryFabPopupBase popup, int tag) {
        Object image = popup.getTag(tag);
        if (image instanceof Drawable) {
            // Going through setMainDrawable also records the image as the main drawable, which
            // setPopupColor reuses.
            setMainDrawable(popup, (Drawable) image);
        }
    }

    /**
     * true opens the menu, false closes it. A popup not laid out yet opens once it is: the opening
     * transitions, whose ends spread the entries, are skipped on a popup never laid out.
     */
    public static void setShown(LibraryFabPopupBase popup, Boolean shown) {
        // Recorded before any early return, so a deferred open can see that a later call asked for
        // closed.
        LATEST_SHOWN.put(popup, shown);
        // Only opening waits for layout; false on a popup that is not yet laid out closes it at
        // once.
        if (Boolean.TRUE.equals(shown) && !popup.isLaidOut()) {
            popup.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removing itself makes the wait fire once, on the first layout change.
                    popup.removeOnLayoutChangeListener(this);
                    // Posted so it runs after the current layout pass. It reopens only if true is
                    // still the latest value, and the call then passes the layout check.
                    popup.post(() -> {
                        if (Boolean.TRUE.equals(LATEST_SHOWN.get(popup))) {
                            setShown(popup, true);
                        }
                    });
                }
            });
            return;
        }
        // Null and false both close.
        setPopupState(popup, Boolean.TRUE.equals(shown) ? FabPopupState.Open : FabPopupState.Closed);
    }

    public static void setPopupColor(LibraryFabPopupBase popup, Integer color) {
        if (color != null) {
            // Reusing the stored main drawable keeps the base's image when only the colour
            // changes; with none stored, null is passed.
            Object image = popup.getTag(R.id.fabPopupMainDrawable);
            popup.setFabBaseColorAndImage(color, image instanceof Drawable ? (Drawable) image : null);
        }
    }

    public static void setMainDrawable(LibraryFabPopupBase popup, Drawable drawable) {
        // Stored so that setPopupColor can reapply it with a new colour.
        popup.setTag(R.id.fabPopupMainDrawable, drawable);
        popup.setFabBaseImage(drawable);
    }

    /** The base's image while the menu is open. */
    public static void setOpenDrawable(LibraryFabPopupBase popup, Drawable drawable) {
        // Not shown here; setPopupState puts it on the base when the menu opens.
        popup.setTag(R.id.fabPopupOpenDrawable, drawable);
    }

    /** The base's image while the menu is closed. */
    public static void setCloseDrawable(LibraryFabPopupBase popup, Drawable drawable) {
        // Also shown at once as the base image, and recorded as the main drawable.
        popup.setTag(R.id.fabPopupCloseDrawable, drawable);
        setMainDrawable(popup, drawable);
    }
}
