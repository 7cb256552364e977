package datamodels

/**
 * What a date picker opens with: the date shown first and the earliest and latest dates it
 * offers, each in epoch milliseconds; 0 means not given.
 */
data class DateRange(
    val initialDate: Long,
    val minDate: Long,
    val maxDate: Long
)
