/*
 * Builds today's dashboard for one child from the remote API and writes it into the view model's
 * state in one update. The child, devices, apps, usage, pending time requests and device status
 * are fetched in that order. The first unrevoked device is saved and used for both the request
 * filter and the status call. The optional fetches fall back to an empty list or null.
 */
package ui.parent.remote

import kotlinx.coroutines.flow.update
import java.time.LocalDate

internal suspend fun RemoteViewModel.DashboardLoader() {
    // If the child or device fetch throws, the whole refresh is skipped and the state is left
    // unchanged.
    runCatching {
        val child = api.children().find { it.id == childId }
        val due = api.devices(childId)
        val deviceId = due.firstOrNull { it.revokedAt == null }?.id
        deviceId?.let { selected.saveIds(childId, it) }
        val q = LocalDate.now().toString()
        val appList = runCatching { api.apps(childId) }.getOrDefault(emptyList())
        val labels = appList.associate { it.packageName to it.label }
        // The same ISO date is passed as both start and end, so only today's usage is counted.
        val usage = runCatching { api.usage(childId, q, q) }.getOrDefault(emptyList())
        val total = usage.sumOf { it.durationSeconds * 1000L }
        // Example: rows A 60 s, A 30 s and B 120 s give B 120000 and then A 90000. At most three
        // apps are kept, each shown by its label or else its package name.
        val top = usage.groupBy { it.packageName }
            .mapValues { (_, rows) -> rows.sumOf { it.durationSeconds * 1000L } }
            .entries.sortedByDescending { it.value }.take(3)
            .map { (labels[it.key] ?: it.key) to it.value }
        // Keeps only PENDING requests whose device equals the selected one.
        val requests = runCatching { commands.timeRequests() }.getOrDefault(emptyList())
            .filter { it.status == "PENDING" && it.deviceId == deviceId }
            .map { it.withLabel(labels[it.packageName] ?: it.packageName) }
        val status = deviceId?.let { runCatching { api.deviceStatus(it) }.getOrNull() }
        state.update {
            it.copy(
                childName = child?.displayName ?: childId,
                device = status,
                todayTotalMs = total,
                topApps = top,
                timeRequests = requests,
            )
        }
    }
}
