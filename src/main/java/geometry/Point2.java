/*
 * Immutable abstract base for a point whose double x and y coordinates are set once at
 * construction.
 */
package geometry;

public abstract class Point2 {
    public final double x;
    public final double y;

    public Point2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "Point{x=" + this.x + "" + this.y + "}";
    }
}
