/*
 * Holds one item of a cell collection view axis: its type, identifier, order, plain and attributed
 * text, report input list, size, text attributes, four optional borders with a draw order, a total
 * flag, and an optional image with a tint. Items are built either by the main constructor or by
 * the bitmask constructor, which swaps in default values and then delegates to the main one.
 * Sorting depends only on the order field. compareByOrder backs orderComparator, which is the same
 * instance held by comparator and returned by getComparator() and Companion.getComparator().
 * Besides the public non-final fields itemType, image and imageTintColor, width and height can
 * also change after construction through their setters.
 */
package app.model2;

import android.text.SpannableStringBuilder;

import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

/**
 * Equality, hashing and toString cover all seventeen fields, so two items match only when every
 * field matches.
 */
public final class CellCollectionViewAxisItem {

    /** @noinspection unused*/
    public CellCollectionViewAxisItem(ProjectConstants.EnumCellCollectionViewAxisItemType type, String identifier, int order, String value, SpannableStringBuilder valueAttributed, List valueAttributedReportInput, int itemWidth, int itemHeight, AxisItemTextAttributes textAttributesValue, List borderDrawOrder, CollectionViewItemBorder borderLeft, CollectionViewItemBorder borderTop, CollectionViewItemBorder borderRight, CollectionViewItemBorder borderBottom, boolean isTotal, Integer image, Integer imageTintColor) {
        // Only type and identifier are checked here. A null for either throws before any field is
        // set, and every other reference argument may be null.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        this.itemType = type;
        this.identifier = identifier;
        this.order = order;
        this.value = value;
        this.valueAttributed = valueAttributed;
        this.valueAttributedReportInput = valueAttributedReportInput;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.textAttributesValue = textAttributesValue;
        this.borderDrawOrder = borderDrawOrder;
        this.borderLeft = borderLeft;
        this.borderTop = borderTop;
        this.borderRight = borderRight;
        this.borderBottom = borderBottom;
        this.isTotal = isTotal;
        this.image = image;
        this.imageTintColor = imageTintColor;
    }

    // <editor-fold desc="INIT PROPERTIES SECTION">
    @NotNull
    public ProjectConstants.EnumCellCollectionViewAxisItemType itemType;
    @NotNull
    public final String identifier;
    /**
     * This is the only key compareByOrder reads, so items with the same order rank as equal
     * whatever their other fields hold.
     */
    public final int order;
    @Nullable
    public final String value;
    @Nullable
    public final SpannableStringBuilder valueAttributed;
    @Nullable
    public final List valueAttributedReportInput;
    /**
     * Width and height stay mutable so layout code can set them after construction. The bitmask
     * constructor puts 0 here when bit 64 (width) or bit 128 (height) is set.
     */
    public int itemWidth;
    public int itemHeight;
    @Nullable
    public final AxisItemTextAttributes textAttributesValue;
    @Nullable
    public final List borderDrawOrder;
    @Nullable
    public final CollectionViewItemBorder borderLeft;
    @Nullable
    public final CollectionViewItemBorder borderTop;
    @Nullable
    public final CollectionViewItemBorder borderRight;
    @Nullable
    public final CollectionViewItemBorder borderBottom;
    public final boolean isTotal;
    @Nullable
    public Integer image;
    @Nullable
    public Integer imageTintColor;
    // </editor-fold>

    public static final Companion Companion = new Companion(null);

    /**
     * This lambda delegates to compareByOrder, and the same instance is exposed under every
     * comparator accessor in the class.
     */
    public static final Comparator<CellCollectionViewAxisItem> orderComparator = (left, right) ->
            compareByOrder(left, right);

    // The name Kotlin callers sort the axis by
    public static final Comparator<CellCollectionViewAxisItem> comparator = orderComparator;

    /** @noinspection unused*/
    @NotNull
    public static final Comparator getComparator() {
        return orderComparator;
    }

    /**
     * Sorts ascending by order, with nulls first. Two non-null items compare their orders: 3 vs 5
     * gives -1, 5 vs 3 gives 1, and 4 vs 4 gives 0. A null left with a non-null right gives -1,
     * the reverse gives 1, and two nulls give 0.
     */
    public static final int compareByOrder(@Nullable CellCollectionViewAxisItem left, @Nullable CellCollectionViewAxisItem right) {
        if (left != null && right != null) {
            if (left.order == right.order) {
                return 0;
            } else {
                // This line runs only when the orders differ, so >= behaves like > here. A fixed
                // result of 1 or -1 cannot overflow the way subtracting two extreme orders could.
                return left.order >= right.order ? 1 : -1;
            }
        } else if (left == null && right != null) {
            return -1;
        } else {
            return left != null && right == null ? 1 : 0;
        }
    }

