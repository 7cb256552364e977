/*
 * Opens list popups from the dialog library next to an anchor view. Every entry point ends in one
 * of three instance methods. Each of those checks its arguments, creates a single-line or
 * multi-line popup, sets the click and selection listeners and the offsets, then builds and shows
 * it. The static $default methods fill unset arguments from a bit mask. The static fragment
 * wrappers copy the list and use zero offsets with Left and Top. The class keeps no state, and the
 * shared instance only gives static code a receiver.
 */
package app.listpopup;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarydialogs.LibraryDialogsConstants;
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDefault;
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupMultiLine;

public final class ListPopupHelper {
    /**
     * Shared receiver used by the static wrappers; the class has no fields, so one instance serves
     * every call.
     */
    public static final ListPopupHelper instance = new ListPopupHelper();

    // Bits 0x20, 0x40, 0x80 and 0x100 of mask replace the matching offset or dominant position with its default.
    public static void showListPopup$default(
            ListPopupHelper helper,
            Context context,
            ArrayList withItems,
            View onAnchorView,
            Function2 onItemClickListener,
            LifecycleOwner itemSelectedListener,
            int verticalOffset,
            LibraryDialogsConstants.EnumPopupListScreenPositionHorizontal horizontalDominantPositionForOffsetCalc,
            int horizontalOffset,
            LibraryDialogsConstants.EnumPopupListScreenPositionVertical verticalDominantPositionForOffsetCalc,
            int mask,
            Object ignored) {
        // Example: mask 0x60 sets verticalOffset to 0 and the horizontal position to Left, while
        // horizontalOffset and the vertical position pass through as given; bits outside these
        // four change nothing.
        helper.showListPopup(context, withItems, onAnchorView, onItemClickListener, itemSelectedListener,
                (mask & 0x20) != 0 ? 0 : verticalOffset,
                (mask & 0x40) != 0 ? LibraryDialogsConstants.EnumPopupListScreenPositionHorizontal.Left : horizontalDominantPositionForOffsetCalc,
                (mask & 0x80) != 0 ? 0 : horizontalOffset,
                (mask & 0x100) != 0 ? LibraryDialogsConstants.EnumPopupListScreenPositionVertical.Top : verticalDominantPositionForOffsetCalc);
    }

    // Bits 0x20, 0x40, 0x80 and 0x100 of mask replace the matching offset or dominant position with its default.
    public static void showListPopupFromFragment$default(
            ListPopupHelper helper,
            Fragment fromFragment,
            ArrayList withItems,
            View onAnchorView,
            Function2 onItemClickListener,
            LifecycleOwner itemSelectedListener,
            int verticalOffset,
            LibraryDialogsConstants.EnumPopupListScreenPositionHorizontal horizontalDominantPositionForOffsetCalc,
            int horizontalOffset,
            LibraryDialogsConstants.EnumPopupListScreenPositionVertical verticalDominantPositionForOffsetCalc,
            int mask,
            Object ignored) {
        // Same defaulting, but forwarding to the fragment form; mask 0x1E0 sets all four values to
        // 0, Left, 0 and Top.
        helper.showListPopupFromFragment(fromFragment, withItems, onAnchorView, onItemClickListener, itemSelectedListener,
                (mask & 0x20) != 0 ? 0 : verticalOffset,
                (mask & 0x40) != 0 ? LibraryDialogsConstants.EnumPopupListScreenPositionHorizontal.Left : horizontalDominantPositionForOffsetCalc,
                (mask & 0x80) != 0 ? 0 : horizontalOffset,
                (mask & 0x100) != 0 ? LibraryDialogsConstants.EnumPopupListScreenPositionVertical.Top : verticalDominantPositionForOffsetCalc);
    }

    // Bits 0x20, 0x40, 0x80 and 0x100 of mask replace the matching offset or dominant position with its default.
    public static void showMultiLinePopupFromFragment$default(
            ListPopupHelper helper,
            Fragment fromFragment,
            ArrayList withItems,
            View onAnchorView,
            Function2 onItemClickListener,
            LifecycleOwner itemSelectedListener,
            int verticalOffset,
            LibraryDialogsConstants.EnumPopupListScreenPositionHorizontal horizontalDominantPositionForOffsetCalc,
            int horizontalOffset,
            LibraryDialogsConstants.EnumPopupListScreenPositionVertical verticalDominantPositionForOffsetCalc,
            int mask,
            Object ignored) {
        // Same defaulting, forwarding to the multi-line popup; with no bits set, every passed
        // value is used as given.
        helper.showMultiLinePopupFromFragment(fromFragment, withItems, onAnchorView, onItemClickListener, itemSelectedListener,
                (mask & 0x20) != 0 ? 0 : verticalOffset,
                (mask & 0x40) != 0 ? LibraryDialogsConstants.EnumPopupListScreenPositionHorizontal.Left : horizontalDominantPositionForOffsetCalc,
                (mask & 0x80) != 0 ? 0 : horizontalOffset,
                (mask & 0x100) != 0 ? LibraryDialogsConstants.EnumPopupListScreenPositionVertical.Top : verticalDominantPositionForOffsetCalc);
    }

