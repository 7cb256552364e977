/*
 * Shows survey questions one page at a time in a ViewPager2 and moves between pages only through
 * the Previous and Next buttons. createContentView finds the views inside mainLayout, installs a
 * LibrarySurveyPagerAdapter, links the TabLayout to the pager and sets the button labels. Each
 * button press validates the current page's SurveyQuestionFragment, stores its answer by question
 * id in the shared answers list, and then moves one page. On the last page, Next instead passes
 * the answers to the hosting LibrarySurveyActivity. currentQuestionIndex is the shared position
 * that navigation, the lookup of the page fragment and the button labels all read.
 */
package za.co.brivevo.librarysurvey;

import surveybase.BaseFragment;
import za.co.elrebex.triplogbookandroid.R;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
/** @noinspection ALL*/
public final class LibrarySurveyFragment extends BaseFragment {
    /**
     * LibrarySurveyQuestion items, one pager page each; the last index, size() - 1, turns Next
     * into Finish.
     */
    public final List questions;
    public final LibrarySurveyTheme theme;
    public final Bitmap topImage;
    /**
     * When non-null, this text is added at finish as a synthetic first answer; it is stored under
     * a public field, so it can change before then.
     */
    public String surveyRelevantInformation;
    /**
     * Forces that synthetic answer to be added even when no question produced an answer.
     */
    public boolean includeSurveyRelevantInformation;
    public ConstraintLayout mainLayout;
    public ImageView topImageView;
    public ViewPager2 questionPager;
    public TabLayout questionPageControl;
    public Button buttonNext;
    public Button buttonPrevious;
    /**
     * Answers in the order their questions were first stored; storeAnswer keeps at most one entry
     * per question id, and the finish step may insert the information answer at index 0.
     */
    public ArrayList answers;
    /**
     * Zero-based page index. Only moveToAdjacentQuestion changes it, and it must match the pager's
     * visible page for getCurrentQuestionFragment to find the right page.
     */
    public int currentQuestionIndex;

    @Override
    public boolean isNextEnabled() {
        return this.nextEnabled;
    }

    public boolean nextEnabled;
    public boolean surveyAnswerable;

