/*
 * Callback for a tapped walkthrough text, given the text's identifier and the list of string-keyed
 * pairs bound with it.
 */
package app.dordavik.ui;

import java.util.List;

import za.co.elrebex.triplogbookandroid.models.FAQItemLink;
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper;

public interface WalkthroughTextDelegate {
    void onTextTapped(WalkthroughHelper.EnumWalkthroughViewTextTappableIdentifier enumWalkthroughViewTextTappableIdentifier, List<kotlin.Pair<String, Object>> list);
}
