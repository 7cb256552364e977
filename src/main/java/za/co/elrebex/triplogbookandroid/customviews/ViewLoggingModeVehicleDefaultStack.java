/*
 * Builds at most one VehicleSetupView inside a vertical layout from a vehicle list, and only when
 * two or more vehicles use the Places trip trigger. If a Places vehicle is flagged as the default,
 * setData binds the view to that vehicle plus a second vehicle's name. Otherwise it binds the view
 * to the Places trigger with two distinct vehicle names. The stack listens to the view it creates
 * and passes each chosen trigger to a delegate that setDelegate stores through a weak reference.
 * Each setData call clears earlier child views first.
 */
package za.co.elrebex.triplogbookandroid.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.dordavik.ui.TripTriggerListener;
import app.dordavik.ui.VehicleSetupView;
import app.dordavik.ui.VehicleTripTriggerListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class ViewLoggingModeVehicleDefaultStack extends LinearLayoutCompat implements VehicleTripTriggerListener {
   /**
    * Held weakly, so the stack does not keep its listener alive. It is null until setDelegate
    * runs, and once the referent is gone onTriggerChosen drops the choice.
    */
   public WeakReference<TripTriggerListener> delegate;

   public ViewLoggingModeVehicleDefaultStack(Context context, AttributeSet attrs) {
      // Used when inflated from layout XML. Mask 4 sets only the defStyleAttr bit (4 & 2 is 0), so
      // attrs passes through and defStyleAttr becomes 0.
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   public ViewLoggingModeVehicleDefaultStack(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Vertical, so any child setData adds fills the width and stacks top to bottom.
      this.setOrientation(VERTICAL);
   }

   // Default-argument constructor: bit 2 of the mask drops attrs, bit 4 drops defStyleAttr.
   public ViewLoggingModeVehicleDefaultStack(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public final void setData(List<AppSetupVehicle> vehicles) {
      // Clearing first means that a null list, or one with fewer than two Places vehicles, leaves
      // the stack empty rather than showing a stale view.
      this.removeAllViews();
      if (vehicles != null) {
         Iterable<AppSetupVehicle> allVehicles = vehicles;
         List<AppSetupVehicle> placesVehicles = new ArrayList<>();
         Iterator<AppSetupVehicle> filterIterator = allVehicles.iterator();

         while(filterIterator.hasNext()) {
            AppSetupVehicle candidate = filterIterator.next();
            // Only vehicles whose trip trigger is Places take part in everything below; the others
            // are skipped here and in each later scan.
            if (candidate.getVehicleTripTrigger() == ProjectConstants.EnumVehicleTripTrigger.Places) {
               placesVehicles.add(candidate);
            }
         }

         // With zero or one Places vehicle nothing is added. For example, Places vehicles Car and
         // Bakkie give size 2, and a view is built.
         boolean findMatchingVehicleTrigger = placesVehicles.size() > 1;
         AppSetupVehicle vehicle = null;
         if (placesVehicles.size() > 1) {
            Iterator<AppSetupVehicle> placesIterator = placesVehicles.iterator();

            while(placesIterator.hasNext()) {
               AppSetupVehicle candidate = placesIterator.next();
               // Takes the first flagged Places vehicle in list order and ignores any later
               // flagged ones. If none is flagged, vehicle stays null and the else branch runs.
               if (candidate.isDefaultForLoggingPlaces()) {
                  vehicle = candidate;
                  break;
               }
            }
         }

         if (findMatchingVehicleTrigger) {
            // Label used when no other vehicle, or no name, is found.
            String trigger = "Vehicle A";
            if (vehicle != null) {
               // A default vehicle exists: show it against the first other Places vehicle.
               Iterator<AppSetupVehicle> otherIterator = allVehicles.iterator();

               AppSetupVehicle otherVehicle;
               // Scans the full list, skipping non-Places vehicles and the default itself, matched
               // by vehicle id. For example, [Car (Places, default), Truck (non-Places), Bakkie
               // (Places)] stops at Bakkie, so trigger becomes Bakkie's name.
               do {
                  if (!otherIterator.hasNext()) {
                     otherVehicle = null;
                     break;
                  }

                  otherVehicle = otherIterator.next();
               } while(otherVehicle.getVehicleTripTrigger() != ProjectConstants.EnumVehicleTripTrigger.Places || Objects.equals(otherVehicle.getVehicleId(), vehicle.getVehicleId()));

               if (otherVehicle != null) {
                  // This branch labels the other vehicle by its name, as the no-default branch
                  // does.
                  String otherName = otherVehicle.getVehicleName();
                  if (otherName != null) {
                     trigger = otherName;
                  }
               }

               Context context = this.getContext();
               VehicleSetupView view = new VehicleSetupView(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
               // Passing this stack as the listener routes the view's choice back through
               // onTriggerChosen.
               view.bindVehicle(vehicle, trigger, (VehicleTripTriggerListener)this);
               this.addView(view);
            } else {
               // No default vehicle: offer the first Places vehicle and the first one with a different name.
               Iterator<AppSetupVehicle> firstIterator = allVehicles.iterator();

               AppSetupVehicle firstVehicle;
               do {
                  if (!firstIterator.hasNext()) {
                     firstVehicle = null;
                     break;
                  }

                  firstVehicle = firstIterator.next();
               } while(firstVehicle.getVehicleTripTrigger() != ProjectConstants.EnumVehicleTripTrigger.Places);

               if (firstVehicle != null) {
                  String firstName = firstVehicle.getVehicleName();
                  if (firstName != null) {
                     trigger = firstName;
                  }
               }

               AppSetupVehicle otherVehicle = null;
               Iterator<AppSetupVehicle> otherIterator = allVehicles.iterator();

               while(otherIterator.hasNext()) {
                  AppSetupVehicle candidate = otherIterator.next();
                  // A candidate counts only when its name differs from trigger, so copies of the
                  // first name are skipped. Names Car, Car, Bakkie give trigger Car and trigger1
                  // Bakkie; if every Places vehicle is named Car, none qualifies.
                  if (candidate.getVehicleTripTrigger() == ProjectConstants.EnumVehicleTripTrigger.Places && !Objects.equals(candidate.getVehicleName(), trigger)) {
                     otherVehicle = candidate;
                     break;
                  }
               }

               String trigger1;
               // If the first vehicle's name is null, trigger stays Vehicle A. That null name does
               // not equal Vehicle A, so the first vehicle itself is picked above and, having no
               // name, yields Vehicle B here.
               if (otherVehicle == null || (trigger1 = otherVehicle.getVehicleName()) == null) {
                  trigger1 = "Vehicle B";
               }

               Context context = this.getContext();
               VehicleSetupView view = new VehicleSetupView(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
               // Binds by trigger rather than by vehicle, because no default was flagged.
               view.bindTrigger(ProjectConstants.EnumVehicleTripTrigger.Places, trigger, trigger1, (VehicleTripTriggerListener)this);
               this.addView(view);
            }
         }

      }
   }

   public final void setDelegate(TripTriggerListener delegate) {
      // Replaces any earlier delegate. Passing null stores a reference whose get returns null,
      // which stops forwarding.
      this.delegate = new WeakReference<>(delegate);
   }

   @Override
   public void onTriggerChosen(ProjectConstants.EnumVehicleTripTrigger forTrigger, String selectedName, String currentVehicleName, String otherVehicleName) {
      // Passes all four arguments on unchanged; nothing happens if no delegate was set or if it
      // has been collected.
      WeakReference<TripTriggerListener> reference = this.delegate;
      if (reference != null) {
         TripTriggerListener listener = reference.get();
         if (listener != null) {
            listener.onTriggerSelected(forTrigger, selectedName, currentVehicleName, otherVehicleName);
         }
      }

   }
}
