/*
 * Shows one survey question as five tappable emoji images plus a free-text note, and turns the
 * tapped emoji and the note into a survey answer. The constructor inflates the layout and passes
 * the error, counter, question-text, limit-label and note widgets to the base class through the
 * overridden setters. It then attaches one shared click listener to every emoji. handleEmojiClick
 * writes feedbackText and answered, and getQuestionAnswer later reads them together with the note.
 * bind must run first, because getQuestionAnswer returns null and validate passes while no
 * question is stored.
 */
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
 * The chosen feeling lives only in feedbackText and answered. The images only show it, and nothing
 * reads them back.
 */
public final class EmojiRatingView extends SurveyQuestionView {
    /**
     * The widget fields below are filled through the overridden setters the constructor calls.
     * Each one is null if its id is missing from the inflated layout, so every use checks for null
     * first.
     */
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
     * This is the prefix of the answer text. It stays at this default until an emoji is tapped, so
     * an answer with a note but no tap starts with this phrase.
     */
    public String feedbackText = "I'm undecided.";

    /**
     * Only ever set to true, and only by an emoji tap. Either this flag or a non-empty note is
     * enough for getQuestionAnswer to build an answer.
     */
    public boolean answered;

    /**
     * Created once, so all five emojis share the same listener. It captures the constructor's
     * context for the drawable lookups.
     */
    public final View.OnClickListener emojiClickListener;

