package contracts

/** The report list screen's name for the calculator request its view model emits. */
typealias ReportDetailsNavigation = navigation.CalculatorNavigation
