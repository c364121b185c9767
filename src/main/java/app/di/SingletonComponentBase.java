/*
 * Declares the abstract application-wide component type. It combines the singleton component
 * marker with the app's entry points and receiver injectors, plus Hilt's entry points for building
 * activity-retained and service components and for the fragment context flag. A concrete component
 * must satisfy all of them.
 */
package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import enforcement.AdminReceiverInjector;
import app.enforcement.AppEntryPoint;
import enforcement.BootReceiverInjector;
import enforcement.PackageChangeReceiverInjector;
import enforcement.RestartReceiverInjector;
import app.ui2.AppLauncherEntryPoint;

public abstract class SingletonComponentBase implements SingletonEntryPoint, AppLauncherEntryPoint, RestartReceiverInjector, PackageChangeReceiverInjector, AppEntryPoint, AdminReceiverInjector, BootReceiverInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
}
