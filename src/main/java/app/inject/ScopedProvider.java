/*
 * Adds no methods to javax.inject.Provider; the providers here implement it.
 */
package app.inject;

import javax.inject.Provider;

public interface ScopedProvider extends Provider {
}
