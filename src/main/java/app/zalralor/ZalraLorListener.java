/*
 * Callbacks for entered text or a chosen item, each with its source tag, and for dismissal.
 */
package app.zalralor;

import za.co.brivevo.zalralor.models.ZalraLorGeneralItemSingle;

public interface ZalraLorListener {
    void onValuesEntered(String fromTag, String enteredText);
    void onItemChosen(ZalraLorGeneralItemSingle item, String fromTag);
    void onDismissed();
}
