/*
 * Stores a settings-attempt event stamped with the current wall-clock time.
 */
package app.enforcement

import app.model2.EventLog
import app.model2.EventType

/**
 * The message is saved in the event's packageName field.
 */
internal suspend fun logEventJob(coordinator: BlockController, message: String) {
    coordinator.eventLogRepo.insertEvent(
        EventLog(
            timestamp = System.currentTimeMillis(),
            type = EventType.SETTINGS_ATTEMPT,
            packageName = message,
        )
    )
}
