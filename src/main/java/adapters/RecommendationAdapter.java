/*
 * Turns a flat list of recommendations into grouped RecyclerView rows and binds them.
 * setRecommendations sorts by section title, groups the sorted items, builds intro rows, category
 * header rows and recommendation rows, and submits that list to the base adapter. Each row is a
 * RecommendationItem subclass whose item type matches a branch in createHolder. bindItem unwraps
 * the row so holders receive the Recommendation or the category string, not the wrapper.
 */
package adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.AsyncListDiffer;

import app.ui.library.BaseBindingViewHolder;
import app.ui.library.BaseListAdapter;
import app.ui.library.ListItem;
import app.drararex.ui.RecommendationHolder;
import app.drararex.ui.RecommendationTextHolder;
import app.drararex.ui.RecommendationViewHolder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import za.co.elrebex.triplogbookandroid.models.Recommendation;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRecommendationViewModel;

public final class RecommendationAdapter extends BaseListAdapter {
    public final FragmentRecommendationViewModel viewModel;

    public RecommendationAdapter(FragmentRecommendationViewModel viewModel) {
        super();
        this.viewModel = viewModel;
        initDiffer();
    }

    @Override
    public void bindItem(@NotNull BaseBindingViewHolder holder, int position) {
        AsyncListDiffer differ = getDiffer();
        List list;
        ListItem itemListItem;
        if (differ != null && (list = differ.getCurrentList()) != null) {
            // A missing differ or list yields a null row, which matches none of the branches
            // below.
            itemListItem = (ListItem) list.get(position);
        } else {
            itemListItem = null;
        }
        // The holder gets the unwrapped payload: a Recommendation for rec and intro rows, and the
        // category String for header rows. An unknown or null row leaves the holder unbound.
        if (itemListItem instanceof RecommendationItem.RecItem) {
            holder.bind(viewModel, ((RecommendationItem.RecItem) itemListItem).getRecItem(), position);
        } else if (itemListItem instanceof RecommendationItem.CategoryItem) {
            holder.bind(viewModel, ((RecommendationItem.CategoryItem) itemListItem).getCategory(), position);
        } else if (itemListItem instanceof RecommendationItem.IntroItem) {
            holder.bind(viewModel, ((RecommendationItem.IntroItem) itemListItem).getRecItem(), position);
        }
    }

    @NotNull
    @Override
    public BaseBindingViewHolder createHolder(@NotNull ViewGroup parent, int viewType) {
        // IntroItem reports type 1, CategoryItem 2 and RecItem 3. So intro rows get
        // RecommendationHolder, headers get the text holder, and rec rows, like any other type,
        // get RecommendationViewHolder.
        if (viewType == 1) {
            return RecommendationHolder.Companion.factory(parent);
        } else if (viewType == 2) {
            return RecommendationTextHolder.Companion.factory(parent);
        } else {
            return RecommendationViewHolder.Companion.factory(parent);
        }
    }





    /**
     * Null and empty input both clear the adapter by submitting an empty list.
     */
    public final void setRecommendations(@Nullable List<Recommendation> items) {
        if (items != null && !items.isEmpty()) {
                //sort items by section title
                Iterable sortedRecItems = CollectionsKt.sortedWith(
                        items,
                        new Comparator<Recommendation>() {
                            @Override
                            public final int compare(Recommendation first, Recommendation second) {
                                String sectionTitle1 = first.getSectionTitle();
                                String sectionTitle2 = second.getSectionTitle();
                                // Kotlin's compareValues orders a null title before any non-null
                                // one, so untitled items come first. sortedWith is stable, so
                                // items that share a title keep their input order.
                                return ComparisonsKt.compareValues(sectionTitle1, sectionTitle2);
                            }
                        });

                // LinkedHashMap keeps keys in first-seen order, which after the sort is title
                // order with the null key first. Each value is the list of that title's
                // recommendations.
                Map groupedItems = new LinkedHashMap();
                for (Object groupedItem : sortedRecItems) {
                    String secTitle = ((Recommendation) groupedItem).getSectionTitle();
                    Object item = groupedItems.get(secTitle);
                    if (item == null) {
                        item = new ArrayList();
                        groupedItems.put(secTitle, item);
                    }
                    ((List) item).add(groupedItem);
                }

                // Example: titles [B, null intro heading, A, A] sort to [null, A, A, B] and become
                // the rows Intro, Category A, Rec, Rec, Category B, Rec.
                List listItems = new ArrayList();
                Iterator keysIterator = groupedItems.keySet().iterator();
                while(keysIterator.hasNext()) {
                    String cat = (String) keysIterator.next();
                    // The null-title group yields only IntroHeading items, each as an IntroItem;
                    // any other untitled recommendation is left out of the rows.
                    if (cat == null) {
                        // getValue cannot miss here because the key was just read from the same
                        // map.
                        Iterable introItems = (Iterable) MapsKt.getValue(groupedItems, (String) null);
                        Iterator introIterator = introItems.iterator();

                        Recommendation introRec;
                        while(introIterator.hasNext()) {
                            introRec = (Recommendation) introIterator.next();
                            if (introRec.getType() == ProjectConstants.EnumRecommendationType.IntroHeading) {
                                listItems.add(new RecommendationItem.IntroItem(introRec));
                            }
                        }
                    }

                    // Each titled group gets one header row, then a row per recommendation in
                    // sorted order.
                    if (cat != null) {
                        listItems.add(new RecommendationItem.CategoryItem(cat));
                        Iterator recIterator = ((Iterable) MapsKt.getValue(groupedItems, cat)).iterator();

                        while(recIterator.hasNext()) {
                            Recommendation item = (Recommendation) recIterator.next();
                            listItems.add(new RecommendationItem.RecItem(item));
                        }
                    }

                }

                this.submitItems(listItems);
        } else {
            this.submitItems(CollectionsKt.emptyList());
        }

    }

