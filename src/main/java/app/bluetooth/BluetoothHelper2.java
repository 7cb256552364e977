/*
 * Reports whether the device's Bluetooth adapter is on and lists its bonded devices, with a mode
 * that replaces the real query with a chosen outcome. The constructor resolves the adapter once,
 * and both queries read that stored field. A null adapter therefore shows up as NotSupported in
 * the state query and as a null list in the device query. The static $default method fills in an
 * omitted simulation argument before delegating to the two-argument query.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import za.co.brivevo.librarybluetooth.util.LibraryBluetoothConstants.LibraryBluetoothBluetoothState;
import za.co.brivevo.librarybluetooth.util.LibraryBluetoothConstants.LibraryBluetoothConditionSimulation;

public final class BluetoothHelper2 {
   public static final Companion companion = new Companion();
   public final Context context;
   /**
    * Null when the device has no Bluetooth adapter; the methods below check for that instead of
    * failing.
    */
   public BluetoothAdapter adapter;

   public BluetoothHelper2(Context context) {
      this.context = context;
      Object systemService = context.getApplicationContext().getSystemService("bluetooth");
      // The instanceof check leaves manager null rather than throwing when the service is missing
      // or of another type.
      BluetoothManager manager = systemService instanceof BluetoothManager ? (BluetoothManager)systemService : null;
      this.adapter = manager != null ? manager.getAdapter() : null;
      // fall back to the default adapter when the system service gives none
      if (this.adapter == null) {
         this.adapter = BluetoothAdapter.getDefaultAdapter();
      }

   }

   /**
    * Enabled or NotEnabled come from the adapter's isEnabled. NotSupported means no adapter was
    * found at construction. Any exception raised while asking, such as a SecurityException, maps
    * to Unknown instead of propagating.
    */
   public final LibraryBluetoothBluetoothState getBluetoothState() {
      try {
         BluetoothAdapter currentAdapter = this.adapter;
         if (currentAdapter != null) {
            return currentAdapter.isEnabled() ? LibraryBluetoothBluetoothState.Enabled : LibraryBluetoothBluetoothState.NotEnabled;
         } else {
            return LibraryBluetoothBluetoothState.NotSupported;
         }
      } catch (Exception e) {
         return LibraryBluetoothBluetoothState.Unknown;
      }
   }

   public final void release() {
   }

   public static ArrayList getBondedBluetoothDevices$default(
      BluetoothHelper2 helper,
      Context context,
      LibraryBluetoothConditionSimulation simulateCondition,
      int mask,
      Object marker
   ) throws Exception {
      // Bit value 2 in mask marks the simulation argument as omitted, so it becomes None. For
      // example, mask 2 runs the real query whatever condition was passed, while mask 0 keeps the
      // condition given.
      if ((mask & 2) != 0) {
         simulateCondition = LibraryBluetoothConditionSimulation.None;
      }

      return helper.getBondedBluetoothDevices(context, simulateCondition);
   }

   /**
    * The bonded devices of the real adapter, with no simulated condition.
    */
   public final ArrayList getBondedBluetoothDevices(Context context) throws Exception {
      return getBondedBluetoothDevices(context, LibraryBluetoothConditionSimulation.None);
   }

   /**
    * Under None the real adapter is queried after permission checks. Every other condition returns
    * or throws its fixed outcome without touching the adapter, which lets callers exercise their
    * error paths. A null condition makes the switch itself throw a NullPointerException.
    */
   public final ArrayList getBondedBluetoothDevices(Context context, LibraryBluetoothConditionSimulation simulateCondition) throws Exception {
      switch (simulateCondition) {
         case None:
            // On API 31 (Android S) and later, reading bonded devices needs BLUETOOTH_CONNECT, so
            // that is checked first there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context.getApplicationContext(), "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
               throw new Exception("Inquiry into bonded devices requires BLUETOOTH_CONNECT permission.");
            } else if (ContextCompat.checkSelfPermission(context.getApplicationContext(), "android.permission.BLUETOOTH") != PackageManager.PERMISSION_GRANTED) {
               throw new Exception("Inquiry into bonded devices requires BLUETOOTH (ONLY) permission.");
            } else {
               Set<BluetoothDevice> bondedDevices = null;
               BluetoothAdapter currentAdapter = this.adapter;
               if (currentAdapter != null) {
                  bondedDevices = currentAdapter.getBondedDevices();
               }

               // Null is returned both when there is no adapter and when nothing is bonded, so
               // callers cannot tell the two apart. A non-empty set is copied into a new ArrayList
               // that the caller may change.
               if (bondedDevices != null && bondedDevices.size() > 0) {
                  ArrayList bondedDevicesList = new ArrayList();
                  bondedDevicesList.addAll(bondedDevices);
                  return bondedDevicesList;
               }

               return null;
            }
         // NoFeedback mimics a query that yields nothing, giving the same null as an empty bonded
         // set.
         case NoFeedback:
            return null;
         case InsufficientPermissionBluetooth:
            throw new Exception("LibraryBluetoothHelperDiscovery:getBondedBluetoothDevices - method calls requires BLUETOOTH (ONLY) permission but has not been granted.");
         case InsufficientPermissionBluetoothConnect:
            throw new Exception("LibraryBluetoothHelperDiscovery:getBondedBluetoothDevices - method calls requires BLUETOOTH_CONNECT permission but has not been granted.");
         case Exception:
            throw new Exception("LibraryBluetoothHelperDiscovery:getBondedBluetoothDevices - simulated exception.");
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   public static final class Companion {
      public Companion() {
      }
   }
}
