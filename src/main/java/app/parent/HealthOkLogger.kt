package app.parent

import app.model2.EventLog
import app.model2.EventType

/** Refreshes the setup state and logs SETUP_HEALTH_OK when nothing is left incomplete. */
internal class HealthOkLogger(private val owner: GlobalRulesViewModel) {
    suspend operator fun invoke() {
        // Refresh first so the incomplete check reads current state, not a stale snapshot.
        owner.refresh()
        val incomplete = owner.state.value.incomplete
        if (incomplete.isEmpty()) {
            owner.eventLogRepo.insertEvent(
                EventLog(timestamp = System.currentTimeMillis(), type = EventType.OTHER, details = "SETUP_HEALTH_OK"),
            )
        }
    }
}
