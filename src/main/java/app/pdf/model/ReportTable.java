/*
 * Holds a table's items together with their combined height, which create fixes once from each
 * item's getTotalHeight.
 */
package app.pdf.model;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReportTable {

    public static final Factory factory = new Factory();

    public String identifier;

    public ArrayList<ReportItem2> rows;

    public float totalHeight;

    public ReportTable(String identifier, ArrayList<ReportItem2> rows, float totalHeight) {
        this.identifier = identifier;
        this.rows = rows;
        this.totalHeight = totalHeight;
    }

    public static final class Factory {
        public Factory() {
        }

        public final ReportTable create(String parTheIdentifier, ArrayList<ReportItem2> rows) {
            // The total is taken at creation: an item not yet laid out counts as 1, later layouts
            // do not update it, and a null list gives 0.
            float totalHeight = 0.0f;
            if (rows != null) {
                Iterator<ReportItem2> it = rows.iterator();
                while (it.hasNext()) {
                    totalHeight += it.next().getTotalHeight();
                }
            }
            return new ReportTable(parTheIdentifier, rows, totalHeight);
        }
    }

    public final ArrayList<ReportItem2> getRows() {
        return this.rows;
    }

    public final float getTotalHeight() {
        return this.totalHeight;
    }
}
