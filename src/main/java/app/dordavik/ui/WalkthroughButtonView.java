/*
 * A single button for walkthrough screens that reports taps to a weakly held delegate, together
 * with an identifier and optional extras. The click listener is installed once at construction and
 * reads the identifier, extras and delegate at tap time, so bindButton can rebind the same view.
 * Until bindButton runs the identifier is Close and there is no delegate, so taps do nothing.
 */
package app.dordavik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper;

public final class WalkthroughButtonView extends ConstraintLayout {
    public WalkthroughHelper.EnumWalkthroughButtonIdentifier buttonIdentifier;
    public Button button;
    public WeakReference delegateRef;
    public List extras;

    public WalkthroughButtonView(Context context) {
        // Passes a null attribute set and style 0 directly, without going through the masked
        // constructor.
        this(context, null, 0);
    }

    public WalkthroughButtonView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // A default set before any bind, so the identifier is non-null from construction onward.
        this.buttonIdentifier = WalkthroughHelper.EnumWalkthroughButtonIdentifier.Close;
        inflate(context, R.layout.view_walkthrough_button, this);
        View button = findViewById(R.id.main_button);
        Intrinsics.checkNotNullExpressionValue(button, "findViewById(...)");
        this.button = (Button) button;
        this.button.setOnClickListener(it -> onButtonClick(this, it));
    }

    // Bits 2 and 4 of the mask select the defaults for the attribute set and the style.
    public WalkthroughButtonView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final void onButtonClick(WalkthroughButtonView owner, View it) {
        WalkthroughButtonDelegate delegate;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        WeakReference weakReference = owner.delegateRef;
        // A missing reference or a collected delegate drops the tap silently.
        if (!(weakReference == null || (delegate = (WalkthroughButtonDelegate) weakReference.get()) == null)) {
            // Extras are passed as stored, which may be null when the button was bound without
            // any.
            delegate.onButtonTapped(owner.buttonIdentifier, owner.extras);
        }
    }

    public final void bindButton(String buttonText, WalkthroughHelper.EnumWalkthroughButtonIdentifier buttonIdentifier, WalkthroughButtonDelegate delegate, List theExtras) {
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        Intrinsics.checkNotNullParameter(buttonIdentifier, "buttonIdentifier");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        // Held weakly, so the caller must keep its own reference to the delegate or taps stop
        // being delivered once it is collected.
        this.delegateRef = new WeakReference(delegate);
        this.buttonIdentifier = buttonIdentifier;
        this.extras = theExtras;
        this.button.setText(buttonText);
    }
}
