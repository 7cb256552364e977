/*
 * Turns a flat list of FAQ items into a RecyclerView list with a header row for each category,
 * followed by that category's items. submitGrouped drops items without a category, groups the rest
 * in order of first appearance, and submits CategoryRow and ItemRow wrappers to the base adapter's
 * differ. Each row's view type (1 for categories, 2 for items) picks the holder in createHolder.
 * bindItem then unwraps each row, so holders receive the raw FAQCategory or FAQItem along with the
 * view model. indexOfItem searches the current rows by item key to find a position.
 */
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;

import app.drararex.ui.FaqCategoryViewHolder;
import app.ui.library.BaseBindingViewHolder;
import app.ui.library.BaseListAdapter;
import app.ui.library.ListItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.models.FAQCategory;
import za.co.elrebex.triplogbookandroid.models.FAQItem;
import za.co.elrebex.triplogbookandroid.recyclers.viewholders.FAQItemViewHolder;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQViewModel;

public final class FaqAdapter extends BaseListAdapter {
    private final FragmentFAQViewModel viewModel;

    /**
     * Common base for the two row kinds the differ holds. The constructor taking a
     * DefaultConstructorMarker only delegates to the no-argument one.
     */
    public abstract static class FaqRow implements ListItem {
        public FaqRow() {
        }

        public FaqRow(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class ItemRow extends FaqRow {
            private final FAQItem item;
            private final long stableId;
            private final String stableKey;

            public ItemRow(FAQItem faqItem) {
                Intrinsics.checkNotNullParameter(faqItem, "faqItem");
                this.item = faqItem;
                long identifierHash = faqItem.getIdentifier().getKey().hashCode() * 31;
                FAQCategory category = faqItem.getCategory();
                String title;
                // A missing category or title falls back to an empty title, so item rows can be
                // built for uncategorised items.
                if (category == null || (title = category.getTitle()) == null) {
                    title = "";
                }
                this.stableId = identifierHash * title.hashCode();
                // stableKey is the item's identifier key, the value indexOfItem matches against.
                this.stableKey = faqItem.getIdentifier().getKey();
            }

            public String getStableKey() {
                return this.stableKey;
            }

            @Override
            public int getViewType() {
                return 2;
            }

            @Override
            public boolean isContentSame(ListItem other) {
                Intrinsics.checkNotNullParameter(other, "other");
                if (!(other instanceof ItemRow) || !Intrinsics.areEqual(this.item.getIdentifier().getKey(), ((ItemRow) other).item.getIdentifier().getKey())) {
                    return false;
                }
                FAQCategory category = this.item.getCategory();
                FAQCategory otherCategory = ((ItemRow) other).item.getCategory();
                return Intrinsics.areEqual(category != null ? category.getTitle() : null, otherCategory != null ? otherCategory.getTitle() : null);
            }

            public final FAQItem getItem() {
                return this.item;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ItemRow)) {
                    return false;
                }
                return Intrinsics.areEqual(this.item, ((ItemRow) other).item);
            }

            @Override
            public int hashCode() {
                return this.item.hashCode();
            }

            public String toString() {
                return "DataItemFAQItem(faqItem=" + this.item + ")";
            }
        }

        public static final class CategoryRow extends FaqRow {
            private final FAQCategory category;
            private final long stableId;
            private final String stableKey;

            public CategoryRow(FAQCategory faqCategory) {
                Intrinsics.checkNotNullParameter(faqCategory, "faqCategory");
                this.category = faqCategory;
                // The title is dereferenced directly, so a category reaching this constructor must
                // have a non-null title, unlike in ItemRow, which falls back to an empty one.
                this.stableId = (long) faqCategory.getTitle().hashCode();
                // A title such as "Trips" gives the key "category-Trips".
                this.stableKey = "category-" + faqCategory.getTitle();
            }

            public final FAQCategory getCategory() {
                return this.category;
            }

            public int getViewType() {
                return 1;
            }

            public boolean isContentSame(ListItem other) {
                Intrinsics.checkNotNullParameter(other, "other");
                // Category rows match on title alone, so two categories with equal titles but
                // other differences are treated as unchanged content.
                return (other instanceof CategoryRow) && Intrinsics.areEqual(this.category.getTitle(), ((CategoryRow) other).category.getTitle());
            }

            public boolean equals(Object other) {
                if (this != other) {
                    return !(other instanceof CategoryRow) ? false : Intrinsics.areEqual(this.category, ((CategoryRow) other).category);
                } else {
                    return true;
                }
            }

