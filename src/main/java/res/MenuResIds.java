package res;

import za.co.elrebex.triplogbookandroid.R;

/** Menus of the image cropper. */
public abstract class MenuResIds {
    public static final int imageCropperMenu = R.menu.image_cropper_menu;
}
