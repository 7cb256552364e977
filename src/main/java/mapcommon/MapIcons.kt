package mapcommon

import za.co.elrebex.triplogbookandroid.R

/** Images drawn on the map itself. */
object MapIcons {
    /** The disc that pulses around a halo's position. */
    val halo = R.drawable.circle
}
