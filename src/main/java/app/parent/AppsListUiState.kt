/*
 * Immutable snapshot of the apps list screen: its query, filters, entries and error.
 */
package app.parent

data class AppsListUiState(
    val loading: Boolean,
    val query: String,
    val filter: AppsFilter,
    val categoryFilter: AppsCategoryFilter,
    val typeFilter: AppsTypeFilter,
    val entries: List<AppsListEntry>,
    val error: String?,
)
