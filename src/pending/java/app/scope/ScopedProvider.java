package app.scope;

import j4.a_2;

/**
 * Declares no members beyond those inherited from a_2.
 */
public interface       ScopedProvider extends a_2 {
}
