/*
 * Describes one survey question and carries it between components as a Parcelable: its id,
 * optional number, plain and styled text, type, answer options, note settings and a custom
 * identifier. Two constructors build it directly, and one of them can fill the last three fields
 * from a bit mask. A third constructor rebuilds it from a Parcel in the order writeToParcel
 * writes. getQuestionType, getIdentifier, getCustomText and getDefaultText return fields that also
 * have the longer getters. equals, hashCode and toString cover all twelve fields.
 */
package za.co.brivevo.librarysurvey;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.parcel.ParcelableExtensionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public final class LibrarySurveyQuestion implements Parcelable {
    public static final Creator CREATOR = new Creator(null);

    public final int surveyQuestionId;

    /**
     * This is a boxed Integer so that a question can have no number; it travels through
     * writeNullableInt and readNullableInt.
     */
    @Nullable
    public final Integer surveyQuestionNumber;

    public final boolean surveyQuestionUseQuestionNumberPassedIn;

    /**
     * The text can be a plain String, a styled SpannableStringBuilder, or both; both are nullable
     * and neither is checked.
     */
    @Nullable
    public final String surveyQuestionText;

    @Nullable
    public final SpannableStringBuilder surveyQuestionTextAttributed;

    @NonNull
    public final LibrarySurveyConstants.LibrarySurveyQuestionType surveyQuestionType;

    /**
     * A raw List whose elements are written with writeTypedList and read back as
     * LibrarySurveyAnswerOption.
     */
    @Nullable
    public final List surveyQuestionOptions;
    public final boolean surveyQuestionHasNote;
    public final boolean surveyQuestionNoteIsOptional;
    public final boolean surveyQuestionShowQuestionOf;
    /**
     * The note limit defaults to 5000 only through the mask constructor; the main constructor
     * stores whatever value it is given, including zero or a negative number.
     */
    public final int surveyQuestionNoteLimit;

    @Nullable
    public final String surveyQuestionCustomIdentifier;

    /**
     * Only the question type is checked for null; every other reference argument may be null.
     */
    public LibrarySurveyQuestion(int surveyQuestionId, @Nullable Integer surveyQuestionNumber, boolean surveyQuestionUseQuestionNumberPassedIn, @Nullable String surveyQuestionText, @Nullable SpannableStringBuilder surveyQuestionTextAttributed, @NonNull LibrarySurveyConstants.LibrarySurveyQuestionType surveyQuestionType, @Nullable List surveyQuestionOptions, boolean surveyQuestionHasNote, boolean surveyQuestionNoteIsOptional, boolean surveyQuestionShowQuestionOf, int surveyQuestionNoteLimit, @Nullable String surveyQuestionCustomIdentifier) {
        Intrinsics.checkNotNullParameter(surveyQuestionType, "surveyQuestionType");

        this.surveyQuestionId = surveyQuestionId;
        this.surveyQuestionNumber = surveyQuestionNumber;
        this.surveyQuestionUseQuestionNumberPassedIn = surveyQuestionUseQuestionNumberPassedIn;
        this.surveyQuestionText = surveyQuestionText;
        this.surveyQuestionTextAttributed = surveyQuestionTextAttributed;
        this.surveyQuestionType = surveyQuestionType;
        this.surveyQuestionOptions = surveyQuestionOptions;
        this.surveyQuestionHasNote = surveyQuestionHasNote;
        this.surveyQuestionNoteIsOptional = surveyQuestionNoteIsOptional;
        this.surveyQuestionShowQuestionOf = surveyQuestionShowQuestionOf;
        this.surveyQuestionNoteLimit = surveyQuestionNoteLimit;
        this.surveyQuestionCustomIdentifier = surveyQuestionCustomIdentifier;
    }

    // Default-argument constructor: bits set in defaultsMask replace the last three arguments with their defaults
    public LibrarySurveyQuestion(int surveyQuestionId, Integer surveyQuestionNumber, boolean surveyQuestionUseQuestionNumberPassedIn, String surveyQuestionText, SpannableStringBuilder surveyQuestionTextAttributed, LibrarySurveyConstants.LibrarySurveyQuestionType surveyQuestionType, List surveyQuestionOptions, boolean surveyQuestionHasNote, boolean surveyQuestionNoteIsOptional, boolean surveyQuestionShowQuestionOf, int surveyQuestionNoteLimit, String surveyQuestionCustomIdentifier, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: defaultsMask 1536 (512 + 1024) sets showQuestionOf to false and noteLimit to
        // 5000 but keeps the identifier passed in. The values 512, 1024 and 2048 are bits 9, 10
        // and 11, matching the zero-based positions of those three parameters, and this
        // constructor reads no other bits.
        this(surveyQuestionId, surveyQuestionNumber, surveyQuestionUseQuestionNumberPassedIn, surveyQuestionText, surveyQuestionTextAttributed, surveyQuestionType, surveyQuestionOptions, surveyQuestionHasNote, surveyQuestionNoteIsOptional,
                (defaultsMask & 512) != 0 ? false : surveyQuestionShowQuestionOf,
                (defaultsMask & 1024) != 0 ? 5000 : surveyQuestionNoteLimit,
                (defaultsMask & 2048) != 0 ? null : surveyQuestionCustomIdentifier);
    }

    @Nullable
    public final String getSurveyQuestionCustomIdentifier() {
        return this.surveyQuestionCustomIdentifier;
    }

    public final int getSurveyQuestionId() {
        return this.surveyQuestionId;
    }

    public final boolean getSurveyQuestionNoteIsOptional() {
        return this.surveyQuestionNoteIsOptional;
    }

    public final int getSurveyQuestionNoteLimit() {
        return this.surveyQuestionNoteLimit;
    }

    @Nullable
    public final Integer getSurveyQuestionNumber() {
        return this.surveyQuestionNumber;
    }

    public final boolean getSurveyQuestionShowQuestionOf() {
        return this.surveyQuestionShowQuestionOf;
    }

    @Nullable
    public final String getSurveyQuestionText() {
        return this.surveyQuestionText;
    }

    @Nullable
    public final SpannableStringBuilder getSurveyQuestionTextAttributed() {
        return this.surveyQuestionTextAttributed;
    }

    @NonNull
    public final LibrarySurveyConstants.LibrarySurveyQuestionType getSurveyQuestionType() {
        return this.surveyQuestionType;
    }

    public final boolean getSurveyQuestionUseQuestionNumberPassedIn() {
        return this.surveyQuestionUseQuestionNumberPassedIn;
    }

    // The names the survey screens read the type, identifier and texts under.
    public final LibrarySurveyConstants.LibrarySurveyQuestionType getQuestionType() {
        return this.surveyQuestionType;
    }

    /**
     * Returns the same field as getSurveyQuestionCustomIdentifier, so the result can be null.
     */
    public final String getIdentifier() {
        return this.surveyQuestionCustomIdentifier;
    }

    /**
     * getCustomText returns the styled text and getDefaultText the plain text, and either one may
     * be null.
     */
    public final SpannableStringBuilder getCustomText() {
        return this.surveyQuestionTextAttributed;
    }

    public final String getDefaultText() {
        return this.surveyQuestionText;
    }

    /**
     * The wire order is id, nullable number, use-number flag, text, styled text, type string,
     * options, three flag bytes, note limit and identifier. The Parcel constructor reads the same
     * sequence, so any change must be made in both places.
     */
    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.surveyQuestionId);
        // These ParcelableExtensionsKt writers are paired with readNullableInt and
        // readSpannableStringBuilder in the Parcel constructor, and each pair must agree on its
        // own layout.
        ParcelableExtensionsKt.writeNullableInt(parcel, this.surveyQuestionNumber);
        parcel.writeByte((this.surveyQuestionUseQuestionNumberPassedIn ? (byte) 1 : (byte) 0));
        parcel.writeString(this.surveyQuestionText);
        ParcelableExtensionsKt.writeSpannableStringBuilder(parcel, this.surveyQuestionTextAttributed, flags);
        // The type is written as getValue() and read back through valueOf, which matches the
        // constant name, so both must give the same string.
        parcel.writeString(this.surveyQuestionType.getValue());
        parcel.writeTypedList(this.surveyQuestionOptions);
        parcel.writeByte((this.surveyQuestionHasNote ? (byte) 1 : (byte) 0));
        parcel.writeByte((this.surveyQuestionNoteIsOptional ? (byte) 1 : (byte) 0));
        parcel.writeByte((this.surveyQuestionShowQuestionOf ? (byte) 1 : (byte) 0));
        parcel.writeInt(this.surveyQuestionNoteLimit);
        parcel.writeString(this.surveyQuestionCustomIdentifier);
    }

    /**
     * Number, text, attributed text and options get no null check and stay null if written as
     * null. Only the type string goes through Intrinsics.checkNotNull before valueOf.
     */
    public LibrarySurveyQuestion(@NonNull final Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        int surveyQuestionId = parcel.readInt();
        Integer surveyQuestionNumber = ParcelableExtensionsKt.readNullableInt(parcel);
        boolean surveyQuestionUseQuestionNumberPassedIn = parcel.readByte() != 0;
        String surveyQuestionText = parcel.readString();
        SpannableStringBuilder surveyQuestionTextAttributed = ParcelableExtensionsKt.readSpannableStringBuilder(parcel);
        String questionTypeAsString = parcel.readString();
        Intrinsics.checkNotNull(questionTypeAsString);
        // An unknown name makes valueOf throw IllegalArgumentException, so the whole read fails.
        LibrarySurveyConstants.LibrarySurveyQuestionType surveyQuestionType = LibrarySurveyConstants.LibrarySurveyQuestionType.valueOf(questionTypeAsString);
        List surveyQuestionOptions = parcel.createTypedArrayList(LibrarySurveyAnswerOption.CREATOR);
        this.surveyQuestionId = surveyQuestionId;
        this.surveyQuestionNumber = surveyQuestionNumber;
        this.surveyQuestionUseQuestionNumberPassedIn = surveyQuestionUseQuestionNumberPassedIn;
        this.surveyQuestionText = surveyQuestionText;
        this.surveyQuestionTextAttributed = surveyQuestionTextAttributed;
        this.surveyQuestionType = surveyQuestionType;
        this.surveyQuestionOptions = surveyQuestionOptions;
        // The three flag bytes and the note limit are read straight into the fields after the
        // options, in the same places writeToParcel puts them.
        this.surveyQuestionHasNote = parcel.readByte() != 0;
        this.surveyQuestionNoteIsOptional = parcel.readByte() != 0;
        this.surveyQuestionShowQuestionOf = parcel.readByte() != 0;
        this.surveyQuestionNoteLimit = parcel.readInt();
        this.surveyQuestionCustomIdentifier = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All twelve fields take part, and comparison stops at the first difference. The id, flags,
     * note limit and type are compared directly, and the rest with Intrinsics.areEqual, which
     * treats two nulls as equal.
     */
    @Override
    public boolean equals(@Nullable final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LibrarySurveyQuestion)) {
            return false;
        } else {
            var that = (LibrarySurveyQuestion) other;
            if (this.surveyQuestionId != that.surveyQuestionId) {
                return false;
            } else if (!Intrinsics.areEqual(this.surveyQuestionNumber, that.surveyQuestionNumber)) {
                return false;
            } else if (this.surveyQuestionUseQuestionNumberPassedIn != that.surveyQuestionUseQuestionNumberPassedIn) {
                return false;
            } else if (!Intrinsics.areEqual(this.surveyQuestionText, that.surveyQuestionText)) {
                return false;
            } else if (!Intrinsics.areEqual(this.surveyQuestionTextAttributed, that.surveyQuestionTextAttributed)) {
                return false;
            } else if (this.surveyQuestionType != that.surveyQuestionType) {
                return false;
            } else if (!Intrinsics.areEqual(this.surveyQuestionOptions, that.surveyQuestionOptions)) {
                return false;
            } else if (this.surveyQuestionHasNote != that.surveyQuestionHasNote) {
                return false;
            } else if (this.surveyQuestionNoteIsOptional != that.surveyQuestionNoteIsOptional) {
                return false;
            } else if (this.surveyQuestionShowQuestionOf != that.surveyQuestionShowQuestionOf) {
                return false;
            } else if (this.surveyQuestionNoteLimit != that.surveyQuestionNoteLimit) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.surveyQuestionCustomIdentifier, that.surveyQuestionCustomIdentifier)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * For each of the twelve fields in declaration order this computes 31 * result plus that
     * field's hash; the shifted variable only splits that step in two, and a null field adds 0.
     * Example for the first three fields: id 4 and a null number give 4 * 31 + 0 = 124, and a true
     * use-number flag (Boolean hash 1231) then gives 124 * 31 + 1231 = 5075.
     */
    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.surveyQuestionId);
        int shifted = result * 31;
        Integer number = this.surveyQuestionNumber;
        result = shifted + (number == null ? 0 : number.hashCode());
        result = 31 * result + Boolean.hashCode(this.surveyQuestionUseQuestionNumberPassedIn);
        shifted = result * 31;
        String text = this.surveyQuestionText;
        result = shifted + (text == null ? 0 : text.hashCode());
        shifted = result * 31;
        SpannableStringBuilder textAttributed = this.surveyQuestionTextAttributed;
        result = shifted + (textAttributed == null ? 0 : textAttributed.hashCode());
        result = 31 * result + this.surveyQuestionType.hashCode();
        result = result * 31;
        List options = this.surveyQuestionOptions;
        result = result + (options == null ? 0 : options.hashCode());
        result = 31 * result + Boolean.hashCode(this.surveyQuestionHasNote);
        result = 31 * result + Boolean.hashCode(this.surveyQuestionNoteIsOptional);
        result = 31 * result + Boolean.hashCode(this.surveyQuestionShowQuestionOf);
        result = 31 * result + Integer.hashCode(this.surveyQuestionNoteLimit);
        String customIdentifier = this.surveyQuestionCustomIdentifier;
        result = 31 * result + (customIdentifier == null ? 0 : customIdentifier.hashCode());
        return result;
    }

    @Override
    public String toString() {
        int id = this.surveyQuestionId;
        Integer number = this.surveyQuestionNumber;
        boolean useNumberPassedIn = this.surveyQuestionUseQuestionNumberPassedIn;
        String text = this.surveyQuestionText;
        SpannableStringBuilder textAttributed = this.surveyQuestionTextAttributed;
        LibrarySurveyConstants.LibrarySurveyQuestionType type = this.surveyQuestionType;
        List options = this.surveyQuestionOptions;
        boolean hasNote = this.surveyQuestionHasNote;
        boolean noteIsOptional = this.surveyQuestionNoteIsOptional;
        boolean showQuestionOf = this.surveyQuestionShowQuestionOf;
        int noteLimit = this.surveyQuestionNoteLimit;
        String customIdentifier = this.surveyQuestionCustomIdentifier;
        return "LibrarySurveyQuestion(surveyQuestionId=" + id + ", surveyQuestionNumber=" + number + ", surveyQuestionUseQuestionNumberPassedIn=" + useNumberPassedIn + ", surveyQuestionText=" + text + ", surveyQuestionTextAttributed=" + textAttributed + ", surveyQuestionType=" + type + ", surveyQuestionOptions=" + options + ", surveyQuestionHasNote=" + hasNote + ", surveyQuestionNoteIsOptional=" + noteIsOptional + ", surveyQuestionShowQuestionOf=" + showQuestionOf + ", surveyQuestionNoteLimit=" + noteLimit + ", surveyQuestionCustomIdentifier=" + customIdentifier + ")";
    }

    public static final class Creator  implements Parcelable.Creator {
        public Creator() {}

        /**
         * Defers to the Parcel constructor, so a Parcel whose field order differs from
         * writeToParcel fails here.
         */
        @Override
        public LibrarySurveyQuestion createFromParcel(@NonNull final Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new LibrarySurveyQuestion(parcel);
        }

        @Override
        public LibrarySurveyQuestion[] newArray(int size) {
            return new LibrarySurveyQuestion[size];
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }
    }
}
