package enforcement

import com.dramenia.hooshyarak.service.AdminReceiver
import dagger.hilt.InstallIn
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint
import dagger.hilt.components.SingletonComponent

/**
 * Hilt's injector for [AdminReceiver] (what Hilt generates as AdminReceiver_GeneratedInjector);
 * the application component (app.di.SingletonComponentBase) is one.
 */
@OriginatingElement(topLevelClass = AdminReceiver::class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent::class)
interface AdminReceiverInjector
