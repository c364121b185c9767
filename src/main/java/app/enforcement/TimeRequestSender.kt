package app.enforcement

import app.di.SingletonComponentImpl2
import com.dramenia.hooshyarak.sync.dto.TimeRequestCreate

class TimeRequestSender(
    private val apiSource: SingletonComponentImpl2,
    private val userId: String
) {
    /**
     * Failures from the provider or the API call are swallowed and never retried.
     */
    suspend fun run() {
        runCatching {
            val api = apiSource.apiProvider.get()
            api.createTimeRequest(TimeRequestCreate(userId, 15))
        }
    }
}
