package enforcement

import com.dramenia.hooshyarak.service.BootReceiver
import dagger.hilt.InstallIn
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint
import dagger.hilt.components.SingletonComponent

/**
 * Hilt's injector for [BootReceiver] (what Hilt generates as BootReceiver_GeneratedInjector); the
 * application component (app.di.SingletonComponentBase) is one.
 */
@OriginatingElement(topLevelClass = BootReceiver::class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent::class)
interface BootReceiverInjector
