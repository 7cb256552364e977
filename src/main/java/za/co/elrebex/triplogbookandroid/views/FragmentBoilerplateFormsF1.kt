package za.co.elrebex.triplogbookandroid.views

import za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModel

/** The screen's view model, under the name the trip summary sets it by. */
var FragmentBoilerplate.boilerplateViewModel: BoilerplateViewModel?
    get() = baseViewModel
    set(value) { baseViewModel = value }
