/*
 * Reloads usage each time the active profile flow emits a value.
 */
package app.reports

internal class RangeCollector(private val viewModel: AppUsageViewModel) {

    suspend fun collect() {
        viewModel.profilesRepo.activeProfileFlow().collect { viewModel.loadUsage() }
    }
}
