/*
 * Shows one survey question answered in free text, keeping the question's text view and an
 * editable note in fields that the base class reaches through the overridden getters and setters.
 * The constructor inflates the text layout and registers its question text and note through those
 * setters. bind shows the question, getQuestionAnswer turns the note's text into an answer, and
 * validate refuses an empty note on a question whose note is not optional.
 */
package survey;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import bindings.LibrarySurveyQuestionViewTextBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import za.co.brivevo.librarysurvey.LibrarySurveyAnswer;
import za.co.brivevo.librarysurvey.LibrarySurveyQuestion;
import za.co.brivevo.librarysurvey.LibrarySurveyTheme;
import za.co.elrebex.triplogbookandroid.R;

/**
 * Question row answered with typed text: the question above a note. The answer is the note's
 * text; an empty note gives no answer, and is refused when the note is not optional.
 */
public final class FreeFormTextQuestionView extends SurveyQuestionView {
    /**
     * The constructor fills only this field and questionText; the other three stay null until
     * their setters are called.
     */
    public EditText noteInput;
    public TextView noteCharacterLimitText;
    public TextView counterText;
    public TextView errorText;
    public TextView questionText;

    public FreeFormTextQuestionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflating against this view with attachToRoot false gives the root layout params without
        // attaching it, so addView below is the one step that puts it on screen.
        LibrarySurveyQuestionViewTextBinding binding = new LibrarySurveyQuestionViewTextBinding(null,
                LayoutInflater.from(context).inflate(R.layout.library_survey_question_view_text, this, false));
        addView(binding.getRoot());
        setSurveyQuestionText(binding.questionText);
        setSurveyNote(binding.surveyNote);
    }

    // Bit 2 of the mask drops the attribute set to null and bit 4 sets the style to 0.
    public FreeFormTextQuestionView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void bind(LibrarySurveyTheme theme, LibrarySurveyQuestion question, int index, int count, boolean showOfTotal) {
        super.bind(theme, question, index, count, showOfTotal);
        TextView text = getSurveyQuestionText();
        if (text != null) {
            // The attributed text is shown when the question has one, with the plain text as the
            // fallback; getQuestionAnswer makes the same choice for the answer's question string.
            text.setText(question.getSurveyQuestionTextAttributed() != null ? question.getSurveyQuestionTextAttributed() : question.getSurveyQuestionText());
        }
    }

    @Override
    public LibrarySurveyAnswer getQuestionAnswer() {
        LibrarySurveyQuestion question = getSurveyQuestion();
        Editable note = noteInput != null ? noteInput.getText() : null;
        // Only an empty note counts as no answer, so a note of a single space gives an answer
        // whose text is " ".
        if (question == null || note == null || note.length() == 0) {
            return null;
        }
        String questionString = question.getSurveyQuestionTextAttributed() != null ? question.getSurveyQuestionTextAttributed().toString() : question.getSurveyQuestionText();
        return new LibrarySurveyAnswer(question.getSurveyQuestionId(), questionString, note.toString(), null);
    }

    @Override
    public boolean validate() {
        LibrarySurveyQuestion question = getSurveyQuestion();
        Editable note = noteInput != null ? noteInput.getText() : null;
        // An optional note, or no bound question, always passes; a required question whose note
        // view is null fails with no error shown.
        if (question != null && !question.getSurveyQuestionNoteIsOptional() && (note == null || note.length() == 0)) {
            if (noteInput != null) {
                noteInput.setError("Required.");
            }
            return false;
        }
        return true;
    }

    @Override
    public EditText getSurveyNote() { return noteInput; }

    @Override
    public TextView getSurveyNoteCharacterLimitTextView() { return noteCharacterLimitText; }

    @Override
    public TextView getSurveyQuestionCounterText() { return counterText; }

    @Override
    public TextView getSurveyQuestionErrorText() { return errorText; }

    @Override
    public TextView getSurveyQuestionText() { return questionText; }

    @Override
    public void setSurveyNote(EditText editText) { noteInput = editText; }

    @Override
    public void setSurveyNoteCharacterLimitTextView(TextView textView) { noteCharacterLimitText = textView; }

    @Override
    public void setSurveyQuestionCounterText(TextView textView) { counterText = textView; }

    @Override
    public void setSurveyQuestionErrorText(TextView textView) { errorText = textView; }

    @Override
    public void setSurveyQuestionText(TextView textView) { questionText = textView; }
}
