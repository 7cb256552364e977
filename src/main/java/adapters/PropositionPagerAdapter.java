/*
 * Supplies ViewPager2 pages, one PropositionFragment per proposition item. Each page gets the
 * item, its position, the shared scale and the optional callback. getItemCount reports the list's
 * size, which bounds the positions the pager asks for.
 */
package adapters;

import app.drararex.proposition.PropositionCallback;
import app.drararex.proposition.PropositionFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import app.model2.ValuePropositionItemMini;

public final class PropositionPagerAdapter extends FragmentStateAdapter {
    public final List propositionItems;
    public final float scale;
    public final PropositionCallback callback;

    public PropositionPagerAdapter(@NonNull Fragment parentFragment, @NonNull List propositionItems, float scale, @Nullable PropositionCallback callback) {
        super(parentFragment);
        this.propositionItems = propositionItems;
        this.scale = scale;
        this.callback = callback;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Positions up to size - 1 get a real page, and any higher position gets a blank Fragment
        // rather than an IndexOutOfBoundsException. With three items, position 2 passes (2 >= 2)
        // but position 3 does not.
        if (propositionItems.size() - 1 >= position ) {
            ValuePropositionItemMini pItem = (ValuePropositionItemMini) propositionItems.get(position);
            return (Fragment) PropositionFragment.Companion.newInstance(pItem, position, this.scale, this.callback);
        }
        else {
            return new Fragment();
        }

    }


    @Override
    public int getItemCount() {
        return propositionItems.size();
    }

    /**
     * The subscribe screen's form: the pages' height in whole pixels.
     */
    public PropositionPagerAdapter(@NonNull Fragment parentFragment, @NonNull List propositionItems, int pagerHeight, @Nullable PropositionCallback callback) {
        // The int height is widened and stored in scale, so 480 becomes 480.0f. The same field
        // therefore carries the height for pagers built this way.
        this(parentFragment, propositionItems, (float) pagerHeight, callback);
    }
}
