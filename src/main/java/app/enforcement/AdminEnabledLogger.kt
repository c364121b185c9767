/*
 * Records an OTHER-typed event with details "ADMIN_ENABLED" in the receiver's repository. The
 * timestamp is taken when run executes, not when the object is constructed.
 */
package app.enforcement

import app.model2.EventLog
import app.model2.EventType
import com.dramenia.hooshyarak.service.AdminReceiver

class AdminEnabledLogger(
    private val receiver: AdminReceiver
) {
    suspend fun run() {
        receiver.repository.insertEvent(
            EventLog(
                timestamp = System.currentTimeMillis(),
                type = EventType.OTHER,
                details = "ADMIN_ENABLED"
            )
        )
    }
}
