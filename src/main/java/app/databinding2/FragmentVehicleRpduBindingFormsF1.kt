package app.databinding2

import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated

/** The rate screen's financial-year field. */
val FragmentVehicleRpduBinding.layoutFinancialYear: TextInputEditTextValidated get() = inputField
