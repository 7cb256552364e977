/*
 * Wraps a value so that it is handed out once through consume(), while peekContent() still reads
 * it any number of times.
 */
package app.event;

public class Event<T> {
    public boolean consumed;
    public final T content;

    public Event(T content) {
        this.content = content;
    }

    /**
     * After the first call every call returns null, and null content is indistinguishable from
     * already consumed.
     */
    public final T consume() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.content;
    }

    /**
     * The name the vehicles list uses for consume().
     */
    public final T getContentIfNotHandled() {
        return consume();
    }

    /**
     * Does not set consumed, so a later consume() still delivers.
     */
    public final T peekContent() {
        return this.content;
    }
}