    /**
     * Builds and shows a single-line popup from an explicit context, so no fragment is needed;
     * withItems is handed on without being copied here.
     */
    public final void showListPopup(
            Context context,
            ArrayList withItems,
            View onAnchorView,
            Function2 onItemClickListener,
            LifecycleOwner itemSelectedListener,
            int verticalOffset,
            LibraryDialogsConstants.EnumPopupListScreenPositionHorizontal horizontalDominantPositionForOffsetCalc,
            int horizontalOffset,
            LibraryDialogsConstants.EnumPopupListScreenPositionVertical verticalDominantPositionForOffsetCalc) {
        // Only context, list, anchor and both positions are checked, and the two listener
        // arguments are not; a failed check throws before any popup is created.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(withItems, "withItems");
        Intrinsics.checkNotNullParameter(onAnchorView, "onAnchorView");
        Intrinsics.checkNotNullParameter(horizontalDominantPositionForOffsetCalc, "horizontalDominantPositionForOffsetCalc");
        Intrinsics.checkNotNullParameter(verticalDominantPositionForOffsetCalc, "verticalDominantPositionForOffsetCalc");

        LibraryDialogsListPopupDefault ldlpd = new LibraryDialogsListPopupDefault(context, withItems, onAnchorView);

        // initialise comes before the setters, and build and show come after them; all three show
        // methods keep this order.
        ldlpd.initialise();
        ldlpd.setOnItemClickListener(onItemClickListener);
        // A null selection listener skips the setter entirely, so the popup keeps whatever it has
        // by default.
        if (itemSelectedListener != null) {
            ldlpd.setItemSelectedListener(itemSelectedListener);
        }
        // Offsets and dominant positions are passed through with no clamping or sign check, so
        // negative values reach the popup unchanged.
        ldlpd.setVerticalOffset(verticalOffset);
        ldlpd.setHorizontalDominantPositionForOffsetCalc(horizontalDominantPositionForOffsetCalc);
        ldlpd.setHorizontalOffset(horizontalOffset);
        ldlpd.setVerticalDominantPositionForOffsetCalc(verticalDominantPositionForOffsetCalc);
        ldlpd.build();
        ldlpd.show();
    }

    /**
     * Like showListPopup, but the context comes from the fragment.
     */
    // The form the screens call: a list popup under the anchor, closed with the fragment's view
    public static void showListPopupFromFragment(Fragment fromFragment, java.util.List withItems, View onAnchorView, Function2 onItemClickListener, androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Copies the List into a new ArrayList because the instance methods take ArrayList. It
        // then applies zero offsets with Left and Top, the same values that $default mask 0x1E0
        // produces.
        instance.showListPopupFromFragment(fromFragment, new ArrayList(withItems), onAnchorView, onItemClickListener, null, 0,
                LibraryDialogsConstants.EnumPopupListScreenPositionHorizontal.Left, 0, LibraryDialogsConstants.EnumPopupListScreenPositionVertical.Top);
    }

    // The cost-of-ownership screen's forms: the single-line list, and the multi-line one for long
    // labels, closed when the owner pauses
    public static void showSelectionPopupFromFragment(Fragment fragment, java.util.List items, View anchor, Function2 onItemSelected, LifecycleOwner lifecycleOwner) {
        // Delegates to the static wrapper above, so it opens the same single-line popup with the
        // same defaults.
        showListPopupFromFragment(fragment, items, anchor, onItemSelected, lifecycleOwner);
    }

