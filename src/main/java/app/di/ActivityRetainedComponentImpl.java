/*
 * Implements Hilt's activity-retained component. It keeps the singleton component it was built
 * from, passes that component and itself to each new activity component builder, and serves one
 * memoized ActivityRetainedLifecycle.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public final SingletonComponentImpl2 singleton;

  public final ActivityRetainedComponentImpl selfRef;

  public final Provider activityRetainedLifecycleProvider;

  public ActivityRetainedComponentImpl(SingletonComponentImpl2 singleton) {
    // selfRef is simply this; activity builders get it as their parent.
    this.selfRef = this;
    this.singleton = singleton;
    // The DoubleCheck wrapper makes every activity built from this retained component share
    // one lifecycle instance.
    this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ComponentBuilders.ActivityBuilder(singleton, selfRef);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // The cast is needed because the field holds a raw javax.inject.Provider, whose get returns
    // Object.
    return ((ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get());
  }
}