            public int hashCode() {
                return this.category.hashCode();
            }

            public String toString() {
                return "DataItemFAQCategory(faqCategory=" + this.category + ")";
            }
        }
    }

    public FaqAdapter(FragmentFAQViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        initDiffer();
    }

    public void bindItem(BaseBindingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AsyncListDiffer listDiffer = getDiffer();
        List list;
        ListItem listItem = null;
        // If the differ or its list is missing, listItem stays null and nothing is bound.
        if (!(listDiffer == null || (list = listDiffer.getCurrentList()) == null)) {
            listItem = (ListItem) list.get(position);
        }
        // Rows are unwrapped before binding: item holders get the FAQItem and category holders get
        // the FAQCategory. A null or other ListItem skips bind entirely, so the holder keeps
        // whatever it showed before.
        if (listItem instanceof FaqRow.ItemRow) {
            holder.bind(this.viewModel, ((FaqRow.ItemRow) listItem).getItem(), position);
        } else if (listItem instanceof FaqRow.CategoryRow) {
            holder.bind(this.viewModel, ((FaqRow.CategoryRow) listItem).getCategory(), position);
        }
    }

    @Override
    public BaseBindingViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseBindingViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // 1 and 2 match the getViewType values of CategoryRow and ItemRow. Any other type throws
        // the checked Exception through sneakyThrow.
        if (viewType == 1) {
            return FaqCategoryViewHolder.Companion.create(parent);
        } else if (viewType == 2) {
            viewHolder = FAQItemViewHolder.factory.create(parent);
        } else {
            throw sneakyThrow(new Exception("FAQ View holder not catered for."));
        }
        return viewHolder;
    }

    public final void submitGrouped(List<FAQItem> items) {
        ArrayList<FAQItem> categorised;
        // A null list and a list whose items all lack a category both end in an empty list being
        // submitted, which clears the display.
        if (items != null) {
            categorised = new ArrayList<>();
            for (Object element : items) {
                if (((FAQItem) element).getCategory() != null) {
                    categorised.add((FAQItem) element);
                }
            }
        } else {
            categorised = null;
        }
        if (categorised == null || categorised.isEmpty()) {
            submitItems(CollectionsKt.emptyList());
            return;
        }
        // LinkedHashMap keeps categories in the order their first item appears, and grouping
        // relies on FAQCategory's equals and hashCode. For example, items A (category X), B (Y)
        // and C (X) give the rows X, A, C, Y, B.
        Map<FAQCategory, List<FAQItem>> grouped = new LinkedHashMap<>();
        for (FAQItem item : categorised) {
            FAQCategory category = item.getCategory();
            List<FAQItem> group = grouped.get(category);
            if (group == null) {
                group = new ArrayList<>();
                grouped.put(category, group);
            }
            group.add(item);
        }
        ArrayList<ListItem> rows = new ArrayList<>();
        for (FAQCategory category : grouped.keySet()) {
            if (category != null) {
                rows.add(new FaqRow.CategoryRow(category));
            }
            // getValue cannot miss here, because every key being iterated came from the map
            // itself.
            for (FAQItem item : kotlin.collections.MapsKt.getValue(grouped, category)) {
                rows.add(new FaqRow.ItemRow(item));
            }
        }
        submitItems(rows);
    }

    /**
     * Returns the position of the first ItemRow whose stableKey equals the identifier's key, with
     * header rows counted in the position. For example, in rows X, A, C, Y, B, item B is at 4.
     * Both no match and no differ return null.
     */
    public final Integer indexOfItem(ProjectConstants.EnumFAQItemIdentifier identifier) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        AsyncListDiffer listDiffer = getDiffer();
        List list;
        Integer index;
        if (listDiffer != null && (list = listDiffer.getCurrentList()) != null) {
            int position = 0;
            int found = -1;
            for (Object element : list) {
                ListItem listItem = (ListItem) element;
                if (listItem instanceof FaqRow.ItemRow && Intrinsics.areEqual(((FaqRow.ItemRow) listItem).getStableKey(), identifier.getKey())) {
                    found = position;
                    break;
                }
                position++;
            }
            // -1 marks not found and is turned into null below, so callers never receive -1.
            index = found;
        } else {
            index = null;
        }
        if (index == null || index.intValue() != -1) {
            return index;
        }
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the original exception escapes as thrown.
        throw (T) thrown;
    }
}
