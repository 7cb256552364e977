/*
 * Holds the rate-per-distance-unit calculations behind trip reports, reached through one shared
 * INSTANCE that keeps no state between calls. allocateTripDistances prices each trip, either at a
 * flat base rate or by filling ordered distance tiers with the summed distance of all trips of
 * that type. buildReport applies the same tier slicing to per-type totals and builds display rows
 * and totals, buildRateTable lists the configured rates, and splitByFinancialYear cuts a time span
 * into per-financial-year pieces. Rates are always divided by the passed decimal count before use.
 */
package report.calc;

import android.content.Context;

import app.dordavik.ui.ValueCellView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model2.RpduRatesReport;
import app.model2.RPDUDistanceUnitsPerTripType;
import app.model2.RPDUEntry;
import app.model2.RpduRange;
import app.model2.RpduRangeBucket;
import app.model2.RpduTrip;
import app.model2.FinancialActualsParams;

import za.co.brivevo.librarythemehelper.LibraryThemeHelper;
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants;
import za.co.elrebex.triplogbookandroid.models.FinancialYear;
import za.co.elrebex.triplogbookandroid.models.TripType;

public final class ReportCalculator {
	public static final ReportCalculator INSTANCE = new ReportCalculator();

	public final List<RpduTrip> allocateTripDistances(
		List<RpduTrip> trips,
		List<RPDUEntry> rpduData,
		int decimalsToUse
	) {
		// With no rate data, the input list itself is returned unsorted and no rebId is changed.
		if (rpduData.isEmpty()) {
			return trips;
		}

		ArrayList<RpduTrip> calculableTrips = new ArrayList<>();
		// trips whose trip type has no rpdu data
		ArrayList<RpduTrip> tripsInError = new ArrayList<>();
		// Trips whose type matches no rpdu entry keep their rebId untouched but are still placed
		// in the result.
		for (RpduTrip trip : trips) {
			RPDUEntry matchingRpdu = null;
			for (RPDUEntry rpdu : rpduData) {
				if (trip.getNet() == rpdu.getTripType()) {
					matchingRpdu = rpdu;
					break;
				}
			}
			if (matchingRpdu == null) {
				tripsInError.add(trip);
			}
		}
		calculableTrips.addAll(tripsInError);

		// for each trip type in rpdu data
		for (RPDUEntry rpduForTripType : rpduData) {
			// All trips of this type are gathered first, because tiered pricing works on their
			// combined distance.
			ArrayList<RpduTrip> tripsOfThisType = new ArrayList<>();
			for (RpduTrip trip : trips) {
				if (trip.getNet() == rpduForTripType.getTripType()) {
					tripsOfThisType.add(trip);
				}
			}
			if (!tripsOfThisType.isEmpty()) {
				// without tiers or levels the base rate applies to the whole distance
				if (rpduForTripType.getTiers().isEmpty()) {
					for (RpduTrip trip : tripsOfThisType) {
						// An untiered type overwrites rebId with distance times rate; e.g. a trip
						// from 100 to 130 with base rate 200 and decimalsToUse 100 gets 30 × 2 =
						// 60.
						trip.setRebId((trip.getDistanceFinal() - trip.getDistanceStart()) * (rpduForTripType.getBaseRate() / decimalsToUse));
					}
				}
				else {
					// sum the distances of the trips and go through calculation of tiers/levels with this sum
					// 1st, make RangeBuckets for ranges applicable to the total distance
					double totalDistanceForTripType = 0.0;
					for (RpduTrip trip : tripsOfThisType) {
						totalDistanceForTripType += trip.getDistanceFinal() - trip.getDistanceStart();
					}
					ArrayList<RpduRangeBucket> rangeBuckets = new ArrayList<>();
					int bucketIndex = 0;
					for (RpduRange rangeWithRpdu : (List<RpduRange>) rpduForTripType.getTiers()) {
						double distanceApplicableToSubTotal;
						// Each tier takes the part of the total that lies inside its inclusive
						// bounds; with a total of 150 and tiers 1–100, 101–200 and 201–300, the
						// buckets hold 100, 150 − 100 = 50 and 0.
						if (totalDistanceForTripType >= rangeWithRpdu.getCountFrom()) {
							if (totalDistanceForTripType > rangeWithRpdu.getCountTo()) {
								distanceApplicableToSubTotal = rangeWithRpdu.getCountTo() - rangeWithRpdu.getCountFrom() + 1;
							}
							else {
								distanceApplicableToSubTotal = totalDistanceForTripType - (rangeWithRpdu.getCountFrom() - 1);
							}
						}
						else {
							distanceApplicableToSubTotal = 0.0;
						}
						rangeBuckets.add(new RpduRangeBucket(bucketIndex, distanceApplicableToSubTotal, rangeWithRpdu.getCpu()));
						bucketIndex++;
					}
					// Trips use up bucket capacity in list order, so the first tiers are charged
					// to earlier trips, and the bucket position carries over from one trip to the
					// next.
					if (!rangeBuckets.isEmpty()) {
						RpduRangeBucket currentBucket = rangeBuckets.get(0);
						double remainingDistanceInCurrentBucket = currentBucket.getDistance();
						int currentBucketIndex = 0;
						// 2nd, go through the distances and determine the bucket and overflows
						for (RpduTrip trip : tripsOfThisType) {
							// Tiered charges are added onto whatever rebId the trip already holds,
							// unlike the untiered branch, which overwrites it.
							double distanceLeftToSubTrip = trip.getDistanceFinal() - trip.getDistanceStart();
							while (distanceLeftToSubTrip > 0.0) {
								// If the trip fits in what is left of the bucket, it is charged at
								// that bucket's rate and the loop ends; e.g. trips of 80 and 70
								// over buckets of 100 and 50: the first costs 80 at tier 1,
								// leaving 20, and the second costs 20 at tier 1 and 50 at tier 2.
								if (distanceLeftToSubTrip <= remainingDistanceInCurrentBucket) {
									trip.setRebId(trip.getRebId() + currentBucket.getCostPerUnit() / decimalsToUse * distanceLeftToSubTrip);
									remainingDistanceInCurrentBucket -= distanceLeftToSubTrip;
									distanceLeftToSubTrip = 0.0;
									continue;
								}
								// Otherwise the trip fills the rest of this bucket and moves on to
								// the bucket whose original index is one higher.
								trip.setRebId(trip.getRebId() + currentBucket.getCostPerUnit() / decimalsToUse * remainingDistanceInCurrentBucket);
								distanceLeftToSubTrip -= remainingDistanceInCurrentBucket;
								RpduRangeBucket nextBucket = null;
								for (RpduRangeBucket bucketSubject : rangeBuckets) {
									if (bucketSubject.getOriginalIndex() == currentBucketIndex + 1) {
										nextBucket = bucketSubject;
										break;
									}
								}
								if (nextBucket == null) {
									// no further range: the rest of the distance is not charged
									remainingDistanceInCurrentBucket = 0.0;
									// Because the remaining capacity stays 0 and no next bucket
									// exists, every later trip of this type also adds nothing.
									break;
								}
								currentBucketIndex++;
								remainingDistanceInCurrentBucket = nextBucket.getDistance();
								currentBucket = nextBucket;
							}
						}
					}
					else {
						calculableTrips.addAll(tripsOfThisType);
					}
				}
			}

			// Priced trips of this type join the result; a type with no trips adds nothing.
			calculableTrips.addAll(tripsOfThisType);
		}

		ArrayList<RpduTrip> sortedTrips = new ArrayList<>(calculableTrips);
		// The result is a new list ordered by RpduTrip's ascending comparator, so the input order
		// is not kept.
		sortedTrips.sort(RpduTrip.Companion.getComparatorAsc());
		return sortedTrips;
	}

