package app.json.adapters;

import M3.p_2;

import U3.a_2;
import U3.b_2;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

import app.util2.j_2;

import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDeviceBluetoothDevice;

/**
 * Reads and writes a VehicleConnectedDeviceBluetoothDevice. Both address and name are required.
 */
public final class VehicleConnectedDeviceBluetoothDeviceAdapter extends p_2 {
    public final String errorMessage = "Json Missing YesNo Model Fields";

    @Override
    public void d(b_2 out, Object value) throws IOException {
        writeValue(out, (VehicleConnectedDeviceBluetoothDevice) value);
    }

    @Override
    public VehicleConnectedDeviceBluetoothDevice b(a_2 reader) {
        try {
            j_2.k(reader, "reader");
            reader.d();
            String addressToCheck = null;
            String nameToCheck = null;
            while (reader.L()) {
                String name = reader.f0();
                if (j_2.f(name, "bluetoothDeviceAddress")) {
                    // An explicit null is stored as null and then rejected below. Null and absent
                    // are treated alike.
                    if (reader.J0() == JsonToken.NULL) { reader.r0(); addressToCheck = null; }
                    else addressToCheck = reader.w0();
                } else if (j_2.f(name, "bluetoothDeviceName")) {
                    if (reader.J0() == JsonToken.NULL) { reader.r0(); nameToCheck = null; }
                    else nameToCheck = reader.w0();
                } else {
                    // Any other key is passed to e1. A repeated known key overwrites the earlier
                    // value.
                    reader.e1();
                }
            }
            reader.q();
            String message = this.errorMessage;
            // Both checks share this exception and its message. The message does not identify the
            // field.
            Exception error = new Exception(message);
            String checkedAddress = addressToCheck;
            if (checkedAddress == null) throw error;
            String checkedName = nameToCheck;
            if (checkedName == null) throw error;
            return new VehicleConnectedDeviceBluetoothDevice(checkedAddress, checkedName);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes the same two keys that b requires.
     */
    public void writeValue(b_2 out, VehicleConnectedDeviceBluetoothDevice value) throws IOException {
        j_2.k(out, "out");
        j_2.k(value, "value");
        out.k();
        out.M("bluetoothDeviceAddress").S0(value.getBluetoothDeviceAddress());
        out.M("bluetoothDeviceName").S0(value.getBluetoothDeviceName());
        out.q();
    }

    // Rethrows any exception, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