    /**
     * Row wrapper whose subclasses fix the item type (intro 1, category 2, rec 3) that
     * createHolder branches on.
     */
    public static abstract class RecommendationItem implements ListItem {
        public RecommendationItem() {

        }

        // Each row names its view type and same-item test in its own words; the list asks by
        // ListItem's names.
        public abstract int getItemType();

        public abstract boolean isSameItem(@NotNull ListItem other);

        @Override
        public int getViewType() {
            return getItemType();
        }

        @Override
        public boolean isContentSame(ListItem newItem) {
            // Content sameness reuses the same-item test, so for rec and intro rows a changed
            // section title counts as changed content.
            return isSameItem(newItem);
        }

        public static final class CategoryItem extends adapters.RecommendationAdapter.RecommendationItem {
            @NonNull
            public final String category;
            public final long id;

            @NonNull public final String getCategory() {
                return this.category;
            }

            public CategoryItem(@NonNull String category) {
                super();
                this.category = category;
                // The id is the title's int hash widened to long, so two headers with the same
                // title, say "Fuel", always get equal ids.
                this.id = this.category.hashCode();
            }

            @Override
            public int getItemType() {
                return 2;
            }

            @Override
            public boolean isSameItem(@NotNull ListItem other) {
                // A header matches only another header with an equal title, the same rule equals
                // uses below.
                if (other instanceof CategoryItem) {
                    return Intrinsics.areEqual(this.category, ((CategoryItem)other).category);
                } else {

                    return false;
                }
            }


            @Override
            public boolean equals(@Nullable Object obj) {
                if (this != obj) {
                    if (obj instanceof CategoryItem) {
                        return Intrinsics.areEqual(this.category, ((CategoryItem)obj).category);
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // Hashes on the title alone, consistent with equals.
                return this.category.hashCode();
            }

            @NotNull
            @Override
            public String toString() {
                return "DataItemRecommendationCategory(recCategory=" + this.category + ")";
            }
        }

        public static final class RecItem extends adapters.RecommendationAdapter.RecommendationItem {
            @NonNull
            public final Recommendation recItem;
            public final long id;

            @NonNull public final Recommendation getRecItem() {
                return this.recItem;
            }

            public RecItem(@NonNull Recommendation recItem) {
                super();
                this.recItem = recItem;
                // The id depends only on the recommendation's type key: the key's hash times 31,
                // computed in int so it can wrap before widening to long. Every rec of one type
                // shares an id; for example, a key hash of 100 gives 3100.
                this.id = this.recItem.getType().getKey().hashCode() * 31;
            }

            @Override
            public int getItemType() {
                return 3;
            }

            @Override
            public boolean isSameItem(@NotNull ListItem other) {
                if (other instanceof RecItem) {
                    // Stricter than equals: the wrapped recommendations must be equal, and their
                    // section titles must match as well.
                    return Intrinsics.areEqual(this.recItem,((RecItem)other).recItem) && Intrinsics.areEqual(this.recItem.getSectionTitle(), ((RecItem)other).recItem.getSectionTitle());
                } else {

                    return false;
                }
            }


            @Override
            public boolean equals(@Nullable Object obj) {
                if (this != obj) {
                    if (obj instanceof RecItem) {
                        // equals and hashCode both rest only on the wrapped recommendation, which
                        // keeps them consistent with each other.
                        return Intrinsics.areEqual(this.recItem, ((RecItem)obj).recItem);
                    } else {

                        return false;
                    }
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                return this.recItem.hashCode();
            }

            @NotNull
            @Override
            public String toString() {
                return "DataItemRecommendationItem(recItem=" + this.recItem + ")";
            }
        }

        public static final class IntroItem extends adapters.RecommendationAdapter.RecommendationItem {
            @NonNull
            public final Recommendation recItem;
            public final long id;

            @NonNull public final Recommendation getRecItem() {
                return this.recItem;
            }

            public IntroItem(@NonNull Recommendation recItem) {
                super();
                this.recItem = recItem;
                // Same id rule as RecItem, so an intro row and a rec row of the same type share an
                // id.
                this.id = this.recItem.getType().getKey().hashCode() * 31;
            }

            @Override
            public int getItemType() {
                return 1;
            }

            @Override
            public boolean isSameItem(@NotNull ListItem other) {
                if (other instanceof IntroItem) {
                    // Matches only another intro row that wraps an equal recommendation with an
                    // equal section title.
                    return Intrinsics.areEqual(this.recItem, ((IntroItem)other).getRecItem()) && Intrinsics.areEqual(this.recItem.getSectionTitle(), ((IntroItem)other).getRecItem().getSectionTitle());
                } else {

                    return false;
                }
            }


            @Override
            public boolean equals(@Nullable Object obj) {
                if (this != obj) {
                    if (obj instanceof IntroItem) {
                        // As in RecItem, equals ignores the section title and compares only the
                        // wrapped recommendation.
                        return Intrinsics.areEqual(this.recItem, ((IntroItem)obj).recItem);
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                return this.recItem.hashCode();
            }

            @NotNull
            @Override
            public String toString() {
                return "DataItemRecommendationIntro(recItem=" + this.recItem + ")";
            }
        }
    }
}
