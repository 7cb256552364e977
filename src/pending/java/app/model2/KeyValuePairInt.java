package app.model2;

public final class KeyValuePairInt {

    public final String theKey;

    public final int theValue;

    public KeyValuePairInt(String theKey, int theValue) {
        y4.j_2.k(theKey, "theKey");
        this.theKey = theKey;
        this.theValue = theValue;
    }

    /**
     * Builds a new map on every call, under the literal keys "theKey" and "theValue". Readers of
     * the map depend on those names.
     */
    public final M3.j_2 toMap() {
        M3.j_2 theMap = new M3.j_2();
        theMap.G("theKey", this.theKey);
        theMap.F("theValue", this.theValue);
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
        return y4.j_2.f(this.theKey, keyValuePairInt.theKey) && this.theValue == keyValuePairInt.theValue;
    }

    public int hashCode() {
        // theKey is hashed with no null check, so it must be non-null. Example: key "a" (hash 97)
        // and value 5 give 97 * 31 + 5 = 3012.
        return (this.theKey.hashCode() * 31) + Integer.hashCode(this.theValue);
    }
}