    /**
     * questions and theme must be non-null or checkNotNullParameter throws; topImage and
     * surveyRelevantInformation may be null.
     */
    public LibrarySurveyFragment(List questions, LibrarySurveyTheme theme, Bitmap topImage, String surveyRelevantInformation, boolean includeSurveyRelevantInformation) {
        Intrinsics.checkNotNullParameter(questions, "questions");
        Intrinsics.checkNotNullParameter(theme, "theme");
        this.questions = questions;
        this.theme = theme;
        this.topImage = topImage;
        this.surveyRelevantInformation = surveyRelevantInformation;
        this.includeSurveyRelevantInformation = includeSurveyRelevantInformation;
        this.nextEnabled = true;
        this.surveyAnswerable = true;
        // Starts empty and is filled only as pages are left through the buttons.
        this.answers = new ArrayList<>();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to container; this root is what the method returns.
        final View root = inflater.inflate(R.layout.library_survey_fragment, container, false);

        // mainLayout is resolved first because every other view is looked up inside it rather than
        // in root.
        View upeUnderlayView = root.findViewById(R.id.mainLayout);
        Intrinsics.checkNotNullExpressionValue(upeUnderlayView, "findViewById(...)");
        this.mainLayout = (ConstraintLayout) upeUnderlayView;
        ViewPager2 mediatorPager = null;
        LibrarySurveyFragment fragment = this;

        // Here and in each similar check, throwUninitializedPropertyAccessException throws, so the
        // null assignment after it is never reached; a missing field always ends in that
        // exception.
        ConstraintLayout mainLayout = this.mainLayout;
        if (mainLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainLayout");
            mainLayout = null;
        }
        View foundView = mainLayout.findViewById(R.id.topImageView);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.topImageView = (ImageView) foundView;
        // Load Image
        Context context = this.getContext();
        // Without an attached context no image is set at all; with one, a null topImage falls back
        // to the survey_default_top_image drawable.
        if (context != null) {
            if (this.topImage != null) {
                ImageView imageView = this.topImageView;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("topImageView");
                    imageView = null;
                }
                imageView.setImageBitmap(this.topImage);
            } else {
                ImageView imageView = this.topImageView;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("topImageView");
                    imageView = null;
                }
                Drawable tintColoredDrawable = ContextCompat.getDrawable(context, R.drawable.survey_default_top_image);
                imageView.setImageDrawable(tintColoredDrawable);
            }
        }

        ConstraintLayout mainLayout2 = this.mainLayout;
        if (mainLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainLayout");
            mainLayout2 = null;
        }
        foundView = mainLayout2.findViewById(R.id.buttonPrevious);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.buttonPrevious = (Button) foundView;
        Button previousButton = this.buttonPrevious;
        if (previousButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonPrevious");
            previousButton = null;
        }
        // The click handlers are static and receive the fragment explicitly; onDestroyView removes
        // both listeners again.
        previousButton.setOnClickListener(view -> {
            onPreviousClicked(fragment, view);
        });

        ConstraintLayout mainLayout3 = this.mainLayout;
        if (mainLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainLayout");
            mainLayout3 = null;
        }
        foundView = mainLayout3.findViewById(R.id.buttonNext);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.buttonNext = (Button) foundView;
        Button nextButton = this.buttonNext;
        if (nextButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonNext");
            nextButton = null;
        }
        nextButton.setOnClickListener(view -> {
            onNextClicked(fragment, view);
        });

        ConstraintLayout mainLayout4 = this.mainLayout;
        if (mainLayout4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainLayout");
            mainLayout4 = null;
        }
        foundView = mainLayout4.findViewById(R.id.questionPager);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        ViewPager2 pager = (ViewPager2) foundView;
        // Swiping is off, so a page change can happen only after the current page validates, and
        // currentQuestionIndex stays in step with the pager.
        pager.setUserInputEnabled(false);
        this.questionPager = pager;
        pager = this.questionPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("questionPager");
            pager = null;
        }
        // The adapter is given this fragment as parent, so page fragments live in
        // getChildFragmentManager(), which is where getCurrentQuestionFragment searches.
        pager.setAdapter(new LibrarySurveyPagerAdapter(this, this.questions, this.theme));

        ConstraintLayout mainLayout5 = this.mainLayout;
        if (mainLayout5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainLayout");
            mainLayout5 = null;
        }
        foundView = mainLayout5.findViewById(R.id.questionPageControl);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.questionPageControl = (TabLayout) foundView;
        TabLayout pageControl = this.questionPageControl;
        if (pageControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("questionPageControl");
            pageControl = null;
        }
        ViewPager2 currentPager = this.questionPager;
        if (currentPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("questionPager");
        } else {
            mediatorPager = currentPager;
        }
        // The strategy leaves every tab unchanged; the tab strip only mirrors the page count and
        // the current position.
        TabLayoutMediator.TabConfigurationStrategy strategy = (tab, position) -> {
            onTabConfigured(tab, position);
        };
        (new TabLayoutMediator(pageControl, mediatorPager, strategy)).attach();
        // Sets the labels for index 0: for example, a one-question survey shows FINISH at once and
        // hides Previous.
        this.updateNavigationButtons();

        return root;
    }

    @Override
    public ViewGroup getMainLayout() {
        // Throws if called before createContentView has set mainLayout.
        ConstraintLayout layout = this.mainLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainLayout");
            layout = null;
        }

        return layout;
    }

    /**
     * Going back also requires the current page to validate, and its answer is stored before
     * moving, so edits on this page are kept. If no page fragment is found, nothing moves, but the
     * labels are still refreshed.
     */
    public static final void onPreviousClicked(LibrarySurveyFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SurveyQuestionFragment currentFragment = this$0.getCurrentQuestionFragment();
        if (currentFragment != null && currentFragment.validate()) {
            LibrarySurveyAnswer answer = currentFragment.buildAnswer();
            if (answer != null) {
                this$0.storeAnswer(answer);
            }
            this$0.moveToAdjacentQuestion(false);
        }
        this$0.updateNavigationButtons();
    }

    /**
     * Validates and stores the current page as Previous does, then either finishes on the last
     * page or advances by one.
     */
    public static final void onNextClicked(LibrarySurveyFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SurveyQuestionFragment currentFragment = this$0.getCurrentQuestionFragment();
        if (currentFragment != null && currentFragment.validate()) {
            LibrarySurveyAnswer answer = currentFragment.buildAnswer();
            if (answer != null) {
                this$0.storeAnswer(answer);
            }
            // If it is the last question then finish
            if (this$0.currentQuestionIndex == this$0.questions.size() - 1) {
                // Use the survey relevant information
                boolean firstAnswerHasIncludedInformation = false;
                // Example: with information "X", the include flag false and no stored answers,
                // nothing is added and the flag passed on stays false. With one stored answer, the
                // list becomes [X, answer] and the flag is true.
                String information = this$0.surveyRelevantInformation;
                if (information != null && (this$0.includeSurveyRelevantInformation || !this$0.answers.isEmpty())) {
                    // A synthetic answer built with 0 and a fixed title, placed first so the
                    // receiver can use the flag to tell it apart.
                    this$0.answers.add(0, new LibrarySurveyAnswer(0, "Survey Relevant Information", information, null));
                    firstAnswerHasIncludedInformation = true;
                }
                FragmentActivity hostActivity = this$0.getActivity();
                Object tappedIdentifier = null;
                LibrarySurveyActivity activity;
                // If the host is not a LibrarySurveyActivity, nothing finishes, but any
                // information answer has already been inserted into answers.
                if (hostActivity instanceof LibrarySurveyActivity) {
                    activity = (LibrarySurveyActivity) hostActivity;
                } else {
                    activity = null;
                }
                if (activity != null ) {
                    // The paged flow never reports a tapped question, so the tapped flag is false
                    // and the identifier is null.
                    activity.finishWithResult(this$0.answers, firstAnswerHasIncludedInformation, false, (String) tappedIdentifier);
                }
            } else {
                this$0.moveToAdjacentQuestion(true);
            }
        }
        this$0.updateNavigationButtons();
    }

    // Tabs need no configuration
    public static final void onTabConfigured(TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "<anonymous parameter 0>");
    }

    /**
     * The target is computed from the page fragment's own getQuestionIndex(), or from 0 when no
     * page is found, and not from currentQuestionIndex. Example: with 3 questions on index 2,
     * forward gives 3, which is out of range, so nothing changes; backward from 0 gives -1, which
     * is also ignored.
     */
    public final void moveToAdjacentQuestion(boolean forward) {
        SurveyQuestionFragment currentQuestionFragment = getCurrentQuestionFragment();
        int currentIndex = currentQuestionFragment != null ? currentQuestionFragment.getQuestionIndex() : 0;
        int targetIndex = forward ? currentIndex + 1 : currentIndex - 1;
        if (targetIndex >= 0 && targetIndex <= questions.size() - 1) {
            currentQuestionIndex = targetIndex;
            ViewPager2 viewPager = questionPager;
            if (viewPager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("questionPager");
                viewPager = null;
            }
            // Scrolls with animation; currentQuestionIndex has already been updated, so the label
            // refresh that follows sees the new page.
            viewPager.setCurrentItem(targetIndex, true);
        }
    }

    /**
     * Finds the page at currentQuestionIndex through the adapter's tag lookup. Returns null when
     * the adapter is not a LibrarySurveyPagerAdapter or that page has not been created yet.
     */
    public final SurveyQuestionFragment getCurrentQuestionFragment() {
        ViewPager2 pager = this.questionPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("questionPager");
            pager = null;
        }

        RecyclerView.Adapter adapter = pager.getAdapter();
        Object currentFragment = null;
        LibrarySurveyPagerAdapter pagerAdapter;
        if (adapter instanceof LibrarySurveyPagerAdapter) {
            pagerAdapter = (LibrarySurveyPagerAdapter) adapter;
        } else {
            pagerAdapter = null;
        }

        if (pagerAdapter != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
            currentFragment = pagerAdapter.findFragmentAt(childFragmentManager, this.currentQuestionIndex);
        }
        if (currentFragment instanceof SurveyQuestionFragment) {
            return (SurveyQuestionFragment) currentFragment;
        } else {
            return null;
        }
    }

    /**
     * Recomputes the labels and Previous visibility from currentQuestionIndex alone. It runs after
     * every button press, whether or not the page changed.
     */
    public final void updateNavigationButtons() {
        TextView previousText = this.buttonPrevious;
        if (previousText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonPrevious");
        }

        previousText.setText((CharSequence) "PREVIOUS");
        // Example: with 4 questions, index 3 shows FINISH and indexes 0 to 2 show NEXT. With an
        // empty list, size() - 1 is -1, so the label stays NEXT.
        if (this.currentQuestionIndex == this.questions.size() - 1) {
            TextView nextText = this.buttonNext;
            if (nextText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonNext");
                nextText = null;
            }

            nextText.setText((CharSequence) "FINISH");
        } else {
            TextView nextText = this.buttonNext;
            if (nextText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonNext");
                nextText = null;
            }

            nextText.setText((CharSequence) "NEXT");
        }

        // On the first page, Previous is also disabled so it cannot be clicked while hidden.
        if (this.currentQuestionIndex <= 0) {
            View previousView = this.buttonPrevious;
            if (previousView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonPrevious");
                previousView = null;
            }

            // INVISIBLE hides the button but keeps its layout space.
            previousView.setVisibility(View.INVISIBLE);
            Button previousButton = this.buttonPrevious;
            if (previousButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonPrevious");
                previousButton = null;
            }

            previousButton.setEnabled(false);
        } else {
            View previousView = this.buttonPrevious;
            if (previousView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonPrevious");
                previousView = null;
            }

            previousView.setVisibility(View.VISIBLE);
            Button previousButton = this.buttonPrevious;
            if (previousButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonPrevious");
                previousButton = null;
            }

            previousButton.setEnabled(true);
        }

    }

    // Replaces the stored answer for the same question, or appends a new one.
    public final void storeAnswer(LibrarySurveyAnswer answer) {
        // A linear scan where index counts the entries passed and is set to -1 when the scan runs
        // out. Example: with stored ids [4, 7], an answer for 7 replaces position 1, while an
        // answer for 9 is appended at position 2.
        Iterator iterator = this.answers.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (((LibrarySurveyAnswer) iterator.next()).getSurveyQuestionId() == answer.getSurveyQuestionId()) {
                break;
            }
            index++;
        }

        if (index != -1) {
            this.answers.set(index, answer);
        } else {
            this.answers.add(answer);
        }
    }

    /**
     * Clears both click listeners after the view is torn down so the buttons no longer call back
     * into this fragment. It throws if createContentView never set the buttons.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View button = this.buttonPrevious;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonPrevious");
            button = null;
        }

        button.setOnClickListener(null);
        button = this.buttonNext;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonNext");
            button = null;
        }

        button.setOnClickListener(null);
    }

    /**
     * Factory holder reached through the static Companion field; newInstance applies the same null
     * checks and just calls the constructor.
     */
    public static final class Companion {
        public Companion() {
        }

        public final LibrarySurveyFragment newInstance(List questions, LibrarySurveyTheme theme, Bitmap topImage, String surveyRelevantInformation, boolean includeSurveyRelevantInformation) {
            Intrinsics.checkNotNullParameter(questions, "questions");
            Intrinsics.checkNotNullParameter(theme, "theme");
            return new LibrarySurveyFragment(questions, theme, topImage, surveyRelevantInformation, includeSurveyRelevantInformation);
        }

        public Companion(DefaultConstructorMarker constructor) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
