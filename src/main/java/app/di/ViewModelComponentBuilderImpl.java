/*
 * Builder for a view-model component, tied at construction to a singleton component and an
 * activity-retained component. Each setter rejects null with NullPointerException, stores its
 * value and returns this. build checks both values with AppHelpers.requireNonNullSet and then
 * creates a ViewModelComponentImpl.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import app.util2.AppHelpers;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Objects;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public final SingletonComponentImpl2 singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilderImpl(SingletonComponentImpl2 componentImpl, ActivityRetainedComponentImpl activityImpl) {
        this.singletonComponent = componentImpl;
        this.activityRetainedComponent = activityImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        Objects.requireNonNull(handle);
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        Objects.requireNonNull(lifecycle);
        this.viewModelLifecycle = lifecycle;
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Both setters must run before build, because both fields start null. The fields are not
        // cleared afterwards, so a second build gives another component with the same handle.
        AppHelpers.requireNonNullSet(SavedStateHandle.class, this.savedStateHandle);
        AppHelpers.requireNonNullSet(ViewModelLifecycle.class, this.viewModelLifecycle);
        
        return new ViewModelComponentImpl(
                this.singletonComponent, 
                this.activityRetainedComponent, 
                this.savedStateHandle
        );
    }
}