    public static void showSelectionPopupAltFromFragment(Fragment fragment, java.util.List items, View anchor, Function2 onItemSelected, LifecycleOwner lifecycleOwner) {
        // Copies the list and passes lifecycleOwner on as the selection listener, which is set
        // only when non-null. It then opens the multi-line popup with zero offsets, Left and Top.
        instance.showMultiLinePopupFromFragment(fragment, new ArrayList(items), anchor, onItemSelected, lifecycleOwner, 0,
                LibraryDialogsConstants.EnumPopupListScreenPositionHorizontal.Left, 0, LibraryDialogsConstants.EnumPopupListScreenPositionVertical.Top);
    }

    public final void showListPopupFromFragment(
            Fragment fromFragment,
            ArrayList withItems,
            View onAnchorView,
            Function2 onItemClickListener,
            LifecycleOwner itemSelectedListener,
            int verticalOffset,
            LibraryDialogsConstants.EnumPopupListScreenPositionHorizontal horizontalDominantPositionForOffsetCalc,
            int horizontalOffset,
            LibraryDialogsConstants.EnumPopupListScreenPositionVertical verticalDominantPositionForOffsetCalc) {
        Intrinsics.checkNotNullParameter(fromFragment, "fromFragment");
        Intrinsics.checkNotNullParameter(withItems, "withItems");
        Intrinsics.checkNotNullParameter(onAnchorView, "onAnchorView");
        Intrinsics.checkNotNullParameter(horizontalDominantPositionForOffsetCalc, "horizontalDominantPositionForOffsetCalc");
        Intrinsics.checkNotNullParameter(verticalDominantPositionForOffsetCalc, "verticalDominantPositionForOffsetCalc");

        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only while it is attached; the null checks above run first.
        Context context = fromFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");

        // showMultiLinePopupFromFragment follows the same steps and differs only in constructing
        // LibraryDialogsListPopupMultiLine here.
        LibraryDialogsListPopupDefault ldlpd = new LibraryDialogsListPopupDefault(context, withItems, onAnchorView);

        ldlpd.initialise();
        ldlpd.setOnItemClickListener(onItemClickListener);
        if (itemSelectedListener != null) {
            ldlpd.setItemSelectedListener(itemSelectedListener);
        }
        ldlpd.setVerticalOffset(verticalOffset);
        ldlpd.setHorizontalDominantPositionForOffsetCalc(horizontalDominantPositionForOffsetCalc);
        ldlpd.setHorizontalOffset(horizontalOffset);
        ldlpd.setVerticalDominantPositionForOffsetCalc(verticalDominantPositionForOffsetCalc);
        ldlpd.build();
        // Nothing is returned, so callers get no handle to the popup they opened.
        ldlpd.show();
    }

    public final void showMultiLinePopupFromFragment(
            Fragment fromFragment,
            ArrayList withItems,
            View onAnchorView,
            Function2 onItemClickListener,
            LifecycleOwner itemSelectedListener,
            int verticalOffset,
            LibraryDialogsConstants.EnumPopupListScreenPositionHorizontal horizontalDominantPositionForOffsetCalc,
            int horizontalOffset,
            LibraryDialogsConstants.EnumPopupListScreenPositionVertical verticalDominantPositionForOffsetCalc) {
        // Same checks as the other show methods, and requireContext below still throws for a
        // detached fragment.
        Intrinsics.checkNotNullParameter(fromFragment, "fromFragment");
        Intrinsics.checkNotNullParameter(withItems, "withItems");
        Intrinsics.checkNotNullParameter(onAnchorView, "onAnchorView");
        Intrinsics.checkNotNullParameter(horizontalDominantPositionForOffsetCalc, "horizontalDominantPositionForOffsetCalc");
        Intrinsics.checkNotNullParameter(verticalDominantPositionForOffsetCalc, "verticalDominantPositionForOffsetCalc");

        Context context = fromFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");

        LibraryDialogsListPopupMultiLine multiLinePopup = new LibraryDialogsListPopupMultiLine(context, withItems, onAnchorView);

        multiLinePopup.initialise();
        multiLinePopup.setOnItemClickListener(onItemClickListener);
        if (itemSelectedListener != null) {
            multiLinePopup.setItemSelectedListener(itemSelectedListener);
        }

        // Keep this setter sequence in step with the single-line forms when changing either one.
        multiLinePopup.setVerticalOffset(verticalOffset);
        multiLinePopup.setHorizontalDominantPositionForOffsetCalc(horizontalDominantPositionForOffsetCalc);
        multiLinePopup.setHorizontalOffset(horizontalOffset);
        multiLinePopup.setVerticalDominantPositionForOffsetCalc(verticalDominantPositionForOffsetCalc);
        multiLinePopup.build();
        multiLinePopup.show();
    }
}
