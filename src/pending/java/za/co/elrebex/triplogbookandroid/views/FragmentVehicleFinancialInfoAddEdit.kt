package za.co.elrebex.triplogbookandroid.views

/**
 * Declares no properties or methods, so instances carry no state.
 */
class FragmentVehicleFinancialInfoAddEdit {
}
