/*
 * A row pairing a value text with a tappable link text that reports taps to a delegate. bindRow
 * fills both texts, installs a listener that captures the link and holds the delegate weakly.
 * onLinkClick resolves that weak reference at tap time. Only the link text is clickable, and it
 * has no listener before bindRow runs.
 */
package app.dordavik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.RecommendationLink;

public final class RecommendationRowView extends ConstraintLayout {
    public TextView linkText;
    public TextView valueText;
    public WeakReference delegateRef;

    public RecommendationRowView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        inflate(context, R.layout.view_recommendation_row, this);
        View valueText = findViewById(R.id.value_text_view);
        Intrinsics.checkNotNullExpressionValue(valueText, "findViewById(...)");
        this.valueText = (TextView) valueText;
        View linkText = findViewById(R.id.link_text_view);
        Intrinsics.checkNotNullExpressionValue(linkText, "findViewById(...)");
        this.linkText = (TextView) linkText;
    }

    // Bits 2 and 4 of the mask select the defaults for the attribute set and the style.
    public RecommendationRowView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final void onLinkClick(RecommendationRowView owner, RecommendationLink link, View it) {
        RecommendationDelegate delegate;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(link, "$theLink");
        WeakReference weakReference = owner.delegateRef;
        // A missing reference or a collected delegate drops the tap without error.
        if (!(weakReference == null || (delegate = (RecommendationDelegate) weakReference.get()) == null)) {
            delegate.onLinkSelected(link);
        }
    }

    public final void bindRow(String value, RecommendationLink theLink, RecommendationDelegate theDelegate) {
        Intrinsics.checkNotNullParameter(theLink, "theLink");
        Intrinsics.checkNotNullParameter(theDelegate, "theDelegate");
        // The value is not null-checked; setText shows a null value as empty text.
        this.valueText.setText(value);
        // The attributed title wins when present, keeping its styling; the plain title is the
        // fallback.
        if (theLink.getTitleAttributed() != null) {
            this.linkText.setText(theLink.getTitleAttributed());
        } else {
            this.linkText.setText(theLink.getTitle());
        }
        // Each bind replaces the listener with one capturing this link, so a reused row reports
        // only the latest link.
        this.linkText.setOnClickListener(it -> onLinkClick(this, theLink, it));
        // Held weakly, so the caller must keep the delegate alive or taps stop reaching it.
        this.delegateRef = new WeakReference(theDelegate);
    }

    // The form Kotlin callers build it in code: no attribute set, no style
    public RecommendationRowView(Context context) {
        // Mask 6 sets both bits 2 and 4, so the attribute set becomes null and the style 0.
        this(context, null, 0, 6, null);
    }
}
