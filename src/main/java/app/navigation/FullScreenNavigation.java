/*
 * Immutable value naming which fragment to show, plus up to three optional argument objects for
 * it, with value-based equals, hashCode and toString. fragmentToShow is checked non-null in the
 * constructor, so hashCode can call its hashCode directly. The other three may be null and count
 * as 0 in the hash.
 */
package app.navigation;

import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentEntitlementSubscribe;
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentTripInProgress;
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentTripRoute;

import kotlin.jvm.internal.Intrinsics;

public final class FullScreenNavigation {
    public final NavigateModelToFragmentEntitlementSubscribe entitlementSubscribe;
    public final String fragmentToShow;
    public final NavigateModelToFragmentTripInProgress tripInProgress;
    public final NavigateModelToFragmentTripRoute tripRoute;

    /**
     * Fails at once when fragmentToShow is null; the three model arguments are stored as given,
     * null included.
     */
    public FullScreenNavigation(String fragmentToShow, NavigateModelToFragmentTripRoute tripRoute, NavigateModelToFragmentTripInProgress tripInProgress, NavigateModelToFragmentEntitlementSubscribe entitlementSubscribe) {
        Intrinsics.checkNotNullParameter(fragmentToShow, "fragmentToShow");
        this.fragmentToShow = fragmentToShow;
        this.tripRoute = tripRoute;
        this.tripInProgress = tripInProgress;
        this.entitlementSubscribe = entitlementSubscribe;
    }

    public final String getFragmentToShow() {
        return this.fragmentToShow;
    }

    public final NavigateModelToFragmentEntitlementSubscribe getEntitlementSubscribe() {
        return this.entitlementSubscribe;
    }

    public final NavigateModelToFragmentTripInProgress getTripInProgress() {
        return this.tripInProgress;
    }

    public final NavigateModelToFragmentTripRoute getTripRoute() {
        return this.tripRoute;
    }

    /**
     * Equal only to another FullScreenNavigation whose four fields all match by null-safe equals,
     * checked in constructor order.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FullScreenNavigation)) {
            return false;
        }
        FullScreenNavigation fullScreenNavigation = (FullScreenNavigation) other;
        if (!Intrinsics.areEqual(this.fragmentToShow, fullScreenNavigation.fragmentToShow)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tripRoute, fullScreenNavigation.tripRoute)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tripInProgress, fullScreenNavigation.tripInProgress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.entitlementSubscribe, fullScreenNavigation.entitlementSubscribe)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31; with all three models null the
        // result is fragmentToShow.hashCode() × 31 × 31 × 31, wrapping on overflow.
        int hashCode = this.fragmentToShow.hashCode() * 31;
        NavigateModelToFragmentTripRoute navigateModelToFragmentTripRoute = this.tripRoute;
        int hashCode2 = (hashCode + (navigateModelToFragmentTripRoute == null ? 0 : navigateModelToFragmentTripRoute.hashCode())) * 31;
        NavigateModelToFragmentTripInProgress navigateModelToFragmentTripInProgress = this.tripInProgress;
        int hashCode3 = (hashCode2 + (navigateModelToFragmentTripInProgress == null ? 0 : navigateModelToFragmentTripInProgress.hashCode())) * 31;
        NavigateModelToFragmentEntitlementSubscribe navigateModelToFragmentEntitlementSubscribe = this.entitlementSubscribe;
        return hashCode3 + (navigateModelToFragmentEntitlementSubscribe != null ? navigateModelToFragmentEntitlementSubscribe.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Logs show the label NavigateModelToActivityFullScreen and navClass-prefixed keys, not
        // these field names.
        return "NavigateModelToActivityFullScreen(fragmentToShow=" + this.fragmentToShow + ", navClassTripRoute=" + this.tripRoute + ", navClassTripInProgress=" + this.tripInProgress + ", navClassEntitlementSubscribe=" + this.entitlementSubscribe + ")";
    }
}
