/*
 * Immutable axis-aligned rectangle with a precomputed center, where top is the smaller y, so y
 * grows downward.
 */
package geometry;

public class Rect2 {
    public final double bottom;
    public final double centerX;
    public final double centerY;
    public final double left;
    public final double right;
    public final double top;

    /**
     * Arguments come as left, right, top, bottom, not left, top, right, bottom; Rect2(0, 10, 0, 4)
     * has its center at (5, 2).
     */
    public Rect2(double l, double r, double t, double b) {
        this.left = l;
        this.top = t;
        this.right = r;
        this.bottom = b;
        this.centerX = (l + r) / 2.0d;
        this.centerY = (t + b) / 2.0d;
    }

    public boolean containsCoords(double x, double y) {
        boolean withinX = this.left <= x && x <= this.right;
        double top = this.top;
        return withinX && top <= y && y <= this.bottom;
    }

    public boolean containsRect(Rect2 r) {
        return r.left >= this.left && r.right <= this.right && r.top >= this.top && r.bottom <= this.bottom;
    }

    public boolean containsPoint(Point2 pnt) {
        return containsCoords(pnt.x, pnt.y);
    }

    public boolean intersectsCoords(double l, double r, double t, double b) {
        // The comparisons are strict, so rectangles that only share an edge do not intersect: x
        // ranges [0,10] and [10,20] fail here, while containsCoords accepts x = 10.
        return l < this.right && this.left < r && t < this.bottom && this.top < b;
    }

    public boolean intersectsRect(Rect2 r) {
        return intersectsCoords(r.left, r.right, r.top, r.bottom);
    }
}
