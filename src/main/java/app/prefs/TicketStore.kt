/*
 * Keeps the local feedback tickets as one JSON string in private preferences. loadTickets gives an
 * empty list when nothing is stored or the JSON can't be decoded, logging the latter, and
 * saveTickets replaces the whole list at once.
 */
package app.prefs

import android.content.Context
import timber.log.Timber
import com.dramenia.hooshyarak.data.prefs.FeedbackLocalStore
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class TicketStore(private val context: Context) {
  /**
   * ignoreUnknownKeys lets stored tickets that carry extra fields still decode.
   */
  private val json = Json { ignoreUnknownKeys = true }
  val prefs by lazy {
    context.getSharedPreferences("kids_launcher_feedback", Context.MODE_PRIVATE)
  }

  fun loadTickets(): List<FeedbackLocalStore.LocalTicket> {
    val payload = prefs.getString(KEY_TICKETS, null) ?: return emptyList()
    return runCatching {
      json.decodeFromString<List<FeedbackLocalStore.LocalTicket>>(payload)
    }.getOrElse {
      Timber.w(it, "Stored tickets could not be read")
      emptyList()
    }
  }

  fun saveTickets(tickets: List<FeedbackLocalStore.LocalTicket>) {
    // If encoding fails, the stored list stays as it was and nothing is logged.
    val payload = runCatching { json.encodeToString(tickets) }.getOrNull() ?: return
    prefs.edit().putString(KEY_TICKETS, payload).apply()
  }

  private companion object {
    private const val KEY_TICKETS = "tickets"
  }
}
