package app.scope;

/**
 * The null check the memoizing provider makes on the delegate it is handed.
 */
public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Returns the reference unchanged; a null reference throws NullPointerException.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
