/*
 * Callbacks for FAQ open, close and search events; only onCloseRequested may be left
 * unimplemented.
 */
package app.ixmevan;

public interface FaqListener {

    // ===== CALLBACK =====
    void onFaqOpened();
    void onFaqClosed();
    void onFaqSearched(String query);
    default void onCloseRequested() {}
}
