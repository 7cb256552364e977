/*
 * Static helpers that pass an image id or a text straight to a ViewFabMiniWithText's setters.
 */
package app.dordavik.ui;

import za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText;

public abstract class ViewFabBindingsKt {
    public static final void bindButtonImage(ViewFabMiniWithText viewFabMiniWithText, Integer num) {
        viewFabMiniWithText.setButtonDataImage(num);
    }

    public static final void bindButtonText(ViewFabMiniWithText viewFabMiniWithText, String str) {
        viewFabMiniWithText.setButtonDataText(str);
    }
}
