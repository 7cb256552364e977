/*
 * A cell showing either plain or styled text in one text view, which is looked up once at
 * construction.
 */
package app.dordavik.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.R;

public final class RichTextCellView extends ConstraintLayout {
    public TextView textView;

    public RichTextCellView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        inflate(context, R.layout.view_rich_text_cell, this);
        View textView = findViewById(R.id.text_view);
        Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
        this.textView = (TextView) textView;
    }

    // Bits 2 and 4 of the mask select the defaults for the attribute set and the style.
    public RichTextCellView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setRichText(String withText, SpannableStringBuilder attributedString) {
        // Plain text takes priority, and the styled builder is used only when withText is null.
        // When both are null the current text stays. For example, passing "Total" together with a
        // builder shows "Total" and ignores the builder.
        if (withText != null) {
            this.textView.setText(withText);
        } else if (attributedString != null) {
            // Passing the builder itself to setText keeps its spans, so the styling is rendered.
            this.textView.setText(attributedString);
        }
    }
}
