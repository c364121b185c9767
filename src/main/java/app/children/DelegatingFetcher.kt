package app.children

import app.model2.InstalledApp
import app.service.SuspendHandler

/**
 * The app catalog: the selected child's apps as the server lists them (CatalogRepository) while
 * parent control is active, else this device's installed apps.
 */
class DelegatingFetcher(
    private val policy: ParentControlPolicy,
    private val local: SuspendHandler,
    private val remote: CatalogRepository,
) : SuspendHandler {
    override suspend fun handle(): List<InstalledApp> =
        if (policy.isParentControlActive()) remote.handle() else local.handle()
}
