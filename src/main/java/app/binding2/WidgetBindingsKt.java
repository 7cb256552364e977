/*
 * Static helpers that push values into widgets: one sets time and enabled state on a duration
 * picker, the other attaches a query-text listener to a search view.
 */
package app.binding2;

import androidx.appcompat.widget.SearchView;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.zalralor.wheels.ZalraLorDurationHoursMinutesUpDown;

public abstract class WidgetBindingsKt {
	public static final void bindDurationPicker(ZalraLorDurationHoursMinutesUpDown view, Integer hours, Integer minutes, Boolean isEnabled) {
		// Only the picker is null-checked; hours, minutes and the enabled flag are passed on as
		// given, possibly null.
		Intrinsics.checkNotNullParameter(view, "<this>");
		view.setTime(hours, minutes);
		view.setIsEnabled(isEnabled);
	}

	public static final void bindQueryListener(SearchView targetView, SearchView.OnQueryTextListener listener) {
		Intrinsics.checkNotNullParameter(targetView, "target");
		Intrinsics.checkNotNullParameter(listener, "listener");
		targetView.setOnQueryTextListener(listener);
	}
}
