/*
 * Carries the outcome of a survey as a Parcelable value: the collected answers, whether the first
 * answer is the added survey-relevant-information entry, and whether a tappable question ended the
 * survey, with its identifier. The fragments pass these parts to
 * LibrarySurveyActivity.finishWithResult. The parcel constructor and writeToParcel must keep the
 * same field order. equals, hashCode and toString each cover all four fields in declaration order.
 */
package za.co.brivevo.librarysurvey;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
/** @noinspection ALL*/
public final class LibrarySurveyResult implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name when it rebuilds the object from a
     * Parcel.
     */
    public static final Creator CREATOR = new Creator(null);
    /**
     * LibrarySurveyAnswer items; must be non-null, and read back through
     * LibrarySurveyAnswer.CREATOR.
     */
    public final List answers;
    public final boolean firstAnswerHasIncludedInformation;
    /**
     * True only when a tappable question ended the survey; the answers are then empty as sent by
     * the top-down fragment.
     */
    public final boolean surveyQuestionTapped;
    public final String surveyQuestionTappedIdentifier;

    public LibrarySurveyResult(List answers, boolean firstAnswerHasIncludedInformation, boolean surveyQuestionTapped, String surveyQuestionTappedIdentifier) {
        Intrinsics.checkNotNullParameter(answers, "answers");
        this.answers = answers;
        this.firstAnswerHasIncludedInformation = firstAnswerHasIncludedInformation;
        this.surveyQuestionTapped = surveyQuestionTapped;
        this.surveyQuestionTappedIdentifier = surveyQuestionTappedIdentifier;
    }

    public final List getAnswers() {
        return this.answers;
    }

    public final boolean getFirstAnswerHasIncludedInformation() {
        return this.firstAnswerHasIncludedInformation;
    }

    public final boolean getSurveyQuestionTapped() {
        return this.surveyQuestionTapped;
    }

    public final String getSurveyQuestionTappedIdentifier() {
        return this.surveyQuestionTappedIdentifier;
    }

    // The names the shell reads a tapped line under: whether one was tapped, and its identifier.
    public final boolean getActionSelected() {
        return this.surveyQuestionTapped;
    }

    public final String getAction() {
        return this.surveyQuestionTappedIdentifier;
    }

    /**
     * Reads in the order writeToParcel writes: the answer list, two flag bytes where any non-zero
     * value means true, then the nullable identifier.
     */
    public LibrarySurveyResult(Parcel parcel) {
        this(parcel.createTypedArrayList(LibrarySurveyAnswer.CREATOR), parcel.readByte() != 0, parcel.readByte() != 0, parcel.readString());
        Intrinsics.checkNotNullParameter(parcel, "parcel");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Each answer is written through its own writeToParcel, so LibrarySurveyAnswer must write
        // and read its fields in the same order.
        parcel.writeTypedList(this.answers);
        parcel.writeByte(this.firstAnswerHasIncludedInformation ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.surveyQuestionTapped ? (byte) 1 : (byte) 0);
        parcel.writeString(this.surveyQuestionTappedIdentifier);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LibrarySurveyResult)) {
            return false;
        }
        LibrarySurveyResult result = (LibrarySurveyResult) o;
        if (!Intrinsics.areEqual(this.answers, result.answers)) {
            return false;
        }
        if (this.firstAnswerHasIncludedInformation != result.firstAnswerHasIncludedInformation) {
            return false;
        }
        if (this.surveyQuestionTapped != result.surveyQuestionTapped) {
            return false;
        }
        if (!Intrinsics.areEqual(this.surveyQuestionTappedIdentifier, result.surveyQuestionTappedIdentifier)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier chain as a Kotlin data class. Example: answers hash h, flags
        // true and false, and a null identifier give ((h*31 + 1231)*31 + 1237)*31 + 0.
        int result = ((this.answers.hashCode() * 31 + Boolean.hashCode(this.firstAnswerHasIncludedInformation)) * 31 + Boolean.hashCode(this.surveyQuestionTapped)) * 31;
        String identifier = this.surveyQuestionTappedIdentifier;
        return result + (identifier == null ? 0 : identifier.hashCode());
    }

    @Override
    public String toString() {
        return "LibrarySurveyResult(answers=" + this.answers + ", firstAnswerHasIncludedInformation=" + this.firstAnswerHasIncludedInformation
                + ", surveyQuestionTapped=" + this.surveyQuestionTapped + ", surveyQuestionTappedIdentifier=" + this.surveyQuestionTappedIdentifier + ")";
    }

    public static final class Creator implements Parcelable.Creator<LibrarySurveyResult> {
        public Creator() {
        }

        @Override
        public LibrarySurveyResult createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new LibrarySurveyResult(parcel);
        }

        @Override
        public LibrarySurveyResult[] newArray(int size) {
            // Lets the framework allocate typed arrays when it unparcels collections of results.
            return new LibrarySurveyResult[size];
        }

        public Creator(DefaultConstructorMarker constructor) {
            this();
        }
    }
}
