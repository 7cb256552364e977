/*
 * Walkthrough text panel. bind stores an identifier, a list and a weakly held delegate, and sets
 * the text. A tap anywhere on the panel then sends the stored identifier and list to that
 * delegate. Before bind runs, taps do nothing because no delegate reference exists yet.
 */
package app.dordavik.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.FAQItemLink;
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper;

public final class WalkthroughTextView extends ConstraintLayout {
    public TextView textView;
    /**
     * Defaults to None; only bind changes it.
     */
    public WalkthroughHelper.EnumWalkthroughViewTextTappableIdentifier identifier;
    public List links;
    public WeakReference<WalkthroughTextDelegate> delegateRef;

    public WalkthroughTextView(Context context) { this(context, null, 0); }
    public WalkthroughTextView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public WalkthroughTextView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);

        this.identifier = WalkthroughHelper.EnumWalkthroughViewTextTappableIdentifier.None;
        inflate(context, R.layout.view_walkthrough_text, this);
        this.textView = (TextView) findViewById(R.id.walkthroughText);
        // The listener is set on this layout rather than on the inner text view.
        setOnClickListener(view -> dispatchClick(this, view));
    }

    /**
     * A null reference (before bind) or a collected delegate drops the tap without a callback.
     */
    public static final void dispatchClick(WalkthroughTextView owner, View it) {
        WeakReference<WalkthroughTextDelegate> weakReference = owner.delegateRef;
        if (weakReference != null) {
            WalkthroughTextDelegate walkthroughTextDelegate = weakReference.get();
            if (walkthroughTextDelegate != null) {
                walkthroughTextDelegate.onTextTapped(owner.identifier, owner.links);
            }
        }
    }

    public final void bind(String text, SpannableStringBuilder styledText, WalkthroughTextDelegate delegate, WalkthroughHelper.EnumWalkthroughViewTextTappableIdentifier identifier, List list) {
        // Each bind makes a new weak reference, even for a null delegate, whose get then returns
        // null.
        this.delegateRef = new WeakReference<>(delegate);
        this.identifier = identifier;
        this.links = list;

        // Styled text wins over plain text; when styledText is null, text is set even if it is
        // null.
        if (styledText != null) {
            this.textView.setText(styledText);
        } else {
            this.textView.setText(text);
        }
    }
}