	/**
	 * Builds the report items for the rate per distance unit of each trip type.
	 *
	 * @param distanceUnitsPerTripType the distance travelled per trip type
	 * @param showVerbose when set, no report items are added, only the totals are calculated
	 */
	public final RpduRatesReport buildReport(
		Context context,
		List<RPDUDistanceUnitsPerTripType> distanceUnitsPerTripType,
		List<RPDUEntry> rpduData,
		List<TripType> tripTypesAllowed,
		String distanceUnit,
		Locale localeToUse,
		int decimalPlaces,
		String wordForReportDescription,
		boolean showDetailed,
		boolean showVerbose
	) {
		ArrayList rateItems = new ArrayList<>();
		double totalCostMonth = 0.0;
		double totalCPD = 0.0;
		// Each rpdu entry gives one block of rows; its distance comes from the first matching
		// entry in distanceUnitsPerTripType, or is 0 when none matches.
		for (RPDUEntry rpduForTripType : rpduData) {
			RPDUDistanceUnitsPerTripType distanceForTripType = null;
			for (RPDUDistanceUnitsPerTripType someDistance : distanceUnitsPerTripType) {
				if (someDistance.getTripTypeId() == rpduForTripType.getTripType()) {
					distanceForTripType = someDistance;
					break;
				}
			}
			double distanceMonth = distanceForTripType != null ? distanceForTripType.getDistanceUnits() : 0.0;
			String distanceMonthText = LibraryThemeHelper.INSTANCE.formatNumber(distanceMonth, 1, ' ');
			// The type label falls back to the numeric trip type id when the type is not in
			// tripTypesAllowed.
			String tripType = String.valueOf(rpduForTripType.getTripType());
			TripType matchingTripType = null;
			for (TripType someTripType : tripTypesAllowed) {
				if (someTripType.getTripTypeID() == rpduForTripType.getTripType()) {
					matchingTripType = someTripType;
					break;
				}
			}
			if (matchingTripType != null) {
				tripType = matchingTripType.getTripTypeName();
			}
			// An untiered type gives one row with cost = base rate / decimalPlaces × distance;
			// e.g. rate 200 with 100 places over 40 units gives 2 × 40 = 80.
			if (rpduForTripType.getTiers().isEmpty()) {
				double costPerUnitAmount = rpduForTripType.getBaseRate() / decimalPlaces;
				String costPerUnitText = LibraryThemeHelper.INSTANCE.formatCurrency(costPerUnitAmount, 2, ' ', localeToUse);
				double costMonth = costPerUnitAmount * distanceMonth;
				totalCostMonth += costMonth;
				String costMonthText = LibraryThemeHelper.INSTANCE.formatCurrency(costMonth, 2, ' ', localeToUse);
				if (!showVerbose) {
					rateItems.add(CalculationConstants.buildValueCellView$default(CalculationConstants.INSTANCE, context,
						tripType + " " + distanceUnit + " " + wordForReportDescription + "\n(" + distanceMonthText + " " + distanceUnit + " x " + costPerUnitText + ")",
						costMonthText, null, null, false, 56, null));
				}
			}
			else {
				if (!showVerbose) {
					rateItems.add(CalculationConstants.buildHeadingText$default(CalculationConstants.INSTANCE, context,
						tripType + " " + distanceUnit + " " + wordForReportDescription, false, false, 12, null));
				}
				double retourCostMonth = 0.0;
				int rangeIndex = 0;
				for (RpduRange rangeWithRpdu : (List<RpduRange>) rpduForTripType.getTiers()) {
					// The same inclusive tier slicing as in allocateTripDistances, applied to this
					// type's month distance.
					double distanceApplicableToSubTotal = distanceMonth >= rangeWithRpdu.getCountFrom()
						? distanceMonth > rangeWithRpdu.getCountTo()
							? rangeWithRpdu.getCountTo() - rangeWithRpdu.getCountFrom() + 1
							: distanceMonth - (rangeWithRpdu.getCountFrom() - 1)
						: 0.0;
					double costPerUnitMonthAmount = rangeWithRpdu.getCpu() / decimalPlaces;
					String costPerUnitMonthText = LibraryThemeHelper.INSTANCE.formatCurrency(costPerUnitMonthAmount, 2, ' ', localeToUse);
					double costMonth = costPerUnitMonthAmount * distanceApplicableToSubTotal;
					String distanceApplicableToSubTotalText = LibraryThemeHelper.INSTANCE.formatNumber(distanceApplicableToSubTotal, 1, ' ');
					totalCostMonth += costMonth;
					// retourCostMonth totals only this type's tiers for its subtotal row and
					// effective rate, while totalCostMonth accumulates across every type.
					retourCostMonth += costMonth;
					String costMonthText = LibraryThemeHelper.INSTANCE.formatCurrency(costMonth, 2, ' ', localeToUse);
					if (!showVerbose) {
						rateItems.add(CalculationConstants.buildValueCellView$default(CalculationConstants.INSTANCE, context,
							"Range " + (rangeIndex + 1) + "\n(" + distanceApplicableToSubTotalText + " " + distanceUnit + " x " + costPerUnitMonthText + ")",
							costMonthText, null, null, false, 56, null));
					}
					rangeIndex++;
				}
				String retourCostMonthText = LibraryThemeHelper.INSTANCE.formatCurrency(retourCostMonth, 2, ' ', localeToUse);
				ValueCellView totalItem = CalculationConstants.buildValueCellView$default(CalculationConstants.INSTANCE, context,
					"Total " + tripType + " " + distanceUnit + " " + wordForReportDescription, retourCostMonthText, null, null, false, 56, null);
				totalItem.emphasizeValue();
				if (!showVerbose) {
					rateItems.add(totalItem);
				}
				if (!showVerbose) {
					rateItems.add(CalculationConstants.buildVerticalSeparatorItem$default(CalculationConstants.INSTANCE, context, false, false, 6, null));
				}
				if (showDetailed) {
					// Each tiered type overwrites totalCPD, so the report carries the effective
					// rate of the last such type in rpduData order. Untiered types never set it. A
					// distanceMonth of 0 gives an effective rate of 0.
					totalCPD = distanceMonth != 0.0 ? retourCostMonth / distanceMonth : 0.0;
					String cpdText = LibraryThemeHelper.INSTANCE.formatCurrency(totalCPD, 2, ' ', localeToUse);
					if (!showVerbose) {
						rateItems.add(CalculationConstants.buildValueCellView$default(CalculationConstants.INSTANCE, context,
							"Effective Rate per " + tripType + " " + distanceUnit + "\n(" + retourCostMonthText + " / " + distanceMonthText + " " + distanceUnit + ")",
							cpdText, null, null, false, 56, null));
					}
				}
			}
		}

		// totalCostMonth sums every type's cost whether or not rows were added; totalCPD keeps its
		// starting 0 when no tiered type was handled with showDetailed.
		return new RpduRatesReport(rateItems, totalCostMonth, totalCPD);
	}

