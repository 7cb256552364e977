/*
 * Reads and writes VehicleConnectedDeviceBluetoothDevice as a JSON object holding an address
 * string and a name string. read treats a JSON null and an absent key the same way and requires
 * both values only after the object is closed. write casts its argument and passes it to
 * writeValue.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDeviceBluetoothDevice;

public final class VehicleConnectedDeviceBluetoothDeviceAdapter extends TypeAdapter {
    public final String errorMessage = "Json Missing YesNo Model Fields";

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        writeValue(out, (VehicleConnectedDeviceBluetoothDevice) value);
    }

    @Override
    public VehicleConnectedDeviceBluetoothDevice read(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String addressToCheck = null;
            String nameToCheck = null;
            while (reader.hasNext()) {
                String name = reader.nextName();
                // Intrinsics.areEqual compares in a null-safe way, so a key that matches neither
                // name falls through to skipValue.
                if (Intrinsics.areEqual(name, "bluetoothDeviceAddress")) {
                    // nextNull consumes the token. Without it the reader would stay on the null,
                    // and the next nextName call would fail.
                    if (reader.peek() == JsonToken.NULL) { reader.nextNull(); addressToCheck = null; }
                    else addressToCheck = reader.nextString();
                } else if (Intrinsics.areEqual(name, "bluetoothDeviceName")) {
                    if (reader.peek() == JsonToken.NULL) { reader.nextNull(); nameToCheck = null; }
                    else nameToCheck = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            String message = this.errorMessage;
            // The address is checked first, so when both values are missing the failure comes from
            // the address. The same Exception is thrown in either case.
            Exception error = new Exception(message);
            String checkedAddress = addressToCheck;
            if (checkedAddress == null) throw error;
            String checkedName = nameToCheck;
            if (checkedName == null) throw error;
            return new VehicleConnectedDeviceBluetoothDevice(checkedAddress, checkedName);
        } catch (Throwable thrown) {
            // Parse errors and the missing-field Exception pass through as the same objects.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes the same two keys that read requires.
     */
    public void writeValue(JsonWriter out, VehicleConnectedDeviceBluetoothDevice value) throws IOException {
        Intrinsics.checkNotNullParameter(out, "out");
        Intrinsics.checkNotNullParameter(value, "value");
        out.beginObject();
        out.name("bluetoothDeviceAddress").value(value.getBluetoothDeviceAddress());
        out.name("bluetoothDeviceName").value(value.getBluetoothDeviceName());
        out.endObject();
    }

    // Rethrows any exception, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions escape undeclared. The method never returns.
        throw (T) thrown;
    }
}
