package app.futures;

/**
 * Hidden superclass of Futures: a place for platform-specific forms of its members. The JVM form
 * adds none.
 */
abstract class FuturesBase {
    FuturesBase() {
    }
}