	/**
	 * Returns one piece for each financial year that the inclusive span touches, or null rather
	 * than an empty list when none overlap; e.g. years 0–99, 100–199 and 200–299 with a span of
	 * 50–150 give the pieces 50–99 and 100–150, and the third year is skipped.
	 */
	public final List<FinancialActualsParams> splitByFinancialYear(long dateStart, long dateEnd, List<FinancialYear> theYears) {
		ArrayList<FinancialActualsParams> actualRecordsToCheck = new ArrayList<>();
		for (FinancialYear financialYear : theYears) {
			// A span that strictly encloses the year takes the whole year.
			if (dateStart < financialYear.getDateTimeStart() && dateEnd > financialYear.getDateTimeEnd()) {
				actualRecordsToCheck.add(FinancialActualsParams.Companion.factory(financialYear.getFinancialYearID(), financialYear.getDateTimeStart(), financialYear.getDateTimeEnd()));
			}
			else {
				// A span that starts inside the year runs to its own end if that end also falls
				// inside the year, and otherwise to the year end.
				if (dateStart >= financialYear.getDateTimeStart() && dateStart <= financialYear.getDateTimeEnd()) {
					long dateToUse = dateEnd >= financialYear.getDateTimeStart() && dateEnd <= financialYear.getDateTimeEnd()
						? dateEnd
						: financialYear.getDateTimeEnd();
					actualRecordsToCheck.add(
						FinancialActualsParams.Companion.factory(financialYear.getFinancialYearID(), dateStart, dateToUse)
					);
				}
				else {
					if (dateEnd >= financialYear.getDateTimeStart() && dateEnd <= financialYear.getDateTimeEnd()) {
						// Here the start lies outside the year, since the previous branch did not
						// match, so the piece begins at the year start.
						long dateToUse = dateStart >= financialYear.getDateTimeStart() && dateStart <= financialYear.getDateTimeEnd()
							? dateStart
							: financialYear.getDateTimeStart();
						actualRecordsToCheck.add(
							FinancialActualsParams.Companion.factory(financialYear.getFinancialYearID(), dateToUse, dateEnd)
						);
					}
				}
			}
		}

		if (!actualRecordsToCheck.isEmpty()) {
			return actualRecordsToCheck;
		}
		return null;
	}

