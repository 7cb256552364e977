/*
 * Models one cell of a grid: two axis identifiers, an order, an item type, a main value and a
 * split value (each given as plain text or as styled text with a report-input list), text
 * attributes for each part, optional borders with a draw order, a size and a total flag. The
 * measure method reads the texts and attributes, measures each part through DeviceHelper, and
 * replaces itemSize with the padded sum of both parts. Two helpers fill in defaults from bit masks
 * before they delegate: measureWithDefaults and the masked constructor. equals and hashCode cover
 * all twenty fields, including the mutable itemSize, so calling measure can change an item's hash.
 */
package app.model2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;

import app.device.DeviceHelper;
import app.view.ViewSize;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.res.ResourcesCompat;
import kotlin.ranges.RangesKt;

/**
 * Fields up to isTotal's block are fixed at construction. The border fields, borderDrawOrder,
 * itemSize and isTotal are public and non-final, so any holder can reassign them.
 */
public final class CellGridItem {
    /**
     * Never null, because the constructor checks it. It is the first field that hashCode and
     * equals use.
     */
    public final String itemAxisLeftDownIdentifier;
    public final String itemAxisTopRightIdentifier;
    public final int order;
    public final ProjectConstants.EnumCellCollectionViewGridItemType itemType;
    public final AxisItemTextAttributes textAttributesValue;
    public final AxisItemTextAttributes textAttributesValueSplit;
    /**
     * When this is non-null, measure uses it and ignores valueAttributed.
     */
    public final String value;
    public final SpannableStringBuilder valueAttributed;
    public final java.util.List valueAttributedReportInput;
    public final SpannableStringBuilder valueAttributedSplit;
    public final java.util.List valueAttributedSplitReportInput;
    /**
     * Takes precedence over valueAttributedSplit in measure, the same way value does over
     * valueAttributed.
     */
    public final String valueSplit;
    public java.util.List borderDrawOrder;
    public CollectionViewItemBorder borderLeft;
    public CollectionViewItemBorder borderTop;
    public CollectionViewItemBorder borderRight;
    public CollectionViewItemBorder borderBottom;
    public CollectionViewItemBorder borderSplitItem;
    /**
     * Never null at construction. measure replaces it with a new ViewSize rather than changing the
     * existing one.
     */
    public ViewSize itemSize;
    public boolean isTotal;

    public CellGridItem(
        String itemAxisLeftDownIdentifier,
        String itemAxisTopRightIdentifier,
        int order,
        ProjectConstants.EnumCellCollectionViewGridItemType itemType,
        String value,
        String valueSplit,
        SpannableStringBuilder valueAttributed,
        java.util.List valueAttributedReportInput,
        SpannableStringBuilder valueAttributedSplit,
        java.util.List valueAttributedSplitReportInput,
        AxisItemTextAttributes textAttributesValue,
        AxisItemTextAttributes textAttributesValueSplit,
        java.util.List borderDrawOrder,
        CollectionViewItemBorder borderLeft,
        CollectionViewItemBorder borderTop,
        CollectionViewItemBorder borderRight,
        CollectionViewItemBorder borderBottom,
        CollectionViewItemBorder borderSplitItem,
        ViewSize itemSize,
        boolean isTotal
    ) {
        // Only the two identifiers, itemType and itemSize are checked here. Every other argument
        // may be null, and the later methods guard against that.
        Intrinsics.checkNotNullParameter(itemAxisLeftDownIdentifier, "itemAxisLeftDownIdentifier");
        Intrinsics.checkNotNullParameter(itemAxisTopRightIdentifier, "itemAxisTopRightIdentifier");
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        Intrinsics.checkNotNullParameter(itemSize, "itemSize");
        this.itemAxisLeftDownIdentifier = itemAxisLeftDownIdentifier;
        this.itemAxisTopRightIdentifier = itemAxisTopRightIdentifier;
        this.order = order;
        this.itemType = itemType;
        this.value = value;
        this.valueSplit = valueSplit;
        this.valueAttributed = valueAttributed;
        this.valueAttributedReportInput = valueAttributedReportInput;
        this.valueAttributedSplit = valueAttributedSplit;
        this.valueAttributedSplitReportInput = valueAttributedSplitReportInput;
        this.textAttributesValue = textAttributesValue;
        this.textAttributesValueSplit = textAttributesValueSplit;
        this.borderDrawOrder = borderDrawOrder;
        this.borderLeft = borderLeft;
        this.borderTop = borderTop;
        this.borderRight = borderRight;
        this.borderBottom = borderBottom;
        this.borderSplitItem = borderSplitItem;
        this.itemSize = itemSize;
        this.isTotal = isTotal;
    }

