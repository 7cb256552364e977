/*
 * Shows every survey question at once, stacked vertically in a data-bound layout, with one Submit
 * button. populateQuestions builds a view for each question according to its type. Submit walks
 * the stack, validates each SurveyQuestionView, collects the answers, may prepend the
 * survey-relevant-information answer, and hands everything to the hosting LibrarySurveyActivity.
 * Tapping a Tappable question instead ends the survey at once with no answers and that question's
 * identifier. binding exists only from createContentView until onDestroyView, and getBinding
 * throws outside that window.
 */
package za.co.brivevo.librarysurvey;

import surveybase.BaseFragment;
import surveybase.SurveyStyles;

import survey.EmojiRatingView;
import survey.FreeFormTextQuestionView;
import survey.SurveyQuestionView;

import databinding.TopDownSurveyBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewGroupKt;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
/** @noinspection ALL*/
public final class LibrarySurveyTopDownFragment extends BaseFragment {
    public final List questions;
    public final LibrarySurveyTheme theme;
    /**
     * When non-null, this text is prepended as a synthetic answer on submit, under the same rule
     * the paged fragment uses.
     */
    public String surveyRelevantInformation;
    public boolean includeSurveyRelevantInformation;
    /**
     * Non-null only while the view exists; read it through getBinding.
     */
    public TopDownSurveyBinding binding;

    public LibrarySurveyTopDownFragment(List questions, LibrarySurveyTheme theme, String surveyRelevantInformation, boolean includeSurveyRelevantInformation) {
        Intrinsics.checkNotNullParameter(questions, "questions");
        Intrinsics.checkNotNullParameter(theme, "theme");
        this.questions = questions;
        this.theme = theme;
        this.surveyRelevantInformation = surveyRelevantInformation;
        this.includeSurveyRelevantInformation = includeSurveyRelevantInformation;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = TopDownSurveyBinding.inflate(inflater);
        // Tying data binding to the view's lifecycle stops its observers when the view is
        // destroyed, not when the fragment is.
        this.getBinding().setLifecycleOwner(this.getViewLifecycleOwner());
        // Runs before root is returned, after binding is set, because populateQuestions reaches
        // the stack through getBinding.
        this.populateQuestions();

        // HANDLE SUBMIT BUTTON PRESS
        this.getBinding().buttonSubmit.setOnClickListener(view -> {
            onSubmitClicked(this, view);
        });

        View root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

        return root;
    }

    // Collects the answers of all question views; stops if any of them is not valid.
    public static final void onSubmitClicked(LibrarySurveyTopDownFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ArrayList list = new ArrayList<>();
        // Children are in question-list order, so the answers keep that order. The plain TextViews
        // added for Information and Tappable questions are not SurveyQuestionView and are skipped.
        LinearLayoutCompat questionStack = fragment.getBinding().layoutSurveyTopDownQuestionStack;
        Intrinsics.checkNotNullExpressionValue(questionStack, "layoutSurveyTopDownQuestionStack");
        for (Iterator iterator = ViewGroupKt.getChildren(questionStack).iterator(); iterator.hasNext();) {
            View child = (View) iterator.next();
            if (!(child instanceof SurveyQuestionView)) {
                continue;
            }
            SurveyQuestionView questionView = (SurveyQuestionView) child;
            if (!questionView.validate()) {
                // The first invalid view aborts the submit: nothing is sent and the survey stays
                // open.
                return;
            }
            LibrarySurveyAnswer questionAnswer = questionView.getQuestionAnswer();
            // A null answer adds nothing, so the list can be shorter than the number of question
            // views.
            if (questionAnswer != null) {
                list.add(questionAnswer);
            }
        }
        String information = fragment.surveyRelevantInformation;
        boolean firstAnswerHasIncludedInformation;
        // Example: with information set, include false and an empty list, nothing is added and the
        // flag is false. With include true, the list becomes [information] and the flag is true
        // even with no other answers.
        if (information != null) {
            boolean include = fragment.includeSurveyRelevantInformation;
            firstAnswerHasIncludedInformation = true;
            if (include || !list.isEmpty()) {
                list.add(0, new LibrarySurveyAnswer(0, "Survey Relevant Information", information, null));
            } else {
                firstAnswerHasIncludedInformation = false;
            }
        } else {
            firstAnswerHasIncludedInformation = false;
        }
        FragmentActivity hostActivity = fragment.getActivity();
        LibrarySurveyActivity activity;
        if (hostActivity instanceof LibrarySurveyActivity) {
            activity = (LibrarySurveyActivity) hostActivity;
        } else {
            activity = null;
        }
        if (activity != null) {
            // A submit never counts as a tap, so the tapped flag is false and the identifier is
            // null.
            activity.finishWithResult(list, firstAnswerHasIncludedInformation, false, null);
        }
    }

