/*
 * Callbacks for taps on FAQ link text. TappableLinkSpan calls at most one of them per tap, chosen
 * by which field of the link is set.
 */
package app.dordavik.ui;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public interface FaqLinkListener {
    void onExternalActionTapped(ProjectConstants.EnumFAQItemExternalActionIdentifier enumFAQItemExternalActionIdentifier);

    void onExternalLinkTapped(String str);

    void onFaqTapped(ProjectConstants.EnumFAQItemIdentifier enumFAQItemIdentifier);

    void onVideoTapped(ProjectConstants.EnumApplicationVideoIdentifier enumApplicationVideoIdentifier);
}
