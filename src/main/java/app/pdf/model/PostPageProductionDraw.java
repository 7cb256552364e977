/*
 * Describes one drawing request: a cell type, a target RectF, optional TextAttributes and optional
 * text. All four fields are final. Only the type and the rectangle must be non-null, and equals
 * and hashCode handle the two optional values with null checks. toString prints under the label
 * LibraryPDFCoordinateItemPostPageProductionDraw.
 */
package app.pdf.model;

import android.graphics.RectF;

import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellType;
import kotlin.jvm.internal.Intrinsics;

public final class PostPageProductionDraw {
    public final EnumLibraryPDFCoordinateCellType drawType;
    /**
     * Final here, but the constructor keeps the caller's RectF object rather than a copy.
     */
    public final RectF drawInRect;
    public final TextAttributes drawWithAttributes;
    public final String drawText;

    public PostPageProductionDraw(EnumLibraryPDFCoordinateCellType drawType, RectF drawInRect, TextAttributes drawWithAttributes, String drawText) {
        Intrinsics.checkNotNullParameter(drawType, "drawType");
        Intrinsics.checkNotNullParameter(drawInRect, "drawInRect");
        this.drawType = drawType;
        this.drawInRect = drawInRect;
        this.drawWithAttributes = drawWithAttributes;
        this.drawText = drawText;
    }

    public final RectF getDrawInRect() {
        return this.drawInRect;
    }

    public final String getDrawText() {
        return this.drawText;
    }

    public final EnumLibraryPDFCoordinateCellType getDrawType() {
        return this.drawType;
    }

    public final TextAttributes getDrawWithAttributes() {
        return this.drawWithAttributes;
    }

    @Override
    public String toString() {
        EnumLibraryPDFCoordinateCellType drawType = this.drawType;
        RectF drawInRect = this.drawInRect;
        TextAttributes drawWithAttributes = this.drawWithAttributes;
        String drawText = this.drawText;
        StringBuilder builder = new StringBuilder();
        builder.append("LibraryPDFCoordinateItemPostPageProductionDraw(drawType=");
        builder.append(drawType);
        builder.append(", drawInRect=");
        builder.append(drawInRect);
        builder.append(", drawWithAttributes=");
        builder.append(drawWithAttributes);
        builder.append(", drawText=");
        builder.append(drawText);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // Seeds the hash from the type and rectangle, multiplied so the attributes hash can be
        // added next.
        int result = (this.drawType.hashCode() * 31 + this.drawInRect.hashCode()) * 31;
        TextAttributes attributes = this.drawWithAttributes;
        int zero = 0;
        int partial;
        if (attributes == null) {
            partial = 0;
        } else {
            partial = attributes.hashCode();
        }

        partial = (result + partial) * 31;
        String text = this.drawText;
        // Resets the reused variable to zero so that a null drawText adds nothing.
        result = zero;
        if (text != null) {
            result = text.hashCode();
        }

        // The total is ((typeHash * 31 + rectHash) * 31 + attrHash) * 31 + textHash. For example,
        // type 1 with the other three at 0 gives 31 * 31 * 31 = 29791.
        return partial + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PostPageProductionDraw)) {
            return false;
        } else {
            PostPageProductionDraw draw = (PostPageProductionDraw) other;
            // The type is compared by reference. The optional attributes and text count as equal
            // when both are null.
            if (this.drawType != draw.drawType) {
                return false;
            } else if (!Intrinsics.areEqual(this.drawInRect, draw.drawInRect)) {
                return false;
            } else if (!Intrinsics.areEqual(this.drawWithAttributes, draw.drawWithAttributes)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.drawText, draw.drawText);
            }
        }
    }
}
