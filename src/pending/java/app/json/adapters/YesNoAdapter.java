package app.json.adapters;

import M3.p_2;

import U3.a_2;
import U3.b_2;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

import app.util2.j_2;

import app.model2.YesNo;

/**
 * Reads and writes a YesNo from "yesNoId" (a boolean) and "yesNoDescription" (a string).
 */
public final class YesNoAdapter extends p_2 {
    public final String errorMessage = "Json Missing YesNo Model Fields";

    @Override
    public void d(b_2 out, Object value) throws IOException {
        writeValue(out, (YesNo) value);
    }

    @Override
    public YesNo b(a_2 jsonReader) {
        try {
            j_2.k(jsonReader, "jsonReader");
            jsonReader.d();
            Boolean boolId = null;
            String description = null;
            while (jsonReader.L()) {
                String name = jsonReader.f0();
                if (j_2.f(name, "yesNoId")) {
                    // An explicit null is stored as null and then rejected after the loop. Null
                    // and absent end the same way.
                    if (jsonReader.J0() == JsonToken.NULL) { jsonReader.r0(); boolId = null; }
                    else boolId = jsonReader.W();
                } else if (j_2.f(name, "yesNoDescription")) {
                    if (jsonReader.J0() == JsonToken.NULL) { jsonReader.r0(); description = null; }
                    else description = jsonReader.w0();
                } else {
                    jsonReader.e1();
                }
            }
            jsonReader.q();
            String message = this.errorMessage;
            Exception error = new Exception(message);
            // Checked before unboxing to boolean, so a missing id raises this exception and not a
            // NullPointerException.
            if (boolId == null) throw error;
            boolean checkedBoolId = boolId;
            if (description == null) throw error;
            String checkedDescription = description;
            return new YesNo(checkedBoolId, checkedDescription);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes the boolean with Z0 and the description with S0, matching the types b reads.
     */
    public void writeValue(b_2 out, YesNo yesNo) throws IOException {
        j_2.k(out, "out");
        j_2.k(yesNo, "value");
        out.k();
        out.M("yesNoId").Z0(yesNo.getYesNoId());
        out.M("yesNoDescription").S0(yesNo.getYesNoDescription());
        out.q();
    }

    // Rethrows any exception, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
