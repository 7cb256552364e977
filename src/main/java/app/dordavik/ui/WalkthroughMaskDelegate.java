/*
 * Reports the mask area whose cut-out hole was tapped.
 */
package app.dordavik.ui;

import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper;

public interface WalkthroughMaskDelegate {
    void onMaskTapped(WalkthroughHelper.EnumWalkthroughMaskArea enumWalkthroughMaskArea);
}
