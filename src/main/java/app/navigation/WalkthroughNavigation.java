/*
 * Immutable pair of a walkthrough type and an item identifier, both required non-null, with
 * value-based equals, hashCode and toString.
 */
package app.navigation;

import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper;

import kotlin.jvm.internal.Intrinsics;

public final class WalkthroughNavigation {
    public final WalkthroughHelper.EnumWalkthroughType walkThroughType;
    public final String walkthroughItemIdentifier;

    public WalkthroughNavigation(WalkthroughHelper.EnumWalkthroughType walkThroughType, String walkthroughItemIdentifier) {
        Intrinsics.checkNotNullParameter(walkThroughType, "walkThroughType");
        Intrinsics.checkNotNullParameter(walkthroughItemIdentifier, "walkthroughItemIdentifier");
        this.walkThroughType = walkThroughType;
        this.walkthroughItemIdentifier = walkthroughItemIdentifier;
    }

    public final WalkthroughHelper.EnumWalkthroughType getWalkThroughType() {
        return this.walkThroughType;
    }

    public final String getWalkthroughItemIdentifier() {
        return this.walkthroughItemIdentifier;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WalkthroughNavigation)) {
            return false;
        }
        WalkthroughNavigation walkthroughNavigation = (WalkthroughNavigation) other;
        // Compared with != because each enum constant is a single instance, so identity is value
        // equality here.
        if (this.walkThroughType != walkthroughNavigation.walkThroughType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.walkthroughItemIdentifier, walkthroughNavigation.walkthroughItemIdentifier)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // No null checks are needed since the constructor rejects nulls; the enum's hashCode is
        // identity-based, so this value can differ between process runs.
        return (this.walkThroughType.hashCode() * 31) + this.walkthroughItemIdentifier.hashCode();
    }

    @Override
    public String toString() {
        // Logs show the label NavigateModelToActivityWalkthroughParent, not this class's name.
        return "NavigateModelToActivityWalkthroughParent(walkThroughType=" + this.walkThroughType + ", walkthroughItemIdentifier=" + this.walkthroughItemIdentifier + ")";
    }
}
