package survey;

import za.co.elrebex.triplogbookandroid.R;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import za.co.brivevo.librarysurvey.LibrarySurveyAnswer;
import za.co.brivevo.librarysurvey.LibrarySurveyQuestion;
import za.co.brivevo.librarysurvey.LibrarySurveyTheme;

/**
 * Question row rated with five emoji image buttons. The chosen feeling is kept in feedbackText and
 * answered, and an optional typed note is added to it.
 */
public final class EmojiRatingView extends SurveyQuestionView {
    public TextView counterText;

    public EditText noteInput;

    public TextView noteCharacterLimitText;

    public TextView errorText;

    public TextView questionText;

    public TextView ratingPrompt;

    public ImageView angryView;

    public ImageView sobbingView;

    public ImageView upsetView;

    public ImageView happyView;

    public ImageView thrilledView;

    /**
     * Phrase used in the answer when no emoji was tapped but a note was typed.
     */
    public String feedbackText = "I'm undecided.";

    /**
     * Set by any emoji tap and never cleared in this class. Together with the note it decides
     * whether getQuestionAnswer returns an answer.
     */
    public boolean answered;

    /**
     * Shared by all five emoji buttons; it branches on the clicked view's id.
     */
    public final View.OnClickListener emojiClickListener;

    public EmojiRatingView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        Intrinsics.checkNotNullParameter(paramContext, "context");
        // Built before the views are looked up, so it exists when each button is wired below.
        this.emojiClickListener = view -> emojiClickListener$lambda$0(this, paramContext, view);
        // Inflates into this view as parent, so the findViewById calls below search the inflated
        // children.
        inflate(paramContext, R.layout.library_survey_emoji_rating_view, this);
        // Views are stored through the overridden setters, which write this class's own fields.
        setSurveyQuestionErrorText((TextView)findViewById(R.id.questionErrorText));
        setSurveyQuestionCounterText((TextView)findViewById(R.id.questionCounterText));
        setSurveyQuestionText((TextView)findViewById(R.id.questionText));
        setSurveyNoteCharacterLimitTextView((TextView)findViewById(R.id.noteCharacterLimit));
        this.ratingPrompt = (TextView)findViewById(R.id.ratingPrompt);
        this.thrilledView = (ImageView)findViewById(R.id.thrilledButton);
        // Each button is wired only if the layout contains it. A missing id leaves its field null,
        // and every later use checks for null.
        ImageView imageView = this.thrilledView;
        if (imageView != null)
            imageView.setOnClickListener(this.emojiClickListener);
        this.happyView = (ImageView)findViewById(R.id.happyButton);
        imageView = this.happyView;
        if (imageView != null)
            imageView.setOnClickListener(this.emojiClickListener);
        this.upsetView = (ImageView)findViewById(R.id.upsetButton);
        imageView = this.upsetView;
        if (imageView != null)
            imageView.setOnClickListener(this.emojiClickListener);
        this.sobbingView = (ImageView)findViewById(R.id.sobbingButton);
        imageView = this.sobbingView;
        if (imageView != null)
            imageView.setOnClickListener(this.emojiClickListener);
        this.angryView = (ImageView)findViewById(R.id.angryButton);
        imageView = this.angryView;
        if (imageView != null)
            imageView.setOnClickListener(this.emojiClickListener);
        // Looked up last; until here getSurveyNote returns null.
        setSurveyNote((EditText)findViewById(R.id.surveyNote));
    }

    // Highlights the tapped emoji, resets the others and records the chosen feeling
    public static final void emojiClickListener$lambda$0(EmojiRatingView paramEmojiRatingView, Context paramContext, View paramView) {
        Intrinsics.checkNotNullParameter(paramEmojiRatingView, "this$0");
        Intrinsics.checkNotNullParameter(paramContext, "$context");
        // Clicks on anything but an ImageView, or on an unknown id, change nothing.
        if (paramView instanceof ImageView) {
            ImageView imageView = (ImageView)paramView;
            int i = imageView.getId();
            // Each branch gives the tapped view its selected drawable and the other four their
            // unselected drawable, so at most one emoji looks selected.
            if (i == R.id.thrilledButton) {
                // This phrase becomes the start of the submitted answer text.
                paramEmojiRatingView.feedbackText = "I'm thrilled!";
                paramEmojiRatingView.answered = true;
                imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_thrilled_selected));
                imageView = paramEmojiRatingView.happyView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_happy_unselected));
                imageView = paramEmojiRatingView.upsetView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_upset_unselected));
                imageView = paramEmojiRatingView.sobbingView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_sobbing_unselected));
                imageView = paramEmojiRatingView.angryView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_angry_unselected));
                // The hint is the same for every choice and is only set once an emoji has been
                // picked.
                TextView textView = paramEmojiRatingView.getSurveyNote();
                if (textView != null)
                    textView.setHint("Tell us more...");
            } else if (i == R.id.happyButton) {
                paramEmojiRatingView.feedbackText = "I'm happy.";
                paramEmojiRatingView.answered = true;
                imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_happy_selected));
                imageView = paramEmojiRatingView.thrilledView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_thrilled_unselected));
                imageView = paramEmojiRatingView.upsetView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_upset_unselected));
                imageView = paramEmojiRatingView.sobbingView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_sobbing_unselected));
                imageView = paramEmojiRatingView.angryView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_angry_unselected));
                TextView textView = paramEmojiRatingView.getSurveyNote();
                if (textView != null)
                    textView.setHint("Tell us more...");
            } else if (i == R.id.upsetButton) {
                paramEmojiRatingView.feedbackText = "I'm upset.";
                paramEmojiRatingView.answered = true;
                imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_upset_selected));
                imageView = paramEmojiRatingView.thrilledView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_thrilled_unselected));
                imageView = paramEmojiRatingView.happyView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_happy_unselected));
                imageView = paramEmojiRatingView.sobbingView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_sobbing_unselected));
                imageView = paramEmojiRatingView.angryView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_angry_unselected));
                TextView textView = paramEmojiRatingView.getSurveyNote();
                if (textView != null)
                    textView.setHint("Tell us more...");
            } else if (i == R.id.sobbingButton) {
                paramEmojiRatingView.feedbackText = "I'm sobbing!";
                paramEmojiRatingView.answered = true;
                imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_sobbing_selected));
                imageView = paramEmojiRatingView.thrilledView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_thrilled_unselected));
                imageView = paramEmojiRatingView.happyView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_happy_unselected));
                imageView = paramEmojiRatingView.upsetView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_upset_unselected));
                imageView = paramEmojiRatingView.angryView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_angry_unselected));
                TextView textView = paramEmojiRatingView.getSurveyNote();
                if (textView != null)
                    textView.setHint("Tell us more...");
            } else if (i == R.id.angryButton) {
                paramEmojiRatingView.feedbackText = "I'm angry!";
                paramEmojiRatingView.answered = true;
                imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_angry_selected));
                imageView = paramEmojiRatingView.thrilledView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_thrilled_unselected));
                imageView = paramEmojiRatingView.happyView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_happy_unselected));
                imageView = paramEmojiRatingView.upsetView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_upset_unselected));
                imageView = paramEmojiRatingView.sobbingView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(paramContext, R.drawable.survey_sobbing_unselected));
                TextView textView = paramEmojiRatingView.getSurveyNote();
                if (textView != null)
                    textView.setHint("Tell us more...");
            }
        }
    }

    /**
     * Returns null when no question is bound, or when no emoji was tapped and the note is missing
     * or empty.
     */
    @Override
    public LibrarySurveyAnswer getQuestionAnswer() {
        LibrarySurveyQuestion librarySurveyQuestion = getSurveyQuestion();
        EditText editText = getSurveyNote();
        Editable editable = (editText != null) ? editText.getText() : null;
        if (librarySurveyQuestion == null || (!this.answered && (editable == null || editable.length() <= 0)))
            return null;
        int i = librarySurveyQuestion.getSurveyQuestionId();
        SpannableStringBuilder spannableStringBuilder = librarySurveyQuestion.getSurveyQuestionTextAttributed();
        String questionString;
        // Prefers the attributed text's plain string, then the plain text, then a fixed
        // placeholder.
        if (spannableStringBuilder == null || (questionString = spannableStringBuilder.toString()) == null) {
            String str1 = librarySurveyQuestion.getSurveyQuestionText();
            questionString = (str1 == null) ? "Text and attributed text blank!" : str1;
        }
        String str = this.feedbackText + " " + editable;
        return new LibrarySurveyAnswer(i, questionString, str, null);
    }

    @Override
    public EditText getSurveyNote() {
        return this.noteInput;
    }

    @Override
    public TextView getSurveyNoteCharacterLimitTextView() {
        return this.noteCharacterLimitText;
    }

    @Override
    public TextView getSurveyQuestionCounterText() {
        return this.counterText;
    }

    @Override
    public TextView getSurveyQuestionErrorText() {
        return this.errorText;
    }

    @Override
    public TextView getSurveyQuestionText() {
        return this.questionText;
    }

    @Override
    public void setSurveyNote(EditText paramEditText) {
        this.noteInput = paramEditText;
    }

    @Override
    public void setSurveyNoteCharacterLimitTextView(TextView paramTextView) {
        this.noteCharacterLimitText = paramTextView;
    }

    @Override
    public void setSurveyQuestionCounterText(TextView paramTextView) {
        this.counterText = paramTextView;
    }

    @Override
    public void setSurveyQuestionErrorText(TextView paramTextView) {
        this.errorText = paramTextView;
    }

    @Override
    public void setSurveyQuestionText(TextView paramTextView) {
        this.questionText = paramTextView;
    }

    @Override
    public void bind(LibrarySurveyTheme paramLibrarySurveyTheme, LibrarySurveyQuestion paramLibrarySurveyQuestion, int paramInt1, int paramInt2, boolean paramBoolean) {
        TextView textView;
        Intrinsics.checkNotNullParameter(paramLibrarySurveyQuestion, "question");
        // Runs the base bind first, so the question, theme, note watcher and length cap are in
        // place before the texts are set.
        super.bind(paramLibrarySurveyTheme, paramLibrarySurveyQuestion, paramInt1, paramInt2, paramBoolean);
        // paramInt1 is shown plus one, so an index of 2 is displayed as 3.
        if (paramLibrarySurveyQuestion.getSurveyQuestionShowQuestionOf()) {
            int i = paramInt1 + 1;
            // The passed-in question number only applies to the "of total" counter
            int number = i;
            if (paramLibrarySurveyQuestion.getSurveyQuestionUseQuestionNumberPassedIn() && paramLibrarySurveyQuestion.getSurveyQuestionNumber() != null)
                number = paramLibrarySurveyQuestion.getSurveyQuestionNumber().intValue();
            // With the flag set the counter reads as number of paramInt2, for example "3 of 10";
            // otherwise only the index plus one is shown.
            if (paramBoolean) {
                textView = getSurveyQuestionCounterText();
                if (textView != null)
                    textView.setText((CharSequence)getResources().getString(R.string.survey_question_counter_of_total, new Object[] { Integer.valueOf(number), Integer.valueOf(paramInt2) }));
            } else {
                textView = getSurveyQuestionCounterText();
                if (textView != null)
                    textView.setText((CharSequence)getResources().getString(R.string.survey_question_counter, new Object[] { Integer.valueOf(i) }));
            }
        } else {
            // 8 is View.GONE, so a hidden counter takes no layout space.
            textView = getSurveyQuestionCounterText();
            if (textView != null)
                textView.setVisibility(8);
        }
        textView = this.ratingPrompt;
        if (textView != null)
            textView.setText("Rate your experience:");
        // Attributed text wins over plain text, the same order used in getQuestionAnswer.
        if (paramLibrarySurveyQuestion.getSurveyQuestionTextAttributed() != null) {
            textView = getSurveyQuestionText();
            if (textView != null)
                textView.setText((CharSequence)paramLibrarySurveyQuestion.getSurveyQuestionTextAttributed());
        } else {
            textView = getSurveyQuestionText();
            if (textView != null)
                textView.setText((CharSequence)paramLibrarySurveyQuestion.getSurveyQuestionText());
        }
        // With no theme the note is left without a border.
        Integer integer = (paramLibrarySurveyTheme != null) ? Integer.valueOf(paramLibrarySurveyTheme.getSurveyTextBorderColor()) : null;
        if (integer != null)
            LibrarySurveyTheme.Companion.applyBorder(getSurveyNote(), true, integer, 0.5F, 2.0F, 20.0F);
    }

    /**
     * Returns true when no question is bound. The error view is only ever made visible here, never
     * hidden again.
     */
    @Override
    public boolean validate() {
        LibrarySurveyQuestion librarySurveyQuestion = getSurveyQuestion();
        TextView textView = getSurveyNote();
        CharSequence charSequence = (textView != null) ? textView.getText() : null;
        if (librarySurveyQuestion != null && !librarySurveyQuestion.getSurveyQuestionNoteIsOptional() && (charSequence == null || charSequence.length() == 0)) {
            textView = getSurveyQuestionErrorText();
            if (textView != null)
                textView.setVisibility(0);
            textView = getSurveyQuestionErrorText();
            if (textView != null)
                textView.setText("Required.");
            return false;
        }
        return true;
    }

    // Fills in defaults for the arguments flagged in the mask
    public EmojiRatingView(Context paramContext, AttributeSet paramAttributeSet, int paramInt1, int paramInt2, DefaultConstructorMarker paramDefaultConstructorMarker) {
        // Bit 1 of the mask drops the attribute set to null and bit 2 sets the style to 0. The
        // context has no default, so bit 0 is never tested.
        this(paramContext, ((paramInt2 & 0x2) != 0) ? null : paramAttributeSet, ((paramInt2 & 0x4) != 0) ? 0 : paramInt1);
    }
}
