package za.co.elrebex.triplogbookandroid.models

import android.os.Parcel
import android.os.Parcelable
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportCalculatorChildViewModel.EnumCalculationField

/**
 * A caller's own rule for one field of the financial information screen: whether the field must
 * be filled in, whatever the year's usual rules say.
 */
data class ValidationCalculationFieldCustomRequirements(
    val field: EnumCalculationField,
    val isRequired: Boolean
) : Parcelable {

    constructor(parcel: Parcel) : this(EnumCalculationField.valueOf(parcel.readString()!!), parcel.readInt() == 1)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(field.name)
        out.writeInt(if (isRequired) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationCalculationFieldCustomRequirements> = object : Parcelable.Creator<ValidationCalculationFieldCustomRequirements> {
            override fun createFromParcel(source: Parcel) = ValidationCalculationFieldCustomRequirements(source)

            override fun newArray(size: Int): Array<ValidationCalculationFieldCustomRequirements?> = arrayOfNulls(size)
        }
    }
}
