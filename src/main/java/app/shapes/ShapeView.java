/*
 * A View with a fixed requested size that hands all of its drawing to the ShapePainter given at
 * construction.
 */
package app.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ShapeView extends View {
    @NotNull
    public final ShapePainter painter;

    public ShapeView(@NotNull Context context, int shapeWidth, int shapeHeight, @NotNull ShapePainter painter) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(painter, "painter");

        this.painter = painter;
        // Requests exactly these pixel sizes from the parent layout; the painter sizes the shape
        // from the canvas it draws on.
        setLayoutParams(new ViewGroup.LayoutParams(shapeWidth, shapeHeight));
    }

    @NotNull
    public final ShapePainter getPainter() {
        return painter;
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // super.onDraw runs first, so the painter draws over anything the base View paints.
        painter.draw(canvas);
    }
}
