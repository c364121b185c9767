package app.providers;

import app.di.SingletonComponentImpl2;
import app.di.SwitchingProvider;
import app.inject.ScopedProvider;
import app.inject.SingletonProvider;

/** The graph's scoped bindings: one switching provider per id, its first result kept. */
public final class ProviderHelpers {
  private ProviderHelpers() {}

  public static ScopedProvider createScopedProvider(SingletonComponentImpl2 component, int id) {
    return SingletonProvider.wrap(new SwitchingProvider(component, id));
  }
}
