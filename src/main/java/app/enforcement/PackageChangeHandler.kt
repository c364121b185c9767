/*
 * Handles one package-change broadcast. It logs an event of the given type for the package, then
 * applies BooleanPrefWriter(true, null) to the settings data store. The two writes run in order,
 * so the preference edit is skipped if the event insert throws.
 */
package app.enforcement

import android.content.BroadcastReceiver
import app.model2.EventLog
import app.model2.EventType
import com.dramenia.hooshyarak.service.PackageChangeReceiver
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.BooleanPrefWriter

class PackageChangeHandler(
    private val receiver: PackageChangeReceiver,
    private val eventType: EventType,
    private val packageName: String,
    private val pendingResult: BroadcastReceiver.PendingResult
) {
    suspend fun run() {
        try {
            // The event time is when run executes, not when the broadcast arrived.
            receiver.repository.insertEvent(
                EventLog(
                    timestamp = System.currentTimeMillis(),
                    type = eventType,
                    packageName = packageName
                )
            )

            receiver.settings.dataStore.edit(BooleanPrefWriter(true, null) as suspend (MutablePreferences) -> Unit)
        } finally {
            // Called last, even when a write fails, so the broadcast stays alive until both writes end.
            pendingResult.finish()
        }
    }
}
