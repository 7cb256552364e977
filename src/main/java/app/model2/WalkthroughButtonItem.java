/*
 * Immutable description of one button: a required identifier enum value, an optional list of extra
 * info and required text, with value equality and hashing over all three. The constructor rejects
 * a null identifier or text with an exception naming the parameter, leaving buttonInfo as the only
 * field that can be null.
 */
package app.model2;

import java.util.List;

import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper;
import kotlin.jvm.internal.Intrinsics;

public final class WalkthroughButtonItem {

    public final WalkthroughHelper.EnumWalkthroughButtonIdentifier buttonIdentifier;
    /**
     * Raw List stored by reference; its element type is not enforced here.
     */
    public final List buttonInfo;
    public final String buttonText;

    public WalkthroughButtonItem(WalkthroughHelper.EnumWalkthroughButtonIdentifier buttonIdentifier, List buttonInfo, String buttonText) {
        Intrinsics.checkNotNullParameter(buttonIdentifier, "buttonIdentifier");
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        this.buttonIdentifier = buttonIdentifier;
        this.buttonInfo = buttonInfo;
        this.buttonText = buttonText;
    }

    public final WalkthroughHelper.EnumWalkthroughButtonIdentifier getButtonIdentifier() {
        return this.buttonIdentifier;
    }

    public final List getButtonInfo() {
        return this.buttonInfo;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public String toString() {
        return "WalkthroughButtonItem(buttonIdentifier=" + this.buttonIdentifier + ", buttonInfo=" + this.buttonInfo + ", buttonText=" + this.buttonText + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WalkthroughButtonItem)) {
            return false;
        }
        WalkthroughButtonItem walkthroughButtonItem = (WalkthroughButtonItem) obj;
        // The identifier compares by identity, which is exact for enum constants; the list
        // compares element by element in order.
        return this.buttonIdentifier == walkthroughButtonItem.buttonIdentifier && Intrinsics.areEqual(this.buttonInfo, walkthroughButtonItem.buttonInfo) && Intrinsics.areEqual(this.buttonText, walkthroughButtonItem.buttonText);
    }

    public int hashCode() {
        // Only buttonInfo is guarded; a null list contributes 0 between the identifier and text
        // hashes.
        int hashCode = this.buttonIdentifier.hashCode() * 31;
        List buttonInfo = this.buttonInfo;
        return ((hashCode + (buttonInfo == null ? 0 : buttonInfo.hashCode())) * 31) + this.buttonText.hashCode();
    }

}
