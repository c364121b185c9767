package enforcement

import com.dramenia.hooshyarak.service.EnforcementService
import dagger.hilt.InstallIn
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint
import dagger.hilt.android.components.ServiceComponent

/**
 * Hilt's injector for [EnforcementService] (what Hilt generates as
 * EnforcementService_GeneratedInjector); the service component (app.di.ServiceComponentImpl) is
 * one.
 */
@OriginatingElement(topLevelClass = EnforcementService::class)
@GeneratedEntryPoint
@InstallIn(ServiceComponent::class)
interface EnforcementServiceInjector
