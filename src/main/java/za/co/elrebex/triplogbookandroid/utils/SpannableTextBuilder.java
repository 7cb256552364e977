/*
 * Collects text-styling requests as spec objects in per-kind lists and turns them into Android
 * spans only when build runs. Each add method records the strings to style and whether only their
 * first occurrence or every occurrence is meant; when no strings are given, most add methods
 * capture the text as it is at that moment, so setText has to come first. build copies the text
 * into a SpannableStringBuilder and walks the lists in a fixed order (bold, absolute size, color,
 * images, relative size, typeface, underline). It hands each spec to a matching apply method,
 * which does a case-sensitive literal search.
 */
package za.co.elrebex.triplogbookandroid.utils;

import app.data.BoldSpanSpec;
import app.data.FontSizeSpanSpec;
import app.data.ForegroundColorSpanSpec;
import app.data.ImageSpanSpec;
import app.data.RelativeSizeSpanSpec;
import app.data.TypeFaceSpanSpec;
import app.data.UnderlineSpanSpec;

import app.device.DeviceHelper;

import typeface.TypefaceSpan;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SpannableTextBuilder {
    public final Context context;
    /**
     * build reads these lists in insertion order, and the builder never clears them, so reusing it
     * after build stacks new spans on top of the earlier ones.
     */
    public ArrayList<BoldSpanSpec> styleSpans = new ArrayList<>();
    public ArrayList<FontSizeSpanSpec> sizeSpans = new ArrayList<>();
    public ArrayList<ForegroundColorSpanSpec> colorSpans = new ArrayList<>();
    public ArrayList<ImageSpanSpec> imageSpans = new ArrayList<>();
    public ArrayList<RelativeSizeSpanSpec> relativeSizeSpans = new ArrayList<>();
    public ArrayList<TypeFaceSpanSpec> typefaceSpans = new ArrayList<>();
    public ArrayList<UnderlineSpanSpec> underlineSpans = new ArrayList<>();
    /**
     * Null until setText; build and the whole-text fallbacks in the add methods both read it.
     */
    public String text;

    public SpannableTextBuilder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Spans on the first match use flag 18 (SPAN_INCLUSIVE_INCLUSIVE), which stretches the span
     * over text inserted at its ends; spans on every match use 33 (SPAN_EXCLUSIVE_EXCLUSIVE). A
     * new ForegroundColorSpan is made for each match because a single span object covers only one
     * range.
     */
    public final void applyColor(int color, List<String> list, boolean justFirstCase, SpannableStringBuilder spannableStringBuilder) {
        boolean found;
        for (String str : list) {
            // Empty strings are skipped: indexOf of "" returns searchFrom itself, so searchFrom
            // would never advance and the do-while below would never end.
            if (str.length() > 0) {
                if (justFirstCase) {
                    int index = StringsKt.indexOf(spannableStringBuilder, str, 0, false);
                    if (index != -1) {
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), index, str.length() + index, 18);
                    }
                } else {
                    // Matches do not overlap: searching "aa" in "aaaa" finds 0 and moves
                    // searchFrom to 2, then finds 2 and moves it to 4, then gets -1 and stops,
                    // giving two spans.
                    int searchFrom = 0;
                    do {
                        int matchIndex = StringsKt.indexOf(spannableStringBuilder, str, searchFrom, false);
                        if (matchIndex != -1) {
                            searchFrom = matchIndex + str.length();
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(color), matchIndex, searchFrom, 33);
                            found = true;
                        } else {
                            found = false;
                        }
                    } while (found);
                }
            }
        }
    }

    /**
     * Each match is drawn as the drawable, aligned on the text baseline (ImageSpan alignment 1 is
     * ALIGN_BASELINE), in place of its characters, which stay in the text. Every match shares the
     * same Drawable, whose bounds build has already set.
     */
    public final void applyImage(Drawable drawable, List<String> list, boolean justFirstCase, SpannableStringBuilder spannableStringBuilder) {
        boolean found;
        for (String str : list) {
            if (str.length() > 0) {
                if (justFirstCase) {
                    int index = StringsKt.indexOf(spannableStringBuilder, str, 0, false);
                    if (index != -1) {
                        spannableStringBuilder.setSpan(new ImageSpan(drawable, 1), index, str.length() + index, 18);
                    }
                } else {
                    int searchFrom = 0;
                    do {
                        int matchIndex = StringsKt.indexOf(spannableStringBuilder, str, searchFrom, false);
                        if (matchIndex != -1) {
                            searchFrom = matchIndex + str.length();
                            spannableStringBuilder.setSpan(new ImageSpan(drawable, 1), matchIndex, searchFrom, 33);
                            found = true;
                        } else {
                            found = false;
                        }
                    } while (found);
                }
            }
        }
    }

    /**
     * Scales the text size of each match by multiplyBy; for example, 1.25f from addHeading turns
     * 16sp text into 20sp.
     */
    public final void applyRelativeSize(float multiplyBy, List<String> list, boolean justFirstCase, SpannableStringBuilder spannableStringBuilder) {
        boolean found;
        for (String str : list) {
            if (str.length() > 0) {
                if (justFirstCase) {
                    int index = StringsKt.indexOf(spannableStringBuilder, str, 0, false);
                    if (index != -1) {
                        spannableStringBuilder.setSpan(new RelativeSizeSpan(multiplyBy), index, str.length() + index, 18);
                    }
                } else {
                    int searchFrom = 0;
                    do {
                        int matchIndex = StringsKt.indexOf(spannableStringBuilder, str, searchFrom, false);
                        if (matchIndex != -1) {
                            searchFrom = matchIndex + str.length();
                            spannableStringBuilder.setSpan(new RelativeSizeSpan(multiplyBy), matchIndex, searchFrom, 33);
                            found = true;
                        } else {
                            found = false;
                        }
                    } while (found);
                }
            }
        }
    }

    /**
     * style is a Typeface style constant, and build always passes 1 (Typeface.BOLD). Both branches
     * here use flag 18.
     */
    public final void applyStyle(int style, List<String> list, boolean justFirstCase, SpannableStringBuilder spannableStringBuilder) {
        boolean found;
        for (String str : list) {
            if (str.length() > 0) {
                if (justFirstCase) {
                    int index = StringsKt.indexOf(spannableStringBuilder, str, 0, false);
                    if (index != -1) {
                        spannableStringBuilder.setSpan(new StyleSpan(style), index, str.length() + index, 18);
                    }
                } else {
                    int searchFrom = 0;
                    do {
                        int matchIndex = StringsKt.indexOf(spannableStringBuilder, str, searchFrom, false);
                        if (matchIndex != -1) {
                            searchFrom = matchIndex + str.length();
                            spannableStringBuilder.setSpan(new StyleSpan(style), matchIndex, searchFrom, 18);
                            found = true;
                        } else {
                            found = false;
                        }
                    } while (found);
                }
            }
        }
    }

    /**
     * The font is loaded and combined with typefaceStyle once per call, and every match shares the
     * result; style 0 is Typeface.NORMAL. ResourcesCompat.getFont throws for an unknown resource
     * id, and build's catch turns that into an error string. Both branches use flag 33.
     */
    public final void applyTypeface(int fontResId, int typefaceStyle, List<String> list, boolean justFirstCase, SpannableStringBuilder spannableStringBuilder) {
        boolean found;
        Typeface typeface = Typeface.create(ResourcesCompat.getFont(this.context, fontResId), typefaceStyle);
        for (String str : list) {
            if (str.length() > 0) {
                if (justFirstCase) {
                    int index = StringsKt.indexOf(spannableStringBuilder, str, 0, false);
                    if (index != -1) {
                        spannableStringBuilder.setSpan(new TypefaceSpan(typeface), index, str.length() + index, 33);
                    }
                } else {
                    int searchFrom = 0;
                    do {
                        int matchIndex = StringsKt.indexOf(spannableStringBuilder, str, searchFrom, false);
                        if (matchIndex != -1) {
                            searchFrom = matchIndex + str.length();
                            spannableStringBuilder.setSpan(new TypefaceSpan(typeface), matchIndex, searchFrom, 33);
                            found = true;
                        } else {
                            found = false;
                        }
                    } while (found);
                }
            }
        }
    }

    // Default-argument bridges: each set bit of the mask selects the default for that parameter.
    public static SpannableTextBuilder addAbsoluteSize$default(SpannableTextBuilder spannableTextBuilder, float sizeDp, List list, boolean justFirstCase, int mask, Object obj) {
        return spannableTextBuilder.addAbsoluteSize(sizeDp, (mask & 2) != 0 ? null : list, (mask & 4) != 0 ? false : justFirstCase);
    }

    public static SpannableTextBuilder addColor$default(SpannableTextBuilder spannableTextBuilder, int colorResId, List list, boolean justFirstCase, int mask, Object obj) {
        return spannableTextBuilder.addColor(colorResId, (mask & 2) != 0 ? null : list, (mask & 4) != 0 ? false : justFirstCase);
    }

    public static SpannableTextBuilder addPlaceholder$default(SpannableTextBuilder spannableTextBuilder, String placeHolderText, int imageResourceId, int imageWidthPx, int imageHeightPx, boolean justFirstCase, int mask, Object obj) {
        // Bit 16 stands for the fifth argument, justFirstCase, and its default here is true, while
        // the other bridges default it to false.
        return spannableTextBuilder.addPlaceholder(placeHolderText, imageResourceId, imageWidthPx, imageHeightPx, (mask & 16) != 0 ? true : justFirstCase);
    }

    public static SpannableTextBuilder addRelativeSize$default(SpannableTextBuilder spannableTextBuilder, float sizeSp, List list, boolean justFirstCase, int mask, Object obj) {
        return spannableTextBuilder.addRelativeSize(sizeSp, (mask & 2) != 0 ? null : list, (mask & 4) != 0 ? false : justFirstCase);
    }

    public static SpannableTextBuilder addRelativeSizeDefault$default(SpannableTextBuilder spannableTextBuilder, float multiplyBy, List list, boolean justFirstCase, int mask, Object obj) {
        return spannableTextBuilder.addRelativeSizeDefault(multiplyBy, (mask & 2) != 0 ? null : list, (mask & 4) != 0 ? false : justFirstCase);
    }

    public static SpannableTextBuilder addStyle$default(SpannableTextBuilder spannableTextBuilder, List list, boolean justFirstCase, int mask, Object obj) {
        return spannableTextBuilder.addStyle(list, (mask & 2) != 0 ? false : justFirstCase);
    }

    public static SpannableTextBuilder addTypeface$default(SpannableTextBuilder spannableTextBuilder, int fontResId, int typefaceStyle, List list, boolean justFirstCase, int mask, Object obj) {
        // Bit 2 resets typefaceStyle to 0, bit 4 sets the list to null and bit 8 sets
        // justFirstCase to false; fontResId has no default.
        return spannableTextBuilder.addTypeface(fontResId, (mask & 2) != 0 ? 0 : typefaceStyle, (mask & 4) != 0 ? null : list, (mask & 8) != 0 ? false : justFirstCase);
    }

    // The bridges' forms with every default taken: the span covers the whole current text.
    public final SpannableTextBuilder addColor(int colorResId) {
        // Mask 6 is bits 2 and 4 together.
        return addColor$default(this, colorResId, null, false, 6, null);
    }

    public final SpannableTextBuilder addTypeface(int fontResId) {
        // Mask 14 is bits 2, 4 and 8, so style, list and flag all take their defaults.
        return addTypeface$default(this, fontResId, 0, null, false, 14, null);
    }

    public final SpannableTextBuilder addRelativeSize(int sizeSp) {
        // The int size widens to float through the bridge and the spec goes into sizeSpans, not
        // relativeSizeSpans.
        return addRelativeSize$default(this, sizeSp, null, false, 6, null);
    }

    /**
     * Stores the size in the first float with 0 in the second. A null or empty list becomes a
     * one-element list holding the current text, or "" when text is null; the apply methods skip
     * "", so such a spec styles nothing.
     */
    public final SpannableTextBuilder addAbsoluteSize(float sizeDp, List<String> list, boolean justFirstCase) {
        ArrayList<FontSizeSpanSpec> sizeSpanSpecs = this.sizeSpans;
        if (list == null || list.isEmpty()) {
            String currentText = this.text;
            list = CollectionsKt.listOf(currentText != null ? currentText : "");
        }
        sizeSpanSpecs.add(new FontSizeSpanSpec(sizeDp, 0.0f, list, justFirstCase));
        return this;
    }

    // The forms Kotlin callers use with the default arguments: every occurrence.
    public final SpannableTextBuilder addColor(int colorResId, List<String> list) {
        return addColor(colorResId, list, false);
    }

    public final SpannableTextBuilder addStyle(List<String> list) {
        return addStyle(list, false);
    }

    public final SpannableTextBuilder addColor(int colorResId, List<String> list, boolean justFirstCase) {
        ArrayList<ForegroundColorSpanSpec> colorSpanSpecs = this.colorSpans;
        // The color resource is resolved to an int here, so a missing resource throws from this
        // call rather than from build.
        int color = ContextCompat.getColor(this.context, colorResId);
        if (list == null || list.isEmpty()) {
            String currentText = this.text;
            list = CollectionsKt.listOf(currentText != null ? currentText : "");
        }
        colorSpanSpecs.add(new ForegroundColorSpanSpec(color, list, justFirstCase));
        return this;
    }

    /**
     * Each string gets two specs, bold and 1.25x size, both applied to the first occurrence only.
     * An empty list adds specs that style nothing, since there is no whole-text fallback here.
     */
    public final SpannableTextBuilder addHeading(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "toStrings");
        this.styleSpans.add(new BoldSpanSpec(list, true));
        this.relativeSizeSpans.add(new RelativeSizeSpanSpec(list, 1.25f, true));
        return this;
    }

    // The form Kotlin callers use with the default: the first occurrence only.
    public final SpannableTextBuilder addPlaceholder(String placeHolderText, int imageResourceId, int imageWidthPx, int imageHeightPx) {
        return addPlaceholder(placeHolderText, imageResourceId, imageWidthPx, imageHeightPx, true);
    }

    public final SpannableTextBuilder addPlaceholder(String placeHolderText, int imageResourceId, int imageWidthPx, int imageHeightPx, boolean justFirstCase) {
        Intrinsics.checkNotNullParameter(placeHolderText, "placeHolderText");
        // Only records the request; during build the drawable is loaded, sized to imageWidthPx by
        // imageHeightPx and placed over placeHolderText.
        this.imageSpans.add(new ImageSpanSpec(placeHolderText, imageResourceId, imageWidthPx, imageHeightPx, justFirstCase));
        return this;
    }

    /**
     * Like addAbsoluteSize, except the value goes in the second float with 0 in the first; for
     * example, sizeSp 20 is stored as 0.0f, 20.0f.
     */
    public final SpannableTextBuilder addRelativeSize(float sizeSp, List<String> list, boolean justFirstCase) {
        ArrayList<FontSizeSpanSpec> sizeSpanSpecs = this.sizeSpans;
        if (list == null || list.isEmpty()) {
            String currentText = this.text;
            list = CollectionsKt.listOf(currentText != null ? currentText : "");
        }
        sizeSpanSpecs.add(new FontSizeSpanSpec(0.0f, sizeSp, list, justFirstCase));
        return this;
    }

    public final SpannableTextBuilder addRelativeSizeDefault(float multiplyBy, List<String> list, boolean justFirstCase) {
        ArrayList<RelativeSizeSpanSpec> relativeSizeSpanSpecs = this.relativeSizeSpans;
        if (list == null || list.isEmpty()) {
            String currentText = this.text;
            list = CollectionsKt.listOf(currentText != null ? currentText : "");
        }
        relativeSizeSpanSpecs.add(new RelativeSizeSpanSpec(list, multiplyBy, true));
        return this;
    }

    public final SpannableTextBuilder addStyle(List<String> list, boolean justFirstCase) {
        Intrinsics.checkNotNullParameter(list, "toStrings");
        // Rejects a null list; an empty list records a spec with nothing to bold.
        this.styleSpans.add(new BoldSpanSpec(list, justFirstCase));
        return this;
    }

    public final SpannableTextBuilder addTypeface(int typeFaceResourceId, int typeFaceStyle, List<String> typeFaceStrings, boolean typeFaceIsJustFirstCase) {
        ArrayList<TypeFaceSpanSpec> typefaceSpanSpecs = this.typefaceSpans;
        if (typeFaceStrings == null || typeFaceStrings.isEmpty()) {
            String currentText = this.text;
            typeFaceStrings = CollectionsKt.listOf(currentText != null ? currentText : "");
        }
        // Only the resource id is kept; applyTypeface loads the font during build.
        typefaceSpanSpecs.add(new TypeFaceSpanSpec(typeFaceResourceId, typeFaceStyle, typeFaceStrings, typeFaceIsJustFirstCase));
        return this;
    }

    /**
     * addTypeface with its default: every case of each string gets the font.
     */
    public final SpannableTextBuilder applyFont(int fontResId, int typefaceStyle, List<String> list) {
        return addTypeface(fontResId, typefaceStyle, list, false);
    }

    public final SpannableTextBuilder addUnderline(List<String> list, boolean justFirstCase) {
        Intrinsics.checkNotNullParameter(list, "toStrings");
        // No whole-text fallback: the list must name the strings to underline.
        this.underlineSpans.add(new UnderlineSpanSpec(list, justFirstCase));
        return this;
    }

    public final SpannableTextBuilder applyAttributes(ProjectUtils.SpannableTextAttributes spannableTextAttributes) {
        Intrinsics.checkNotNullParameter(spannableTextAttributes, "fromSpannableStringAttributes");
        // All three attributes cover the whole current text, so setText must run first. Mask 12 on
        // addTypeface keeps the passed style 0 and defaults only the list and flag, while mask 6
        // on the other two defaults their list and flag.
        addTypeface$default(this, spannableTextAttributes.getFontResourceId(), 0, null, false, 12, null);
        addAbsoluteSize$default(this, spannableTextAttributes.getTextSizeDp(), null, false, 6, null);
        addColor$default(this, spannableTextAttributes.getColorResourceId(), null, false, 6, null);
        return this;
    }

    public final SpannableStringBuilder build() {
        try {
            // A null text makes this constructor throw, and the catch below returns the exception
            // text instead.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.text);
            ArrayList<BoldSpanSpec> styleSpanSpecs = this.styleSpans;
            if (!styleSpanSpecs.isEmpty()) {
                for (BoldSpanSpec boldSpanSpec : styleSpanSpecs) {
                    applyStyle(1, boldSpanSpec.getBoldStrings(), boldSpanSpec.isBoldJustFirstCase(), spannableStringBuilder);
                }
            }
            ArrayList<FontSizeSpanSpec> sizeSpanSpecs = this.sizeSpans;
            if (!sizeSpanSpecs.isEmpty()) {
                for (FontSizeSpanSpec fontSizeSpanSpec : sizeSpanSpecs) {
                    // A zero SP size selects the dp path, which converts the DP size with
                    // dpToPxInt; otherwise the SP size goes through spToPx and is truncated to
                    // int. The span holds pixels (dip false), and applySpan copies it for each
                    // match.
                    applySpan(new AbsoluteSizeSpan(fontSizeSpanSpec.getFontSizeSP() == 0.0f ? DeviceHelper.instance.dpToPxInt(fontSizeSpanSpec.getFontSizeDP(), this.context) : (int) DeviceHelper.instance.spToPx(fontSizeSpanSpec.getFontSizeSP(), this.context), false), fontSizeSpanSpec.getFontSizeSPStrings(), fontSizeSpanSpec.isFontSizeSPJustFirstCase(), spannableStringBuilder);
                }
            }
            ArrayList<ForegroundColorSpanSpec> colorSpanSpecs = this.colorSpans;
            if (!colorSpanSpecs.isEmpty()) {
                for (ForegroundColorSpanSpec foregroundColorSpanSpec : colorSpanSpecs) {
                    applyColor(foregroundColorSpanSpec.getForegroundColor(), foregroundColorSpanSpec.getForegroundColorStrings(), foregroundColorSpanSpec.isForegroundColorJustFirstCase(), spannableStringBuilder);
                }
            }
            ArrayList<ImageSpanSpec> imageSpanSpecs = this.imageSpans;
            if (!imageSpanSpecs.isEmpty()) {
                for (ImageSpanSpec imageSpanSpec : imageSpanSpecs) {
                    // When getDrawable returns null the placeholder is skipped and its text stays
                    // visible.
                    Drawable drawable = ContextCompat.getDrawable(this.context.getApplicationContext(), imageSpanSpec.getImageResourceId());
                    if (drawable != null) {
                        // Bounds have to be set before ImageSpan can draw the drawable; width and
                        // height are taken as pixels.
                        drawable.setBounds(0, 0, imageSpanSpec.getImageWidthPx(), imageSpanSpec.getImageHeightPx());
                        applyImage(drawable, CollectionsKt.listOf(imageSpanSpec.getImagePlaceHolderText()), imageSpanSpec.isImageJustFirstCase(), spannableStringBuilder);
                    }
                }
            }
            ArrayList<RelativeSizeSpanSpec> relativeSizeSpanSpecs = this.relativeSizeSpans;
            if (!relativeSizeSpanSpecs.isEmpty()) {
                for (RelativeSizeSpanSpec relativeSizeSpanSpec : relativeSizeSpanSpecs) {
                    applyRelativeSize(relativeSizeSpanSpec.getRelativeSizeMultiplyBy(), relativeSizeSpanSpec.getRelativeSizeStrings(), relativeSizeSpanSpec.isRelativeSizeJustFirstCase(), spannableStringBuilder);
                }
            }
            ArrayList<TypeFaceSpanSpec> typefaceSpanSpecs = this.typefaceSpans;
            if (!typefaceSpanSpecs.isEmpty()) {
                for (TypeFaceSpanSpec typeFaceSpanSpec : typefaceSpanSpecs) {
                    applyTypeface(typeFaceSpanSpec.getTypefaceResourceId(), typeFaceSpanSpec.getTypeFaceStyle(), typeFaceSpanSpec.getTypeFaceStrings(), typeFaceSpanSpec.getTypefaceIsJustFirstCase(), spannableStringBuilder);
                }
            }
            ArrayList<UnderlineSpanSpec> underlineSpanSpecs = this.underlineSpans;
            if (!underlineSpanSpecs.isEmpty()) {
                for (UnderlineSpanSpec underlineSpanSpec : underlineSpanSpecs) {
                    applySpan(new UnderlineSpan(), underlineSpanSpec.getUnderlineStrings(), underlineSpanSpec.isUnderlineJustFirstCase(), spannableStringBuilder);
                }
            }
            return spannableStringBuilder;
        } catch (Exception e) {
            String message = e.getMessage();
            return new SpannableStringBuilder(message != null ? message : e.toString());
        }
    }

    /**
     * Each match gets its own copy of the span passed in. Callers create a fresh span per
     * spec.
     */
    public final void applySpan(Object span, List<String> list, boolean justFirstCase, SpannableStringBuilder spannableStringBuilder) {
        boolean found;
        // Same search loop as applyColor, including the skip of empty strings and the
        // non-overlapping matches.
        for (String str : list) {
            if (str.length() > 0) {
                if (justFirstCase) {
                    int index = StringsKt.indexOf(spannableStringBuilder, str, 0, false);
                    if (index != -1) {
                        spannableStringBuilder.setSpan(copySpan(span), index, str.length() + index, 18);
                    }
                } else {
                    int searchFrom = 0;
                    do {
                        int matchIndex = StringsKt.indexOf(spannableStringBuilder, str, searchFrom, false);
                        if (matchIndex != -1) {
                            searchFrom = matchIndex + str.length();
                            spannableStringBuilder.setSpan(copySpan(span), matchIndex, searchFrom, 33);
                            found = true;
                        } else {
                            found = false;
                        }
                    } while (found);
                }
            }
        }
    }

    /**
     * Returns a new span for the two types build passes to applySpan, so each match owns its span.
     * Any other type comes back as the same object, and setSpan would then move it to each later
     * match, leaving it only on the last one.
     */
    private static Object copySpan(Object span) {
        if (span instanceof AbsoluteSizeSpan) {
            AbsoluteSizeSpan sizeSpan = (AbsoluteSizeSpan) span;
            return new AbsoluteSizeSpan(sizeSpan.getSize(), sizeSpan.getDip());
        }
        if (span instanceof UnderlineSpan) {
            return new UnderlineSpan();
        }
        return span;
    }

    /**
     * Replaces the text but keeps every spec; whole-text specs added earlier still search for the
     * old text and match only where it still appears.
     */
    public final SpannableTextBuilder setText(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        this.text = str;
        return this;
    }

    // Styles of the whole current text, under the names the logging mode rows chain them by; call
    // setText first.
    public final SpannableTextBuilder setTextSize(float sizeDp) {
        return addAbsoluteSize(sizeDp, null, false);
    }

    public final SpannableTextBuilder setTextColor(int colorResId) {
        return addColor(colorResId, null, false);
    }

    public final SpannableTextBuilder setFont(int fontResId) {
        return addTypeface(fontResId, 0, null, false);
    }

    /**
     * The static forms the FAQ builders call, with the defaults mask after the arguments: a set
     * bit leaves that argument at addPlaceholder's (first occurrence only) or addStyle's (every
     * occurrence) default.
     */
    public static SpannableTextBuilder replaceWithImage(SpannableTextBuilder builder, String placeHolderText, int imageResourceId, int imageWidthPx, int imageHeightPx, boolean justFirstCase, int mask, Object marker) {
        return builder.addPlaceholder(placeHolderText, imageResourceId, imageWidthPx, imageHeightPx, (mask & 16) != 0 ? true : justFirstCase);
    }

    public static SpannableTextBuilder highlightPhrases(SpannableTextBuilder builder, List<String> list, boolean justFirstCase, int mask, Object marker) {
        // Bit 2 stands for justFirstCase, the second argument.
        return builder.addStyle(list, (mask & 2) != 0 ? false : justFirstCase);
    }
}
