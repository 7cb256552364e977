package app.model2;

import java.util.List;

/**
 * Both lists are required and stored as passed. Equality follows their current contents and order.
 */
public final class WalkthroughCommonButtonsAndViews {
    public final List views;

    public final List buttons;

    public WalkthroughCommonButtonsAndViews(List views, List buttons) {
        y4.j_2.k(views, "views");
        y4.j_2.k(buttons, "buttons");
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
        return y4.j_2.f(this.views, walkthroughCommonButtonsAndViews.views) && y4.j_2.f(this.buttons, walkthroughCommonButtonsAndViews.buttons);
    }

    public int hashCode() {
        // Example: two empty lists hash to 1 * 31 + 1 = 32.
        return (this.views.hashCode() * 31) + this.buttons.hashCode();
    }
}
