/*
 * Holds a backup reminder setting as three strings: a short interval code, its English label, and
 * a formatted date-time for the last backup. Instances are normally built through FACTORY.create.
 * That method maps the code to a label and formats a millisecond timestamp through DeviceHelper.
 * Equality, hashing and toString cover all three stored strings.
 */
package app.model2;

import app.device.DeviceHelper;
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BackupReminder {

    /**
     * Shared factory instance. The null argument selects the marker constructor, which only
     * delegates to the no-argument one.
     */
    public static final Factory FACTORY = new Factory(null);

    public final String backupReminderInterval;
    public final String backupReminderIntervalEnglish;
    /**
     * Holds text that create has already formatted, not a raw timestamp, so comparing two
     * reminders compares formatted strings.
     */
    public final String backupReminderLastDoneDateTimeStandardEnglish;

    // The marker argument is ignored; it only sets this constructor apart from the three-argument one.
    public BackupReminder(String backupReminderInterval, String backupReminderIntervalEnglish, String backupReminderLastDoneDateTimeStandardEnglish, DefaultConstructorMarker marker) {
        this(backupReminderInterval, backupReminderIntervalEnglish, backupReminderLastDoneDateTimeStandardEnglish);
    }

    /**
     * Does no null checks, but hashCode calls hashCode on all three fields, so callers must pass
     * non-null values.
     */
    public BackupReminder(String backupReminderInterval, String backupReminderIntervalEnglish, String backupReminderLastDoneDateTimeStandardEnglish) {
        this.backupReminderInterval = backupReminderInterval;
        this.backupReminderIntervalEnglish = backupReminderIntervalEnglish;
        this.backupReminderLastDoneDateTimeStandardEnglish = backupReminderLastDoneDateTimeStandardEnglish;
    }

    public final String getBackupReminderInterval() {
        return this.backupReminderInterval;
    }

    public final String getBackupReminderIntervalEnglish() {
        return this.backupReminderIntervalEnglish;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof BackupReminder)) {
                return false;
            } else {
                BackupReminder other = (BackupReminder)obj;
                // Intrinsics.areEqual counts two nulls as equal and otherwise uses String.equals,
                // so the comparison is by content.
                if (!Intrinsics.areEqual(this.backupReminderInterval, other.backupReminderInterval)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.backupReminderIntervalEnglish, other.backupReminderIntervalEnglish)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.backupReminderLastDoneDateTimeStandardEnglish, other.backupReminderLastDoneDateTimeStandardEnglish);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the three field hashes in declaration order with multiplier 31, so the same
        // strings in a different field order hash differently.
        return (this.backupReminderInterval.hashCode() * 31 + this.backupReminderIntervalEnglish.hashCode()) * 31 + this.backupReminderLastDoneDateTimeStandardEnglish.hashCode();
    }

    @Override
    public String toString() {
        return "BackupReminder(backupReminderInterval=" + this.backupReminderInterval + ", backupReminderIntervalEnglish=" + this.backupReminderIntervalEnglish + ", backupReminderLastDoneDateTimeStandardEnglish=" + this.backupReminderLastDoneDateTimeStandardEnglish + ")";
    }

    public static final class Factory {

        /**
         * Maps the interval code to a label: "M" gives Monthly, "W" gives Weekly, "TM" gives Every
         * Three Months, and any other non-null string gives Never. The raw code is stored
         * unchanged beside the label.
         */
        public final BackupReminder create(String interval, long dateTimeMillis) {
            Intrinsics.checkNotNullParameter(interval, "interval");
            byte intervalCase;
            // Each case label is the String hash code of the code it tests. The equals call inside
            // each case still rejects other strings that share the hash. intervalCase 0 means no
            // code matched.
            switch(interval.hashCode()) {
                case 77:
                    if (interval.equals("M")) {
                        intervalCase = 3;
                        break;
                    }
                    intervalCase = 0;
                    break;
                case 87:
                    if (interval.equals("W")) {
                        intervalCase = 2;
                        break;
                    }
                    intervalCase = 0;
                    break;
                case 2681:
                    if (interval.equals("TM")) {
                        intervalCase = 1;
                        break;
                    }
                    intervalCase = 0;
                    break;
                default:
                    intervalCase = 0;
            }

            String intervalEnglish;
            // Each matched case assigns its label and breaks out of the labelled block. Only
            // intervalCase 0 reaches the final assignment, which sets "Never".
            pick: {
                if (intervalCase != 0) {
                    if (intervalCase != 1) {
                        if (intervalCase != 2) {
                            if (intervalCase == 3) {
                                intervalEnglish = "Monthly";
                                break pick;
                            }
                        } else {
                            intervalEnglish = "Weekly";
                            break pick;
                        }
                    } else {
                        intervalEnglish = "Every Three Months";
                        break pick;
                    }
                }
                intervalEnglish = "Never";
            }

            // Turns the millisecond value into local-time text using the long-month,
            // long-year-with-time format chosen from the helper library's enum.
            String lastDone = DeviceHelper.INSTANCE.formatMillisLocal(dateTimeMillis, LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime);
            // Passing null selects the four-argument constructor, which ignores the marker and
            // delegates to the three-argument one.
            return new BackupReminder(interval, intervalEnglish, lastDone, null);
        }

        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