    /** @noinspection unused*/
    @NotNull
    public final String getIdentifier() {
        return this.identifier;
    }

    /** @noinspection unused*/
    @Nullable
    public final Integer getImage() {
        return this.image;
    }

    // Bits of "defaults" select the default value for the matching parameter.
    public CellCollectionViewAxisItem(ProjectConstants.EnumCellCollectionViewAxisItemType type, String identifier, int order, String value, SpannableStringBuilder valueAttributed, List valueAttributedReportInput, int itemWidth, int itemHeight, AxisItemTextAttributes textAttributesValue, List borderDrawOrder, CollectionViewItemBorder borderLeft, CollectionViewItemBorder borderTop, CollectionViewItemBorder borderRight, CollectionViewItemBorder borderBottom, boolean isTotal, Integer image, Integer imageTintColor, int defaults, DefaultConstructorMarker marker) {
        // Each checked bit is 1 shifted left by the parameter's position. Type (0) uses bit 1 and
        // falls back to Text, itemWidth (6) uses 64, itemHeight (7) uses 128, and borderDrawOrder
        // (9) uses 512, up to imageTintColor (16) at 65536. Identifier, order, value,
        // valueAttributed, valueAttributedReportInput and textAttributesValue have no bit checked
        // and always pass through. Example: defaults 1 | 64 | 16384 = 16449 gives type Text, width
        // 0 and isTotal false, with everything else as given. The marker is ignored.
        this((defaults & 1) != 0 ? ProjectConstants.EnumCellCollectionViewAxisItemType.Text : type,
                identifier,
                order,
                value,
                valueAttributed,
                valueAttributedReportInput,
                (defaults & 64) != 0 ? 0 : itemWidth,
                (defaults & 128) != 0 ? 0 : itemHeight,
                textAttributesValue,
                (defaults & 512) != 0 ? null : borderDrawOrder,
                (defaults & 1024) != 0 ? null : borderLeft,
                (defaults & 2048) != 0 ? null : borderTop,
                (defaults & 4096) != 0 ? null : borderRight,
                (defaults & 8192) != 0 ? null : borderBottom,
                (defaults & 16384) != 0 ? false : isTotal,
                (defaults & 32768) != 0 ? null : image,
                (defaults & 65536) != 0 ? null : imageTintColor);
    }

