/*
 * Sends a time request for the user with the fixed value 15. runCatching drops any failure,
 * including one from getting the API.
 */
package app.enforcement

import com.dramenia.hooshyarak.sync.dto.TimeRequestCreate

class TimeRequestSender(
    private val apiSource: AppEntryPoint,
    private val userId: String
) {
    suspend fun run() {
        runCatching {
            val api = apiSource.apiProvider.get()
            api.createTimeRequest(TimeRequestCreate(userId, 15))
        }
    }
}
