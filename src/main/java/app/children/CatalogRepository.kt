package app.children

import com.dramenia.hooshyarak.remote.ParentApi
import app.model2.InstalledApp
import app.service.SuspendHandler

/** [SuspendHandler] that loads the selected child's app catalog from the server, sorted. */
class CatalogRepository(
    private val api: ParentApi,
    private val selected: ChildSelection,
) : SuspendHandler {
    override suspend fun handle(): List<InstalledApp> {
        // With no child selected, returns an empty list without a network call.
        val childId = selected.childId ?: return emptyList()
        // The list is sorted by label before mapping.
        return api.apps(childId)
            .sortedBy { it.label }
            .map { InstalledApp(it.packageName, it.label, isSystem = it.isSystem) }
    }
}
