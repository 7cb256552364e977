/*
 * Holds one line of a calculation report in final fields: its type, an identifier, plain and
 * styled text, the inputs behind the styled text, a display value as text and as a number,
 * subtotal and total flags, an optional color and an optional grid of cells. The constructor
 * rejects a null type or text and stores every other argument exactly as given, nulls included.
 * equals, hashCode and toString all cover the same eleven fields, so two items with matching
 * contents compare equal and hash alike. Getters and public fields expose the same values, and
 * getKey and getDescription return the same values as getCalculationIdentifier and getText.
 */
package app.model2;

import android.text.SpannableStringBuilder;

import java.util.List;

import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants;
import kotlin.jvm.internal.Intrinsics;

public final class CalculationReportItem {
   /**
    * May be null; equals matches null only against null, and hashCode counts a null identifier as
    * 0.
    */
   public final String calculationIdentifier;
   public final CalculationReportItemCollectionViewData collectionViewGrid;
   public final Integer color;
   public final boolean isSubTotal;
   public final boolean isTotal;
   public final CalculationConstants.CalculationCellReportItemType reportItemType;
   public final String text;
   public final SpannableStringBuilder textAttributed;
   /**
    * Raw list kept by reference rather than copied, so a caller that later changes the list also
    * changes this item's equals and hashCode results.
    */
   public final List textInputs;
   public final String value;
   public final Double valueDouble;

   public CalculationReportItem(CalculationConstants.CalculationCellReportItemType reportItemType, String reportItemCalculationIdentifier, String reportItemText, SpannableStringBuilder reportItemTextAttributed, List reportItemTextAttributedReportInput, String value, boolean isSubTotal, boolean isTotal, Double valueDouble, Integer color, CalculationReportItemCollectionViewData reportItemCollectionViewGrid) {
      // Only these two arguments must be non-null, and checkNotNullParameter throws at once if
      // either is null. That rule is what lets hashCode call reportItemType.hashCode() and
      // text.hashCode() without null checks.
      Intrinsics.checkNotNullParameter(reportItemType, "reportItemType");
      Intrinsics.checkNotNullParameter(reportItemText, "reportItemText");
      this.reportItemType = reportItemType;
      this.calculationIdentifier = reportItemCalculationIdentifier;
      this.text = reportItemText;
      this.textAttributed = reportItemTextAttributed;
      this.textInputs = reportItemTextAttributedReportInput;
      this.value = value;
      this.isSubTotal = isSubTotal;
      this.isTotal = isTotal;
      this.valueDouble = valueDouble;
      this.color = color;
      this.collectionViewGrid = reportItemCollectionViewGrid;
   }

   public final String getCalculationIdentifier() {
      return this.calculationIdentifier;
   }

   public final CalculationReportItemCollectionViewData getCollectionViewGrid() {
      return this.collectionViewGrid;
   }

   public final boolean getIsSubTotal() {
      return this.isSubTotal;
   }

   public final boolean getIsTotal() {
      return this.isTotal;
   }

   public final String getText() {
      return this.text;
   }

   public final SpannableStringBuilder getTextAttributed() {
      return this.textAttributed;
   }

   public final List getTextInputs() {
      return this.textInputs;
   }

   /** The item's calculation identifier, which the report builders look items up by. */
   public final String getKey() {
      return this.calculationIdentifier;
   }

   /** The item's text, as the report builders read it. */
   public final String getDescription() {
      return this.text;
   }

   public final CalculationConstants.CalculationCellReportItemType getReportItemType() {
      return this.reportItemType;
   }

   public final String getValue() {
      return this.value;
   }

   /**
    * Numeric form of the value. The constructor does not derive it from value or check that the
    * two agree, so either may be null while the other is set.
    */
   public final Double getValueDouble() {
      return this.valueDouble;
   }

