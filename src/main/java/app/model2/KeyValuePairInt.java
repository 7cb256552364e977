/*
 * Pairs a non-null string key with an int and can render itself as a Gson JsonObject with two
 * properties; equality and hashing use both fields.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonObject;

public final class KeyValuePairInt {

    public final String theKey;

    public final int theValue;

    public KeyValuePairInt(String theKey, int theValue) {
        Intrinsics.checkNotNullParameter(theKey, "theKey");
        this.theKey = theKey;
        this.theValue = theValue;
    }

    /**
     * Builds a new object on each call. For example, ("count", 5) gives
     * {"theKey":"count","theValue":5}, with the value written as a JSON number.
     */
    public final JsonObject toMap() {
        JsonObject theMap = new JsonObject();
        theMap.addProperty("theKey", this.theKey);
        theMap.addProperty("theValue", this.theValue);
        return theMap;
    }

    public String toString() {
        return "KeyValuePairInt(theKey=" + this.theKey + ", theValue=" + this.theValue + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyValuePairInt)) {
            return false;
        }
        KeyValuePairInt keyValuePairInt = (KeyValuePairInt) obj;
        return Intrinsics.areEqual(this.theKey, keyValuePairInt.theKey) && this.theValue == keyValuePairInt.theValue;
    }

    public int hashCode() {
        // Key hash times 31 plus the int itself; the null check in the constructor makes the
        // unguarded key call valid.
        return (this.theKey.hashCode() * 31) + Integer.hashCode(this.theValue);
    }
}
