/*
 * Flattens a stored log row into one line of "key~value" pairs joined by "|". Free-text fields are
 * escaped so that they cannot introduce extra separators.
 */
package app.mapper;

import kotlin.text.StringsKt;
import za.co.elrebex.triplogbookandroid.data.entities.LocalLog;

public final class LogMapper {
    public static final LogMapper instance = new LogMapper();

    public final String toLogString(LocalLog entity) {
        String str;
        // Only info and heading pass through escapeField; id, date and component are written raw,
        // e.g. "i~7|d~1000|c~X|f~...|h~...".
        str = "i~" + entity.getLogId() + "|d~" + entity.getLogDateTimeUTCLong() + "|c~" + entity.getLogComponent()
                + "|f~" + escapeField(entity.getLogInfo()) + "|h~" + escapeField(entity.getLogHeading());

        return str;
    }

    // Replaces the separator characters and brackets/quotes so the field can be embedded in the log string.
    public final String escapeField(String input) {
        // Pipes are replaced before tildes, and "pipechar" contains no "~", so the second step
        // cannot alter the first's output. For example, "a|b~{c}" becomes
        // "apipecharbtildechar(c)".
        String strT = StringsKt.replace(input, "|", "pipechar", true);
        String strT2 = StringsKt.replace(strT, "~", "tildechar", true);
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(strT2, "}", ")", true), "{", "(", true), "[", "(", true), "]", ")", true), "\"", "'", true);
    }
}
