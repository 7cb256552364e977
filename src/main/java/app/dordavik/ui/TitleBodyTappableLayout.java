/*
 * Title plus body layout in which only the body gets tappable link spans. showTitleAndBody sets
 * both texts and then calls setTapLinks, which reaches the body through getTextViewForTaps.
 */
package app.dordavik.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import za.co.elrebex.triplogbookandroid.R;

public final class TitleBodyTappableLayout extends TappableTextLayout {
    public TextView bodyText;
    public TextView titleText;

    public TitleBodyTappableLayout(Context context) { this(context, null, 0); }
    public TitleBodyTappableLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public TitleBodyTappableLayout(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        inflate(context, R.layout.view_tappable_title_body, this);
        this.titleText = (TextView) findViewById(R.id.title);
        this.bodyText = (TextView) findViewById(R.id.text);
    }

    /**
     * Plain body text wins over styled text. If both are null the body keeps its old text, and the
     * links are matched against whatever text is already there.
     */
    public final void showTitleAndBody(String title, String str, SpannableStringBuilder styledText, List list) {
        this.titleText.setText(title);
        if (str != null) {
            this.bodyText.setText(str);
        } else if (styledText != null) {
            this.bodyText.setText(styledText);
        }
        setTapLinks(list);
    }

    @Override
    public TextView getTextViewForTaps() {
        return this.bodyText;
    }
}
