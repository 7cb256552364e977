/*
 * Builds an RPDUEntry model from its stored form through the model's create factory. toModel is
 * static, so callers need no instance, and any exception from create passes to the caller.
 */
package app.mapper;

import app.model2.RPDUEntry;
import za.co.elrebex.triplogbookandroid.data.entities.LocalRPDUEntry;

public final class RpduEntryMapper {
    public static final RpduEntryMapper instance = new RpduEntryMapper();

    public static RPDUEntry toModel(LocalRPDUEntry entity) throws Exception {
        return RPDUEntry.Companion.create(
                entity.getTripTypeId(),
                entity.getRpduFixedRateInLowestCurrencyDenominator(),
				entity.getRpduRangesDataString(),
				entity.getVehicleId(),
				entity.getFinancialCountryKey(),
				entity.getFinancialYearId());
    }
}
