/*
 * Records vehicle events by passing conduct keys and trip triggers, with the database and the
 * inherited IO scope, to LocalConduct and LocalVehicle. Each method catches exceptions thrown
 * synchronously and reports them through logDbError under the error tag DeviceHelper builds for
 * code 20. Those failures become "Local Data" entries headed "VehicleLogger". The nested Companion
 * holds no members.
 */
package app.logging;

import android.content.Context;

import app.device.DeviceHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase;
import za.co.elrebex.triplogbookandroid.data.entities.LocalConduct;
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class VehicleLogger extends BaseDatabaseLogger {

	public static final Companion Companion = new Companion(null);
	public String tag2;
	public final ProjectDatabase db2;

	public VehicleLogger(ProjectDatabase db, Context context) {
		super(db, context);
		this.db2 = db;
		tag2 = VehicleLogger.class.getSimpleName();
	}

	@Override
	public String getTag() {
		return tag2;
	}

	/**
	 * The key is passed unchanged; how it is applied is decided by LocalConduct.
	 */
	public final void logConduct(String conductKey) {
		Intrinsics.checkNotNullParameter(conductKey, "conductKey");
		try {
			LocalConduct.Companion.applyConduct(
				db2,
				getScope(),
				conductKey
			);
		} catch (Exception e) {
			logDbError(DeviceHelper.INSTANCE.errorTag(20), e);
		}
	}

	/**
	 * No vehicle id is passed, so which vehicle the trigger applies to is left to
	 * LocalVehicle.applyTripTrigger.
	 */
	public final void logVehicleTrigger(ProjectConstants.EnumVehicleTripTrigger trigger,
	                                    ProjectConstants.EnumRegionTransition transition) {
		Intrinsics.checkNotNullParameter(trigger, "trigger");
		Intrinsics.checkNotNullParameter(transition, "transition");
		try {
			LocalVehicle.Companion.applyTripTrigger(
				db2,
				getScope(),
				trigger,
				transition
			);
		} catch (Exception e) {
			logDbError(DeviceHelper.INSTANCE.errorTag(20), e);
		}
	}

	/**
	 * Same as logVehicleTrigger but aimed at the vehicle with the given id.
	 */
	public final void logVehicleTriggerForId(String vehicleId, ProjectConstants.EnumVehicleTripTrigger trigger, ProjectConstants.EnumRegionTransition transition) {
		Intrinsics.checkNotNullParameter(vehicleId, "vehicleId");
		Intrinsics.checkNotNullParameter(trigger, "trigger");
		Intrinsics.checkNotNullParameter(transition, "transition");
		try {
			LocalVehicle.Companion.applyTripTriggerForVehicle(db2, getScope(), vehicleId, trigger, transition);
		} catch (Exception e) {
			logDbError(DeviceHelper.INSTANCE.errorTag(20), e);
		}
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
