package enforcement

import com.dramenia.hooshyarak.service.ForegroundAppAccessibilityService
import dagger.hilt.InstallIn
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint
import dagger.hilt.android.components.ServiceComponent

/**
 * Hilt's injector for [ForegroundAppAccessibilityService] (what Hilt generates as
 * ForegroundAppAccessibilityService_GeneratedInjector); the service component
 * (app.di.ServiceComponentImpl) is one.
 */
@OriginatingElement(topLevelClass = ForegroundAppAccessibilityService::class)
@GeneratedEntryPoint
@InstallIn(ServiceComponent::class)
interface ForegroundAppAccessibilityServiceInjector
