/*
 * Base for survey question views. It stores the bound question and theme and owns the note's
 * length cap and remaining-characters counter, while subclasses supply the widgets through the
 * abstract getters and setters. bind is the entry point: it records the question and theme,
 * attaches a text watcher to the note, and caps the note at the question's limit. Subclasses
 * provide getQuestionAnswer and validate.
 */
package survey;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import za.co.brivevo.librarysurvey.LibrarySurveyAnswer;
import za.co.brivevo.librarysurvey.LibrarySurveyQuestion;
import za.co.brivevo.librarysurvey.LibrarySurveyTheme;

public abstract class SurveyQuestionView extends ConstraintLayout {
    /**
     * Set by bind or by the setter, and null before that. While it is null, the counter assumes a
     * 5000-character limit.
     */
    public LibrarySurveyQuestion surveyQuestion;
    public LibrarySurveyTheme surveyTheme;

    public SurveyQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Replaces all input filters on the note with this single length filter, so any filter set
     * earlier is dropped. A null note is skipped.
     */
    private final void setNoteMaxLimit(int limit) {
        TextView textView = getSurveyNote();
        if (textView != null)
            textView.setFilters(new InputFilter[] { (InputFilter)new InputFilter.LengthFilter(limit) });
    }

    public abstract LibrarySurveyAnswer getQuestionAnswer();

    public abstract EditText getSurveyNote();

    public abstract TextView getSurveyNoteCharacterLimitTextView();

    public abstract TextView getSurveyQuestionCounterText();

    public abstract TextView getSurveyQuestionErrorText();

    public abstract TextView getSurveyQuestionText();

    /**
     * Each call adds another watcher to the note, and bind calls this method on every run.
     */
    public final void installNoteCounter() {
        TextView textView = getSurveyNote();
        if (textView != null)
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {}

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                // Shows how many characters of the note limit remain
                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    LibrarySurveyQuestion question = SurveyQuestionView.this.getSurveyQuestion();
                    // The label shows the limit minus the current length. For example, a limit of
                    // 200 with 35 characters typed shows 165.
                    int limit = (question != null) ? question.getSurveyQuestionNoteLimit() : 5000;
                    EditText note = SurveyQuestionView.this.getSurveyNote();
                    CharSequence text;
                    int length;
                    // Reads the note's current text rather than the sequence passed to the
                    // callback. A missing note or missing text counts as length 0.
                    if (note != null && (text = note.getText()) != null) {
                        length = text.length();
                    } else {
                        length = 0;
                    }
                    TextView limitView = SurveyQuestionView.this.getSurveyNoteCharacterLimitTextView();
                    if (limitView != null)
                        limitView.setText(String.valueOf(limit - length));
                }
            });
    }

    /**
     * Subclasses override this and call it first. getSurveyQuestion and getSurveyTheme return what
     * it stores.
     */
    public void bind(LibrarySurveyTheme theme, LibrarySurveyQuestion question, int index, int count, boolean showOfTotal) {
        Intrinsics.checkNotNullParameter(question, "question");
        this.surveyTheme = theme;
        this.surveyQuestion = question;
        installNoteCounter();
        // The cap is set after the watcher is added. The limit label is refreshed only by the next
        // edit, not here.
        setNoteMaxLimit(question.getSurveyQuestionNoteLimit());
    }

    public final LibrarySurveyQuestion getSurveyQuestion() {
        return this.surveyQuestion;
    }

    public final LibrarySurveyTheme getSurveyTheme() {
        return this.surveyTheme;
    }

    public final void setSurveyQuestion(LibrarySurveyQuestion question) {
        this.surveyQuestion = question;
    }

    public final void setSurveyTheme(LibrarySurveyTheme theme) {
        this.surveyTheme = theme;
    }

    public abstract void setSurveyNote(EditText surveyNote);

    public abstract void setSurveyNoteCharacterLimitTextView(TextView textView);

    public abstract void setSurveyQuestionCounterText(TextView textView);

    public abstract void setSurveyQuestionErrorText(TextView textView);

    public abstract void setSurveyQuestionText(TextView textView);

    public abstract boolean validate();
}
