/*
 * Immutable pairing of two required lists, views and buttons, with equality and hashing over both;
 * the constructor rejects a null list with an exception naming it.
 */
package app.model2;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class WalkthroughCommonButtonsAndViews {
    /**
     * Raw List kept as given, so edits made through the original reference show up in equals and
     * hashCode.
     */
    public final List views;

    public final List buttons;

    public WalkthroughCommonButtonsAndViews(List views, List buttons) {
        Intrinsics.checkNotNullParameter(views, "views");
        Intrinsics.checkNotNullParameter(buttons, "buttons");
        this.views = views;
        this.buttons = buttons;
    }

    public final List getButtons() {
        return this.buttons;
    }

    public final List getViews() {
        return this.views;
    }

    public String toString() {
        return "WalkthroughCommonButtonsAndViews(views=" + this.views + ", buttons=" + this.buttons + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WalkthroughCommonButtonsAndViews)) {
            return false;
        }
        WalkthroughCommonButtonsAndViews walkthroughCommonButtonsAndViews = (WalkthroughCommonButtonsAndViews) obj;
        return Intrinsics.areEqual(this.views, walkthroughCommonButtonsAndViews.views) && Intrinsics.areEqual(this.buttons, walkthroughCommonButtonsAndViews.buttons);
    }

    public int hashCode() {
        // Views hash first, so swapping the two lists gives a different hash, and the swapped
        // objects are unequal.
        return (this.views.hashCode() * 31) + this.buttons.hashCode();
    }
}
