package enforcement

import com.dramenia.hooshyarak.service.PackageChangeReceiver
import dagger.hilt.InstallIn
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint
import dagger.hilt.components.SingletonComponent

/**
 * Hilt's injector for [PackageChangeReceiver] (what Hilt generates as
 * PackageChangeReceiver_GeneratedInjector); the application component
 * (app.di.SingletonComponentBase) is one.
 */
@OriginatingElement(topLevelClass = PackageChangeReceiver::class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent::class)
interface PackageChangeReceiverInjector
