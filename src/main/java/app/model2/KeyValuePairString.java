/*
 * Pairs two non-null strings as key and value, convertible to a Gson JsonObject, with value
 * equality and a matching hash.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonObject;

public final class KeyValuePairString {

    public final String theKey;

    public final String theValue;

    public KeyValuePairString(String theKey, String theValue) {
        Intrinsics.checkNotNullParameter(theKey, "theKey");
        // Unlike the int variant, the value is checked too, so toMap and hashCode never see a null
        // value.
        Intrinsics.checkNotNullParameter(theValue, "theValue");
        this.theKey = theKey;
        this.theValue = theValue;
    }

    /**
     * Returns a fresh object on each call. For example, ("a", "b") becomes
     * {"theKey":"a","theValue":"b"}, with the value written as a JSON string.
     */
    public final JsonObject toMap() {
        JsonObject theMap = new JsonObject();
        theMap.addProperty("theKey", this.theKey);
        theMap.addProperty("theValue", this.theValue);
        return theMap;
    }

    public String toString() {
        return "KeyValuePairString(theKey=" + this.theKey + ", theValue=" + this.theValue + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyValuePairString)) {
            return false;
        }
        KeyValuePairString keyValuePairString = (KeyValuePairString) obj;
        return Intrinsics.areEqual(this.theKey, keyValuePairString.theKey) && Intrinsics.areEqual(this.theValue, keyValuePairString.theValue);
    }

    public int hashCode() {
        return (this.theKey.hashCode() * 31) + this.theValue.hashCode();
    }
}
