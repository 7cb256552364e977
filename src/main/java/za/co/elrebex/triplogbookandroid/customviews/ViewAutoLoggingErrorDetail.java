/*
 * Rebuilds this layout from a list of auto-logging error items, adding one child per usable item
 * in list order. Image items become image cells looked up by drawable name, and text items become
 * rich-text cells. Text is styled from phrase lists chosen by the error's type: every occurrence
 * of each phrase is made bold, red or orange, and the first "To Fix This" is made bold. populate
 * clears the children first, so each call fully replaces the previous content.
 */
package za.co.elrebex.triplogbookandroid.customviews;

import androidx.core.content.ContextCompat;

import kotlin.text.StringsKt;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.dordavik.ui.ImageCellView;
import app.dordavik.ui.RichTextCellView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;


import kotlin.collections.CollectionsKt;

import typeface.TypefaceSpan;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.AutoLoggingError;
import za.co.elrebex.triplogbookandroid.models.AutoLoggingErrorItem;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils;

/* View to show detail of auto-logging error */
public final class ViewAutoLoggingErrorDetail extends LinearLayoutCompat {

    /* Constructor */
    public ViewAutoLoggingErrorDetail(Context context, AttributeSet attrs) {
        // Mask 4 makes defStyleAttr 0 and keeps attrs.
        this(context, attrs, 0, 4, null);
    }

    /* Constructor */
    public ViewAutoLoggingErrorDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /* Constructor multiplexing */
    public ViewAutoLoggingErrorDetail(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /* Populate item list */
    public final void populate(List items, AutoLoggingError error) {
        // The children are cleared before the checks, so a null or empty list, or a null error,
        // leaves the view empty rather than showing stale cells.
        this.removeAllViews();
        if (items != null && !((Collection)items).isEmpty() && error != null) {
            int position = 0;

            /* Item iterator */
            for (Object element : items) {
                // position only counts the items; if incrementing ever wrapped it negative, the
                // check below throws instead of carrying on.
                int nextPosition = position + 1;
                if (position < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                /* Resultant body */
                AutoLoggingErrorItem item = (AutoLoggingErrorItem)element;
                ProjectConstants.EnumAutoLoggingErrorItemType itemType = item.getItemType();
                // Switching on a null item type throws, so every item must carry a type.
                switch (itemType) {
                    case Image:
                        // An image item with no resource name, or with a name that resolves to no
                        // drawable id, adds nothing.
                        if (item.getItemImageResourceName() != null) {
                            ProjectUtils projectUtils = ProjectUtils.instance;
                            Context appContext = getContext().getApplicationContext();
                            Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");

                            /* Lookup image resource */
                            Integer imageResourceId = projectUtils.getDrawableId(appContext, item.getItemImageResourceName());
                            if (imageResourceId != null) {
                                /* Image cell */
                                ImageCellView cellView = new ImageCellView(this.getContext(), (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
                                cellView.setImage(imageResourceId);
                                this.addView(cellView);
                            }
                        }
                        break;
                    case Text:
                        if (item.getItemText() != null) {
                            String itemText = item.getItemText();
                            // The builder keeps the plain text unchanged; spans are layered on in
                            // the order bold, red, orange, then the fix heading.
                            SpannableStringBuilder strBuilder = new SpannableStringBuilder(itemText);

                            /* Loop through bold strings */
                            for (String boldText : AutoLoggingError.Companion.getBoldStrings(error.getType())) {
                                // Blank phrases are skipped; an empty phrase would match at the
                                // current index with length 0, so index would never advance and
                                // the loop would not end.
                                if (!StringsKt.isBlank(boldText)) {
                                    int index = 0;
                                    boolean searching = true;

                                    while (searching) {
                                        // The search is case-sensitive and starts at index. For
                                        // example, phrase "ab" in "ababx" matches at 0, resumes at
                                        // 2 and matches again at 2, then returns -1 from 4, so
                                        // matches never overlap.
                                        int start = StringsKt.indexOf(strBuilder, boldText, index, false);
                                        if (start == -1) {
                                            searching = false;
                                        } else {
                                            index = boldText.length() + start;
                                            // A new bold typeface is created from the bundled bold
                                            // font for every match.
                                            Typeface typeface = Typeface.create(ResourcesCompat.getFont(this.getContext(), R.font.open_sans_bold), 0);
                                            strBuilder.setSpan(new TypefaceSpan(typeface), start, index, 33);
                                        }
                                    }
                                }
                            }

                            /* Loop through red strings */
                            for (String redText : AutoLoggingError.Companion.getRedStrings(error.getType())) {
                                // Same scan as the bold loop, but each match gets a red foreground
                                // color.
                                if (!StringsKt.isBlank(redText)) {
                                    int i = 0;
                                    boolean searching = true;

                                    while (searching) {
                                        int start = StringsKt.indexOf(strBuilder, redText, i, false);
                                        if (start == -1) {
                                            searching = false;
                                        } else {
                                            i = redText.length() + start;
                                            int color = ContextCompat.getColor(this.getContext(), R.color.colorRed);
                                            strBuilder.setSpan(new ForegroundColorSpan(color), start, i, 33);
                                        }
                                    }
                                }
                            }

                            /* Loop through orange strings */
                            for (String orangeText : AutoLoggingError.Companion.getOrangeStrings(error.getType())) {
                                // Same scan again for orange phrases; text matched by both a red
                                // and an orange phrase carries both color spans.
                                if (!StringsKt.isBlank(orangeText)) {
                                    int j = 0;
                                    boolean searching = true;

                                    while (searching) {
                                        int start = StringsKt.indexOf(strBuilder, orangeText, j, false);
                                        if (start == -1) {
                                            searching = false;
                                        } else {
                                            j = orangeText.length() + start;
                                            int color = ContextCompat.getColor(this.getContext(), R.color.colorOrange);
                                            strBuilder.setSpan(new ForegroundColorSpan(color), start, j, 33);
                                        }
                                    }
                                }
                            }

                            /* Bold "To Fix This" */
                            int fixIndex = StringsKt.indexOf(strBuilder, "To Fix This", 0, false);
                            // Only the first occurrence is bolded; 11 is the length of "To Fix
                            // This", so the span covers exactly that phrase.
                            if (fixIndex != -1) {
                                Typeface typeface = Typeface.create(ResourcesCompat.getFont(this.getContext(), R.font.open_sans_bold), 0);
                                strBuilder.setSpan(new TypefaceSpan(typeface), fixIndex, fixIndex + 11, 33);
                            }

                            /* Rich text cell */
                            RichTextCellView richTextCell = new RichTextCellView(this.getContext(), (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
                            richTextCell.setRichText(null, strBuilder);
                            this.addView(richTextCell);
                        }
                        break;
                    // Item types other than Image and Text add no view.
                    default:
                        break;
                }

                position = nextPosition;
            }

        }
    }
}
