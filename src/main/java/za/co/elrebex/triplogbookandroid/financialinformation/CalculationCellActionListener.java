package za.co.elrebex.triplogbookandroid.financialinformation;

/**
 * Receives actions raised from calculation cells.
 */
public interface CalculationCellActionListener {
   /**
    * Providers receive this listener as a parameter when they build travel-claim, TCO and vehicle
    * calculation cells.
    */
   void onCalculationCellAction(CalculationConstants.CalculationCellViewAction eventModel);
}
