package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.dramenia.hooshyarak.R

/** The app's notification channels that are made on first use. */
class NotificationChannels(private val context: Context) {

    /** The channel of the setup-health warnings; it is created when it is missing. */
    fun setupHealth(): String {
        val manager = context.getSystemService(NotificationManager::class.java)
        if (manager != null && manager.getNotificationChannel(SETUP_HEALTH) == null) {
            manager.createNotificationChannel(
                NotificationChannel(SETUP_HEALTH, context.getString(R.string.health_channel_name), NotificationManager.IMPORTANCE_DEFAULT),
            )
        }
        return SETUP_HEALTH
    }

    companion object {
        const val SETUP_HEALTH = "setup_health"
    }
}
