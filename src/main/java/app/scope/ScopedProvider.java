package app.scope;

import javax.inject.Provider;

/**
 * Declares no members beyond those inherited from Provider.
 */
public interface       ScopedProvider extends Provider {
}
