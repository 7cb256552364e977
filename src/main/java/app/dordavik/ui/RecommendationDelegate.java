/*
 * Callback through which the recommendation link and row views report which link was tapped.
 */
package app.dordavik.ui;

import za.co.elrebex.triplogbookandroid.models.RecommendationLink;

public interface RecommendationDelegate {
    void onLinkSelected(RecommendationLink recommendationLink);
}
