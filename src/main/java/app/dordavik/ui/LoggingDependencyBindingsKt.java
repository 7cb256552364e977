/*
 * Binding helper that fills a logging-dependency detail view only when listener, trigger, type and
 * button list are all present, and otherwise leaves the view unchanged.
 */
package app.dordavik.ui;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.customviews.ViewLoggingDependencyDetail;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyButtonType;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyType;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger;

public abstract class LoggingDependencyBindingsKt {
	public static final void bindLoggingDependency(ViewLoggingDependencyDetail targetDetail, DependencyButtonCallback listener, EnumVehicleTripTrigger trigger, EnumLoggingDependencyType type, List<? extends EnumLoggingDependencyButtonType> buttons) {
		Intrinsics.checkNotNullParameter(targetDetail, "target");
		// A single null among the four skips populate entirely, so a partly filled model never
		// reaches the view and its earlier content stays.
		if (listener != null && trigger != null && type != null && buttons != null) {
			targetDetail.populate(listener, trigger, type, buttons);
		}
	}
}
