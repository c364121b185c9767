package app.di;

import dagger.internal.Provider;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

/**
 * Each get asks Hilt for a new retained lifecycle. Caching comes only from the DoubleCheck
 * wrapper around it.
 */
public final class ActivityRetainedLifecycleProvider implements Provider {
  @Override
  public Object get() {
    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
  }
}
