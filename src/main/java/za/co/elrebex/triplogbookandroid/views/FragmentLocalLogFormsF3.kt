package za.co.elrebex.triplogbookandroid.views

import shared.SharedViewModel

/* The names the local-log screen reads the shared tab strip by. */

fun SharedViewModel.getTabSelectedLive() = tabSelectedLive

fun SharedViewModel.getTabReselectedLive() = tabReselectedLive
