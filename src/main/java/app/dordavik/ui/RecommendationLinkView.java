/*
 * A tappable link line, optionally followed by a divider, that reports taps to a delegate.
 * bindLink sets the title, installs a click listener that captures the link, shows or hides the
 * divider and stores the delegate weakly. onLinkClick resolves that weak reference at tap time.
 * Until bindLink runs the title has no listener, so taps do nothing.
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

public final class RecommendationLinkView extends ConstraintLayout {
    public TextView titleText;
    public View dividerView;
    public WeakReference delegateRef;

    public RecommendationLinkView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        inflate(context, R.layout.view_recommendation_link, this);
        View titleText = findViewById(R.id.link_text_view);
        Intrinsics.checkNotNullExpressionValue(titleText, "findViewById(...)");
        this.titleText = (TextView) titleText;
        View dividerView = findViewById(R.id.divider);
        Intrinsics.checkNotNullExpressionValue(dividerView, "findViewById(...)");
        this.dividerView = dividerView;
    }

    // Bits 2 and 4 of the mask select the defaults for the attribute set and the style.
    public RecommendationLinkView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final void onLinkClick(RecommendationLinkView owner, RecommendationLink link, View it) {
        RecommendationDelegate delegate;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(link, "$theLink");
        WeakReference weakReference = owner.delegateRef;
        // A missing reference or a collected delegate drops the tap without error.
        if (!(weakReference == null || (delegate = (RecommendationDelegate) weakReference.get()) == null)) {
            delegate.onLinkSelected(link);
        }
    }

    public final void bindLink(RecommendationLink theLink, RecommendationDelegate theDelegate) {
        Intrinsics.checkNotNullParameter(theLink, "theLink");
        Intrinsics.checkNotNullParameter(theDelegate, "theDelegate");
        // The attributed title wins when present, keeping its styling; the plain title is the
        // fallback.
        if (theLink.getTitleAttributed() != null) {
            this.titleText.setText(theLink.getTitleAttributed());
        } else {
            this.titleText.setText(theLink.getTitle());
        }
        // Each bind installs a new listener that captures this link, so a reused view reports only
        // the most recently bound link.
        this.titleText.setOnClickListener(it -> onLinkClick(this, theLink, it));
        // GONE rather than INVISIBLE, so the divider takes no space when the link has no margin.
        if (theLink.getHasMargin()) {
            this.dividerView.setVisibility(View.VISIBLE);
        } else {
            this.dividerView.setVisibility(View.GONE);
        }
        // The listener reads delegateRef only when tapped, so storing the delegate after setting
        // the listener still covers every tap once bind returns.
        this.delegateRef = new WeakReference(theDelegate);
    }

    // The form Kotlin callers build it in code: no attribute set, no style
    public RecommendationLinkView(Context context) {
        // Mask 6 is 2 plus 4, so the masked constructor replaces both the attribute set and the
        // style with their defaults.
        this(context, null, 0, 6, null);
    }
}
