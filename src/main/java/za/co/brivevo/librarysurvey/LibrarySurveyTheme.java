/*
 * Holds the look that survey question screens share, a border colour and an optional image, as a
 * Parcelable value. Its companion offers a helper that gives an EditText a stroked, rounded
 * rectangle background. The parcel format is the colour as an int followed by the bitmap, and both
 * directions must keep that order.
 */
package za.co.brivevo.librarysurvey;

import app.device.DeviceHelper;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.widget.EditText;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
/** @noinspection ALL*/
public final class LibrarySurveyTheme implements Parcelable {
    /**
     * A packed colour int read and written with readInt and writeInt.
     */
    public final int surveyTextBorderColor;
    public final Bitmap surveyImage;

    public LibrarySurveyTheme(int surveyTextBorderColor, Bitmap surveyImage) {
        this.surveyTextBorderColor = surveyTextBorderColor;
        this.surveyImage = surveyImage;
    }

    public final int getSurveyTextBorderColor() {
        return this.surveyTextBorderColor;
    }

    public LibrarySurveyTheme(Parcel parcel) {
        // The typed readParcelable overload exists only from API 33; older releases use the
        // untyped form with a cast. A null bitmap written earlier comes back as null.
        this(parcel.readInt(), Build.VERSION.SDK_INT >= 33 ? parcel.readParcelable(Bitmap.class.getClassLoader(), Bitmap.class) : (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader()));
        Intrinsics.checkNotNullParameter(parcel, "parcel");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.surveyTextBorderColor);
        parcel.writeParcelable(this.surveyImage, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LibrarySurveyTheme)) {
            return false;
        }
        LibrarySurveyTheme theme = (LibrarySurveyTheme) o;
        if (this.surveyTextBorderColor != theme.surveyTextBorderColor) {
            return false;
        }
        // Null-safe comparison, so two themes with no image and the same colour are equal.
        if (!Intrinsics.areEqual(this.surveyImage, theme.surveyImage)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so for colour c and no image the hash is c *
        // 31.
        int result = Integer.hashCode(this.surveyTextBorderColor) * 31;
        Bitmap image = this.surveyImage;
        return result + (image == null ? 0 : image.hashCode());
    }

    @Override
    public String toString() {
        return "LibrarySurveyTheme(surveyTextBorderColor=" + this.surveyTextBorderColor + ", surveyImage=" + this.surveyImage + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructor) {
            this();
        }

        /**
         * Gravity.TOP is set even when no border is drawn. A null editText
         * is tolerated, and then nothing is styled.
         */
        /** applyEditTextStyle under the name the question views use */
        public final void applyBorder(EditText editText, boolean showBorder, Integer borderColor, float borderAlpha, float borderWidthPx, float cornerRadiusPx) {
            // The primitive float alpha is boxed into a Float here, so on this path it is never
            // null and the 1.0f default below is never used.
            applyEditTextStyle(editText, showBorder, borderColor, borderAlpha, borderWidthPx, cornerRadiusPx);
        }

        public final void applyEditTextStyle(EditText editText, boolean showBorder, Integer borderColor, Float borderAlpha, float borderWidthPx, float cornerRadiusPx) {
            if (editText != null) {
                editText.setGravity(Gravity.TOP);
            }
            if (showBorder) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Shape 0 is GradientDrawable.RECTANGLE, and setCornerRadius rounds it.
                gradientDrawable.setShape(0);
                // The width is truncated to whole pixels, so 2.7f strokes 2 px. A null colour
                // becomes 0, a fully transparent stroke.
                gradientDrawable.setStroke((int) borderWidthPx, ((Number) (borderColor != null ? borderColor : 0)).intValue());

                // A missing alpha defaults to 1.0f before DeviceHelper converts it to the int that
                // GradientDrawable.setAlpha takes.
                float value = (float) (borderAlpha != null ? borderAlpha : Float.valueOf(1.0f));
                gradientDrawable.setAlpha(DeviceHelper.instance.floatToHexString(value));

                gradientDrawable.setCornerRadius(cornerRadiusPx);
                if (editText != null) {
                    editText.setBackground(gradientDrawable);
                }
            }
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final Parcelable.Creator<LibrarySurveyTheme> CREATOR = new Parcelable.Creator<LibrarySurveyTheme>() {
        @Override
        public LibrarySurveyTheme createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new LibrarySurveyTheme(parcel);
        }

        @Override
        public LibrarySurveyTheme[] newArray(int size) {
            return new LibrarySurveyTheme[size];
        }
    };
}
