package duration;

import za.co.brivevo.zalralor.wheels.ZalraLorDurationHoursMinutesUpDown;

/**
 * Data-binding adapter of the hours and minutes picker: the duration shown and whether it can be
 * changed.
 */
public abstract class DurationPickerBindings {

    public static void setDuration(ZalraLorDurationHoursMinutesUpDown target, Integer hours, Integer minutes, Boolean enabled) {
        target.setTime(hours, minutes);
        target.setIsEnabled(enabled);
    }
}
