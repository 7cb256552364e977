package app.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

import app.util2.j_2;

/**
 * Has fixed layout params of the given pixel size and leaves all drawing to the painter.
 */
public final class ShapeView extends View {
    @NotNull
    public final ShapePainter painter;

    public ShapeView(@NotNull Context context, int shapeWidth, int shapeHeight, @NotNull ShapePainter painter) {
        super(context);
        j_2.k(context, "context");
        j_2.k(painter, "painter");

        this.painter = painter;
        setLayoutParams(new ViewGroup.LayoutParams(shapeWidth, shapeHeight));
    }

    @NotNull
    public final ShapePainter getPainter() {
        return painter;
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        j_2.k(canvas, "canvas");
        super.onDraw(canvas);
        // A colour set on the painter shows only at the next onDraw, for example after
        // invalidate().
        painter.draw(canvas);
    }
}
