/*
 * Supplies one SurveyQuestionFragment page per question to the ViewPager2 of
 * LibrarySurveyFragment, and lets that fragment find a created page again by position.
 * FragmentStateAdapter creates pages lazily in the parent fragment's child FragmentManager, which
 * is the manager findFragmentAt is given.
 */
package za.co.brivevo.librarysurvey;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import kotlin.jvm.internal.Intrinsics;
/** @noinspection ALL*/
public final class LibrarySurveyPagerAdapter extends FragmentStateAdapter {
    public final List questions;
    public final LibrarySurveyTheme theme;

    public LibrarySurveyPagerAdapter(Fragment parentFragment, List questions, LibrarySurveyTheme theme) {
        super(parentFragment);
        Intrinsics.checkNotNullParameter(parentFragment, "parentFragment");
        Intrinsics.checkNotNullParameter(questions, "questions");
        this.questions = questions;
        this.theme = theme;
    }

    @Override
    public int getItemCount() {
        return this.questions.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // Example: with 3 questions, position 2 builds the page for question index 2 of 3. A
        // larger position gets a blank Fragment, for which findFragmentAt returns null.
        if (this.questions.size() - 1 >= position) {
            return SurveyQuestionFragment.companion.newInstance((LibrarySurveyQuestion) this.questions.get(position), position, this.questions.size(), this.theme);
        }
        return new Fragment();
    }

    // The pager tags each page fragment as "f" followed by its position.
    public final SurveyQuestionFragment findFragmentAt(FragmentManager childFragmentManager, int position) {
        Intrinsics.checkNotNullParameter(childFragmentManager, "childFragmentManager");
        // Returns null while the page is not yet created, or when the tag holds some other
        // fragment type.
        Object fragmentByTag = childFragmentManager.findFragmentByTag("f" + position);
        if (fragmentByTag instanceof SurveyQuestionFragment) {
            return (SurveyQuestionFragment) fragmentByTag;
        }
        return null;
    }
}