    /** @noinspection unused*/
    @Override
    public boolean equals(@Nullable Object other) {
        // Compares fields in declaration order and returns false at the first mismatch. The enum
        // type and primitives use == or !=. References go through Intrinsics.areEqual, which
        // treats two nulls as equal and otherwise calls equals.
        if(this == other) {
            return true;
        } else if(!(other instanceof CellCollectionViewAxisItem)) {
            return false;
        } else {
            CellCollectionViewAxisItem item = (CellCollectionViewAxisItem)other;
            if(this.itemType != ((CellCollectionViewAxisItem)other).itemType) {
                return false;
            } else if(!Intrinsics.areEqual(this.identifier, item.identifier)) {
                return false;
            } else if(this.order != item.order) {
                return false;
            } else if(!Intrinsics.areEqual(this.value, item.value)) {
                return false;
            } else if(!Intrinsics.areEqual(this.valueAttributed, item.valueAttributed)) {
                return false;
            } else if(!Intrinsics.areEqual(this.valueAttributedReportInput, item.valueAttributedReportInput)) {
                return false;
            } else if(this.itemWidth != item.itemWidth) {
                return false;
            } else if(this.itemHeight != item.itemHeight) {
                return false;
            } else if(!Intrinsics.areEqual(this.textAttributesValue, item.textAttributesValue)) {
                return false;
            } else if(!Intrinsics.areEqual(this.borderDrawOrder, item.borderDrawOrder)) {
                return false;
            } else if(!Intrinsics.areEqual(this.borderLeft, item.borderLeft)) {
                return false;
            } else if(!Intrinsics.areEqual(this.borderTop, item.borderTop)) {
                return false;
            } else if(!Intrinsics.areEqual(this.borderRight, item.borderRight)) {
                return false;
            } else if(!Intrinsics.areEqual(this.borderBottom, item.borderBottom)) {
                return false;
            } else if(this.isTotal != item.isTotal) {
                return false;
            } else if(!Intrinsics.areEqual(this.image, item.image)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.imageTintColor, item.imageTintColor);
            }
        }
    }

    /** @noinspection unused*/
    public final int getOrder() {
        return this.order;
    }

    /** @noinspection unused*/
    @Nullable
    public final AxisItemTextAttributes getTextAttributesValue() {
        return this.textAttributesValue;
    }

    /** @noinspection unused*/
    @Nullable
    public final String getValue() {
        return this.value;
    }

    /** @noinspection unused*/
    @Override
    public int hashCode() {
        // Folds the fields into a base-31 polynomial in the same order as equals, with each null
        // reference adding 0. Type and identifier are dereferenced directly because the
        // constructor rejected null for them.
        int result = ((this.itemType.hashCode() * 31 + this.identifier.hashCode()) * 31 + Integer.hashCode(this.order)) * 31;
        result = (result + (this.value == null ? 0 : this.value.hashCode())) * 31;
        result = (result + (this.valueAttributed == null ? 0 : this.valueAttributed.hashCode())) * 31;
        // The mutable width and height feed the hash, so the setters change hashCode as well as
        // equals.
        result = (((result + (this.valueAttributedReportInput == null ? 0 : this.valueAttributedReportInput.hashCode())) * 31 + Integer.hashCode(this.itemWidth)) * 31 + Integer.hashCode(this.itemHeight)) * 31;
        result = (result + (this.textAttributesValue == null ? 0 : this.textAttributesValue.hashCode())) * 31;
        result = (result + (this.borderDrawOrder == null ? 0 : this.borderDrawOrder.hashCode())) * 31;
        result = (result + (this.borderLeft == null ? 0 : this.borderLeft.hashCode())) * 31;
        result = (result + (this.borderTop == null ? 0 : this.borderTop.hashCode())) * 31;
        result = (result + (this.borderRight == null ? 0 : this.borderRight.hashCode())) * 31;
        result = ((result + (this.borderBottom == null ? 0 : this.borderBottom.hashCode())) * 31 + Boolean.hashCode(this.isTotal)) * 31;
        result = (result + (this.image == null ? 0 : this.image.hashCode())) * 31;
        return result + (this.imageTintColor == null ? 0 : this.imageTintColor.hashCode());
    }

    /** @noinspection unused*/
    @Nullable
    public final SpannableStringBuilder getValueAttributed() {
        return this.valueAttributed;
    }

    /** @noinspection unused*/
    @Nullable
    public final List getValueAttributedReportInput() {
        return this.valueAttributedReportInput;
    }

    /** @noinspection unused*/
    public final boolean isTotal() {
        return this.isTotal;
    }

    /**
     * Stores any int with no range check. Height also takes part in equals and hashCode.
     */
    public final void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /**
     * Stores any int with no range check, and it affects equality and hashing the same way the
     * height does.
     */
    public final void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @NotNull
    @Override
    public String toString() {
        // Prints itemType under the label type, matching the constructor parameter. Null fields
        // print as null.
        return "CellCollectionViewAxisItem(type=" + this.itemType + ", identifier=" + this.identifier + ", order=" + this.order + ", value=" + this.value + ", valueAttributed=" + this.valueAttributed + ", valueAttributedReportInput=" + this.valueAttributedReportInput + ", itemWidth=" + this.itemWidth + ", itemHeight=" + this.itemHeight + ", textAttributesValue=" + this.textAttributesValue + ", borderDrawOrder=" + this.borderDrawOrder + ", borderLeft=" + this.borderLeft + ", borderTop=" + this.borderTop + ", borderRight=" + this.borderRight + ", borderBottom=" + this.borderBottom + ", isTotal=" + this.isTotal + ", image=" + this.image + ", imageTintColor=" + this.imageTintColor + ")";
    }

    /** @noinspection unused*/
    public static final class Companion {
        /**
         * Stateless holder; the shared instance is the static Companion field.
         */
        public Companion() {}

        @NotNull
        public final Comparator getComparator() {
            // Forwards to the static getComparator, so it returns the same orderComparator
            // instance.
            return CellCollectionViewAxisItem.getComparator();
        }

        /**
         * The marker is ignored. This overload lets the static Companion field be created with a
         * null argument.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
