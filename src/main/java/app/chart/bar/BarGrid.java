/*
 * Immutable holder for four BarLine references, with equality, hashing and text output over all
 * four. None of them is null-checked, so any may be absent, and equals, hashCode and toString each
 * handle null.
 */
package app.chart.bar;

import kotlin.jvm.internal.Intrinsics;

import line.BarLine;

public final class BarGrid {
    public final BarLine lineAfterLegend;
    public final BarLine lineEnd;
    public final BarLine lineIntervalLabels;
    public final BarLine lineIntervalGraph;

    /**
     * Any argument may be null, and that is the only case the null-aware members below add; getter
     * callers receive null as stored.
     */
    public BarGrid(BarLine lineAfterLegend, BarLine lineEnd, BarLine lineIntervalLabels, BarLine lineIntervalGraph) {
        this.lineAfterLegend = lineAfterLegend;
        this.lineEnd = lineEnd;
        this.lineIntervalLabels = lineIntervalLabels;
        this.lineIntervalGraph = lineIntervalGraph;
    }

    public final BarLine getLineAfterLegend() {
        return this.lineAfterLegend;
    }

    public final BarLine getLineEnd() {
        return this.lineEnd;
    }

    public final BarLine getLineIntervalGraph() {
        return this.lineIntervalGraph;
    }

    public final BarLine getLineIntervalLabels() {
        return this.lineIntervalLabels;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        //noinspection SimplifiableIfStatement
        if (!(o instanceof BarGrid)) {
            return false;
        }

        BarGrid other = (BarGrid) o;

        //noinspection SimplifiableIfStatement
        if (!Intrinsics.areEqual(lineAfterLegend, other.lineAfterLegend)) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (!Intrinsics.areEqual(lineEnd, other.lineEnd)) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (!Intrinsics.areEqual(lineIntervalLabels, other.lineIntervalLabels)) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (!Intrinsics.areEqual(lineIntervalGraph, other.lineIntervalGraph)) {
            return false;
        }

        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A null line contributes 0, which agrees with areEqual treating nulls as equal, so equal
        // grids hash alike. Example: all four null gives 0; only lineIntervalGraph set, with hash
        // h, gives h.
        BarLine line = lineAfterLegend;
        int hash;
        if (line != null) {
            hash = line.hashCode();
        }
        else {
            hash = 0;
        }
        // The multiply by 31 follows every term except the last, forming a polynomial over the
        // four lines in declaration order, so swapping two lines changes the hash.
        hash *= 31;

        line = lineEnd;
        int lineHash;
        if (line != null) {
            lineHash = line.hashCode();
        }
        else {
            lineHash = 0;
        }
        hash = (hash + lineHash) * 31;

        line = lineIntervalLabels;
        if (line != null) {
            lineHash = line.hashCode();
        }
        else {
            lineHash = 0;
        }
        hash = (hash + lineHash) * 31;

        line = lineIntervalGraph;
        if (line != null) {
            lineHash = line.hashCode();
        }
        else {
            lineHash = 0;
        }

        return hash + lineHash;
    }

    @Override // java.lang.Object
    public String toString() {
        // String concatenation prints a null line as the text null rather than throwing.
        BarLine lineAfterLegend = this.lineAfterLegend;
        BarLine lineEnd = this.lineEnd;
        BarLine lineIntervalLabels = this.lineIntervalLabels;
        BarLine lineIntervalGraph = this.lineIntervalGraph;

        return "LibraryChartsBarGrid(lineAfterLegend=" + lineAfterLegend + ", lineEnd=" + lineEnd + ", lineIntervalLabels=" + lineIntervalLabels + ", lineIntervalGraph=" + lineIntervalGraph + ')';
    }
}
