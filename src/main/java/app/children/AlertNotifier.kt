/*
 * Posts one expandable notification on the parent_alerts channel and creates that channel on first
 * use. Each call first checks notification permission or enablement. If that check fails it
 * returns silently, so callers get no sign that nothing was shown.
 */
package app.children

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.dramenia.hooshyarak.R

class AlertNotifier(private val context: Context) {
    companion object

    fun showNotification(id: Int, title: String, body: String) {
        val notificationManager = context.getSystemService(NotificationManager::class.java)!!
        // The channel is created only when absent, so its label and importance are set once.
        if (notificationManager.getNotificationChannel("parent_alerts") == null) {
            notificationManager.createNotificationChannel(NotificationChannel("parent_alerts", context.getString(R.string.ph_notify_channel_label), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // From API 33 the runtime POST_NOTIFICATIONS permission decides, and 0 is
        // PackageManager.PERMISSION_GRANTED; below 33 the user's app-level notification switch
        // decides.
        val shouldSkip = if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0
        } else {
            !NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
        if (shouldSkip) {
            return
        }
        val builder = NotificationCompat.Builder(context, "parent_alerts")
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
        builder.setContentTitle(title)
        builder.setContentText(body)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(body)
        builder.setStyle(bigTextStyle)
        builder.setPriority(0)
        builder.setAutoCancel(true)
        val notification = builder.build()
        // Any exception thrown while posting is swallowed, and posting again with the same id
        // replaces the earlier notification.
        runCatching {
            NotificationManagerCompat.from(context).notify(id, notification)
        }
    }
}
