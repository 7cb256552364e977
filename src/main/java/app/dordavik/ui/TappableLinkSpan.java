/*
 * Clickable span for one FAQ link inside a TappableTextLayout's text. On click it reads the
 * layout's weakly held listener and forwards the link's target to it. The link's fields are tried
 * in a fixed order (FAQ identifier, URL, video, external action), and only the first non-null one
 * is reported.
 */
package app.dordavik.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import java.lang.ref.WeakReference;

import za.co.elrebex.triplogbookandroid.models.FAQItemLink;

public final class TappableLinkSpan extends ClickableSpan {
    public final FAQItemLink link;
    /**
     * The listener is looked up through the layout at click time, so a listener set after the
     * spans were made still receives the taps.
     */
    public final TappableTextLayout layout;

    public TappableLinkSpan(FAQItemLink link, TappableTextLayout layout) {
        this.link = link;
        this.layout = layout;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View widget) {
        // A link with both an identifier and a URL goes to onFaqTapped only, and the URL is not
        // reported.
        if (this.link.getIdentifier() != null) {
            // A null reference means setDelegate was never called on the layout, and a null
            // referent means the listener was collected; in both cases the tap is dropped without
            // a callback.
            WeakReference delegateRef = TappableTextLayout.getDelegateRef(this.layout);
            if (delegateRef != null) {
                FaqLinkListener faqLinkListener = (FaqLinkListener) delegateRef.get();
                if (faqLinkListener != null) {
                    faqLinkListener.onFaqTapped(this.link.getIdentifier());
                }
            }
        } else if (this.link.getUrl() != null) {
            WeakReference delegateRef = TappableTextLayout.getDelegateRef(this.layout);
            if (delegateRef != null) {
                FaqLinkListener faqLinkListener = (FaqLinkListener) delegateRef.get();
                if (faqLinkListener != null) {
                    faqLinkListener.onExternalLinkTapped(this.link.getUrl());
                }
            }
        } else if (this.link.getVideoIdentifier() != null) {
            WeakReference delegateRef = TappableTextLayout.getDelegateRef(this.layout);
            if (delegateRef != null) {
                FaqLinkListener faqLinkListener = (FaqLinkListener) delegateRef.get();
                if (faqLinkListener != null) {
                    faqLinkListener.onVideoTapped(this.link.getVideoIdentifier());
                }
            }
        } else if (this.link.getExternalAction() != null) {
            WeakReference delegateRef = TappableTextLayout.getDelegateRef(this.layout);
            if (delegateRef != null) {
                FaqLinkListener faqLinkListener = (FaqLinkListener) delegateRef.get();
                if (faqLinkListener != null) {
                    faqLinkListener.onExternalActionTapped(this.link.getExternalAction());
                }
            }
        }
    }
}
