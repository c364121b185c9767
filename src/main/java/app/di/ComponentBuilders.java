/*
 * Supplies Hilt with builders for the activity-retained, service, activity, fragment and view
 * components. Each builder is made with the parent components it sits under, takes its Android
 * instance through one setter that rejects null, and then build() checks the setter ran before
 * constructing the child from those parents. The order is fixed: build() with no prior setter call
 * throws. The new component is made from the parents alone; the given instance stays in the
 * builder.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * The builders that Hilt's component managers ask the graph for: each takes its one instance
 * (activity, service, fragment, view), checks it was given, and builds the child component over
 * the parents it was made with.
 */
public final class ComponentBuilders {
  /**
   * Only a holder for the nested builders; it is never instantiated.
   */
  private ComponentBuilders() {}

  public static final class ActivityRetained implements ActivityRetainedComponentBuilder {
    private final SingletonComponentImpl2 singleton;
    /**
     * Set by savedStateHandleHolder; build refuses to run while it is null, though the component
     * is made from the singleton alone.
     */
    private SavedStateHandleHolder holder;

    public ActivityRetained(SingletonComponentImpl2 singleton) {
      this.singleton = singleton;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      // checkNotNull throws at once on a null argument, so null never reaches build; a second call
      // replaces the first value.
      this.holder = Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Throws IllegalStateException if the setter was never called, so the setter must come
      // before build.
      Preconditions.checkBuilderRequirement(holder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(singleton);
    }
  }

  public static final class ServiceBuilder implements ServiceComponentBuilder {
    private final SingletonComponentImpl2 singleton;
    private Service service;

    public ServiceBuilder(SingletonComponentImpl2 singleton) {
      this.singleton = singleton;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Same check-then-build order; the service component is made from the singleton alone.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(singleton);
    }
  }

  public static final class ActivityBuilder implements ActivityComponentBuilder {
    private final SingletonComponentImpl2 singleton;
    /**
     * Held so that the activity-level component can be built over both the singleton and the
     * retained component.
     */
    private final ActivityRetainedComponentImpl retained;
    private Activity activity;

    public ActivityBuilder(SingletonComponentImpl2 singleton, ActivityRetainedComponentImpl retained) {
      this.singleton = singleton;
      this.retained = retained;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The activity-level component is the SingletonComponentImpl class, built over both parents;
      // FragmentBuilder later takes it as activityComponent.
      return new SingletonComponentImpl(singleton, retained);
    }
  }

  public static final class FragmentBuilder implements FragmentComponentBuilder {
    private final SingletonComponentImpl2 singleton;
    private final ActivityRetainedComponentImpl retained;
    private final SingletonComponentImpl activityComponent;
    private Fragment fragment;

    public FragmentBuilder(SingletonComponentImpl2 singleton, ActivityRetainedComponentImpl retained,
        SingletonComponentImpl activityComponent) {
      this.singleton = singleton;
      this.retained = retained;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // A fragment component gets all three ancestors: singleton, retained and activity component.
      return new FragmentComponentImpl(singleton, retained, activityComponent);
    }
  }

  /** Views hold no bindings of their own: both kinds build the same empty component. */
  public static final class ViewBuilder implements ViewComponentBuilder {
    /**
     * Needs no parent: build makes a ViewComponentImpl with no arguments.
     */
    private View view;

    @Override
    public ViewComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl();
    }
  }

  public static final class ViewWithFragmentBuilder implements ViewWithFragmentComponentBuilder {
    private View view;

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // Returned as a ViewWithFragmentComponent, so ViewComponentImpl serves both view component
      // types.
      return new ViewComponentImpl();
    }
  }
}