    // Bits set in mask replace the matching trailing arguments with their defaults.
    public CellGridItem(
        String itemAxisLeftDownIdentifier,
        String itemAxisTopRightIdentifier,
        int order,
        ProjectConstants.EnumCellCollectionViewGridItemType itemType,
        String value,
        String valueSplit,
        SpannableStringBuilder valueAttributed,
        java.util.List valueAttributedReportInput,
        SpannableStringBuilder valueAttributedSplit,
        java.util.List valueAttributedSplitReportInput,
        AxisItemTextAttributes textAttributesValue,
        AxisItemTextAttributes textAttributesValueSplit,
        java.util.List borderDrawOrder,
        CollectionViewItemBorder borderLeft,
        CollectionViewItemBorder borderTop,
        CollectionViewItemBorder borderRight,
        CollectionViewItemBorder borderBottom,
        CollectionViewItemBorder borderSplitItem,
        ViewSize itemSize,
        boolean isTotal,
        int mask,
        DefaultConstructorMarker ignored
    ) {
        // Bit n of mask stands for the argument at zero-based position n, so only positions 12 to
        // 19 (0x1000 to 0x80000) can be defaulted. The first twelve arguments always pass through.
        // For example, mask 0xC0000 gives itemSize = ViewSize.Companion.empty() and isTotal =
        // false, whatever was passed for them.
        this(
            itemAxisLeftDownIdentifier,
            itemAxisTopRightIdentifier,
            order,
            itemType,
            value,
            valueSplit,
            valueAttributed,
            valueAttributedReportInput,
            valueAttributedSplit,
            valueAttributedSplitReportInput,
            textAttributesValue,
            textAttributesValueSplit,
            (mask & 0x1000) != 0 ? null : borderDrawOrder,
            (mask & 0x2000) != 0 ? null : borderLeft,
            (mask & 0x4000) != 0 ? null : borderTop,
            (mask & 0x8000) != 0 ? null : borderRight,
            (mask & 0x10000) != 0 ? null : borderBottom,
            (mask & 0x20000) != 0 ? null : borderSplitItem,
            (mask & 0x40000) != 0 ? ViewSize.Companion.empty() : itemSize,
            (mask & 0x80000) != 0 ? false : isTotal
        );
    }

    public String toString() {
        // Logs show the label CellCollectionViewGridItem, not the class name, so search for that
        // label.
        return "CellCollectionViewGridItem(itemAxisLeftDownIdentifier=" + itemAxisLeftDownIdentifier
            + ", itemAxisTopRightIdentifier=" + itemAxisTopRightIdentifier + ", order=" + order
            + ", itemType=" + itemType + ", value=" + value + ", valueSplit=" + valueSplit
            + ", valueAttributed=" + valueAttributed
            + ", valueAttributedReportInput=" + valueAttributedReportInput
            + ", valueAttributedSplit=" + valueAttributedSplit
            + ", valueAttributedSplitReportInput=" + valueAttributedSplitReportInput
            + ", textAttributesValue=" + textAttributesValue
            + ", textAttributesValueSplit=" + textAttributesValueSplit
            + ", borderDrawOrder=" + borderDrawOrder + ", borderLeft=" + borderLeft
            + ", borderTop=" + borderTop + ", borderRight=" + borderRight
            + ", borderBottom=" + borderBottom + ", borderSplitItem=" + borderSplitItem
            + ", itemSize=" + itemSize + ", isTotal=" + isTotal + ")";
    }

