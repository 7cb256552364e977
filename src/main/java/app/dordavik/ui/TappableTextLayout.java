/*
 * Base for layouts whose text holds tappable FAQ phrases. Subclasses name their text view by
 * overriding getTextViewForTaps, set its text, and then call setTapLinks, which wraps each phrase
 * in a TappableLinkSpan. Those spans later read the listener held here through getDelegateRef.
 */
package app.dordavik.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.text.StringsKt;

import za.co.elrebex.triplogbookandroid.models.FAQItemLink;

public abstract class TappableTextLayout extends ConstraintLayout {
    public List<FAQItemLink> links;
    public WeakReference<FaqLinkListener> delegateRef;

    public TappableTextLayout(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
    }

    /**
     * Static accessor the spans use to reach the listener; it returns null when no delegate was
     * set.
     */
    public static final WeakReference getDelegateRef(TappableTextLayout layout) {
        return layout.delegateRef;
    }

    public final void setDelegate(FaqLinkListener theDelegate) {
        this.delegateRef = new WeakReference<>(theDelegate);
    }

    /**
     * The default of null means there is no text to decorate, so setTapLinks only stores the
     * links.
     */
    public TextView getTextViewForTaps() { return null; }

    public final void setTapLinks(List<FAQItemLink> links) {
        this.links = links;
        TextView textViewForTaps = getTextViewForTaps();
        // Links are stored even when nothing is decorated: empty text, a null or empty link list,
        // or no text view all stop here.
        if (links == null || links.isEmpty() || textViewForTaps == null || textViewForTaps.getText() == null || textViewForTaps.getText().length() == 0) {
            return;
        }

        // When the text view already holds a builder it is reused, so spans are added in place;
        // otherwise the text is copied into a new one.
        SpannableStringBuilder spannableStringBuilder = textViewForTaps.getText() instanceof SpannableStringBuilder ? (SpannableStringBuilder) textViewForTaps.getText() : null;
        if (spannableStringBuilder == null) {
            spannableStringBuilder = new SpannableStringBuilder(textViewForTaps.getText());
        }

        // Each link's text is made clickable where it first appears in the view's text
        for (FAQItemLink fAQItemLink : links) {
            // Case-sensitive search from index 0, so two links with the same text both place their
            // span on the first occurrence.
            int start = StringsKt.indexOf(spannableStringBuilder, fAQItemLink.getText(), 0, false);
            if (start != -1) {
                // The span ends at start plus the phrase length, so a phrase "help" found at 10
                // covers 10 to 14; flag 18 is SPAN_INCLUSIVE_INCLUSIVE.
                spannableStringBuilder.setSpan(new TappableLinkSpan(fAQItemLink, this), start, fAQItemLink.getText().length() + start, 18);
            }
        }

        textViewForTaps.setText(spannableStringBuilder);
        textViewForTaps.setLinksClickable(true);
        // LinkMovementMethod is what routes touches on the text to its ClickableSpans.
        textViewForTaps.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
