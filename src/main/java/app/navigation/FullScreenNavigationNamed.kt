package app.navigation

import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentEntitlementSubscribe
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentTripInProgress
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentTripRoute

/**
 * FullScreenNavigation in the named form the profile screen uses: the fragment to show and the
 * subscribe screen's model (no options or label are carried).
 */
fun FullScreenNavigation(fragmentToShow: String, navOptions: Any?, labelFullScreen: Any?, navData: NavigateModelToFragmentEntitlementSubscribe?) =
    FullScreenNavigation(fragmentToShow, null as NavigateModelToFragmentTripRoute?, null as NavigateModelToFragmentTripInProgress?, navData)
