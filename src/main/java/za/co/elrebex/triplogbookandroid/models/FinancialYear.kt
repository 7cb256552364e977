/*
 * Holds one financial year for a country: its string and integer ids, its first and last day as
 * UTC millisecond values, and several forms of its name. Some values can be read through more than
 * one accessor, for the popup list label, the tab title and the rate and cost calculations. Years
 * are compared field by field, hashed by id alone, and pass through a Parcel in a fixed field
 * order.
 */
package za.co.elrebex.triplogbookandroid.models

import android.os.Parcel
import android.os.Parcelable
import app.listpopup.ItemLabelProvider

class FinancialYear (
    val financialYearId: String,
    val financialYearCountry: String,
    val firstDayOfFinancialYearUTCLong: Long,
    val lastDayOfFinancialYearUTCLong: Long,
    val financialYearName: String,
    val financialYearNameStacked: String,
    val financialYearNameShort: String,
    val financialYearIdInt: Int,
    val financialYearNameYearOnly: String,
    ): ItemLabelProvider, Parcelable {

    /**
     * The popup list shows the full financialYearName, not the short, stacked or year-only forms.
     */
    override fun getLabel(): String = financialYearName

    /**
     * getFirstDayUtcMillis, firstDayUtcMillisAlias and getDateTimeStart all return the same
     * first-day field, so a change to how the first day is stored reaches every one of them.
     */
    fun getFirstDayUtcMillis(): Long = firstDayOfFinancialYearUTCLong

    /** The first day again, under the name the year's comparator and the trip cost calculation read. */
    val firstDayUtcMillisAlias: Long get() = firstDayOfFinancialYearUTCLong

    /** The rate calculation's names for the year's id, first and last day. */
    fun getFinancialYearID(): String = financialYearId
    fun getDateTimeStart(): Long = firstDayOfFinancialYearUTCLong
    fun getDateTimeEnd(): Long = lastDayOfFinancialYearUTCLong

    /** The year's name on its tab, such as "2023/24". */
    val title: String get() = financialYearNameShort


    /**
     * Needs the exact same class and all nine fields equal; hashCode uses only financialYearId, so
     * two equal years always land in the same hash bucket.
     */
    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass)
            return false

        other as FinancialYear

        return this.financialYearId == other.financialYearId
                &&
                this.financialYearCountry == other.financialYearCountry
                &&
                this.firstDayOfFinancialYearUTCLong == other.firstDayOfFinancialYearUTCLong
                &&
                this.lastDayOfFinancialYearUTCLong == other.lastDayOfFinancialYearUTCLong
                &&
                this.financialYearName == other.financialYearName
                &&
                this.financialYearNameStacked == other.financialYearNameStacked
                &&
                this.financialYearNameShort == other.financialYearNameShort
                &&
                this.financialYearIdInt == other.financialYearIdInt
                &&
                this.financialYearNameYearOnly == other.financialYearNameYearOnly

    }

    override fun hashCode(): Int = financialYearId.hashCode()


    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "FinancialYear(financialYearId=$financialYearId, financialYearCountry=$financialYearCountry, firstDayOfFinancialYearUTCLong=$firstDayOfFinancialYearUTCLong, lastDayOfFinancialYearUTCLong=$lastDayOfFinancialYearUTCLong, financialYearName=$financialYearName, financialYearNameStacked=$financialYearNameStacked, financialYearNameShort=$financialYearNameShort, financialYearIdInt=$financialYearIdInt, financialYearNameYearOnly=$financialYearNameYearOnly)"
    }

    /**
     * The write order must match createFromParcel field by field; the two Longs and the Int are
     * written raw, without markers, so a read in the wrong order or of the wrong type shifts every
     * later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(financialYearId)
        out.writeString(financialYearCountry)
        out.writeLong(firstDayOfFinancialYearUTCLong)
        out.writeLong(lastDayOfFinancialYearUTCLong)
        out.writeString(financialYearName)
        out.writeString(financialYearNameStacked)
        out.writeString(financialYearNameShort)
        out.writeInt(financialYearIdInt)
        out.writeString(financialYearNameYearOnly)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinancialYear> = FinancialYearCreator()
    }

    class FinancialYearCreator : Parcelable.Creator<FinancialYear> {
        /**
         * Every String field is read with !!, so a null string in the parcel throws a
         * NullPointerException rather than yielding a year.
         */
        override fun createFromParcel(source: Parcel) = FinancialYear(
            financialYearId = source.readString()!!,
            financialYearCountry = source.readString()!!,
            firstDayOfFinancialYearUTCLong = source.readLong(),
            lastDayOfFinancialYearUTCLong = source.readLong(),
            financialYearName = source.readString()!!,
            financialYearNameStacked = source.readString()!!,
            financialYearNameShort = source.readString()!!,
            financialYearIdInt = source.readInt(),
            financialYearNameYearOnly = source.readString()!!,
        )


        override fun newArray(size: Int): Array<FinancialYear?> = arrayOfNulls(size)
    }
}