    public EmojiRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // The listener is built before the layout is inflated and before the emoji fields are set.
        // It only runs on later taps, by which time they are assigned.
        this.emojiClickListener = view -> handleEmojiClick(this, context, view);
        // Inflates with this view as the parent, so the findViewById calls below search the newly
        // added children.
        inflate(context, R.layout.library_survey_emoji_rating_view, this);
        // Widgets reach this class's fields only through the setters, which this class overrides
        // to store them.
        setSurveyQuestionErrorText((TextView)findViewById(R.id.questionErrorText));
        setSurveyQuestionCounterText((TextView)findViewById(R.id.questionCounterText));
        setSurveyQuestionText((TextView)findViewById(R.id.questionText));
        setSurveyNoteCharacterLimitTextView((TextView)findViewById(R.id.noteCharacterLimit));
        this.ratingPrompt = (TextView)findViewById(R.id.ratingPrompt);
        this.thrilledView = (ImageView)findViewById(R.id.thrilledButton);
        // The local imageView is reused for each emoji, so the null check runs on the view just
        // looked up before its listener is attached.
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
        // The note is looked up last. bind later caps its length and attaches the
        // remaining-characters counter through the base class.
        setSurveyNote((EditText)findViewById(R.id.surveyNote));
    }

    // Highlights the tapped emoji, resets the others and records the chosen feeling
    public static final void handleEmojiClick(EmojiRatingView ratingView, Context context, View clickedView) {
        // Both values come from the constructor's lambda, so these checks see the view itself and
        // its context.
        Intrinsics.checkNotNullParameter(ratingView, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        // A tap from anything other than an ImageView changes nothing. So does a tap from an
        // ImageView whose id matches none of the five buttons.
        if (clickedView instanceof ImageView) {
            ImageView imageView = (ImageView)clickedView;
            int clickedId = imageView.getId();
            if (clickedId == R.id.thrilledButton) {
                ratingView.feedbackText = "I'm thrilled!";
                ratingView.answered = true;
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_thrilled_selected));
                // imageView is reassigned to each of the other emojis in turn, because the tapped
                // one was already updated above.
                imageView = ratingView.happyView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_happy_unselected));
                imageView = ratingView.upsetView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_upset_unselected));
                imageView = ratingView.sobbingView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_sobbing_unselected));
                imageView = ratingView.angryView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_angry_unselected));
                // The same hint is set on the note in all five branches.
                TextView textView = ratingView.getSurveyNote();
                if (textView != null)
                    textView.setHint("Tell us more...");
            } else if (clickedId == R.id.happyButton) {
                ratingView.feedbackText = "I'm happy.";
                ratingView.answered = true;
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_happy_selected));
                imageView = ratingView.thrilledView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_thrilled_unselected));
                imageView = ratingView.upsetView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_upset_unselected));
                imageView = ratingView.sobbingView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_sobbing_unselected));
                imageView = ratingView.angryView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_angry_unselected));
                TextView textView = ratingView.getSurveyNote();
                if (textView != null)
                    textView.setHint("Tell us more...");
            } else if (clickedId == R.id.upsetButton) {
                ratingView.feedbackText = "I'm upset.";
                ratingView.answered = true;
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_upset_selected));
                imageView = ratingView.thrilledView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_thrilled_unselected));
                imageView = ratingView.happyView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_happy_unselected));
                imageView = ratingView.sobbingView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_sobbing_unselected));
                imageView = ratingView.angryView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_angry_unselected));
                TextView textView = ratingView.getSurveyNote();
                if (textView != null)
                    textView.setHint("Tell us more...");
            } else if (clickedId == R.id.sobbingButton) {
                ratingView.feedbackText = "I'm sobbing!";
                ratingView.answered = true;
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_sobbing_selected));
                imageView = ratingView.thrilledView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_thrilled_unselected));
                imageView = ratingView.happyView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_happy_unselected));
                imageView = ratingView.upsetView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_upset_unselected));
                imageView = ratingView.angryView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_angry_unselected));
                TextView textView = ratingView.getSurveyNote();
                if (textView != null)
                    textView.setHint("Tell us more...");
            } else if (clickedId == R.id.angryButton) {
                ratingView.feedbackText = "I'm angry!";
                ratingView.answered = true;
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_angry_selected));
                imageView = ratingView.thrilledView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_thrilled_unselected));
                imageView = ratingView.happyView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_happy_unselected));
                imageView = ratingView.upsetView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_upset_unselected));
                imageView = ratingView.sobbingView;
                if (imageView != null)
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.survey_sobbing_unselected));
                TextView textView = ratingView.getSurveyNote();
                if (textView != null)
                    textView.setHint("Tell us more...");
            }
        }
    }

    @Override
    public LibrarySurveyAnswer getQuestionAnswer() {
        // Returns null when no question is bound. It also returns null when no emoji was tapped
        // and the note is empty. A tap alone, or note text alone, is enough to produce an answer.
        LibrarySurveyQuestion librarySurveyQuestion = getSurveyQuestion();
        EditText editText = getSurveyNote();
        // A missing note gives a null Editable, which the check below treats like an empty one.
        Editable editable = (editText != null) ? editText.getText() : null;
        if (librarySurveyQuestion == null || (!this.answered && (editable == null || editable.length() <= 0)))
            return null;
        int questionId = librarySurveyQuestion.getSurveyQuestionId();
        // The question text uses the attributed form's string when present. It falls back to the
        // plain text, and to a fixed placeholder when both are null.
        SpannableStringBuilder spannableStringBuilder = librarySurveyQuestion.getSurveyQuestionTextAttributed();
        String questionString;
        // A non-null builder always yields a string from toString, so the fallback runs only when
        // the attributed text is null.
        if (spannableStringBuilder == null || (questionString = spannableStringBuilder.toString()) == null) {
            String plainText = librarySurveyQuestion.getSurveyQuestionText();
            questionString = (plainText == null) ? "Text and attributed text blank!" : plainText;
        }
        String answerText = this.feedbackText + " " + editable;
        return new LibrarySurveyAnswer(questionId, questionString, answerText, null);
    }

    /**
     * These accessors and setters are how the base class reads and writes the widgets. It never
     * touches the fields directly.
     */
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
    public void setSurveyNote(EditText surveyNote) {
        this.noteInput = surveyNote;
    }

    @Override
    public void setSurveyNoteCharacterLimitTextView(TextView textView) {
        this.noteCharacterLimitText = textView;
    }

    @Override
    public void setSurveyQuestionCounterText(TextView textView) {
        this.counterText = textView;
    }

    @Override
    public void setSurveyQuestionErrorText(TextView textView) {
        this.errorText = textView;
    }

    @Override
    public void setSurveyQuestionText(TextView textView) {
        this.questionText = textView;
    }

    @Override
    public void bind(LibrarySurveyTheme theme, LibrarySurveyQuestion question, int index, int count, boolean showOfTotal) {
        TextView textView;
        Intrinsics.checkNotNullParameter(question, "question");
        // The base bind runs first, so the question and theme are stored and the note limit and
        // counter are in place before the counter, prompt, question text and border are set here.
        super.bind(theme, question, index, count, showOfTotal);
        // index is shown plus one, so an index of 2 is displayed as 3.
        if (question.getSurveyQuestionShowQuestionOf()) {
            int position = index + 1;
            // The passed-in question number only applies to the "of total" counter
            int number = position;
            // The question's own number is used only when its flag is set and the number is
            // non-null. For example, number 7 with count 10 fills the of-total resource with 7 and
            // 10. The plain counter still uses index plus one.
            if (question.getSurveyQuestionUseQuestionNumberPassedIn() && question.getSurveyQuestionNumber() != null)
                number = question.getSurveyQuestionNumber().intValue();
            // With the flag set the counter reads as number of count, for example "3 of 10";
            // otherwise only the index plus one is shown.
            if (showOfTotal) {
                textView = getSurveyQuestionCounterText();
                if (textView != null)
                    textView.setText((CharSequence)getResources().getString(R.string.survey_question_counter_of_total, new Object[] { Integer.valueOf(number), Integer.valueOf(count) }));
            } else {
                textView = getSurveyQuestionCounterText();
                if (textView != null)
                    textView.setText((CharSequence)getResources().getString(R.string.survey_question_counter, new Object[] { Integer.valueOf(position) }));
            }
        } else {
            // GONE, so a hidden counter takes no layout space.
            textView = getSurveyQuestionCounterText();
            if (textView != null)
                textView.setVisibility(View.GONE);
        }
        // Every bind overwrites the prompt with a fixed string, replacing whatever text the layout
        // gave it.
        textView = this.ratingPrompt;
        if (textView != null)
            textView.setText("Rate your experience:");
        // Attributed text is used instead of plain text whenever it is set, so any spans it
        // carries are kept.
        if (question.getSurveyQuestionTextAttributed() != null) {
            textView = getSurveyQuestionText();
            if (textView != null)
                textView.setText((CharSequence)question.getSurveyQuestionTextAttributed());
        } else {
            textView = getSurveyQuestionText();
            if (textView != null)
                textView.setText((CharSequence)question.getSurveyQuestionText());
        }
        // A border is applied only when a theme is given. With a null theme, this method leaves
        // the note's border unchanged.
        Integer integer = (theme != null) ? Integer.valueOf(theme.getSurveyTextBorderColor()) : null;
        if (integer != null)
            LibrarySurveyTheme.Companion.applyBorder(getSurveyNote(), true, integer, 0.5F, 2.0F, 20.0F);
    }

    @Override
    public boolean validate() {
        // Fails only when a question is bound, its note is not optional and the note is empty. In
        // that case the error text is shown with a fixed message. Every other case passes,
        // including when no question is bound. Whether an emoji was tapped is not checked.
        LibrarySurveyQuestion librarySurveyQuestion = getSurveyQuestion();
        TextView textView = getSurveyNote();
        CharSequence charSequence = (textView != null) ? textView.getText() : null;
        if (librarySurveyQuestion != null && !librarySurveyQuestion.getSurveyQuestionNoteIsOptional() && (charSequence == null || charSequence.length() == 0)) {
            textView = getSurveyQuestionErrorText();
            if (textView != null)
                textView.setVisibility(View.VISIBLE);
            textView = getSurveyQuestionErrorText();
            if (textView != null)
                textView.setText("Required.");
            return false;
        }
        return true;
    }

    // Fills in defaults for the arguments flagged in the mask
    public EmojiRatingView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Each set bit swaps in a default. For example, a mask of 0x6 gives this(context, null,
        // 0). Bit 0x1 is not tested, so context is always passed through unchanged.
        this(context, ((mask & 0x2) != 0) ? null : attrs, ((mask & 0x4) != 0) ? 0 : defStyleAttr);
    }
}
