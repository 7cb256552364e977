package app.model2;

public final class KeyValuePairString {

    public final String theKey;

    public final String theValue;

    public KeyValuePairString(String theKey, String theValue) {
        y4.j_2.k(theKey, "theKey");
        y4.j_2.k(theValue, "theValue");
        this.theKey = theKey;
        this.theValue = theValue;
    }

    /**
     * Uses the same map keys as KeyValuePairInt, with the value stored as text. Builds a new map
     * on every call.
     */
    public final M3.j_2 toMap() {
        M3.j_2 theMap = new M3.j_2();
        theMap.G("theKey", this.theKey);
        theMap.G("theValue", this.theValue);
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
        return y4.j_2.f(this.theKey, keyValuePairString.theKey) && y4.j_2.f(this.theValue, keyValuePairString.theValue);
    }

    public int hashCode() {
        // Key and value are both hashed with no null check, so both must be non-null.
        return (this.theKey.hashCode() * 31) + this.theValue.hashCode();
    }
}
