/*
 * Pairs an item identifier and order with a list of detail entries. SummaryFactory, shared through
 * the static FACTORY, turns a list of summaries into grid rows. The row index is the summary's
 * position in the input list, and each column index is the detail's position within its summary,
 * so itemOrder plays no part in the indices. equals and hashCode cover the identifier, the order
 * and the detail list.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class CellGridItemSummary {
    /**
     * The factory holds no state, so one shared instance serves every caller.
     */
    public static final SummaryFactory FACTORY = new SummaryFactory(null);
    public final String itemIdentifier;
    public final int itemOrder;
    public final java.util.List<GridItemSummaryDetail> detail;

    public CellGridItemSummary(
        String itemIdentifier,
        int itemOrder,
        java.util.List detail
    ) {
        Intrinsics.checkNotNullParameter(itemIdentifier, "itemIdentifier");
        // detail must be non-null, but it may be empty. An empty list gives a row with no columns.
        Intrinsics.checkNotNullParameter(detail, "detail");
        this.itemIdentifier = itemIdentifier;
        this.itemOrder = itemOrder;
        this.detail = detail;
    }

    public String toString() {
        return "CellCollectionViewGridItemSummary(itemIdentifier=" + itemIdentifier + ", itemOrder=" + itemOrder + ", detail=" + detail + ")";
    }

    public int hashCode() {
        int result = itemIdentifier.hashCode();
        result = result * 31 + Integer.hashCode(itemOrder);
        return result * 31 + detail.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CellGridItemSummary)) {
            return false;
        }
        CellGridItemSummary otherSummary = (CellGridItemSummary) other;
        if (!Intrinsics.areEqual(itemIdentifier, otherSummary.itemIdentifier)) {
            return false;
        }
        if (itemOrder != otherSummary.itemOrder) {
            return false;
        }
        return Intrinsics.areEqual(detail, otherSummary.detail);
    }

    public final java.util.List<GridItemSummaryDetail> getDetail() {
        return detail;
    }

    public final String getItemIdentifier() {
        return itemIdentifier;
    }

    public static final class SummaryFactory {
        public SummaryFactory() {
        }

        // Turns each summary into a row whose columns are its details, indexed by position.
        public final java.util.List buildSummaries(java.util.List summaryItems) {
            Intrinsics.checkNotNullParameter(summaryItems, "summaryItems");
            java.util.ArrayList summaries = new java.util.ArrayList();
            int summaryIndex = 0;
            for (Object summaryObject : summaryItems) {
                int currentIndex = summaryIndex++;
                // Guards against an index that wrapped negative after Integer.MAX_VALUE elements.
                // It fails instead of emitting negative row indices.
                if (currentIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // Each element must be a CellGridItemSummary, otherwise the cast fails.
                CellGridItemSummary summary = (CellGridItemSummary) summaryObject;
                java.util.ArrayList columns = new java.util.ArrayList();
                int detailIndex = 0;
                for (Object detailObject : summary.getDetail()) {
                    int currentDetailIndex = detailIndex++;
                    if (currentDetailIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    GridItemSummaryDetail detail = (GridItemSummaryDetail) detailObject;
                    columns.add(
                        new CollectionViewGridItemColumn(
                            currentDetailIndex,
                            detail.getDetailDescription(),
                            detail.getDetailDescriptionAttributed()
                        )
                    );
                }

                // Two summaries with 3 and 0 details give row 0 with columns 0, 1 and 2, and row 1
                // with an empty column list. Empty input gives an empty list.
                summaries.add(new CollectionViewGridItemRow(currentIndex, columns));
            }

            return summaries;
        }

        // The name the calculation grid builds its rows by
        public final java.util.List<CollectionViewGridItemRow> create(java.util.List summaryItems) {
            // Returns the list built by buildSummaries unchanged.
            return buildSummaries(summaryItems);
        }

        public SummaryFactory(DefaultConstructorMarker ignored) {
            this();
        }
    }
}
