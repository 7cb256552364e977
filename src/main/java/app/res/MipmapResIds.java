/*
 * Holds the launcher icon's mipmap resource ID as a static constant.
 */
package app.res;

import za.co.elrebex.triplogbookandroid.R;

public abstract class MipmapResIds {
    public static final int mipmapId = R.mipmap.ic_launcher;
}
