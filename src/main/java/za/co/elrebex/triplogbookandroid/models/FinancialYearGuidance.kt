package za.co.elrebex.triplogbookandroid.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Guidance shown above a financial year's fields in the financial information screen, such as how
 * to forecast a year that is still in progress.
 */
data class FinancialYearGuidance(
    val financialYearId: String,
    val guidance: String
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(financialYearId)
        out.writeString(guidance)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinancialYearGuidance> = object : Parcelable.Creator<FinancialYearGuidance> {
            override fun createFromParcel(source: Parcel) = FinancialYearGuidance(source)

            override fun newArray(size: Int): Array<FinancialYearGuidance?> = arrayOfNulls(size)
        }
    }
}
