package app.logging;

import android.content.Context;

import helpers.DateTimeHelper;

import app.util2.f_2;
import app.util2.j_2;

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase;
import za.co.elrebex.triplogbookandroid.data.entities.LocalConduct;
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class VehicleLogger extends BaseDatabaseLogger {

	public static final Companion Companion = new Companion(null);
	/**
	 * Assigned after super() returns, so getTag() returns null if it is called before this
	 * constructor finishes.
	 */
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

	public final void logConduct(String conductKey) {
		j_2.k(conductKey, "conductKey");
		// Exceptions thrown by this call are logged through logDbError and not passed to the
		// caller.
		try {
			LocalConduct.Companion.applyConduct(
				db2,
				getScope(),
				conductKey
			);
		} catch (Exception e) {
			logDbError(DateTimeHelper.INSTANCE.getMethodName(20), e);
		}
	}

	public final void logVehicleTrigger(ProjectConstants.EnumVehicleTripTrigger trigger,
	                                    ProjectConstants.EnumRegionTransition transition) {
		j_2.k(trigger, "trigger");
		j_2.k(transition, "transition");
		// Same handling: a thrown exception is recorded through logDbError.
		try {
			LocalVehicle.Companion.applyTripTrigger(
				db2,
				getScope(),
				trigger,
				transition
			);
		} catch (Exception e) {
			logDbError(DateTimeHelper.INSTANCE.getMethodName(20), e);
		}
	}

	/**
	 * Like logVehicleTrigger, but limited to the vehicle with the given vehicleId.
	 */
	public final void logVehicleTriggerForId(String vehicleId, ProjectConstants.EnumVehicleTripTrigger trigger, ProjectConstants.EnumRegionTransition transition) {
		j_2.k(vehicleId, "vehicleId");
		j_2.k(trigger, "trigger");
		j_2.k(transition, "transition");
		try {
			LocalVehicle.Companion.applyTripTriggerForVehicle(db2, getScope(), vehicleId, trigger, transition);
		} catch (Exception e) {
			logDbError(DateTimeHelper.INSTANCE.getMethodName(20), e);
		}
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(f_2 marker) {
			this();
		}
	}
}