   @Override
   public boolean equals(Object other) {
      // Identity shortcut first. After that every field must match, and the first mismatch returns
      // false.
      if(this == other) {
         return true;
      } else if(!(other instanceof CalculationReportItem)) {
         return false;
      } else {
         CalculationReportItem that = (CalculationReportItem)other;
         // The type is compared by reference with !=, not with equals().
         if(this.reportItemType != that.reportItemType) {
            return false;
         } else if(!Intrinsics.areEqual(this.calculationIdentifier, that.calculationIdentifier)) {
            return false;
         } else if(!Intrinsics.areEqual(this.text, that.text)) {
            return false;
         } else if(!Intrinsics.areEqual(this.textAttributed, that.textAttributed)) {
            return false;
         } else if(!Intrinsics.areEqual(this.textInputs, that.textInputs)) {
            return false;
         } else if(!Intrinsics.areEqual(this.value, that.value)) {
            return false;
         } else if(this.isSubTotal != that.isSubTotal) {
            return false;
         } else if(this.isTotal != that.isTotal) {
            return false;
         } else if(!Intrinsics.areEqual(this.valueDouble, that.valueDouble)) {
            return false;
         } else if(!Intrinsics.areEqual(this.color, that.color)) {
            return false;
         } else if(!Intrinsics.areEqual(this.collectionViewGrid, that.collectionViewGrid)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds each field's hash with multiplier 31 in the order equals compares them, using 0 for
      // any null field. For two fields hashing to 1 and 2 the fold gives 1*31+2 = 33; each further
      // field multiplies the running value by 31 before adding its own hash, and int overflow
      // simply wraps.
      int typeHash = this.reportItemType.hashCode();
      String identifier = this.calculationIdentifier;
      int identifierHash;
      if(identifier == null) {
         identifierHash = 0;
      } else {
         identifierHash = identifier.hashCode();
      }

      int textHash = this.text.hashCode();
      SpannableStringBuilder attributed = this.textAttributed;
      // Starts at 0 so that a null grid adds 0 without needing an else branch.
      int gridHash = 0;
      int attributedHash;
      if(attributed == null) {
         attributedHash = 0;
      } else {
         attributedHash = attributed.hashCode();
      }

      List inputs = this.textInputs;
      int inputsHash;
      if(inputs == null) {
         inputsHash = 0;
      } else {
         inputsHash = inputs.hashCode();
      }

      String valueString = this.value;
      int valueHash;
      if(valueString == null) {
         valueHash = 0;
      } else {
         valueHash = valueString.hashCode();
      }

      int subTotalHash = Boolean.hashCode(this.isSubTotal);
      int totalHash = Boolean.hashCode(this.isTotal);
      Double doubleValue = this.valueDouble;
      int doubleHash;
      if(doubleValue == null) {
         doubleHash = 0;
      } else {
         doubleHash = doubleValue.hashCode();
      }

      Integer colorValue = this.color;
      int colorHash;
      if(colorValue == null) {
         colorHash = 0;
      } else {
         colorHash = colorValue.hashCode();
      }

      CalculationReportItemCollectionViewData grid = this.collectionViewGrid;
      if(grid != null) {
         gridHash = grid.hashCode();
      }

      // Only fields that equals also compares may be folded in here; a field hashed but not
      // compared would let two equal items get different hashes.
      return (((((((((typeHash * 31 + identifierHash) * 31 + textHash) * 31 + attributedHash) * 31 + inputsHash) * 31 + valueHash) * 31 + subTotalHash) * 31 + totalHash) * 31 + doubleHash) * 31 + colorHash) * 31 + gridHash;
   }

   @Override
   public String toString() {
      CalculationConstants.CalculationCellReportItemType typeValue = this.reportItemType;
      String identifierValue = this.calculationIdentifier;
      String textValue = this.text;
      SpannableStringBuilder attributedValue = this.textAttributed;
      List inputsValue = this.textInputs;
      String valueString = this.value;
      boolean subTotalValue = this.isSubTotal;
      boolean totalValue = this.isTotal;
      Double doubleValue = this.valueDouble;
      Integer colorValue = this.color;
      CalculationReportItemCollectionViewData gridValue = this.collectionViewGrid;
      StringBuilder builder = new StringBuilder();
      // The labels use the constructor's parameter names, such as reportItemText and
      // reportItemValue, rather than the field names, so log searches must use these labels.
      builder.append("CalculationReportItem(reportItemType=");
      builder.append(typeValue);
      builder.append(", reportItemCalculationIdentifier=");
      builder.append(identifierValue);
      builder.append(", reportItemText=");
      builder.append(textValue);
      builder.append(", reportItemTextAttributed=");
      builder.append(attributedValue);
      builder.append(", reportItemTextAttributedReportInput=");
      builder.append(inputsValue);
      builder.append(", reportItemValue=");
      builder.append(valueString);
      builder.append(", reportItemIsSubTotal=");
      builder.append(subTotalValue);
      builder.append(", reportItemIsTotal=");
      builder.append(totalValue);
      builder.append(", reportItemValueDouble=");
      builder.append(doubleValue);
      builder.append(", reportItemColor=");
      builder.append(colorValue);
      builder.append(", reportItemCollectionViewGrid=");
      builder.append(gridValue);
      builder.append(")");
      return builder.toString();
   }
}
