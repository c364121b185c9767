/*
 * Turns system broadcasts into actions on whatever object the receiver was built with. With kind
 * 0, a screen-off broadcast starts serviceResumeJob on the enforcement service's coroutine scope,
 * and other actions are dropped. Any other kind treats the target as a PowerStateMonitor, and the
 * monitor's source picks which action pair it cares about. A matching action maps to update(true)
 * or update(false). Unlisted actions are logged but change nothing.
 */
package app.enforcement

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Logger
import androidx.work.impl.constraints.trackers.BatteryNotLowTrackerKt as BatteryTags
import app.power.PowerStateMonitor
import androidx.work.impl.constraints.trackers.BatteryChargingTrackerKt as PowerTags
import androidx.work.impl.constraints.trackers.StorageNotLowTrackerKt as StorageTags
import com.dramenia.hooshyarak.service.EnforcementService
import kotlinx.coroutines.launch

// kind 0 listens for screen-off on behalf of the enforcement service;
// any other kind forwards power, battery or storage broadcasts to a PowerStateMonitor.
class EventReceiver(
    private val target: Any?,
    private val kind: Int
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                if (intent.action == Intent.ACTION_SCREEN_OFF) {
                    // The target must be an EnforcementService when kind is 0, or this cast
                    // throws.
                    val service = target as EnforcementService
                    // The reset runs in the service's scope rather than in onReceive, so it can
                    // suspend without holding up the broadcast thread.
                    service.scope.launch { serviceResumeJob(service) }
                }
            }

            else -> {
                // For any kind other than 0, the target must be a PowerStateMonitor.
                val monitor = target as PowerStateMonitor
                when (monitor.source) {
                    0 -> {
                        // A broadcast with no action is ignored without logging.
                        val action = intent.action ?: return
                        // The line is logged at verbose level under the tag of WorkManager's
                        // charging tracker.
                        Logger.instance().v(PowerTags.tag, "Received $action")
                        when (action) {
                            // Both the plain power-connection actions and the charging or
                            // discharging string actions map to the same true or false update.
                            Intent.ACTION_POWER_CONNECTED -> monitor.update(true)
                            Intent.ACTION_POWER_DISCONNECTED -> monitor.update(false)
                            "android.os.action.CHARGING" -> monitor.update(true)
                            "android.os.action.DISCHARGING" -> monitor.update(false)
                        }
                    }

                    1 -> {
                        val action = intent.action ?: return
                        Logger.instance().v(BatteryTags.tag, "Received $action")
                        when (action) {
                            // A low battery reports false and an okay battery reports true, so
                            // true means the battery is not low.
                            Intent.ACTION_BATTERY_LOW -> monitor.update(false)
                            Intent.ACTION_BATTERY_OKAY -> monitor.update(true)
                        }
                    }

                    else -> {
                        val action = intent.action ?: return
                        Logger.instance().v(StorageTags.tag, "Received $action")
                        when (action) {
                            // A low-storage broadcast reports false and storage-ok reports true.
                            Intent.ACTION_DEVICE_STORAGE_LOW -> monitor.update(false)
                            Intent.ACTION_DEVICE_STORAGE_OK -> monitor.update(true)
                        }
                    }
                }
            }
        }
    }
}
