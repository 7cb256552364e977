/*
 * Shows one question of the paged survey. The companion's newInstance stores the question, its
 * position, the question count and the theme in public fields, and onCreateView reads them to
 * build the matching question view. validate and buildAnswer pass through to that view once it
 * exists. Until then, or when there is no question, validate returns true and buildAnswer returns
 * null.
 */
package za.co.brivevo.librarysurvey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import bindings.LibrarySurveyFragmentQuestionBinding;
import survey.EmojiRatingView;
import survey.FreeFormTextQuestionView;
import survey.SurveyQuestionView;
import za.co.elrebex.triplogbookandroid.R;

/**
 * One page of the paged survey: the question's view (an emoji rating or free text) with its
 * number of the total. The pager asks it to validate and to build its answer.
 */
public final class SurveyQuestionFragment extends Fragment {
    public static final Companion companion = new Companion();

    public LibrarySurveyQuestion question;
    public int questionIndex;
    public int questionCount;
    public LibrarySurveyTheme theme;
    public SurveyQuestionView questionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attach false, because the fragment's container adds the
        // returned root itself.
        LibrarySurveyFragmentQuestionBinding binding = new LibrarySurveyFragmentQuestionBinding(null, inflater.inflate(R.layout.library_survey_fragment_question, container, false));
        if (question != null) {
            // Only EmojiWithNote gets the rating view; FreeFormText, Information and Tappable
            // questions all get the free-text view.
            if (question.getQuestionType() == LibrarySurveyConstants.LibrarySurveyQuestionType.EmojiWithNote) {
                questionView = new EmojiRatingView(requireContext(), null, 0);
            } else {
                questionView = new FreeFormTextQuestionView(requireContext(), null, 0);
            }
            questionView.bind(theme, question, questionIndex, questionCount, true);
            binding.rootLayout.addView(questionView);
        }
        return binding.getRoot();
    }

    public final int getQuestionIndex() {
        return questionIndex;
    }

    /** True when there is nothing to answer or the answer given is acceptable */
    public final boolean validate() {
        return questionView == null || questionView.validate();
    }

    public final LibrarySurveyAnswer buildAnswer() {
        return questionView != null ? questionView.getQuestionAnswer() : null;
    }

    public static final class Companion {
        /**
         * The values are assigned straight to the fields, so they must be set here before
         * onCreateView runs for the view to be built.
         */
        public final SurveyQuestionFragment newInstance(LibrarySurveyQuestion question, int index, int count, LibrarySurveyTheme theme) {
            SurveyQuestionFragment fragment = new SurveyQuestionFragment();
            fragment.question = question;
            fragment.questionIndex = index;
            fragment.questionCount = count;
            fragment.theme = theme;
            return fragment;
        }
    }
}
