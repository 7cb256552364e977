/*
 * Contract for types that produce another Copyable through copy().
 */
package app.coroutines2;

public interface Copyable {
    Copyable copy();
}
