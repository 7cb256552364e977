/*
 * Holds one slice of a pie chart: its value and legend text, fill and border styling, whether to
 * print a percentage annotation, and whether to pull the slice out by an offset. It also holds
 * geometry: start, sweep and end angles, the annotation text with its angle and anchor, and x and
 * y offset deltas. Companion.createSlice fills only the data and styling, then goes through the
 * mask constructor, which generates the id and sets the highlight amount. It starts the geometry
 * at zero, an empty annotation and the TopLeft anchor, and the setters let it be written
 * afterwards. equals, hashCode and toString cover all eighteen fields, so two slices match only
 * when every value, geometry included, matches.
 */
package app.pdf.model;

import app.device.DeviceHelper;
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateChartPieAnnotationAnchorPoint;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChartPieSlice {
    /**
     * The single shared Companion instance, which carries createSlice. It is made through the
     * marker constructor, and that constructor only delegates to the no-argument one.
     */
    public static final ChartPieSlice.Companion Companion = new ChartPieSlice.Companion((DefaultConstructorMarker) null);
    /** Companion.createSlice as the report builders call it: ChartPieSlice.factory.createSlice/create(...) and ChartPieSlice.create(...). */
    public static final ChartPieSliceFactory factory = new ChartPieSliceFactory();
    /**
     * A second name for the same factory object as factory, not a separate instance: both fields
     * hold one reference.
     */
    public static final ChartPieSliceFactory create = factory;
    /**
     * Must be non-null by the time the primary constructor runs. createSlice passes null here and
     * relies on mask bit 1 to replace it with DeviceHelper.INSTANCE.randomUuid().
     */
    public String pieSliceId;
    public double pieSliceValue;
    public String pieSliceLegendDescription;
    /**
     * Colors are plain ints and are stored and compared exactly as passed, with no conversion or
     * validation.
     */
    public int pieSliceFillColor;
    public int pieSliceBorderColor;
    public float pieSliceBorderWidth;
    /**
     * createSlice passes the caller's flag through unchanged, because its mask 513 does not
     * include bit 64.
     */
    public boolean addPieSlicePercentageAnnotation;
    /**
     * Nullable, unlike the four reference parameters checked in the constructor. hashCode maps
     * null to 0, and equals treats two nulls as equal.
     */
    public TextAttributes pieSliceAnnotationTextAttributes;
    public boolean sliceShouldBeHighlightedWithOffset;
    /**
     * Distance used when the slice is highlighted. Through createSlice it is always 10.0F, because
     * mask 513 includes bit 512.
     */
    public float sliceShouldBeHighlightedWithOffsetAmount;
    /**
     * Start, sweep and end angles. No constructor derives them from pieSliceValue, so they hold
     * whatever the caller or the setters put there; createSlice starts all three at 0.
     */
    public float pieSliceStartAngle;
    public float pieSliceSweepAngle;
    public float pieSliceEndAngle;
    /**
     * Non-null; createSlice starts it as an empty string.
     */
    public String pieSliceAnnotation;
    /**
     * Annotation direction, stored as a double in radians and kept separately from the float slice
     * angles; createSlice starts it at 0.0.
     */
    public double pieSliceAnnotationAngleInRadians;
    /**
     * Non-null; createSlice uses TopLeft.
     */
    public EnumLibraryPDFCoordinateChartPieAnnotationAnchorPoint pieSliceAnnotationAnchor;
    /**
     * Offset deltas on the x and y axes, both 0.0 from createSlice. Like every other field, they
     * take part in equals and hashCode.
     */
    public double pieSliceOffsetDeltaX;
    public double pieSliceOffsetDeltaY;

    /**
     * Stores every argument as given, with no range checks. Only the id, legend description,
     * annotation and anchor are null-checked, and those checks run before any field is assigned,
     * so a null there throws before the object holds any data.
     */
    public ChartPieSlice(String pieSliceId, double pieSliceValue, String pieSliceLegendDescription, int pieSliceFillColor, int pieSliceBorderColor, float pieSliceBorderWidth, boolean addPieSlicePercentageAnnotation, TextAttributes pieSliceAnnotationTextAttributes, boolean sliceShouldBeHighlightedWithOffset, float sliceShouldBeHighlightedWithOffsetAmount, float pieSliceStartAngle, float pieSliceSweepAngle, float pieSliceEndAngle, String pieSliceAnnotation, double pieSliceAnnotationAngleInRadians, EnumLibraryPDFCoordinateChartPieAnnotationAnchorPoint pieSliceAnnotationAnchor, double pieSliceOffsetDeltaX, double pieSliceOffsetDeltaY) {
        Intrinsics.checkNotNullParameter(pieSliceId, "pieSliceId");
        Intrinsics.checkNotNullParameter(pieSliceLegendDescription, "pieSliceLegendDescription");
        Intrinsics.checkNotNullParameter(pieSliceAnnotation, "pieSliceAnnotation");
        Intrinsics.checkNotNullParameter(pieSliceAnnotationAnchor, "pieSliceAnnotationAnchor");
        this.pieSliceId = pieSliceId;
        this.pieSliceValue = pieSliceValue;
        this.pieSliceLegendDescription = pieSliceLegendDescription;
        this.pieSliceFillColor = pieSliceFillColor;
        this.pieSliceBorderColor = pieSliceBorderColor;
        this.pieSliceBorderWidth = pieSliceBorderWidth;
        this.addPieSlicePercentageAnnotation = addPieSlicePercentageAnnotation;
        this.pieSliceAnnotationTextAttributes = pieSliceAnnotationTextAttributes;
        this.sliceShouldBeHighlightedWithOffset = sliceShouldBeHighlightedWithOffset;
        this.sliceShouldBeHighlightedWithOffsetAmount = sliceShouldBeHighlightedWithOffsetAmount;
        this.pieSliceStartAngle = pieSliceStartAngle;
        this.pieSliceSweepAngle = pieSliceSweepAngle;
        this.pieSliceEndAngle = pieSliceEndAngle;
        this.pieSliceAnnotation = pieSliceAnnotation;
        this.pieSliceAnnotationAngleInRadians = pieSliceAnnotationAngleInRadians;
        this.pieSliceAnnotationAnchor = pieSliceAnnotationAnchor;
        this.pieSliceOffsetDeltaX = pieSliceOffsetDeltaX;
        this.pieSliceOffsetDeltaY = pieSliceOffsetDeltaY;
    }

    // Uses the default value for every argument whose bit is set in defaultsMask.
    public ChartPieSlice(String pieSliceId, double pieSliceValue, String pieSliceLegendDescription, int pieSliceFillColor, int pieSliceBorderColor, float pieSliceBorderWidth, boolean addPieSlicePercentageAnnotation, TextAttributes pieSliceAnnotationTextAttributes, boolean sliceShouldBeHighlightedWithOffset, float sliceShouldBeHighlightedWithOffsetAmount, float pieSliceStartAngle, float pieSliceSweepAngle, float pieSliceEndAngle, String pieSliceAnnotation, double pieSliceAnnotationAngleInRadians, EnumLibraryPDFCoordinateChartPieAnnotationAnchorPoint pieSliceAnnotationAnchor, double pieSliceOffsetDeltaX, double pieSliceOffsetDeltaY, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 swaps the id for DeviceHelper.INSTANCE.randomUuid(), bit 32 sets the border width
        // to 1.0F, bit 64 clears the percentage flag, bit 256 clears the highlight flag and bit
        // 512 sets the highlight amount to 10.0F. No other bit changes anything. With mask 513,
        // 513 & 1 = 1 and 513 & 512 = 512, while 513 & 32, 513 & 64 and 513 & 256 are all 0, so
        // only the id and the amount are replaced. If bit 1 is clear, a null id reaches the
        // primary constructor and throws. The marker argument is ignored.
        this((defaultsMask & 1) != 0 ? DeviceHelper.INSTANCE.randomUuid() : pieSliceId,
                pieSliceValue,
                pieSliceLegendDescription,
                pieSliceFillColor,
                pieSliceBorderColor,
                (defaultsMask & 32) != 0 ? 1.0F : pieSliceBorderWidth,
                (defaultsMask & 64) != 0 ? false : addPieSlicePercentageAnnotation,
                pieSliceAnnotationTextAttributes,
                (defaultsMask & 256) != 0 ? false : sliceShouldBeHighlightedWithOffset,
                (defaultsMask & 512) != 0 ? 10.0F : sliceShouldBeHighlightedWithOffsetAmount,
                pieSliceStartAngle, pieSliceSweepAngle, pieSliceEndAngle, pieSliceAnnotation, pieSliceAnnotationAngleInRadians, pieSliceAnnotationAnchor, pieSliceOffsetDeltaX, pieSliceOffsetDeltaY);
    }

    public final boolean isAddPieSlicePercentageAnnotation() {
        return this.addPieSlicePercentageAnnotation;
    }

    public final String getPieSliceAnnotation() {
        return this.pieSliceAnnotation;
    }

    public final EnumLibraryPDFCoordinateChartPieAnnotationAnchorPoint getPieSliceAnnotationAnchor() {
        return this.pieSliceAnnotationAnchor;
    }

    public final double getPieSliceAnnotationAngleInRadians() {
        return this.pieSliceAnnotationAngleInRadians;
    }

    public final TextAttributes getPieSliceAnnotationTextAttributes() {
        return this.pieSliceAnnotationTextAttributes;
    }

    public final int getPieSliceBorderColor() {
        return this.pieSliceBorderColor;
    }

    public final float getPieSliceBorderWidth() {
        return this.pieSliceBorderWidth;
    }

    public final int getPieSliceFillColor() {
        return this.pieSliceFillColor;
    }

    public final double getPieSliceOffsetDeltaX() {
        return this.pieSliceOffsetDeltaX;
    }

    public final double getPieSliceOffsetDeltaY() {
        return this.pieSliceOffsetDeltaY;
    }

    public final float getPieSliceStartAngle() {
        return this.pieSliceStartAngle;
    }

    public final float getPieSliceSweepAngle() {
        return this.pieSliceSweepAngle;
    }

    public final double getPieSliceValue() {
        return this.pieSliceValue;
    }

    public final boolean isSliceShouldBeHighlightedWithOffset() {
        return this.sliceShouldBeHighlightedWithOffset;
    }

    public final float getSliceShouldBeHighlightedWithOffsetAmount() {
        return this.sliceShouldBeHighlightedWithOffsetAmount;
    }

    /**
     * The null check reports the parameter as <set-?>. A null annotation throws, and the old value
     * stays in place.
     */
    public final void setPieSliceAnnotation(String pieSliceAnnotation) {
        Intrinsics.checkNotNullParameter(pieSliceAnnotation, "<set-?>");
        this.pieSliceAnnotation = pieSliceAnnotation;
    }

    /**
     * Same null rule as the annotation setter: a null anchor throws, and the current anchor is
     * kept.
     */
    public final void setPieSliceAnnotationAnchor(EnumLibraryPDFCoordinateChartPieAnnotationAnchorPoint pieSliceAnnotationAnchor) {
        Intrinsics.checkNotNullParameter(pieSliceAnnotationAnchor, "<set-?>");
        this.pieSliceAnnotationAnchor = pieSliceAnnotationAnchor;
    }

    /**
     * The numeric geometry setters store any value without checks, including NaN or negative
     * angles.
     */
    public final void setPieSliceAnnotationAngleInRadians(double pieSliceAnnotationAngleInRadians) {
        this.pieSliceAnnotationAngleInRadians = pieSliceAnnotationAngleInRadians;
    }

    /**
     * The end angle is set on its own; nothing here keeps it equal to start plus sweep, so callers
     * updating one must keep the three consistent themselves.
     */
    public final void setPieSliceEndAngle(float pieSliceEndAngle) {
        this.pieSliceEndAngle = pieSliceEndAngle;
    }

    public final void setPieSliceOffsetDeltaX(double pieSliceOffsetDeltaX) {
        this.pieSliceOffsetDeltaX = pieSliceOffsetDeltaX;
    }

    public final void setPieSliceOffsetDeltaY(double pieSliceOffsetDeltaY) {
        this.pieSliceOffsetDeltaY = pieSliceOffsetDeltaY;
    }

    public final void setPieSliceStartAngle(float pieSliceStartAngle) {
        this.pieSliceStartAngle = pieSliceStartAngle;
    }

    public final void setPieSliceSweepAngle(float pieSliceSweepAngle) {
        this.pieSliceSweepAngle = pieSliceSweepAngle;
    }

    /**
     * Prints all eighteen fields in declaration order under the label
     * LibraryPDFCoordinateChartPieSlice, not this class name. Absent text attributes print as
     * null.
     */
    @Override
    public String toString() {
        String pieSliceId = this.pieSliceId;
        double pieSliceValue = this.pieSliceValue;
        String pieSliceLegendDescription = this.pieSliceLegendDescription;
        int pieSliceFillColor = this.pieSliceFillColor;
        int pieSliceBorderColor = this.pieSliceBorderColor;
        float pieSliceBorderWidth = this.pieSliceBorderWidth;
        boolean addPieSlicePercentageAnnotation = this.addPieSlicePercentageAnnotation;
        TextAttributes pieSliceAnnotationTextAttributes = this.pieSliceAnnotationTextAttributes;
        boolean sliceShouldBeHighlightedWithOffset = this.sliceShouldBeHighlightedWithOffset;
        float sliceShouldBeHighlightedWithOffsetAmount = this.sliceShouldBeHighlightedWithOffsetAmount;
        float pieSliceStartAngle = this.pieSliceStartAngle;
        float pieSliceSweepAngle = this.pieSliceSweepAngle;
        float pieSliceEndAngle = this.pieSliceEndAngle;
        String pieSliceAnnotation = this.pieSliceAnnotation;
        double pieSliceAnnotationAngleInRadians = this.pieSliceAnnotationAngleInRadians;
        EnumLibraryPDFCoordinateChartPieAnnotationAnchorPoint pieSliceAnnotationAnchor = this.pieSliceAnnotationAnchor;
        double pieSliceOffsetDeltaX = this.pieSliceOffsetDeltaX;
        double pieSliceOffsetDeltaY = this.pieSliceOffsetDeltaY;
        StringBuilder builder = new StringBuilder();
        builder.append("LibraryPDFCoordinateChartPieSlice(pieSliceId=");
        builder.append(pieSliceId);
        builder.append(", pieSliceValue=");
        builder.append(pieSliceValue);
        builder.append(", pieSliceLegendDescription=");
        builder.append(pieSliceLegendDescription);
        builder.append(", pieSliceFillColor=");
        builder.append(pieSliceFillColor);
        builder.append(", pieSliceBorderColor=");
        builder.append(pieSliceBorderColor);
        builder.append(", pieSliceBorderWidth=");
        builder.append(pieSliceBorderWidth);
        builder.append(", addPieSlicePercentageAnnotation=");
        builder.append(addPieSlicePercentageAnnotation);
        builder.append(", pieSliceAnnotationTextAttributes=");
        builder.append(pieSliceAnnotationTextAttributes);
        builder.append(", sliceShouldBeHighlightedWithOffset=");
        builder.append(sliceShouldBeHighlightedWithOffset);
        builder.append(", sliceShouldBeHighlightedWithOffsetAmount=");
        builder.append(sliceShouldBeHighlightedWithOffsetAmount);
        builder.append(", pieSliceStartAngle=");
        builder.append(pieSliceStartAngle);
        builder.append(", pieSliceSweepAngle=");
        builder.append(pieSliceSweepAngle);
        builder.append(", pieSliceEndAngle=");
        builder.append(pieSliceEndAngle);
        builder.append(", pieSliceAnnotation=");
        builder.append(pieSliceAnnotation);
        builder.append(", pieSliceAnnotationAngleInRadians=");
        builder.append(pieSliceAnnotationAngleInRadians);
        builder.append(", pieSliceAnnotationAnchor=");
        builder.append(pieSliceAnnotationAnchor);
        builder.append(", pieSliceOffsetDeltaX=");
        builder.append(pieSliceOffsetDeltaX);
        builder.append(", pieSliceOffsetDeltaY=");
        builder.append(pieSliceOffsetDeltaY);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // Chains the fields in declaration order, multiplying by 31 before each add, so reordering
        // fields changes every hash. For example, with an id hash of 1 and a value hash of 2, the
        // running value is 1 * 31 + 2 = 33 before the legend hash is folded in.
        int result = ((((((this.pieSliceId.hashCode() * 31 + Double.hashCode(this.pieSliceValue)) * 31 + this.pieSliceLegendDescription.hashCode()) * 31 + Integer.hashCode(this.pieSliceFillColor)) * 31 + Integer.hashCode(this.pieSliceBorderColor)) * 31 + Float.hashCode(this.pieSliceBorderWidth)) * 31 + Boolean.hashCode(this.addPieSlicePercentageAnnotation)) * 31;
        TextAttributes textAttributes = this.pieSliceAnnotationTextAttributes;
        int textAttributesHash;
        // A null attributes value adds 0, which matches equals treating two nulls as equal.
        if (textAttributes == null) {
            textAttributesHash = 0;
        } else {
            textAttributesHash = textAttributes.hashCode();
        }

        // Hashes pieSliceAnnotation directly, relying on the constructor and setter null checks to
        // keep it non-null.
        result = ((((((result + textAttributesHash) * 31 + Boolean.hashCode(this.sliceShouldBeHighlightedWithOffset)) * 31 + Float.hashCode(this.sliceShouldBeHighlightedWithOffsetAmount)) * 31 + Float.hashCode(this.pieSliceStartAngle)) * 31 + Float.hashCode(this.pieSliceSweepAngle)) * 31 + Float.hashCode(this.pieSliceEndAngle)) * 31 + this.pieSliceAnnotation.hashCode();
        // Every mutable field takes part, so each setter call changes the hash. A slice stored in
        // a hash-based set or map must not be changed while it is held there.
        return (((result * 31 + Double.hashCode(this.pieSliceAnnotationAngleInRadians)) * 31 + this.pieSliceAnnotationAnchor.hashCode()) * 31 + Double.hashCode(this.pieSliceOffsetDeltaX)) * 31 + Double.hashCode(this.pieSliceOffsetDeltaY);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChartPieSlice)) {
            return false;
        } else {
            // Fields are checked in declaration order, and the first mismatch returns false.
            ChartPieSlice slice = (ChartPieSlice) other;
            // Intrinsics.areEqual calls equals and accepts null on either side.
            if (!Intrinsics.areEqual(this.pieSliceId, slice.pieSliceId)) {
                return false;
            } else if (Double.compare(this.pieSliceValue, slice.pieSliceValue) != 0) {
                return false;
            } else if (!Intrinsics.areEqual(this.pieSliceLegendDescription, slice.pieSliceLegendDescription)) {
                return false;
            } else if (this.pieSliceFillColor != slice.pieSliceFillColor) {
                return false;
            } else if (this.pieSliceBorderColor != slice.pieSliceBorderColor) {
                return false;
            } else if (Float.compare(this.pieSliceBorderWidth, slice.pieSliceBorderWidth) != 0) {
                return false;
            } else if (this.addPieSlicePercentageAnnotation != slice.addPieSlicePercentageAnnotation) {
                return false;
            } else if (!Intrinsics.areEqual(this.pieSliceAnnotationTextAttributes, slice.pieSliceAnnotationTextAttributes)) {
                return false;
            } else if (this.sliceShouldBeHighlightedWithOffset != slice.sliceShouldBeHighlightedWithOffset) {
                return false;
            } else if (Float.compare(this.sliceShouldBeHighlightedWithOffsetAmount, slice.sliceShouldBeHighlightedWithOffsetAmount) != 0) {
                return false;
            } else if (Float.compare(this.pieSliceStartAngle, slice.pieSliceStartAngle) != 0) {
                return false;
            } else if (Float.compare(this.pieSliceSweepAngle, slice.pieSliceSweepAngle) != 0) {
                return false;
            } else if (Float.compare(this.pieSliceEndAngle, slice.pieSliceEndAngle) != 0) {
                return false;
            } else if (!Intrinsics.areEqual(this.pieSliceAnnotation, slice.pieSliceAnnotation)) {
                return false;
            } else if (Double.compare(this.pieSliceAnnotationAngleInRadians, slice.pieSliceAnnotationAngleInRadians) != 0) {
                return false;
            } else if (this.pieSliceAnnotationAnchor != slice.pieSliceAnnotationAnchor) {
                return false;
            } else if (Double.compare(this.pieSliceOffsetDeltaX, slice.pieSliceOffsetDeltaX) != 0) {
                return false;
            } else {
                return Double.compare(this.pieSliceOffsetDeltaY, slice.pieSliceOffsetDeltaY) == 0;
            }
        }
    }

    /**
     * Carries createSlice and has no fields of its own.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a slice from data and styling alone. legendDescription is checked here, so the
         * error names this parameter. The 0.0F passed for the highlight amount is discarded
         * because mask bit 512 is set. Every other styling argument, including a null text
         * attributes value, passes through unchanged.
         */
        public final ChartPieSlice createSlice(double pieSliceValue, String legendDescription, int pieSliceFillColor, int pieSliceBorderColor, float pieSliceBorderWidth, boolean addPieSlicePercentageAnnotation, TextAttributes pieSliceAnnotationTextAttributes, boolean sliceShouldBeHighlightedWithOffset) {
            Intrinsics.checkNotNullParameter(legendDescription, "legendDescription");
            return new ChartPieSlice((String) null, pieSliceValue, legendDescription, pieSliceFillColor, pieSliceBorderColor, pieSliceBorderWidth, addPieSlicePercentageAnnotation, pieSliceAnnotationTextAttributes, sliceShouldBeHighlightedWithOffset, 0.0F, 0.0F, 0.0F, 0.0F, "", 0.0, EnumLibraryPDFCoordinateChartPieAnnotationAnchorPoint.TopLeft, 0.0, 0.0, 513, (DefaultConstructorMarker) null);
        }
    }
}
