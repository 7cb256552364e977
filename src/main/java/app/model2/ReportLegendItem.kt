/*
 * Holds one report legend entry: an identifier, a primary and secondary sort position, optional
 * plain, numeric, descriptive and styled values, and a flag marking a total row. Callers sort a
 * list of entries with the companion comparator, which delegates to compareItems. That ordering is
 * ascending by legendItemOrder and then legendItemOrderSub, and it ignores the values.
 */
package app.model2

import android.text.SpannableStringBuilder
import java.util.Comparator

/**
 * Only legendItemOrderSub and legendItemIsTotal are mutable, so the sub-position and the total
 * flag can be changed after construction and before sorting.
 */
class ReportLegendItem(
    @JvmField @get:JvmName("getLegendItemIdentifier") val legendItemIdentifier: String,
    @JvmField val legendItemOrder: Int,
    @JvmField var legendItemOrderSub: Int,
    @JvmField @get:JvmName("getLegendItemValue") val legendItemValue: String?,
    @JvmField @get:JvmName("getLegendItemValueDouble") val legendItemValueDouble: Double?,
    @JvmField @get:JvmName("getLegendItemDescription") val legendItemDescription: String?,
    @JvmField @get:JvmName("getLegendItemValueAttributed") val legendItemValueAttributed: SpannableStringBuilder?,
    @JvmField @get:JvmName("getLegendItemValueAttributedReportInput") val legendItemValueAttributedReportInput: List<*>?,
    @set :JvmName("setLegendItemIsTotal") @JvmField var legendItemIsTotal: Boolean  ){

    /**
     * Compares all nine fields with the exact class required; the styled value and the report
     * input list are compared through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if( ReportLegendItem::class.java != other?.javaClass ) return false
        other as ReportLegendItem

        return ( this.legendItemIdentifier  == other.legendItemIdentifier  )
                && (this.legendItemOrder       == other.legendItemOrder       )
                && (this.legendItemOrderSub    == other.legendItemOrderSub    )
                && (this.legendItemValue       == other.legendItemValue       )
                && (this.legendItemValueDouble == other.legendItemValueDouble )
                && (this.legendItemDescription == other.legendItemDescription )
                && (this.legendItemValueAttributed == other.legendItemValueAttributed )
                && (this.legendItemValueAttributedReportInput == other.legendItemValueAttributedReportInput )
                && (this.legendItemIsTotal     == other.legendItemIsTotal     )
    }

    /**
     * Hashes only the identifier; items that are equal by equals share an identifier and so always
     * share a hash.
     */
    override fun hashCode(): Int {
        return legendItemIdentifier!!.hashCode()
    }

    override fun toString(): String {
        return "ReportLegendItem("                              +
                "legendItemIdentifier="                                             +legendItemIdentifier      + ", "+
                "legendItemOrder="                                                  +legendItemOrder       + ", "+
                "legendItemOrderSub="                                + legendItemOrderSub    + ", "+
                "legendItemValue="                                              +legendItemValue       + ", " +
                "legendItemValueDouble="+legendItemValueDouble+", "+
                "legendItemDescription="          + legendItemDescription+ ", "+
                "legendItemValueAttributed="        + legendItemValueAttributed   + ", "+
                "legendItemValueAttributedReportInput=" + legendItemValueAttributedReportInput + ", "+
                "legendItemIsTotal="              + legendItemIsTotal+
                ")"
    }

    companion object {

        /**
         * Wraps compareItems so it can be passed to Java sort calls.
         */
        val  comparator : Comparator<ReportLegendItem> = Comparator<ReportLegendItem> { i1,i2 ->  compareItems(i1,i2) }



        /**
         * Sorts ascending by legendItemOrder, then by legendItemOrderSub. For example, order 1 sub
         * 5 against order 2 sub 0 gives -1. Order 2 sub 1 against order 2 sub 3 gives -1. Matching
         * positions give 0, and a null on either side also gives 0.
         */
        fun compareItems( i1: ReportLegendItem?, i2: ReportLegendItem?): Int{

            return if(    null != i1
                && null != i2
            ) (
                if ( i1.legendItemOrder    != i2.legendItemOrder
                    || i1.legendItemOrderSub != i2.legendItemOrderSub //ASCENDING
                ) (
                    when {
                        // The primary order is decided first; the sub-order branches are reached
                        // only when the primary orders are equal.
                        i1.legendItemOrder    >  i2.legendItemOrder    -> {  1 }
                        i1.legendItemOrder    <  i2.legendItemOrder    -> { -1 }

                        i1.legendItemOrderSub >  i2.legendItemOrderSub -> {  1 }
                        i1.legendItemOrderSub <  i2.legendItemOrderSub -> { -1 }
                        else -> {  0 }// unlikely
                    }
                    ) else 0
                ) else 0
        }
    }
}
