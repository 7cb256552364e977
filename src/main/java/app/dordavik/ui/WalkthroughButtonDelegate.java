/*
 * Callback for a tapped walkthrough button, given the button's identifier and a list of
 * string-keyed pairs.
 */
package app.dordavik.ui;

import java.util.List;

import za.co.elrebex.triplogbookandroid.models.FAQItemLink;
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper;

public interface WalkthroughButtonDelegate {
    void onButtonTapped(WalkthroughHelper.EnumWalkthroughButtonIdentifier identifier, List<kotlin.Pair<String, Object>> links);
}
