/*
 * Immutable holder for two strings, readable through public final fields or getters; either value
 * may be null.
 */
package app.notification;

public final class StringPair {

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String getFirst() {
        return first;
    }

    public final String getSecond() {
        return second;
    }

    public final String first;
    public final String second;
}
