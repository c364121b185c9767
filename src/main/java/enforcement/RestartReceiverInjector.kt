package enforcement

import com.dramenia.hooshyarak.service.RestartReceiver
import dagger.hilt.InstallIn
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint
import dagger.hilt.components.SingletonComponent

/**
 * Hilt's injector for [RestartReceiver] (what Hilt generates as
 * RestartReceiver_GeneratedInjector); the application component (app.di.SingletonComponentBase) is
 * one.
 */
@OriginatingElement(topLevelClass = RestartReceiver::class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent::class)
interface RestartReceiverInjector