    public int hashCode() {
        // Folds each field with the multiplier 31, in the same order that equals compares them. A
        // null optional field adds 0. The four fields checked by the constructor are dereferenced
        // without a null test. When you add a field, add it here and in equals together.
        int result = itemAxisLeftDownIdentifier.hashCode();
        result = result * 31 + itemAxisTopRightIdentifier.hashCode();
        result = result * 31 + Integer.hashCode(order);
        result = result * 31 + itemType.hashCode();
        result = result * 31 + (value == null ? 0 : value.hashCode());
        result = result * 31 + (valueSplit == null ? 0 : valueSplit.hashCode());
        result = result * 31 + (valueAttributed == null ? 0 : valueAttributed.hashCode());
        result = result * 31 + (valueAttributedReportInput == null ? 0 : valueAttributedReportInput.hashCode());
        result = result * 31 + (valueAttributedSplit == null ? 0 : valueAttributedSplit.hashCode());
        result = result * 31 + (valueAttributedSplitReportInput == null ? 0 : valueAttributedSplitReportInput.hashCode());
        result = result * 31 + (textAttributesValue == null ? 0 : textAttributesValue.hashCode());
        result = result * 31 + (textAttributesValueSplit == null ? 0 : textAttributesValueSplit.hashCode());
        result = result * 31 + (borderDrawOrder == null ? 0 : borderDrawOrder.hashCode());
        result = result * 31 + (borderLeft == null ? 0 : borderLeft.hashCode());
        result = result * 31 + (borderTop == null ? 0 : borderTop.hashCode());
        result = result * 31 + (borderRight == null ? 0 : borderRight.hashCode());
        result = result * 31 + (borderBottom == null ? 0 : borderBottom.hashCode());
        result = result * 31 + (borderSplitItem != null ? borderSplitItem.hashCode() : 0);
        result = result * 31 + itemSize.hashCode();
        return result * 31 + Boolean.hashCode(isTotal);
    }

