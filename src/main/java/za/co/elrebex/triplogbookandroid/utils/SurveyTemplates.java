/*
 * Builds fixed in-app surveys as SurveyResult objects, each a title plus an ordered list of
 * LibrarySurveyQuestion rows. Intro texts are styled through ProjectUtils using the attributes
 * from createTextStyle, so the trial and share builders need a Context while the plain feedback
 * survey does not. Nothing is cached: every call builds its survey anew.
 */
package za.co.elrebex.triplogbookandroid.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;

import kotlin.collections.CollectionsKt;

import app.model2.SurveyResult;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarysurvey.LibrarySurveyConstants.LibrarySurveyQuestionType;
import za.co.brivevo.librarysurvey.LibrarySurveyQuestion;
import za.co.elrebex.triplogbookandroid.R;

public final class SurveyTemplates {
    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final SurveyTemplates instance = new SurveyTemplates();

    public final ProjectUtils.SpannableTextAttributes createTextStyle() {
        // The style shared by every styled intro: the kalam font resource, 17 and the black color
        // resource, in a new object on each call.
        return new ProjectUtils.SpannableTextAttributes(R.font.kalam_font, 17, R.color.black);
    }

    public final SurveyResult createFeedbackSurvey() {
        // Two free-form questions with the same settings; both texts are plain strings, so no
        // styling and no Context are involved.
        return new SurveyResult("Your experience with Journey Journal", CollectionsKt.listOf(new LibrarySurveyQuestion(0, 1, true, "Can you provide any insights on areas where Journey Journal might have fallen short of your expectations? The more information you include, the more effectively we can address the issue.", null, LibrarySurveyQuestionType.FreeFormText, null, true, true, false, 3000, null, 2560, null), new LibrarySurveyQuestion(1, 2, true, "What can we do to improve your Journey Journal experience?", null, LibrarySurveyQuestionType.FreeFormText, null, true, true, false, 3000, null, 2560, null)));
    }

    public final SurveyResult createFreeTrialSurvey(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The offer phrase "another 30 day Free Trial" is passed as its own list beside the full
        // text; it must appear in that text word for word to be matched.
        SpannableStringBuilder buildAttributedText = ProjectUtils.instance.buildAttributedText(context, createTextStyle(), "You logged a number of trips during your free trial but have not subscribed. We'd like to find out a little more.\n\nIn exchange for your candid feedback, we would like to offer you another 30 day Free Trial. Please answer two questions. The more information you include, the better.", CollectionsKt.listOf("another 30 day Free Trial"), 17);
        // Four rows in order: the styled intro as an Information row, the two free-form questions,
        // and a closing Information row in plain text; the first constructor argument runs 0 to 3
        // in list order.
        return new SurveyResult("Your experience with Journey Journal", CollectionsKt.listOf(new LibrarySurveyQuestion(0, null, false, null, buildAttributedText, LibrarySurveyQuestionType.Information, null, false, true, false, 0, null, 3584, null), new LibrarySurveyQuestion(1, 1, true, "Can you provide any insights on areas where Journey Journal might have fallen short of your expectations?", null, LibrarySurveyQuestionType.FreeFormText, null, true, true, false, 3000, null, 2560, null), new LibrarySurveyQuestion(2, 2, true, "What can we do to improve your Journey Journal experience?", null, LibrarySurveyQuestionType.FreeFormText, null, true, true, false, 3000, null, 2560, null), new LibrarySurveyQuestion(3, null, false, "Once we've received your feedback, we'll extend your free trial. Thank you for your interest in Journey Journal.", null, LibrarySurveyQuestionType.Information, null, false, true, false, 0, null, 3584, null)));
    }

    public final SurveyResult createInactiveTrialSurvey(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the intro wording differs from createFreeTrialSurvey; the same offer phrase is
        // passed beside it.
        SpannableStringBuilder buildAttributedText = ProjectUtils.instance.buildAttributedText(context, createTextStyle(), "We noticed that you haven't used Journey Journal much during your free trial. We would like to know why.\n\nIn exchange for your candid feedback, we would like to offer you another 30 day Free Trial. Additionally, we want to assist you in using Journey Journal to extract the most value. Please answer two questions. The more information you include, the more effectively we can address the issue.", CollectionsKt.listOf("another 30 day Free Trial"), 17);
        // These four rows are the same as the rows in createFreeTrialSurvey.
        return new SurveyResult("Your experience with Journey Journal", CollectionsKt.listOf(new LibrarySurveyQuestion(0, null, false, null, buildAttributedText, LibrarySurveyQuestionType.Information, null, false, true, false, 0, null, 3584, null), new LibrarySurveyQuestion(1, 1, true, "Can you provide any insights on areas where Journey Journal might have fallen short of your expectations?", null, LibrarySurveyQuestionType.FreeFormText, null, true, true, false, 3000, null, 2560, null), new LibrarySurveyQuestion(2, 2, true, "What can we do to improve your Journey Journal experience?", null, LibrarySurveyQuestionType.FreeFormText, null, true, true, false, 3000, null, 2560, null), new LibrarySurveyQuestion(3, null, false, "Once we've received your feedback, we'll extend your free trial. Thank you for your interest in Journey Journal.", null, LibrarySurveyQuestionType.Information, null, false, true, false, 0, null, 3584, null)));
    }

    public final SurveyResult createShareFeedbackSurvey(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The intro row is Tappable rather than Information, and its styled text passes "tap HERE"
        // in two lists. It carries the string "sendsupportemail" and is followed by an
        // EmojiWithNote row asking for more detail.
        return new SurveyResult("Share Your Feedback", CollectionsKt.listOf(new LibrarySurveyQuestion(0, null, false, null, ProjectUtils.buildStyledText$default(ProjectUtils.instance, context, createTextStyle(), "Only use this screen to provide feedback on Journey Journal functionality and features. If you require support, please tap HERE.", CollectionsKt.listOf("tap HERE"), 17, CollectionsKt.emptyList(), CollectionsKt.listOf("tap HERE"), null, null, 384, null), LibrarySurveyQuestionType.Tappable, null, false, true, false, 0, "sendsupportemail", 1536, null), new LibrarySurveyQuestion(1, null, false, "Tell us more:", null, LibrarySurveyQuestionType.EmojiWithNote, null, true, true, false, 3000, null, 2560, null)));
    }
}
