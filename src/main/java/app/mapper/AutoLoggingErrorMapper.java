/*
 * Converts auto-logging error records between the stored entity and the app model, in both
 * directions. toModel turns a stored seen-time of zero into null, parses the parameter JSON, and
 * maps the category and type strings to enum constants. toEntity serializes items, parameters and
 * buttons, and writes a null seen-time back as 0. In both directions, serialization failures are
 * reported to Crashlytics and the mapping continues with empty or null values instead of failing.
 */
package app.mapper;

import java.util.List;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import za.co.elrebex.triplogbookandroid.data.entities.LocalAutoLoggingError;
import za.co.elrebex.triplogbookandroid.models.AutoLoggingError;
import za.co.elrebex.triplogbookandroid.models.AutoLoggingErrorParameters;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class AutoLoggingErrorMapper {
    public static final AutoLoggingErrorMapper instance = new AutoLoggingErrorMapper();

    public final AutoLoggingError toModel(LocalAutoLoggingError entity) {
        AutoLoggingErrorParameters autoLoggingErrorParameters;
        // A stored 0 means "not seen" and becomes null in the model, matching the null-to-0 step
        // in toEntity.
        Long seenDateUtc = Long.valueOf(entity.getSeenDateUtcMillis());
        if (entity.getSeenDateUtcMillis() == 0) {
            seenDateUtc = null;
        }

        try {
			String parameterJson = entity.getParameterJson();
            if (parameterJson != null) {
                autoLoggingErrorParameters = AutoLoggingErrorParameters.Companion.fromJson(parameterJson);
            } else {
                autoLoggingErrorParameters = null;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            autoLoggingErrorParameters = null;
        }
        AutoLoggingError.Companion companion = AutoLoggingError.Companion;
        List items = companion.parseItems(entity.getDescription());
        // valueOf matches constant names, while toEntity stores getKey(), so a round trip holds
        // only where key and name agree. These lookups are outside the try block, so an unknown
        // string throws IllegalArgumentException to the caller.
        return new AutoLoggingError(
                ProjectConstants.EnumAutoLoggingErrorCategory.valueOf(entity.getCategory()),
                entity.getErrorId(),
                entity.getDateTimeUtcMillis(),
				items,
                entity.getHeading(),
                seenDateUtc,
                ProjectConstants.EnumAutoLoggingErrorType.valueOf(entity.getType()),
                autoLoggingErrorParameters,
				companion.parseButtons(entity.getButtons()),
                entity.isHeaderNotificationNecessary(),
                entity.isHeaderNotificationSeen());
    }

    public final LocalAutoLoggingError toEntity(AutoLoggingError model) {
        String itemsJsonString = "";
        String buttonsJsonString = null;
        String parameterJsonString = null;

        // All three serializations share one try block. If items fail, parameters and buttons are
        // skipped, so items stay "" and the others stay null. If parameters fail, the items are
        // kept and buttons stay null.
        try {
            itemsJsonString = model.serializeItems();
            AutoLoggingErrorParameters parameters = model.getParameters();
            if (parameters != null) {
				parameterJsonString = parameters.toJson();
            }
			buttonsJsonString = model.serializeButtons();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        Long seenDateUtc;
        return new LocalAutoLoggingError(
                model.getErrorId(),
                model.getDateTimeUtc(),
				itemsJsonString,
				model.getCategory().getKey(),
                model.getHeading(),
				model.getType().getKey(),
                (seenDateUtc = model.getSeenDateUtc()) != null ? seenDateUtc.longValue() : 0L,
				parameterJsonString,
				buttonsJsonString,
				model.isHeaderNotificationNecessary(),
                model.isHeaderNotificationSeen()
        );
    }
}