    /**
     * Ends the survey without validating or collecting the other questions. It sends an empty
     * list, the information flag false, the tapped flag true and this question's identifier.
     */
    public static final void onTappableQuestionClicked(LibrarySurveyTopDownFragment fragment, LibrarySurveyQuestion thisQuestion, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(thisQuestion, "$thisQuestion");
        FragmentActivity hostActivity = fragment.getActivity();
        LibrarySurveyActivity activity;
        if (hostActivity instanceof LibrarySurveyActivity) {
            activity = (LibrarySurveyActivity) hostActivity;
        } else {
            activity = null;
        }
        if (activity != null) {
            activity.finishWithResult(CollectionsKt.emptyList(), false, true, thisQuestion.getIdentifier());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept; any later getBinding call
        // throws.
        this.binding = null;
    }

    /**
     * Each view gets its zero-based position and the total count; for example, the third of five
     * questions is bound with 2 and 5. Without a context nothing is added.
     */
    public final void populateQuestions() {
        Context context = this.getContext();
        if (context != null) {
            int index = 0;

            for(Iterator iterator = this.questions.iterator(); iterator.hasNext(); ++index) {
                Object element = iterator.next();

                // index goes negative only after int overflow, and this guard turns that into an
                // exception.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                LibrarySurveyQuestion question = (LibrarySurveyQuestion) element;

                switch (question.getQuestionType()) {
                    case FreeFormText: {
                        FreeFormTextQuestionView freeFormTextQuestionView = new FreeFormTextQuestionView(context, null, 0, 6, null);
                        freeFormTextQuestionView.bind(this.theme, question, index, this.questions.size(), false);
                        this.getBinding().layoutSurveyTopDownQuestionStack.addView((View) freeFormTextQuestionView);
                        break;
                    }
                    case EmojiWithNote: {
                        EmojiRatingView emojiRatingView = new EmojiRatingView(context, null, 0, 6, null);
                        emojiRatingView.bind(this.theme, question, index, this.questions.size(), false);
                        this.getBinding().layoutSurveyTopDownQuestionStack.addView((View) emojiRatingView);
                        break;
                    }
                    case Information: {
                        TextView textView = new TextView(context);
                        if (question.getCustomText() != null) {
                            // Prefer the custom text when one is set
                            textView.setText((CharSequence) question.getCustomText());
                        } else {
                            // Otherwise fall back to the default text
                            textView.setText((CharSequence) question.getDefaultText());
                        }
                        TextViewCompat.setTextAppearance(textView, SurveyStyles.questionText);
                        this.getBinding().layoutSurveyTopDownQuestionStack.addView((View) textView);
                        break;
                    }
                    case Tappable: {
                        TextView tappableQuestionTextView = new TextView(context);
                        if (question.getCustomText() != null) {
                            // Prefer the custom text when one is set
                            tappableQuestionTextView.setText((CharSequence) question.getCustomText());
                        } else {
                            // Otherwise fall back to the default text
                            tappableQuestionTextView.setText((CharSequence) question.getDefaultText());
                        }
                        TextViewCompat.setTextAppearance(tappableQuestionTextView, SurveyStyles.questionText);
                        tappableQuestionTextView.setOnClickListener(view -> {
                            onTappableQuestionClicked(this, question, view);
                        });
                        this.getBinding().layoutSurveyTopDownQuestionStack.addView((View) tappableQuestionTextView);
                        break;
                    }
                    // Any other question type adds no view, so it is neither shown nor answered.
                    default:
                        break;
                }
            }

            // Asks for a new layout pass once all children have been added.
            this.getBinding().layoutSurveyTopDownQuestionStack.requestLayout();
        }

    }

    public final TopDownSurveyBinding getBinding() {
        TopDownSurveyBinding binding = this.binding;
        if (binding != null) {
            return binding;
        } else {
            throw new IllegalStateException("Trying to access the binding outside of the view lifecycle.");
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Factory holder reached through the static Companion field; newInstance applies the
     * constructor's null checks and returns a new fragment.
     */
    public static final class Companion {
        public Companion() {
        }

        public final LibrarySurveyTopDownFragment newInstance(List questions, LibrarySurveyTheme theme, String surveyRelevantInformation, boolean includeSurveyRelevantInformation) {
            Intrinsics.checkNotNullParameter(questions, "questions");
            Intrinsics.checkNotNullParameter(theme, "theme");
            return new LibrarySurveyTopDownFragment(questions, theme, surveyRelevantInformation, includeSurveyRelevantInformation);
        }

        public Companion(DefaultConstructorMarker constructor) {
            this();
        }
    }
}