    /**
     * Compares field by field and returns at the first mismatch. Intrinsics.areEqual is a
     * null-safe equals, so two null optional fields count as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CellGridItem)) {
            return false;
        }
        CellGridItem otherItem = (CellGridItem) other;
        if (!Intrinsics.areEqual(this.itemAxisLeftDownIdentifier, otherItem.itemAxisLeftDownIdentifier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemAxisTopRightIdentifier, otherItem.itemAxisTopRightIdentifier)) {
            return false;
        }
        if (this.order != otherItem.order) {
            return false;
        }
        // itemType is compared by reference, not with equals.
        if (this.itemType != otherItem.itemType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, otherItem.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.valueSplit, otherItem.valueSplit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.valueAttributed, otherItem.valueAttributed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.valueAttributedReportInput, otherItem.valueAttributedReportInput)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.valueAttributedSplit, otherItem.valueAttributedSplit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.valueAttributedSplitReportInput, otherItem.valueAttributedSplitReportInput)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textAttributesValue, otherItem.textAttributesValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textAttributesValueSplit, otherItem.textAttributesValueSplit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.borderDrawOrder, otherItem.borderDrawOrder)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.borderLeft, otherItem.borderLeft)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.borderTop, otherItem.borderTop)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.borderRight, otherItem.borderRight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.borderBottom, otherItem.borderBottom)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.borderSplitItem, otherItem.borderSplitItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemSize, otherItem.itemSize)) {
            return false;
        }
        return this.isTotal == otherItem.isTotal;
    }

    // Bits set in mask select the default maxWidth and paddings.
    public static void measureWithDefaults(
        CellGridItem target,
        Context context,
        int maxWidth,
        int horizontalPadding,
        int verticalPadding,
        int mask,
        Object ignored
    ) {
        // Bit 0x1 is the context slot and has no default, so only 0x2, 0x4 and 0x8 take effect.
        // For example, mask 0xE leads to measure(context, 1000, 0, 0). The last parameter is never
        // read.
        if ((mask & 0x2) != 0) {
            maxWidth = 1000;
        }
        if ((mask & 0x4) != 0) {
            horizontalPadding = 0;
        }
        if ((mask & 0x8) != 0) {
            verticalPadding = 0;
        }
        target.measure(context, maxWidth, horizontalPadding, verticalPadding);
    }

    public final String getItemAxisLeftDownIdentifier() {
        return this.itemAxisLeftDownIdentifier;
    }

    public final String getItemAxisTopRightIdentifier() {
        return this.itemAxisTopRightIdentifier;
    }

    public final ViewSize getItemSize() {
        return this.itemSize;
    }

    public final String getValue() {
        return this.value;
    }

    public final SpannableStringBuilder getValueAttributed() {
        return this.valueAttributed;
    }

    public final java.util.List getValueAttributedReportInput() {
        return this.valueAttributedReportInput;
    }

    public final SpannableStringBuilder getValueAttributedSplit() {
        return this.valueAttributedSplit;
    }

    public final java.util.List getValueAttributedSplitReportInput() {
        return this.valueAttributedSplitReportInput;
    }

    public final String getValueSplit() {
        return this.valueSplit;
    }

    public final boolean isTotal() {
        return this.isTotal;
    }

    // Sizes the value and its split part side by side and stores the result in itemSize.
    public final void measure(Context context, int maxWidth, int horizontalPadding, int verticalPadding) {
        // context must be non-null, because font loading needs it for every part that has text and
        // attributes.
        Intrinsics.checkNotNullParameter(context, "context");
        // A part with no text, or with text but no attributes, keeps this empty size.
        ViewSize valueSize = ViewSize.Companion.empty();
        ViewSize valueSplitSize = ViewSize.Companion.empty();
        String value = this.value;
        // If value is non-null but textAttributesValue is null, valueAttributed is not tried as a
        // fallback. The main part then stays empty.
        if (value != null) {
            AxisItemTextAttributes attributes = this.textAttributesValue;
            if (attributes != null) {
                DeviceHelper deviceHelper = DeviceHelper.INSTANCE;
                // Style 0 is Typeface.NORMAL. The font family comes from the attributes' font
                // name, and the size comes from getFontSizeDp.
                Typeface typeface = Typeface.create(ResourcesCompat.getFont(context, attributes.getFontName()), 0);
                Intrinsics.checkNotNullExpressionValue(typeface, "create(...)");
                valueSize = deviceHelper.measureTextSize(context, value, typeface, this.textAttributesValue.getFontSizeDp(), maxWidth, 1000);
            }
        } else {
            SpannableStringBuilder attributedValue = this.valueAttributed;
            if (attributedValue != null) {
                AxisItemTextAttributes attributes = this.textAttributesValue;
                if (attributes != null) {
                    DeviceHelper deviceHelper = DeviceHelper.INSTANCE;
                    Typeface typeface = Typeface.create(ResourcesCompat.getFont(context, attributes.getFontName()), 0);
                    Intrinsics.checkNotNullExpressionValue(typeface, "create(...)");
                    // Styled text goes through the span-aware measuring call. Plain text uses
                    // measureTextSize.
                    valueSize = deviceHelper.measureSpannedTextSize(context, attributedValue, typeface, this.textAttributesValue.getFontSizeDp(), maxWidth, 1000);
                }
            }
        }
        // The split part is measured on its own with textAttributesValueSplit, using the same
        // plain-before-styled precedence as the main part.
        String valueSplit = this.valueSplit;
        if (valueSplit != null) {
            AxisItemTextAttributes attributes = this.textAttributesValueSplit;
            if (attributes != null) {
                DeviceHelper deviceHelper = DeviceHelper.INSTANCE;
                Typeface typeface = Typeface.create(ResourcesCompat.getFont(context, attributes.getFontName()), 0);
                Intrinsics.checkNotNullExpressionValue(typeface, "create(...)");
                valueSplitSize = deviceHelper.measureTextSize(context, valueSplit, typeface, this.textAttributesValueSplit.getFontSizeDp(), maxWidth, 1000);
            }
        } else {
            SpannableStringBuilder attributedValueSplit = this.valueAttributedSplit;
            if (attributedValueSplit != null) {
                AxisItemTextAttributes attributes = this.textAttributesValueSplit;
                if (attributes != null) {
                    DeviceHelper deviceHelper = DeviceHelper.INSTANCE;
                    Typeface typeface = Typeface.create(ResourcesCompat.getFont(context, attributes.getFontName()), 0);
                    Intrinsics.checkNotNullExpressionValue(typeface, "create(...)");
                    valueSplitSize = deviceHelper.measureSpannedTextSize(context, attributedValueSplit, typeface, this.textAttributesValueSplit.getFontSizeDp(), maxWidth, 1000);
                }
            }
        }
        // Padding is added only to a part whose width is non-zero, so a missing part adds no
        // width. With a width of 80, no split and horizontalPadding 6, the result is 92. With a
        // split of width 40 as well, it is 92 + 52 = 144.
        if (valueSize.getWidth() != 0) {
            valueSize.setWidth(valueSize.getWidth() + (horizontalPadding * 2));
        }
        if (valueSplitSize.getWidth() != 0) {
            valueSplitSize.setWidth(valueSplitSize.getWidth() + (horizontalPadding * 2));
        }
        // The height is the taller of the two parts. With heights 20 and 16 and verticalPadding 4,
        // the result is 20 + 8 = 28. If both heights are 0, the height stays 0 and no padding is
        // added.
        int height = RangesKt.coerceAtLeast(valueSize.getHeight(), valueSplitSize.getHeight());
        if (height != 0) {
            height += verticalPadding * 2;
        }
        this.itemSize = new ViewSize(valueSize.getWidth() + valueSplitSize.getWidth(), height);
    }
}