	/**
	 * Lists the configured rates as display rows: a tiered type gets a heading plus one row per
	 * range with its bounds text and per-unit rate, and an untiered type gets one base-rate row. A
	 * trip type missing from tripTypesAllowed is labelled "TBA" with its id.
	 */
	public final List buildRateTable(
		Context context,
		List<RPDUEntry> rpduData,
		List<TripType> tripTypesAllowed,
		String distanceUnit,
		Locale localeToUse,
		int decimalPlaces
	) {
		ArrayList rateItems = new ArrayList<>();
		for (RPDUEntry rpduForTripType : rpduData) {
			String tripType = "TBA (" + rpduForTripType.getTripType() + ")";
			TripType matchingTripType = null;
			for (TripType someTripType : tripTypesAllowed) {
				if (someTripType.getTripTypeID() == rpduForTripType.getTripType()) {
					matchingTripType = someTripType;
					break;
				}
			}
			if (matchingTripType != null) {
				tripType = matchingTripType.getTripTypeName();
			}
			if (!rpduForTripType.getTiers().isEmpty()) {
				rateItems.add(CalculationConstants.buildHeadingText$default(CalculationConstants.INSTANCE, context,
					tripType + " " + distanceUnit + " Rates", false, false, 12, null));
				int rangeIndex = 0;
				for (RpduRange rangeWithRpdu : (List<RpduRange>) rpduForTripType.getTiers()) {
					rateItems.add(CalculationConstants.buildValueCellView$default(CalculationConstants.INSTANCE, context,
						rangeWithRpdu.getRangeText(distanceUnit) + " (Range " + (rangeIndex + 1) + ")",
						LibraryThemeHelper.INSTANCE.formatCurrency(rangeWithRpdu.getCpu() / decimalPlaces, 2, ' ', localeToUse),
						null, null, false, 56, null));
					rangeIndex++;
				}
			}
			else {
				String costPerUnitText = LibraryThemeHelper.INSTANCE.formatCurrency(rpduForTripType.getBaseRate() / decimalPlaces, 2, ' ', localeToUse);
				rateItems.add(CalculationConstants.buildValueCellView$default(CalculationConstants.INSTANCE, context,
					"Rate per " + tripType + " " + distanceUnit, costPerUnitText, null, null, false, 56, null));
			}
		}
		return rateItems;
	}
}
